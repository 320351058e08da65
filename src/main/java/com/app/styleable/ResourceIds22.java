/*
 * Three int constants, which javac inlines into each class reading them.
 */
package com.app.styleable;

/** Resource ids. */
public final class ResourceIds22 {
    public static final int valueA = 2131362874;
    public static final int valueB = 2131362213;
    public static final int valueC = 2131362724;
}
