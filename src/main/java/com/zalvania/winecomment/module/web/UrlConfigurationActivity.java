/*
 * Shows a page in a platform android.webkit WebView under a title bar with a back arrow and a
 * progress bar, opened through startByUrl with a title and a URL as extras. initView wires the
 * back arrow, initialises the WebView through WebViewUtils.init and blocks in-page navigation. It
 * then drives the progress bar and applies the title and URL when those extras exist. The
 * lifecycle overrides forward resume, pause and destroy to the WebView.
 */
package com.zalvania.winecomment.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.zalvania.winecomment.R;
import com.zalvania.winecomment.databinding.ActivityWebview2Binding;
import com.zalvania.winecomment.util.WebViewUtils;

public class UrlConfigurationActivity extends AppCompatActivity {
    public static final String KEY_CAR_ADV_TITLE = "KEY_CAR_ADV_TITLE";
    private static final String KEY_ID = "key_id";
    /**
     * Extra key read in initView for the page to load.
     */
    private static final String KEY_URL = "url";

    private ActivityWebview2Binding binding;

    public static void startByUrl(Context context, String title, String url) {
        Intent intent = new Intent(context, UrlConfigurationActivity.class);
        intent.putExtra(KEY_CAR_ADV_TITLE, title);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebview2Binding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // viewState serves as the status bar placeholder, with a white background and dark icons.
        ImmersionBar.with(this)
                .statusBarView(binding.viewState)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        initView();
    }

    public void initView() {

        // Closes the screen at once, ignoring any web history.
        binding.leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebViewUtils.init(binding.wv);

        // Returning true for every URL cancels navigation the page requests. Links inside the page
        // do not open, and only the URL from the intent is shown.
        binding.wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });

        binding.wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides at 100 and reappears for any lower value, so a new load shows it
                // again.
                binding.pbWv.setProgress(newProgress);
                if (newProgress == 100) {
                    binding.pbWv.setVisibility(View.GONE);
                } else {
                    binding.pbWv.setVisibility(View.VISIBLE);

                }
            }
        });
        // Without the extra, the layout's own title text stays.
        if (getIntent().hasExtra(KEY_CAR_ADV_TITLE)) {
            String title = getIntent().getStringExtra(KEY_CAR_ADV_TITLE);
            binding.tvTitle.setText(title);
        }
        // Without a URL extra, the WebView stays blank.
        if (getIntent().hasExtra(KEY_URL)){
            String url = getIntent().getStringExtra(KEY_URL);
            WebViewUtils.loadUrl(this, binding.wv, url);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        binding.wv.onResume();
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity and resumed after it.
        binding.wv.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        binding.wv.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When WebViewUtils reports the key handled, the default handling is skipped.
        if (WebViewUtils.onKeyDown(keyCode, event, binding.wv)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
