/*
 * Shows one song list: a header with its name and cover, a reorderable list of its songs, a
 * per-song popup and a button that opens MusicManagerActivity. getContentLayout builds the
 * binding, initBroadcast reads the SongListEntity from the intent, draws the header, creates the
 * adapter and wires the listeners, and initAdapter asks the presenter to load songs, which come
 * back through showMusicList. Event-bus handlers either reload the entity from the database or
 * update one row's playing state. The bus registration made in initBroadcast is undone in
 * onDestroy.
 */
package com.fn.nnn.iu;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.styleable.MusicListRefreshEvent;
import com.app.styleable.ListItemUpdateEvent;
import com.app.styleable.SongListDetailsView;
import com.app.styleable.BaseActivity;
import com.fn.nnn.iu.bdialog.CaozuoPopup;
import org.greenrobot.eventbus.Subscribe;
import com.app.styleable.MusicAdapter;
import com.app.styleable.SongListDetailsPresenter;
import com.app.styleable.AudioCoverFetcher;
import com.app.styleable.EventBusManager;
import com.app.styleable.ImageLoader;
import com.app.styleable.BaseViewHolder;
import com.app.styleable.SonglistDetailsBinding;
import com.app.styleable.ItemDragListener;
import com.app.styleable.MusicApplication;
import com.app.styleable.BackPressHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.library.musicplay.greendao.SongListEntityDao;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class SonglistDetailsActivity extends BaseActivity<SongListDetailsPresenter> implements SongListDetailsView {

    public SonglistDetailsBinding binding;
    /**
     * Starts as the intent extra and is replaced by a freshly queried database row on each
     * MusicListRefreshEvent.
     */
    public SongListEntity songListEntity;
    /**
     * Null until initBroadcast creates it, which is why the ListItemUpdateEvent handler checks for
     * null.
     */
    public MusicAdapter adapter;


    // Fades the header views in as the app bar collapses
    private void updateHeaderAlpha(int statusBarHeight, AppBarLayout appBarLayout, int verticalOffset) {
        // Opacity is the collapsed distance over the collapsible range, e.g. header 600, title bar
        // 150, status bar 50 gives a range of 400, so offset -200 gives 0.5; the same value drives
        // all three views.
        binding.toolbarBackground.setAlpha(-verticalOffset / (float) (binding.headerLayout.getHeight() - binding.titleBar.getHeight() - statusBarHeight));
        binding.titleBar.setBackgAlpha(-verticalOffset / (float) (binding.headerLayout.getHeight() - binding.titleBar.getHeight() - statusBarHeight));
        binding.topBar.setAlpha(-verticalOffset / (float) (binding.headerLayout.getHeight() - binding.titleBar.getHeight() - statusBarHeight));
    }

    @Override
    public View getContentLayout() {
        binding = SonglistDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        activityComponent.visitSonglistDetailsActivity(this);
    }

    @Override
    public void initListener() {
        // Type 1 always shows mainAnimView, type 2 picks one view, and any other type starts
        // neither view.
        if (MusicApplication.getInstance().getAdConfig().getVideoType() == 1) {
            binding.mainAnimView.refresh();
        } else if (MusicApplication.getInstance().getAdConfig().getVideoType() == 2) {
            // Style 2 picks one of the two views at random
            int randomnum = (int) (Math.random() * 2);
            // Math.random() is in [0,1), so doubling and truncating gives 0 or 1, e.g. 0.73 gives
            // 1.46, then 1, which shows altAnimView.
            if (randomnum == 0) {
                binding.mainAnimView.refresh();
            } else {
                binding.altAnimView.show();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the register call in initBroadcast so the bus stops delivering events to a
        // destroyed screen.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    public final void setupListeners() {
        // Read once here and captured by the offset listener below.
        int statusBarHeight = getResources().getDimensionPixelOffset(R.dimen.dp_0);
        binding.appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            updateHeaderAlpha(statusBarHeight, appBarLayout, verticalOffset);
        });

        // Dragging starts only from the row child with this id; swipe is off, so rows can be
        // reordered but not swiped away.
        adapter.getDraggableModule().setToggleViewId(R.id.mi);
        adapter.getDraggableModule().setDragEnabled(true);
        adapter.getDraggableModule().setSwipeEnabled(false);
        adapter.getDraggableModule().setOnItemDragListener(new ItemDragListener() {
            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder srcHolder, int srcPos, RecyclerView.ViewHolder targetHolder, int targetPos) {
            }

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder srcHolder, int pos) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder holder, int pos) {
                // On drop, the adapter's data in its current order is handed to the presenter with
                // the song list, so the new order can be saved.
                presenter.saveSongOrder(adapter.getData(), songListEntity);
            }
        });
        adapter.setOnItemClickListener((holder, view, position) -> {
            onItemClick(holder, view, position);
        });

        adapter.setOnItemChildClickListener((holder, view, position) -> {
            showItemPopup(holder, view, position);
        });

        // Clicking a row plays from that row, a child click opens the popup, and the manage button
        // opens the manager screen.
        binding.manageButton.setOnClickListener(this::startMusicManager);
    }

    @Override
    public void updateFavorite(boolean favorite) {
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        binding.mainAnimView.setVisibility(favorite ? View.VISIBLE : View.INVISIBLE);
        if (favorite) {
            binding.mainAnimView.refresh();
        }
    }

    @Override
    public void initBroadcast() {
        EventBusManager.getInstance().register(this);
        BackPressHelper.fitStatusBar(this, binding.topBar);
        // The caller must put a SongListEntity under "INTENT_KEY", because updateHeader reads it
        // right away.
        songListEntity = getIntent().getParcelableExtra("INTENT_KEY");
        updateHeader();

        // The adapter starts without data; songs arrive later through showMusicList.
        adapter = new MusicAdapter(R.layout.c3, null, 5);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        // Runs last because the listeners use the adapter created just above.
        setupListeners();
    }

    public final void updateHeader() {
        binding.titleBar.setMidTitleText(songListEntity.getName());
        binding.nameText.setText(songListEntity.getName());
        // With a picture URI, the cached AudioCoverFetcher is kept only if it points at the same
        // URI; a missing fetcher or a changed URI gets a new one. Without a URI, getPic is loaded
        // instead.
        if (!TextUtils.isEmpty(songListEntity.getPic_uri())) {
            if (songListEntity.getAudioCover() == null) {
                songListEntity.setAudioCover(new AudioCoverFetcher(MusicApplication.getInstance(), songListEntity.getPic_uri()));
            } else if (!TextUtils.equals(songListEntity.getAudioCover().getUri(), songListEntity.getPic_uri())) {
                songListEntity.setAudioCover(new AudioCoverFetcher(MusicApplication.getInstance(), songListEntity.getPic_uri()));
            }
            ImageLoader.with(this)
                    .loadCover(songListEntity.getAudioCover())
                    .placeholder(R.drawable.gk)
                    .into(binding.coverImage);
        } else {
            ImageLoader.with(this)
                    .loadPic(songListEntity.getPic())
                    .placeholder(R.drawable.gk)
                    .into(binding.coverImage);
        }
    }

    // Reloads the song list from the database and refreshes the header and list
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicListRefreshEvent musicList) {
        // Replaces the entity with a fresh row with the same _id, so the header and list show
        // stored edits. A list deleted meanwhile closes this screen.
        List<SongListEntity> stored = MusicApplication.getInstance().getDaoSession().getSongListEntityDao().queryBuilder()
                .where(SongListEntityDao.Properties._id.eq(songListEntity.get_id())).list();
        if (stored.isEmpty()) {
            finish();
            return;
        }
        // Only the first matching row is used.
        songListEntity = stored.get(0);
        updateHeader();
        presenter.loadSongList(songListEntity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(ListItemUpdateEvent updateData) {
        if (adapter != null) {
            // Changes the row for this song id to the given playing state without reloading the
            // list.
            adapter.updateItem(updateData.getSongId(), updateData.isPlaying());
        }
    }

    private void showItemPopup(BaseViewHolder holder, View view, int position) {
        // The popup is made once and reused; the callback is set again on each open so it removes
        // the row at this click's position.
        if (popup == null) {
            popup = new CaozuoPopup(this);
        }
        popup.setCallback(() -> removeItem(position));
        popup.bindSong(adapter.getItem(position), 3, songListEntity);
    }

    private void onItemClick(BaseViewHolder holder, View view, int position) {
        // Hands the whole shown list and the clicked index to addToPlayList.
        addToPlayList(adapter.getData(), position);
    }

    private void removeItem(int position) {
        // Only the adapter's data is changed here; no database call is made in this method.
        adapter.remove(position);
    }

    private void startMusicManager(View view) {
        // With no songs, the button does nothing.
        if (adapter.getData().size() == 0) {
            return;
        }

        // The manager screen gets 0 under "INTENT_KEY" and the song list under "INTENT_KEY2".
        startActivitySafely(SonglistDetailsActivity.this, new Intent(SonglistDetailsActivity.this, MusicManagerActivity.class)
                .putExtra("INTENT_KEY", 0)
                .putExtra("INTENT_KEY2", songListEntity));
    }

    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped after logging; otherwise it is passed to detectAdClick before
        // it is started.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Every touch is reported before normal dispatch, and the result of super is returned
        // unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    public void showMusicList(List<MusicEntity> list) {
        // Replaces the adapter's data; the empty view is shown only when the list has zero songs.
        adapter.setData(list);
        if (list.size() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initAdapter() {
        // Runs the first load; the presenter's result arrives through showMusicList.
        presenter.loadSongList(songListEntity);
    }

    /**
     * Null until the first child click creates it in showItemPopup.
     */
    public CaozuoPopup popup;

}
