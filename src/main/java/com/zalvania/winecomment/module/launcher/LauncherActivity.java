/*
 * Entry screen that, on first run, shows a privacy dialog before doing anything else, and
 * otherwise moves straight on. jumpApp sets up the X5 web engine, restores a saved user's token
 * into ApiProvider once per process, and then calls next. next waits 300 ms, opens the fixed home
 * web page in HWebViewActivity and finishes this screen. The static launched flag is shared by
 * every instance, so a later launch in the same process skips the token restore.
 */
package com.zalvania.winecomment.module.launcher;

import android.os.Bundle;
import android.os.Handler;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.zalvania.winecomment.base.BaseActivity;
import com.zalvania.winecomment.common.ReactiveUser;
import com.zalvania.winecomment.common.SPManage;
import com.zalvania.winecomment.dialog.PrivacyPolicyDialog;
import com.zalvania.winecomment.entity.HAdvertisementVO;
import com.zalvania.winecomment.module.web.HWebViewActivity;
import com.zalvania.winecomment.net.ApiProvider;
import com.zalvania.winecomment.util.LogUtils;

import java.util.HashMap;

public class LauncherActivity extends BaseActivity {

  /**
   * Static, so it outlives this activity and stays true until the process dies.
   */
  private static boolean launched = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getFirstPrivacy stays true until onAgree stores false, so the dialog reappears on every
    // launch until the user agrees.
    if (SPManage.getInstance(this).getFirstPrivacy()) {
      //显示隐私协议弹窗
      showProtocolDialog();
    } else {
      jumpApp();
    }
  }

  /**
   * Back is swallowed so the user cannot leave before the dialog or the delayed jump has run.
   */
  @Override
  public void onBackPressed() {
    //忽略动作
  }

  private void jumpApp() {
    // Web engine setup runs on every pass, even when the token restore is skipped.
    initTencentWebView();
    if (launched) {
      next();
      return;
    }
    launched = true;
    // When a saved user exists, next waits for its token to be set on ApiProvider, so the first
    // web requests already carry it.
    if (ReactiveUser.exists()) {
      ReactiveUser.single()
          .as(untilDestroyScope())
          .subscribe(userVo -> {
            ApiProvider.setToken(userVo.getToken());
            next();
          });
    } else {
      next();
    }
  }

  private void next() {
    // The no-argument Handler posts to the calling thread's looper, here the main thread, so the
    // Runnable can start an activity and call finish.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {

        HAdvertisementVO vo = new HAdvertisementVO();
        vo.setJumpType("1");
        vo.setLinkurl("https://dpweb.example/?resource=app");
        HWebViewActivity.start(LauncherActivity.this, vo);
        finish();
      }
    }, 300);
  }

  /**
   * Passes speedy class loading and dex loader service flags to QbSdk before initX5Environment,
   * then logs engine init results and download or install progress. Nothing waits on these
   * callbacks, so navigation goes ahead even if the engine is not ready.
   */
  private void  initTencentWebView() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("use_speedy_classloader", true);
    map.put("use_dexloader_service", true);
    QbSdk.initTbsSettings(map);
    QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
      @Override
      public void onCoreInitFinished() {

      }

      @Override
      public void onViewInitFinished(boolean b) {
        //x5內核初始化完成回调
        LogUtils.i("TencentWebView: onViewInitFinished is " + b);
      }
    };
    QbSdk.setTbsListener(new TbsListener() {
      @Override
      public void onDownloadFinish(int i) {
        LogUtils.i("TencentWebView: onDownloadFinish");
      }

      @Override
      public void onInstallFinish(int i) {
        LogUtils.i("TencentWebView: onInstallFinish");
      }

      @Override
      public void onDownloadProgress(int progress) {
        LogUtils.i("TencentWebView: onDownloadProgress:" + progress);
      }
    });
    QbSdk.initX5Environment(getApplicationContext(), callback);
  }

  /**
   * 显示隐私协议弹窗
   */
  private void showProtocolDialog() {
    PrivacyPolicyDialog dialog = new PrivacyPolicyDialog();
    dialog.setListener(new PrivacyPolicyDialog.Listener() {
      @Override
      public void onAgree() {
        // The flag is cleared before jumpApp so the dialog is not shown again on the next launch.
        SPManage.getInstance(LauncherActivity.this).setFirstPrivacy(false);
        // 同意之后执行，一般是初始化sdk的地方
        jumpApp();
      }

      @Override
      public void onCancel() {
        // Cancelling closes the app's entry point without running any setup.
        finish();
      }
    });
    dialog.show(getSupportFragmentManager(), "");
  }
}
