package com.zalvania.winecomment.util;

import timber.log.Timber;

/**
 * Log lines through Timber, under the app's tag unless one is given.
 */
public final class LogUtils {
    private static final String TAG = "winecomment";

    private LogUtils() {
    }

    public static void i(String msg) {
        // Timber.tag applies to the next log call only, so it is set on every call.
        Timber.tag(TAG).i(msg);
    }

    public static void e(String msg) {
        Timber.tag(TAG).e(msg);
    }

    /**
     * Logs under the given tag instead of TAG.
     */
    public static void e(String tag, String msg) {
        Timber.tag(tag).e(msg);
    }
}
