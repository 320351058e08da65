/*
 * Holds the latest lifecycle event so that bound Rx chains can end on it.
 */
package com.app.styleable;

import android.app.Service;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Service base that lets Rx chains end with the service: bindUntilEvent(DESTROY) disposes them
 * in onDestroy (and at once when subscribed after it).
 */
public abstract class BaseLifecycleService extends Service {
    public final BehaviorSubject<ServiceEvent> lifecycleSubject = BehaviorSubject.create();

    public <V> ObservableResult<V> bindUntilEvent(ServiceEvent event) {
        // BehaviorSubject replays its last value, so a chain bound after DESTROY sees it at once.
        return new ObservableResult<>(lifecycleSubject.filter(e -> e == event));
    }

    @Override
    public void onDestroy() {
        // Emitted before super.onDestroy so that chains end first.
        lifecycleSubject.onNext(ServiceEvent.DESTROY);
        super.onDestroy();
    }
}
