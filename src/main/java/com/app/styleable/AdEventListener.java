package com.app.styleable;

import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;

/**
 * Redeclares each callback for Vungle's BaseAd; every event receives the ad that raised it.
 */
public interface AdEventListener extends BaseAdEventListener {
  @Override
  void onAdClicked(BaseAd ad);

  @Override
  void onAdEnd(BaseAd ad);

  @Override
  void onAdFailedToLoad(BaseAd ad, VungleError error);

  @Override
  void onAdFailedToPlay(BaseAd ad, VungleError error);

  @Override
  void onAdImpression(BaseAd ad);

  @Override
  void onAdLeftApplication(BaseAd ad);

  @Override
  void onAdLoaded(BaseAd ad);

  @Override
  void onAdStart(BaseAd ad);
}
