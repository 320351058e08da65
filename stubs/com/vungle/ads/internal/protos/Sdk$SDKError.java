// Stand-in for the Vungle SDK (not served here): the error message, holding the error reason enum under the name the code imports.
package com.vungle.ads.internal.protos;

public final class Sdk$SDKError {
    public enum ooooooo {
        API_REQUEST_ERROR
    }
}
