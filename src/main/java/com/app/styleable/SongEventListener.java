/*
 * The data side that the presenters share: song lists and their order, downloaded and local songs,
 * and search history. The presenters here call it from inside Observable.fromCallable composed
 * with IoScheduler.ioToMain.
 */
package com.app.styleable;

import com.library.musicplay.greendao.HistoryEntity;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import java.util.List;

/** The app's data model: MvpView plus song lists and search history. */
public interface SongEventListener extends MvpView {
    /** The songs of a list in their stored order. */
    List<MusicEntity> getMusicList(SongListEntity songList);

    /** Appends the song to the list; a song already in it keeps its place. */
    void addMusicToSonglist(MusicEntity entity, SongListEntity songList);

    /**
     * The counterpart of addMusicToSonglist; it takes the same song and list pair.
     */
    void removeFromSongList(MusicEntity entity, SongListEntity songList);

    /** Stores the order of songs as given. */
    void saveSongOrder(List<MusicEntity> songs, SongListEntity songList);

    /** Songs downloaded to the device. */
    List<MusicEntity> getDownloadedMusic();

    /** Songs found on the device. */
    List<MusicEntity> getLocalMusic();

    /** Songs whose download has started and not finished. */
    long getDownloadingCount();

    /** The lists the user made, in the order the user gave them. */
    List<SongListEntity> getSongLists();

    /** Stores the order of the user's lists as given. */
    void saveSonglistOrder(List<SongListEntity> songLists);

    /** Newest first. */
    List<HistoryEntity> getHistory();

    /** Adds the query as the newest entry. */
    void saveHistory(String data);

    /**
     * Takes the stored entity, not its query text; SearchPresenter.deleteHistory passes it through
     * unchanged.
     */
    void deleteHistory(HistoryEntity history);
}
