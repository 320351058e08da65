// Stand-in for AppLovin's embedded media library (not served here): a track output, under the name the code imports.
package com.applovin.impl;

public interface yo {
    int a(k5 input, int length, boolean allowEndOfInput, int sampleDataPart);

    void a(fh data, int length, int sampleDataPart);
}
