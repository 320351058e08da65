/*
 * Its only constructor is private, so code outside the class cannot create instances.
 */
package com.app.styleable;

/**
 * Marks a generated default-argument constructor; never instantiated.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
