/*
 * Callbacks for rewarded-ad load success or failure, each keyed by a token.
 */
package com.fn.ads;

public interface RewardListener {
    void onLoadSuccess(String token);

    void onLoadFailed(String token);
}
