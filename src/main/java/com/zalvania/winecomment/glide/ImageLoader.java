/*
 * Static helpers that load an image into an ImageView through GlideApp, binding each request to
 * the view so it follows that view's lifecycle. Square loads center-crop to fill the view and use
 * a rectangular placeholder, while circle loads crop to a circle and use a circular placeholder.
 * Only the overloads that take placeholderRes also show that drawable on error.
 */
package com.zalvania.winecomment.glide;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvania.winecomment.R;

public final class ImageLoader {

    private static final int PLACEHOLDER_RES_ID = R.drawable.image_load_placeholder;

    /**
     * A separate circular placeholder is needed because Glide does not apply transformations such
     * as circleCrop to placeholder drawables.
     */
    private static final int PLACEHOLDER_CIRCLE_RES_ID = R.drawable.image_load_placeholder_circle;

    private ImageLoader() {
    }

    /**
     * For a null literal path, Java picks this String overload over the Object one, since String
     * is the more specific type.
     */
    public static void load(@Nullable String path, @NonNull ImageView imageView) {
        GlideApp.with(imageView).load(path).placeholder(PLACEHOLDER_RES_ID)
                .centerCrop().into(imageView);
    }

    public static void load(@Nullable String path, @NonNull ImageView imageView,
                            @DrawableRes int placeholderRes) {
        GlideApp.with(imageView).load(path).placeholder(placeholderRes)
                .error(placeholderRes)
                .centerCrop().into(imageView);
    }

    public static void load(@DrawableRes int resId, @NonNull ImageView imageView) {
        GlideApp.with(imageView).load(resId).placeholder(PLACEHOLDER_RES_ID)
                .centerCrop().into(imageView);
    }

    /**
     * Serves sources such as a Uri or File, whose loader Glide picks at load time.
     */
    public static void load(@Nullable Object path, @NonNull ImageView imageView) {
        GlideApp.with(imageView).load(path).placeholder(PLACEHOLDER_RES_ID)
                .centerCrop().into(imageView);
    }

    public static void loadCircle(@Nullable String path, @NonNull ImageView imageView) {
        GlideApp.with(imageView).load(path).circleCrop().placeholder(PLACEHOLDER_CIRCLE_RES_ID)
                .into(imageView);

    }

    public static void loadCircle(@DrawableRes int resId, @NonNull ImageView imageView) {
        GlideApp.with(imageView).load(resId).circleCrop().placeholder(PLACEHOLDER_CIRCLE_RES_ID).into(imageView);
    }

    public static void loadCircle(@Nullable Object path, @NonNull ImageView imageView) {
        GlideApp.with(imageView).load(path)
                .circleCrop()
                .placeholder(PLACEHOLDER_CIRCLE_RES_ID).into(imageView);
    }

    public static void loadCircle(@Nullable Object path, @NonNull ImageView imageView,
                                  @DrawableRes int placeholderRes) {
        GlideApp.with(imageView).load(path)
                .circleCrop()
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView);
    }
}
