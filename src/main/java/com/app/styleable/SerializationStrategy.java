package com.app.styleable;

/** How values of type T are written. */
public interface SerializationStrategy<T> {
}
