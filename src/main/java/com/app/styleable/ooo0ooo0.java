package com.app.styleable;

/** A function of one argument. */
public interface ooo0ooo0 {
    Object invoke(Object arg);
}
