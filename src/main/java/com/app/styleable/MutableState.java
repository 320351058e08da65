package com.app.styleable;

/** A state holder whose value can be changed. */
public interface MutableState<T> {
}
