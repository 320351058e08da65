/*
 * Inherits MusicManagerPresenter's song loading and adds saveSongOrder. saveSongOrder stores the
 * order on a worker, then posts MusicListRefreshEvent(true).
 */
package com.app.styleable;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * The songs of one song list (loaded as for the multi-select screen), and their order.
 */
public class SongListDetailsPresenter extends MusicManagerPresenter {

    public SongListDetailsPresenter(SongEventListener model, AppDependencies appDependencies) {
        super(model, appDependencies);
    }

    public void saveSongOrder(List<MusicEntity> songs, SongListEntity songList) {
        // A copy, so a later drag does not change the list while it is stored.
        List<MusicEntity> order = new ArrayList<>(songs);
        Observable.fromCallable(() -> {
            model.saveSongOrder(order, songList);
            return true;
        }).compose(IoScheduler.ioToMain()).subscribe(new LoadingSubscriber<Boolean>(view) {
            @Override
            public void onNext(Boolean saved) {
                // Goes through EventBusManager, not the view, so the event is posted even when no
                // view is attached.
                EventBusManager.getInstance().post(new MusicListRefreshEvent(true));
            }
        });
    }
}
