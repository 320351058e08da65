package com.app.styleable;

/** The rest of a suspended call, resumed with a value of type T. */
public interface Continuation<T> {
}
