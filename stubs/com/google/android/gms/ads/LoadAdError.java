// Stand-in for Google Mobile Ads (not served here): the error a load reports.
package com.google.android.gms.ads;

/**
 * The SDK keeps ERROR_CODE_NO_FILL on AdRequest; here it lives on LoadAdError.
 */
public class LoadAdError extends AdError {
    // The SDK's code for a request that succeeded but got no ad.
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Every load of the stand-ins ends this way. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.");
    }
}
