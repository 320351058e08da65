/*
 * Each load method hands a database query to load, which runs it on the io pool and shows the
 * result on the main thread. setLoadingEnabled counts songs still downloading the same way and
 * passes the count to the toolbar.
 */
package com.app.styleable;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Observable;

/**
 * Songs of one list screen: downloaded, recently played or local, read from the database.
 */
public class MusicPresenter extends BasePresenter<MusicView, SongEventListener> {

    public MusicPresenter(SongEventListener model, AppDependencies appDependencies) {
        super(model, appDependencies);
    }

    public void loadDownloadedMusic() {
        load(model::getDownloadedMusic);
    }

    public void loadRecentPlayMusic() {
        // Recent plays are a fixed list, so a bare SongListEntity carrying only its id is enough
        // for the join query.
        load(() -> model.getMusicList(new SongListEntity(Constants.RECENT_PLAY_LIST_ID, null, null, null)));
    }

    public void loadLocalMusic() {
        load(model::getLocalMusic);
    }

    // On: the toolbar's way to the downloading list shows while songs download. Off: it hides.
    public void setLoadingEnabled(boolean enabled) {
        // When disabled, the callable yields 0 without querying, so the way stays hidden even with
        // 3 songs downloading. The long count is cut to int for the view.
        Observable.fromCallable(() -> enabled ? model.getDownloadingCount() : 0L).compose(IoScheduler.ioToMain())
                .subscribe(new LoadingSubscriber<Long>(view) {
                    @Override
                    public void onNext(Long count) {
                        if (view != null) {
                            view.setRightImageVisibleByCount(count.intValue());
                        }
                    }
                });
    }

    private void load(Callable<List<MusicEntity>> query) {
        Observable.fromCallable(query).compose(IoScheduler.ioToMain()).subscribe(new LoadingSubscriber<List<MusicEntity>>(view) {
            @Override
            public void onNext(List<MusicEntity> list) {
                if (view != null) {
                    view.showMusicList(list);
                }
            }
        });
    }
}
