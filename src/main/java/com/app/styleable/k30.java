package com.app.styleable;

/** The kind of a serializable type; ooooooo.oo00oo is the enum kind. */
public abstract class k30 {
    public static final class ooooooo extends k30 {
        public static final ooooooo oo00oo = new ooooooo();
    }
}
