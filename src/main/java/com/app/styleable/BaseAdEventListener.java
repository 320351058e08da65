/*
 * Callback set for one ad's life: load, start, impression, click and end, with separate failures
 * for loading and playing.
 */
package com.app.styleable;

import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;

/**
 * The events of one ad; AdEventListener redeclares them.
 */
public interface BaseAdEventListener {
    void onAdClicked(BaseAd ad);

    void onAdEnd(BaseAd ad);

    void onAdFailedToLoad(BaseAd ad, VungleError error);

    void onAdFailedToPlay(BaseAd ad, VungleError error);

    void onAdImpression(BaseAd ad);

    void onAdLeftApplication(BaseAd ad);

    void onAdLoaded(BaseAd ad);

    void onAdStart(BaseAd ad);
}
