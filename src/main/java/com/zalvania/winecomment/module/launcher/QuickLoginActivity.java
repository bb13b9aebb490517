/*
 * Runs one-click sign-in, starting with a token request from onCreate. A token goes to login,
 * which exchanges it with the server, stores the user and token, opens url when one is given, and
 * finishes. When the token fails because the agreement is not ticked, AgreementsEmptyActivity is
 * opened. Its answer returns as an AgreementsEmptyEvent on RxBus: acceptance marks the agreement
 * checked and asks for a token again, and refusal finishes. Other token failures and server errors
 * also finish.
 */
package com.zalvania.winecomment.module.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oneclick.auth.OneClickLogin;
import com.zalvania.winecomment.base.BaseActivity;
import com.zalvania.winecomment.base.LoadingTransformer;
import com.zalvania.winecomment.common.ReactiveUser;
import com.zalvania.winecomment.common.RequestParam;
import com.zalvania.winecomment.common.ResponseDataMapper;
import com.zalvania.winecomment.common.RxBus;
import com.zalvania.winecomment.entity.HAdvertisementVO;
import com.zalvania.winecomment.entity.request.LoginParam;
import com.zalvania.winecomment.event.AgreementsEmptyEvent;
import com.zalvania.winecomment.module.web.HWebViewActivity;
import com.zalvania.winecomment.net.ApiProvider;
import com.zalvania.winecomment.net.ErrorConsumer;
import com.zalvania.winecomment.util.QMUtil;
import com.zalvania.winecomment.util.Toaster;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One-click sign-in: gets a login token from the carrier's sign-in service, exchanges it for the
 * user at Member/AliYunOneClickLogin, stores the user and token, opens url when given and closes.
 * While the sign-in agreement is not ticked, AgreementsEmptyActivity asks for it.
 */
public class QuickLoginActivity extends BaseActivity {
    /**
     * When the extra is absent or empty, no page opens after sign-in.
     */
    public static final String KEY_URL = "key_url";

    /**
     * One OneClickLogin instance per activity, so the agreement flag set on it still holds for the
     * retry.
     */
    private final OneClickLogin oneClickLogin = new OneClickLogin();
    private String url;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, QuickLoginActivity.class);
        intent.putExtra(KEY_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra(KEY_URL);
        // The bus subscription is made before the first token request, so the event from
        // AgreementsEmptyActivity cannot arrive unheard.
        RxBus.flowable(AgreementsEmptyEvent.class)
                .as(untilDestroyScope())
                .subscribe(event -> {
                    // A refusal closes the sign-in screen without signing in.
                    if (event.isOk) {
                        oneClickLogin.setAgreementChecked(true);
                        getLoginToken();
                    } else {
                        finish();
                    }
                });
        getLoginToken();
    }

    private void getLoginToken() {
        oneClickLogin.getLoginToken(new OneClickLogin.TokenListener() {
            @Override
            public void onToken(String token) {
                login(token);
            }

            @Override
            public void onFailure(String code, String message) {
                // Only the unticked-agreement code leads to the prompt; any other code shows its
                // message and closes.
                if (OneClickLogin.CODE_AGREEMENT_NOT_CHECKED.equals(code)) {
                    AgreementsEmptyActivity.start(QuickLoginActivity.this);
                } else {
                    Toaster.show(message);
                    finish();
                }
            }
        });
    }

    private void login(String token) {
        LoginParam param = new LoginParam();
        param.setAccessToken(token);
        // A loading indicator shows while the request runs; an error is handled by ErrorConsumer
        // and then closes the screen.
        ApiProvider.getBaipinApi()
                .getAliYunOneClickLogin(RequestParam.build(param))
                .compose(new LoadingTransformer<>(this))
                .map(new ResponseDataMapper<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(untilDestroyScope())
                .subscribe(userVo -> {
                    ReactiveUser.write(userVo);
                    ApiProvider.setToken(userVo.getToken());
                    // isNotEmpty skips the page for both a null url and "".
                    if (QMUtil.isNotEmpty(url)) {
                        HAdvertisementVO vo = new HAdvertisementVO();
                        // Jump type "1" with linkurl is the same pair CameraActivity uses to open
                        // a page.
                        vo.setJumpType("1");
                        vo.setLinkurl(url);
                        HWebViewActivity.start(this, vo);
                    }
                    finish();
                }, error -> {
                    ErrorConsumer.handlerError(this, error);
                    finish();
                });
    }
}
