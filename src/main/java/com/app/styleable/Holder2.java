/*
 * Declares an empty abstract generic class with no members of its own.
 */
package com.app.styleable;

public abstract class Holder2<T> {
}
