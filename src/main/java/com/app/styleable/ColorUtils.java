/*
 * Pass-throughs to Context: checkSelfPermission and getColor(int) need API 23 or later, and the
 * permission check returns PERMISSION_GRANTED or PERMISSION_DENIED.
 */
package com.app.styleable;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Resource and permission look-ups on a context.
 */
public class ColorUtils {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
