package com.app.styleable;

/** Iterates the elements of a ReceiveChannel. */
public interface ChannelIterator<E> {
}
