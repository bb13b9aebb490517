/*
 * Turns a failure from an RxJava network call into feedback for the user. Server error codes
 * carried by ApiException, HTTP errors from Retrofit and socket failures each get a toast. A 401
 * in either form clears the stored user and restarts the app at the quick-login screen in a fresh
 * task. Every throwable is logged with Timber afterwards, including those that get no toast.
 */
package com.zalvania.winecomment.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalvania.winecomment.App;
import com.zalvania.winecomment.common.ReactiveUser;
import com.zalvania.winecomment.module.launcher.QuickLoginActivity;
import com.zalvania.winecomment.util.Toaster;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.net.SocketException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import timber.log.Timber;

public class ErrorConsumer {
    private static final String TAG = "ErrorConsumer";

    /**
     * A null context falls back to the application context, so the login Intent carries
     * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a non-activity
     * context; CLEAR_TASK drops the existing back stack.
     */
    public static void handlerError(Context context, Throwable throwable) {
        if (context == null) {
            context = App.getAppContext();
        }
        // RxJava wraps errors from subscriptions without an error callback in this exception;
        // unwrapping lets the checks below see the real cause.
        if (throwable instanceof OnErrorNotImplementedException) {
            throwable = throwable.getCause();
        }
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            switch (apiException.responseMessage.getMessagE_CODE()) {
                // Code "232" shows nothing and is only logged.
                case "232":
                    break;
                case "401":
                    Toaster.show("登录失效，请重新登录");
                    ReactiveUser.delete();
                    Intent intent = new Intent(context, QuickLoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    break;
                default:
                    // Falls back to a generic message when the server text is null or empty.
                    String message = apiException.responseMessage.getMessagE_TEXT();
                    if (TextUtils.isEmpty(message)) {
                        message = "有点问题";
                    }
                    Toaster.show(message);
            }
        } else if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            if (httpException.code() == 401) {
                Toaster.show("登录失效，请重新登录");
                ReactiveUser.delete();
                Intent intent = new Intent(context, QuickLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            } else {
                Toaster.show(throwable.getMessage());
            }
        } else if (throwable instanceof SocketTimeoutException) {
            Toaster.show("连接超时");
        } else if (throwable instanceof SocketException) {
            Toaster.show("连接失败");
        }
        Timber.w(throwable);
    }
}
