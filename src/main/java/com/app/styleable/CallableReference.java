/*
 * NO_RECEIVER is one fixed object, created once when the class loads.
 */
package com.app.styleable;

/** Marks a callable reference that is bound to no receiver. */
public final class CallableReference {
    public static final Object NO_RECEIVER = new Object();
}
