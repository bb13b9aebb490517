/*
 * Takes an order from the launching intent, lets the user pick WeChat or Alipay, asks the backend
 * for a payment order on the chosen channel and hands it to the matching payment wrapper. initView
 * reads the callback URL and parses the order string into the code and amount fields, which
 * openPay and payResults read later. openPay checks for an order code and a login, may report a
 * purchase event, and sends the request. Both channels end in payResults, which appends the
 * outcome to the callback URL and opens it in HWebViewActivity through goWeb, closing this screen.
 */
package com.zalvania.winecomment.module.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.bytedance.applog.game.GameReportHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.zalvania.winecomment.base.LoadingTransformer;
import com.zalvania.winecomment.base.ToolbarActivity;
import com.zalvania.winecomment.common.AutoDisposableUtils;
import com.zalvania.winecomment.common.ReactiveUser;
import com.zalvania.winecomment.common.RequestParam;
import com.zalvania.winecomment.common.ResponseDataMapper;
import com.zalvania.winecomment.databinding.ActivityPayBinding;
import com.zalvania.winecomment.entity.HAdvertisementVO;
import com.zalvania.winecomment.entity.WechatPayVo;
import com.zalvania.winecomment.entity.request.WechatPayParam;
import com.zalvania.winecomment.module.launcher.QuickLoginActivity;
import com.zalvania.winecomment.module.web.HWebViewActivity;
import com.zalvania.winecomment.net.ApiProvider;
import com.zalvania.winecomment.payandlogin.alipay.AlipayManage;
import com.zalvania.winecomment.util.LogUtils;
import com.zalvania.winecomment.util.QMUtil;
import com.zalvania.winecomment.util.Toaster;
import com.zalvania.winecomment.util.UrlUtils;
import com.zalvania.winecomment.util.WeChatManage;

import io.paperdb.Paper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PayActivity extends ToolbarActivity {
    /**
     * Extra holding the base callback URL to which payResults appends the payment outcome.
     */
    public static final String KEY_URL = "key_url";
    /**
     * Extra holding the order string that initView parses for the "code" and "amount" entries.
     */
    public static final String KEY_PARAM = "key_param";
    private ActivityPayBinding binding;
    private String url;  //回调跳转地址
    private String code;  //订单号
    private String amount;  //金额

    /**
     * dataStr is parsed later by UrlUtils.uRLRequest. url is used unchanged as the base of the
     * result page.
     */
    public static void start(Context context, String dataStr, String url) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(KEY_PARAM, dataStr);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView reads the extras and wires
        // every click that openPay depends on.
        binding = ActivityPayBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();
        initData();
    }

    private void initView() {
        // WeChat is preselected, so tapping submit without choosing a row takes the WeChat branch
        // in openPay.
        binding.include1.ivPayWeChat.setSelected(true);
        setTitle("支付");
        url = getIntent().getStringExtra(KEY_URL);
        // A key missing from the order string leaves code or amount null. openPay then stops with
        // a toast when code is empty, and the purchase reports are skipped when amount is empty.
        Map<String, String> map = UrlUtils.uRLRequest(getIntent().getStringExtra(KEY_PARAM));
        code = map.get("code");
        amount = map.get("amount");
        // The amount is only displayed when present; otherwise the layout's own text stays.
        if (QMUtil.isNotEmpty(amount))
            binding.include1.tvPayTotalPrice.setText(amount);
        // The two rows act as a radio pair: each click selects one icon and clears the other.
        // ivPayWeChat.isSelected() alone picks the channel in openPay.
        binding.include1.rlPayWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.include1.ivPayAliPay.setSelected(false);
                binding.include1.ivPayWeChat.setSelected(true);
            }
        });
        binding.include1.rlPayAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.include1.ivPayAliPay.setSelected(true);
                binding.include1.ivPayWeChat.setSelected(false);
            }
        });
        binding.include1.tvPayTypeSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPay();
            }
        });
    }

    private void openPay() {
        // Without an order code there is nothing to pay for, so no request is made.
        if (QMUtil.isEmpty(code)) {
            Toaster.show("获取金额失败，请重试");
            return;
        }
        // No API token sends the user to quick login and abandons this attempt; the user has to
        // submit again afterwards.
        if (QMUtil.isEmpty(ApiProvider.getToken())) {
            QuickLoginActivity.start(this, "");
            return;
        }
        WechatPayParam param = new WechatPayParam();
        // The same param, with type 1, is sent to both the WeChat and the Alipay endpoints; only
        // the endpoint differs.
        param.setType(1);
        // The request carries the stored user's token, which is checked separately from the API
        // token. If either is missing, the user is sent to login.
        if (ReactiveUser.exists()) {
            if (QMUtil.isNotEmpty(ReactiveUser.read().getToken())) {
                param.setToken(ReactiveUser.read().getToken());
                param.setCode(code);
                if (binding.include1.ivPayWeChat.isSelected()) {
                    // Purchase events are only reported after the user has agreed to the privacy
                    // policy, which HWebViewActivity records under "isPrivacyPolicy", and only when
                    // the order data gives an amount; without one, payment goes on unreported.
                    if (Paper.book().read("isPrivacyPolicy", false) && QMUtil.isNotEmpty(amount)) {
                        // A fractional amount is truncated (for example "99.9" is reported as 99).
                        GameReportHelper.onEventPurchase("drinks", "red_wine", "001", 1, "wechat", "¥", true,
                     (int)Double.parseDouble(amount));
                    }

                    // Shows a loading state through LoadingTransformer and unwraps the response
                    // with ResponseDataMapper. The call runs on the io scheduler and is delivered
                    // on the main thread. The subscription is disposed at ON_DESTROY, so no
                    // callback reaches a destroyed activity.
                    ApiProvider.getBaipinApi()
                            .getWeChatAppPay(RequestParam.build(param))
                            .compose(new LoadingTransformer<>(this))
                            .map(new ResponseDataMapper<>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(AutoDisposableUtils.bindLifecycle(this, Lifecycle.Event.ON_DESTROY))
                            .subscribe(new Consumer<WechatPayVo>() {
                                @Override
                                public void accept(WechatPayVo data) throws Exception {
                                    // The WeChat order returned by the backend goes to
                                    // WeChatManage. Success is passed on as result "1"; failure
                                    // passes the SDK's errCode as text.
                                    WeChatManage.getInstance(PayActivity.this).pay(data, new WeChatManage.WeChatResultListener() {
                                        @Override
                                        public void onSuccess(BaseResp contentResp) {
                                            Toaster.show("微信支付成功");
                                            payResults(1, "1");
                                        }

                                        @Override
                                        public void onFailure(BaseResp contentResp) {
                                            Toaster.show("微信支付失败");
                                            payResults(1, String.valueOf(contentResp.errCode));
                                        }
                                    });
                                }
                            });
                } else {
                    // Uses the same consent and amount check as the WeChat branch, with the same
                    // truncation to int, but reports the channel as "alipay".
                    if (Paper.book().read("isPrivacyPolicy", false) && QMUtil.isNotEmpty(amount)) {
                        GameReportHelper.onEventPurchase("drinks", "red_wine", "001", 1, "alipay", "¥", true,
                        (int)Double.parseDouble(amount));
                    }
                    // For Alipay, the backend's answer is a plain string that AlipayManage.pay
                    // consumes directly; payType 2 marks this channel in payResults.
                    ApiProvider.getBaipinApi()
                            .getAliPayAppPay(RequestParam.build(param))
                            .compose(new LoadingTransformer<>(this))
                            .map(new ResponseDataMapper<>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(AutoDisposableUtils.bindLifecycle(this, Lifecycle.Event.ON_DESTROY))
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String data) throws Exception {
                                    AlipayManage.getInstance(PayActivity.this).pay(PayActivity.this, data, new AlipayManage.AlipayResultListener() {
                                        @Override
                                        public void onSuccess() {
                                            Toaster.show("支付宝支付成功");
                                            payResults(2, "1");
                                        }

                                        @Override
                                        public void onFailure(String contentResp) {
                                            Toaster.show("支付宝支付失败");
                                            // The failure text from AlipayManage is forwarded as
                                            // is; payResults records it as failmsg.
                                            payResults(2, contentResp);
                                        }
                                    });
                                }
                            });
                }
            } else {
                Toaster.show("请登录后重试");
                QuickLoginActivity.start(this, "");
            }
        } else {
            // Reached when no stored user exists even though an API token is present.
            Toaster.show("请登录后重试");
            QuickLoginActivity.start(this, "");
        }
    }

    /**
     * Builds the callback URL from code, paytype (1 for WeChat and 3 for Alipay, for payType 2),
     * resource=app and paystatus, adding failmsg only on failure. For example, a WeChat failure
     * with errCode -2 yields paystatus=FAIL and failmsg=-2.
     */
    final void payResults(int payType, String results) {
        String path = UrlUtils.urlJoin(url, "code", code);
        path = UrlUtils.urlJoin(path, "paytype", payType == 1 ? "1" : "3");
        path = UrlUtils.urlJoin(path, "resource", "app");
        if ("1".equals(results)) {
            path = UrlUtils.urlJoin(path, "paystatus", "SUCCESS");
        } else {
            path = UrlUtils.urlJoin(path, "paystatus", "FAIL");
            path = UrlUtils.urlJoin(path, "failmsg", results);
        }
        // Logs the full result URL before leaving.
        LogUtils.e(path);
        goWeb(path);
    }

    private void goWeb(String url) {
        // jumpType "1" makes HWebViewActivity.initData load linkurl as a web page. finish() drops
        // the pay screen so Back does not return to a completed order.
        HAdvertisementVO vo = new HAdvertisementVO();
        vo.setJumpType("1");
        vo.setLinkurl(url);
        HWebViewActivity.start(this, vo);
        finish();
    }

    /**
     * Empty; onCreate calls it after initView.
     */
    private void initData() {
    }

}
