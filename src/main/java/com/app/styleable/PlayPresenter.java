/*
 * Gets a song's lyric from the backend and its saved state from the model, and passes each to the
 * attached PlayView. Answers go through LoadingSubscribers built with the view. The null checks
 * skip an answer that arrives after the view has gone.
 */
package com.app.styleable;

import com.library.musicplay.greendao.MusicEntity;

import io.reactivex.rxjava3.core.Observable;

/**
 * Player screen: the song's lyric from the backend, its download state from the database.
 */
public class PlayPresenter extends BasePresenter<PlayView, SongEventListener> {
    public LoadingSubscriber<String> lyricSubscriber;

    public PlayPresenter(SongEventListener model, AppDependencies appDependencies) {
        super(model, appDependencies);
    }

    // Only the lyric of the latest song is shown; a local song has none on the backend.
    public void loadLyric(MusicEntity entity) {
        // Disposal happens before the local-song check, so switching to a local song still cancels
        // the previous song's lyric request.
        if (lyricSubscriber != null) {
            lyricSubscriber.dispose();
        }
        if (entity.getIsLocalMusic()) {
            return;
        }
        lyricSubscriber = new LoadingSubscriber<String>(view) {
            @Override
            public void onNext(String lyric) {
                if (view != null) {
                    view.updateLyric(lyric);
                }
            }
        };
        PlayApi.getLyric(entity.getId()).compose(IoScheduler.ioToMain()).subscribe(lyricSubscriber);
    }

    // Downloaded or downloading.
    public void checkDownload(MusicEntity entity) {
        // isSaved runs inside fromCallable when the subscription starts; a null answer fails the
        // stream instead of reaching the view.
        Observable.fromCallable(() -> model.isSaved(entity)).compose(IoScheduler.ioToMain()).subscribe(new LoadingSubscriber<Boolean>(view) {
            @Override
            public void onNext(Boolean saved) {
                if (view != null) {
                    view.updateDownloadButton(saved);
                }
            }
        });
    }
}
