/*
 * Wraps a stream and records the IOException of the latest failed read before rethrowing it, so a
 * caller can check getException after a decode that swallowed the error. release clears the stored
 * error, and obtain always makes a new wrapper.
 */
package com.app.styleable;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps the IOException a read throws, since BitmapFactory swallows it; the decoder asks for it
 * afterwards.
 */
public class DecodeState extends FilterInputStream {
    public IOException exception;

    public DecodeState(InputStream in) {
        super(in);
    }

    public static DecodeState obtain(InputStream in) {
        return new DecodeState(in);
    }

    @Override
    public int read() throws IOException {
        try {
            return super.read();
        } catch (IOException e) {
            // Only reads record errors: read(byte[]) reaches the three-argument override, but a
            // failing skip or available call is not kept.
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            return super.read(buffer, offset, length);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    public IOException getException() {
        return exception;
    }

    public void release() {
        exception = null;
    }
}
