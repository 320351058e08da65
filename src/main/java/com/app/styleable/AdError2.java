package com.app.styleable;

import com.vungle.ads.internal.protos.Sdk$SDKError;

/**
 * An ad error. Only the message is kept; the last two arguments are the default-argument mask
 * and marker of the generated constructor.
 */
public class AdError2 extends Exception {
    public AdError2(Integer code, Sdk$SDKError.Reason reason, String message, String placementId,
                    String creativeId, String eventId, int mask, ConstructorMarker marker) {
        super(message);
    }
}
