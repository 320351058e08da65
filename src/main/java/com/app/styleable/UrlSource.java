/*
 * Wraps Observable.just so a single value starts an RxJava chain.
 */
package com.app.styleable;

import io.reactivex.rxjava3.core.Observable;

/**
 * Starts an Rx chain from one value.
 */
public class UrlSource {

    public static <T> Observable<T> just(T item) {
        return Observable.just(item);
    }
}
