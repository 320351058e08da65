/*
 * Home screen of the music player. It scans local audio once the matching storage permission is
 * held, shows a trimmed set of playlists and songs, and runs at most one of several startup
 * prompts chosen from the remote ad config. MainPresenter, wired up in initPresenter, does the
 * scanning, list loading and playlist sync. It answers through the MainView methods showSonglists,
 * showMusicList, onSyncFinished and updateAdVisibility. Adapters are built in initBroadcast and
 * wired in bindListeners, and EventBus events trigger list reloads and per-song play state
 * updates.
 */
package com.fn.nnn.iu;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.styleable.ActivityMainBinding;
import com.app.styleable.AdCallbacks;
import com.app.styleable.BackPressHelper;
import com.app.styleable.BaseActivity;
import com.app.styleable.BaseViewHolder;
import com.app.styleable.ColorUtils;
import com.app.styleable.EventBusManager;
import com.app.styleable.ListItemUpdateEvent;
import com.app.styleable.MainPresenter;
import com.app.styleable.MainView;
import com.app.styleable.MarketUtil;
import com.app.styleable.MusicAdapter;
import com.app.styleable.MusicApplication;
import com.app.styleable.MusicListRefreshEvent;
import com.app.styleable.PermissionHelper;
import com.app.styleable.PrefsUtil;
import com.app.styleable.SonglistAdapter;
import org.greenrobot.eventbus.Subscribe;
import com.app.styleable.UpgradeContract;
import com.app.styleable.UpgradeResult;
import com.fn.nnn.iu.bdialog.CaozuoPopup;
import com.fn.nnn.iu.bdialog.PingjiaPopup;
import com.fn.nnn.iu.bdialog.TongbuPopup;
import com.fn.nnn.iu.bdialog.UpdatePopup;
import com.ironsource.sdk.mediation.R;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    public ActivityMainBinding binding;
    public SonglistAdapter songListAdapter;
    public MusicAdapter musicAdapter;
    public CaozuoPopup itemPopup;
    public TongbuPopup syncPopup;
    /**
     * Counts calls to updateAdVisibility(true); the ad view is shown only for the first 10 of
     * them.
     */
    public int popupShowCount;

    @Override
    public View getContentLayout() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter() {
        activityComponent.visitMainActivity(this);
    }

    @Override
    public void initData() {
        // Tab 1 stays hidden unless the config mediaType is 3 or more.
        if (MusicApplication.getInstance().getAdConfig().getMediaType() >= 3) {
            binding.tab1Button.setVisibility(View.VISIBLE);
        }

        int sdkInt = Build.VERSION.SDK_INT;

        // API 33 and up asks for READ_MEDIA_AUDIO, API 23 to 32 for WRITE_EXTERNAL_STORAGE, and
        // older versions scan directly. On API 23 and up, showTongbuOnFirstLaunch runs only from a
        // granted request callback, so it is not reached when the permission was already held.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            if (ColorUtils.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                presenter.scanMusic(this);
            } else {
                new PermissionHelper(this).permissions(Manifest.permission.READ_MEDIA_AUDIO).subscribe(it -> onMediaAudioPermissionResult(it));
            }
        } else if (sdkInt >= Build.VERSION_CODES.M) {
            if (ColorUtils.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                presenter.scanMusic(this);
            } else {
                new PermissionHelper(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(it -> onStoragePermissionResult(it));
            }
        } else {
            presenter.scanMusic(this);

            showTongbuOnFirstLaunch();
        }

        // Runs on every path, including while a permission request is still waiting for an answer.
        presenter.refreshList();

        // Both launch counters grow by one on every visit; RATINGMAIN_ is read below to pick the
        // third visit for the rating popup.
        PrefsUtil.putInt(this, "RATINGMAIN_", PrefsUtil.getInt(this, "RATINGMAIN_", 0) + 1);

        PrefsUtil.putInt(this, "PROMAIN", PrefsUtil.getInt(this, "PROMAIN", 0) + 1);

        // At most one prompt runs per launch, in this priority: config error message, mandatory
        // update, optional upgrade, then rating.
        if (MusicApplication.getInstance().getAdConfig().getPromptType() == 1) {
            showErrorDialog(MusicApplication.getInstance().getAdConfig().getPromptContent());
        } else {
            if (MusicApplication.getInstance().getAdConfig().getMandatoryUp() == 1) {
                new UpdatePopup(this).showUpdateInfo(true);
            } else {
                // The upgrade screen opens at most once per advertised version, because
                // UPGRADE_MAIN stores the last version offered, with 1 as the default. Example:
                // config upgrade 5, installed version code 4 and a stored 1 give 1 < 5, so 5 is
                // stored and the screen opens; on the next launch 5 < 5 fails and nothing is
                // shown.
                if (MusicApplication.getInstance().getAdConfig().getUpgrade() > BackPressHelper.getVersionCode(this)) {
                    if (PrefsUtil.getInt(this, "UPGRADE_MAIN", 1) < MusicApplication.getInstance().getAdConfig().getUpgrade()) {
                        PrefsUtil.putInt(this, "UPGRADE_MAIN", MusicApplication.getInstance().getAdConfig().getUpgrade());
                        AdCallbacks.launchForResult(this, registerForActivityResult(new UpgradeContract(), result -> onUpgradeResult(result)));
                    }
                } else {
                    // Reached only when no newer version is advertised. The popup shows only on
                    // the launch where the counter is exactly 3, and only if RATINGGO is not yet
                    // set.
                    if (PrefsUtil.getInt(this, "RATINGMAIN_", 0) == 3) {
                        if (!PrefsUtil.getBoolean(this, "RATINGGO", false)) {
                            new PingjiaPopup(this).show();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initBroadcast() {
        AdCallbacks.attachAds(this);
        // Registered before the adapters below are created; onDestroy unregisters it.
        EventBusManager.getInstance().register(this);
        BackPressHelper.fitStatusBar(this, binding.bannerContainer);

        // Both adapters start with null data and are filled by the presenter callbacks.
        // bindListeners must run after both exist, since it sets listeners on them.
        songListAdapter = new SonglistAdapter(com.happymusic.music.downloader.free.online.offline.music.R.layout.c2, null);
        binding.songGrid.setLayoutManager(new GridLayoutManager(this, 2));
        binding.songGrid.setAdapter(songListAdapter);

        musicAdapter = new MusicAdapter(com.happymusic.music.downloader.free.online.offline.music.R.layout.c3, null);
        binding.songRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.songRecycler.setAdapter(musicAdapter);

        bindListeners();
    }

    public final void bindListeners() {
        songListAdapter.setOnItemClickListener((holder, view, index) -> openSonglistDetails(holder, view, index));
        musicAdapter.setOnItemClickListener((holder, view, index) -> onPlaylistItemClick(holder, view, index));
        musicAdapter.setOnItemChildClickListener((holder, view, index) -> showItemPopup(holder, view, index));
        // tab3AltButton and tab3Button both open MusicActivity with type 3, and both edit buttons
        // open EditSonglistActivity.
        binding.tab3AltButton.setOnClickListener(view -> openMusicTab3(view));
        binding.searchButton.setOnClickListener(view -> openSearch(view));
        binding.editFromButton.setOnClickListener(view -> openEditSonglistFromButton(view));
        binding.editButton.setOnClickListener(view -> openEditSonglist(view));
        binding.tab2Button.setOnClickListener(view -> openMusicTab2(view));
        binding.tab1Button.setOnClickListener(view -> openMusicTab1(view));
        binding.settingsButton.setOnClickListener(view -> openSettings(view));
        binding.tab3Button.setOnClickListener(view -> openMusicTab3Alt(view));
    }

    @Override
    public void showSonglists(List<SongListEntity> songLists) {
        // Trims the presenter's list in place to its first 6 entries, so the caller's list changes
        // too; for example, 9 playlists lose the last 3.
        while (songLists.size() > 6) {
            songLists.remove(songLists.size() - 1);
        }
        songListAdapter.setData(songLists);
    }

    @Override
    public void showMusicList(List<MusicEntity> musicList) {
        // Show at most 10 randomly picked songs
        if (musicList.size() > 10) {
            // Works on a copy, so the presenter's list keeps its order. Example: 25 songs are
            // copied and shuffled, then the first 15 are removed, leaving 10 random ones. Lists of
            // 10 or fewer are shown as given.
            List<MusicEntity> tempList = new ArrayList<>();
            tempList.addAll(musicList);
            Collections.shuffle(tempList);

            while (tempList.size() > 10) {
                tempList.remove(0);
            }

            musicAdapter.setData(tempList);
        } else {
            musicAdapter.setData(musicList);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the item popup only after showItemPopup has created one.
        if (itemPopup != null) {
            itemPopup.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning to this screen reloads the ad view and makes it visible again, even if
        // updateAdVisibility hid it earlier.
        binding.adView.reload();
        binding.adView.show();
    }

    public final void showErrorDialog(String message) {
        // A null or empty message is replaced by ERROR, so the dialog never shows blank text.
        if (TextUtils.isEmpty(message)) {
            message = "ERROR";
        }

        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(message).setPositiveButton(R.string.ok, null).create();
        // The dialog cannot be cancelled. The positive button's listener is replaced after show,
        // since getButton needs a shown dialog, so tapping OK opens the store page and leaves the
        // dialog on screen.
        dialog.setCancelable(false);
        dialog.show();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> onSupportClick(view));
    }

    private void openSonglistDetails(BaseViewHolder holder, View view, int index) {
        openSonglistDetailsActivity(songListAdapter.getItem(index));
    }

    private void onPlaylistItemClick(BaseViewHolder holder, View view, int index) {
        addToPlayList(musicAdapter.getData(), index);
    }

    private void showItemPopup(BaseViewHolder holder, View view, int index) {
        // A single popup is reused. Each tap installs a new callback that captures the tapped
        // row's index.
        if (itemPopup == null) {
            itemPopup = new CaozuoPopup(this);
        }
        itemPopup.setCallback(() -> {
            onPopupItemAction(index);
        });
        itemPopup.bindSong(musicAdapter.getItem(index), 1, null);
    }

    private void onPopupItemAction(int index) {
        // Removes the row whose index was captured when the popup was opened for it.
        musicAdapter.remove(index);
    }

    private void onUpgradeResult(UpgradeResult result) {

    }

    @Override
    public void onSyncFinished() {
        // syncPopup exists here only if showTongbuOnFirstLaunch created it, since that method also
        // starts the sync. The posted event comes back through refreshMusic and reloads both
        // lists.
        syncPopup.dismiss();
        EventBusManager.getInstance().post(new MusicListRefreshEvent(true));
    }

    @Override
    public void updateAdVisibility(boolean hasView) {
        // A false argument always hides the ad. A true one shows it only while popupShowCount
        // stays at 10 or below; for example, the 11th true call returns without showing, and the
        // counter keeps rising.
        if (!hasView) {
            binding.adView.hide();
        } else {
            popupShowCount++;
            if (popupShowCount > 10) {
                return;
            }
            binding.adView.show();
        }
    }

    public final void showTongbuOnFirstLaunch() {
        // The flag is stored before the config checks, so the sync is tried at most once per
        // install, even when the source key is empty or not allowed.
        if (PrefsUtil.getBoolean(this, "FIRST_LUNCH3", false)) {
            return;
        }

        PrefsUtil.put(this, "FIRST_LUNCH3", true);
        String syncKey = MusicApplication.getInstance().getAdConfig().getSourcePk();
        String syncName = MusicApplication.getInstance().getAdConfig().getRequestKey();
        String syncExtra = MusicApplication.getInstance().getAdConfig().getRequestVal();
        if (TextUtils.isEmpty(syncKey)) {
            return;
        }
        // The key must pass BackPressHelper.isAllowed before the popup appears. The popup then
        // stays open until onSyncFinished dismisses it.
        if (!BackPressHelper.isAllowed(this, syncKey)) {
            return;
        }
        if (syncPopup == null) {
            syncPopup = new TongbuPopup(this);
        }
        syncPopup.show();

        presenter.syncSonglist(syncKey, syncName, syncExtra);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicListRefreshEvent event) {
        presenter.refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(ListItemUpdateEvent event) {
        // EventBus registration in initBroadcast comes before musicAdapter is created, so this
        // check covers events that arrive in that gap.
        if (musicAdapter != null) {
            musicAdapter.updateItem(event.getSongId(), event.isPlaying());
        }
    }

    private void openEditSonglist(View view) {
        startActivityTracked(this, new Intent(this, EditSonglistActivity.class));
    }

    private void openSearch(View view) {
        startActivityTracked(this, new Intent(this, SousuoActivity.class));
    }

    private void openMusicTab1(View view) {
        startMusicActivityWithType(1);
    }

    private void openMusicTab2(View view) {
        startMusicActivityWithType(2);
    }

    private void openMusicTab3(View view) {
        startMusicActivityWithType(3);
    }

    private void openSettings(View view) {
        startActivityTracked(this, new Intent(this, SettingActivity.class));
    }

    private void openEditSonglistFromButton(View view) {
        startActivityTracked(this, new Intent(this, EditSonglistActivity.class));
    }

    private void openMusicTab3Alt(View view) {
        startMusicActivityWithType(3);
    }

    private void onMediaAudioPermissionResult(Boolean granted) throws Throwable {
        if (granted) {
            presenter.scanMusic(this);
            showTongbuOnFirstLaunch();
        }
    }

    private void onStoragePermissionResult(Boolean granted) throws Throwable {
        if (granted) {
            presenter.scanMusic(this);
            showTongbuOnFirstLaunch();
        }
    }

    private void openSonglistDetailsActivity(SongListEntity songListEntity) {
        // INTENT_KEY carries the whole playlist entity here, while startMusicActivityWithType puts
        // an int tab index under the same key.
        startActivityTracked(this, new Intent(this, SonglistDetailsActivity.class).putExtra("INTENT_KEY", songListEntity));
    }

    private void startMusicActivityWithType(int tabIndex) {
        startActivityTracked(this, new Intent(this, MusicActivity.class).putExtra("INTENT_KEY", tabIndex));
    }

    private static void onSupportClick(View view) {
        // Opens the store listing for the package name taken from the remote config, using the
        // application instance as context.
        MarketUtil.openMarket(MusicApplication.getInstance(), MusicApplication.getInstance().getAdConfig().getPackageName());
    }

    // Reports the intent to SafeDK before starting it
    public static void startActivityTracked(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped after the log line, and nothing is started.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is passed to DetectTouchUtils before normal dispatch, and the super result
        // is returned unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", event);
        return super.dispatchTouchEvent(event);
    }
}
