/*
 * Reads and changes the user's song lists through the model on a worker thread. loadSonglists
 * hands the lists to showSonglists. The three change methods all go through change(), which after
 * success posts MusicListRefreshEvent(true) and, for adds only, calls onAddSuccess.
 */
package com.app.styleable;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * The user's song lists: their order, and songs added to one of them.
 */
public class SonglistPresenterContract extends BasePresenter<SonglistView, SongEventListener> {

    public SonglistPresenterContract(SongEventListener model, AppDependencies appDependencies) {
        super(model, appDependencies);
    }

    public void loadSonglists() {
        Observable.fromCallable(model::getSongLists).compose(IoScheduler.ioToMain())
                .subscribe(new LoadingSubscriber<List<SongListEntity>>(view) {
                    @Override
                    public void onNext(List<SongListEntity> list) {
                        if (view != null) {
                            view.showSonglists(list);
                        }
                    }
                });
    }

    public void updateSonglistOrder(List<SongListEntity> songLists) {
        // Copied, so reordering the caller's list while the save runs does not change what is
        // stored.
        List<SongListEntity> order = new ArrayList<>(songLists);
        change(() -> model.saveSonglistOrder(order), false);
    }

    public void addMusicToSonglist(MusicEntity music, SongListEntity songList) {
        change(() -> model.addMusicToSonglist(music, songList), true);
    }

    public void addMusicListToSonglist(List<MusicEntity> musicList, SongListEntity songList) {
        // All songs are added in one worker call, so one event and one onAddSuccess follow the
        // whole list. Songs already in the list keep their place. musicList itself is read on the
        // worker, so leave it unchanged until the add is done.
        change(() -> {
            for (MusicEntity music : musicList) {
                model.addMusicToSonglist(music, songList);
            }
        }, true);
    }

    // Runs the change off the main thread, then tells every open list.
    private void change(Runnable change, boolean added) {
        Observable.fromCallable(() -> {
            change.run();
            return true;
        }).compose(IoScheduler.ioToMain()).subscribe(new LoadingSubscriber<Boolean>(view) {
            @Override
            public void onNext(Boolean done) {
                // Posted even with no view attached; only onAddSuccess needs the view.
                EventBusManager.getInstance().post(new MusicListRefreshEvent(true));
                if (added && view != null) {
                    view.onAddSuccess();
                }
            }
        });
    }
}
