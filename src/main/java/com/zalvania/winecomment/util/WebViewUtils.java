package com.zalvania.winecomment.util;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zalvania.winecomment.js.AWebViewToJsRoute;

/**
 * Sets up and drives the app's web pages, on the X5 WebView and on the system WebView.
 */
public final class WebViewUtils {
    private WebViewUtils() {
    }

    /**
     * Turns on what the pages need and registers the JavaScript bridge under
     * AWebViewToJsRoute.APP_TO_JS_OBJECT_NAME.
     */
    public static void initTencentWebView(Activity activity, WebView webView) {
        WebSettings settings = webView.getSettings();
        // JavaScript, DOM storage and the web database are on for pages that run scripts and keep
        // state in the browser.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // A wide viewport with overview mode lays the page out at its viewport width and zooms out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The encoding used for pages that declare none.
        settings.setDefaultTextEncodingName("utf-8");
        // The bridge is seen only by pages loaded after this call, so it has to come before the
        // first loadUrl.
        webView.addJavascriptInterface(new AWebViewToJsRoute(activity, webView),
                AWebViewToJsRoute.APP_TO_JS_OBJECT_NAME);
    }

    /**
     * The system WebView gets the same setup without the database, the encoding or the bridge.
     */
    public static void init(android.webkit.WebView webView) {
        android.webkit.WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public static void loadUrl(Context context, WebView webView, String url) {
        webView.loadUrl(url);
    }

    public static void loadUrl(Context context, android.webkit.WebView webView, String url) {
        webView.loadUrl(url);
    }

    public static void loadDataWithBaseURL(Context context, WebView webView, String html) {
        // With a null base URL the HTML has no origin, so relative links in it do not resolve.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Back goes one page back in the web history when there is one; true when it did.
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event, WebView webView) {
        // Other keys, and back on the first page, return false so the activity handles them.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static boolean onKeyDown(int keyCode, KeyEvent event, android.webkit.WebView webView) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
