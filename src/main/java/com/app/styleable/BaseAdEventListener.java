package com.app.styleable;

import com.vungle.ads.BaseAd;

/**
 * The events of one ad; AdEventListener redeclares them.
 */
public interface BaseAdEventListener {
    void onAdClicked(BaseAd ad);

    void onAdEnd(BaseAd ad);

    void onAdFailedToLoad(BaseAd ad, AdError2 error);

    void onAdFailedToPlay(BaseAd ad, AdError2 error);

    void onAdImpression(BaseAd ad);

    void onAdLeftApplication(BaseAd ad);

    void onAdLoaded(BaseAd ad);

    void onAdStart(BaseAd ad);
}
