package com.zalvania.winecomment.common;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: every posted event reaches the flowables of its class subscribed at that
 * moment.
 */
public final class RxBus {
    /**
     * Serialized, so post may be called from several threads without breaking onNext's rules.
     */
    private static final Subject<Object> BUS = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static void post(Object event) {
        BUS.onNext(event);
    }

    public static <T> Flowable<T> flowable(Class<T> eventClass) {
        // Events posted with no subscriber are lost. BUFFER keeps events for a slow subscriber
        // without bound.
        return BUS.ofType(eventClass).toFlowable(BackpressureStrategy.BUFFER);
    }
}
