package com.app.styleable;

/** Kotlin's unsigned byte, held in a byte; o0ooo00000000000 is its companion. */
public final class UByte {
    public static final UByte o0ooo00000000000 = new UByte();

    // Wraps a byte as an unsigned byte: the bits stay as they are.
    public static byte ooooooo(byte data) {
        return data;
    }
}
