package com.app.styleable;

/** The kinds of primitive values. */
public abstract class PrimitiveKind extends SerialKind {
}
