/*
 * Removals the action sheet asks for: a song from recent plays, a song list, downloads or the
 * device, or a whole list.
 */
package com.app.styleable;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

/**
 * What the song/list action sheet asks of its presenter.
 */
public interface PopupConfig extends BasePresenterView {
    void deleteFromRecent(MusicEntity entity);

    void deleteMusicFile(BaseActivity activity, MusicEntity entity);

    void deleteMusic(MusicEntity entity);

    void removeFromSongList(MusicEntity entity, SongListEntity songList);

    void deleteSongList(SongListEntity songList);
}
