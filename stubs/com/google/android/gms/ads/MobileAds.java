// Stand-in for Google Mobile Ads (not served here): initialization completes at once with no adapters.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Called at once on the caller's thread, before initialize returns; the SDK reports later,
        // asynchronously.
        listener.onInitializationComplete(new InitializationStatus(new HashMap<>()));
    }
}
