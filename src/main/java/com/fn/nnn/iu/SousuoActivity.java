/*
 * Runs the music search screen. Typed text asks the presenter for suggestions. A search can start
 * from the button, the keyboard action, a history row or a suggestion, and each of these goes
 * through doSearch. doSearch hands the key to one or two YtSearchResultFragment pages and to the
 * presenter. Results come back through the SearchView callbacks, where showSongs fills songAdapter
 * according to the refresh layout's state. pendingQuery lets pull-to-refresh repeat a search,
 * searchStarted keeps suggestions hidden after one, and onBackPressed steps back through
 * suggestions, results and home.
 */
package com.fn.nnn.iu;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.app.styleable.BackPressHelper;
import com.app.styleable.BaseActivity;
import com.app.styleable.BaseFragment;
import com.app.styleable.BaseQuickAdapter;
import com.app.styleable.AdCallbacks;
import com.app.styleable.EventBusManager;
import com.app.styleable.HistoryAdapter;
import com.app.styleable.ListItemUpdateEvent;
import com.app.styleable.MusicAdapter;
import com.app.styleable.MusicApplication;
import com.app.styleable.MusicEvent;
import com.app.styleable.OnTabSelectListener;
import com.app.styleable.SearchPagerAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.app.styleable.SearchPresenter;
import com.app.styleable.SearchView;
import com.app.styleable.SongListResponse;
import com.app.styleable.SousuoBinding;
import com.app.styleable.SuggestAdapter;
import org.greenrobot.eventbus.Subscribe;
import com.app.styleable.TabEntity;
import com.app.styleable.TabItem;
import com.fn.nnn.iu.bdialog.CaozuoPopup;
import com.fn.nnn.iu.bdialog.PlayPopup;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.greendao.HistoryEntity;
import com.library.musicplay.greendao.MusicEntity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class SousuoActivity extends BaseActivity<SearchPresenter> implements SearchView {
    public SousuoBinding binding;
    public MusicAdapter songAdapter;

    public HistoryAdapter historyAdapter;
    public SuggestAdapter suggestAdapter;
    public PlayPopup playPopup;

    /**
     * The last searched key, stored by doSearch. When non-empty, showSongs enables load-more and
     * pull-to-refresh repeats the search with it.
     */
    public String pendingQuery;

    /**
     * Index of the page shown after each search: 0 by default, and 1 once the second page is added
     * in initView.
     */
    public int defaultTab;

    //搜索结果
    public ArrayList<BaseFragment> fragments;
    public YtSearchResultFragment localFragment;
    public YtSearchResultFragment youtubeFragment;

    /**
     * Set by doSearch and cleared when the search field gains focus; while it is true,
     * showSuggestions keeps the suggestion list hidden.
     */
    public boolean searchStarted;



    @Override
    public void initView() {
        super.initView();
        // Registration is undone in onDestroy; it lets refreshMusic receive ListItemUpdateEvent on
        // the main thread.
        EventBusManager.getInstance().register(this);
        BackPressHelper.fitStatusBar(this, binding.statusBar);

        binding.historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.suggestRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.songRecycler.setLayoutManager(new LinearLayoutManager(this));

        historyAdapter = new HistoryAdapter(R.layout.c1, null);
        suggestAdapter = new SuggestAdapter(R.layout.c6, null);
        songAdapter = new MusicAdapter(R.layout.c3, null);

        binding.historyRecycler.setAdapter(historyAdapter);
        binding.suggestRecycler.setAdapter(suggestAdapter);
        binding.songRecycler.setAdapter(songAdapter);

        ArrayList<TabEntity> tabEntities = new ArrayList<>();
        // The first tab's label depends on getMediaType(): below 4 it uses search_free, otherwise
        // search_free4. For example, 2 gives search_free plus a second tab, and 4 gives
        // search_free4 plus a second tab.
        tabEntities.add(new TabItem(getString(MusicApplication.getInstance().getAdConfig().getMediaType() < 4 ? R.string.search_free : R.string.search_free4)));
        // Only media types above 1 get the second tab. With type 1 there is one tab, and tabLayout
        // is not made visible here.
        if (MusicApplication.getInstance().getAdConfig().getMediaType() > 1) {
            tabEntities.add(new TabItem(getString(R.string.search_youtube)));

        }

        binding.tabLayout.setTabData(tabEntities);
        fragments = new ArrayList<>();

        localFragment = YtSearchResultFragment.newInstance(0);
        fragments.add(localFragment);

        // The same media-type check as the tab list, so tabs and fragments stay the same length
        // and tab positions map to pages.
        if (MusicApplication.getInstance().getAdConfig().getMediaType() > 1) {
            youtubeFragment = YtSearchResultFragment.newInstance(3);
            fragments.add(youtubeFragment);
            binding.tabLayout.setVisibility(View.VISIBLE);
            defaultTab = 1;
        }

        SearchPagerAdapter searchPagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), fragments);

        binding.viewPager.setAdapter(searchPagerAdapter);
        // Both pages stay created, so doSearch can call search on each fragment even when its page
        // is off screen.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setCurrentItem(defaultTab);
        binding.tabLayout.setCurrentTab(defaultTab);

        setListeners();

    }

    @Override
    public void initPresenter() {
        activityComponent.injectSousuoActivity(this);
    }


    public final void setListeners() {

        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                binding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageSelected(int position) {
                // The tab is moved only when it differs, so a tab selection that set this page is
                // not echoed back.
                if (binding.tabLayout.getCurrentTab() != position) {
                    binding.tabLayout.setCurrentTab(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        binding.refreshLayout.setOnRefreshListener(this::onRefreshSearch);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMoreSearch);

        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit, including setText from the history and suggestion handlers.
                presenter.loadSuggestions(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.searchEdit.setOnEditorActionListener(this::onEditorAction);
        binding.searchEdit.setOnFocusChangeListener(this::onSearchFocusChanged);

        historyAdapter.setOnItemClickListener(this::onHistoryItemClick);
        historyAdapter.setOnItemChildClickListener(this::onHistoryItemDelete);

        suggestAdapter.setOnItemClickListener(this::onSuggestClick);

        songAdapter.setOnItemClickListener(this::onSongItemClick);
        songAdapter.setOnItemChildClickListener(this::onSongItemMore);
        // The result rows on screen are the fragments'; their taps take the same handlers.
        for (BaseFragment fragment : fragments) {
            ((YtSearchResultFragment) fragment).adapter.setOnItemClickListener(this::onSongItemClick);
            ((YtSearchResultFragment) fragment).adapter.setOnItemChildClickListener(this::onSongItemMore);
        }

        binding.searchButton.setOnClickListener(this::onSearchButtonClick);
        binding.backButton.setOnClickListener(this::onBackClick);

    }

    /**
     * Pull-to-refresh with no earlier search finishes at once and turns load-more off; otherwise
     * the stored key is searched again.
     */
    private void onRefreshSearch(RefreshLayout refreshLayout) {

        if (TextUtils.isEmpty(pendingQuery)) {

            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.setEnableLoadMore(false);
        } else {

            // The key is passed as query, with searchKey null, so doSearch falls back to it.
            doSearch(null, pendingQuery);
        }
    }

    /**
     * Searches again from the field text.
     */
    private void onLoadMoreSearch(RefreshLayout refreshLayout) {
        if (binding.searchEdit.getText() == null) {
            return;
        }
        String searchKey = binding.searchEdit.getText().toString();
        if (TextUtils.isEmpty(searchKey)) {
            showToast(getString(R.string.empty_search));
            return;
        }
        // Restarts the search with the field text while the layout is in Loading state, so
        // showSongs appends the results instead of replacing them.
        doSearch(searchKey, null);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * The button, keyboard action, history and suggestion handlers share one rule: empty text
     * shows the empty_search toast and starts nothing.
     */
    private void onSearchButtonClick(View view) {
        if (binding.searchEdit.getText() == null) {
            return;
        }
        String searchKey = binding.searchEdit.getText().toString();
        if (TextUtils.isEmpty(searchKey)) {
            showToast(getString(R.string.empty_search));
            return;
        }
        doSearch(searchKey, null);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the IME search action. Other actions, null text or empty text
        // return false, which leaves them to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (binding.searchEdit.getText() == null) {
                return false;
            }
            String searchKey = binding.searchEdit.getText().toString();
            if (TextUtils.isEmpty(searchKey)) {
                showToast(getString(R.string.empty_search));
                return false;
            }
            doSearch(searchKey, null);
            return true;
        }
        return false;
    }

    private void onSearchFocusChanged(View v, boolean hasFocus) {
        // Losing focus, which includes doSearch's clearFocus, hides the keyboard; any exception
        // from the input method service is ignored.
        if (!hasFocus) {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.getRoot(), InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            } catch (Exception ignored) {
            }

        } else {
            // Refocusing the field allows suggestions again and reloads them for the text already
            // there.
            searchStarted = false;
            if (presenter != null) {
                if (binding.searchEdit.getText() != null) {
                    presenter.loadSuggestions(binding.searchEdit.getText().toString());
                }
            }
        }
    }

    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        HistoryEntity historyEntity = historyAdapter.getItem(position);
        binding.searchEdit.setText(historyEntity.getData());
        String searchKey = binding.searchEdit.getText().toString();
        if (TextUtils.isEmpty(searchKey)) {
            showToast(getString(R.string.empty_search));
            return;
        }
        doSearch(searchKey, null);
    }

    /**
     * The item is read before remove, because removing shifts the positions after it. The
     * presenter deletes the stored entry while the row is dropped locally, with no reload.
     */
    private void onHistoryItemDelete(BaseQuickAdapter adapter, View view, int position) {
        presenter.deleteHistory(historyAdapter.getItem(position));
        historyAdapter.remove(position);
    }

    private void onSuggestClick(BaseQuickAdapter adapter, View view, int position) {
        binding.searchEdit.setText(suggestAdapter.getItem(position));
        String searchKey = binding.searchEdit.getText().toString();
        if (TextUtils.isEmpty(searchKey)) {
            showToast(getString(R.string.empty_search));
            return;
        }
        doSearch(searchKey, null);
    }

    public CaozuoPopup actionPopup;

    private void onSongItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With the play_dialog flag on, one PlayPopup is created lazily and reused. Its listener
        // is replaced on each tap so it captures this adapter and position.
        if (AdCallbacks.isEnabled("play_dialog")) {
            if (playPopup == null) {
                playPopup = new PlayPopup(this);
            }
            // The cast requires every adapter wired to this handler, including the fragments', to
            // be a MusicAdapter.
            playPopup.setResultListener(isClickItemPlay -> playOrEditSong((MusicAdapter) adapter, position, isClickItemPlay));
            playPopup.show();
        } else {
            playEntity((MusicEntity) adapter.getItem(position), true);
        }
    }

    /**
     * A true result plays the song; a false one opens EditSonglistActivity with INTENT_KEY 1 and
     * the song as INTENT_KEY2.
     */
    private void playOrEditSong(MusicAdapter adapter, int position, boolean isClickItemPlay) {
        if (isClickItemPlay) {
            playEntity(adapter.getItem(position), true);
        } else {
            safedkStartActivity(this, new Intent(this, EditSonglistActivity.class)
                    .putExtra("INTENT_KEY", 1)
                    .putExtra("INTENT_KEY2", adapter.getItem(position)));


        }
    }

    private void onSongItemMore(BaseQuickAdapter adapter, View view, int position) {
        // One CaozuoPopup is reused; each tap replaces its callback with an empty one and binds
        // the tapped song.
        if (actionPopup == null) {
            actionPopup = new CaozuoPopup(this);
        }
        actionPopup.setCallback(() -> {
        });
        actionPopup.bindSong((MusicEntity) adapter.getItem(position), 0, null);

    }

    @Override
    public void refreshData() {
        // The history arrives later through showHistory.
        presenter.loadHistory();
    }

    @Override
    public void showHistory(List<HistoryEntity> historyEntities) {
        historyAdapter.setData(historyEntities);
    }

    @Override
    public void showSuggestions(List<String> list) {
        suggestAdapter.setData(list);
        // Example: three suggestions arriving after a search started stay hidden, as does an empty
        // list. The list must not be null.
        if (list.size() > 0 && !searchStarted) {
            binding.suggestRecycler.setVisibility(View.VISIBLE);
        } else {
            binding.suggestRecycler.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showSongs(List<MusicEntity> entities) {
        // Load-more is offered only after a search has stored a non-empty key.
        boolean hasMore = !TextUtils.isEmpty(pendingQuery);
        binding.refreshLayout.setEnableLoadMore(hasMore);
        // A load-more in progress appends the results. A refresh, or no gesture at all, replaces
        // them; a refresh also clears the no-more-data flag so loading can resume.
        if (binding.refreshLayout.getState() == RefreshState.Loading) {
            binding.refreshLayout.finishLoadMore(true);
            songAdapter.addData(entities);
        } else {
            if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                binding.refreshLayout.finishRefresh(true);
                binding.refreshLayout.setNoMoreData(false);
            }
            songAdapter.setData(entities);
        }

    }

    @Override
    public void showSearchEvent(MusicEvent event) {

    }

    @Override
    public void showAd() {

        if (MusicApplication.getInstance().getAdConfig().getVideoType() == 1) {

            binding.loadingView.loadAd();
        } else if (MusicApplication.getInstance().getAdConfig().getVideoType() == 2) {

            // Math.random() * 2 lies in [0, 2), so the cast gives 0 or 1 with about even odds;
            // video types other than 1 and 2 load nothing.
            int random = (int) (Math.random() * (2));
            if (random == 0) {
                binding.loadingView.loadAd();
            } else {
                binding.emptyView.loadAd();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes one layer per press: first the suggestion list, then results back to home,
        // and only then the activity.
        if (binding.suggestRecycler.getVisibility() == View.VISIBLE) {
            binding.suggestRecycler.setVisibility(View.INVISIBLE);
        } else if (binding.resultLayout.getVisibility() == View.VISIBLE) {
            binding.resultLayout.setVisibility(View.INVISIBLE);
            binding.homeLayout.setVisibility(View.VISIBLE);
            binding.historyRecycler.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public View getContentLayout() {
        // This is the only place binding is assigned, and every other method of the class reads
        // it.
        binding = SousuoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Searches searchKey, or query when searchKey is null, and stores it as pendingQuery. Callers
     * pass one of them and null for the other.
     */
    public final void doSearch(String searchKey, String query) {
        if (searchKey == null) {
            searchKey = query;
        }
        // Stored before the fragments and presenter run, so showSongs and pull-to-refresh see this
        // key.
        pendingQuery = searchKey;
        searchStarted = true;
        // Clearing focus triggers onSearchFocusChanged, which hides the keyboard.
        binding.searchEdit.clearFocus();
        binding.suggestRecycler.setVisibility(View.INVISIBLE);
        localFragment.search(searchKey);
        // youtubeFragment exists only when media type is above 1 at initView, and both conditions
        // are checked here.
        if (MusicApplication.getInstance().getAdConfig().getMediaType() > 1 && youtubeFragment != null) {
            youtubeFragment.search(searchKey);
        }
        presenter.startSearch(searchKey);
        // Jumps to the default page without animation, even if the user had swiped to the other
        // tab.
        binding.viewPager.setCurrentItem(defaultTab, false);
        binding.resultLayout.setVisibility(View.VISIBLE);
        binding.homeLayout.setVisibility(View.INVISIBLE);
        binding.historyRecycler.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.getRoot(), InputMethodManager.SHOW_FORCED);
            imm.hideSoftInputFromWindow(binding.searchEdit.getWindowToken(), 0);
        } catch (Exception ignored) {
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(ListItemUpdateEvent event) {
        if (songAdapter != null) {
            // Only songAdapter's rows are updated by song id; the fragments' adapters are not
            // touched here.
            songAdapter.updateItem(event.getSongId(), event.isPlaying());
        }

    }

    @Override
    public void updateFavorite(boolean isFavorite) {
        // The loading view is shown, and an ad loaded into it, only when the flag is true; false
        // hides it.
        binding.loadingView.setVisibility(isFavorite ? View.VISIBLE : View.INVISIBLE);
        if (isFavorite) {

            binding.loadingView.loadAd();
        }
    }

    @Override
    public void onSongListResponse(SongListResponse response) {
    }

    // Starts the activity through SafeDK's ad click detection.
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped before the ad-click check and the start.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is reported first, then dispatched normally, and the normal result is
        // returned.
        DetectTouchUtils.activityOnTouch("butterknife", event);
        return super.dispatchTouchEvent(event);
    }

}
