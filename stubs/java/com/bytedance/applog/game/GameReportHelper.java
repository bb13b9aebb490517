// Small stand-in for the com.bytedance.applog game event helper, which no registry serves: it
// logs the purchase event under the tag "AppLog" instead of sending it.
package com.bytedance.applog.game;

import android.util.Log;

import com.bytedance.applog.AppLog;

/**
 * Predefined game events.
 */
public final class GameReportHelper {

    private GameReportHelper() {
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean isSuccess, int amount) {
        Log.i(AppLog.TAG, "event purchase type=" + type + ", name=" + name + ", id=" + id + ", num=" + num
                + ", channel=" + channel + ", currency=" + currency + ", success=" + isSuccess
                + ", amount=" + amount);
    }
}
