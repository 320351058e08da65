package com.app.styleable;

/** An element received from a channel, or the reason there is none. */
public interface ChannelResult<T> {
}
