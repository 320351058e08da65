package com.app.styleable;

/** One header of a stream's request or response. */
public class HttpHeader {
}
