/*
 * Bundles a loaded native ad with its ad unit id and load time; the getters return the fields as
 * stored.
 */
package com.app.styleable;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A loaded native ad with its ad unit, load time and how often it has been shown.
 */
public class CachedNativeAd {
    public long loadTime;
    public String adUnitId;
    public NativeAd nativeAd;
    /**
     * showCount starts at zero and nothing in this class changes it; it is a public field.
     */
    public int showCount;

    public CachedNativeAd(long loadTime, String adUnitId, NativeAd nativeAd) {
        this.loadTime = loadTime;
        this.adUnitId = adUnitId;
        this.nativeAd = nativeAd;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public int getShowCount() {
        return showCount;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    /**
     * Returns the ad unit id under the placement name.
     */
    public String getPlacementId() {
        return adUnitId;
    }
}
