/*
 * Implementers read a single value; decodeByte returns the next byte.
 */
package com.app.styleable;

/** Reads one value; decodeByte reads a byte. */
public interface Decoder {
    byte decodeByte();
}
