package com.zalvania.winecomment;

import android.app.Application;
import android.content.Context;

import com.zalvania.winecomment.net.ErrorConsumer;

import io.paperdb.Paper;
import io.reactivex.plugins.RxJavaPlugins;
import timber.log.Timber;

/**
 * The application: sets up Paper and Timber, and hands RxJava's undelivered errors (such as those
 * of a subscribe without an error handler) to ErrorConsumer.
 */
public class App extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set at the start of onCreate, so getAppContext returns null before this runs.
        appContext = getApplicationContext();
        // Paper has to be initialised before ReactiveUser or RxPaperBook opens a book.
        Paper.init(this);
        Timber.plant(new Timber.DebugTree());
        // Without a handler, RxJava throws undeliverable errors to the thread's uncaught handler;
        // ErrorConsumer gets null as its first argument.
        RxJavaPlugins.setErrorHandler(e -> ErrorConsumer.handlerError(null, e));
    }
}
