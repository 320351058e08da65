/*
 * BufferedInputStream whose mark limit can be pinned to its current buffer size. After
 * resetMarkLimit, reset works only while the bytes read since mark fit in the buffer. The pool
 * argument is not kept.
 */
package com.app.styleable;

import java.io.BufferedInputStream;
import java.io.InputStream;

/** A buffered stream for decoding: the whole buffer can be kept for a reset after the bounds are read. */
public class RecyclableInputStream extends BufferedInputStream {
    public RecyclableInputStream(InputStream in, ByteArrayPool byteArrayPool) {
        super(in);
    }

    public synchronized void resetMarkLimit() {
        marklimit = buf.length;
    }

    // The buffer is this stream's own, so there is nothing to hand back to a pool.
    public void release() {
    }
}
