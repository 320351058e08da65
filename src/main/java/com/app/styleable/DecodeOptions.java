package com.app.styleable;

/** Options of one decode. */
public class DecodeOptions {
}
