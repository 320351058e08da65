/*
 * Lets a type description report its SerialKind.
 */
package com.app.styleable;

/** Describes a serializable type; getKind tells which kind it is. */
public interface SerialDescriptor {
    SerialKind getKind();
}
