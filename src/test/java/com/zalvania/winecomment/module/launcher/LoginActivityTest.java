/*
 * Checks that each button of LoginActivity starts its screen or request. The web button opens
 * HWebViewActivity with a fixed link, and the pay, login and album buttons each start their
 * activity. The WeChat button sends one SendAuth.Req, recorded through TestSupport, and the
 * location button asks for fine location. assertStarts clicks a button and compares the class of
 * the next started Intent.
 */
package com.zalvania.winecomment.module.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalvania.winecomment.R;
import com.zalvania.winecomment.TestSupport;
import com.zalvania.winecomment.entity.HAdvertisementVO;
import com.zalvania.winecomment.module.pay.PayActivity;
import com.zalvania.winecomment.module.web.HWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void eachButtonStartsItsScreenOrRequest() throws Exception {
        // Recording starts before the activity is built, so the list receives whatever the WeChat
        // button sends.
        List<BaseReq> weChat = TestSupport.recordWeChatRequests();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.findViewById(R.id.tv_web).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(HWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://bglweb.example/AppTest",
                ((HAdvertisementVO) web.getParcelableExtra(HAdvertisementVO.class.getSimpleName())).getLinkurl());
        assertStarts(activity, R.id.tv_pay, PayActivity.class);
        assertStarts(activity, R.id.tv_login, QuickLoginActivity.class);
        TestSupport.allowPickerOpen();
        assertStarts(activity, R.id.tv_album, PictureSelectorSupporterActivity.class);

        activity.findViewById(R.id.tv_login_wechat).performClick();
        // Exactly one request is expected, which also shows that none of the earlier buttons sent
        // anything to WeChat.
        assertEquals(1, weChat.size());
        assertTrue(weChat.get(0) instanceof SendAuth.Req);

        activity.findViewById(R.id.tv_latlon).performClick();
        // Only fine location has to be among the requested permissions; other permissions asked
        // for in the same request still pass.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    /**
     * Each call takes one Intent from the shadow's queue of started activities, so calls have to
     * follow the order of the clicks.
     */
    private static void assertStarts(LoginActivity activity, int button, Class<?> screen) {
        activity.findViewById(button).performClick();
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
