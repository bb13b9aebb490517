/*
 * Drives PayActivity, which is opened with a query-style parameter string and a callback URL. It
 * runs against BackendServer with a user that signIn logs in through the fast-register API before
 * each test. The tests cover the guards before paying, the WeChat path from the order to a PayReq
 * and then to the callback page once WXPayEntryActivity reports success, and the Alipay path that
 * opens the callback with a failure. They also check which purchase log lines reach the AppLog
 * tag, depending on the isPrivacyPolicy flag and on whether an amount was given.
 */
package com.zalvania.winecomment.module.pay;

import static com.zalvania.winecomment.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zalvania.winecomment.TestSupport;
import com.zalvania.winecomment.common.ReactiveUser;
import com.zalvania.winecomment.common.RequestParam;
import com.zalvania.winecomment.common.ResponseDataMapper;
import com.zalvania.winecomment.databinding.IncludePaytypeChoose1Binding;
import com.zalvania.winecomment.entity.HAdvertisementVO;
import com.zalvania.winecomment.entity.UserVo;
import com.zalvania.winecomment.entity.request.WechatLoginParam;
import com.zalvania.winecomment.module.launcher.QuickLoginActivity;
import com.zalvania.winecomment.module.web.HWebViewActivity;
import com.zalvania.winecomment.net.ApiProvider;
import com.zalvania.winecomment.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import example.backend.BackendServer;
import io.paperdb.Paper;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private static final String CALLBACK = "https://dpweb.example/order/result";

    /**
     * Logs in through the same API the app uses, then saves the user and sets its token so that
     * paying is allowed by default.
     */
    @Before
    public void signIn() {
        BackendServer.start();
        WechatLoginParam param = new WechatLoginParam();
        param.setOpenid("pay-openid");
        param.setUnionid("pay-unionid");
        UserVo user = ApiProvider.getBaipinApi().getFastRegisterLogin(RequestParam.build(param))
                .map(new ResponseDataMapper<>()).blockingGet();
        ReactiveUser.write(user);
        ApiProvider.setToken(user.getToken());
    }

    /**
     * param becomes KEY_PARAM, a query-like string such as "code=A1&amount=10"; CALLBACK is the
     * base of the page opened once payment ends.
     */
    private static PayActivity open(String param) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra(PayActivity.KEY_PARAM, param).putExtra(PayActivity.KEY_URL, CALLBACK);
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    /**
     * The payment chooser is an included layout, and binding it through include1 gives typed
     * access to its views.
     */
    private static IncludePaytypeChoose1Binding choose(PayActivity activity) {
        return IncludePaytypeChoose1Binding.bind(activity.findViewById(com.zalvania.winecomment.R.id.include1));
    }

    private static String callbackOpened(PayActivity activity) throws InterruptedException {
        // PayActivity finishes when it opens the callback page, so waiting for isFinishing and
        // then reading the next started Intent yields that page.
        idleUntil("callback page opened", activity::isFinishing);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(HWebViewActivity.class.getName(), page.getComponent().getClassName());
        return ((HAdvertisementVO) page.getParcelableExtra(HAdvertisementVO.class.getSimpleName())).getLinkurl();
    }

    @Test
    public void guardsThenWeChatPayToTheCallbackPage() throws Exception {
        // Without a code, submitting is stopped with a toast before any order is made.
        PayActivity noCode = open("amount=10");
        choose(noCode).tvPayTypeSubmit.performClick();
        assertEquals("获取金额失败，请重试", TestSupport.lastToast());

        String token = ApiProvider.getToken();
        // With no token, submitting leads to QuickLoginActivity; the token is restored afterwards
        // so the later steps run signed in.
        ApiProvider.setToken(null);
        PayActivity noToken = open("code=A1&amount=10");
        choose(noToken).tvPayTypeSubmit.performClick();
        assertEquals(QuickLoginActivity.class.getName(),
                shadowOf(noToken).getNextStartedActivity().getComponent().getClassName());
        ApiProvider.setToken(token);

        // With isPrivacyPolicy false, the check further down expects no log line mentioning
        // wechat.
        Paper.book().write("isPrivacyPolicy", false);
        List<BaseReq> weChat = TestSupport.recordWeChatRequests();
        PayActivity activity = open("code=A1&amount=99.9");
        // The amount from the parameter string is shown as given, "99.9".
        assertEquals("99.9", choose(activity).tvPayTotalPrice.getText().toString());
        choose(activity).tvPayTypeSubmit.performClick();
        // The PayReq is sent only after the order comes back from the backend asynchronously, so
        // the test polls for it.
        idleUntil("PayReq sent to WeChat", () -> !weChat.isEmpty());
        PayReq req = (PayReq) weChat.get(0);
        // lastOrder shows that the order the backend received carried the code from the parameter
        // string.
        assertEquals("A1", BackendServer.start().lastOrder().code());
        assertTrue(req.prepayId.startsWith("wx"));
        assertFalse("no purchase event before the privacy agreement", ShadowLog.getLogsForTag("AppLog").stream()
                .anyMatch(l -> l.msg.contains("wechat")));

        PayResp resp = new PayResp();
        resp.errCode = 0;
        // The payment answer reaches PayActivity through WXPayEntryActivity.onResp; errCode 0
        // gives paystatus=SUCCESS with paytype=1 in the callback query.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        assertEquals(CALLBACK + "?code=A1&paytype=1&resource=app&paystatus=SUCCESS", callbackOpened(activity));
    }

    @Test
    public void aliPayUnpaidOpensTheCallbackWithItsFailure() throws Exception {
        Paper.book().write("isPrivacyPolicy", true);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        PayActivity activity = open("code=B2&amount=20");
        // Tapping the Alipay row selects it and deselects WeChat, so submitting goes the Alipay
        // way.
        choose(activity).rlPayAliPay.performClick();
        assertTrue(choose(activity).ivPayAliPay.isSelected());
        assertFalse(choose(activity).ivPayWeChat.isSelected());
        choose(activity).tvPayTypeSubmit.performClick();

        String url = callbackOpened(activity);
        // Alipay shows as paytype=3, and an unpaid answer gives paystatus=FAIL plus a failmsg
        // whose text is not fixed, so only the prefix is compared.
        assertTrue(url, url.startsWith(CALLBACK + "?code=B2&paytype=3&resource=app&paystatus=FAIL&failmsg="));
        assertEquals("alipay", BackendServer.start().lastOrder().method());
        assertTrue(ShadowLog.getLogsForTag("AppLog").stream().anyMatch(l -> l.msg.contains("alipay")));
    }

    @Test
    public void withoutAnAmountBothWaysStillPayButReportNoPurchase() throws Exception {
        Paper.book().write("isPrivacyPolicy", true);
        List<BaseReq> weChat = TestSupport.recordWeChatRequests();
        // There is no amount in the parameter string, yet the WeChat order still reaches the
        // backend.
        choose(open("code=C3")).tvPayTypeSubmit.performClick();
        idleUntil("PayReq sent to WeChat", () -> !weChat.isEmpty());
        assertEquals("C3", BackendServer.start().lastOrder().code());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        PayActivity aliPay = open("code=C4");
        choose(aliPay).rlPayAliPay.performClick();
        choose(aliPay).tvPayTypeSubmit.performClick();
        assertTrue(callbackOpened(aliPay).startsWith(CALLBACK + "?code=C4&paytype=3"));
        // Neither payment here wrote an "event purchase" line, as no amount was given.
        assertFalse(ShadowLog.getLogsForTag("AppLog").stream().anyMatch(l -> l.msg.startsWith("event purchase")));
    }
}
