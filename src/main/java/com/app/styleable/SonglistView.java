/*
 * Callbacks of SonglistPresenterContract: the loaded lists, and a signal after songs were added.
 */
package com.app.styleable;

import com.library.musicplay.greendao.SongListEntity;

import java.util.List;

/**
 * The user's song lists as SonglistPresenterContract sees them.
 */
public interface SonglistView extends MusicCallbackView {
    void showSonglists(List<SongListEntity> songListEntityList);

    void onAddSuccess();
}
