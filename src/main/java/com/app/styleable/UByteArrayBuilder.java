package com.app.styleable;

import java.util.Arrays;

/** Collects read elements after the given ones; o0o0000o000o00o appends one. */
public final class UByteArrayBuilder {
    public byte[] buffer;
    public int position;

    public UByteArrayBuilder(byte[] bufferWithData, Object marker) {
        buffer = bufferWithData;
        position = bufferWithData.length;
    }

    public void o0o0000o000o00o(byte c) {
        if (position == buffer.length) {
            buffer = Arrays.copyOf(buffer, Math.max(10, buffer.length * 2));
        }
        buffer[position++] = c;
    }
}
