package com.zalvania.winecomment.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalvania.winecomment.dialog.LoadingDialogs;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

/**
 * Shows a LoadingDialogs while the Single runs and hides it when it ends. The dialog is shown and
 * hidden on the main thread, whichever thread subscribes, so the request can stay on io.
 */
public class LoadingTransformer<T> implements SingleTransformer<T, T> {
    private final Context context;
    /**
     * Lets show and hide run on the main thread when the Single subscribes or ends on io.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * There is one field per transformer, and it is read and written only from the main-thread
     * posts.
     */
    private LoadingDialogs dialog;

    public LoadingTransformer(Context context) {
        this.context = context;
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        // Both posts go to the same main queue in order, so hide always runs after its show.
        return upstream
                .doOnSubscribe(disposable -> mainHandler.post(this::show))
                .doFinally(() -> mainHandler.post(this::hide));
    }

    private void show() {
        dialog = new LoadingDialogs(context);
        dialog.show();
    }

    private void hide() {
        // Dismisses only a dialog that is still showing. The field is cleared either way, so the
        // next show starts fresh.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
