/*
 * Shows one of four song lists and keeps it current. initBroadcast picks the list from the
 * "INTENT_KEY" extra into playMode. For modes 1 to 3 the presenter loads rows and returns them
 * through showMusicList, and EventBus events trigger reloads or single-row updates. Mode 4 takes
 * the downloading list from the bound player service and registers playCallback, whose reports are
 * matched to rows by song id. onMusicServiceConnected and the listeners use adapter, so they
 * depend on initBroadcast having created it first.
 */
package com.fn.nnn.iu;

import android.app.Activity;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.app.styleable.ActivityMusicBinding;
import com.app.styleable.BaseActivity;
import com.app.styleable.BaseListAdapter;
import com.app.styleable.DownloadFinishedEvent;
import com.app.styleable.EventBusManager;
import com.app.styleable.ListItemUpdateEvent;
import com.app.styleable.LocalMusicChangedEvent;
import com.app.styleable.LogUtil;
import com.app.styleable.MusicAdapter;
import com.app.styleable.MusicPresenter;
import com.app.styleable.MusicView;
import org.greenrobot.eventbus.Subscribe;
import com.fn.nnn.iu.bdialog.CaozuoPopup;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.MusicPlayCallbackStub;
import com.library.musicplay.greendao.MusicEntity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

public class MusicActivity extends BaseActivity<MusicPresenter> implements MusicView {

    public ActivityMusicBinding binding;

    /**
     * Defaults to 2 when the extra is absent. A value outside 1 to 4 sets no title and loads
     * nothing.
     */
    public int playMode;//  1: 已下载列表  2：最近播放列表  3：本地音乐列表 4: 正在下载列表
    /**
     * Created in initBroadcast with playMode passed in. It is null before that, which the
     * ListItemUpdateEvent handler checks for.
     */
    public MusicAdapter adapter;
    /**
     * Created on the first more-click outside mode 4 and reused afterwards, with a fresh callback
     * set on each click.
     */
    public CaozuoPopup popup;

    @Override
    public View getContentLayout() {
        binding = ActivityMusicBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before the first more-click no popup exists, so the result goes only to the base class.
        if (popup != null) {
            popup.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the refreshMusic handlers from receiving events once the activity is being
        // destroyed.
        EventBusManager.getInstance().unregister(this);
        // Unbinding does not report a disconnect, so the download callback is dropped here.
        if (playMode == 4 && playerService != null) {
            try {
                playerService.unregisterCallback(playCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    public final void setListeners() {
        // The toolbar's right button opens another instance of this activity in mode 4.
        binding.toolbar.setBarRightClickListener(MusicActivity.this::openDownloadingList);
        adapter.setOnItemClickListener(MusicActivity.this::onSongItemDelete);
        adapter.setOnItemChildClickListener(MusicActivity.this::onSongItemMoreClick);
    }

    private void openDownloadingList() {
        safedkStartActivity(this, new Intent(MusicActivity.this, MusicActivity.class)
                .putExtra("INTENT_KEY", 4));
    }

    @Override
    public void onPlayStatusChanged(boolean playing) {
        super.onPlayStatusChanged(playing);
    }

    /**
     * Registered with the service only in mode 4. Each method scans rows in order and acts on the
     * first whose id equals songId, then stops. An id with no matching row changes nothing.
     */
    public MusicPlayCallbackStub playCallback = new MusicPlayCallbackStub.Stub() {
        @Override
        public void onProgressUpdate(String songId, int progress, String progressString) throws RemoteException {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (TextUtils.equals(adapter.getItem(i).getId(), songId)) {
                    // Only the display string is stored on the row; the numeric progress argument
                    // is not used here.
                    adapter.getItem(i).setProgress(progressString);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        @Override
        public void onSongStatusChanged(String songId) throws RemoteException {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (TextUtils.equals(adapter.getItem(i).getId(), songId)) {
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        @Override
        public void onSongRemoved(String songId) throws RemoteException {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (TextUtils.equals(adapter.getItem(i).getId(), songId)) {
                    adapter.remove(i);
                    // Once the last row is removed, the empty-view layout is shown in place of the
                    // list.
                    if (adapter.getData().size() == 0) {
                        adapter.setEmptyView(R.layout.bm);
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void onMusicServiceConnected() {
        super.onMusicServiceConnected();
        // If registerCallback throws, the list fetch is skipped and the downloading list stays
        // empty.
        if (playMode == 4) {
            try {
                playerService.registerCallback(playCallback);
                adapter.setData(playerService.getDownloadingList());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMusicServiceDisconnected() {
        super.onMusicServiceDisconnected();
        // Mirrors the registration in onMusicServiceConnected, so only mode 4 has a callback to
        // drop.
        if (playMode == 4) {
            try {
                playerService.unregisterCallback(playCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * In mode 4 the row is not removed here. It disappears when the service reports onSongRemoved.
     * Other modes play the list from the tapped row.
     */
    private void onSongItemDelete(BaseListAdapter listAdapter, View view, int pos) {
        if (playMode == 4) {
            try {
                playerService.cancelAndRemove(adapter.getItem(pos));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return;
        }
        // Passes the whole adapter list with the tapped index; for example, tapping row 3 sends
        // all rows and index 3.
        addToPlayList(adapter.getData(), pos);
    }

    private void onSongItemMoreClick(BaseListAdapter listAdapter, View view, int pos) {
        // In mode 4 the download is cancelled with its start flag cleared, and the row is then
        // removed locally even if cancel threw.
        if (playMode == 4) {
            try {
                // The row's start flag is cleared before the same item is passed to cancel.
                adapter.getItem(pos).setStartDownload(false);
                playerService.cancel(adapter.getItem(pos));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            adapter.remove(pos);
            return;
        }
        if (popup == null) {
            popup = new CaozuoPopup(MusicActivity.this);
        }
        // The lambda captures pos as of this click, so removeSongAt removes whatever row sits at
        // that index when the popup calls back.
        popup.setCallback(() -> removeSongAt(pos));
        // Maps the list mode to a different number for bindSong: mode 1 gives 2, mode 2 gives 4,
        // and mode 3 gives 1. Any other mode binds nothing.
        switch (playMode) {
            case 1:
                popup.bindSong(adapter.getItem(pos), 2, null);
                break;
            case 2:
                popup.bindSong(adapter.getItem(pos), 4, null);
                break;
            case 3:
                popup.bindSong(adapter.getItem(pos), 1, null);
                break;
        }
    }

    private void removeSongAt(int pos) {
        adapter.remove(pos);
    }

    @Override
    public void initPresenter() {
        activityComponent.inject(this);
    }

    /**
     * Mode 4 starts no load here because its rows arrive in onMusicServiceConnected. Only modes 1
     * and 4 set the presenter's loading flag, to true and to false.
     */
    @Override
    public void initAdapter() {
        switch (playMode) {
            case 1:
                binding.toolbar.setMidTitleText(getString(R.string.download_ed));
                presenter.loadDownloadedMusic();
                presenter.setLoadingEnabled(true);
                break;
            case 2:
                binding.toolbar.setMidTitleText(getString(R.string.recent_play));
                presenter.loadRecentPlayMusic();

                break;
            case 3:
                binding.toolbar.setMidTitleText(getString(R.string.main_local_music));
                presenter.loadLocalMusic();

                break;
            case 4:
                binding.toolbar.setMidTitleText(getString(R.string.download_ing));
                presenter.setLoadingEnabled(false);
                break;
        }
    }

    @Override
    public void initBroadcast() {
        EventBusManager.getInstance().register(this);
        playMode = getIntent().getIntExtra("INTENT_KEY", 2);
        // The adapter starts with no data; rows arrive later through showMusicList or from the
        // service.
        adapter = new MusicAdapter(R.layout.c3, null, playMode);
        // requireNonNull throws if the RecyclerView has no item animator, and the cast expects a
        // SimpleItemAnimator, as the default DefaultItemAnimator is.
        if (playMode == 4) {
            //避免下载中的item频繁refresh
            ((SimpleItemAnimator) Objects.requireNonNull(binding.recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Must follow adapter creation, because setListeners attaches listeners to adapter.
        setListeners();

    }

    /**
     * The three refreshMusic overloads are told apart by event type, and EventBus delivers each on
     * the main thread. A finished download reloads only the downloaded list; other modes ignore
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(DownloadFinishedEvent event) {
        LogUtil.d("====dow3==");
        if (playMode == 1) {
            presenter.loadDownloadedMusic();
            presenter.setLoadingEnabled(true);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(LocalMusicChangedEvent event) {
        if (playMode == 3) {
            presenter.loadLocalMusic();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(ListItemUpdateEvent event) {
        // Mode 4 is skipped because its rows are kept up to date by playCallback.
        if (playMode != 4 && adapter != null) {
            adapter.updateItem(event.getSongId(), event.isPlaying());
        }
    }

    @Override
    public void showMusicList(List<MusicEntity> musicList) {
        adapter.setData(musicList);
    }

    @Override
    public void setRightImageVisibleByCount(int count) {
        // A count of 0 hides the right toolbar image; any positive count shows it.
        binding.toolbar.setRightImageVisible(count > 0);
    }

    /**
     * Logs the call and returns early on a null intent. Otherwise it reports the intent to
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
        // Each touch is reported to DetectTouchUtils first; normal dispatch and its return value
        // are unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }

}
