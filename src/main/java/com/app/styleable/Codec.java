/*
 * Writes a value of type T to a stream and reads one back through Kotlin continuation-style
 * methods, and supplies a default value.
 */
package com.app.styleable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Codec<T> {
    Object writeTo(T value, OutputStream output, Continuation<? super Unit> continuation) throws IOException;

    Object readFrom(InputStream input, Continuation<? super T> continuation) throws DecodeException;

    T getDefaultValue();
}
