/*
 * Bridges a web page and native Android features. The page calls operationEvent with a type, a
 * param string and a url, and the switch sends each type to a private handler: login, camera,
 * photo album upload, payment, token exchange, WeChat sharing and customer service, version
 * lookup, cache clearing and agreement state. Handlers that answer the page post to mWebView and
 * call a global JavaScript function (gettoken, settoken, setversion or getAlbum), so the page must
 * define those functions. The album path runs from the picker through the sandbox copy and
 * compression to upLoad, a network request, and jumpJS back to the page. The login token is shared
 * through ReactiveUser, ApiProvider and the cached token field.
 */
package com.zalvania.winecomment.js;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.zalvania.winecomment.R;
import com.zalvania.winecomment.base.BaseActivity;
import com.zalvania.winecomment.base.BaseFragment;
import com.zalvania.winecomment.base.LoadingTransformer;
import com.zalvania.winecomment.common.AutoDisposableUtils;
import com.zalvania.winecomment.common.ReactiveUser;
import com.zalvania.winecomment.common.RequestParam;
import com.zalvania.winecomment.common.ResponseDataMapper;
import com.zalvania.winecomment.common.RxBus;
import com.zalvania.winecomment.entity.CameraVo;
import com.zalvania.winecomment.entity.ShareContentVo;
import com.zalvania.winecomment.entity.UserVo;
import com.zalvania.winecomment.entity.request.CameraFileListParam;
import com.zalvania.winecomment.entity.request.CameraParam;
import com.zalvania.winecomment.event.AgreeEvent;
import com.zalvania.winecomment.module.camera.CameraActivity;
import com.zalvania.winecomment.module.launcher.QuickLoginActivity;
import com.zalvania.winecomment.module.pay.PayActivity;
import com.zalvania.winecomment.net.ApiProvider;
import com.zalvania.winecomment.net.ErrorConsumer;
import com.zalvania.winecomment.util.AppUtils;
import com.zalvania.winecomment.util.EncodeUtils;
import com.zalvania.winecomment.util.FileUtils;
import com.zalvania.winecomment.util.GlideEngine;
import com.zalvania.winecomment.util.HttpUtils;
import com.zalvania.winecomment.util.LogUtils;
import com.zalvania.winecomment.util.QMUtil;
import com.zalvania.winecomment.util.Toaster;
import com.zalvania.winecomment.util.UrlUtils;
import com.zalvania.winecomment.util.WeChatManage;
import com.zalvania.winecomment.util.gson.JsonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * js与Android充当数据交互传递的路由
 */

public class AWebViewToJsRoute {
    public static final String APP_TO_JS_OBJECT_NAME = "winecent";
    /**
     * Stays null when the supplied Activity is not a BaseActivity and in the Fragment constructor,
     * yet every handler that opens screens, shows pickers or reads resources passes it on.
     */
    private BaseActivity mActivity;
    private BaseFragment mFragment;
    /**
     * Set only by the two-argument constructor; every handler that replies to the page posts
     * through it, so the other constructors suit only types that never touch the web view.
     */
    private WebView mWebView;
    /**
     * Last token sent to the page: sendToken refreshes it only when a stored token exists, and
     * clearToken resets it to an empty string.
     */
    private String token = "";
    private static final String JPUSH_PARAM_DATA = "data";
    private static final String JPUSH_PARAM_TYPE = "type";

    public AWebViewToJsRoute(Activity activity) {
        if (activity instanceof BaseActivity)
            this.mActivity = (BaseActivity) activity;
    }

    public AWebViewToJsRoute(Activity activity, WebView webView) {
        if (activity instanceof BaseActivity)
            this.mActivity = (BaseActivity) activity;
        mWebView = webView;
    }

    public AWebViewToJsRoute(Fragment fragment) {
        if (fragment instanceof BaseFragment)
            this.mFragment = (BaseFragment) fragment;
    }

    /**
     * Entry point for the page; a null type throws NullPointerException from the string switch,
     * and unknown types are ignored. Because it runs on the JavaScript bridge thread, handlers
     * that touch the web view post their work to it.
     */
    @JavascriptInterface
    public void operationEvent(String type, String param, String url) {
        LogUtils.e("JS调用了Android的handlerJsRoute方法，参数>> " + "type:" + type + ",url:" + url + ",参数：" + param);
        switch (type) {
            case "login":
                QuickLoginActivity.start(mActivity, url);
                break;
            case "photograph":
                CameraActivity.Companion.start(mActivity);
                break;
            case "album":
                // Album upload needs a stored, non-empty login token. Without one, the page's
                // gettoken() is called on the web view's thread and its return value is discarded.
                if (ReactiveUser.exists() && QMUtil.isNotEmpty(ReactiveUser.read().getToken())) {
                    openAlbum(param);
                } else {
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.evaluateJavascript("javascript:gettoken()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }
                    });
                }
                break;
            case "pay":
                // Same token check as the album case; param and url go to the payment screen only
                // when a token is stored.
                if (ReactiveUser.exists() && QMUtil.isNotEmpty(ReactiveUser.read().getToken())) {
                    openPay(param, url);
                } else {
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.evaluateJavascript("javascript:gettoken()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }
                    });
                }
                break;
            case "gettoken":
                sendToken();
                break;
            case "settoken":
                getH5Token(param);
                break;
            case "loginout":
                clearToken();
                break;
            case "wxscenesession":
                shareScenesession(param);
                break;
            case "wxscenetimeline":
                shareScenetimeline(param);
                break;
            case "wxkf":
                shareKf(param);
                break;
            case "getversion":
                getVersionName();
                break;
            case "cleancache":
                clearCache();
                break;
            case "setagree":
                setagree(param);
                break;
        }
    }

    /**
     * Only the exact string "true" posts AgreeEvent(true); any other value, including null or
     * "TRUE", posts AgreeEvent(false). Posting runs the RxBus publish on the web view's thread
     * instead of the bridge thread.
     */
    private void setagree(String isAgree) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if ("true".equals(isAgree)) {
                    RxBus.post(new AgreeEvent(true));
                }
                else
                    RxBus.post(new AgreeEvent(false));
            }
        });
    }

    private void clearCache() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // Uses mActivity as the context, so it needs the Activity constructor as well as a
                // web view.
                QbSdk.clearAllWebViewCache(mActivity,true);
            }
        });
    }

    private void getVersionName() {
        LogUtils.e("来了");
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                String versionName = AppUtils.getVersionName(mActivity);
                // Serialising the version name to JSON embeds it as a quoted, escaped string
                // literal, so a version of 1.2.0 reaches the page as setversion("1.2.0").
                mWebView.evaluateJavascript("javascript:setversion(" + JsonUtils.toJson(versionName) + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
    }

    private void shareKf(String param) {
        // param is parsed into a key/value map by UrlUtils.uRLRequest; a missing corpId or url key
        // yields null, which is passed straight to serviceChat.
        Map<String, String> map = UrlUtils.uRLRequest(param);
        String corpId = map.get("corpId");
        String url = map.get("url");
        WeChatManage.getInstance(mActivity).serviceChat(corpId, url);
    }

    /**
     * Parses param as JSON into ShareContentVo and shares it as a webpage to the WeChat timeline.
     * An empty param or an unparseable result shows the same failure toast.
     */
    private void shareScenetimeline(String param) {
        if (QMUtil.isNotEmpty(param)) {
            final ShareContentVo shareContentVo = JsonUtils.toObject(param, ShareContentVo.class);
            if (QMUtil.isNotEmpty(shareContentVo)) {
                // checkStr is applied to every field before use, so each value is normalised the
                // same way even when the JSON leaves it out.
                String title = QMUtil.checkStr(shareContentVo.getTitle());
                String desc = QMUtil.checkStr(shareContentVo.getDesc());
                String path = QMUtil.checkStr(shareContentVo.getPath());
                String image = QMUtil.checkStr(shareContentVo.getImage());

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = path;
                final WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = desc;
                // The thumbnail download through HttpUtils blocks, so it runs on a new thread. The
                // share call follows it on that same thread, which means the message is never sent
                // before its thumbnail is set.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmapFromUrlAndCrop = HttpUtils.getBitmapFromUrlAndCrop(image);
                        msg.setThumbImage(bitmapFromUrlAndCrop);
                        WeChatManage.getInstance(mActivity).share(WeChatManage.ShareType.WeiXinCircle, msg, null);
                    }
                }).start();
            } else {
                Toaster.show("分享失败，请退出重试");
            }
        } else {
            Toaster.show("分享失败，请退出重试");
        }
    }

    /**
     * Same parsing and failure toasts as the timeline share, but sends to a WeChat friend as a
     * mini program card.
     */
    private void shareScenesession(String param) {
        if (QMUtil.isNotEmpty(param)) {
            final ShareContentVo shareContentVo = JsonUtils.toObject(param, ShareContentVo.class);
            if (QMUtil.isNotEmpty(shareContentVo)) {
                String title = QMUtil.checkStr(shareContentVo.getTitle());
                String desc = QMUtil.checkStr(shareContentVo.getDesc());
                String path = QMUtil.checkStr(shareContentVo.getPath());
                String image = QMUtil.checkStr(shareContentVo.getImage());

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = path;
                final WXMediaMessage msg = new WXMediaMessage(webpage);
                WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                miniProgram.miniprogramType = 0;
                miniProgram.userName = "YOUR_MINI_PROGRAM_ID";
                miniProgram.path = path;
                miniProgram.webpageUrl = path;
                msg.title = title;
                // mediaObject replaces the webpage object the message was built with, so the mini
                // program is what gets shared. Its webpageUrl holds the same path as the mini
                // program path.
                msg.mediaObject = miniProgram;
                msg.description = desc;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmapFromUrlAndCrop = HttpUtils.getBitmapFromUrlAndCrop(image);
                        msg.setThumbImage(bitmapFromUrlAndCrop);
                        WeChatManage.getInstance(mActivity).share(WeChatManage.ShareType.WeiXinFriend, msg, null);
                    }
                }).start();
            } else {
                Toaster.show("分享失败，请退出重试");
            }
        } else {
            Toaster.show("分享失败，请退出重试");
        }
    }

    /**
     * Logs out on three levels: the stored user record, the token ApiProvider holds, and the
     * cached token, so a later sendToken sends an empty string.
     */
    private void clearToken() {
        ReactiveUser.delete();
        ApiProvider.setToken(null);
        token = "";
    }

    private void getH5Token(String param) {
        LogUtils.e("获取h5token", param);
        // Only the token entry of the parsed param is read. When it is empty or missing, nothing
        // is stored and any earlier login stays in place.
        String tokenValue = UrlUtils.uRLRequest(param).get("token");
        if (QMUtil.isNotEmpty(tokenValue)) {
            // A fresh UserVo carrying only the user flag and token replaces whatever ReactiveUser
            // held before, and ApiProvider gets the same token for later requests.
            UserVo userVo = new UserVo();
            userVo.setUser(true);
            userVo.setToken(tokenValue);
            ApiProvider.setToken(tokenValue);
            ReactiveUser.write(userVo);
        }
    }

    private void sendToken() {
        // When no stored token exists, the cached field keeps its previous value, which is an
        // empty string at the start or after clearToken.
        if (ReactiveUser.exists() && QMUtil.isNotEmpty(ReactiveUser.read().getToken())) {
            token = ReactiveUser.read().getToken();
        }
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // The token is JSON-encoded so it arrives as a quoted string literal, for example
                // settoken("") when no login exists.
                mWebView.evaluateJavascript("javascript:settoken(" + JsonUtils.toJson(token) + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
    }

    private void openPay(String param, String url) {
        PayActivity.start(mActivity, param, url);
    }

    /**
     * Opens an image-only gallery allowing 1 to 9 picks with no camera tile. Results pass through
     * the sandbox copy engine and the Luban compression engine before upLoad receives them
     * together with the original param.
     */
    private void openAlbum(final String param) {
        PictureSelectorStyle style = new PictureSelectorStyle();
        //相册主界面样式
        SelectMainStyle albumWeChatStyle = new SelectMainStyle();
        albumWeChatStyle.setSelectNumberStyle(true);
        albumWeChatStyle.setPreviewSelectNumberStyle(false);
        albumWeChatStyle.setPreviewDisplaySelectGallery(true);
        albumWeChatStyle.setSelectBackground(R.drawable.album_num_selector);
        albumWeChatStyle.setPreviewSelectBackground(R.drawable.album_preview_checkbox_selector);
        albumWeChatStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
        albumWeChatStyle.setSelectNormalTextColor(ContextCompat.getColor(mActivity, R.color.ps_color_53575e));
        albumWeChatStyle.setSelectNormalText("上传");
        //预览
        albumWeChatStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
        albumWeChatStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(mActivity, 52));
        albumWeChatStyle.setPreviewSelectText(mActivity.getString(R.string.ps_select));
        albumWeChatStyle.setPreviewSelectTextSize(14);
        albumWeChatStyle.setPreviewSelectTextColor(ContextCompat.getColor(mActivity, R.color.ps_color_white));
        albumWeChatStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(mActivity, 6));
        albumWeChatStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
        // The two %d placeholders are format arguments filled in by the picker when it renders the
        // upload button.
        albumWeChatStyle.setSelectText("上传(%1$d/%2$d)");
        albumWeChatStyle.setSelectTextColor(ContextCompat.getColor(mActivity, R.color.ps_color_white));
        albumWeChatStyle.setMainListBackgroundColor(ContextCompat.getColor(mActivity, R.color.ps_color_black));
        albumWeChatStyle.setCompleteSelectRelativeTop(true);
        albumWeChatStyle.setPreviewSelectRelativeBottom(true);
        albumWeChatStyle.setAdapterItemIncludeEdge(false);

        style.setTitleBarStyle(getTitleBarStyle());
        style.setBottomBarStyle(getBottomBarStyle());
        style.setSelectMainStyle(albumWeChatStyle);

        PictureSelector.create(mActivity)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(style)
                .setMaxSelectNum(9)
                .setMinSelectNum(1)
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine(new UriToFileTransformEngine() {
                    @Override
                    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
                        if (call != null) {
                            // Copies each picked source into the app sandbox and reports the
                            // sandbox path keyed by the original source path. When no callback is
                            // supplied, nothing is reported.
                            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
                        }
                    }
                })
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // ignoreBy(1000) is Luban's size threshold in kilobytes, so files under
                        // about 1000 KB are not recompressed. Every source reports back through
                        // call, either with the compressed file path or with null on error.
                        Luban.with(context).load(source).ignoreBy(1000).setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String source, File compressFile) {
                                if (call != null) {
                                    call.onCallback(source, compressFile.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                if (call != null) {
                                    call.onCallback(source, null);
                                }
                            }
                        }).launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        LogUtils.e(result.size() + "");
                        upLoad(result, param);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Builds one upload request from all picked images. The type entry of param becomes the file
     * type, defaulting to 2 when empty; a non-numeric value throws NumberFormatException from
     * parseInt before anything is sent.
     */
    private void upLoad(ArrayList<LocalMedia> result, String param) {
        Map<String, String> map = UrlUtils.uRLRequest(param);
        String type = map.get("type");
        CameraParam cameraParam = new CameraParam();
        cameraParam.setFilE_TYPE(QMUtil.isEmpty(type)?2:Integer.parseInt(type));
        ArrayList<CameraFileListParam> cameraFileListParams = new ArrayList<>();
        for (LocalMedia item : result) {
            // The file content comes from the compressed path, so each LocalMedia is expected to
            // carry one after the compression step.
            final String compressPath = item.getCompressPath();
            CameraFileListParam cameraFileListParam = new CameraFileListParam();
            // The whole file is read into memory as Base64, and replaceBlank strips whitespace
            // such as the line breaks some Base64 encoders insert. The extension is taken
            // separately from the same path.
            String file = UrlUtils.replaceBlank(EncodeUtils.encodeBase64File(compressPath));
            String suffix = FileUtils.getFileSuffix(compressPath);
            cameraFileListParam.setFile(file);
            cameraFileListParam.setFilE_EXTENSION(suffix);
            cameraFileListParams.add(cameraFileListParam);

        }
        cameraParam.setFilelist(cameraFileListParams);
        // LoadingTransformer ties a loading indicator to mActivity, and ResponseDataMapper unwraps
        // the response into a CameraVo. The request runs on the io scheduler with results on the
        // main thread, and the subscription is disposed at ON_DESTROY so callbacks never reach a
        // destroyed activity.
        ApiProvider.getBaipinApi().getUploadFiles(RequestParam.build(cameraParam))
                .compose(new LoadingTransformer<>(mActivity))
                .map(new ResponseDataMapper<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposableUtils.bindLifecycle(mActivity, Lifecycle.Event.ON_DESTROY))
                .subscribe(cameraVo -> {
                    jumpJS(cameraVo);
                }, error -> {
                    ErrorConsumer.handlerError(mActivity, error);
                });
    }

    /**
     * The CameraVo's JSON is inserted unquoted, so the page receives a JavaScript object literal
     * such as getAlbum({...}) instead of a string.
     */
    private void jumpJS(CameraVo cameraVo) {
        final String param = JsonUtils.toJson(cameraVo);
        LogUtils.e(param);
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript("javascript:getAlbum(" + param + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
    }

    /**
     * Bottom bar style for the album picker, built from picker string and colour resources.
     */
    private BottomNavBarStyle getBottomBarStyle() {
        // 底部导航条
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(mActivity, R.color.ps_color_half_grey));
        bottomNavBarStyle.setBottomPreviewNormalText(mActivity.getString(R.string.ps_preview));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(mActivity, R.color.ps_color_9b));
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomPreviewSelectText(mActivity.getString(R.string.ps_preview_num));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(mActivity, R.color.ps_color_white));
        return bottomNavBarStyle;
    }

    /**
     * Title bar style for the album picker: the cancel button is hidden and the album title is
     * aligned left.
     */
    private TitleBarStyle getTitleBarStyle() {
        // 头部title
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setHideCancelButton(true);
        titleBarStyle.setAlbumTitleRelativeLeft(true);
        titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        titleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);
        titleBarStyle.setTitleLeftBackResource(R.drawable.ps_ic_normal_back);
        return titleBarStyle;
    }

    /**
     * Loads the launcher icon as a 200-pixel bitmap. submit().get() blocks until Glide finishes,
     * so the Single must be subscribed on a background thread, since Glide rejects blocking gets
     * on the main thread.
     */
    private Single<Bitmap> loadImage() {
        return Single.fromCallable(() ->
                Glide.with(mActivity).asBitmap().load(R.mipmap.ic_launcher).apply(RequestOptions.overrideOf(200)).submit().get());
    }
}
