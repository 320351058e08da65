/*
 * Callback reporting whether an interstitial show succeeded, keyed by a token.
 */
package com.fn.ads;

public interface InterstitialListener {
    void onShowResult(String token, boolean success);
}
