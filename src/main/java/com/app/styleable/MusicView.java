/*
 * Song-list screen as MusicPresenter drives it: it receives the loaded songs, and a count from
 * which it sets its right-hand image's visibility.
 */
package com.app.styleable;

import com.library.musicplay.greendao.MusicEntity;

import java.util.List;

/**
 * One song list screen (downloaded, recently played, local, downloading) as MusicPresenter sees it.
 */
public interface MusicView extends MusicCallbackView {
    void showMusicList(List<MusicEntity> musicList);

    void setRightImageVisibleByCount(int count);
}
