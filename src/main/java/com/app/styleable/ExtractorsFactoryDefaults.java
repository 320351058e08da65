/*
 * Ignores the uri and the response headers and returns the factory's no-argument extractors, so
 * every input gets the same extractor set.
 */
package com.app.styleable;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

/** ExtractorsFactory's default for a URI and response headers: the factory's plain extractors. */
public final class ExtractorsFactoryDefaults {
    public static Extractor[] createExtractors(ExtractorsFactory factory, Uri uri, Map responseHeaders) {
        return factory.createExtractors();
    }
}
