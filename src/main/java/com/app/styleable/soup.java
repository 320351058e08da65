/*
 * Identity pass-through: every string, null included, comes back unchanged.
 */
package com.app.styleable;

/**
 * The constants' text source: decode hands its argument back.
 */
public class soup {

    public static String decode(String s) {
        return s;
    }
}
