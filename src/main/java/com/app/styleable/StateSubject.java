/*
 * A replay buffer guarded by the object's lock. tryEmit appends at the back and evicts from the
 * front, and getLastValue peeks at the newest value.
 */
package com.app.styleable;

import java.util.ArrayDeque;

/**
 * Holds the last {@code replay} emitted values. The only policy, DROP_OLDEST, makes room by
 * dropping the oldest one, so an emit never fails.
 */
public class StateSubject<T> {
    public final int replay;
    public final ArrayDeque<T> replayCache = new ArrayDeque<>();

    public StateSubject(int replay, int extraBufferCapacity, OverflowPolicy onBufferOverflow) {
        this.replay = replay;
    }

    /**
     * With replay 2, emitting a, b, c leaves b and c. getLastValue returns null before any emit. A
     * null value makes ArrayDeque throw NullPointerException.
     */
    public synchronized boolean tryEmit(T value) {
        if (replayCache.size() >= replay) {
            replayCache.pollFirst();
        }
        replayCache.addLast(value);
        return true;
    }

    public synchronized T getLastValue() {
        return replayCache.peekLast();
    }
}
