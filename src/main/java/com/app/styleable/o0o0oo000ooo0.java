package com.app.styleable;

/** Base of a function object taking arity arguments. */
public abstract class o0o0oo000ooo0 {
    public final int arity;

    public o0o0oo000ooo0(int arity) {
        this.arity = arity;
    }
}
