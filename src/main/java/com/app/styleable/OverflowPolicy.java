/*
 * DROP_OLDEST, its only constant, makes room by discarding the oldest value.
 */
package com.app.styleable;

/** What a full StateSubject does with a new value. */
public enum OverflowPolicy {
    DROP_OLDEST
}
