/*
 * AdListener that logs each banner's load outcome under one tag together with its unit id.
 * Subclasses override these methods to react and can call super to keep the logging.
 */
package com.app.styleable;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Logs the load result of a banner; subclasses act on it.
 */
public class BannerAdListener extends AdListener {
    public String adUnitId;

    public BannerAdListener(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("jsdkad", "banner " + adUnitId + " failed: " + error.getCode());
    }

    @Override
    public void onAdLoaded() {
        Log.d("jsdkad", "banner " + adUnitId + " loaded");
    }
}
