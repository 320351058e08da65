/*
 * Holds one decoded value, set once at construction and never changed.
 */
package com.app.styleable;

/** A decoded resource. */
public class Resource<Z> {
    public final Z value;

    public Resource(Z value) {
        this.value = value;
    }
}
