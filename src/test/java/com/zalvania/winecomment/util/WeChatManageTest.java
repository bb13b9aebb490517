/*
 * Follows the WeChat login. WeChatManage.login sends a SendAuth.Req with scope snsapi_userinfo,
 * and the answer delivered to WXEntryActivity.onResp is exchanged through BackendServer. The
 * listener then receives user info with an openid and a unionid. The test also checks that
 * LoginActivity.getAccessToken, given another code, registers exactly one new member on the
 * backend.
 */
package com.zalvania.winecomment.util;

import static com.zalvania.winecomment.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalvania.winecomment.TestSupport;
import com.zalvania.winecomment.entity.WeChatUserInfoVo;
import com.zalvania.winecomment.module.launcher.LoginActivity;
import com.zalvania.winecomment.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import example.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WeChatManageTest {

    /**
     * A successful auth answer (errCode 0) carrying the given code, as WeChat would return it.
     */
    private static SendAuth.Resp answer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        return resp;
    }

    @Test
    public void loginAnswerIsExchangedForTheUserAndLoginActivityRegistersIt() throws Exception {
        BackendServer backend = BackendServer.start();
        List<BaseReq> weChat = TestSupport.recordWeChatRequests();
        AtomicReference<WeChatUserInfoVo> user = new AtomicReference<>();
        WeChatManage.getInstance(RuntimeEnvironment.getApplication()).login(new WeChatManage.WeChatTokenResultListener() {
            @Override
            public void onSuccess(WeChatUserInfoVo weChatUserInfoVo) {
                user.set(weChatUserInfoVo);
            }

            @Override
            public void onFailure() {
            }
        });
        // The first recorded request is the auth request that login sent.
        assertEquals("snsapi_userinfo", ((SendAuth.Req) weChat.get(0)).scope);

        // WXEntryActivity passes the answer on to the pending login, and the exchange with the
        // backend is asynchronous, so the next line polls for the user.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(answer("CODE-1"));
        idleUntil("user info", () -> user.get() != null);
        assertTrue(user.get().getOpenid().startsWith("o"));
        assertTrue(user.get().getUnionid().startsWith("u"));

        // The member count taken before the second login lets the check require exactly one new
        // member.
        int members = backend.memberCount();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getAccessToken(answer("CODE-2"));
        idleUntil("member registered", () -> backend.memberCount() == members + 1);
    }
}
