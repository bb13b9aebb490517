package com.zalvania.winecomment.glide;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Its presence lets Glide generate GlideApp and the typed classes this package uses.
 */
public class MyAppGlideModel extends AppGlideModule {
}
