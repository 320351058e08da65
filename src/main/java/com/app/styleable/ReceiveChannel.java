/*
 * Declares the receiving side of a channel: cancel it, iterate it, poll it without a continuation,
 * or receive through one.
 */
package com.app.styleable;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

public interface ReceiveChannel<E> {
    void cancel(CancellationException cancellationException);

    ChannelIterator<E> iterator();

    Object poll();

    Object receive(Continuation<? super E> continuation);

    Object receiveCatching(Continuation<? super ChannelResult<? extends E>> continuation);
}
