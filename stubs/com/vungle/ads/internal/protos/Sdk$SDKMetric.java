// Stand-in for the Vungle SDK (not served here): the metric message, holding the metric type enum.
package com.vungle.ads.internal.protos;

public final class Sdk$SDKMetric {
    public enum SDKMetricType {
    }
}
