/*
 * Checks the update prompt that opening the home page shows when the backend reports a newer
 * version. An optional update can be cancelled, and its OK button queues a download of that
 * version's apk. A forced update cannot be dismissed. A manual check against the current version
 * ends in a toast.
 */
package com.zalvania.winecomment.common;

import static com.zalvania.winecomment.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalvania.winecomment.R;
import com.zalvania.winecomment.TestSupport;
import com.zalvania.winecomment.module.web.HWebViewActivity;
import com.zalvania.winecomment.module.web.HWebViewActivityTest;

import example.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateDelegateTest {

    @After
    public void close() {
        // Resets the backend to version 1 and closes opened pages, so the next test starts with no
        // update offer.
        BackendServer.start().setVersion(1, "", 0);
        HWebViewActivityTest.closeAll();
    }

    /**
     * Waits until the latest dialog differs from before, then checks its title and the message the
     * backend sent.
     */
    private static AlertDialog updateDialog(Dialog before) throws InterruptedException {
        idleUntil("update dialog", () -> ShadowDialog.getLatestDialog() != before);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本升级", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("修复问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void homePageOffersNewerVersionAndOkDownloadsIt() throws Exception {
        BackendServer.start().setVersion(2, "修复问题", 0);
        HWebViewActivity home = HWebViewActivityTest.open("1", HWebViewActivityTest.HOME);
        AlertDialog dialog = updateDialog(null);
        assertTrue(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The OK click queues a DownloadManager request; its URI is the API base from the system
        // property plus the versioned apk path.
        DownloadManager.Request request = shadowOf((DownloadManager) home.getSystemService(HWebViewActivity.DOWNLOAD_SERVICE))
                .getRequest(0);
        assertEquals(System.getProperty("winecomment.api") + "files/winecomment-2.apk",
                shadowOf(request).getUri().toString());
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndCheckSaysCurrent() throws Exception {
        // In these tests a third argument of 1 makes the update forced, and 0 leaves it optional.
        BackendServer.start().setVersion(2, "修复问题", 1);
        HWebViewActivity home = HWebViewActivityTest.open("1", HWebViewActivityTest.HOME);
        assertFalse(shadowOf(updateDialog(null)).isCancelable());

        BackendServer.start().setVersion(1, "", 0);
        UpdateDelegate.check(home);
        idleUntil("told it is current", () -> "当前已是最新版本！".equals(TestSupport.lastToast()));
    }
}
