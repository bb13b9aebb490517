/*
 * Hosts a Tencent SDK WebView that shows a link or an HTML string described by a parcelled
 * HAdvertisementVO. initView also subscribes to AgreeEvent on RxBus; an agreeing event stores the
 * privacy flag in Paper, starts the AppLog SDK and runs clockIn one second later. clockIn reports
 * a one-time activation event and, on later days with a check-in, retention events, counting
 * check-ins per day in a Paper book keyed by date. initData runs from onCreate and again from
 * onNewIntent, so a new intent reloads content into the same WebView.
 */
package com.zalvania.winecomment.module.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.lifecycle.Lifecycle;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalvania.winecomment.R;
import com.zalvania.winecomment.base.BaseActivity;
import com.zalvania.winecomment.common.AutoDisposableUtils;
import com.zalvania.winecomment.common.RxBus;
import com.zalvania.winecomment.common.RxPaperBook;
import com.zalvania.winecomment.common.SPManage;
import com.zalvania.winecomment.common.UpdateDelegate;
import com.zalvania.winecomment.entity.HAdvertisementVO;
import com.zalvania.winecomment.event.AgreeEvent;
import com.zalvania.winecomment.util.LogUtils;
import com.zalvania.winecomment.util.QMUtil;
import com.zalvania.winecomment.util.WebViewUtils;

import io.paperdb.Paper;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HWebViewActivity extends BaseActivity {
    /**
     * Replaced by each intent that carries a VO; it decides what initData loads.
     */
    private HAdvertisementVO hAdvertisementVO; //实体类

    private WebView mWebView;
    /**
     * Paper book whose keys are "yyyy-MM-dd" dates and whose values are that day's check-in
     * counts.
     */
    private static final String PAPER_BOOK_LAUNCHER = "paper_book_launcher";

    /**
     * The VO travels as a Parcelable under its class's simple name, the same key initData reads
     * back.
     */
    public static void start(Context context, HAdvertisementVO hAdvertisementVO) {
        Intent intent = new Intent(context, HWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(HAdvertisementVO.class.getSimpleName(), hAdvertisementVO);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hwebview);
        UpdateDelegate.attach(this);
        // initView must run first, because initData loads into mWebView.
        initView();
        initData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads the page in the existing WebView. An intent without a VO leaves the
        // current page showing.
        initData(intent);
    }

    public void initView() {
        mWebView = findViewById(R.id.wv);
        WebViewUtils.initTencentWebView(HWebViewActivity.this, mWebView);
        // Lives until ON_DESTROY. Events with isAgree false are ignored, so the SDK stays
        // uninitialised until an agreeing event arrives.
        RxBus.flowable(AgreeEvent.class)
                .as(AutoDisposableUtils.bindLifecycle(this, Lifecycle.Event.ON_DESTROY))
                .subscribe(agreeEvent -> {
                    LogUtils.e("tag", "初始化sdk");
                    if (agreeEvent.isAgree) {
                        // This is the flag PayActivity checks before reporting purchase events.
                        Paper.book().write("isPrivacyPolicy", true);
                        initSdk();
                        // The Handler binds to the current thread's Looper, and clockIn runs 1000
                        // ms after initSdk returns.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clockIn();
                            }
                        }, 1000);

                    }
                });
    }


    private void initSdk() {
        InitConfig config = new InitConfig("YOUR_APP_ID", "winecomment");
        config.setUriConfig(0);
        config.setImeiEnable(false);
        // IMEI collection is off and automatic event tracking is on.
        config.setAutoTrackEnabled(true);

        // GameReportHelper : This switch automatically collects common events defined by the game
        config.setEnablePlay(true);

        // Set before AppLog.init so the setting applies when the SDK starts.
        AppLog.setEncryptAndCompress(true);
        AppLog.init(HWebViewActivity.this, config);
    }

    final void clockIn() {
        // On first activation the "active" event is sent, the flag is cleared and the retention
        // day is set to 1. Today's count is then raised, and the method returns so no retention
        // event fires on the same call.
        if (SPManage.getInstance(HWebViewActivity.this).getFirstActivation()) {
            AppLog.onEventV3("active");//APP激活，每个安装包有且仅报一次
            SPManage.getInstance(HWebViewActivity.this).setFirstActivation(false);
            SPManage.getInstance(HWebViewActivity.this).setActivationDay(1);
            //搜集一下数据
            String now = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

            // A failed read is treated as 0, so the stored count for today becomes 1, or one more
            // than before.
            RxPaperBook.with(PAPER_BOOK_LAUNCHER)
                    .<Integer>read(now)
                    .onErrorReturnItem(0)
                    .flatMapCompletable(it -> RxPaperBook.with(PAPER_BOOK_LAUNCHER).write(now, it + 1))
                    .subscribe();
            return;
        }
        // For later launches, decide whether today still allows a check-in.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date();
        String now = sdf.format(date);

        // Reads every stored date key and keeps those less than 24 hours old. A parsed key is
        // local midnight, so at 15:00 today's key is 15 h old and passes, while yesterday's is 39
        // h old and is dropped. The counts of the kept keys are filtered to those at or above
        // maxCount. isEmpty then emits true when none reached the limit, meaning a check-in is
        // allowed. doOnSuccess deletes every key except today's, whatever the answer.
        RxPaperBook.with(PAPER_BOOK_LAUNCHER)
                .keys()
                .flatMapPublisher(Flowable::fromIterable)
                //只筛选 24 小时内的 key
                .filter(it -> (date.getTime() - sdf.parse(it).getTime()) < oneDayMillis)
                .flatMapMaybe(it -> RxPaperBook.with(PAPER_BOOK_LAUNCHER)
                        .<Integer>read(it)
                        //筛选出次数大于等于 maxCount(一天打卡最大次数)的值
                        .filter(it1 -> it1 >= maxCount))
                //判断集合是否为空
                .isEmpty()
                //执行到此步，表示判断完成，已经能够确保是否可以继续打卡
                //接下来删除历史 key
                .doOnSuccess(it -> RxPaperBook.with(PAPER_BOOK_LAUNCHER)
                        .keys()
                        .flatMapPublisher(Flowable::fromIterable)
                        //此处筛选所有非今日 key
                        .filter(it1 -> !it1.equals(now))
                        //删除非今日的所有 key
                        .flatMapCompletable(it1 -> RxPaperBook.with(PAPER_BOOK_LAUNCHER).delete(it1))
                        .subscribe())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposableUtils.bindLifecycle(this, Lifecycle.Event.ON_DESTROY))
                .subscribe(it -> {
                    //提前无法将此值确定，只能从此处回调获取
                    if (it) {
                        // Raising today's count to 1 makes any later call today see a count of at
                        // least maxCount and skip.
                        LogUtils.e("打卡");
                        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

                        RxPaperBook.with(PAPER_BOOK_LAUNCHER)
                                .<Integer>read(today)
                                .onErrorReturnItem(0)
                                .flatMapCompletable(it1 -> RxPaperBook.with(PAPER_BOOK_LAUNCHER).write(today, it1 + 1))
                                .subscribe();

                        //收集一个留存
                        int retention = SPManage.getInstance(HWebViewActivity.this).getActivationDay();
                        LogUtils.e("次数：" + retention);
                        // Counts days that had a check-in, not calendar days. After activation
                        // sets 1, the next qualifying day stores and reports 2. Once 7 is stored,
                        // the next day gives 8, which is neither stored nor reported, so every
                        // later day also yields 8 and reports nothing.
                        retention++;
                        if (1 <= retention && retention <= 7) {
                            SPManage.getInstance(HWebViewActivity.this).setActivationDay(retention);
                            // For example, retention 3 gives "retention_3d".
                            String ret = String.format("retention_%dd", retention);
                            LogUtils.e("留存统计：" + ret);
                            AppLog.onEventV3(ret);//日留次日留统计
                        }
                    } else {
                        LogUtils.e("跳过");
                    }
                }, it -> LogUtils.e(it.toString()));
    }


    /**
     * One check-in per day: a count of 1 already blocks further check-ins that day.
     */
    private static final int maxCount = 1;

    /**
     * 86,400,000 ms, which fits in an int.
     */
    private static final int oneDayMillis = 1000 * 60 * 60 * 24;

    /**
     * 得到数据，判断数据类型
     */
    public void initData(Intent intent) {
        // Without extras or a VO nothing is loaded, and the page already shown stays.
        Bundle bundle = intent.getExtras();
        if (QMUtil.isEmpty(bundle)) {
            return;
        }
        hAdvertisementVO = bundle.getParcelable(HAdvertisementVO.class.getSimpleName());

        if (QMUtil.isEmpty(hAdvertisementVO)) {
            return;
        }
        //类型1为跳转链接，4为跳转text
        if ("1".equals(hAdvertisementVO.getJumpType())) {
            // Any jumpType other than "1" or "4" loads nothing.
            initWebView(QMUtil.checkStr(hAdvertisementVO.getLinkurl()));
        } else if ("4".equals(hAdvertisementVO.getJumpType())) {
            loadHtml(hAdvertisementVO.getContent());
        }
    }


    private void initWebView(String url) {
        LogUtils.e("链接:" + url);
        loadUrl(mWebView, url);
        // The client is installed after loading starts. Each load installs a fresh client,
        // replacing the previous one.
        setWebViewClient();
    }

    private void loadHtml(String html) {
        WebViewUtils.loadDataWithBaseURL(this, mWebView, html);
        setWebViewClient();
    }

    private void loadUrl(WebView view, String url) {
        WebViewUtils.loadUrl(this, view, url);
    }

    /**
     * 设置WebViewClient
     */
    private void setWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https URLs are reloaded through WebViewUtils.loadUrl. Every other
                // scheme is also consumed, returning true without loading, so a link such as tel:
                // does nothing.
                if (url.startsWith("http") || url.startsWith("https")) {
                    loadUrl(view, url);
                    return true;
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.i("网页加载失败");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();    //证书校验失败时中止加载
            }
        });

        // The JS dialogs keep their default handling, and progress updates are ignored.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // mWebView stays null only if the activity is destroyed before initView runs.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When WebViewUtils reports the key handled, the activity's default key handling is
        // skipped.
        if (WebViewUtils.onKeyDown(keyCode, event, mWebView)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
