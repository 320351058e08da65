/*
 * Callback for play-URL resolution: one method gets the resolved URL, the other a failure, and
 * both carry the source type.
 */
package com.app.styleable;

import android.content.Intent;

import com.library.musicplay.greendao.MusicEntity;

/**
 * Result sink of PlayUrlFetcher. sourceType: 0 YTCC, 1 H5, 2 YT5S, 4 MP3NOW, 5 YTX, 6 YTFAB,
 * 7 H5 low, 8 H5 Android, 9 H5 iOS.
 */
public interface UrlResolveListener extends MusicCallbackView {
    void onUrlResolved(MusicEntity entity, String url, int sourceType);

    void onUrlFailed(MusicEntity entity, int sourceType, boolean cancelled);

    /**
     * Does nothing by default, so implementers that never launch intents need not override it.
     */
    default void launch(Intent intent) {
    }
}
