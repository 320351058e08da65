/*
 * Suggestion requests go to PlayApi, and history reads and writes go to the model inside
 * Observable.fromCallable. Each result comes back through IoScheduler.ioToMain to a
 * LoadingSubscriber, whose onNext passes it on only if a view is attached. suggestSubscriber is
 * the only state kept between calls.
 */
package com.app.styleable;

import android.text.TextUtils;

import com.library.musicplay.greendao.HistoryEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * Search screen: suggestions from the backend while typing, search history in the database.
 */
public class SearchPresenter extends BasePresenter<SearchView, SongEventListener> {
    /**
     * The subscriber of the latest suggestion request; it stays null until the first non-empty
     * text.
     */
    public LoadingSubscriber<List<String>> suggestSubscriber;

    public SearchPresenter(SongEventListener model, AppDependencies appDependencies) {
        super(model, appDependencies);
    }

    // Only the answer to the latest text is shown; empty text clears the list.
    public void loadSuggestions(String text) {
        // Disposing first means a slow reply for "ab" cannot overwrite the list for "abc" typed
        // after it. This also runs for empty text, so clearing the box cancels a pending request.
        if (suggestSubscriber != null) {
            suggestSubscriber.dispose();
        }
        if (TextUtils.isEmpty(text)) {
            if (view != null) {
                view.showSuggestions(new ArrayList<>());
            }
            return;
        }
        suggestSubscriber = new LoadingSubscriber<List<String>>(view) {
            @Override
            public void onNext(List<String> list) {
                if (view != null) {
                    view.showSuggestions(list);
                }
            }
        };
        PlayApi.getSuggestions(text).compose(IoScheduler.ioToMain()).subscribe(suggestSubscriber);
    }

    // Saves the key in the history, then shows the history again.
    public void startSearch(String key) {
        // Saving and reading in one callable keeps their order, so the history read back always
        // contains the key just saved.
        Observable.fromCallable(() -> {
            model.saveHistory(key);
            return model.getHistory();
        }).compose(IoScheduler.ioToMain()).subscribe(new LoadingSubscriber<List<HistoryEntity>>(view) {
            @Override
            public void onNext(List<HistoryEntity> list) {
                if (view != null) {
                    view.showHistory(list);
                }
            }
        });
    }

    public void loadHistory() {
        Observable.fromCallable(model::getHistory).compose(IoScheduler.ioToMain()).subscribe(new LoadingSubscriber<List<HistoryEntity>>(view) {
            @Override
            public void onNext(List<HistoryEntity> list) {
                if (view != null) {
                    view.showHistory(list);
                }
            }
        });
    }

    public void deleteHistory(HistoryEntity history) {
        // Only the stored entry is removed. Nothing here reads the history back, so the shown list
        // changes only on the next loadHistory or startSearch.
        Observable.fromCallable(() -> {
            model.deleteHistory(history);
            return true;
        }).compose(IoScheduler.ioToMain()).subscribe(new LoadingSubscriber<Boolean>(view));
    }
}
