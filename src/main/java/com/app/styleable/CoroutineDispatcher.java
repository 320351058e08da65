/*
 * Subclasses implement dispatch to run each block on the threads they choose.
 */
package com.app.styleable;

import kotlin.coroutines.CoroutineContext;

/** Decides on which thread a coroutine's blocks run. */
public abstract class CoroutineDispatcher {
    public abstract void dispatch(CoroutineContext context, Runnable block);
}
