package com.app.styleable;

/** Writes one value; oo00oo0ooo0ooo0o writes a byte. */
public interface Encoder {
    void oo00oo0ooo0ooo0o(byte value);
}
