package com.app.styleable;

import com.vungle.ads.ooooooo;

/**
 * Redeclares each callback for ooooooo ads; every event receives the ad that raised it.
 */
public interface AdEventListener extends BaseAdEventListener {
  @Override
  void onAdClicked(ooooooo ad);

  @Override
  void onAdEnd(ooooooo ad);

  @Override
  void onAdFailedToLoad(ooooooo ad, AdError2 error);

  @Override
  void onAdFailedToPlay(ooooooo ad, AdError2 error);

  @Override
  void onAdImpression(ooooooo ad);

  @Override
  void onAdLeftApplication(ooooooo ad);

  @Override
  void onAdLoaded(ooooooo ad);

  @Override
  void onAdStart(ooooooo ad);
}
