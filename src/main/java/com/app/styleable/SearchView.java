/*
 * Callbacks to the search screen. Of these, SearchPresenter calls only showSuggestions and
 * showHistory, and always on a non-null view.
 */
package com.app.styleable;

import com.library.musicplay.greendao.HistoryEntity;
import com.library.musicplay.greendao.MusicEntity;

import java.util.List;

/**
 * The search screen as SearchPresenter sees it.
 */
public interface SearchView extends MusicCallbackView {
    void refreshData();

    void showHistory(List<HistoryEntity> historyEntities);

    void showSuggestions(List<String> list);

    void showSongs(List<MusicEntity> entities);

    void showSearchEvent(MusicEvent event);

    void showAd();

    void onSongListResponse(SongListResponse response);

    void updateFavorite(boolean isFavorite);
}
