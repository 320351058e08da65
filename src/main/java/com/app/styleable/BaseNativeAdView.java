/*
 * loadNativeAd registers loadListener, shows whatever is cached now, and asks AdSdk to load the
 * native placement. When a load for that token succeeds, the listener runs refreshNativeAd again.
 * refreshNativeAd swaps ads through getNativeMap and giveBackShownAd, so this view holds at most
 * one ad in shownAd. onDetachedFromWindow unregisters the listener, so later loads no longer reach
 * this view.
 */
package com.app.styleable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.core.gamecore.AdSdk;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * A native ad slot. It shows a cached native ad of the placement if there is one, loads more,
 * and shows one when a load brings ads. It stays hidden while there is none.
 */
public class BaseNativeAdView extends FrameLayout {
    public boolean adVisible;
    public CachedNativeAd shownAd;

    public DownloadListener loadListener = new DownloadListener() {
        @Override
        public void onStringResult(String token, boolean loaded) {
            // Results for other placements are ignored, and a failed load leaves the current ad in
            // place.
            if (loaded && AdCallbacks.NATIVE.equals(token)) {
                onNativeAdLoaded();
            }
        }
    };

    public BaseNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
        loadNativeAd();
    }

    public void loadNativeAd() {
        Analytics.register(loadListener);
        refreshNativeAd();
        AdSdk.instance.showSplashAd(AdCallbacks.NATIVE, 1, false);
    }

    public void onNativeAdLoaded() {
        refreshNativeAd();
    }

    /** Replaces the shown ad with the next cached one, or hides the slot when there is none. */
    public void refreshNativeAd() {
        CachedNativeAd ad = getNativeMap();
        if (ad == null) {
            hideNativeAd();
            return;
        }
        // The old ad is handed back before the new one is held, so the view never holds two at
        // once.
        giveBackShownAd();
        shownAd = ad;
        // Counts shows on the cached ad itself; this is the count behind the provider's rule of at
        // most two shows.
        ad.showCount++;
        NativeAdView adView = new NativeAdView(getContext());
        TextView headline = new TextView(getContext());
        headline.setText(ad.getNativeAd().getHeadline());
        adView.addView(headline);
        // Registering the headline lets the ad view track it as the ad's headline asset.
        adView.setHeadlineView(headline);
        adView.setNativeAd(ad.getNativeAd());
        // Old ad views are removed, so only one NativeAdView is ever a child.
        removeAllViews();
        addView(adView);
        setVisibility(VISIBLE);
        adVisible = true;
    }

    public CachedNativeAd getNativeMap() {
        return AdSdk.instance.getNextAdInfo(AdCallbacks.NATIVE);
    }

    public boolean hideNativeAd() {
        giveBackShownAd();
        removeAllViews();
        hideView();
        adVisible = false;
        // Always returns true.
        return true;
    }

    public void hideView() {
        setVisibility(GONE);
    }

    // The provider keeps the ad for another show while it is fresh and shown at most twice.
    public void giveBackShownAd() {
        if (shownAd != null) {
            AdSdk.instance.reportAdError(AdCallbacks.NATIVE, shownAd, 2);
            shownAd = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Analytics.unregister(loadListener);
        super.onDetachedFromWindow();
    }
}
