/*
 * Compares a version code from the server with the installed one and, when the server's is higher,
 * shows a dialog whose confirm button downloads the update. attach registers an instance with an
 * activity lifecycle, so a silent check runs on ON_CREATE and its request is disposed on ON_STOP.
 * check runs one immediate check that also shows a toast when no update exists. The force-update
 * flag decides whether the dialog can be dismissed.
 */
package com.zalvania.winecomment.common;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.zalvania.winecomment.entity.VersionVo;
import com.zalvania.winecomment.net.ApiProvider;
import com.zalvania.winecomment.util.Toaster;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述：版本更新
 */

public class UpdateDelegate implements LifecycleObserver {

    /**
     * True only for instances made by check(Activity); it selects whether an up-to-date result is
     * reported to the user.
     */
    private boolean onClick = false;

    private final Activity activity;
    private Disposable disposable;


    /**
     * The bound requires an activity that also exposes a Lifecycle, which the observer
     * registration needs.
     */
    public static <Owner extends Activity & LifecycleOwner> void attach(Owner activity) {
        UpdateDelegate delegate = new UpdateDelegate(activity);
        activity.getLifecycle().addObserver(delegate);
    }

    /**
     * This instance is never added as a lifecycle observer, so onStop never runs for it.
     */
    public static void check(Activity activity) {
        UpdateDelegate delegate = new UpdateDelegate(activity);
        delegate.onClick = true;
        delegate.checkVersion();
    }

    private UpdateDelegate(Activity activity) {
        this.activity = activity;
    }


    /**
     * Bound to ON_CREATE, so the silent check runs once each time the activity is created.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onStart() {
        checkVersion();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void checkVersion() {
        disposable = ApiProvider.getConfigApi()
                .findNewInfVersionInfoEntity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(versionVo -> check(versionVo, onClick));
    }

    private void check(VersionVo versionVo, boolean onClick) {
        // With server code 12 and installed code 11 the dialog appears; with 11 against 11, only a
        // manual check shows the toast.
        int latestVersionCode = versionVo.getVersioncode();
        PackageManager packageManager = activity.getPackageManager();
        try {
            int currentVersionCode = packageManager.getPackageInfo(activity.getPackageName(), 0).versionCode;
            if (onClick) {
                if (latestVersionCode > currentVersionCode) {
                    showUpdateDialog(versionVo);
                } else {
                    Toaster.show("当前已是最新版本！");
                }
            } else {
                if (latestVersionCode > currentVersionCode) {
                    showUpdateDialog(versionVo);
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only logged, and neither a dialog nor a toast follows.
            e.printStackTrace();
        }
    }

    private void showUpdateDialog(VersionVo versionVo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("版本升级")
                .setMessage(versionVo.getUpdatecontent())
                .setPositiveButton("确定", (dialog, which) -> {
                    // Downloads straight from the given URL without an in-app progress dialog,
                    // shows progress in a notification, and downloads again even if a file already
                    // exists.
                    AllenVersionChecker
                            .getInstance()
                            .downloadOnly(
                                    UIData.create().setDownloadUrl(versionVo.getDownloadurl())
                            )
                            .setShowDownloadingDialog(false)
                            .setShowNotification(true)
                            .setDirectDownload(true)
                            .setForceRedownload(true)
                            .excuteMission(activity)
                    ;
                });

        // 0 makes the update optional, with a dismissible dialog and a cancel button; any other
        // value removes both, so only the download button closes it.
        if (versionVo.getIsforceupdate() == 0) {
            builder.setCancelable(true);
            builder.setNegativeButton("取消", null);
        } else {
            builder.setCancelable(false);
        }
        builder.show();
    }

}
