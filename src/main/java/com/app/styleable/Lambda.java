package com.app.styleable;

/** Base of a function object taking arity arguments. */
public abstract class Lambda {
    public final int arity;

    public Lambda(int arity) {
        this.arity = arity;
    }
}
