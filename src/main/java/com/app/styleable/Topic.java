/*
 * Immutable value holding a topic code with its taxonomy and model versions. Two topics are equal,
 * and hash alike, when all three fields match.
 */
package com.app.styleable;

public final class Topic {
    public final int topicCode;
    public final long taxonomyVersion;
    public final long modelVersion;

    /**
     * Arguments come in the order taxonomy version, model version, then topic code, which differs
     * from the field order.
     */
    public Topic(long taxonomyVersion, long modelVersion, int topicCode) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    public final int getTopicCode() {
        return this.topicCode;
    }

    public final long getModelVersion() {
        return this.modelVersion;
    }

    public final long getTaxonomyVersion() {
        return this.taxonomyVersion;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // A null or non-Topic argument fails this test and returns false.
        if (!(other instanceof Topic)) {
            return false;
        }

        return this.taxonomyVersion == ((Topic) other).taxonomyVersion
                && this.modelVersion == ((Topic) other).modelVersion
                && this.topicCode == ((Topic) other).topicCode;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiply-by-31 scheme. For taxonomy 1, model 2 and
        // code 3 it gives 1, then 31*1+2=33, then 33*31+3=1026.
        int result = Long.hashCode(this.taxonomyVersion);
        result = 31 * result + Long.hashCode(this.modelVersion);
        result = 31 * result + this.topicCode;
        return result;
    }

    @Override
    public String toString() {
        return "Topic { TaxonomyVersion=" + this.taxonomyVersion + ", ModelVersion=" + this.modelVersion + ", TopicCode=" + this.topicCode + " }";
    }
}
