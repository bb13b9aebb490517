package com.zalvania.winecomment.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDisposeConverter;
import com.zalvania.winecomment.common.AutoDisposableUtils;

/**
 * The app's activities: AppCompat, with subscriptions bound to their lifetime.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Disposes the subscription when this activity is destroyed.
     */
    protected <T> AutoDisposeConverter<T> untilDestroyScope() {
        // Bound to ON_DESTROY, so a subscription made in onResume stays alive through pause and
        // stop.
        return AutoDisposableUtils.bindLifecycle(this, Lifecycle.Event.ON_DESTROY);
    }
}
