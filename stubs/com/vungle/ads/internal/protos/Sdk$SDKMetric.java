// Stand-in for the Vungle SDK (not served here): the metric message, holding the metric type enum under the name the code imports.
package com.vungle.ads.internal.protos;

public final class Sdk$SDKMetric {
    public enum ooooooo {
    }
}
