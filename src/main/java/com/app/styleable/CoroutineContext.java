package com.app.styleable;

/** The context a coroutine runs in. */
public interface CoroutineContext {
}
