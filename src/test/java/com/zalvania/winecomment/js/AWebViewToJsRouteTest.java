/*
 * Tests the JavaScript bridge the home page reaches as winecent. Each test calls operationEvent as
 * the page would, idles, and reads the last script the app evaluated back into the WebView. The
 * tests cover token handling, activation and retention events on agree, signed-in pay and album
 * upload with WeChat sharing, and the other routes, including toasts on bad share input.
 */
package com.zalvania.winecomment.js;

import static com.zalvania.winecomment.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zalvania.winecomment.TestSupport;
import com.zalvania.winecomment.common.ReactiveUser;
import com.zalvania.winecomment.common.RequestParam;
import com.zalvania.winecomment.common.ResponseDataMapper;
import com.zalvania.winecomment.common.SPManage;
import com.zalvania.winecomment.entity.UserVo;
import com.zalvania.winecomment.entity.request.WechatLoginParam;
import com.zalvania.winecomment.module.camera.CameraActivity;
import com.zalvania.winecomment.module.launcher.QuickLoginActivity;
import com.zalvania.winecomment.module.pay.PayActivity;
import com.zalvania.winecomment.module.web.HWebViewActivity;
import com.zalvania.winecomment.module.web.HWebViewActivityTest;
import com.zalvania.winecomment.net.ApiProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.paperdb.Book;
import io.paperdb.Paper;

@RunWith(RobolectricTestRunner.class)
public class AWebViewToJsRouteTest {
    /**
     * This callback URL goes to pay and login; the tests check that it reaches the started
     * screen's extras unchanged.
     */
    private static final String CALLBACK = "https://dpweb.example/order/result";
    /**
     * These Base64 image bytes are written as the picked album file for upload.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    private HWebViewActivity page;
    private WebView web;
    private AWebViewToJsRoute route;

    @Before
    public void openHome() {
        page = HWebViewActivityTest.open("1", HWebViewActivityTest.HOME);
        web = HWebViewActivityTest.webView(page);
        route = (AWebViewToJsRoute) shadowOf(web).getJavascriptInterface("winecent");
    }

    @After
    public void close() {
        HWebViewActivityTest.closeAll();
    }

    /** What the page calls, then what the app sends back to it. */
    private String call(String type, String param, String url) {
        route.operationEvent(type, param, url);
        // Idling first lets main-thread work posted by the route run before the last evaluated
        // script is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    private static boolean logged(String event) {
        // Matches the exact message the app writes under the AppLog tag for an event.
        return ShadowLog.getLogsForTag("AppLog").stream().anyMatch(l -> l.msg.equals("event " + event));
    }

    private static String day(long ago) {
        // Formats the date that lies ago milliseconds before now, in the yyyy-MM-dd form used as
        // launcher-book keys; day(0) is today and day(86_400_000L) is yesterday.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(new Date().getTime() - ago));
    }

    @Test
    public void tokenIsKeptSentBackAndClearedAndWithoutItAlbumAndPayAskForIt() {
        call("settoken", "token=T-1", null);
        // settoken stores the token both on the user record and in ApiProvider.
        assertEquals("T-1", ReactiveUser.read().getToken());
        assertEquals("T-1", ApiProvider.getToken());
        assertEquals("javascript:settoken(\"T-1\")", call("gettoken", null, null));

        // loginout removes the user and the API token, after which gettoken answers with an empty
        // string.
        call("loginout", null, null);
        assertFalse(ReactiveUser.exists());
        assertNull(ApiProvider.getToken());
        assertEquals("javascript:settoken(\"\")", call("gettoken", null, null));

        // Without a token, album and pay open nothing; they ask the page for its token instead.
        assertEquals("javascript:gettoken()", call("album", "type=2", null));
        // This makes the last script settoken("") again, so the pay assertion cannot be satisfied
        // by album's earlier gettoken() reply.
        call("gettoken", null, null);
        assertEquals("javascript:gettoken()", call("pay", "code=A1", CALLBACK));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void firstAgreeActivatesAndCountsTodaysCheckInASecondLater() {
        SPManage sp = SPManage.getInstance(page);
        // First activation, an empty launcher book and a policy not yet accepted set up the
        // first-agree path.
        sp.setFirstActivation(true);
        Paper.book("paper_book_launcher").destroy();
        Paper.book().write("isPrivacyPolicy", false);

        call("setagree", "true", null);
        assertTrue(Paper.book().read("isPrivacyPolicy"));
        // The active event is delayed: it is absent right after the call and present once the
        // looper advances one second.
        assertFalse(logged("active"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(logged("active"));
        // Today's entry in the launcher book counts one check-in, and the activation day becomes
        // 1.
        assertEquals(1, (int) Paper.book("paper_book_launcher").read(day(0)));
        assertEquals(1, sp.getActivationDay());
    }

    @Test
    public void nextDayAgreeCountsRetentionOnceADay() {
        SPManage sp = SPManage.getInstance(page);
        sp.setFirstActivation(false);
        // This is the state of a user activated yesterday: not the first activation, day 1, and
        // yesterday's check-in recorded.
        sp.setActivationDay(1);
        Book book = Paper.book("paper_book_launcher");
        book.destroy();
        book.write(day(86_400_000L), 1);

        // Runs twice on the same day to show that the second agree changes nothing: retention_2d
        // is logged, the day stays 2 and today's count stays 1.
        for (int i = 0; i < 2; i++) {
            call("setagree", "true", null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(logged("retention_2d"));
            assertFalse(logged("retention_3d"));
            assertEquals(2, sp.getActivationDay());
            assertEquals(1, (int) book.read(day(0)));
            assertFalse(book.contains(day(86_400_000L)));
        }
    }

    @Test
    public void signedInPayOpensAndAlbumUploadIsSharedWithItsThumbnail() throws Exception {
        WechatLoginParam param = new WechatLoginParam();
        param.setOpenid("web-openid");
        // Signs in through the test backend with an openid, then stores the user and the token.
        UserVo user = ApiProvider.getBaipinApi().getFastRegisterLogin(RequestParam.build(param))
                .map(new ResponseDataMapper<>()).blockingGet();
        ReactiveUser.write(user);
        ApiProvider.setToken(user.getToken());

        // With a token, pay starts PayActivity carrying the param string and the callback URL as
        // extras.
        call("pay", "code=A1&amount=10", CALLBACK);
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("code=A1&amount=10", pay.getStringExtra(PayActivity.KEY_PARAM));
        assertEquals(CALLBACK, pay.getStringExtra(PayActivity.KEY_URL));

        // Resets the picker's double-tap guard so the album call may open it.
        TestSupport.allowPickerOpen();
        call("album", "type=2", null);
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        File png = new File(page.getCacheDir(), "label.png");
        Files.write(png.toPath(), Base64.getDecoder().decode(PNG));
        LocalMedia media = new LocalMedia();
        media.setCompressPath(png.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Delivers the picked file to the picker's result listener, as the picker would after a
        // selection.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // The image is uploaded, and its URL under the API base's files path is passed to
        // getAlbum.
        idleUntil("album sent to the page", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript())
                .startsWith("javascript:getAlbum({\"urls\":[\"" + System.getProperty("winecomment.api") + "files/"));
        // Keeps only the text between the bracket quotes, which is the uploaded image URL.
        String image = shadowOf(web).getLastEvaluatedJavascript().replaceAll(".*\\[\"|\"].*", "");

        // Swaps in a recording WeChat API, so shares are captured instead of sent.
        List<BaseReq> weChat = TestSupport.recordWeChatRequests();
        String share = "{\"title\":\"好酒\",\"desc\":\"推荐\",\"path\":\"https://dpweb.example/wine/1\",\"image\":\"" + image + "\"}";
        call("wxscenesession", share, null);
        // The request arrives asynchronously, so the test polls for it.
        idleUntil("shared to a chat", () -> weChat.size() == 1);
        call("wxscenetimeline", share, null);
        idleUntil("shared to moments", () -> weChat.size() == 2);
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        for (int i = 0; i < 2; i++) {
            SendMessageToWX.Req req = (SendMessageToWX.Req) weChat.get(i);
            assertEquals(scenes[i], req.scene);
            assertEquals("好酒", req.message.title);
            assertEquals("推荐", req.message.description);
            assertNotNull(req.message.thumbData);
        }
    }

    @Test
    public void otherCallsOpenTheirScreensAndBadShareInputToasts() throws Exception {
        List<BaseReq> weChat = TestSupport.recordWeChatRequests();
        // wxkf reads corpId and url from the query-style param into a customer-service chat
        // request.
        call("wxkf", "corpId=ww1&url=https://work.weixin.qq.com/kfid/kfc1", null);
        WXOpenCustomerServiceChat.Req kf = (WXOpenCustomerServiceChat.Req) weChat.get(0);
        assertEquals("ww1", kf.corpId);
        assertEquals("https://work.weixin.qq.com/kfid/kfc1", kf.url);
        assertEquals("javascript:setversion(\"1.0.0\")", call("getversion", null, null));

        // login starts QuickLoginActivity with the callback URL as its extra.
        call("login", null, CALLBACK);
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(QuickLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(CALLBACK, login.getStringExtra(QuickLoginActivity.KEY_URL));
        call("photograph", null, null);
        assertEquals(CameraActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Empty and non-JSON share input each show a failure toast and send nothing, so only the
        // wxkf request stays recorded.
        call("wxscenesession", "", null);
        call("wxscenetimeline", "not json", null);
        assertEquals("分享失败，请退出重试", TestSupport.lastToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(1, weChat.size());
    }
}
