/*
 * Implementers write a single value; encodeByte writes one byte.
 */
package com.app.styleable;

/** Writes one value; encodeByte writes a byte. */
public interface Encoder {
    void encodeByte(byte value);
}
