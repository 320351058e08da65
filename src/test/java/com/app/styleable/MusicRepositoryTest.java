/*
 * Checks MusicRepository against a greenDAO SQLite database named music.db, opened for each test
 * and closed after it. Writes go through one session and reads through reopened(), a second
 * session on the same database. Results therefore come from the stored rows, not from objects
 * cached by the writing session. Tests cover the fixed lists with reserved ids, song order in a
 * user list, the recent-play list, the download flags and the path shared by player and
 * downloader.
 */
package com.app.styleable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.library.musicplay.greendao.DaoMaster;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.library.musicplay.greendao.SongListEntityDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MusicRepositoryTest {
    private DaoMaster master;
    private MusicRepository repository;

    @Before
    public void open() {
        master = new DaoMaster(new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "music.db").getWritableDb());
        repository = new MusicRepository(master.newSession());
    }

    @After
    public void close() {
        master.getDatabase().close();
    }

    // A second session reads the database, not the first session's cached objects.
    private MusicRepository reopened() {
        return new MusicRepository(master.newSession());
    }

    private static MusicEntity song(String id) {
        // Only the id and title are set; the other fields keep their entity defaults.
        MusicEntity entity = new MusicEntity();
        entity.setId(id);
        entity.setTitle("title " + id);
        return entity;
    }

    private static List<String> ids(List<MusicEntity> songs) {
        List<String> ids = new ArrayList<>();
        for (MusicEntity song : songs) {
            ids.add(song.getId());
        }
        return ids;
    }

    @Test
    public void fixedListsAreStoredOnceByIdAcrossReruns() {
        // Five reserved ids written twice: insertOrReplace keyed on the id makes the second run
        // replace rows, so the count stays 5 rather than 10.
        long[] fixed = {Constants.RECENT_PLAY_LIST_ID, Constants.FAVORITE_LIST_ID, Constants.RECENT_VIDEO_LIST_ID,
                Constants.OFFLINE_LIST_ID, Constants.RECENT_MUSIC_LIST_ID};
        SongListEntityDao dao = repository.daoSession.getSongListEntityDao();
        for (int run = 0; run < 2; run++) {
            for (long id : fixed) {
                SongListEntity list = new SongListEntity();
                list.set_id(id);
                dao.insertOrReplace(list);
            }
        }
        assertEquals(5, dao.count());
        // A list the user creates afterwards gets an id of its own.
        SongListEntity mine = new SongListEntity();
        // Inserting without an id lets the database assign one; it must be positive, and the new
        // session then counts 6 rows.
        dao.insert(mine);
        assertTrue(mine.get_id() > 0);
        assertEquals(6, reopened().daoSession.getSongListEntityDao().count());
    }

    @Test
    public void songOrderIsKeptAfterReorder() {
        SongListEntity list = new SongListEntity(null, "mine", null, null);
        repository.daoSession.getSongListEntityDao().insert(list);
        MusicEntity a = song("a"), b = song("b"), c = song("c");
        for (MusicEntity s : Arrays.asList(a, b, c)) {
            repository.addMusicToSonglist(s, list);
        }
        // saveSongOrder sets the order to c, a, b; d is appended after it, and adding a again
        // keeps its single entry in place, giving c, a, b, d.
        repository.saveSongOrder(Arrays.asList(c, a, b), list);
        repository.addMusicToSonglist(song("d"), list);
        repository.addMusicToSonglist(a, list);

        assertEquals(Arrays.asList("c", "a", "b", "d"), ids(reopened().getMusicList(list)));
    }

    @Test
    public void recentPlayPutsTheLatestSongFirst() {
        MusicEntity a = song("a"), b = song("b");
        repository.onPrepareMusic(a);
        repository.onPrepareMusic(b);
        // Playing a again moves it ahead of b, and the list keeps only one entry per song.
        repository.onPrepareMusic(a);

        // Only the id is needed to find the list; the other constructor fields are null.
        SongListEntity recent = new SongListEntity(Constants.RECENT_PLAY_LIST_ID, null, null, null);
        assertEquals(Arrays.asList("a", "b"), ids(reopened().getMusicList(recent)));
    }

    @Test
    public void downloadStateIsSavedAndRemoved() {
        SongListEntity favourite = new SongListEntity(Constants.FAVORITE_LIST_ID, null, null, null);
        MusicEntity a = song("a");
        repository.addMusicToSonglist(a, favourite);

        // false records a started download (isDownload true, isDownloadSuccess false), true then
        // marks success, and removeEntry clears both flags while the song stays in the list.
        repository.saveEntry(a, false);
        MusicEntity stored = reopened().getMusicList(favourite).get(0);
        assertTrue(stored.getIsDownload());
        assertFalse(stored.getIsDownloadSuccess());

        repository.saveEntry(a, true);
        assertTrue(reopened().getMusicList(favourite).get(0).getIsDownloadSuccess());

        repository.removeEntry(a);
        stored = reopened().getMusicList(favourite).get(0);
        assertFalse(stored.getIsDownload());
        assertFalse(stored.getIsDownloadSuccess());
    }

    @Test
    public void playerAndDownloaderNameTheSameFile() {
        // The player opens DOWNLOAD_DIR + id; the downloader writes id inside downloadDir.
        assertEquals(new File(Constants.downloadDir, "a").getPath(), Constants.DOWNLOAD_DIR + "a");
    }
}
