// Stand-in for SafeDK's DetectTouchUtils: no touch tracking, the call passes through.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;

public class DetectTouchUtils {
    public static void activityOnTouch(String sdkPackage, MotionEvent event) {
    }
}
