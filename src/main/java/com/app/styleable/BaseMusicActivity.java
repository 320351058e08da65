/*
 * Base activity that runs a fixed setup sequence in onCreate, receives playback through two
 * service connections, and mirrors player state into an optional mini player view and into
 * ListItemUpdateEvent posts. Once musicConnection supplies musicPlayer, onPlayStatusChangedRefresh
 * copies the current track, state and progress into playerView and registers musicCallback. From
 * then on, player events reach the overridable hooks such as onEntityChanged and onPlayProgress.
 * The resumed flag, set in onResume and cleared in onPause, decides whether favorite updates and
 * list events are produced. lifecycleSubject emits DESTROY at teardown so lifecycle-bound results
 * end there, and touch dispatch drops a second ACTION_DOWN that arrives within 200 ms.
 */
package com.app.styleable;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.library.musicplay.LoadPopup;
import com.library.musicplay.PlayerCallback;
import com.library.musicplay.IDownloadService;
import com.library.musicplay.PlayerStubHolder;
import com.library.musicplay.greendao.DaoSession;
import com.library.musicplay.greendao.MusicEntity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.List;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public abstract class BaseMusicActivity<T extends BasePresenter, K extends BasePlayerView> extends AppCompatActivity implements MusicCallbackView {
    /**
     * Static, so it is shared by every instance of every subclass; it holds the time of the last
     * ACTION_DOWN that was let through.
     */
    public static long lastClickTime;

    /**
     * A click counts as fast when the gap is strictly between 0 and 200 ms, and a fast click does
     * not move lastClickTime, so a burst is measured from the first accepted tap. For example,
     * taps at 1000, 1150 and 1300: 1150 gives a gap of 150 and returns true, while 1300 gives a
     * gap of 300, is accepted and stored. A gap of 0 or below counts as not fast.
     */
    public static boolean isFastDoubleClick() {
        long currentTimeMillis = System.currentTimeMillis();
        long sinceLastClick = currentTimeMillis - lastClickTime;
        if (0 < sinceLastClick && sinceLastClick < 200) {
            return true;
        }
        lastClickTime = currentTimeMillis;
        return false;
    }

    /**
     * Created lazily by showLoading and dismissed in onDestroy if it is still showing.
     */
    public LoadPopup loadPopup;
    /**
     * Stays null when no view with id getLayoutId() exists; every use checks for null first.
     */
    public BasePlayerView playerView;
    public T presenter;
    public Unbinder butterKnifeUnbinder;
    public Bundle savedState;
    /**
     * Set before the popup is shown and cleared by dismissLoading, so at most one loading popup is
     * requested at a time.
     */
    public boolean popupShowing;

    // ----------音乐播放
    public PlayerStubHolder musicPlayer;
    public IDownloadService playerService;
    public boolean fullScreen = false;
    public DaoSession daoSession;
    public BaseMusicActivity self;
    public BannerAd pageState;
    /**
     * Read through isResumed to gate work in musicCallback and in onLayoutChanged.
     */
    public boolean resumed;

    public abstract void initEvent();

    public void onMusicServiceDisconnected() {
    }

    public void onMusicServiceConnected() {
    }

    public void onPlayStatusChanged(boolean playing) {
    }

    public void onPlayProgress(long currentPlayPosition, long currentBufferPosition, long duration) {
    }

    public void onProgressChanged(long progress) {
    }

    public void onPlayError(int errorResId) {
    }

    public void onEntityChanged(MusicEntity musicEntity) {
    }

    public abstract void initToolbar();

    public void initAdapter() {
    }

    public void initBroadcast() {
    }

    // Screen data loaded once its presenter and adapters exist.
    public void refreshData() {
    }

    /**
     * When the player view's top edge moves while this activity is resumed and the muma mode is
     * off, the shared view model gets onHomePressed. The debug log line is written on every layout
     * change.
     */
    private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (!MusicApplication.getInstance().isMumaMode() && resumed) {
            if (top != oldTop) {
                MusicApplication.getInstance().getViewModel().onHomePressed();
            }
        }
        LogUtil.d((top != oldTop) + "=====addOnLayoutChangeListener====" + getClass().getSimpleName());
    }

    /**
     * getLayoutId() is used here as a view id. Any exception is swallowed, so playerView may end
     * up null, or set but without its listeners.
     */
    public void initPlayerView() {
        try {
            playerView = findViewById(getLayoutId());
            playerView.setClickListener(new BasePlayerView.OnPlayerClickListener() {
                @Override
                public void onPlayClick() {
                    try {
                        musicPlayer.changePlayState();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNextClick() {
                    try {
                        musicPlayer.skipToNext();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
            playerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        } catch (Exception e) {

        }

    }

    /**
     * On connect, the binder is wrapped as musicPlayer. On disconnect, only musicCallback is
     * unregistered, and musicPlayer keeps its last value.
     */
    public ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicPlayer = PlayerStubHolder.PlayerStub.asInterface(service);
            // Must run after the assignment above, because the refresh reads musicPlayer and
            // registers musicCallback on it.
            onPlayStatusChangedRefresh();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            unbindMusicService();
        }
    };
    public ServiceConnection playerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // playerService has no use in this class beyond being set; subclasses react through
            // onMusicServiceConnected.
            playerService = IDownloadService.Stub.asInterface(service);
            onMusicServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            onMusicServiceDisconnected();
        }
    };

    /**
     * On Android 13 and later, the notification permission is requested without waiting for the
     * answer. Outside the muma mode on 6.0 and later, a missing overlay permission opens the
     * overlay settings screen and returns without queuing the track, so the caller has to retry.
     * In the muma mode, any Exception from addNext is caught; on the other paths only
     * RemoteException is.
     */
    public void playEntity(MusicEntity musicEntity, boolean isAutoPlay) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            new PermissionHelper(this).permissions(Manifest.permission.POST_NOTIFICATIONS).subscribe(granted -> {
            });
        }
        if (!MusicApplication.getInstance().isMumaMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivityForResultChecked(this, intent, 0);
                    return;
                }
                try {
                    musicPlayer.addNext(musicEntity, isAutoPlay);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    musicPlayer.addNext(musicEntity, isAutoPlay);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                musicPlayer.addNext(musicEntity, isAutoPlay);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    public void unbindMusicService() {
        try {
            if (musicPlayer != null)
                musicPlayer.unregisterCallback(musicCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registration comes last, so a RemoteException thrown by any earlier read skips registering
     * musicCallback. When no track is current, the event carries a null id and false.
     */
    public void onPlayStatusChangedRefresh() {
        try {
            MusicEntity musicEntity = musicPlayer.getCurrentMusic();
            if (playerView != null) {
                playerView.setPlayResoues(musicEntity);
                playerView.setPlayStatus(musicPlayer.isMusicPlaying());
                playerView.setProgress(musicPlayer.getCurrentPosition(), musicPlayer.getBufferedPosition(), musicPlayer.getDuration());
            }
            if (musicEntity != null) {
                EventBusManager.getInstance().post(new ListItemUpdateEvent(musicEntity.getId(), musicPlayer.isMusicPlaying()));
            } else {
                EventBusManager.getInstance().post(new ListItemUpdateEvent(null, false));
            }
            musicPlayer.registerCallback(musicCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each event first updates playerView, if present, and then calls the matching hook method.
     */
    public PlayerCallback musicCallback = new PlayerCallback.Stub() {
        @Override
        public void onMusicChanged(MusicEntity musicEntity) throws RemoteException {
            if (playerView != null) {
                playerView.setPlayResoues(musicEntity);
            }
            if (musicEntity == null) {
                onEntityChanged(null);
                return;
            }
            // Favorite state is only refreshed while the activity is resumed and the ad config's
            // media type is 2 or less. The argument is canPlay for the new track.
            if (isResumed(BaseMusicActivity.this)) {
                if (MusicApplication.getInstance().getAdConfig().getMediaType() <= 2) {
                    updateFavorite(MusicApplication.getInstance().canPlay(musicEntity));
                }
                LogUtil.d("===refreshUIResouse===" + musicEntity.getTitle());
            }
            onEntityChanged(musicEntity);
        }

        @Override
        public void onProgressChanged(long currentPlayPosition, long currentBufferPosition, long duration) throws RemoteException {
            if (playerView != null) {
                playerView.setProgress(currentPlayPosition, currentBufferPosition, duration);
            }
            onPlayProgress(currentPlayPosition, currentBufferPosition, duration);
        }

        @Override
        public void onSleepTimerChanged(long progress) throws RemoteException {
            // Qualified with BaseMusicActivity.this because the callback's own three-argument
            // onProgressChanged hides the outer one-argument hook. Sleep timer progress goes to
            // that hook.
            BaseMusicActivity.this.onProgressChanged(progress);
        }

        @Override
        public void onPlayModeChanged(int errorResId) throws RemoteException {
            onPlayError(errorResId);
        }

        @Override
        public void onPlayStateChanged(boolean isPlaying) throws RemoteException {
            if (playerView != null) {
                playerView.setPlayStatus(isPlaying);
            }
            onPlayStatusChanged(isPlaying);
            if (isResumed(BaseMusicActivity.this)) {
                MusicEntity musicEntity = musicPlayer.getCurrentMusic();
                if (musicEntity != null) {
                    // 第一个参数为ID，第二个参数为是否正在播放
                    EventBusManager.getInstance().post(new ListItemUpdateEvent(musicPlayer.getCurrentMusic().getId(), musicPlayer.isMusicPlaying()));
                    if (MusicApplication.getInstance().getAdConfig().getMediaType() <= 2) {
                        // Favorite is updated with true when the current track can play or when
                        // playback has just stopped. Otherwise it gets false.
                        updateFavorite(MusicApplication.getInstance().canPlay(musicPlayer.getCurrentMusic()) || !isPlaying);
                    }
                } else {
                    EventBusManager.getInstance().post(new ListItemUpdateEvent(null, false));
                    if (MusicApplication.getInstance().getAdConfig().getMediaType() <= 2) {
                        updateFavorite(true);
                    }
                }
            }
        }
    };

    public abstract void initStatusBar();

    public boolean hasPlayerView() {
        return playerView != null;
    }

    /**
     * Despite the name, this only gates showNotificationPrompt in onCreate; ButterKnife.bind runs
     * regardless of its value.
     */
    public boolean useButterKnife() {
        return true;
    }

    public abstract View getContentLayout();

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public abstract void updateFavorite(boolean canPlay);

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public <V> ObservableResult<V> bindToLifecycle() {
        return bindUntilEvent(LifecycleEvent.DESTROY);
    }

    public final BehaviorSubject<LifecycleEvent> lifecycleSubject = BehaviorSubject.create();

    public <V> ObservableResult<V> bindUntilEvent(LifecycleEvent event) {
        // lifecycleSubject is a BehaviorSubject and only onDestroy emits into it. A result bound
        // after DESTROY has been emitted therefore sees it at once.
        return new ObservableResult<>(lifecycleSubject.filter(e -> e == event));
    }

    /**
     * Follows the same permission and overlay path as playEntity, but replaces the playlist and
     * starts at index pos.
     */
    public void addToPlayList(List<MusicEntity> list, int pos) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            new PermissionHelper(this).permissions(Manifest.permission.POST_NOTIFICATIONS).subscribe(granted -> {
            });
        }
        if (!MusicApplication.getInstance().isMumaMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivityForResultChecked(this, intent, 0);
                    return;
                }
                try {
                    musicPlayer.setPlaylist(list, pos);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    musicPlayer.setPlaylist(list, pos);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                musicPlayer.setPlaylist(list, pos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An activity relaunched with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes before any setup.
        // onDestroy copes with this, since every step there checks for null or catches exceptions.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        initStatusBar();
        // The content view has to be set before ButterKnife.bind, so the bound views exist when
        // binding runs.
        setContentView(getContentLayout());
        savedState = savedInstanceState;
        self = this;
        butterKnifeUnbinder = ButterKnife.bind(this);
        ActivityManager2.getInstance().addActivity(this);
        if (useButterKnife()) {
            showNotificationPrompt(PromptConfig.count);
        }
        initView();
        // The presenter is attached before initPlayerView and initData, so data loading can use
        // it.
        initPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initPlayerView();
        initData();
        initListener();
        initToolbar();
        initBroadcast();
        initAdapter();
        refreshData();
        // When the stored IS_ACTION_BAR flag is true, the system bars are hidden here and again in
        // every onResume.
        if (PrefsUtil.getBoolean(this, "IS_ACTION_BAR", false)) {
            hideSystemUi();
        }
        initEvent();
    }

    @Override
    public void onDestroy() {
        // musicCallback is unregistered before the services are unbound. Each unbind has its own
        // try because unbindService throws IllegalArgumentException for a connection that is not
        // bound, and one failure must not skip the rest.
        try {
            if (musicPlayer != null)
                musicPlayer.unregisterCallback(musicCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unbindService(musicConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unbindService(playerConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loadPopup != null && loadPopup.isShowing()) {
            loadPopup.dismiss();
        }
        ActivityManager2.getInstance().removeActivity(this);
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (butterKnifeUnbinder != null && butterKnifeUnbinder != Unbinder.EMPTY) {
            butterKnifeUnbinder.unbind();
            butterKnifeUnbinder = null;
        }
        // DESTROY is emitted before super.onDestroy, so bound results end while the activity is
        // still being torn down.
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        super.onDestroy();
    }

    public abstract void onUiReset();

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPause(this);
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onResume(this);
        resumed = true;
        if (PrefsUtil.getBoolean(this, "IS_ACTION_BAR", false)) {
            hideSystemUi();
        }

    }

    public static boolean isResumed(BaseMusicActivity context) {
        return context.resumed;
    }

    /**
     * Returns the player view's top as a Y coordinate on screen, or 0 when there is no player
     * view.
     */
    public int getPlayerViewTop() {
        int[] postion = new int[2];
        if (playerView != null) {
            playerView.getLocationOnScreen(postion);
            return postion[1];
        }
        return 0;
    }

    /**
     * LAYOUT_STABLE is already in the base flags, so only fullScreen changes the result, by adding
     * LIGHT_STATUS_BAR.
     */
    public void applySystemUiFlags(Window window) {
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    @Override
    public void showLoading() {
        // If showPopupWindow throws, popupShowing stays true, and later calls show nothing until
        // dismissLoading clears it.
        if (loadPopup == null) {
            loadPopup = new LoadPopup(this);
        }
        if (!loadPopup.isShowing()) {
            if (!popupShowing) {//全局只允许一个弹框
                try {
                    Log.e("jfydoalog", "==show=");
                    popupShowing = true;
                    loadPopup.showPopupWindow();
                } catch (Exception e) {

                }
            }
        }
    }

    private void dismissPopup() {
        loadPopup.dismiss();
    }

    @Override
    public void dismissLoading() {
        // The dismissal goes through runOnUiThread, which runs it at once when already on the UI
        // thread. popupShowing is cleared right away, not when the dismissal runs.
        if (loadPopup != null) {
            if (popupShowing) {
                try {
                    Log.e("jfydoalog", "==dis=" + popupShowing);
                    runOnUiThread(this::dismissPopup);
                    popupShowing = false;
                } catch (Exception error) {
                }
            }
        }
    }

    public void showNotificationPrompt(int shoulPromptCount) {
        NotificationGuide.with(this)
                .setPromptCount(shoulPromptCount)
                .show();
        // Once the guide has been shown, the prompt flag is turned off for this context.
        PromptFlags.setEnabled(BaseMusicActivity.this, false);
    }

    @Override
    public void showToast(String text) {
        // Null or empty text is ignored.
        if (!TextUtils.isEmpty(text)) {
            ToastHelper.show(text);
        }
    }

    private void onSystemUiVisibilityChanged(Window window, int visibility) {
        applySystemUiFlags(window);

    }

    public void hideSystemUi() {
        Window window = getWindow();
        applySystemUiFlags(window);
        // The flags are applied again on every visibility change, so the bars hide again after the
        // system reveals them.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> onSystemUiVisibilityChanged(window, visibility));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionHelper, which serves the requests made in playEntity and
        // addToPlayList.
        PermissionHelper.onResult(this, requestCode, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Outside the muma mode, an expanded view model is collapsed with onHomePressed and the
        // activity stays open. Otherwise the default back handling runs, followed by onUiReset.
        if (!MusicApplication.getInstance().isMumaMode()) {
            if (MusicApplication.getInstance().getViewModel().isExpanded()) {
                MusicApplication.getInstance().getViewModel().onHomePressed();
                return;
            }
        }
        super.onBackPressed();
        onUiReset();
    }

    public void openYoutube() {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/"));
        // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the application
        // context, not from an activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseMusicActivity.startActivityFromApplication(MusicApplication.getInstance(), i);
    }

    /**
     * A fast ACTION_DOWN is consumed by returning true. Later move and up events of the same
     * gesture are still dispatched.
     */
    public boolean dispatchTouchEventFiltered(MotionEvent ev) {
        //获取当前的操作手势
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            //判断两次点击事件的时间间隔（双击过快的问题）
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A null intent is ignored. Otherwise the intent is reported for ad-click detection before it
     * is started.
     */
    public static void startActivityFromApplication(Application application, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Application;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        application.startActivity(intent);
    }

    /**
     * Same checks as startActivityFromApplication, but started for a result with request code i.
     */
    public static void startActivityForResultChecked(ComponentActivity componentActivity, Intent intent, int i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) return;
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        componentActivity.startActivityForResult(intent, i);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger.d("ButterKnife|SafeDK: Execution> Lcom/fn/nnn/pqf;->dispatchTouchEvent(Landroid/view/MotionEvent;)Z");
        // The touch is reported before the double-click filter runs, so filtered taps are reported
        // too.
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        return dispatchTouchEventFiltered(ev);
    }
}
