/*
 * Sets a view's transition visibility. On API 28 it defers to the superclass; on other levels it
 * calls View directly until that call fails once.
 */
package com.app.styleable;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(23)
public class VisibilityImpl extends ViewVisibilityHelper {
    /**
     * Static, so one NoSuchMethodError turns off the direct call for every instance for the rest
     * of the process.
     */
    public static boolean transitionVisibilityEnabled = true;
    @SuppressLint("NewApi")
    @Override
    public void setTransitionVisibility(@NonNull View view, int visibility) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            super.setTransitionVisibility(view, visibility);
        } else if (transitionVisibilityEnabled) {
            try {
                view.setTransitionVisibility(visibility);
            } catch (NoSuchMethodError e) {
                // The method is missing on this build, so stop calling it to avoid throwing again
                transitionVisibilityEnabled = false;
            }
        }
    }
}
