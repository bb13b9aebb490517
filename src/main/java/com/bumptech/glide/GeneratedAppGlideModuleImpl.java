package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zalvania.winecomment.glide.MyAppGlideModel;

import java.util.Collections;
import java.util.Set;

/**
 * The app's generated glue (what Glide's annotation processor writes for MyAppGlideModel): Glide
 * finds it by name, with a Context constructor, and takes its RequestManager factory from it.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModel appGlideModule;

    /**
     * Glide builds this class by reflection through a Context constructor, so that signature must
     * stay even though the context is not used here.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MyAppGlideModel();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // Empty, so no module found by manifest parsing is skipped when that parsing is on.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // A new factory on each call; the factory holds no state, so any instance behaves the
        // same.
        return new GeneratedRequestManagerFactory();
    }
}
