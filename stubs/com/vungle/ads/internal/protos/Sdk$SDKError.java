// Stand-in for the Vungle SDK (not served here): the error message, holding the error reason enum.
package com.vungle.ads.internal.protos;

public final class Sdk$SDKError {
    public enum Reason {
        API_REQUEST_ERROR
    }
}
