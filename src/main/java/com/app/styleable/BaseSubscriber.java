package com.app.styleable;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * Base of the app's Rx observers (LoadingSubscriber): an rxjava3 DisposableObserver.
 */
public abstract class BaseSubscriber<T> extends DisposableObserver<T> {
}
