/*
 * Keeps songs, song lists and history in greenDAO. A song is a MusicEntity row keyed by its id,
 * and membership in a list is a SongListMusicEntity join row whose sort orders that list. The
 * fixed lists (favorites and recent plays) are ordinary lists reached by constant ids. Multi-row
 * writes run in a transaction, and storeMusic never overwrites a stored song, so download flags
 * set by saveEntry survive the song being added to lists.
 */
package com.app.styleable;

import com.library.musicplay.greendao.DaoSession;
import com.library.musicplay.greendao.HistoryEntity;
import com.library.musicplay.greendao.HistoryEntityDao;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.MusicEntityDao;
import com.library.musicplay.greendao.SongListEntity;
import com.library.musicplay.greendao.SongListEntityDao;
import com.library.musicplay.greendao.SongListMusicEntity;
import com.library.musicplay.greendao.SongListMusicEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/** The data model behind SongEventListener, on the greenDAO database. */
public class MusicRepository implements SongEventListener {
    public DaoSession daoSession;

    public MusicRepository(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    @Override
    public Observable<Integer> requestAdState(String adType, String deviceId, int index, int key) {
        return PlayApi.requestAdState(adType, deviceId, index, key);
    }

    /** A song about to play goes to the top of the recent plays and of recent videos or music. */
    @Override
    public void onPrepareMusic(MusicEntity entity) {
        // Both moves run in one transaction, so a failure leaves neither list changed.
        daoSession.runInTx(() -> {
            putFirst(entity, Constants.RECENT_PLAY_LIST_ID);
            // is_mv of 1 sends the song to the video list; any other value sends it to the music
            // list.
            putFirst(entity, entity.getIs_mv() == 1 ? Constants.RECENT_VIDEO_LIST_ID : Constants.RECENT_MUSIC_LIST_ID);
        });
    }

    /** Marks the song as downloading, or as downloaded when isDownloaded. */
    @Override
    public void saveEntry(MusicEntity entity, boolean isDownloaded) {
        // isDownloaded false means downloading: isDownload true with success false, which is what
        // getDownloadingCount counts.
        entity.setIsDownload(true);
        entity.setIsDownloadSuccess(isDownloaded);
        daoSession.getMusicEntityDao().insertOrReplace(entity);
    }

    /** Clears the song's download state; the song stays in its lists. */
    @Override
    public void removeEntry(MusicEntity entity) {
        entity.setIsDownload(false);
        entity.setIsDownloadSuccess(false);
        daoSession.getMusicEntityDao().insertOrReplace(entity);
    }

    @Override
    public List<MusicEntity> getMusicList(SongListEntity songList) {
        QueryBuilder<MusicEntity> qb = daoSession.getMusicEntityDao().queryBuilder();
        // The join links each song's key to the join row's MusicId and keeps only rows of this
        // list; a song without a join row is left out.
        qb.join(SongListMusicEntity.class, SongListMusicEntityDao.Properties.MusicId)
                .where(SongListMusicEntityDao.Properties.ListId.eq(songList.get_id()));
        // J1 is the alias greenDAO gives the first join.
        return qb.orderRaw("J1.\"SORT\" ASC").list();
    }

    @Override
    public void addMusicToSonglist(MusicEntity entity, SongListEntity songList) {
        daoSession.runInTx(() -> {
            // A song already in the list stays where it is, so adding it twice never duplicates
            // it. A new song goes one past the current last sort: sorts 0, 1, 2 give 3.
            if (findJoin(entity, songList.get_id()) == null) {
                storeMusic(entity);
                daoSession.getSongListMusicEntityDao().insert(new SongListMusicEntity(null, songList.get_id(), entity.getId(), edgeSort(songList.get_id(), false)));
            }
        });
    }

    @Override
    public void removeFromSongList(MusicEntity entity, SongListEntity songList) {
        // Only membership in this list goes; the song row stays. A song not in the list is
        // ignored.
        SongListMusicEntity join = findJoin(entity, songList.get_id());
        if (join != null) {
            daoSession.getSongListMusicEntityDao().delete(join);
        }
    }

    @Override
    public void saveSongOrder(List<MusicEntity> songs, SongListEntity songList) {
        daoSession.runInTx(() -> {
            // Sort becomes the index in the given order: [c, a, b] stores 0, 1, 2. Songs of the
            // list that are missing from the argument keep their old sort, and songs that are not
            // in the list are skipped.
            for (int i = 0; i < songs.size(); i++) {
                SongListMusicEntity join = findJoin(songs.get(i), songList.get_id());
                if (join != null) {
                    join.setSort(i);
                    daoSession.getSongListMusicEntityDao().update(join);
                }
            }
        });
    }

    @Override
    public List<MusicEntity> getDownloadedMusic() {
        return daoSession.getMusicEntityDao().queryBuilder().where(MusicEntityDao.Properties.IsDownloadSuccess.eq(true)).list();
    }

    @Override
    public List<MusicEntity> getLocalMusic() {
        return daoSession.getMusicEntityDao().queryBuilder().where(MusicEntityDao.Properties.IsLocalMusic.eq(true)).list();
    }

    @Override
    public long getDownloadingCount() {
        return daoSession.getMusicEntityDao().queryBuilder().where(MusicEntityDao.Properties.IsDownload.eq(true),
                MusicEntityDao.Properties.IsDownloadSuccess.eq(false)).count();
    }

    // The fixed lists have ids below 1. A list never reordered has sort 0, so it follows the others.
    @Override
    public List<SongListEntity> getSongLists() {
        return daoSession.getSongListEntityDao().queryBuilder().where(SongListEntityDao.Properties._id.gt(0))
                .orderAsc(SongListEntityDao.Properties.Sort, SongListEntityDao.Properties._id).list();
    }

    // Sorts -n..-1, so lists created later (sort 0) come after these.
    @Override
    public void saveSonglistOrder(List<SongListEntity> songLists) {
        for (int i = 0; i < songLists.size(); i++) {
            // Example: three lists get -3, -2, -1, and ties then fall back to _id.
            songLists.get(i).setSort(i - songLists.size());
        }
        daoSession.getSongListEntityDao().updateInTx(songLists);
    }

    @Override
    public List<HistoryEntity> getHistory() {
        // Newest first, because each save inserts a fresh row with a null id for the database to
        // number.
        return daoSession.getHistoryEntityDao().queryBuilder().orderDesc(HistoryEntityDao.Properties._id).list();
    }

    @Override
    public void saveHistory(String data) {
        daoSession.runInTx(() -> {
            // Deleting every earlier row with the same data before inserting keeps one entry per
            // text, and that entry moves to the top.
            daoSession.getHistoryEntityDao().deleteInTx(daoSession.getHistoryEntityDao().queryBuilder()
                    .where(HistoryEntityDao.Properties.Data.eq(data)).list());
            daoSession.getHistoryEntityDao().insert(new HistoryEntity(null, data));
        });
    }

    @Override
    public void deleteHistory(HistoryEntity history) {
        daoSession.getHistoryEntityDao().delete(history);
    }

    @Override
    public Boolean isSaved(MusicEntity entity) {
        MusicEntity stored = daoSession.getMusicEntityDao().load(entity.getId());
        // True while downloading as well as once downloaded, since saveEntry sets isDownload in
        // both cases; a song that was never stored gives false.
        return stored != null && stored.getIsDownload();
    }

    @Override
    public Boolean isCollected(MusicEntity entity) {
        return findJoin(entity, Constants.FAVORITE_LIST_ID) != null;
    }

    @Override
    public Boolean toggleCollected(MusicEntity entity) {
        // Returns the new state: false after removing the song from favorites, true after adding
        // it at the end.
        return daoSession.callInTxNoException(() -> {
            SongListMusicEntity join = findJoin(entity, Constants.FAVORITE_LIST_ID);
            if (join != null) {
                daoSession.getSongListMusicEntityDao().delete(join);
                return false;
            }
            storeMusic(entity);
            daoSession.getSongListMusicEntityDao().insert(new SongListMusicEntity(null, Constants.FAVORITE_LIST_ID, entity.getId(), edgeSort(Constants.FAVORITE_LIST_ID, false)));
            return true;
        });
    }

    // Keeps a stored row (and its download state) when the song is already known.
    private void storeMusic(MusicEntity entity) {
        // The caller's entity is written only for an unknown id, so its fields may differ from the
        // stored row that is kept.
        if (daoSession.getMusicEntityDao().load(entity.getId()) == null) {
            daoSession.getMusicEntityDao().insert(entity);
        }
    }

    /**
     * unique throws when more than one join row matches; the add paths check findJoin first, so
     * each song sits once per list.
     */
    private SongListMusicEntity findJoin(MusicEntity entity, long listId) {
        return daoSession.getSongListMusicEntityDao().queryBuilder().where(SongListMusicEntityDao.Properties.ListId.eq(listId),
                SongListMusicEntityDao.Properties.MusicId.eq(entity.getId())).unique();
    }

    // One before the first song, or one after the last.
    private int edgeSort(long listId, boolean first) {
        QueryBuilder<SongListMusicEntity> qb = daoSession.getSongListMusicEntityDao().queryBuilder()
                .where(SongListMusicEntityDao.Properties.ListId.eq(listId));
        List<SongListMusicEntity> edge = (first ? qb.orderAsc(SongListMusicEntityDao.Properties.Sort) : qb.orderDesc(SongListMusicEntityDao.Properties.Sort)).limit(1).list();
        // An empty list gives 0; sorts 0..4 give -1 as first or 5 as last.
        return edge.isEmpty() ? 0 : edge.get(0).getSort() + (first ? -1 : 1);
    }

    private void putFirst(MusicEntity entity, long listId) {
        storeMusic(entity);
        SongListMusicEntity join = findJoin(entity, listId);
        if (join == null) {
            // Sort 0 is only a placeholder for a song new to the list; the next step replaces it.
            join = new SongListMusicEntity(null, listId, entity.getId(), 0);
        }
        // The song's own sort counts in the search: sorts -1 (this song), 0 and 1 give -2, so it
        // still moves above every other song.
        join.setSort(edgeSort(listId, true));
        daoSession.getSongListMusicEntityDao().insertOrReplace(join);
    }
}
