/*
 * Immutable holder of a context and an audio uri; getUri hands the uri to whatever loader reads
 * the embedded cover.
 */
package com.app.styleable;

import android.content.Context;

/**
 * Image model for the cover embedded in an audio file (its uri); MediaGlideModule registers its
 * loader.
 */
public class AudioCoverFetcher {
    public final Context context;
    public final String uri;

    public AudioCoverFetcher(Context context, String uri) {
        this.context = context;
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
