/*
 * Runs CameraActivity under Robolectric with camera permission granted before each test. One test
 * checks that the preview view exists and that back finishes the screen. The other picks a photo
 * from the album and follows the image search through the test backend to a web page whose link is
 * the search result, after which the camera screen closes.
 */
package com.zalvania.winecomment.module.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvania.winecomment.R;
import com.zalvania.winecomment.TestSupport;
import com.zalvania.winecomment.entity.HAdvertisementVO;
import com.zalvania.winecomment.module.web.HWebViewActivity;

import example.backend.BackendServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantCamera() {
        // Granting before each test means the activity starts with camera access.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void opensWithoutCameraAndBackCloses() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // Idles so work the activity posted at start runs before the views are checked, even
        // though no real camera is present.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.preview_view));
        activity.findViewById(R.id.back_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedPhotoOpensSearchResult() throws Exception {
        // Starts the test backend that the search request goes to.
        BackendServer.start();
        File photo = new File(app.getCacheDir(), "wine.jpg");
        // Four bytes are written to the cache as the photo the picker returns.
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();

        // Resets the picker's double-tap guard so the button may open it.
        TestSupport.allowPickerOpen();
        activity.findViewById(R.id.btn_view_photos).performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Hands the photo to the picker's result listener, as a real selection would.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // The background view must exist right after the pick.
        assertNotNull(activity.findViewById(R.id.background));

        // peekNextStartedActivity polls without consuming the intent, so getNextStartedActivity
        // below still returns it.
        TestSupport.idleUntil("search answered", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HWebViewActivity.class.getName(), next.getComponent().getClassName());
        HAdvertisementVO vo = next.getParcelableExtra(HAdvertisementVO.class.getSimpleName());
        // The result opens a web page of jump type 1 whose link is the search URL with an image
        // parameter.
        assertEquals("1", vo.getJumpType());
        assertTrue(vo.getLinkurl().startsWith("https://dpweb.example/wine/search?img="));
        assertTrue(activity.isFinishing());
    }
}
