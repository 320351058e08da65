/*
 * Reads and writes the song database on the io pool and hands results to the home view on the main
 * thread. scanMusic fills the table from MediaStore, then posts LocalMusicChangedEvent and reloads
 * through refreshList; syncSonglist fetches a shared list through PlayApi and stores it. Every
 * chain runs under a LoadingSubscriber built with the view, and each onNext checks the view before
 * calling it.
 */
package com.app.styleable;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.library.musicplay.greendao.DaoSession;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * Home: the device's music scanned into the database, the user's song lists and the local songs,
 * and the first-launch import of a shared song list.
 */
public class MainPresenter extends BasePresenter<MainView, SongEventListener> {

    public MainPresenter(SongEventListener model, AppDependencies appDependencies) {
        super(model, appDependencies);
    }

    private static DaoSession dao() {
        return MusicApplication.getInstance().getDaoSession();
    }

    // Stores every audio entry of the MediaStore as a local song, keyed by its content uri.
    public void scanMusic(Context context) {
        // The whole scan, insert included, runs inside fromCallable, so it happens on the io pool
        // once ioToMain subscribes there.
        Observable.fromCallable(() -> {
            List<MusicEntity> songs = new ArrayList<>();
            // Try-with-resources closes the cursor even when reading a row throws; a null cursor
            // skips the loop and an empty list is stored.
            try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                            MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION}, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    // The row's _ID appended to the audio collection uri, for example id 42 giving
                    // a uri ending in /42, serves as both the song id and its play URL.
                    String uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)).toString();
                    MusicEntity song = new MusicEntity();
                    song.setId(uri);
                    song.setUrl(uri);
                    song.setTitle(cursor.getString(1));
                    song.setAuthor(cursor.getString(2));
                    song.setAlbum(cursor.getString(3));
                    // MediaStore gives milliseconds; a song keeps its duration in seconds.
                    song.setDuration(cursor.getLong(4) / 1000);
                    song.setIsLocalMusic(true);
                    songs.add(song);
                }
            }
            // All rows are written in one transaction; a song already stored under the same uri is
            // overwritten by the freshly built row.
            dao().getMusicEntityDao().insertOrReplaceInTx(songs);
            return songs.size();
        }).compose(IoScheduler.ioToMain()).subscribe(new LoadingSubscriber<Integer>(view) {
            @Override
            public void onNext(Integer count) {
                // The event goes out before refreshList, so other listeners hear of the scan while
                // this view reloads.
                EventBusManager.getInstance().post(new LocalMusicChangedEvent());
                refreshList();
            }
        });
    }

    // The user's song lists (the fixed lists have ids below 1) and the local songs.
    public void refreshList() {
        // The two queries are separate chains, so the song lists and the local songs may reach the
        // view in either order.
        Observable.fromCallable(model::getSongLists)
                .compose(IoScheduler.ioToMain()).subscribe(new LoadingSubscriber<List<SongListEntity>>(view) {
                    @Override
                    public void onNext(List<SongListEntity> songLists) {
                        if (view != null) {
                            view.showSonglists(songLists);
                        }
                    }
                });
        Observable.fromCallable(model::getLocalMusic)
                .compose(IoScheduler.ioToMain()).subscribe(new LoadingSubscriber<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> songs) {
                        if (view != null) {
                            view.showMusicList(songs);
                        }
                    }
                });
    }

    // Imports the shared song list extra (the app key is checked by the caller) as a new list
    // named name.
    public void syncSonglist(String key, String name, String extra) {
        // The map step writes to the database before observeOn moves the result to the main
        // thread.
        PlayApi.getSongList(extra).map(response -> {
            SongListEntity songList = new SongListEntity(null, name, "", "");
            // Inserting first gives songList its generated id, which addMusicToSonglist needs to
            // link each song; a response without songs still leaves an empty list behind.
            dao().getSongListEntityDao().insert(songList);
            if (response.getSongs() != null) {
                for (MusicEntity song : response.getSongs()) {
                    model.addMusicToSonglist(song, songList);
                }
            }
            return songList;
        }).compose(IoScheduler.ioToMain()).subscribe(new LoadingSubscriber<SongListEntity>(view) {
            @Override
            public void onNext(SongListEntity songList) {
                if (view != null) {
                    view.onSyncFinished();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Calling onSyncFinished on failure too ends the view's wait whether or not the
                // import worked.
                super.onError(e);
                if (view != null) {
                    view.onSyncFinished();
                }
            }
        });
    }
}
