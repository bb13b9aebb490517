package com.zalvania.winecomment.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * What Glide's annotation processor generates for MyAppGlideModel: the app's RequestOptions type,
 * which GlideRequests keeps as its stored options.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
