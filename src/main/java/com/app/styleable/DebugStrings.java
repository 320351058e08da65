/*
 * Labels objects in debug output with the simple class name and with the identity hash in hex,
 * which ignores any overridden hashCode.
 */
package com.app.styleable;

/** Names for objects in debug output. */
public final class DebugStrings {
    public static String getClassName(Object value) {
        return value.getClass().getSimpleName();
    }

    public static String hexAddressOf(Object value) {
        return Integer.toHexString(System.identityHashCode(value));
    }
}
