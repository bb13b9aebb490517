package com.zalvania.winecomment.common;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * AutoDispose converters that dispose a subscription when its owner reaches the given event.
 */
public final class AutoDisposableUtils {
    private AutoDisposableUtils() {
    }

    public static <T> AutoDisposeConverter<T> bindLifecycle(LifecycleOwner owner, Lifecycle.Event event) {
        // If the owner has already passed the event, AutoDispose treats the lifecycle as ended
        // instead of letting the subscription run.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, event));
    }
}
