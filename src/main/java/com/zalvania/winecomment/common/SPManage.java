/*
 * Reads and writes three launch flags in one private SharedPreferences file. getInstance builds a
 * new wrapper on each call, but every wrapper opens the same named file, so they all see the same
 * values.
 */
package com.zalvania.winecomment.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The launch flags: whether the privacy dialog and the first activation are still due (both true
 * until cleared), and the retention day counted since activation.
 */
public final class SPManage {
    private static final String SP_NAME = "winecomment_sp";
    private static final String KEY_FIRST_PRIVACY = "first_privacy";
    private static final String KEY_FIRST_ACTIVATION = "first_activation";
    private static final String KEY_ACTIVATION_DAY = "activation_day";

    private final SharedPreferences sp;

    private SPManage(Context context) {
        // Uses the application context, so a wrapper created from an activity does not hold on to
        // that activity.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SPManage getInstance(Context context) {
        return new SPManage(context);
    }

    public boolean getFirstPrivacy() {
        // Defaults to true, so on a fresh install the privacy dialog counts as still due until
        // false is stored.
        return sp.getBoolean(KEY_FIRST_PRIVACY, true);
    }

    public void setFirstPrivacy(boolean firstPrivacy) {
        // apply saves to disk in the background, but later reads see the new value at once.
        sp.edit().putBoolean(KEY_FIRST_PRIVACY, firstPrivacy).apply();
    }

    public boolean getFirstActivation() {
        return sp.getBoolean(KEY_FIRST_ACTIVATION, true);
    }

    public void setFirstActivation(boolean firstActivation) {
        sp.edit().putBoolean(KEY_FIRST_ACTIVATION, firstActivation).apply();
    }

    public int getActivationDay() {
        // Zero until setActivationDay stores a value.
        return sp.getInt(KEY_ACTIVATION_DAY, 0);
    }

    public void setActivationDay(int activationDay) {
        sp.edit().putInt(KEY_ACTIVATION_DAY, activationDay).apply();
    }
}
