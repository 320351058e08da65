/*
 * loadAd asks AdSdk to fill this view for the banner placement. show makes the view visible before
 * loading, reload loads without touching visibility, and hide only hides.
 */
package com.app.styleable;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.core.gamecore.AdSdk;

/**
 * A banner slot. AdSdk puts the banner of the placement into it, or leaves it empty when no
 * network fills. show and reload go through showAd and loadAd, so subclasses can gate them.
 */
public class BannerAd extends FrameLayout {
    public BannerAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
        // The context is cast to Activity, so the view must be inflated with an activity context
        // or this throws ClassCastException.
        AdSdk.instance.showBannerAd((Activity) getContext(), AdCallbacks.BANNER, this);
    }

    public void showAd() {
        setVisibility(VISIBLE);
        loadAd();
    }

    public void show() {
        showAd();
    }

    public void reload() {
        loadAd();
    }

    public void hide() {
        setVisibility(GONE);
    }
}
