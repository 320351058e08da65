package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.upstream.DataSource;

/** Stand-in for ExoPlayer's DefaultMediaSourceFactory: holds the data source factory it is given. */
public class DefaultMediaSourceFactory {
    /**
     * Public here; ExoPlayer's keeps this factory private and makes media sources from it.
     */
    public final DataSource.Factory dataSourceFactory;

    public DefaultMediaSourceFactory(DataSource.Factory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
}
