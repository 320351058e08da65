/*
 * Mutable, serializable box around one public long that prints as its value.
 */
package com.app.styleable;

import java.io.Serializable;

/**
 * A holder class for long value.
 */
public final class LongHolder implements Serializable {
    public long element;

    @Override
    public String toString() {
        return String.valueOf(element);
    }
}
