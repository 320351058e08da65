package com.app.styleable;

/** The value/error/completion side of an Emitter. */
public interface BaseEmitter<T> extends io.reactivex.rxjava3.core.Emitter<T> {
}
