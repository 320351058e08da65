// Stand-in for Google Mobile Ads (not served here): an error code with its message.
package com.google.android.gms.ads;

public class AdError {
    public final int code;
    /**
     * No getMessage() here; the SDK's AdError reads its message through it.
     */
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }
}
