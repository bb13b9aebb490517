/*
 * Shows a custom short toast from any thread. show checks the current looper: on the main thread
 * it shows the toast at once, and otherwise it posts to a main-thread Handler. showNow inflates
 * toast_black with the application context and shows it centred.
 */
package com.zalvania.winecomment.util;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.zalvania.winecomment.App;
import com.zalvania.winecomment.databinding.ToastBlackBinding;

/**
 * Short toasts in the toast_black layout; callable from any thread, shown on the main one.
 */
public final class Toaster {
    /**
     * Created once when the class loads; it posts work to the main looper.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Toaster() {
    }

    public static void show(CharSequence message) {
        // On the main thread the toast shows immediately, not after work already queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(message);
        } else {
            MAIN.post(() -> showNow(message));
        }
    }

    private static void showNow(CharSequence message) {
        // Using the application context keeps the toast from holding on to any activity.
        ToastBlackBinding binding = ToastBlackBinding.inflate(LayoutInflater.from(App.getAppContext()));
        binding.toastMessage.setText(message);
        Toast toast = new Toast(App.getAppContext());
        toast.setView(binding.getRoot());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
