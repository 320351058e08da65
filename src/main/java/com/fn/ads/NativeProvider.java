/*
 * Lazily created shared provider for native ads. Every readiness, cache and loading query returns
 * false, and pollCachedNative returns null. Loads fail through their callbacks before returning,
 * and shows disable the listener. cacheNative is the one method with an effect beyond the caller's
 * own callback: it destroys the ad it is given.
 */
package com.fn.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.app.styleable.AdLoadCallback;
import com.app.styleable.CachedNativeAd;
import com.app.styleable.NativeLoadCallback;
import com.app.styleable.ViewStateListener;

/**
 * Provider of the ad items of type 4. The ad network behind it is not available here, so every
 * load reports no fill, nothing is ever ready or cached, and a show shows nothing and says so.
 */
public class NativeProvider {
    public static NativeProvider instance;

    /**
     * The context is ignored. The first call creates the shared instance.
     */
    public static NativeProvider getInstance(Context context) {
        if (instance == null) {
            instance = new NativeProvider();
        }
        return instance;
    }

    public void loadNativeAd(String placementId, int count, boolean loadMode, boolean highPriority, NativeLoadCallback callback) {
        // onLoadStart and then onLoadFinished(false) both run before this returns. A caller that
        // shows progress on start sees it end at once.
        callback.onLoadStart();
        callback.onLoadFinished(false);
    }

    public boolean isNativeCached(String placementId) {
        return false;
    }

    public void showNativeAd(String placementId, ViewStateListener listener) {
        listener.setEnabled(false);
    }

    public boolean isNativeLoading(String placementId) {
        return false;
    }

    public void showNativeBanner(String placementId, ViewStateListener listener) {
        listener.setEnabled(false);
    }

    public void loadNativeInterstitialAd(String placementId, Activity activity, AdLoadCallback callback) {
        callback.onResult(false);
    }

    public void loadNativeRewardedAd(String placementId, Activity activity, AdLoadCallback callback) {
        callback.onResult(false);
    }

    public boolean isNativeLoaded(String placementId) {
        return false;
    }

    public void loadNativeBannerAd(Activity activity, String placementId, FrameLayout container, AdLoadCallback callback) {
        callback.onResult(false);
    }

    public void loadNativeAdWithCallback(String placementId, AdLoadCallback callback) {
        callback.onResult(false);
    }

    public boolean isNativeReady(String placementId) {
        return false;
    }

    public void renderNativeAd(String placementId, ViewStateListener listener) {
        listener.setEnabled(false);
    }

    public boolean hasNativeCache(String placementId) {
        return false;
    }

    public CachedNativeAd pollCachedNative(String placementId) {
        // Callers must handle null, since there is never a cached ad to take.
        return null;
    }

    // This provider never hands out ads, so one given back is not its own: it is released.
    public void cacheNative(String placementId, CachedNativeAd ad, int maxShowCount) {
        // After this call the ad must not be used again. A null ad throws NullPointerException
        // here.
        ad.getNativeAd().destroy();
    }
}
