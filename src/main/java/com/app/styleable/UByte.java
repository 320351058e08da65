/*
 * Returns the given byte unchanged. Companion is one shared instance with no state.
 */
package com.app.styleable;

/** Kotlin's unsigned byte, held in a byte. */
public final class UByte {
    public static final UByte Companion = new UByte();

    // Wraps a byte as an unsigned byte: the bits stay as they are.
    public static byte fromByte(byte data) {
        return data;
    }
}
