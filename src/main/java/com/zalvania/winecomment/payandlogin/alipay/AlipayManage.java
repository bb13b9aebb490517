package com.zalvania.winecomment.payandlogin.alipay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Pays an order string with the Alipay SDK, off the main thread, and reports on the main thread.
 */
public final class AlipayManage {
    /**
     * Alipay's resultStatus for a paid order; every other status is a failure.
     */
    private static final String STATUS_SUCCESS = "9000";

    /**
     * Holds no state. The context given to getInstance is not kept.
     */
    private static AlipayManage instance;

    public interface AlipayResultListener {
        void onSuccess();

        /**
         * text is Alipay's memo, or the resultStatus when it gives none.
         */
        void onFailure(String text);
    }

    private AlipayManage() {
    }

    public static synchronized AlipayManage getInstance(Context context) {
        if (instance == null) {
            instance = new AlipayManage();
        }
        return instance;
    }

    public void pay(Activity activity, String orderInfo, AlipayResultListener listener) {
        // payV2 blocks until the user leaves Alipay, so it runs on the io scheduler. true shows
        // Alipay's loading view.
        Single.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> deliver(result, listener));
    }

    private void deliver(Map<String, String> result, AlipayResultListener listener) {
        // A missing resultStatus is null and counts as a failure.
        String status = result.get("resultStatus");
        if (STATUS_SUCCESS.equals(status)) {
            listener.onSuccess();
        } else {
            String memo = result.get("memo");
            // An empty or missing memo falls back to the status, which can itself be null.
            listener.onFailure(TextUtils.isEmpty(memo) ? status : memo);
        }
    }
}
