/*
 * Lazily created shared provider: every query answers false. Every request answers at once with a
 * failure: loads call their callback with false, and shows disable the given listener.
 */
package com.fn.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.app.styleable.AdLoadCallback;
import com.app.styleable.ViewStateListener;

/**
 * Provider of the ad items of type 1. The ad network behind it is not available here, so every
 * load reports no fill, nothing is ever ready, and a show shows nothing and says so.
 */
public class BannerProvider {
    public static BannerProvider instance;

    /**
     * The context is ignored. The first call creates the shared instance and later calls return
     * it.
     */
    public static BannerProvider getInstance(Context context) {
        if (instance == null) {
            instance = new BannerProvider();
        }
        return instance;
    }

    public boolean isBannerReady(String placementId) {
        return false;
    }

    public void showBanner(String placementId, ViewStateListener listener) {
        // Disabling the listener is how the caller learns nothing was shown. It happens
        // synchronously, inside this call.
        listener.setEnabled(false);
    }

    public boolean isBannerCached(String placementId) {
        return false;
    }

    public void presentBanner(String placementId, ViewStateListener listener) {
        listener.setEnabled(false);
    }

    public void preloadBanner(String placementId, AdLoadCallback callback) {
        // The callback runs before this method returns, so callers must be ready to handle a
        // result during the call itself.
        callback.onResult(false);
    }

    public void loadRewardedAd(String placementId, AdLoadCallback callback) {
        callback.onResult(false);
    }

    public boolean tryShowBanner(FrameLayout container) {
        return false;
    }

    public void loadBannerAd(Activity activity, String placementId, FrameLayout container, AdLoadCallback callback) {
        callback.onResult(false);
    }
}
