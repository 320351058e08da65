/*
 * Lets a consumer drop incoming bytes: skip discards byteCount of them and may throw IOException.
 */
package com.app.styleable;

import java.io.IOException;

/** The incoming bytes of a connection. */
public interface ByteSource {
    void skip(long byteCount) throws IOException;
}
