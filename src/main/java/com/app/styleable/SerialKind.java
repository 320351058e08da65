/*
 * Kinds are objects; compare a kind with ENUM.INSTANCE to detect enums.
 */
package com.app.styleable;

/** The kind of a serializable type; ENUM.INSTANCE is the enum kind. */
public abstract class SerialKind {
    public static final class ENUM extends SerialKind {
        public static final ENUM INSTANCE = new ENUM();
    }
}
