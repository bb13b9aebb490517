/*
 * Checks that ImageLoader shows the placeholder for a null path, and that the generated GlideApp
 * request applies the avatar option as a circle crop.
 */
package com.zalvania.winecomment.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zalvania.winecomment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void nullPathShowsPlaceholderAndGlideHandsOutTheTypedClasses() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.load((String) null, view);
        // Idling runs any main-thread work Glide queued before the drawable is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.image_load_placeholder, shadowOf(view.getDrawable()).getCreatedFromResId());

        // GlideApp casts what Glide.with gives, so this only passes through the generated glue.
        GlideRequest<Bitmap> request = GlideApp.with(view).asBitmap().applyAvatarImage();
        // applyAvatarImage must set a transformation, and the one for bitmaps must be CircleCrop.
        assertTrue(request.isTransformationSet());
        assertTrue(request.getTransformations().get(Bitmap.class) instanceof CircleCrop);
    }
}
