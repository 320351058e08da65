package com.app.styleable;

import com.library.musicplay.greendao.MusicEntity;

import java.util.List;

/**
 * The songs of one song list as SongListDetailsPresenter sees them.
 */
public interface SongListDetailsView extends MusicCallbackView {
    void showMusicList(List<MusicEntity> list);
}
