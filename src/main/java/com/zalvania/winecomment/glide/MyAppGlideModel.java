package com.zalvania.winecomment.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Its annotation lets Glide generate GlideApp and the typed classes this package uses.
 */
@GlideModule
public class MyAppGlideModel extends AppGlideModule {
}
