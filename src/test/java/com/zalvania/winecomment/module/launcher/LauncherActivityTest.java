/*
 * Drives LauncherActivity under Robolectric through its privacy dialog. Agreeing stores the
 * first-privacy flag as false and copies the saved user's token into ApiProvider. After a 300 ms
 * main-looper delay it then opens HWebViewActivity on the home link and finishes, and a later
 * launch skips the dialog. The second test follows each clickable title in the dialog text to
 * UrlConfigurationActivity, then checks that refusing finishes the launcher and leaves the flag
 * set. Both tests find the dialog through privacyDialogView, which searches the fragment manager
 * after running pending main-looper work.
 */
package com.zalvania.winecomment.module.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zalvania.winecomment.R;
import com.zalvania.winecomment.common.ReactiveUser;
import com.zalvania.winecomment.common.SPManage;
import com.zalvania.winecomment.dialog.PrivacyPolicyDialog;
import com.zalvania.winecomment.entity.HAdvertisementVO;
import com.zalvania.winecomment.entity.UserVo;
import com.zalvania.winecomment.module.web.HWebViewActivity;
import com.zalvania.winecomment.module.web.UrlConfigurationActivity;
import com.zalvania.winecomment.net.ApiProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * Returns the view of the attached PrivacyPolicyDialog fragment, or null when there is none;
     * that null is how the second launch proves the dialog was skipped.
     */
    private static View privacyDialogView(LauncherActivity activity) {
        // Fragment work committed during setup runs on the main looper, so idling first makes a
        // just-shown dialog appear in getFragments.
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyPolicyDialog) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void firstLaunchAgreeOpensHomeWithStoredTokenAndLaterLaunchSkipsDialog() {
        // Seeding a stored user and clearing the API token lets the test prove the agree path
        // copies the stored token into ApiProvider rather than finding it already set.
        UserVo user = new UserVo();
        user.setToken("stored-token");
        ReactiveUser.write(user);
        ApiProvider.setToken(null);
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View dialog = privacyDialogView(activity);
        dialog.findViewById(R.id.btn_agree).performClick();

        // getFirstPrivacy turning false is the stored record that the later launch in this test
        // relies on to skip the dialog.
        assertFalse(SPManage.getInstance(activity).getFirstPrivacy());
        assertEquals("stored-token", ApiProvider.getToken());
        // Nothing is started yet because the home screen is posted with a delay; idling the looper
        // for 300 ms releases it.
        assertNull("home opens after 300 ms", shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HWebViewActivity.class.getName(), home.getComponent().getClassName());
        // The extra key is the simple class name of HAdvertisementVO, the same key the other tests
        // read.
        HAdvertisementVO vo = home.getParcelableExtra(HAdvertisementVO.class.getSimpleName());
        assertEquals("https://dpweb.example/?resource=app", vo.getLinkurl());
        assertTrue(activity.isFinishing());

        // The same process still holds the agreed flag and the stored user, so this launch must
        // show no dialog but still open home after the same delay.
        LauncherActivity later = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertNull(privacyDialogView(later));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(HWebViewActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingFinishesAndTheTitlesOpenTheirPages() {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity activity = controller.get();
        TextView content = privacyDialogView(activity).findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Each title is six characters (two brackets around four), so the privacy policy title
        // spans 33 to 38 and the user agreement title 40 to 45, with one character between; any
        // change to the dialog text shifts these offsets.
        assertEquals("《隐私政策》", text.subSequence(33, 39).toString());
        assertEquals("《用户协议》", text.subSequence(40, 46).toString());

        // getSpans over the first character of a title returns the ClickableSpan covering it, and
        // calling onClick with the content view acts like a tap on that title.
        text.getSpans(40, 41, ClickableSpan.class)[0].onClick(content);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(UrlConfigurationActivity.class.getName(), page.getComponent().getClassName());
        // The started Intent is fed into a new UrlConfigurationActivity so that the page title and
        // the URL its WebView loaded can be checked.
        UrlConfigurationActivity pageActivity = Robolectric.buildActivity(UrlConfigurationActivity.class, page)
                .setup().get();
        assertEquals("《用户协议》", ((TextView) pageActivity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://app.example/Mysetting/Treaty",
                shadowOf((android.webkit.WebView) pageActivity.findViewById(R.id.wv)).getLastLoadedUrl());
        // left_iv acts as the page's back button and finishes it.
        pageActivity.findViewById(R.id.left_iv).performClick();
        assertTrue(pageActivity.isFinishing());

        // The privacy title leads to the same kind of page, so only its url extra is compared
        // here.
        text.getSpans(33, 34, ClickableSpan.class)[0].onClick(content);
        assertEquals("https://app.example/Mysetting/PrivacyPolicy",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // Refusing finishes the launcher and leaves getFirstPrivacy true, so the dialog is not
        // marked as answered.
        privacyDialogView(activity).findViewById(R.id.btn_refuse).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(SPManage.getInstance(activity).getFirstPrivacy());
    }
}
