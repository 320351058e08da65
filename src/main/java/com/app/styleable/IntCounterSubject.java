package com.app.styleable;

/**
 * A state subject holding an integer that can be increased or decreased through a
 * synchronized method call.
 */
public final class IntCounterSubject extends StateSubject<Integer> implements MutableState<Integer> {
    public IntCounterSubject(int initialValue) {
        // Keeps only the latest value, dropping the oldest when it is full.
        super(1, Integer.MAX_VALUE, OverflowPolicy.DROP_OLDEST);
        tryEmit(initialValue);
    }
    /**
     * Atomically adds the given value to the current value.
     *
     * @param newValue the value to be added
     * @return `true` if addition was successful; `false` otherwise.
     */
    public final boolean addValue(int newValue) {
        // Read and emit happen under one lock so concurrent adds are not lost. 5 plus -2 emits 3;
        // Integer.MAX_VALUE plus 1 wraps to MIN_VALUE.
        synchronized(this) {
            return tryEmit(((Number)getLastValue()).intValue() + newValue);
        }
    }
}
