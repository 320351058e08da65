// Stand-in for SafeDK's BrandSafetyUtils: no ad-click detection, the call passes through.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String sdkPackage) {
    }
}
