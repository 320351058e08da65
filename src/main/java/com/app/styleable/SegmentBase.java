/*
 * Base of a back-linked chain of numbered segments. Subclasses set how many slots a segment has
 * and what a cancelled slot does.
 */
package com.app.styleable;

import kotlin.coroutines.CoroutineContext;

/** A segment of a linked list of slot arrays, numbered by id, linked to the one before it. */
public abstract class SegmentBase<S extends SegmentBase<S>> {
    public final long id;
    /**
     * Volatile, so a prev cleared by cleanPrev on one thread is seen by readers on other threads.
     */
    public volatile S prev;
    public int pointers;

    public SegmentBase(long id, S prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.pointers = pointers;
    }

    public abstract int getMaxSlots();

    public abstract void onSlotCancelled(int index, Throwable cause, CoroutineContext context);

    // Drops the link to the previous segment so it can be collected.
    public void cleanPrev() {
        prev = null;
    }
}
