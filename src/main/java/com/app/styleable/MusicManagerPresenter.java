/*
 * loadSongList reads the list's songs on the io pool and shows them on the main thread; when no
 * view is held by then, the result is dropped.
 */
package com.app.styleable;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * The songs offered for multi-select: those of one song list.
 */
public class MusicManagerPresenter extends BasePresenter<MusicManagerView, SongEventListener> {

    public MusicManagerPresenter(SongEventListener model, AppDependencies appDependencies) {
        super(model, appDependencies);
    }

    public void loadSongList(SongListEntity songList) {
        // The model call sits inside fromCallable so the database read stays off the main thread.
        Observable.fromCallable(() -> model.getMusicList(songList)).compose(IoScheduler.ioToMain())
                .subscribe(new LoadingSubscriber<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> list) {
                        if (view != null) {
                            view.showMusicList(list);
                        }
                    }
                });
    }
}
