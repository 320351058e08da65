/*
 * Lazily builds one SimpleCache in a "media" folder under the app's cache directory, and one
 * CacheDataSource factory that reads through it. Both getters lock the class, so concurrent first
 * calls still create each object only once.
 */
package com.app.styleable;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/**
 * The player's media cache (one per process) and the data source factory that reads through it.
 */
public class CacheProvider {
    public static Cache cache;
    public static DataSource.Factory dataSourceFactory;

    public static synchronized Cache getCache(Context context) {
        if (cache == null) {
            // The application context keeps the static field from holding an activity. ExoPlayer
            // rejects a second SimpleCache on the same folder, so every user goes through this
            // getter.
            cache = new SimpleCache(new File(context.getApplicationContext().getCacheDir(), "media"));
        }
        return cache;
    }

    public static synchronized DataSource.Factory getDataSourceFactory(Context context) {
        if (dataSourceFactory == null) {
            // getCache takes the same class lock, which Java monitors let a thread reenter, so
            // this nested call does not block.
            dataSourceFactory = new CacheDataSource.Factory().setCache(getCache(context));
        }
        return dataSourceFactory;
    }
}
