/*
 * Keeps one IWXAPI and one pending listener each for login, pay and share. Each request first
 * stores its listener and then sends through send. onResp picks the listener by answer type,
 * clears it and reports success only for ERR_OK. A login answer first goes through exchangeCode to
 * the server. A second request of the same kind made before the answer replaces the stored
 * listener, so only the latest caller hears back.
 */
package com.zalvania.winecomment.util;

import android.content.Context;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalvania.winecomment.common.RequestParam;
import com.zalvania.winecomment.common.ResponseDataMapper;
import com.zalvania.winecomment.entity.WeChatUserInfoVo;
import com.zalvania.winecomment.entity.WechatPayVo;
import com.zalvania.winecomment.entity.request.WechatUserLoginParam;
import com.zalvania.winecomment.net.ApiProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends login, pay, share and customer-service requests to WeChat; WeChat answers through the
 * wxapi entry activities, which hand each answer to onResp.
 */
public final class WeChatManage {
    /**
     * The same id both creates the API and registers the app.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public enum ShareType {
        WeiXinFriend, WeiXinCircle
    }

    public interface WeChatResultListener {
        void onSuccess(BaseResp contentResp);

        void onFailure(BaseResp contentResp);
    }

    public interface WeChatTokenResultListener {
        void onSuccess(WeChatUserInfoVo weChatUserInfoVo);

        void onFailure();
    }

    /**
     * Created lazily by getInstance under the class lock.
     */
    private static WeChatManage instance;

    private final IWXAPI api;
    private WeChatTokenResultListener loginListener;
    private WeChatResultListener payListener;
    private WeChatResultListener shareListener;

    private WeChatManage(Context context) {
        // The true flag asks the SDK to check signatures; registerApp then registers APP_ID with
        // WeChat.
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static synchronized WeChatManage getInstance(Context context) {
        if (instance == null) {
            // Using the application context keeps the singleton from holding an activity.
            instance = new WeChatManage(context.getApplicationContext());
        }
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * Asks WeChat for an auth code; the code is then exchanged at WeChat/WeChatAuthCode for the
     * user's openid and unionid.
     */
    public void login(WeChatTokenResultListener listener) {
        loginListener = listener;
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the user's profile, not just the openid.
        req.scope = "snsapi_userinfo";
        req.state = "winecomment_login";
        send(req);
    }

    public void pay(WechatPayVo payVo, WeChatResultListener listener) {
        payListener = listener;
        PayReq req = new PayReq();
        req.appId = payVo.getAppid();
        req.partnerId = payVo.getPartnerid();
        req.prepayId = payVo.getPrepayid();
        req.packageValue = payVo.getPackageValue();
        req.nonceStr = payVo.getNoncestr();
        req.timeStamp = payVo.getTimestamp();
        req.sign = payVo.getSign();
        send(req);
    }

    public void share(ShareType type, WXMediaMessage message, WeChatResultListener listener) {
        shareListener = listener;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp makes the transaction differ between shares.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        // WeiXinFriend goes to a chat session; every other type goes to the timeline.
        req.scene = type == ShareType.WeiXinFriend ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        send(req);
    }

    /**
     * Opens the WeChat customer-service chat of the given enterprise at the given URL.
     */
    public void serviceChat(String corpId, String url) {
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = corpId;
        req.url = url;
        send(req);
    }

    private void send(BaseReq req) {
        // When sendReq returns false, the request is only logged; the listener stays stored until
        // an answer of its type arrives.
        if (!api.sendReq(req)) {
            LogUtils.e("微信请求未发出：" + req.getType());
        }
    }

    /**
     * WeChat's answer, handed on by the entry activities.
     */
    public void onResp(BaseResp resp) {
        // Any code other than ERR_OK, such as a cancel or a denial, counts as a failure.
        boolean ok = resp.errCode == BaseResp.ErrCode.ERR_OK;
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // The listener is taken and cleared before the exchange, so a repeated auth answer
                // finds null and is ignored.
                WeChatTokenResultListener listener = loginListener;
                loginListener = null;
                if (listener == null) {
                    return;
                }
                if (ok) {
                    exchangeCode(((SendAuth.Resp) resp).code, listener);
                } else {
                    listener.onFailure();
                }
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                // A missing listener makes deliver do nothing; the slot is cleared either way.
                deliver(payListener, resp, ok);
                payListener = null;
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                deliver(shareListener, resp, ok);
                shareListener = null;
                break;
            // Other answers, such as those from customer-service chat, are not reported.
            default:
                break;
        }
    }

    private void deliver(WeChatResultListener listener, BaseResp resp, boolean ok) {
        if (listener == null) {
            return;
        }
        if (ok) {
            listener.onSuccess(resp);
        } else {
            listener.onFailure(resp);
        }
    }

    /**
     * Exchanges the auth code with the server and delivers the resulting user on the main thread;
     * any error is logged and reported as onFailure with no details.
     */
    private void exchangeCode(String code, WeChatTokenResultListener listener) {
        WechatUserLoginParam param = new WechatUserLoginParam();
        param.setCode(code);
        ApiProvider.getBaipinApi()
                .getWeChatAuthCode(RequestParam.build(param))
                .map(new ResponseDataMapper<WeChatUserInfoVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, error -> {
                    LogUtils.e("微信授权失败：" + error.getMessage());
                    listener.onFailure();
                });
    }
}
