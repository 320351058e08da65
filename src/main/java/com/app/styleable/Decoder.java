package com.app.styleable;

/** Reads one value; ooo00000 reads a byte. */
public interface Decoder {
    byte ooo00000();
}
