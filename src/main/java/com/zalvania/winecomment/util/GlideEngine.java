/*
 * Serves one shared engine that PictureSelector calls to draw its images. Each load method first
 * checks the context with assertValidRequest and then loads the image through Glide. Album covers
 * are fixed at 180 px and grid cells at 200 px, both centre-cropped with a placeholder.
 */
package com.zalvania.winecomment.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.zalvania.winecomment.R;

/**
 * PictureSelector's image engine, loading through Glide. Loads for a destroyed activity are
 * skipped, as Glide refuses them.
 */
public class GlideEngine implements ImageEngine {

    /**
     * The engine keeps no fields, so this one instance serves every selector.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // For a rejected context nothing is requested, and the view keeps whatever it showed.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // override limits the decoded size to maxWidth by maxHeight, so a large photo is not
        // decoded in full.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    /**
     * Album cover: a small centre-cropped bitmap.
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // asBitmap decodes a still image even for an animated source.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop()
                .placeholder(R.drawable.ps_image_placeholder).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid thumbnails are centre-cropped to 200 px squares, with the placeholder shown until
        // the load finishes.
        Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(R.drawable.ps_image_placeholder).into(imageView);
    }

    /**
     * Pauses and resumes all Glide requests of the request manager for that context.
     */
    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
