/*
 * SDK error raised when a config request fails because the network is unreachable, reported with
 * code 10033 as an API request error.
 */
package com.app.styleable;

import com.vungle.ads.VungleError;
import com.vungle.ads.internal.protos.Sdk$SDKError;

public final class ConfigNetworkUnreachableError extends VungleError {
    public ConfigNetworkUnreachableError() {
        super(Integer.valueOf(10033), Sdk$SDKError.Reason.API_REQUEST_ERROR, "Config: Network Unreachable", null, null, null, 56, null);
    }
}
