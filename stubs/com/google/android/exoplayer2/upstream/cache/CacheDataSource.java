package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

/** Stand-in for ExoPlayer's CacheDataSource: only its factory, which holds the cache. */
public class CacheDataSource {
    public static final class Factory implements DataSource.Factory {
        /**
         * Public here; ExoPlayer's Factory keeps the cache private behind getCache().
         */
        public Cache cache;

        public Factory setCache(Cache cache) {
            this.cache = cache;
            return this;
        }
    }
}
