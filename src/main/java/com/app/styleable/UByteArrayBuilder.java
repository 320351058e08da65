/*
 * Grows a byte array one element at a time. The given bytes already count as written.
 */
package com.app.styleable;

import java.util.Arrays;

/** Collects read elements after the given ones; append adds one. */
public final class UByteArrayBuilder {
    public byte[] buffer;
    public int position;

    public UByteArrayBuilder(byte[] bufferWithData, Object marker) {
        buffer = bufferWithData;
        position = bufferWithData.length;
    }

    public void append(byte c) {
        // A full buffer doubles, with at least 10 slots. For example, an empty start grows to 10
        // and a 10-byte one to 20.
        if (position == buffer.length) {
            buffer = Arrays.copyOf(buffer, Math.max(10, buffer.length * 2));
        }
        buffer[position++] = c;
    }
}
