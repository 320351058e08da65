package com.google.android.exoplayer2.upstream.cache;

/** Stand-in for ExoPlayer's Cache: the members the app calls. */
public interface Cache {
    ContentMetadata getContentMetadata(String key);

    boolean isCached(String key, long position, long length);

    void removeResource(String key);
}
