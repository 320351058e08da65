package com.app.styleable;

import com.vungle.ads.ooooooo;

/**
 * The events of one ad; AdEventListener redeclares them.
 */
public interface BaseAdEventListener {
    void onAdClicked(ooooooo ad);

    void onAdEnd(ooooooo ad);

    void onAdFailedToLoad(ooooooo ad, AdError2 error);

    void onAdFailedToPlay(ooooooo ad, AdError2 error);

    void onAdImpression(ooooooo ad);

    void onAdLeftApplication(ooooooo ad);

    void onAdLoaded(ooooooo ad);

    void onAdStart(ooooooo ad);
}
