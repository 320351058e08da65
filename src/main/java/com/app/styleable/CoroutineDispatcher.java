package com.app.styleable;

/** Decides on which thread a coroutine's blocks run. */
public abstract class CoroutineDispatcher {
    public abstract void dispatch(CoroutineContext context, Runnable block);
}
