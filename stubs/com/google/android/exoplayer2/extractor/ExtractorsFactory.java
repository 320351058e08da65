package com.google.android.exoplayer2.extractor;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/** Stand-in for ExoPlayer's ExtractorsFactory: makes the extractors to try on a stream. */
public interface ExtractorsFactory {
    Extractor[] createExtractors();

    /**
     * Abstract here, so every implementation must write it; in ExoPlayer it is a default method
     * that calls createExtractors().
     */
    Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders);
}
