/*
 * Presenter contract of the name popup: create a song list, or rename one.
 */
package com.app.styleable;

import com.library.musicplay.greendao.SongListEntity;

/**
 * What the create/rename list popup asks of its presenter.
 */
public interface AdPopupConfig extends BasePresenterView {
    void createSongList(String name);

    void renameSongList(SongListEntity songList, String name);
}
