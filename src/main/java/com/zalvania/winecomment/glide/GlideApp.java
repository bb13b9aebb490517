package com.zalvania.winecomment.glide;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * What Glide's annotation processor generates for MyAppGlideModel: entry points handing out
 * GlideRequests (GeneratedRequestManagerFactory makes every RequestManager one).
 */
public final class GlideApp {
    private GlideApp() {
    }

    /**
     * Ties the load to the Fragment or Activity holding the view.
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        // The cast holds because GeneratedRequestManagerFactory builds every RequestManager as a
        // GlideRequests.
        return (GlideRequests) Glide.with(view);
    }
}
