package com.app.styleable;

/** The kinds of primitive values. */
public abstract class an extends k30 {
}
