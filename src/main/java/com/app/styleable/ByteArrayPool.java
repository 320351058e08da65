package com.app.styleable;

/** Pool of the byte buffers that decoding streams read into. */
public class ByteArrayPool {
}
