/*
 * Extends the shared callback view with the home screen's results: song lists, local songs, the
 * end of a sync and the ad area's visibility.
 */
package com.app.styleable;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import java.util.List;

/**
 * The home screen as its presenter calls it.
 */
public interface MainView extends MusicCallbackView {
    void showSonglists(List<SongListEntity> songLists);

    void showMusicList(List<MusicEntity> musicList);

    void onSyncFinished();

    void updateAdVisibility(boolean hasView);
}
