/*
 * Callbacks for banner load, show and close events, each keyed by a token.
 */
package com.fn.ads;

public interface BannerListener {
    void onLoadSuccess(String token);

    void onLoadFailed(String token);

    void onShowResult(String token, boolean success);

    void onAdClosed(String token);
}
