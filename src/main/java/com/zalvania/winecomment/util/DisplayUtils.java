package com.zalvania.winecomment.util;

import android.content.Context;

/**
 * Converts density-independent pixels for the screen at hand.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to nearest: 10 dp at density 2.75 is 27.5, giving 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
