package com.app.styleable;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Insets;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.library.musicplay.MyLifecycleObserver;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.play.ScreenLockView;
import com.fn.nnn.iu.MainActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public abstract class FloatPlayer {

    /**
     * Values of playerState: STATE_MIN is the full-width strip placed by enterInAppMode,
     * STATE_FULL the draggable small window, STATE_VIDEO the expanded panel, STATE_VIDEO_FULL the
     * library fullscreen, STATE_VIDEO_FULL2 the lock mode entered by enterLockMode.
     */
    private static final int STATE_MIN = 0;
    private static final int STATE_FULL = 1;
    private static final int STATE_VIDEO = 2;
    private static final int STATE_VIDEO_FULL = 3;//视频全屏
    private static final int STATE_VIDEO_FULL2 = 4;

    public TextView titleText;
    public ImageView closeButton;
    public ImageView nextButton;
    public ImageView prevButton;
    public MusicEntity currentMusic;
    public View floatRootView;
    public ImageView lockButton;
    /**
     * Read when collapsedLayoutParams are built in the constructor; onInit runs before that point,
     * so a subclass has to set it there for the remove-area window to get a non-zero height.
     */
    public int collapsedHeight;
    public PlayerCallback listener;
    public DefaultPlayerUiController uiController;//自定义播放器控制器
    public ConstraintLayout bottomControls;
    public ImageView favoriteButton;
    public TextView miniTitleText;
    public ImageView backgroundImage;
    /**
     * Mirrors the YouTube player: set by the play and pause calls in this class and by
     * onStateChange, where BUFFERING also counts as playing.
     */
    public boolean isPlaying;
    /**
     * lastX and lastY hold the small window's position, written at the end of a drag and restored
     * by enterSmallWindow; both start at 0.
     */
    public int lastY;
    /**
     * A pending seek position in ms; while it is positive, onCurrentSecond drops ticks from any
     * other whole second.
     */
    public int seekTarget;
    public YouTubePlayerView videoPlayerView;//youtube播放器
    public TextView authorText;
    /**
     * Used by enterInAppMode as the height of both the strip window and the video view inside it.
     */
    public int collapsedWidthDp;
    public ImageView prevIcon;
    public int lastX;
    /**
     * Width of the small window, and of the video view while docked as a strip.
     */
    public int expandedWidth;
    public ImageView modeIcon;
    public ImageView moreButton;
    /**
     * Added to the page's player-view top when the strip is placed.
     */
    public int navBarOffset;
    public View overlayView;
    public ImageView shareButton;
    public boolean isScreenLocked;
    public boolean isAppForeground;
    public ConstraintLayout controlPanel;
    public ImageView playPauseIcon;
    public ImageView touchOverlayIcon;
    /**
     * Used as the video view's width in lock mode.
     */
    public int expandedHeight;
    public ImageView previousButton;
    public ConstraintLayout topControls;
    public ImageView expandIcon;
    public View backPressView;
    public ImageView playButton;
    /**
     * Holds the video duration in ms from onVideoDuration; it is passed as the duration to
     * onProgress and updateProgress, and seekTo uses it when given -1.
     */
    public float seekPositionMs;
    public TextView expandedTitleText;
    public ImageView nextIcon;
    public ImageView lyricsButton;
    /**
     * Added to statusBarHeight as the video view's top margin in lock mode.
     */
    public int topOffset;
    public boolean isPausedByUser;
    public YouTubePlayer player;
    public ConstraintLayout expandControl;
    public View youtubeButton;
    /**
     * Window brightness saved on entering lock mode and put back by enterExpandedMode.
     */
    public float savedBrightness;
    public RecyclerView playlistView;
    public ImageView coverImage;
    public ScreenLockView screenLockView;
    /**
     * 0 shows the list icon, 1 the single icon, any other value the random icon; loaded from the
     * PLAY_MODE preference in the constructor.
     */
    public int playMode = 0;
    public String playButtonTag = "Play";
    public String pauseButtonTag = "Pause";
    public int playerState = STATE_MIN;
    /**
     * Copy of the last submitted list, compared id by id so an unchanged list is not submitted to
     * the adapter again.
     */
    public List<MusicEntity> playlist = new ArrayList<>();

    /**
     * Attached to coverImage and shareButton in initListeners; does nothing while no callback is
     * set.
     */
    public View.OnClickListener lyricsClickListener = v -> {
        if (listener != null) {
            listener.onLyricsClick();
        }
    };

    /**
     * Attached to favoriteButton, nextButton and prevButton; does nothing while no callback is
     * set.
     */
    public View.OnClickListener prevClickListener = v -> {
        if (listener != null) {
            listener.onPrevClick();
        }
    };

    /**
     * Attached to previousButton, playPauseIcon and nextIcon; does nothing while no callback is
     * set.
     */
    public View.OnClickListener moreClickListener = v -> {
        if (listener != null) {
            listener.onMoreClick();
        }
    };

    // Drags the small window; dropping it on the remove area closes the player.
    public View.OnTouchListener overlayTouchListener = new View.OnTouchListener() {
        // Per-gesture state: the raw touch point at down and at the previous event, the window
        // position at down for restoring after a drop on the remove area, whether the remove-area
        // window was added, and whether its overlay is visible.
        public float downRawY;
        public int startParamX;
        public int startParamY;
        public float lastRawY;
        public float downRawX;
        public float lastRawX;
        public boolean windowAdded;
        public boolean overlayShown;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Dragging only starts in the small window (STATE_FULL). The STATE_MIN branches below
            // are reached when the state changes in the middle of a gesture, for example when a
            // lifecycle callback docks the window.
            if (playerState != STATE_FULL && event.getAction() == MotionEvent.ACTION_DOWN) {
                return false;
            }
            // Every branch returns false except a real drag release, so taps still reach the click
            // listeners, which expand the window.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    // Kept so a drop on the remove area can put the window back where the drag
                    // began.
                    startParamX = floatLayoutParams.x;
                    startParamY = floatLayoutParams.y;
                    overlayShown = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // The window was docked mid-gesture: take down the remove area and its overlay
                    // and stop moving anything.
                    if (playerState == STATE_MIN) {
                        windowAdded = false;
                        if (floatRootView.getParent() != null) {
                            windowManager.removeView(floatRootView);
                        }
                        if (overlayShown) {
                            overlayView.setVisibility(View.INVISIBLE);
                            overlayShown = false;
                        }
                        return false;
                    }
                    int currentX = (int) event.getRawX();
                    int currentY = (int) event.getRawY();

                    float dx = currentX - lastRawX;
                    float dy = currentY - lastRawY;
                    // Dead zone of 50 px on each axis from the down point: a 30 px wobble leaves
                    // the window still. lastRawX and lastRawY are not updated inside the zone, so
                    // the first move past it applies the whole offset since down, e.g. 55 px at
                    // once.
                    if (Math.abs(currentX - downRawX) < 50.0F && Math.abs(currentY - downRawY) < 50.0F) {
                        return false;
                    }
                    // Compound assignment of a float to an int field casts implicitly, so
                    // fractional deltas are truncated toward zero.
                    floatLayoutParams.x += dx;
                    floatLayoutParams.y += dy;
                    // The remove-area window is added once per drag, using the bottom-docked
                    // collapsedLayoutParams; exceptions from addView are swallowed.
                    if (!windowAdded) {
                        windowAdded = true;
                        try {
                            if (floatRootView.getParent() == null) {
                                windowManager.addView(floatRootView, collapsedLayoutParams);
                            }
                        } catch (Exception e) {
                        }
                    }
                    //处理边缘
                    if (floatLayoutParams.x < 0) {
                        floatLayoutParams.x = 0;
                    }
                    // Keeps x within [0, screenWidth - width]; e.g. with screenWidth 1080 and
                    // width 600, x is capped at 480. The vertical bounds work the same between
                    // statusBarHeight and usableBottomY.
                    if (floatLayoutParams.x + floatLayoutParams.width > screenWidth) {
                        floatLayoutParams.x = screenWidth - floatLayoutParams.width;
                    }
                    if (floatLayoutParams.y < statusBarHeight) {
                        floatLayoutParams.y = statusBarHeight;
                    }
                    if (floatLayoutParams.y + floatLayoutParams.height > usableBottomY) {
                        floatLayoutParams.y = usableBottomY - floatLayoutParams.height;
                    }
                    // The real screen height is read again on each move, so the remove test uses
                    // the current bounds.
                    int newScreenHeight;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        newScreenHeight = windowManager.getCurrentWindowMetrics().getBounds().height();
                    } else {
                        Point metrics = new Point();
                        windowManager.getDefaultDisplay().getRealSize(metrics);
                        newScreenHeight = metrics.y;
                    }

                    // The overlay shows once the window top plus the player and remove-area view
                    // heights reach the screen bottom; e.g. y 1700 with heights 200 and 150 on a
                    // 2000 px screen gives 2050, so it shows.
                    if (floatLayoutParams.y + screenLockView.getHeight() + floatRootView.getHeight() >= newScreenHeight) {
                        overlayView.setVisibility(View.VISIBLE);
                        overlayShown = true;
                    } else {
                        overlayShown = false;
                        overlayView.setVisibility(View.INVISIBLE);
                    }
                    // Only the player window moves; the remove area keeps its docked params.
                    windowManager.updateViewLayout(screenLockView, floatLayoutParams);
                    // Saved so the next move applies only the change since this event.
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Docked during the gesture: clean up the remove area and overlay only, with
                    // no move and no close.
                    if (playerState == STATE_MIN) {
                        windowAdded = false;
                        if (floatRootView.getParent() != null) {
                            windowManager.removeView(floatRootView);
                        }
                        if (overlayShown) {
                            overlayView.setVisibility(View.INVISIBLE);
                            overlayShown = false;
                        }
                    } else {
                        // Releasing over the remove area restores the start position and calls
                        // onClose(-1); otherwise the last delta is applied and the spot saved in
                        // lastX and lastY for enterSmallWindow.
                        windowAdded = false;
                        if (floatRootView.getParent() != null) {
                            windowManager.removeView(floatRootView);
                        }
                        if (overlayShown) {
                            overlayView.setVisibility(View.INVISIBLE);
                            floatLayoutParams.x = startParamX;
                            floatLayoutParams.y = startParamY;
                            if (listener != null) {
                                listener.onClose(-1);
                            }
                        } else {
                            floatLayoutParams.x += event.getRawX() - lastRawX;
                            floatLayoutParams.y += event.getRawY() - lastRawY;
                            lastX = floatLayoutParams.x;
                            lastY = floatLayoutParams.y;
                            // 更新浮窗位置
                            windowManager.updateViewLayout(screenLockView, floatLayoutParams);
                        }
                        // A release 50 px or more from the down point is consumed so it does not
                        // also count as a click; shorter releases fall through to the click
                        // handlers.
                        if (Math.abs(event.getRawX() - downRawX) >= 50.0F
                                || Math.abs(event.getRawY() - downRawY) >= 50.0F) {
                            return true;
                        }
                    }
                    return false;
                default:
                    return false;
            }
        }
    };

    /**
     * Registered in showWindow and unregistered in release, so it only receives broadcasts while
     * the window is attached; every ACTION_CLOSE_SYSTEM_DIALOGS broadcast goes to onHomePressed.
     */
    public final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        public final String reasonKey = "reason";
        public final String homeKey = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                isPausedByUser = false;
                onHomePressed();
            }
        }
    };

    /**
     * Registered in the constructor on the shared MyLifecycleObserver; each callback sets
     * isAppForeground before calling updateWindowMode, which reads it, and does nothing more while
     * no entry has been set by playMusic.
     */
    public MyLifecycleObserver.AppStateListener lifecycleObserver = new MyLifecycleObserver.AppStateListener() {

        @Override
        public void onPause() {
            MyLifecycleObserver.AppStateListener.super.onPause();
            isAppForeground = false;
            // Lock mode keeps its layout when the app leaves the foreground; resume and start have
            // no such guard and still call updateWindowMode, which then returns early in lock
            // mode.
            if (playerState == STATE_VIDEO_FULL2) {
                return;
            }
            if (currentMusic != null) {
                updateWindowMode();
            }
            Log.e("jsdk", "===onPause");
        }

        @Override
        public void onResume() {
            MyLifecycleObserver.AppStateListener.super.onResume();
            isAppForeground = true;
            if (currentMusic != null) {
                updateWindowMode();
            }
            Log.e("jsdk", "===前台onResume");
        }

        @Override
        public void onStart() {
            MyLifecycleObserver.AppStateListener.super.onStart();
            isAppForeground = true;
            if (currentMusic != null) {
                updateWindowMode();
            }
            Log.e("jsdk", "===前台onStart");
        }

        @Override
        public void onStop() {
            MyLifecycleObserver.AppStateListener.super.onStop();
            isAppForeground = false;
            if (playerState == STATE_VIDEO_FULL2) {
                return;
            }
            if (currentMusic != null) {
                updateWindowMode();
            }
            Log.e("jsdk", "===onAppBackground");
        }
    };

    public Context appContext;//应用上下文
    public WindowManager windowManager;
    public int screenWidth;
    public int screenHeight;
    public int usableBottomY;
    public int statusBarHeight;
    public final WindowManager.LayoutParams floatLayoutParams;
    public final WindowManager.LayoutParams collapsedLayoutParams;

    /**
     * Order matters: onInit runs before the screen is measured and the layout params are built,
     * initViews must come before the mode icon is set and before onViewsCreated, and initListeners
     * needs the inflated views. The context argument is only used to read the play mode; windows
     * and services use the application context.
     */
    @SuppressLint("WrongConstant")
    public FloatPlayer(Context context) {
        LogUtil.log("====FloatStateManager=");
        MyLifecycleObserver.getInstance().addListener(lifecycleObserver);
        appContext = MusicApplication.getInstance().getApplicationContext();
        onInit();
        //获取屏幕 WindowManager
        WindowManager manager = windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        // On API 30+ the size comes from the current window metrics, with system bar insets
        // counted even when hidden; e.g. a 2400 px height with a 48 px bottom inset gives
        // usableBottomY 2352.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics newWindowMetrics = manager.getCurrentWindowMetrics();
            screenWidth = newWindowMetrics.getBounds().width();
            screenHeight = newWindowMetrics.getBounds().height();
            //去除navigation bar高度
            WindowInsets windowInsets = newWindowMetrics.getWindowInsets();
            Insets insetsIgnoringVisibility = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            usableBottomY = newWindowMetrics.getBounds().height() - insetsIgnoringVisibility.bottom;
            statusBarHeight = insetsIgnoringVisibility.top;
            Log.e("jfy", newWindowMetrics.getBounds().height() + "=======" + insetsIgnoringVisibility.top + "==" + insetsIgnoringVisibility.bottom + "==" + insetsIgnoringVisibility.left + "==" + insetsIgnoringVisibility.right);
        } else {
            // Before API 30: the real display size gives the screen, and usableBottomY is the
            // metrics height plus the status bar height, e.g. 2280 + 63 = 2343.
            Point realSize = new Point();
            windowManager.getDefaultDisplay().getRealSize(realSize);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            screenWidth = realSize.x;
            screenHeight = realSize.y;
            statusBarHeight = ScreenUtil.getStatusBarHeight(appContext);
            usableBottomY = metrics.heightPixels + statusBarHeight;
            Log.e("jfy", usableBottomY + "=======" + screenHeight + "==" + lastY + "==");
        }

        // 初始化 LayoutParams
        floatLayoutParams = new WindowManager.LayoutParams();
        collapsedLayoutParams = new WindowManager.LayoutParams();

        // From Android O overlays must use TYPE_APPLICATION_OVERLAY; earlier versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            floatLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            collapsedLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            floatLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            collapsedLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        floatLayoutParams.softInputMode = 15;
        floatLayoutParams.gravity = Gravity.TOP | Gravity.START;
        collapsedLayoutParams.gravity = Gravity.TOP | Gravity.START;
        // Only the player window keeps the screen on. FLAG_NOT_FOCUSABLE with FLAG_NOT_TOUCH_MODAL
        // lets touches outside the overlay reach the app beneath it.
        floatLayoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        collapsedLayoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        floatLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        floatLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        floatLayoutParams.format = PixelFormat.RGBA_8888;
        // The player window starts just below the status bar; showWindow then moves it into a
        // mode.
        floatLayoutParams.y = statusBarHeight;

        collapsedLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        collapsedLayoutParams.height = collapsedHeight;
        collapsedLayoutParams.format = PixelFormat.RGBA_8888;
        // The remove area sits at the bottom of the screen, one collapsedHeight tall.
        collapsedLayoutParams.y = screenHeight - collapsedHeight;
        // 创建浮窗视图
        initViews();
        // The same mode-to-icon mapping as refreshPlayMode, but read from preferences because no
        // callback is set yet.
        playMode = PrefsUtil.getInt(context, "PLAY_MODE", 0);
        if (playMode == 0) {
            modeIcon.setImageResource(Drawables.ic_play_mode_list);
        } else if (playMode == 1) {
            modeIcon.setImageResource(Drawables.ic_play_mode_single);
        } else {
            modeIcon.setImageResource(Drawables.ic_play_mode_random);
        }
        onViewsCreated();
        initListeners();
    }

    /**
     * Attached to lyricsButton; it marks the entry saved straight away instead of waiting for a
     * fetched result, and does nothing without an entry.
     */
    private void onSaveClick(View view) {
        if (currentMusic == null) {
            return;
        }
        saveMusic(currentMusic);
        onSaveStateChanged(Boolean.TRUE);
    }

    /**
     * Only the strip and the small window expand on a tap; other states ignore it.
     */
    private void onControlPanelClick(View v) {
        if (playerState == STATE_FULL || playerState == STATE_MIN) {
            enterExpandedMode();
        }
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onClose(-1);
        }
    }

    /**
     * Runs on the io scheduler for refreshSaveState and reads currentMusic when the chain runs,
     * not when it was created.
     */
    private void emitSaveState(ObservableEmitter<Boolean> emitter) throws Throwable {
        emitter.onNext(MusicApplication.getInstance().getView().isSaved(currentMusic));
        emitter.onComplete();
    }

    /**
     * Attached to expandIcon; in the background the subclass is told first, then updateWindowMode
     * picks the small window since the app is not in front.
     */
    private void onCollapseClick(View view) {
        if (!isAppForeground) {
            onShowInBackground();
        }
        updateWindowMode();
    }

    private void emitCollectState(ObservableEmitter<Boolean> emitter) throws Throwable {
        emitter.onNext(MusicApplication.getInstance().getView().isCollected(currentMusic));
        emitter.onComplete();
    }

    /**
     * Only entries with is_mv == 1 open; the id is used as the video id from time 0 in a new task,
     * and the window then falls back to whatever updateWindowMode chooses.
     */
    private void onYoutubeClick(View view) {
        if (currentMusic != null && currentMusic.getIs_mv() == 1) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + currentMusic.getId() + "#t=0"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MusicApplication.getInstance().startActivity(intent);
            updateWindowMode();
        }
    }

    /**
     * The value returned by toggleCollected is emitted as the new collected flag.
     */
    private void emitToggleCollect(ObservableEmitter<Boolean> emitter) throws Throwable {
        emitter.onNext(MusicApplication.getInstance().getView().toggleCollected(currentMusic));
        emitter.onComplete();
    }

    private void onTouchOverlayClick(View view) {
        if (playerState == STATE_FULL || playerState == STATE_MIN) {
            enterExpandedMode();
        }
    }

    /**
     * Lock mode hides the controls, lets ScreenLockView scroll (its scroll listener calls
     * enterExpandedMode to leave), moves and widens the video view, and dims the window to 0.01
     * brightness after saving the current value.
     */
    public final void enterLockMode() {
        playerState = STATE_VIDEO_FULL2;
        if (uiController != null) {
            uiController.showUi(false);
        }
        isScreenLocked = true;
        screenLockView.setCanScroll(true);
        topControls.setVisibility(View.GONE);
        bottomControls.setVisibility(View.GONE);
        expandControl.setVisibility(View.VISIBLE);

        // The cast needs the video view to sit in a ConstraintLayout.
        ViewGroup.MarginLayoutParams param = (ConstraintLayout.LayoutParams) videoPlayerView.getLayoutParams();
        param.topMargin = topOffset + statusBarHeight;
        param.width = expandedHeight;
        videoPlayerView.setLayoutParams(param);
        // A fresh WindowManager.LayoutParams has screenBrightness -1 (no override), so -1 is saved
        // the first time and restored later as no override.
        savedBrightness = floatLayoutParams.screenBrightness;
        floatLayoutParams.screenBrightness = 0.01f;
        windowManager.updateViewLayout(screenLockView, floatLayoutParams);
    }

    /**
     * Does nothing until the window is attached, and nothing in lock mode; from library fullscreen
     * it exits fullscreen first. The window takes expandedWidth, wraps its height and goes back to
     * lastX and lastY.
     */
    public void enterSmallWindow() {
        if (screenLockView.getParent() == null) {
            return;
        }
        if (playerState == STATE_VIDEO_FULL) {
            videoPlayerView.exitFullScreen();
        } else if (playerState == STATE_VIDEO_FULL2) {
            return;
        }
        if (uiController != null) {
            uiController.showUi(false);
        }
        topControls.setVisibility(View.GONE);
        bottomControls.setVisibility(View.GONE);
        playerState = STATE_FULL;
        controlPanel.setVisibility(View.GONE);
        // Width 0 with endToEnd to the parent makes the video follow its constraints across the
        // window width instead of a fixed size.
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) videoPlayerView.getLayoutParams();
        param.width = 0;
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        param.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        videoPlayerView.setLayoutParams(param);
        WindowManager.LayoutParams wmParams = floatLayoutParams;
        wmParams.width = expandedWidth;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.x = lastX;
        wmParams.y = lastY;
        windowManager.updateViewLayout(screenLockView, wmParams);
        LogUtil.log("===entersmall===");
    }

    /**
     * Docks the player as a full-width strip over the foreground page's player slot; does nothing
     * while detached or in lock mode.
     */
    public void enterInAppMode() {
        if (screenLockView.getParent() == null) {
            return;
        }
        if (playerState == STATE_VIDEO_FULL2) {
            return;
        }
        // Docking can happen in the middle of a drag, so any remove-area window left over is taken
        // down.
        if (floatRootView.getParent() != null) {
            windowManager.removeView(floatRootView);
            overlayView.setVisibility(View.INVISIBLE);
        }
        if (!isAppForeground) {
            onShowInBackground();
        }
        if (uiController != null) {
            uiController.showUi(false);
        }
        topControls.setVisibility(View.GONE);
        bottomControls.setVisibility(View.GONE);
        playerState = STATE_MIN;
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) videoPlayerView.getLayoutParams();
        param.width = expandedWidth;
        param.height = collapsedWidthDp;
        param.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        videoPlayerView.setLayoutParams(param);

        controlPanel.setVisibility(View.VISIBLE);

        WindowManager.LayoutParams wmParams = floatLayoutParams;
        wmParams.width = screenWidth;
        wmParams.height = collapsedWidthDp;
        wmParams.x = 0;
        // y changes only when a foreground page exists; otherwise the previous y is kept. A page
        // top of 0 puts the strip at the bottom, above usableBottomY, or at the screen bottom when
        // IS_ACTION_BAR is set; e.g. usableBottomY 2352 and strip 200 give y 2152. A non-zero top
        // is shifted by navBarOffset.
        if (MusicApplication.getInstance().getForegroundPage() != null) {
            int offset = MusicApplication.getInstance().getForegroundPage().getPlayerViewTop();
            int y;
            if (offset == 0) {
                if (!PrefsUtil.getBoolean(appContext, "IS_ACTION_BAR", false)) {
                    y = usableBottomY - collapsedWidthDp;
                } else {
                    y = screenHeight - collapsedWidthDp;
                }
            } else {
                y = offset + navBarOffset;
            }
            wmParams.y = y;
        }
        windowManager.updateViewLayout(screenLockView, floatLayoutParams);
        LogUtil.log("===enterinapp===");
    }

    /**
     * Attached to playButton; toggles off the main thread through IoScheduler.ioToMain and passes
     * the new state to onCollectStateChanged on the main thread.
     */
    public final void toggleCollect() {
        if (currentMusic == null) {
            return;
        }
        FloatPlayer fp = this;
        Observable.<Boolean>create(emitter -> {
            fp.emitToggleCollect(emitter);
        }).compose(IoScheduler.<Boolean>ioToMain()).subscribe(new LoadingSubscriber<Boolean>(null) {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                fp.onCollectStateChanged(aBoolean);
            }
        });
    }

    /**
     * setPlayingState(true) runs in every case. When canPlay rejects the entry the YouTube player
     * resumes; when canPlay accepts it and the video is playing, the video pauses.
     */
    public void startVideo(MusicEntity entity) {
        LogUtil.log("===startVideo=");
        setPlayingState(true);
        if (!MusicApplication.getInstance().canPlay(entity)) {
            if (player != null) {
                player.play();
                isPlaying = true;
            }
        } else if (isVideoPlaying()) {
            if (player != null) {
                player.pause();
                isPlaying = false;
            }
        }
    }

    public void requestClose() {
        if (listener != null) {
            listener.onClose(-1);
        }
    }

    /**
     * The list is copied and submitted only if the size differs or any index holds a different id;
     * e.g. ids [a,b] against [a,c] resubmit, [a,b] against [a,b] do not. The view then scrolls to
     * currentMusic's index, which indexOf gives as -1 if absent.
     */
    public void refreshPlaylist(List<MusicEntity> list) {
        int size = playlist.size();
        if (size == list.size()) {
            for (int i = 0; i < size; i++) {
                if (!TextUtils.equals(playlist.get(i).getId(), list.get(i).getId())) {
                    playlist.clear();
                    playlist.addAll(list);
                    submitPlaylist(list);
                    break;
                }
            }
        } else {
            playlist.clear();
            playlist.addAll(list);
            submitPlaylist(list);
        }
        playlistView.scrollToPosition(list.indexOf(currentMusic));
    }

    /**
     * Attached to modeIcon; takes the mode from the callback when one is set, then maps 0 to list,
     * 1 to single and any other value to random.
     */
    public final void refreshPlayMode() {
        if (listener != null) {
            playMode = listener.getPlayMode();
        }
        if (playMode == 0) {
            modeIcon.setImageResource(Drawables.ic_play_mode_list);
        } else if (playMode == 1) {
            modeIcon.setImageResource(Drawables.ic_play_mode_single);
        } else {
            modeIcon.setImageResource(Drawables.ic_play_mode_random);
        }
    }

    /**
     * Docks the strip only when the app is in front, the current activity is MainActivity, its
     * foreground page has a player view and getOffset() is 0; a non-zero offset alone sends a
     * foreground app to the small window.
     */
    public void updateWindowMode() {
        if (isAppForeground && MusicApplication.getInstance().getCurrentActivity() != null
                && MusicApplication.getInstance().getCurrentActivity() instanceof MainActivity
                && MusicApplication.getInstance().getForegroundPage() != null
                && MusicApplication.getInstance().getForegroundPage().hasPlayerView()
                && MusicApplication.getInstance().getOffset() == 0) {
            enterInAppMode();
        } else {
            enterSmallWindow();
        }
    }

    /**
     * True only while attached and in the expanded panel; fullscreen and lock mode return false.
     */
    public boolean isExpanded() {
        if (screenLockView.getParent() == null) {
            return false;
        }
        if (playerState == STATE_VIDEO) {
            return true;
        }
        return false;
    }

    /**
     * From library fullscreen it returns to the expanded panel; from the expanded panel
     * updateWindowMode picks the mode; other states ignore it.
     */
    public void onHomePressed() {
        if (playerState == STATE_VIDEO_FULL) {
            enterExpandedMode();
        } else if (playerState == STATE_VIDEO) {
            updateWindowMode();
        }
    }

    public final void initListeners() {
        // controls(0) hides the iframe's own controls, so the DefaultPlayerUiController created in
        // onReady is the only player UI.
        IFramePlayerOptions options = new IFramePlayerOptions.Builder()
                .controls(0)
                .build();

        videoPlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onStateChange(YouTubePlayer youTubePlayer, PlayerState state) {
                super.onStateChange(youTubePlayer, state);
                // BUFFERING counts as playing; UNSTARTED, PAUSED and ENDED count as not playing;
                // any other state leaves the flag as it was.
                if (state == PlayerState.ENDED) {
                    isPlaying = false;
                } else if (state == PlayerState.PAUSED) {
                    isPlaying = false;
                } else if (state == PlayerState.PLAYING) {
                    isPlaying = true;
                } else if (state == PlayerState.UNSTARTED) {
                    isPlaying = false;
                } else if (state == PlayerState.BUFFERING) {
                    isPlaying = true;
                }
                LogUtil.log("===onStateChange===" + state);
                // Any state change clears a pending seek target.
                seekTarget = -1;
                // A detached window keeps the video paused.
                if (screenLockView.getParent() == null) {
                    pauseVideo();
                    return;
                }
                // Entries accepted by canPlay are played through playAudio, so YouTube events for
                // them are not forwarded to the host.
                if (MusicApplication.getInstance().canPlay(currentMusic)) {
                    return;
                }
                if (state == PlayerState.PLAYING) {
                    setPlayingState(true);
                    if (listener != null) {
                        listener.onPlayStateChanged(true);
                    }
                } else if (state == PlayerState.ENDED) {
                    if (listener != null) {
                        listener.onCompleted();
                    }
                } else if (state == PlayerState.PAUSED) {
                    setPlayingState(false);
                    LogUtil.log("====yt==paused=");
                    if (listener != null) {
                        listener.onPlayStateChanged(false);
                    }
                }
            }

            // player stays null until this fires, so playMusic before it only shows the overlay
            // icon; the stored entry is loaded here once the window is attached.
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                touchOverlayIcon.setVisibility(View.INVISIBLE);
                player = youTubePlayer;
                videoPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                uiController = new DefaultPlayerUiController(videoPlayerView, youTubePlayer);
                videoPlayerView.setCustomPlayerUi(uiController.getRootView());
                uiController.showUi(false);
                uiController.showYouTubeButton(false);
                uiController.showMenuButton(false);

                bindPlayerUi(uiController);
                // The fullscreen button goes from library fullscreen back to the expanded panel,
                // and from any other state into fullscreen.
                uiController.setFullScreenButtonClickListener(v -> {
                    if (playerState == STATE_VIDEO_FULL) {
                        enterExpandedMode();
                    } else {
                        enterVideoFullscreen();
                    }
                });
                uiController.setPanelClickListener(v -> {
                    if (playerState == STATE_FULL || playerState == STATE_MIN) {
                        enterExpandedMode();
                    }
                });
                // The panel shares the drag listener with touchOverlayIcon, so both use the same
                // gesture fields.
                uiController.setPanelTouchListener(overlayTouchListener);

                // The seek bar, current time and duration are shown only in fullscreen.
                if (videoPlayerView.isFullScreen()) {
                    uiController.showSeekBar(true);
                    uiController.showCurrentTime(true);
                    uiController.showDuration(true);
                } else {
                    uiController.showSeekBar(false);
                    uiController.showDuration(false);
                    uiController.showCurrentTime(false);
                }

                if (screenLockView.getParent() == null) {
                    return;
                }
                if (currentMusic != null) {
                    playMusic(playlist, currentMusic);
                }
            }

            @Override
            public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float second) {
                super.onVideoDuration(youTubePlayer, second);
                if (screenLockView.getParent() == null) {
                    pauseVideo();
                    return;
                }
                // Stored in ms, e.g. 213.5 s becomes 213500; it is later the duration for progress
                // reports and the seekTo fallback.
                float durationMs = seekPositionMs = second * 1000.0F;
                if (listener != null) {
                    listener.onDuration(durationMs);
                }
            }

            @Override
            public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
                super.onCurrentSecond(youTubePlayer, second);
                // With a pending target, ticks from another whole second are dropped; e.g. target
                // 90000 ms ignores ticks until second 90. A matching tick, or no target, clears it
                // and reports position and duration in ms.
                if (seekTarget > 0 && seekTarget / 1000 != (int) second) {
                    return;
                }
                seekTarget = -1;
                if (listener != null) {
                    listener.onProgress(second * 1000.0F, seekPositionMs);
                }
                updateProgress(seekPositionMs, second * 1000.0F);
            }

            @Override
            public void onError(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerError error) {
                super.onError(youTubePlayer, error);
            }
        }, options);

        videoPlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerExitFullScreen() {
                if (playerState == STATE_VIDEO) {
                    onFullscreenChanged(false);
                }
                // uiController is created in onReady right after player is set, so a non-null
                // player means the controller exists.
                if (player != null) {
                    uiController.showSeekBar(false);
                    uiController.showDuration(false);
                    uiController.showCurrentTime(false);
                }
            }

            @Override
            public void onYouTubePlayerEnterFullScreen() {
                onFullscreenChanged(true);
                if (player != null) {
                    uiController.showSeekBar(true);
                    uiController.showDuration(true);
                    uiController.showCurrentTime(true);
                }
            }
        });

        // Several views run handlers that differ from their names: lyricsButton saves, playButton
        // toggles collect, moreButton enters lock mode, lockButton goes to onLockClick, and
        // prevIcon and expandIcon let updateWindowMode choose the mode again.
        controlPanel.setOnClickListener(this::onControlPanelClick);
        youtubeButton.setOnClickListener(this::onYoutubeClick);
        prevIcon.setOnClickListener(this::onPrevIconClick);
        expandIcon.setOnClickListener(this::onCollapseClick);
        closeButton.setOnClickListener(this::onCloseClick);
        lockButton.setOnClickListener(this::onLockButtonClick);
        moreButton.setOnClickListener(this::onMoreButtonClick);
        lyricsButton.setOnClickListener(this::onSaveClick);
        playButton.setOnClickListener(this::onPlayButtonClick);
        modeIcon.setOnClickListener(this::onModeClick);

        // Scrolling is switched on only by enterLockMode, and a scroll leaves lock mode through
        // enterExpandedMode.
        screenLockView.setScrollListener(this::enterExpandedMode);

        coverImage.setOnClickListener(lyricsClickListener);
        shareButton.setOnClickListener(lyricsClickListener);
        favoriteButton.setOnClickListener(prevClickListener);
        nextButton.setOnClickListener(prevClickListener);
        prevButton.setOnClickListener(prevClickListener);

        previousButton.setOnClickListener(moreClickListener);
        playPauseIcon.setOnClickListener(moreClickListener);
        nextIcon.setOnClickListener(moreClickListener);
        // touchOverlayIcon gets both listeners: a tap expands from the strip or small window, a
        // drag of 50 px or more moves the window and is consumed.
        touchOverlayIcon.setOnTouchListener(overlayTouchListener);
        touchOverlayIcon.setOnClickListener(this::onTouchOverlayClick);
    }

    public void playMusic(List<MusicEntity> list, MusicEntity music) {
        // The window is attached first, so the attached checks below and in the player callbacks
        // pass for this entry.
        ensureFloatWindow();
        int size = playlist.size();
        if (size == list.size()) {
            for (int i = 0; i < size; i++) {
                if (!TextUtils.equals(playlist.get(i).getId(), list.get(i).getId())) {
                    playlist.clear();
                    playlist.addAll(list);
                    submitPlaylist(list);
                    break;
                }
            }
        } else {
            playlist.clear();
            playlist.addAll(list);
            submitPlaylist(list);
        }
        // Scrolls to the new entry; indexOf gives -1 when the entry is not in the list.
        playlistView.scrollToPosition(list.indexOf(music));
        this.currentMusic = music;
        // A null entry only updates the list and clears currentMusic.
        if (music != null) {
            // canPlay false: the YouTube player loads the id from 0 s and plays; before onReady
            // there is no player, so the overlay icon stays visible and onReady plays the stored
            // entry. canPlay true: the video is paused, playAudio takes the entry and the overlay
            // icon covers the video.
            if (!MusicApplication.getInstance().canPlay(music)) {
                if (player != null) {
                    player.loadVideo(music.getId(), 0.0F);
                    player.play();
                    isPlaying = true;
                    touchOverlayIcon.setVisibility(View.INVISIBLE);
                } else {
                    touchOverlayIcon.setVisibility(View.VISIBLE);
                }
            } else {
                if (player != null) {
                    player.pause();
                    isPlaying = false;
                }
                playAudio(music);
                touchOverlayIcon.setVisibility(View.VISIBLE);
            }
            setSelectedMusic(music.getId(), true);
            titleText.setText(music.getTitle());
            expandedTitleText.setText(music.getTitle());
            miniTitleText.setText(music.getTitle());
            authorText.setText(music.getAuthor());
            bindMusic(music);
            // The lyrics button, wired to save, is hidden when getAdConfig().getMediaType() is
            // below 3 or when the entry is local.
            if (MusicApplication.getInstance().getAdConfig().getMediaType() < 3) {
                lyricsButton.setVisibility(View.GONE);
            } else if (music.getIsLocalMusic()) {
                lyricsButton.setVisibility(View.GONE);
            } else {
                lyricsButton.setVisibility(View.VISIBLE);
            }
            // Both flags are fetched asynchronously, so their icons update only after the io work
            // returns.
            refreshCollectState();
            refreshSaveState();
        }
    }

    /**
     * Width and height are swapped, e.g. 2400 by 1080 for a 1080 by 2400 screen, and from API 28
     * the window may extend into short-edge cutouts.
     */
    public void enterVideoFullscreen() {
        videoPlayerView.enterFullScreen();
        playerState = STATE_VIDEO_FULL;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            floatLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        floatLayoutParams.x = 0;
        floatLayoutParams.y = 0;
        floatLayoutParams.width = screenHeight;
        floatLayoutParams.height = screenWidth;
        windowManager.updateViewLayout(screenLockView, floatLayoutParams);
        topControls.setVisibility(View.GONE);
        bottomControls.setVisibility(View.GONE);
    }

    /**
     * setPlayingState(false) always runs; the YouTube player is paused only when there is no entry
     * or canPlay rejects it, since accepted entries are not playing there.
     */
    public void pauseVideo() {
        LogUtil.log("===pauseVideo=");
        setPlayingState(false);
        if ((currentMusic == null || !MusicApplication.getInstance().canPlay(currentMusic)) && player != null) {
            LogUtil.log("===pauseVideo 1=");
            player.pause();
            isPlaying = false;
        }
    }

    /**
     * Fetches the saved flag for the current entry off the main thread and passes it to
     * onSaveStateChanged; does nothing without an entry.
     */
    public final void refreshSaveState() {
        if (currentMusic == null) {
            return;
        }
        FloatPlayer fp = this;
        Observable.<Boolean>create(emitter -> {
            fp.emitSaveState(emitter);
        }).compose(IoScheduler.<Boolean>ioToMain())
                .subscribe(new LoadingSubscriber<Boolean>(null) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        fp.onSaveStateChanged(aBoolean);
                    }
                });
    }

    /**
     * Fetches the collected flag for the current entry off the main thread and passes it to
     * onCollectStateChanged; does nothing without an entry.
     */
    public final void refreshCollectState() {
        if (currentMusic == null) {
            return;
        }
        FloatPlayer fp = this;
        Observable.<Boolean>create(emitter -> {
            fp.emitCollectState(emitter);
        }).compose(IoScheduler.<Boolean>ioToMain()).subscribe(new LoadingSubscriber<Boolean>(null) {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                fp.onCollectStateChanged(aBoolean);
            }
        });
    }

    // A duration of -1 falls back to the last reported video duration.
    public void seekTo(long positionMs, long secondaryMs, long durationMs) {
        if (durationMs == -1L) {
            durationMs = (long) seekPositionMs;
        }
        if (currentMusic == null) {
            return;
        }
        // Only entries rejected by canPlay are sought in the video, in whole seconds, e.g. 125800
        // ms becomes second 125; updateProgress gets duration then position for every entry.
        if (!MusicApplication.getInstance().canPlay(currentMusic)) {
            if (player != null) {
                player.seekTo(positionMs / 1000L);
            }
        }
        updateProgress(durationMs, positionMs);
    }

    /**
     * synchronized so two callers cannot both add the view. Adding the window and registering the
     * receiver share one attached check, which release uses too.
     */
    public final synchronized void showWindow() {
        if (screenLockView.getParent() == null) {
            try {
                IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                windowManager.addView(screenLockView, floatLayoutParams);
                appContext.registerReceiver(homeKeyReceiver, intentFilter);
                // The same test as updateWindowMode without the getOffset() check. enterInAppMode
                // runs again after 300 ms, reading the page's player-view top a second time.
                if (isAppForeground && MusicApplication.getInstance().getCurrentActivity() != null
                        && MusicApplication.getInstance().getCurrentActivity() instanceof MainActivity
                        && MusicApplication.getInstance().getForegroundPage() != null
                        && MusicApplication.getInstance().getForegroundPage().hasPlayerView()) {
                    playerState = STATE_MIN;
                    enterInAppMode();
                    screenLockView.postDelayed(() -> enterInAppMode(), 300L);
                } else {
                    playerState = STATE_FULL;
                    enterSmallWindow();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The entry and list are always cleared; pausing, loading the id string "null" into the
     * player, unregistering the receiver and removing the window happen only while attached.
     */
    public void release() {
        currentMusic = null;
        playlist.clear();
        ViewGroup lockView = screenLockView;
        if (lockView != null && lockView.getParent() != null) {
            pauseVideo();
            if (player != null) {
                player.loadVideo("null", 0f);
            }
            appContext.unregisterReceiver(homeKeyReceiver);
            windowManager.removeView(screenLockView);
        }
    }

    //创建浮窗视图
    public void initViews() {
        // Both roots are inflated without a parent because each becomes its own WindowManager
        // window.
        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cast requires the root of float_player_window to be a ScreenLockView.
        screenLockView = (ScreenLockView) inflater.inflate(Layouts.float_player_window, null);
        floatRootView = inflater.inflate(Layouts.float_remove_area, null);

        videoPlayerView = screenLockView.findViewById(ViewIds.youtube_player_view);
        overlayView = screenLockView.findViewById(ViewIds.remove_area_overlay);
        topControls = screenLockView.findViewById(ViewIds.top_controls);
        bottomControls = screenLockView.findViewById(ViewIds.bottom_controls);
        expandControl = screenLockView.findViewById(ViewIds.expand_control);
        backPressView = screenLockView.findViewById(ViewIds.back_press_view);
        BackPressHelper.fitStatusBar(appContext, backPressView);
        prevIcon = screenLockView.findViewById(ViewIds.prev_icon);
        expandIcon = screenLockView.findViewById(ViewIds.expand_icon);
        closeButton = screenLockView.findViewById(ViewIds.close_button);
        lockButton = screenLockView.findViewById(ViewIds.lock_button);
        youtubeButton = screenLockView.findViewById(ViewIds.youtube_button);
        playButton = screenLockView.findViewById(ViewIds.play_button);
        lyricsButton = screenLockView.findViewById(ViewIds.lyrics_button);
        moreButton = screenLockView.findViewById(ViewIds.more_button);
        playlistView = screenLockView.findViewById(ViewIds.playlist_view);
        controlPanel = screenLockView.findViewById(ViewIds.control_panel);
        coverImage = screenLockView.findViewById(ViewIds.cover_image);
        shareButton = screenLockView.findViewById(ViewIds.share_button);
        modeIcon = screenLockView.findViewById(ViewIds.mode_icon);
        nextButton = screenLockView.findViewById(ViewIds.next_button);
        prevButton = screenLockView.findViewById(ViewIds.prev_button);
        favoriteButton = screenLockView.findViewById(ViewIds.favorite_button);
        previousButton = screenLockView.findViewById(ViewIds.previous_button);
        playPauseIcon = screenLockView.findViewById(ViewIds.more_icon);
        nextIcon = screenLockView.findViewById(ViewIds.next_icon);
        touchOverlayIcon = screenLockView.findViewById(ViewIds.touch_overlay_icon);
        titleText = screenLockView.findViewById(ViewIds.title_text);
        expandedTitleText = screenLockView.findViewById(ViewIds.expanded_title_text);
        miniTitleText = screenLockView.findViewById(ViewIds.mini_title_text);
        backgroundImage = screenLockView.findViewById(ViewIds.background_image);
        authorText = screenLockView.findViewById(ViewIds.author_text);
    }

    /**
     * Can be reached from any state: it first undoes library fullscreen or lock mode, then makes
     * the window span the screen width with controls shown and the flags refreshed.
     */
    public final void enterExpandedMode() {
        if (uiController != null) {
            uiController.showUi(true);
        }
        if (playerState == STATE_VIDEO_FULL) {
            videoPlayerView.exitFullScreen();
        } else if (playerState == STATE_VIDEO_FULL2) {
            screenLockView.setCanScroll(false);
            topControls.setVisibility(View.VISIBLE);
            bottomControls.setVisibility(View.VISIBLE);
            expandControl.setVisibility(View.GONE);
            // A saved 0 becomes 1, full brightness, so the window does not stay dark; a saved -1
            // is restored as no override.
            if (savedBrightness == 0.0F) {
                savedBrightness = 1.0F;
            }
            floatLayoutParams.screenBrightness = savedBrightness;
        }
        // The collapse and close icons show only when expanding from the small window; from other
        // states collapse is invisible and close is gone.
        if (playerState == STATE_FULL) {
            expandIcon.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
        } else {
            expandIcon.setVisibility(View.INVISIBLE);
            closeButton.setVisibility(View.GONE);
        }

        playerState = STATE_VIDEO;
        controlPanel.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) videoPlayerView.getLayoutParams();
        param.topMargin = 0;
        param.width = 0;
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        param.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        videoPlayerView.setLayoutParams(param);
        Log.e("jfyv", "======start==");
        WindowManager.LayoutParams wmParams = floatLayoutParams;
        wmParams.width = screenWidth;
        wmParams.x = 0;
        // In the foreground the panel starts at the top and spans usableBottomY, or the whole
        // screen with IS_ACTION_BAR, with the back view shown; in the background it starts below
        // the status bar and spans the rest, e.g. 2352 - 63 = 2289 px, with the back view hidden.
        wmParams.y = isAppForeground ? 0 : statusBarHeight;
        if (isAppForeground) {
            if (!PrefsUtil.getBoolean(appContext, "IS_ACTION_BAR", false)) {
                wmParams.height = usableBottomY;
            } else {
                wmParams.height = screenHeight;
            }
            backPressView.setVisibility(View.VISIBLE);
        } else {
            backPressView.setVisibility(View.GONE);
            wmParams.height = usableBottomY - statusBarHeight;
        }

        windowManager.updateViewLayout(screenLockView, floatLayoutParams);

        topControls.setVisibility(View.VISIBLE);
        bottomControls.setVisibility(View.VISIBLE);
        refreshCollectState();
        refreshSaveState();
    }

    private void onModeClick(View v) {
        refreshPlayMode();
    }

    private void onMoreButtonClick(View view) {
        enterLockMode();
    }

    private void onPrevIconClick(View v) {
        updateWindowMode();
    }

    private void onLockButtonClick(View v) {
        onLockClick();
    }

    private void onPlayButtonClick(View v) {
        toggleCollect();
    }

    /**
     * Called from onSaveClick with a non-null entry; onSaveStateChanged(TRUE) follows straight
     * away.
     */
    public abstract void saveMusic(MusicEntity music);

    /**
     * Called on the main thread with the results of toggleCollect and refreshCollectState.
     */
    public abstract void onCollectStateChanged(Boolean collected);

    public abstract void onSaveStateChanged(Boolean saved);

    /**
     * Called by startVideo and pauseVideo, and on YouTube PLAYING and PAUSED events for entries
     * rejected by canPlay.
     */
    public abstract void setPlayingState(boolean playing);

    public abstract void bindMusic(MusicEntity music);

    public final void onFullscreenChanged(boolean isFullscreen) {
    }

    /**
     * Called from playMusic and refreshPlaylist only when the list's ids changed.
     */
    public abstract void submitPlaylist(List<MusicEntity> list);

    public abstract void onLockClick();

    public abstract void onViewsCreated();

    /**
     * Called at the start of playMusic so the window is attached before the entry is handled.
     */
    public void ensureFloatWindow() {
        showWindow();
    }

    /**
     * Used for entries that canPlay accepts, after the video has been paused.
     */
    public abstract void playAudio(MusicEntity music);

    /**
     * Runs first in the constructor, before windowManager, the screen size, the layout params and
     * the views exist.
     */
    public abstract void onInit();

    /**
     * Takes duration first and position second, both in ms.
     */
    public abstract void updateProgress(float duration, float position);

    public void setPlayerCallback(PlayerCallback listener) {
        this.listener = listener;
    }

    /**
     * Called from playMusic with the entry's id and true.
     */
    public abstract void setSelectedMusic(String id, boolean selected);

    public boolean isVideoPlaying() {
        return isPlaying;
    }

    /**
     * Receives the controller created in onReady before its click and touch listeners are set.
     */
    public abstract void bindPlayerUi(IconStyleBuilder controller);

    /**
     * Called before the strip is docked or the mode is picked again while the app is in the
     * background.
     */
    public abstract void onShowInBackground();

    /**
     * Host hooks: onClose gets -1 from every call here, onDuration and onProgress get ms values,
     * and getPlayMode supplies the mode for refreshPlayMode.
     */
    public interface PlayerCallback {
        void onDuration(float ms);

        void onMoreClick();

        void onProgress(float position, float duration);

        void onLyricsClick();

        int getPlayMode();

        void onSeek(float ms);

        void onTimeUpdate(int totalSecond, int duration);

        void onCompleted();

        void onClose(int t);

        void onPrevClick();

        void onMusicSelected(MusicEntity music);

        void onPlayStateChanged(boolean isPlaying);
    }
}
