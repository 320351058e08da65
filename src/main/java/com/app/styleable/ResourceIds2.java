/*
 * Holds fifteen named int constants in one final class with no methods or state.
 */
package com.app.styleable;

public final class ResourceIds2 {
    /**
     * Each value is a compile-time constant, so javac copies it into every class that reads it;
     * changing one needs those classes recompiled.
     */
    public static final int dimenA = 2131165245;
    public static final int dimenB = 2131165206;
    public static final int dimenC = 2131166294;
    public static final int dimenD = 2131165225;
    public static final int dimenE = 2131166295;
    public static final int dimenF = 2131165207;
    public static final int dimenG = 2131165243;
    public static final int dimenH = 2131165193;
    public static final int dimenI = 2131165238;
    public static final int dimenJ = 2131165244;
    public static final int dimenK = 2131165239;
    public static final int dimenL = 2131166297;
    public static final int dimenM = 2131166298;
    public static final int dimenN = 2131165194;
    public static final int dimenO = 2131165226;
}
