package com.app.styleable;

/** How values of type T are written. */
public interface p30<T> {
}
