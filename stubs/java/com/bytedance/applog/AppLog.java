// Small stand-in for the com.bytedance.applog analytics SDK, which no registry serves: it sends
// nothing anywhere, it logs each call under the tag "AppLog" so a run or test can see what was reported.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

/**
 * Analytics entry point: logs init settings and events.
 */
public final class AppLog {
    public static final String TAG = "AppLog";

    private AppLog() {
    }

    public static void setEncryptAndCompress(boolean enable) {
        Log.i(TAG, "encryptAndCompress=" + enable);
    }

    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "init " + context.getPackageName() + ": " + config);
    }

    public static void onEventV3(String event) {
        Log.i(TAG, "event " + event);
    }
}
