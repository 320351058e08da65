package com.app.styleable;

/** The one value of a call that returns nothing. */
public final class Unit {
    public static final Unit INSTANCE = new Unit();
}
