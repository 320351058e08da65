/*
 * Applies takeUntil, so the upstream stops as soon as stopSignal emits any item. Downstream then
 * gets onComplete; an error from stopSignal ends the chain with that error instead.
 */
package com.app.styleable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

/**
 * Lifecycle transformer: the upstream is disposed (and the chain completes) once the stop
 * signal emits, e.g. the owner's DESTROY event.
 */
public class ObservableResult<T> implements ObservableTransformer<T, T> {
    public final Observable<?> stopSignal;

    public ObservableResult(Observable<?> stopSignal) {
        this.stopSignal = stopSignal;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.takeUntil(stopSignal);
    }
}
