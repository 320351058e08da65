/*
 * A multi-select screen needs only the shared callbacks plus one way to show the songs it offers.
 */
package com.app.styleable;

import com.library.musicplay.greendao.MusicEntity;

import java.util.List;

/**
 * The multi-select screen as MusicManagerPresenter sees it.
 */
public interface MusicManagerView extends MusicCallbackView {
    void showMusicList(List<MusicEntity> list);
}
