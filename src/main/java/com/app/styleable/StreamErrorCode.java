package com.app.styleable;

/** Why a stream was reset. */
public class StreamErrorCode {
}
