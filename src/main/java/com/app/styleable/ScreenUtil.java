/*
 * Returns the platform's status_bar_height dimension in pixels, or 0 when getIdentifier cannot
 * find it.
 */
package com.app.styleable;

import android.content.Context;

/**
 * Screen metrics.
 */
public class ScreenUtil {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
