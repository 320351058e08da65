/*
 * Model calls made for one song. requestAdState answers later as an Observable. The other calls
 * return at once: they record a song as prepared, saved or removed, or they report and toggle its
 * saved and favourite state.
 */
package com.app.styleable;

import com.library.musicplay.greendao.MusicEntity;

import io.reactivex.rxjava3.core.Observable;

/**
 * The data model the services and the application hold (their V/T type): ad state from the
 * server, recent plays and download state in the database.
 */
public interface MvpView {
    Observable<Integer> requestAdState(String adType, String deviceId, int index, int key);

    void onPrepareMusic(MusicEntity entity);

    void saveEntry(MusicEntity entity, boolean isDownloaded);

    void removeEntry(MusicEntity entity);

    /** Downloaded or downloading (the floating player's save button). */
    Boolean isSaved(MusicEntity entity);

    /** In the favourite list. */
    Boolean isCollected(MusicEntity entity);

    /** Adds to or removes from the favourite list; returns whether it is in it now. */
    Boolean toggleCollected(MusicEntity entity);
}
