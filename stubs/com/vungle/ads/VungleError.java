// Stand-in for the Vungle SDK (not served here): its error type. Only the message is kept; the last two
// arguments are the default-argument mask and marker of the generated constructor.
package com.vungle.ads;

import com.vungle.ads.internal.protos.Sdk$SDKError;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class VungleError extends Exception {
    public VungleError(Integer code, Sdk$SDKError.Reason reason, String message, String placementId,
                       String creativeId, String eventId, int mask, DefaultConstructorMarker marker) {
        super(message);
    }
}
