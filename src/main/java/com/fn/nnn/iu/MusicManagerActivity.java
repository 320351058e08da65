/*
 * Lets the user tick several songs and then act on the ticked set. Rows come from the presenter
 * for the song list passed as "INTENT_KEY2", or from the player's current playlist when none is
 * passed. showMusicList clears every tick and resets selectedCount. Row clicks, child clicks and
 * select-all keep selectedCount in step with the ticks, and updateSelectAllColor compares it with
 * the row count. The add button gathers the ticked rows and, for listType 0, opens
 * EditSonglistActivity with them.
 */
package com.fn.nnn.iu;

import android.app.Activity;
import android.content.Intent;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.styleable.ActivityMusicManagerBinding;
import com.app.styleable.BaseActivity;
import com.app.styleable.BaseListAdapter;
import com.app.styleable.ColorUtils;
import com.app.styleable.MusicAdapter;
import com.app.styleable.MusicManagerPresenter;
import com.app.styleable.MusicManagerView;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以指定从多重添加或者下载，可以指定某个歌单
 */
public class MusicManagerActivity extends BaseActivity<MusicManagerPresenter> implements MusicManagerView {

    public ActivityMusicManagerBinding binding;

    /**
     * Defaults to 0 when the extra is absent.
     */
    public int listType;//0:表示从播放列表多选添加，1:表示多选下载
    /**
     * Must match the number of rows whose isChecked is true, since both select-all and the toolbar
     * colour compare it with the list size.
     */
    public int selectedCount;
    public SongListEntity songList;
    public MusicAdapter adapter;

    @Override
    public View getContentLayout() {
        binding = ActivityMusicManagerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public final void updateSelectAllColor() {
        // With 5 rows and 5 ticked, the left text uses main_2, and with 4 ticked it uses white_70.
        // An empty list with a count of 0 also counts as all selected.
        if (selectedCount == adapter.getData().size()) {
            toolbar.setLeftTextColor(ColorUtils.getColor(this, R.color.main_2));
        } else {
            toolbar.setLeftTextColor(ColorUtils.getColor(this, R.color.white_70));
        }
    }

    public final void setListeners() {
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        binding.addButton.setOnClickListener(this::onAddClick);
        binding.toolbar.setBarRightClickListener(this::toggleSelectAll);
    }

    private void onItemClick(BaseListAdapter listAdapter, View view, int pos) {
        // The tick is flipped first, and the count then follows the new state: an unticked row
        // becomes ticked and adds 1.
        adapter.getItem(pos).setChecked(!adapter.getItem(pos).isChecked());
        adapter.notifyItemChanged(pos);
        if (adapter.getItem(pos).isChecked()) selectedCount++;
        else selectedCount--;
        updateSelectAllColor();
    }

    private void onItemChildClick(BaseListAdapter listAdapter, View view, int pos) {
        switch (view.getId()) {
            case R.id.f5:
                // Nothing is flipped here; the count follows whatever state the row holds when the
                // child click arrives.
                if (adapter.getItem(pos).isChecked()) selectedCount++;
                else selectedCount--;
                updateSelectAllColor();
                break;
        }
    }

    private void onAddClick(View view) {
        ArrayList<MusicEntity> toBeAdd = new ArrayList<>();
        for (MusicEntity musicEntity : adapter.getData()) {
            if (musicEntity.isChecked()) {
                toBeAdd.add(musicEntity);
            }
        }
        // An empty selection shows a toast and starts nothing.
        if (toBeAdd.size() == 0) {
            showToast(getString(R.string.check_music_empty));
            return;
        }
        // Only listType 0 acts; it sends INTENT_KEY 2 and the ticked entities under INTENT_KEY2.
        if (listType == 0) {

            safedkStartActivity(this, new Intent(MusicManagerActivity.this, EditSonglistActivity.class)
                    .putExtra("INTENT_KEY", 2)
                    .putParcelableArrayListExtra("INTENT_KEY2", toBeAdd));
        }
    }

    private void toggleSelectAll() {
        // Any partial selection becomes a full one; for example, 3 of 5 ticked becomes 5 of 5.
        // Only when every row is ticked does a press clear them all.
        if (selectedCount == adapter.getData().size()) {
            for (MusicEntity musicEntity : adapter.getData()) {
                musicEntity.setChecked(false);
            }
            selectedCount = 0;
        } else {
            for (MusicEntity musicEntity : adapter.getData()) {
                musicEntity.setChecked(true);
            }
            selectedCount = adapter.getData().size();
        }
        // Every row may have changed, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
        updateSelectAllColor();
    }

    @Override
    public void onPlayStatusChangedRefresh() {
        super.onPlayStatusChangedRefresh();
        // Without a given song list, show the play queue
        try {
            if (songList == null) {
                // Every play-status refresh reloads the queue, and showMusicList then clears any
                // ticks the user had made.
                showMusicList(musicPlayer.getPlaylist());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initPresenter() {
        activityComponent.inject(this);
    }

    @Override
    public void initAdapter() {
        // Without a song list nothing loads here; rows come only from onPlayStatusChangedRefresh.
        if (songList != null) {
            presenter.loadSongList(songList);
        }
    }

    @Override
    public void initBroadcast() {
        listType = getIntent().getIntExtra("INTENT_KEY", 0);
        // songList is null when the extra is absent, which selects the play-queue path.
        songList = getIntent().getParcelableExtra("INTENT_KEY2");
        // The adapter is created with mode value 6, not with listType.
        adapter = new MusicAdapter(R.layout.c3, null, 6);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // listType 0 shows many_add; any other value shows many_download.
        binding.toolbar.setMidTitleText(getString(listType == 0 ? R.string.many_add : R.string.many_download));
        setListeners();


    }

    @Override
    public void showMusicList(List<MusicEntity> list) {
        // Ticks are cleared on the incoming entities so that earlier ticks never carry over into
        // the new list.
        for (MusicEntity musicEntity : list) {
            musicEntity.setChecked(false);
        }
        selectedCount = 0;
        adapter.setData(list);
    }

    /**
     * Logs the call and ignores a null intent. Otherwise it reports the intent to
     * BrandSafetyUtils.detectAdClick before starting the activity.
     */
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch goes to DetectTouchUtils before normal dispatch, and the dispatch result is
        // returned unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }

}
