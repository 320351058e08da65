/*
 * Base for a metric that pairs a fixed SDKMetricType, set once in the constructor, with a value
 * each subclass supplies through getValue and an optional meta string that stays null until
 * setMeta.
 */
package com.app.styleable;

import com.vungle.ads.internal.protos.Sdk$SDKMetric;

public abstract class SdkMetric {
    private String meta;
    private final Sdk$SDKMetric.SDKMetricType metricType;

    public abstract long getValue();

    public SdkMetric(Sdk$SDKMetric.SDKMetricType metricType) {
        this.metricType = metricType;
    }

    public final String getMeta() {
        return this.meta;
    }

    public final Sdk$SDKMetric.SDKMetricType getMetricType() {
        return this.metricType;
    }

    public final void setMeta(String str) {
        this.meta = str;
    }
}
