/*
 * Reads the content length the cache stored for a resource; ContentMetadata.get returns the given
 * default whenever that key holds no value.
 */
package com.app.styleable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;

/**
 * Reads the cache's metadata of a resource.
 */
public class CacheUtils {

    // Length of the cached resource, C.LENGTH_UNSET (-1) when unknown.
    public static long getContentLength(ContentMetadata contentMetadata) {
        return contentMetadata.get(ContentMetadata.KEY_CONTENT_LENGTH, C.LENGTH_UNSET);
    }
}
