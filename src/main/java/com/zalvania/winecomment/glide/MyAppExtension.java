/*
 * Declares an app option that Glide's annotation processor turns into an applyAvatarImage call on
 * the generated options and request builders.
 */
package com.zalvania.winecomment.glide;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.BaseRequestOptions;
import com.zalvania.winecomment.R;

@GlideExtension
public final class MyAppExtension {

    private MyAppExtension() {
    }

    /**
     * PREFER_RGB_565 asks for two-byte pixels without alpha where possible, about half the memory
     * of ARGB_8888.
     */
    @GlideOption
    public static BaseRequestOptions<?> applyAvatarImage(BaseRequestOptions<?> options) {
        return options.centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .error(R.drawable.ps_image_placeholder).circleCrop().format(DecodeFormat.PREFER_RGB_565);
    }

}
