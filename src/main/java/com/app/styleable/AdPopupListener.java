/*
 * Callbacks a popup receives after its presenter created or renamed a song list.
 */
package com.app.styleable;

import com.library.musicplay.greendao.SongListEntity;

/**
 * A popup told by its presenter that a song list was stored.
 */
public interface AdPopupListener {
    void onSongListCreated(SongListEntity songList);

    void onSongListUpdated(SongListEntity songList);
}
