/*
 * Plays music in a long-lived Android service with two engines: ExoPlayer, and the application's
 * view model, which takes play, pause and seek when isMumaMode() is false and canPlay rejects
 * currentEntity. Commands from the AIDL binder, notification broadcasts, the media session, media
 * buttons, audio focus and the view model's callback all lead into play, pausePlayback, playNext,
 * playPrevious and seekTo2. playCurrentEntity picks a source for currentEntity, or starts a URL
 * request that is answered through onUrlResolved or onUrlFailed. These paths share playlist,
 * currentIndex, currentEntity, isLoadingUrl and queuedInsertCount, and they report to binder
 * callbacks, the media session and a notification under id 1.
 */
package com.app.styleable;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.library.musicplay.PlayerCallback;
import com.library.musicplay.PlayerStubHolder;
import com.library.musicplay.greendao.MusicEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 音乐播放服务
 * 核心功能：
 * 1. 使用 ExoPlayer 作为播放引擎
 * 2. 支持多种音源（URL 直链、请求获取的 URL、本地文件、已下载文件、缓存）
 * 3. 支持后台播放、通知栏控制、锁屏控制
 * 4. 支持播放列表管理、插入、移动
 * 5. 支持音频焦点管理
 * 6. 支持睡眠定时器
 * 7. 提供 AIDL 接口供 Activity 调用
 */
public abstract class MusicPlaybackService<V extends MvpView> extends BaseLifecycleService implements UrlResolveListener {

    // ==================== 广播 Action 常量 ====================
    public static final String nextAction = MusicApplication.getInstance().getPackageName() + ".ACTION_NEXT";         // 下一首
    /**
     * Every action string is built from the package name, read from the application instance when
     * the class loads. actionReceiver matches incoming intents against these with
     * TextUtils.equals, and updateNotification wraps preAction, changePlayAction and nextAction in
     * broadcast PendingIntents for its buttons.
     */
    public static final String preAction = MusicApplication.getInstance().getPackageName() + ".ACTION_PRE";          // 上一首
    public static final String changePlayAction = MusicApplication.getInstance().getPackageName() + ".ACTION_CHANGE_PLAY"; // 播放/暂停
    public static final String shareAction = MusicApplication.getInstance().getPackageName() + ".ACTION_SHARE";      // 分享
    public static final String contentAction = MusicApplication.getInstance().getPackageName() + ".ACTION_CONTENT";    // 打开内容页

    // ==================== 通知相关常量 ====================
    public static final String channelId = MusicApplication.getInstance().getPackageName() + ".channel";
    public static final String downloadChannelId = MusicApplication.getInstance().getPackageName() + ".music_notification.channel_for_download";
    /**
     * musicChannelId carries the placeholder notification from showForegroundNotification, while
     * channelId carries the per-song notification from updateNotification. Both are posted under
     * notification id 1, which is also the foreground id, so whichever was posted last is the one
     * the user sees.
     */
    public static final String musicChannelId = MusicApplication.getInstance().getPackageName() + ".music_notification.channel_for";

    /**
     * 显示通知前由子类准备
     */
    public abstract void prepareService();

    // ==================== 核心组件 ====================
    /**
     * ExoPlayer 播放器实例
     */
    public ExoPlayer player;

    /**
     * 通知管理器
     * 用于显示前台服务通知、控制栏
     */
    public NotificationManager notificationManager;

    /**
     * 音频管理器
     * 用于请求/放弃音频焦点
     */
    public AudioManager audioManager;

    /**
     * Media Session
     * 用于锁屏界面控制、蓝牙设备控制
     */
    public MediaSessionCompat mediaSession;

    // ==================== 通知对象 ====================
    public NotificationCompat.Builder notificationBuilder;
    /**
     * The four actions are built once, the first time updateNotification runs while
     * notificationBuilder is still null. playButton and pauseButton wrap the same changePlayAction
     * intent, so they differ only in icon. updateNotification shows one or the other depending on
     * isPlaying(), and either one toggles through actionReceiver.
     */
    public NotificationCompat.Action playButton;      // 播放按钮
    public NotificationCompat.Action pauseButton;    // 暂停按钮
    public NotificationCompat.Action nextButton;      // 下一首按钮
    public NotificationCompat.Action prevButton;      // 上一首按钮
    /**
     * Set once in onCreate and reused for every PendingIntent the service creates, both the button
     * broadcasts and the activity intent built from contentIntent.
     */
    public int pendingIntentFlags;                     // PendingIntent 标志位

    // ==================== 业务组件 ====================
    /**
     * Presenter 层（MVP 架构）
     */
    public V presenter;

    /**
     * 媒体按键接收组件名
     */
    public ComponentName componentName;

    /**
     * 播放状态构建器
     */
    public PlaybackStateCompat.Builder playbackStateBuilder;

    /**
     * Bound to the main looper in onCreate. It runs progressUpdater and sleepTimerTask once a
     * second, plus the pause that onMediaItemTransition posts. onDestroy drops everything queued
     * on it before the player is released.
     */
    public Handler handler;

    /**
     * URL 请求器（负责获取可播放的 URL）
     */
    public PlayUrlFetcher<V> urlRequester;

    /**
     * 封面图处理器
     */
    public ArtworkLoader artworkHelper;

    /**
     * 当前封面图（显示在通知和锁屏界面）
     */
    public Bitmap artwork;

    // 播放列表
    /**
     * 播放列表
     * 包含所有待播放的音乐项
     */
    public List<MusicEntity> playlist = new ArrayList<>();

    /**
     * 当前播放项
     */
    public MusicEntity currentEntity;

    /**
     * 当前播放索引
     * 指向 playlist 中的位置
     */
    public int currentIndex;

    /**
     * 0 plays in order, 1 repeats and 2 shuffles. The value is restored from the PLAY_MODE
     * preference in initPlayer, and it is changed by the binder and by the float-player callback,
     * each of which persists it. Mode 1 maps to REPEAT_MODE_ALL, and the player is only ever given
     * one item through setMediaItem, so that loops the current song.
     */
    public int playMode = 0;

    /**
     * Wrapped with PendingIntent.getActivity as the tap target of both the per-song notification
     * and the foreground placeholder.
     */
    public Intent contentIntent;

    /**
     * 悬浮播放器上报的播放位置
     */
    public float floatPlayerPosition;

    /**
     * Set by sleepTimerTask when the TIMEING_TYPE_END preference is true. onMediaItemTransition
     * posts a pause for the new item, the float player's onCompleted pauses after advancing, and
     * play() clears the flag and pauses before it goes on with its own checks. Each of these
     * resets it to false first, so it acts once.
     */
    public boolean pauseAfterTrack; // 当前曲目结束后暂停（睡眠定时器）
    public int skippedInRow; // unresolvable local songs skipped by the current playNext chain

    /**
     * 正在获取播放 URL
     */
    public boolean isLoadingUrl;

    /**
     * 为 true 时忽略客户端的播放控制请求
     */
    public boolean isBusy;

    /**
     * 已注册的客户端回调
     */
    public final RemoteCallbackList<PlayerCallback> callbacks = new RemoteCallbackList<>();

    /**
     * 插入到下一首的歌曲数
     */
    public int queuedInsertCount = 0;

    /**
     * 当前歌曲 URL 的获取来源
     */
    public Map<MusicEntity, Integer> sourceTypes = new HashMap<>();
    /**
     * True from onScreenOff (only in screen-off mode 1) until ACTION_USER_PRESENT. While it is
     * true, play() returns at its first check, so focus gain, notification, media-session and
     * binder play requests are all ignored until the user unlocks.
     */
    public boolean screenOff;

    /**
     * Milliseconds since the epoch at the start of the latest URL request. onUrlFailed refreshes
     * it when it moves to the next method. onUrlResolved divides the elapsed time by 100 for its
     * analytics label, so 2350 ms after the request is logged as 23.
     */
    public long lastRequestTime;

    /**
     * AIDL 接口实现
     */
    public final PlayerStubHolder.PlayerStub binder;

    /**
     * binder and audioFocusListener are both final fields, so they are assigned here rather than
     * in onCreate. Binder methods read the service's fields directly, and several dereference
     * player, which only exists once onCreate has run initPlayer.
     */
    public MusicPlaybackService() {
        /**
         * AIDL 接口实现，供 Activity/Fragment 调用
         */
        binder = new PlayerStubHolder.PlayerStub() {
            /**
             * @return 当前播放位置（毫秒）
             */
            @Override
            public long getCurrentPosition() throws RemoteException {
                // While isLoadingUrl is set, the player still holds whatever it had before the
                // request, so its position would belong to another song; 0 is reported instead.
                return isLoadingUrl ? 0 : player.getCurrentPosition();
            }

            /**
             * @return 总时长（毫秒）
             */
            @Override
            public long getDuration() throws RemoteException {
                if (isLoadingUrl) return 0;
                long playerDuration = player.getDuration();
                // Before the player knows the length it reports a negative value such as
                // C.TIME_UNSET, so the entity's own duration, held in seconds, is used instead.
                // Example: an entity duration of 215 gives 215000 ms. If both are unknown the
                // result is 0, never a negative number.
                if (playerDuration <= 0 && currentEntity != null) {
                    playerDuration = currentEntity.getDuration() * 1000L;
                }
                return playerDuration > 0 ? playerDuration : 0L;
            }

            /**
             * @return 已缓冲到的位置（毫秒）
             */
            @Override
            public long getBufferedPosition() throws RemoteException {
                return player.getBufferedPosition();
            }

            /**
             * 获取播放列表
             */
            @Override
            public List<MusicEntity> getPlaylist() throws RemoteException {
                // Returns the service's own list object, the same one that playNext, insertNext,
                // moveInPlaylist and removeFromPlaylist change.
                return playlist;
            }

            /**
             * 获取当前歌曲
             */
            @Override
            public MusicEntity getCurrentMusic() throws RemoteException {
                return currentEntity;
            }

            /**
             * 播放上一首
             */
            @Override
            public void skipToPrevious() throws RemoteException {
                playPrevious();
            }

            /**
             * 暂停 / 播放切换
             */
            @Override
            public boolean changePlayState() throws RemoteException {
                // Only this method and skipToNext check isBusy. Returning false here reports "not
                // playing" without touching either engine.
                if (isBusy) {
                    return false;
                }
                // Same branches as togglePlayPause. The player path decides by getPlayWhenReady
                // and gives up audio focus when it pauses. The view-model path decides by
                // isVideoPlaying and keeps focus. The result is read after the change, so it is
                // the new state.
                if (MusicApplication.getInstance().isMumaMode() || MusicApplication.getInstance().canPlay(currentEntity)) {
                    if (player.getPlayWhenReady()) {
                        audioManager.abandonAudioFocus(audioFocusListener);
                        pausePlayback();
                    } else {
                        play();
                    }
                } else {
                    if (MusicApplication.getInstance().getViewModel().isVideoPlaying()) {
                        pausePlayback();
                        LogUtil.d("====changePlayState=playPause=");
                    } else {
                        play();
                        LogUtil.d("====changePlayState=playStart=");
                    }
                }
                return isPlaying();
            }


            /**
             * 播放下一首
             */
            @Override
            public void skipToNext() throws RemoteException {
                if (!isBusy) {
                    playNext();
                }
            }

            /**
             * 切换播放模式
             */
            @Override
            public int changePlayMode() throws RemoteException {
                // Cycles 0, 1, 2 and back to 0, so 2 becomes 0. The new mode is persisted and
                // applied to the player's repeat mode before clients are told, so a client that
                // reads getPlayMode inside its callback sees the new value.
                playMode++;
                if (playMode > 2) {
                    playMode = 0;
                }
                PrefsUtil.putInt(MusicPlaybackService.this, "PLAY_MODE", playMode);
                if (playMode == 1) {
                    player.setRepeatMode(Player.REPEAT_MODE_ALL);
                } else {
                    player.setRepeatMode(Player.REPEAT_MODE_OFF);
                }

                final int N = callbacks.beginBroadcast();
                if (N == 0) {
                    return playMode;
                }
                try {
                    // Each registered callback hears the new mode. A RemoteException from one
                    // callback ends the loop early, and finishBroadcast still runs in finally.
                    for (int i = 0; i < N; i++) {
                        callbacks.getBroadcastItem(i).onPlayModeChanged(playMode);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    callbacks.finishBroadcast();
                }
                return playMode;
            }

            /**
             * 设置当前播放模式
             *
             * @param mode 播放模式
             * @return 当前播放模式
             */
            @Override
            public int setPlayMode(int mode) throws RemoteException {
                // Only values above 2 are reset, so 5 becomes 0, while any other value is stored
                // as given. The rest matches changePlayMode: persist the mode, set the repeat mode
                // (REPEAT_MODE_ALL only for 1) and broadcast to callbacks.
                playMode = mode;
                if (playMode > 2) {
                    playMode = 0;
                }
                PrefsUtil.putInt(MusicPlaybackService.this, "PLAY_MODE", playMode);
                if (playMode == 1) {
                    player.setRepeatMode(Player.REPEAT_MODE_ALL);
                } else {
                    player.setRepeatMode(Player.REPEAT_MODE_OFF);
                }

                final int N = callbacks.beginBroadcast();
                if (N == 0) {
                    return playMode;
                }
                try {
                    for (int i = 0; i < N; i++) {
                        callbacks.getBroadcastItem(i).onPlayModeChanged(playMode);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    callbacks.finishBroadcast();
                }
                return playMode;
            }

            /**
             * 获取播放模式
             */
            @Override
            public int getPlayMode() throws RemoteException {
                return playMode;
            }

            /**
             * 设置睡眠定时器
             */
            @Override
            public void setSleepTimer(long time) throws RemoteException {
                // The value is in seconds, per the field comment. Any running countdown is
                // cancelled first. A positive value posts sleepTimerTask at once, and that task
                // decrements before it broadcasts, so setting 600 first reports 599. Zero or a
                // negative value only tells clients the new value.
                sleepTimerRemaining = time;
                handler.removeCallbacks(sleepTimerTask);
                if (sleepTimerRemaining > 0) {
                    handler.post(sleepTimerTask);
                } else {
                    final int N = callbacks.beginBroadcast();
                    try {
                        for (int i = 0; i < N; i++) {
                            callbacks.getBroadcastItem(i).onSleepTimerChanged(sleepTimerRemaining);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } finally {
                        callbacks.finishBroadcast();
                    }
                }
            }

            /**
             * 获取睡眠定时器剩余时间
             */
            @Override
            public long getSleepTimer() throws RemoteException {
                return sleepTimerRemaining;
            }

            /**
             * 跳转到指定位置
             */
            @Override
            public void seekTo(long position) throws RemoteException {
                // Seeks are dropped while a URL is loading and whenever the target lies beyond the
                // player's duration. Before the length is known that duration is negative, so
                // every seek is dropped at that point.
                if (isLoadingUrl) return;
                if (player.getDuration() >= position) {
                    player.seekTo(position);
                    notifyProgress(false);
                }
            }

            /**
             * 插入为下一首
             */
            @Override
            public void addNext(MusicEntity entity, boolean playImmediate) throws RemoteException {
                // Forwards directly; the insert, the reordering and the queue counting all happen
                // in insertNext.
                insertNext(entity, playImmediate);
            }

            /**
             * 获取当前播放状态
             */
            @Override
            public boolean isMusicPlaying() throws RemoteException {
                return isPlaying();
            }

            /**
             * 注册回调
             */
            @Override
            public void registerCallback(PlayerCallback callback) throws RemoteException {
                // RemoteCallbackList keys callbacks by their binder. Registering the same callback
                // twice keeps one entry, and entries whose process dies are removed automatically.
                callbacks.register(callback);
            }

            /**
             * 取消注册回调
             */
            @Override
            public void unregisterCallback(PlayerCallback callback) throws RemoteException {
                callbacks.unregister(callback);
            }

            /**
             * 加载播放列表
             */
            @Override
            public MusicEntity setPlaylist(List<MusicEntity> list, int position) throws RemoteException {
                // A null or empty list returns null and leaves the current list and song
                // untouched. Otherwise the result is whatever loadPlaylist left current: the song
                // at position, or, for a negative position, the song that was already current.
                if (list != null && list.size() != 0) {
                    loadPlaylist(list, position);
                    return currentEntity;
                }
                return null;

            }

            /**
             * 移除播放项
             */
            @Override
            public void removeMusic(MusicEntity entity) throws RemoteException {
                removeFromPlaylist(entity);
            }

            /**
             * 移动播放项
             */
            @Override
            public void moveItem(int from, int to) throws RemoteException {
                moveInPlaylist(from, to);
            }


            @Override
            public void setOption(int value) throws RemoteException {

            }
        };

        // The listener only forwards to onAudioFocusChange. The same instance is passed when
        // play() requests focus and whenever a deliberate pause abandons it.
        audioFocusListener = focusChange -> onAudioFocusChange(focusChange);

    }

    /**
     * 处理音频焦点变化
     *
     * @param focusChange 焦点变化类型
     */
    private void onAudioFocusChange(int focusChange) {
        // Focus is requested only in play(). It is abandoned when playback is paused on purpose
        // (by the user, the sleep timer or headphones being unplugged), so these cases come from
        // other apps taking or returning focus. AUDIOFOCUS_GAIN restores full volume after ducking
        // and calls play(), which is itself blocked while screenOff is set or a URL is loading.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // 重新获得焦点，恢复音量并继续播放
                player.setVolume(1.0f);
                play();
                LogUtil.d("重新获得焦点=========");
                break;
            // A permanent loss also clears resumeAfterFocus, so a resume left pending by a
            // screen-off pause does not restart playback at the next unlock. A transient loss
            // pauses without abandoning focus, so the later gain resumes playback.
            case AudioManager.AUDIOFOCUS_LOSS:
                // 长期失去焦点
                resumeAfterFocus = false;
                LogUtil.d("永久丢失焦点=========");
                pausePlayback();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                LogUtil.d("短暂丢失焦点=========");
                pausePlayback();
                // 短暂失去
                break;
            // Ducking lowers the player to 30 % volume, and only a later AUDIOFOCUS_GAIN sets it
            // back to 1.0. Playback in the view model is not affected.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                LogUtil.d("瞬间丢失焦点=========");
                // 瞬间失去，降低音量
                player.setVolume(0.3f);
                break;
        }
    }

    // 睡眠定时器
    /**
     * 睡眠定时器剩余时间（秒）
     * -1 = 未设置
     */
    public long sleepTimerRemaining = -1;

    /**
     * 定时器任务
     * 每隔一秒执行，剩余时间减一，到 0 时停止播放
     */
    public final Runnable sleepTimerTask = new Runnable() {
        @Override
        public void run() {
            // Runs once a second on handler while the countdown lasts. The decrement comes first,
            // and the next run is posted before the zero check, so at zero the post made just
            // above is removed again. If player is null the task neither reschedules nor checks
            // for zero, so the countdown stops where it is.
            sleepTimerRemaining--;
            if (player != null) {
                handler.postDelayed(this, 1000);
                final int N = callbacks.beginBroadcast();
                if (N == 0) {
                    callbacks.finishBroadcast();
                } else {
                    try {
                        for (int i = 0; i < N; i++) {
                            callbacks.getBroadcastItem(i).onSleepTimerChanged(sleepTimerRemaining);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } finally {
                        callbacks.finishBroadcast();
                    }
                }

                // At zero the TIMEING_TYPE preference is reset to 0. With TIMEING_TYPE_END set,
                // playback is not stopped now; pauseAfterTrack makes the next track change pause
                // instead. Otherwise focus is abandoned and playback pauses immediately.
                if (sleepTimerRemaining <= 0) {
                    PrefsUtil.putInt(MusicApplication.getInstance(), "TIMEING_TYPE", 0);
                    boolean isPlayOver = PrefsUtil.getBoolean(MusicApplication.getInstance(), "TIMEING_TYPE_END", false);
                    if (isPlayOver) {
                        /**
                         * 如果设置了“音频播放结束再关闭”，则标记 pauseAfterTrack
                         */
                        pauseAfterTrack = true;
                    } else {
                        audioManager.abandonAudioFocus(audioFocusListener);
                        pausePlayback();
                    }
                    handler.removeCallbacks(this);
                }
            }
        }
    };

    // 播放控制
    /**
     * 是否因屏幕关闭而暂停
     * 用于判断是否需要在屏幕解锁后恢复播放
     */
    public boolean resumeAfterFocus;

    /**
     * 音频焦点监听器
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener;

    /**
     * 屏幕关闭时调用，按设置暂停播放
     */
    public void onScreenOff() {
        // Acts only when the ad config's screen-off mode is 1. screenOff is set even if nothing is
        // playing, which still blocks play() until the next unlock. resumeAfterFocus is set only
        // when something was playing, so only that case restarts on ACTION_USER_PRESENT.
        if (MusicApplication.getInstance().getAdConfig().getScreenOffMode() == 1) {
            screenOff = true;
            if (isPlaying()) {
                resumeAfterFocus = true;
                pausePlayback();
            }
        }
    }

    /**
     * 广播接收器（处理通知栏按钮和系统事件）
     * <p>
     * 响应的广播：
     * - ACTION_NEXT        下一首
     * - ACTION_PRE         上一首
     * - ACTION_CHANGE_PLAY 播放/暂停
     * - ACTION_CONTENT     打开详情页
     * - ACTION_SHARE       分享
     * - ACTION_USER_PRESENT 屏幕解锁
     * - ACTION_SCREEN_OFF  屏幕关闭
     * - ACTION_MEDIA_BUTTON 蓝牙媒体按钮
     * - AUDIO_BECOMING_NOISY 耳机拔出
     */
    public final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered without a handler, so onReceive runs on the main thread, the same thread
            // as handler's tasks and the player's listener.
            final String action = intent.getAction();
            {
                if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
                    onScreenOff();
                } else if (TextUtils.equals(action, Intent.ACTION_USER_PRESENT)) {
                    // screenOff is cleared before play() because play() returns at once while it
                    // is true.
                    screenOff = false;
                    if (resumeAfterFocus) {
                        resumeAfterFocus = false;
                        play();
                    }
                } else if (TextUtils.equals(action, nextAction)) {
                    // For the three transport actions, handleEmptyPlaylist both checks the list
                    // and, when it is empty, tears playback down (pause, placeholder notification,
                    // view-model release, null-song broadcast) before showContent opens the
                    // content screen.
                    if (handleEmptyPlaylist()) {
                        showContent();
                    } else {
                        playNext();
                    }
                } else if (TextUtils.equals(action, preAction)) {
                    if (handleEmptyPlaylist()) {
                        showContent();
                    } else {
                        playPrevious();
                    }
                } else if (TextUtils.equals(action, changePlayAction)) {
                    if (handleEmptyPlaylist()) {
                        showContent();
                    } else {
                        // A pause started here also abandons audio focus, so a later
                        // AUDIOFOCUS_GAIN cannot restart playback that the user stopped.
                        if (isPlaying()) {
                            audioManager.abandonAudioFocus(audioFocusListener);
                            pausePlayback();
                        } else {
                            play();
                        }
                    }
                } else if (TextUtils.equals(action, contentAction)) {
                    showContent();
                } else if (TextUtils.equals(action, shareAction)) {
                    logLaunch();
                } else if (TextUtils.equals(action, Intent.ACTION_MEDIA_BUTTON)) {
                    LogUtil.d("===ACTION_MEDIA_BUTTON====");
                    KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                    // One press acts once, on key-up, as in the media session callback.
                    if (event == null || event.getAction() != KeyEvent.ACTION_UP) {
                        return;
                    }

                    // KEYCODE_HEADSETHOOK toggles, and next and previous map directly. Other key
                    // codes, including KEYCODE_MEDIA_PLAY_PAUSE, do nothing here; play/pause keys
                    // are handled in mediaSessionCallback.
                    int keycode = event.getKeyCode();
                    switch (keycode) {
                        case KeyEvent.KEYCODE_HEADSETHOOK:
                            togglePlayPause();
                            break;
                        case KeyEvent.KEYCODE_MEDIA_NEXT:
                            playNext();
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                            playPrevious();
                            break;
                    }
                } else if (TextUtils.equals(action, AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                    // Headphones were unplugged. Focus is abandoned as well as playback paused, so
                    // a later focus gain does not resume on its own.
                    audioManager.abandonAudioFocus(audioFocusListener);
                    pausePlayback();
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same binder object, so all clients share one playlist and one
        // player.
        return binder;
    }

    public abstract void showContent();


    @Override
    public <V> ObservableResult<V> bindToLifecycle() {
        // Ties subscriptions made through this lifecycle to the service's DESTROY event, so they
        // end when onDestroy runs.
        return bindUntilEvent(ServiceEvent.DESTROY);
    }


    // ==================== 生命周期回调 ====================
    /**
     * 服务创建时初始化：
     * 1. 初始化 Handler、NotificationManager、AudioManager 等核心组件
     * 2. 创建 ExoPlayer 实例
     * 3. 注册广播接收器
     * 4. 绑定 urlRequester
     * 5. 设置 MediaSession
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The steps run in this order for a reason. handler and the system services are needed by
        // the listeners that initPlayer installs. The player exists before the receiver is
        // registered, so the first broadcast finds it. onInitialize runs before urlRequester is
        // attached, and the attach is skipped if urlRequester is still null.
        handler = new Handler(Looper.getMainLooper());
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        artworkHelper = new ArtworkLoader(this);
        componentName = new ComponentName(getPackageName(), MusicPlaybackService.class.getName());

        // FLAG_IMMUTABLE exists from API 23, and from API 31 a mutability flag is required.
        // FLAG_UPDATE_CURRENT lets each rebuilt PendingIntent with request code 0 replace the
        // extras of the existing one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        initPlayer();
        registerActionReceiver();
        onInitialize();
        if (urlRequester != null) {
            urlRequester.attachView(this);
        }

        // The app's large icon is the starting artwork. loadArtwork replaces it for each song, and
        // a failed load sets it to null, which leaves the notification without a large icon rather
        // than restoring this default.
        artwork = BitmapFactory.decodeResource(getResources(), StyleIds.large_icon);
        // The media session comes last. updateNotification returns early while mediaSession is
        // null, but updatePlaybackState, notifyProgress and the float-player callbacks call it
        // directly, so none of them may run before this line.
        setupMediaSession();
    }

    /**
     * 服务销毁时清理资源：
     * 1. 取消广播注册
     * 2. 解绑 urlRequester
     * 3. 注销媒体按键接收
     * 4. 释放 MediaSession
     * 5. 取消通知
     */
    @Override
    public void onDestroy() {
        // The receiver is removed first, so no notification or media-button broadcast reaches a
        // service that is being torn down.
        unregisterReceiver(actionReceiver);
        if (urlRequester != null) {
            urlRequester.detachView();
        }
        if (audioManager != null) {
            audioManager.unregisterMediaButtonEventReceiver(componentName);
        }
        if (mediaSession != null) {
            mediaSession.setCallback(null);
            mediaSession.setActive(false);
            mediaSession.release();
        }
        // On API 26 and 27, notification id 1 is cancelled explicitly; stopForeground(true) then
        // removes the foreground notification as well.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            notificationManager.cancel(1);
        }
        stopForeground(true);
        // The progress and sleep-timer tasks end with the service, and so does the player.
        handler.removeCallbacksAndMessages(null);
        // The player is released only after the handler is cleared, because progressUpdater calls
        // into the player and must not run afterwards.
        player.release();
        super.onDestroy();
    }

    /**
     * 服务启动调用
     *
     * @param intent  包含指令的 Intent
     * @param flags   标志位
     * @param startId 服务 ID
     * @return 服务的返回模式
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // prepareService runs on every start, before any notification is built. The placeholder
        // goes to the foreground unless this start is a redelivery with START_FLAG_REDELIVERY. Any
        // exception from it, such as startForeground being refused, is swallowed, and the service
        // goes on without foreground status.
        prepareService();
        if ((flags & START_FLAG_REDELIVERY) == 0) try {
            showForegroundNotification(true);
        } catch (Exception ignored) {
        }

        return super.onStartCommand(intent, flags, startId);
    }

    // ==================== 播放控制逻辑 ====================
    /**
     * 切换播放/暂停状态
     */
    public void togglePlayPause() {
        // Same decision as the binder's changePlayState, but without the isBusy check and without
        // a result. Used by headset-hook presses and by the float player's onMoreClick.
        if (MusicApplication.getInstance().isMumaMode() || MusicApplication.getInstance().canPlay(currentEntity)) {
            if (player.getPlayWhenReady()) {
                audioManager.abandonAudioFocus(audioFocusListener);
                pausePlayback();
            } else {
                play();
            }
        } else {
            if (MusicApplication.getInstance().getViewModel().isVideoPlaying()) {
                pausePlayback();
                LogUtil.d("====changePlayState=playPause=");
            } else {
                play();
                LogUtil.d("====changePlayState=playStart=");
            }
        }
    }

    /**
     * 开始播放
     * 播放前检查：
     * - 屏幕关闭检查
     * - pauseAfterTrack 检查
     * - URL 加载检查
     * - 播放列表空检查
     */
    public final void play() {
        // The guards run in a fixed order. A screen-off pause blocks everything, a pending
        // pauseAfterTrack is consumed by pausing, a running URL request blocks, and an empty
        // playlist triggers the teardown in handleEmptyPlaylist.
        if (screenOff) {
            return;
        }
        if (pauseAfterTrack) {
            pauseAfterTrack = false;
            pausePlayback();
        }
        if (isLoadingUrl) {
            return;
        }
        if (handleEmptyPlaylist()) {
            return;
        }
        try {
            // progressUpdater is removed before it is posted again, so only one copy ticks. The
            // player resumes only if its current item's tag is the same object as currentEntity. A
            // different tag means the player still holds an older song, so playCurrentEntity loads
            // the right one, and that call comes back here with a matching tag. With no item or a
            // null tag, nothing starts.
            if (MusicApplication.getInstance().isMumaMode()) {
                handler.removeCallbacks(progressUpdater);
                if (player != null) {
                    MediaItem mediaItem = player.getCurrentMediaItem();
                    if (mediaItem != null) {
                        Object tag = mediaItem.localConfiguration.tag;
                        if (tag != null) {
                            if (tag == currentEntity) {
                                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                                LogUtil.d("====post==");
                                player.play();
                                handler.post(progressUpdater);
                            } else {
                                playCurrentEntity();
                            }
                        }
                    }
                }
            } else {
                if (MusicApplication.getInstance().canPlay(currentEntity)) {
                    handler.removeCallbacks(progressUpdater);
                    if (player != null) {
                        MediaItem mediaItem = player.getCurrentMediaItem();
                        if (mediaItem != null) {
                            Object tag = mediaItem.localConfiguration.tag;
                            if (tag != null) {
                                if (tag == currentEntity) {
                                    audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                                    LogUtil.d("====post==");
                                    player.play();
                                    handler.post(progressUpdater);
                                } else {
                                    playCurrentEntity();
                                }
                            }
                        }
                    }
                }
                // startVideo is called on every play outside Muma mode, including when canPlay
                // accepts the entity and the player has also been started.
                MusicApplication.getInstance().getViewModel().startVideo(currentEntity);
            }
            // The notification and the session state are refreshed whether or not anything
            // started. Any exception in the whole method is swallowed.
            updateNotification();
            updatePlaybackState(true);
        } catch (Exception e) {
        }
    }

    /**
     * 播放下一首
     * 逻辑：
     * - queuedInsertCount > 0：消耗队列
     * - playMode = 0/1：顺序下一首
     * - playMode = 2：随机播放
     */
    public final void playNext() {
        if (handleEmptyPlaylist()) {
            return;
        }
        // A positive queuedInsertCount forces a sequential step even in shuffle, so songs that
        // insertNext placed after the current one play next, in order; each step uses up one.
        // Example: size 5, index 4, mode 0 goes to 5 and then wraps to 0.
        if (playMode == 0 || playMode == 1 || queuedInsertCount > 0) {
            currentIndex++;
            if (queuedInsertCount > 0) {
                queuedInsertCount--;
            }
        } else if (playMode == 2 && playlist.size() > 1) {
            // Shuffle draws until it hits an index other than the current one, which needs at
            // least two entries. With one entry and nothing queued, the index stays put and the
            // same song restarts.
            int next;
            do {
                next = (int) (Math.random() * playlist.size());
            } while (next == currentIndex);
            currentIndex = next;
        }
        // An index past the end falls back to 0, so the list wraps after its last entry; a
        // negative index also restarts at the first entry.
        if (currentIndex > playlist.size() - 1) {
            currentIndex = 0;
        }
        if (currentIndex < 0) {
            currentIndex = 0;
        }

        // A null entry stops here without playing anything and without notifying clients.
        currentEntity = playlist.get(currentIndex);
        if (currentEntity == null) {
            return;
        }
        playCurrentEntity();
    }

    /**
     * 更新媒体状态并通知客户端
     *
     * @param playing 是否正在播放
     */
    public final void updatePlaybackState(boolean playing) {
        // The session state is set here only when the player is the engine (Muma mode, or canPlay
        // accepts the song). During view-model playback the float-player callback sets it instead.
        // Clients are told in either case.
        if (!MusicApplication.getInstance().isMumaMode() && MusicApplication.getInstance().canPlay(currentEntity)) {
            mediaSession.setPlaybackState(playbackStateBuilder.setState(playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED, player.getCurrentPosition(), 1).build());
        } else if (MusicApplication.getInstance().isMumaMode()) {

            mediaSession.setPlaybackState(playbackStateBuilder.setState(playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED, player.getCurrentPosition(), 1).build());
        }
        // finishBroadcast is called on the empty path too, so this beginBroadcast is always
        // closed.
        final int N = callbacks.beginBroadcast();
        if (N == 0) {
            callbacks.finishBroadcast();
        } else {
            try {
                for (int i = 0; i < N; i++) {
                    callbacks.getBroadcastItem(i).onPlayStateChanged(playing);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                callbacks.finishBroadcast();
            }
        }
    }

    /**
     * 通知客户端播放进度
     *
     * @param progress      播放进度
     * @param totalDuration 总时长
     */
    public final void broadcastProgress(float progress, float totalDuration) {
        // Used for view-model progress. The same value is sent as both position and buffered
        // position, and both floats are truncated to long, so 12.9 becomes 12.
        final int N = callbacks.beginBroadcast();
        try {
            for (int i = 0; i < N; i++) {
                callbacks.getBroadcastItem(i).onProgressChanged((long) progress, (long) progress, (long) totalDuration);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            callbacks.finishBroadcast();
        }
    }

    /**
     * 初始化播放器组件
     */
    public final void initPlayer() {
        // playMode is read before the player is built, so its repeat mode can be set right after.
        playMode = PrefsUtil.getInt(this, "PLAY_MODE", 0);
        LogUtil.d("===initMediaPlayer=");
        // The view model reports its own player's events through this callback, and each event
        // maps onto the same service methods that the binder and the notification use.
        MusicApplication.getInstance().getViewModel().setPlayerCallback(new FloatPlayer.PlayerCallback() {
            @Override
            public void onCompleted() {
                // Mode 1 with nothing queued restarts the same entity; otherwise the next song
                // starts. pauseAfterTrack is checked after the next song has been started, so the
                // sleep-timer pause lands on the new song.
                if (playMode == 1 && queuedInsertCount <= 0) {
                    playCurrentEntity();
                } else {
                    playNext();
                }
                if (pauseAfterTrack) {
                    pauseAfterTrack = false;
                    pausePlayback();
                }
            }

            @Override
            public void onPrevClick() {
                playPrevious();
            }

            @Override
            public void onSeek(float time) {
                seekTo2((long) time);
            }

            // In this callback, onMoreClick toggles play and pause, onLyricsClick advances,
            // onTimeUpdate moves a list entry and onMusicSelected removes one.
            @Override
            public void onMoreClick() {
                togglePlayPause();
            }

            @Override
            public void onLyricsClick() {
                playNext();
            }

            @Override
            public void onTimeUpdate(int fromIndex, int toIndex) {
                moveInPlaylist(fromIndex, toIndex);
            }

            @Override
            public void onMusicSelected(MusicEntity entity) {
                removeFromPlaylist(entity);
            }

            @Override
            public void onDuration(float duration) {
                // The float duration is cast to long without scaling and stored as the session's
                // duration. currentEntity must be non-null here, because it is dereferenced for
                // title, artist and album.
                MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                //歌曲总时长
                builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, (long) duration);
                //歌曲名称
                builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentEntity.getTitle());
                builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, currentEntity.getTitle());
                //总共有多少首歌曲，long类型
                builder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, playlist.size());
                builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentEntity.getAuthor());
                builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, currentEntity.getAlbum());
                LogUtil.d("===resLoadSuccess======title2=" + currentEntity.getTitle());

                //将数据设置到mediaSession中，让其在系统中显示。
                mediaSession.setMetadata(builder.build());
            }

            @Override
            public void onProgress(float position, float duration) {
                // onPlayStateChanged reuses the last position as the session position.
                floatPlayerPosition = position;
                // Nothing is broadcast or published while the list is empty or no song is current,
                // although the position above is still kept.
                if (playlist.size() == 0 || currentEntity == null) {
                    return;
                }
                broadcastProgress(position, duration);

                mediaSession.setPlaybackState(playbackStateBuilder.setState(
                        isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED, (long) position, 1).build());
            }

            @Override
            public int getPlayMode() {
                // Advances the mode exactly as the binder's changePlayMode does: cycle 0, 1, 2,
                // persist, set the repeat mode, tell clients and return the new value.
                playMode++;
                if (playMode > 2) {
                    playMode = 0;
                }
                PrefsUtil.putInt(MusicPlaybackService.this, "PLAY_MODE", playMode);
                if (playMode == 1) {
                    player.setRepeatMode(Player.REPEAT_MODE_ALL);
                } else {
                    player.setRepeatMode(Player.REPEAT_MODE_OFF);
                }

                final int N = callbacks.beginBroadcast();
                if (N == 0) {
                    return playMode;
                }
                try {
                    for (int i = 0; i < N; i++) {
                        callbacks.getBroadcastItem(i).onPlayModeChanged(playMode);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    callbacks.finishBroadcast();
                }
                return playMode;
            }

            @Override
            public void onPlayStateChanged(boolean playWhenReady) {
                // updatePlaybackState may set the session state from the player's position. The
                // next line then overwrites it with the float player's last reported position, so
                // after this method the session shows floatPlayerPosition.
                updateNotification();
                updatePlaybackState(playWhenReady);
                mediaSession.setPlaybackState(playbackStateBuilder.setState(playWhenReady ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED, (long) floatPlayerPosition, 1).build());
            }

            @Override
            public void onClose(int curPosition) {
                // -1 means the view model's queue has finished: the list is emptied and
                // handleEmptyPlaylist tears playback down. Any other value is an index into
                // playlist. The same index resumes through play(), and a different index switches
                // to that entry. No range check is made, so the index must be valid.
                if (curPosition == -1) {
                    //队列播放完毕
                    playlist.clear();
                    currentIndex = 0;
                    handleEmptyPlaylist();
                } else {
                    if (currentIndex == curPosition) {
                        //恢复播放
                        play();
                    } else {
                        currentIndex = curPosition;
                        currentEntity = playlist.get(currentIndex);
                        playCurrentEntity();
                    }

                }
            }
        });
        // Every media item built in this class uses the entity id as its custom cache key, which
        // lets playCurrentEntity look the same entry up in the cache returned by
        // CacheProvider.getCache.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        DataSource.Factory dataSourceFactory = CacheProvider.getDataSourceFactory(this);
        player = new ExoPlayer.Builder(this)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory))
                .setUsePlatformDiagnostics(false)
                .setTrackSelector(trackSelector)
                .build();
        if (playMode == 1) {
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
        } else {
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
        }
        // WAKE_MODE_NETWORK keeps the CPU and Wi-Fi awake while the player plays, so streaming
        // continues with the screen off.
        player.setWakeMode(C.WAKE_MODE_NETWORK);

        player.addListener(new Player.Listener() {
            /**
             * 播放项切换回调
             */
            @Override
            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
                // Every item set in this class carries its MusicEntity as tag, so the cast holds.
                // The player only ever holds one item, so transitions come from setMediaItem or
                // from a repeat. Each transition refreshes currentEntity, asks the presenter to
                // prepare, reloads the artwork and tells clients.
                if (mediaItem != null && mediaItem.localConfiguration != null) {
                    LogUtil.d(mediaItem.mediaId + "====me=" + reason);
                    currentEntity = (MusicEntity) mediaItem.localConfiguration.tag;
                    checkMediaType();
                    prepareUrl(currentEntity);
                    loadArtwork();
                    notifySongChanged(currentEntity);
                    // Posted, so the pause comes after the play() that follows a new item.
                    if (pauseAfterTrack) {
                        pauseAfterTrack = false;
                        handler.post(MusicPlaybackService.this::pausePlayback);
                    }
                    return;
                }
                // A null item, or one without local configuration, is passed to
                // handleEmptyPlaylist, which only acts when the playlist really is empty.
                handleEmptyPlaylist();
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
            }

            /**
             * 播放错误回调
             * @param error 播放异常
             */
            @Override
            public void onPlayerError(PlaybackException error) {
                error.getCause();
                // sourceTypes holds an entry only for a song played from a URL that onUrlResolved
                // returned, because playCurrentEntity clears the map. Errors on local, downloaded,
                // direct or cached sources therefore lead to no action here. The stored type picks
                // the analytics label and is handed to onUrlFailed, which tries the next method
                // for 1, 8 and 9, gives up and skips for 4, and ignores every other type.
                if (currentEntity != null && sourceTypes.containsKey(currentEntity)) {
                    Integer typeType = sourceTypes.get(currentEntity);
                    if (typeType == 4) {
                        Analytics.logEvent("播放URL失败", "MP3NOW");
                    } else if (typeType == 1) {
                        Analytics.logEvent("播放URL失败", "H5");
                    } else if (typeType == 7) {
                        Analytics.logEvent("播放URL失败", "H5SECOND");
                    } else if (typeType == 0) {
                        Analytics.logEvent("播放URL失败", "YTCC");
                    } else if (typeType == 5) {
                        Analytics.logEvent("播放URL失败", "YTX");
                    } else if (typeType == 6) {
                        Analytics.logEvent("播放URL失败", "YTFAB");
                    }
                    onUrlFailed(currentEntity, typeType, false);
                    LogUtil.d(typeType + "===error======" + currentEntity.getUrl());
                }
            }

            /**
             * 播放状态变化回调
             * @param playbackState 播放状态
             */
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                LogUtil.d("====play_state=" + playbackState);
                // With mode 1 and nothing queued, the player's own repeat loops the song, so
                // nothing is done here. A queued insert, or any other mode, moves on with
                // playNext.
                if (playbackState == Player.STATE_ENDED) {
                    //播放完毕,进入下一首
                    if (playMode != 1 || queuedInsertCount > 0) {
                        playNext();
                    }
                } else if (playbackState == Player.STATE_READY) {
                    // READY is the first point at which player.getDuration() is known, so the
                    // metadata is published again with the real length.
                    if (currentEntity == null) {
                        return;
                    }
                    MusicApplication.getInstance().isMumaMode();
                    MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                    //歌曲总时长，long类型，以毫秒为单位
                    builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.getDuration());
                    //歌曲名称
                    builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentEntity.getTitle());
                    builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, currentEntity.getTitle());
                    //总共有多少首歌曲，long类型
                    builder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, playlist.size());
                    builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentEntity.getAuthor());
                    builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, currentEntity.getAlbum());
                    LogUtil.d(player.getDuration() + "=========title2=" + currentEntity.getTitle());
                    //将数据设置到mediaSession中，让其在系统中显示。
                    mediaSession.setMetadata(builder.build());
                }
            }

            @Override
            public void onTimelineChanged(Timeline timeline, @Player.TimelineChangeReason int reason) {
                if (currentEntity == null) {
                    return;
                }
                updateNotification();
                LogUtil.d("====onTimelineChanged=" + reason);

                // Reason 1 is TIMELINE_CHANGE_REASON_SOURCE_UPDATE, raised when the loaded stream
                // reports new information such as its length; an unknown (negative) duration is
                // published as 0. Every reason still refreshes the notification and pushes
                // progress.
                if (reason == 1) {//流媒体数据变化
                    MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                    //歌曲总时长，long类型，以毫秒为单位
                    builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.getDuration() >= 0 ? player.getDuration() : 0);
                    //歌曲名称
                    builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentEntity.getTitle());
                    builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, currentEntity.getTitle());
                    //总共有多少首歌曲，long类型
                    builder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, playlist.size());
                    builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentEntity.getAuthor());
                    builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, currentEntity.getAlbum());
                    LogUtil.d(player.getDuration() + "========！onTimelineChanged=title2=" + currentEntity.getTitle());

                    //将数据设置到mediaSession中，让其在系统中显示。
                    mediaSession.setMetadata(builder.build());
                }
                notifyProgress(false);
            }
        });
    }

    /**
     * 通知播放进度
     *
     * @param position 为 true 时上报进度归零
     */
    public final void notifyProgress(boolean position) {
        // Called every second by progressUpdater, and after seeks and timeline changes. The
        // empty-playlist check is also the teardown, so with an empty list each call pauses
        // playback and posts the placeholder notification again.
        if (handleEmptyPlaylist()) {
            return;
        }
        long totalDuration = player.getDuration();
        // Same fallback as the binder's getDuration: an unknown player length is replaced by the
        // entity's duration in seconds times 1000.
        if (totalDuration <= 0 && currentEntity != null) {
            totalDuration = currentEntity.getDuration() * 1000L;
        }
        // While the player is the engine, its position, buffer and length are mirrored into the
        // view model's float player.
        if (!MusicApplication.getInstance().isMumaMode() && MusicApplication.getInstance().canPlay(currentEntity)) {
            MusicApplication.getInstance().getViewModel().seekTo(player.getCurrentPosition(),
                    player.getBufferedPosition(), totalDuration);
        }

        if (!MusicApplication.getInstance().isMumaMode() && MusicApplication.getInstance().canPlay(currentEntity)) {
            mediaSession.setPlaybackState(playbackStateBuilder.setState(
                    isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED, player.getCurrentPosition(), 1).build());

        } else if (MusicApplication.getInstance().isMumaMode()) {
            LogUtil.d("===eventUIProgress===1===" + player.getCurrentPosition());
            mediaSession.setPlaybackState(playbackStateBuilder.setState(
                    isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED, player.getCurrentPosition(), 1).build());

        }
        final int N = callbacks.beginBroadcast();
        try {
            for (int i = 0; i < N; i++) {
                // A position argument of true sends all zeros, which playCurrentEntity uses to
                // reset the clients' progress when a URL request starts. Otherwise the player's
                // live values are sent.
                if (position) {
                    callbacks.getBroadcastItem(i).onProgressChanged(0, 0, 0);
                } else {
                    callbacks.getBroadcastItem(i).onProgressChanged(player.getCurrentPosition(),
                            player.getBufferedPosition(), totalDuration);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            callbacks.finishBroadcast();
        }
    }

    /**
     * 跳转到指定进度
     *
     * @param position 进度
     */
    public final void seekTo2(long position) {

        // Reached from the media session and from the float player. Nothing happens while a URL
        // loads or when no song is current.
        if (isLoadingUrl) {
            return;
        }
        if (currentEntity == null) {
            return;
        }
        // In Muma mode the seek only has to fall within the player's duration.
        if (MusicApplication.getInstance().isMumaMode()) {
            if (player.getDuration() >= position) {
                player.seekTo(position);
                notifyProgress(false);
            }
        } else if (MusicApplication.getInstance().canPlay(currentEntity)) {
            if (player != null) {
                MediaItem mediaItem = player.getCurrentMediaItem();
                if (mediaItem != null) {
                    Object tag = mediaItem.localConfiguration.tag;
                    if (tag != null) {
                        // The seek applies only if the player holds currentEntity; otherwise the
                        // right song is loaded and the requested position is dropped. After a
                        // seek, the float player is given the new position, with the same duration
                        // fallback as notifyProgress.
                        if (tag == currentEntity) {
                            if (player.getDuration() >= position) {
                                player.seekTo(position);
                                notifyProgress(false);
                            }
                            long totalDuration = player.getDuration();
                            if (totalDuration <= 0 && currentEntity != null) {
                                totalDuration = currentEntity.getDuration() * 1000L;
                            }
                            MusicApplication.getInstance().getViewModel().seekTo(player.getCurrentPosition(),
                                    player.getBufferedPosition(), totalDuration);
                        } else {
                            playCurrentEntity();
                        }
                    }
                }
            }

        } else {

            // With the view model as engine, the seek is handed over with the position as both the
            // current and the buffered value, and -1 as the duration.
            MusicApplication.getInstance().getViewModel()
                    .seekTo(position, position, -1L);
        }
    }

    /**
     * Loads currentEntity into whichever engine applies, trying sources in this order: a
     * resolvable local URI, a finished download, a direct URL, a fully cached copy, and finally a
     * URL request. Each ready source is set as the player's only item, prepared, started through
     * play() and followed by media-button registration. Clearing pending requests and isLoadingUrl
     * first cancels any request for the previous song, so play() and pausePlayback are no longer
     * blocked by it.
     */
    public final void playCurrentEntity() {
        sourceTypes.clear();
        urlRequester.disposeAll();
        isLoadingUrl = false;
        if (!MusicApplication.getInstance().isMumaMode()) {
            // Outside Muma mode, an entity that canPlay rejects is handed to the view model.
            // Clients are told, metadata is published from the entity's own duration, focus is
            // given up and the player is paused, so the two engines do not play together. An
            // accepted entity is also passed to the view model and then continues below.
            if (!MusicApplication.getInstance().canPlay(currentEntity)) {
                prepareUrl(currentEntity);
                loadArtwork();
                notifySongChanged(currentEntity);
                MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                //歌曲总时长
                builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, currentEntity.getDuration() * 1000L);
                //歌曲名称
                builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentEntity.getTitle());
                builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, currentEntity.getTitle());
                //总共有多少首歌曲，long类型
                builder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, playlist.size());
                builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentEntity.getAuthor());
                builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, currentEntity.getAlbum());
                LogUtil.d("========！isExoPlayRes=title2=" + currentEntity.getTitle());

                //将数据设置到mediaSession中，让其在系统中显示。
                mediaSession.setMetadata(builder.build());
                audioManager.abandonAudioFocus(audioFocusListener);
                if (player != null) {
                    handler.removeCallbacks(progressUpdater);
                    player.pause();
                }
                MusicApplication.getInstance().getViewModel().playMusic(playlist, currentEntity);
                return;
            }
            MusicApplication.getInstance().getViewModel().playMusic(playlist, currentEntity);
        }
        if (currentEntity.getIsLocalMusic()) {
            if (!TextUtils.isEmpty(currentEntity.getUrl())) {
                // A local entry plays only if its URI still resolves through the content resolver;
                // the URL string itself becomes the media URI.
                if (ContentUtils.queryUri(MusicApplication.getInstance().getContentResolver(), Uri.parse(currentEntity.getUrl())) != null) {
                    player.setMediaItem(new MediaItem.Builder()
                            .setUri(currentEntity.getUrl())
                            .setCustomCacheKey(currentEntity.getId())
                            .setTag(currentEntity)
                            .build());
                    player.prepare();
                    play();
                    audioManager.registerMediaButtonEventReceiver(componentName);
                    return;
                }
            }
            // A local item whose URI no longer resolves is skipped by moving on to the next song,
            // until as many songs as the list holds have been skipped in a row.
            resolveUrl(currentEntity);
            // Example with three local entries that all fail: the count reaches 1 and then 2, each
            // time calling playNext, then 3, which is not below the size, so the chain ends. Every
            // level resets the count to 0 as it returns, leaving the third entry current.
            if (++skippedInRow < playlist.size()) {
                playNext();
            }
            skippedInRow = 0;
        } else {
            if (currentEntity.getIsDownloadSuccess()) {
                // Finished downloads are stored at DOWNLOAD_DIR plus the entity id. A missing file
                // falls through to the network branches.
                String absPath = Constants.DOWNLOAD_DIR + currentEntity.getId();
                File downloadFile = new File(absPath);
                if (downloadFile.exists()) {
                    player.setMediaItem(new MediaItem.Builder()
                            .setUri(Constants.DOWNLOAD_DIR + currentEntity.getId())
                            .setCustomCacheKey(currentEntity.getId())
                            .setTag(currentEntity)
                            .build());
                    player.prepare();
                    play();
                    audioManager.registerMediaButtonEventReceiver(componentName);
                    return;
                }
            }
            // Entries whose is_mv is not 1, and whose picture URL is empty or lacks the host
            // string tested here, play straight from their stored URL. The rest need the cache or
            // a fresh URL.
            if (currentEntity.getIs_mv() != 1 && (TextUtils.isEmpty(currentEntity.getPic()) || !currentEntity.getPic().contains("i.ytimg.com"))) {
                player.setMediaItem(new MediaItem.Builder()
                        .setUri(currentEntity.getUrl())
                        .setCustomCacheKey(currentEntity.getId())
                        .setTag(currentEntity)
                        .build());
                player.prepare();
                play();
                audioManager.registerMediaButtonEventReceiver(componentName);
                return;
            }
            Cache cache = CacheProvider.getCache(MusicPlaybackService.this);
            // The content length comes from the cache metadata stored under the id and is negative
            // when unknown. isCached is true only when every byte from 0 to that length is
            // present. The item's URI is then just the id, so playback relies on the cache entry
            // stored under the same custom key.
            long contentLength = CacheUtils.getContentLength(cache.getContentMetadata(currentEntity.getId()));
            LogUtil.d(currentEntity.getId() + "====cache====" + contentLength);
            // 已完整缓存时直接播放缓存
            if (contentLength >= 0 && cache.isCached(currentEntity.getId(), 0L, contentLength)) {
                player.setMediaItem(new MediaItem.Builder()
                        .setUri(currentEntity.getId())
                        .setCustomCacheKey(currentEntity.getId())
                        .setTag(currentEntity)
                        .build());
                player.prepare();
                play();
                audioManager.registerMediaButtonEventReceiver(componentName);
                return;
            }
            // Any partial or stale entry under the id is removed before a new URL is fetched,
            // because the resolved stream will be cached under the same key.
            cache.removeResource(currentEntity.getId());

            // The pause must come before isLoadingUrl is set, because pausePlayback returns at
            // once while the flag is true. The song-changed event and the zeroed progress let
            // clients show the new song while its URL is fetched.
            pausePlayback();
            isLoadingUrl = true;
            //开始获取url前调用歌曲改变事件
            notifySongChanged(currentEntity);
            notifyProgress(true);

            Math.random();

            // When canRequest refuses, a toast is shown and the flag is cleared; the player stays
            // paused on its previous item.
            if (!BackPressHelper.canRequest()) {
                ToastHelper.show(getString(StringRes.request_unavailable));
                isLoadingUrl = false;
                return;
            }
            //请求时间
            lastRequestTime = System.currentTimeMillis();
            // The answer comes back through onUrlResolved, or through onUrlFailed with the
            // method's type, which then picks the next method to try.
            urlRequester.requestH5Play(true, currentEntity, false);
            Analytics.logEvent("获取URL时长1", "发起请求");
        }

    }

    /**
     * URL 获取失败回调，按来源切换到下一种获取方式
     *
     * @param item      歌曲
     * @param musicType URL 来源类型
     * @param success   为 true 时表示请求被取消
     */
    @Override
    public void onUrlFailed(MusicEntity item, int musicType, boolean success) {
        // Maps a failed method to the next one: 1 goes to requestH5aPlay, 8 to requestH5iPlay and
        // 9 to requestMp3Play, while 4 ends the chain with a toast, a cleared loading flag and a
        // skip to the next song. Any other type is ignored, so nothing more is tried and
        // isLoadingUrl keeps its value. The timestamp is reset first, so the next method is timed
        // from now.
        lastRequestTime = System.currentTimeMillis();
        if (musicType == 1) {
            if (success) {
                Analytics.logEvent("获取URL时长1", "H5方式取消");
            } else {
                Analytics.logEvent("获取URL时长1", "H5方式失败");
            }
            urlRequester.requestH5aPlay(true, item);
        } else if (musicType == 8) {
            if (success) {
                Analytics.logEvent("获取URL时长1", "H5ANDROID方式取消");
            } else {
                Analytics.logEvent("获取URL时长1", "H5ANDROID方式失败");
            }
            urlRequester.requestH5iPlay(true, item);
        } else if (musicType == 9) {
            if (success) {
                Analytics.logEvent("获取URL时长1", "H5IOS方式取消");
            } else {
                Analytics.logEvent("获取URL时长1", "H5IOS方式失败");
            }
            urlRequester.requestMp3Play(true, item);
        } else if (musicType == 4) {
            if (success) {
                Analytics.logEvent("获取URL时长1", "MP3NOW方式取消");
            } else {
                Analytics.logEvent("获取URL时长1", "MP3NOW方式失败");
            }
            ToastHelper.show(getString(StringRes.url_failed));
            isLoadingUrl = false;
            Analytics.logEvent("获取URL失败", item.getId());
            playNext();
        }
    }

    @Override
    public void onUrlResolved(MusicEntity song, String url, int sourceType) {
        // The URL is stored on currentEntity but read back from song below, so the two are
        // expected to be the same object.
        currentEntity.setUrl(url);
        LogUtil.d("url=" + url);
        if (sourceType == 2) {
            // Elapsed milliseconds divided by 100 give tenths of a second in the label, so 2350 ms
            // is logged as 23.
            Analytics.logEvent("获取URL成功时长", "YT5S方式" + String.valueOf((System.currentTimeMillis() - lastRequestTime) / 100));
            Analytics.logEvent("获取URL时长1", "YT5S方式成功");
        } else if (sourceType == 4) {
            Analytics.logEvent("获取URL成功时长", "MP3NOW" + String.valueOf((System.currentTimeMillis() - lastRequestTime) / 100));
            Analytics.logEvent("获取URL时长1", "MP3NOW方式成功");
        } else if (sourceType == 0) {
            Analytics.logEvent("获取URL成功时长", "YTCC方式" + String.valueOf((System.currentTimeMillis() - lastRequestTime) / 100));
            Analytics.logEvent("获取URL时长1", "YTCC方式成功");
        } else if (sourceType == 1) {
            Analytics.logEvent("获取URL成功时长", "H5方式" + String.valueOf((System.currentTimeMillis() - lastRequestTime) / 100));
            Analytics.logEvent("获取URL时长1", "H5方式成功");
        } else if (sourceType == 9) {
            Analytics.logEvent("获取URL成功时长", "H5IOS方式" + String.valueOf((System.currentTimeMillis() - lastRequestTime) / 100));
            Analytics.logEvent("获取URL时长1", "H5IOS方式成功");
        } else if (sourceType == 8) {
            Analytics.logEvent("获取URL成功时长", "H5ANDROID方式" + String.valueOf((System.currentTimeMillis() - lastRequestTime) / 100));
            Analytics.logEvent("获取URL时长1", "H5ANDROID方式成功");
        }


        // Only this song's type is kept, so that onPlayerError can pass a later stream failure
        // back into onUrlFailed, which picks the next method.
        sourceTypes.clear();
        sourceTypes.put(song, sourceType);

        /**
         * 使用 ExoPlayer 方式播放
         */
        player.setMediaItem(new MediaItem.Builder()
                .setUri(song.getUrl())
                .setCustomCacheKey(song.getId())
                .setTag(song)
                .build());
        //准备完了就开始播放
        player.prepare();
        // isLoadingUrl is cleared before play(), which would otherwise return at its loading
        // check.
        isLoadingUrl = false;

        play();
        audioManager.registerMediaButtonEventReceiver(componentName);
    }

    /**
     * 加载封面图
     */
    @SuppressLint("CheckResult")
    public final void loadArtwork() {
        // With no picture URL, the cover is extracted from the audio at the entity's URL;
        // otherwise the picture URL is loaded. Glide delivers the bitmap later, so the
        // notification it triggers shows whatever song is current at that moment.
        if (TextUtils.isEmpty(currentEntity.getPic())) {
            Glide.with(this).asBitmap()
                    .load(new AudioCoverFetcher(MusicApplication.getInstance(), currentEntity.getUrl()))
                    .into(new BitmapTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable ResourceTransition<? super Bitmap> transition) {
                            artwork = resource;
                            // On API 26 and later the bitmap is also passed to
                            // artworkHelper.process, whose callback rebuilds the notification a
                            // second time. A failed load clears artwork, and the notification is
                            // then built without a large icon.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                artworkHelper.process(loader -> {
                                    onArtworkProcessed(loader);
                                }, artwork);

                            }
                            updateNotification();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            artwork = null;
                            updateNotification();
                        }

                        private void onArtworkProcessed(ArtworkLoader loader) {
                            updateNotification();
                        }

                    });
        } else {
            Glide.with(this).asBitmap().load(currentEntity.getPic())
                    .into(new BitmapTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable ResourceTransition<? super Bitmap> transition) {
                            artwork = resource;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                artworkHelper.process(loader -> {
                                    onArtworkProcessed(loader);
                                }, artwork);

                            }
                            updateNotification();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            artwork = null;
                            updateNotification();
                        }

                        private void onArtworkProcessed(ArtworkLoader loader) {
                            updateNotification();
                        }

                    });

        }
    }

    public final void resolveUrl(MusicEntity currentEntity) {
        UrlSource.just(currentEntity)
                .map(item -> "")
                .subscribeOn(IoScheduler.io())
                .subscribe(new LoadingSubscriber<String>(null) {
                    @Override
                    public void onNext(@NonNull String s) {
                        super.onNext(s);
                    }
                });
    }

    /**
     * Calls presenter.onPrepareMusic on the IO scheduler rather than the calling thread, so
     * presenter must be set before any song change. The empty string returned by the map is not
     * used.
     */
    public final void prepareUrl(MusicEntity entity) {
        UrlSource.just(entity)
                .map(item -> {
                    presenter.onPrepareMusic(entity);
                    return "";
                })
                .subscribeOn(IoScheduler.io())
                .subscribe(new LoadingSubscriber<String>(null) {
                    @Override
                    public void onNext(@NonNull String s) {
                        super.onNext(s);
                    }
                });
    }

    /**
     * 处理播放列表为空的情况
     *
     * @return 播放列表为空时返回 true
     */
    public final boolean handleEmptyPlaylist() {
        // An empty list, or a null first entry, counts as empty. Callers use a true result as a
        // guard, and every such call repeats the teardown: pending requests disposed, playback
        // paused, the placeholder notification posted without going to the foreground, the view
        // model released outside Muma mode, and currentEntity cleared.
        if (playlist.size() == 0 || (playlist.get(0) == null)) {
            urlRequester.disposeAll();
            pausePlayback();

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                showForegroundNotification(false);
            } else {
                showForegroundNotification(false);
            }
            if (!MusicApplication.getInstance().isMumaMode()) {
                MusicApplication.getInstance().getViewModel().release();
            }
            currentEntity = null;
            // The ListItemUpdateEvent and the null song reach listeners only when at least one
            // callback is registered, because with none the method returns before posting.
            final int N = this.callbacks.beginBroadcast();
            if (N == 0) {
                this.callbacks.finishBroadcast();
                return true;
            }
            try {
                EventBusManager.getInstance().post(new ListItemUpdateEvent(null, false));
                for (int i = 0; i < N; i++) {
                    this.callbacks.getBroadcastItem(i).onMusicChanged(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                this.callbacks.finishBroadcast();
            }
            return true;
        }
        return false;
    }

    /**
     * 检测媒体类型
     */
    public final void checkMediaType() {
        if (currentEntity.getIs_mv() != 1) {
            currentEntity.getIsLocalMusic();
        }
    }


    /**
     * 设置 MediaSession
     * 用于锁屏界面控制和蓝牙控制
     */
    public void setupMediaSession() {
        try {
            // Media buttons, transport controls and queue commands are routed to
            // mediaSessionCallback. The builder advertises play, pause, next, previous and seek,
            // and the other methods reuse it through setState, so those actions stay attached. If
            // construction throws, mediaSession may be left null, which updateNotification checks
            // for.
            mediaSession = new MediaSessionCompat(this, "MediaSessionManager");
            mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS | MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);
            playbackStateBuilder = new PlaybackStateCompat.Builder()
                    .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                            | PlaybackStateCompat.ACTION_SEEK_TO);

            mediaSession.setPlaybackState(playbackStateBuilder.build());
            mediaSession.setCallback(mediaSessionCallback);
            mediaSession.setActive(true);
            MusicApplication.getInstance().isMumaMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 媒体会话回调
     * 处理来自系统的媒体控制请求
     */
    public final MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            LogUtil.d("=============onMediaButtonEvent==");

            // Key events are handled here and true is returned, so the default handling, which
            // would call onPlay or onPause, does not also run. Only key-up acts; key-down and
            // unlisted keys are consumed without any effect.
            KeyEvent keyEvent = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            LogUtil.d("==在这里处理单击事件==" + keyEvent.getKeyCode());
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        //播放 暂停键
                        if (!isPlaying()) {
                            play();
                        } else {
                            audioManager.abandonAudioFocus(audioFocusListener);
                            pausePlayback();
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        //下一首
                        playNext();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        //上一首
                        playPrevious();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        //播放
                        if (!isPlaying()) {
                            play();
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        //暂停
                        if (isPlaying()) {
                            audioManager.abandonAudioFocus(audioFocusListener);
                            pausePlayback();
                        }
                        break;
                }
            }
            return true;
        }

        @Override
        public void onPlay() {
            // Lock-screen and Bluetooth commands use the same entry points as the notification
            // buttons, and a pause from here also gives up focus.
            super.onPlay();
            LogUtil.d("=======sessionCb======suopingplay");
            play();
        }

        @Override
        public void onPause() {
            super.onPause();
            audioManager.abandonAudioFocus(audioFocusListener);
            pausePlayback();
        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();
            playNext();
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();
            playPrevious();
        }

        @Override
        public void onSeekTo(long pos) {
            super.onSeekTo(pos);
            seekTo2(pos);
            LogUtil.d("========sessionCb=====onSeekTo" + pos);
        }
    };

    /**
     * 暂停播放
     */
    public final void pausePlayback() {
        LogUtil.d("暂停播放====");
        // Returns at once while a URL is loading, which is why playCurrentEntity pauses before it
        // sets the flag. Removing progressUpdater stops both the progress ticks and the daily-time
        // count.
        if (isLoadingUrl) {
            return;
        }
        try {
            if (MusicApplication.getInstance().isMumaMode()) {
                if (player != null) {
                    handler.removeCallbacks(progressUpdater);
                    player.pause();
                }
            } else {
                // Outside Muma mode the player is paused when it is the engine or when no song is
                // current, and the view model is paused every time.
                if ((currentEntity == null) || MusicApplication.getInstance().canPlay(currentEntity)) {
                    if (player != null) {
                        handler.removeCallbacks(progressUpdater);
                        LogUtil.d("==remove==post==");
                        player.pause();
                    }
                }
                MusicApplication.getInstance().getViewModel().pauseVideo();
            }
            updateNotification();
            updatePlaybackState(false);
        } catch (Exception e) {
        }
    }

    /**
     * 进度更新 Runnable
     * 每隔一秒更新播放进度并累计播放时间
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // play() posts this when the player starts, and every pause removes it, so it ticks
            // only while the player should be running. Each tick posts itself again one second
            // later.
            if (player != null) {
                notifyProgress(false);
            }
            incrementDailyTime();
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * 设置通知栏
     * 包含：封面图、标题、艺术家、播放控制按钮
     */
    public void updateNotification() {
        // A fresh builder is made on every call because addAction appends, so reusing one would
        // add more buttons each time. The channel is created only if it is missing.
        if (currentEntity == null) {
            return;
        }
        if (mediaSession == null) {
            return;
        }
        if (notificationBuilder == null) {
            Intent prevIntent = new Intent(preAction);
            Intent playpauseIntent = new Intent(changePlayAction);
            Intent nextIntent = new Intent(nextAction);
            prepareService();
            // All four actions use request code 0. Previous, play/pause and next still get
            // separate PendingIntents because their intent actions differ, while play and pause
            // share one.
            prevButton = new NotificationCompat.Action.Builder(IdRes.ic_prev, "", PendingIntent.getBroadcast(this, 0, prevIntent, pendingIntentFlags)).build();
            pauseButton = new NotificationCompat.Action.Builder(IdRes.ic_pause, "", PendingIntent.getBroadcast(this, 0, playpauseIntent, pendingIntentFlags)).build();
            playButton = new NotificationCompat.Action.Builder(IdRes.ic_play, "", PendingIntent.getBroadcast(this, 0, playpauseIntent, pendingIntentFlags)).build();
            nextButton = new NotificationCompat.Action.Builder(IdRes.ic_next, "", PendingIntent.getBroadcast(this, 0, nextIntent, pendingIntentFlags)).build();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(channelId) == null) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        "Music_fm_play",
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.setShowBadge(false);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0});
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        }

        notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(IdRes.ic_notification)
                .setLargeIcon(artwork)
                .setShowWhen(false)
                .setContentTitle(currentEntity.getTitle())
                .setContentText(currentEntity.getAuthor())
                .setSubText(currentEntity.getAlbum())
                .setTicker(currentEntity.getTitle())
                .setAutoCancel(false)
                .setOngoing(true)
                .setDefaults(8)
                .setVibrate(new long[]{0})
                .setSound(null)
                .setCategory("transport")
                .setVisibility(Notification.VISIBILITY_PUBLIC);

        LogUtil.d("====title=" + currentEntity.getTitle());

        notificationBuilder.setContentIntent((PendingIntent.getActivity(this, 0, contentIntent, pendingIntentFlags)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationBuilder.setPriority(3);
        } else {
            notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        }

        notificationBuilder.addAction(prevButton);
        if (isPlaying()) {
            notificationBuilder.addAction(pauseButton);
        } else {
            notificationBuilder.addAction(playButton);
        }
        // The compact-view indices 0, 1 and 2 set below are these actions in the order they were
        // added: previous, play or pause, next.
        notificationBuilder.addAction(nextButton);

        // 绑定 mediaSession 以在锁屏和通知中显示媒体控制
        notificationBuilder.setStyle(new MediaStyleBuilder()
                .setShowActionsInCompactView(0, 1, 2)
                .setMediaSession(this.mediaSession.getSessionToken()));
        Notification notification = notificationBuilder.build();
        // Posting under id 1, the foreground id, replaces either the placeholder or the previous
        // song's notification.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            notificationManager.notify(1, notification);
        } else {
            notificationManager.notify(1, notification);
        }
    }

    /**
     * Moves one entry and keeps currentIndex on the same song. Example with [A,B,C,D] and B
     * current at 1: moving 0 to 2 gives [B,C,A,D] and index 0; moving 3 to 0 gives [D,A,B,C] and
     * index 2; moving B itself sets the index to the target. Only upper bounds are checked, so
     * from and to must not be negative.
     */
    public final void moveInPlaylist(int from, int to) {
        if (playlist == null || playlist.size() <= from || playlist.size() <= to) {
            return;
        }
        playlist.add(to, playlist.remove(from));
        if ((from < currentIndex) && (to >= currentIndex)) {
            currentIndex = currentIndex - 1;
        } else if (currentIndex == from) {
            currentIndex = to;
        } else if ((from > currentIndex) && (to <= currentIndex)) {
            currentIndex = currentIndex + 1;
        }

    }

    /**
     * Steps back without regard to playMode or queuedInsertCount, wrapping from 0 to the last
     * index, so with four entries 0 becomes 3.
     */
    public final void playPrevious() {
        if (handleEmptyPlaylist()) {
            return;
        }
        currentIndex--;
        if (currentIndex < 0) {
            currentIndex = playlist.size() - 1;
        }
        currentEntity = playlist.get(currentIndex);
        if (currentEntity == null) {
            return;
        }
        playCurrentEntity();
    }

    /**
     * 移除歌曲
     *
     * @param entity 要移除的歌曲
     */
    public final void removeFromPlaylist(MusicEntity entity) {
        // Matches by id and removes the first match only. Example with [A,B,C] and B current at 1:
        // removing A gives index 0 and B keeps playing; removing B drops the index to 0, and
        // playNext then starts C at index 1; removing C leaves the index alone and only refreshes
        // the view model's list. currentEntity must be non-null whenever the list stays non-empty
        // after a removal.
        if (playlist != null && entity != null) {
            // index is the matching item's position. The loop returns right after removing it, so
            // iteration never continues over the changed list.
            int index = 0;
            for (MusicEntity item : playlist) {
                if (TextUtils.equals(item.getId(), entity.getId())) {
                    playlist.remove(item);
                    if (playlist.size() == 0) {
                        currentIndex = 0;
                        handleEmptyPlaylist();
                        onPlaylistCleared();
                        return;
                    }
                    LogUtil.d(currentIndex + "removePlayResouse====" + index);
                    if (currentIndex >= index) {
                        currentIndex = currentIndex - 1;
                    }
                    LogUtil.d(currentEntity.getId() + "==removePlayResouse====" + entity.getId());
                    if (TextUtils.equals(currentEntity.getId(), entity.getId())) {
                        playNext();
                    } else {
                        MusicApplication.getInstance().getViewModel().refreshPlaylist(playlist);
                    }
                    return;
                }
                index++;
            }
        }
    }

    /**
     * 删除队列后需要处理的事
     */
    public abstract void onPlaylistCleared();

    /**
     * 将歌曲插入到播放项下一首
     *
     * @param item          要插入的播放项
     * @param playImmediate 是否立即播放
     */
    public final void insertNext(MusicEntity item, boolean playImmediate) {
        // An empty list becomes a one-song list loaded at position 0, which starts that song.
        // Otherwise an existing song is matched by id and moved to the slot right after the
        // current song, with the new object replacing the old one. queuedInsertCount then grows,
        // so playNext reaches the song in order even in shuffle.
        if (playlist == null || playlist.size() == 0) {
            List<MusicEntity> newPlaylist = new ArrayList<>();
            newPlaylist.add(item);
            loadPlaylist(newPlaylist, 0);
            return;
        }

        boolean exists = false;
        for (MusicEntity i : playlist) {
            if (TextUtils.equals(i.getId(), item.getId())) {
                exists = true;
                int oldPos = playlist.indexOf(i);
                // Example with [A,B,C,D] and C current at 2: inserting B (old position 1) moves
                // the index to 1, removes B and adds it at 2, giving [A,C,B,D]. With A current,
                // inserting D removes it from position 3 and adds it at 1, giving [A,D,B,C].
                // Inserting the current song only resumes it and adds no count.
                if (currentIndex > oldPos) {
                    // 歌曲在当前位置之前，当前索引前移
                    currentIndex -= 1;
                    // 移动歌曲到下一首位置
                    playlist.remove(oldPos);
                    playlist.add(currentIndex + 1, item);
                } else if (currentIndex == oldPos) {
                    // 正在播放该歌曲，直接播放
                    play();
                    return;
                } else {
                    // 歌曲在当前位置之后，移动到下一首位置
                    playlist.remove(oldPos);
                    playlist.add(currentIndex + 1, item);
                }
                queuedInsertCount++;
                if (playImmediate) {
                    playNext();
                } else {
                    MusicApplication.getInstance().getViewModel().refreshPlaylist(playlist);
                }
                return;
            }
        }

        if (!exists) {
            // Every insert goes directly after the current song, so two inserts in a row play in
            // reverse order: inserting X and then Y after C gives C, Y, X, with queuedInsertCount
            // at 2, and both are then reached sequentially.
            playlist.add(currentIndex + 1, item);
            queuedInsertCount++;
            if (playImmediate) {
                playNext();
            } else {
                MusicApplication.getInstance().getViewModel().refreshPlaylist(playlist);
            }
        }
    }

    /**
     * A negative position swaps in the new list without changing songs, then finds the current
     * song in it by id. If the song is absent, the index becomes 0 while currentEntity stays as it
     * was. This path needs a non-null currentEntity.
     */
    public final void loadPlaylist(List<MusicEntity> newPlaylist, int newPos) {
        if (newPos < 0) {
            // 只替换列表，保留当前播放项
            playlist.clear();
            playlist.addAll(newPlaylist);
            for (int i = 0; i < newPlaylist.size(); i++) {
                if (TextUtils.equals(currentEntity.getId(), newPlaylist.get(i).getId())) {
                    currentIndex = i;
                    return;
                }
            }
            currentIndex = 0;
            return;
        }

        int listSize = playlist.size();
        boolean shouldPlay = false;
        // The old and new lists count as equal only when the sizes match and every id matches in
        // order. A different list replaces the old one and starts the song at newPos. An equal
        // list keeps the old objects, switches songs only when newPos differs, and resumes if
        // paused. newPos must be a valid index into the new list.
        if (listSize == newPlaylist.size()) {
            for (int i = 0; i < listSize; i++) {
                if (!TextUtils.equals(playlist.get(i).getId(), newPlaylist.get(i).getId())) {
                    shouldPlay = true;
                    break;
                }
            }
        } else {
            shouldPlay = true;
        }

        if (shouldPlay) {
            currentIndex = newPos;
            playlist.clear();
            playlist.addAll(newPlaylist);
            currentEntity = newPlaylist.get(currentIndex);
            LogUtil.d("======setMediaItem=====");
            playCurrentEntity();
        } else {
            if (currentIndex != newPos) {
                currentIndex = newPos;
                currentEntity = newPlaylist.get(currentIndex);
                playCurrentEntity();
            }
            if (!isPlaying()) {
                play();
            }
        }
    }

    public final void incrementDailyTime() {
        // Reads the ONE_DAY_TIME preference with a default of 1 and writes it back plus one, so
        // the first call stores 2. progressUpdater calls this once a second while the player runs.
        int time = PrefsUtil.getInt(this, "ONE_DAY_TIME", 1);
        time++;
        PrefsUtil.putInt(this, "ONE_DAY_TIME", time);
    }

    /**
     * 获取当前播放状态
     *
     * @return 是否正在播放
     */
    public final boolean isPlaying() {
        // With no current song the result is false. During view-model playback the answer comes
        // from isVideoPlaying; otherwise it is the player's playWhenReady, which stays true while
        // buffering, so a stalled stream still counts as playing.
        if (currentEntity == null) {
            return false;
        }
        if (!MusicApplication.getInstance().isMumaMode() && !MusicApplication.getInstance().canPlay(currentEntity)) {
            return MusicApplication.getInstance().getViewModel().isVideoPlaying();
        }
        return player.getPlayWhenReady();
    }

    /**
     * 显示前台服务通知
     * Android 8.0+ 需要创建 NotificationChannel
     *
     * @param startForeground 是否以前台服务形式启动
     */
    public final void showForegroundNotification(boolean startForeground) {
        // The placeholder has only the app's title and icon, with no buttons, and is posted under
        // id 1 in every case. The service becomes a foreground service only when startForeground
        // is true. On API 29 the typed call gets 0, because FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
        // is only assigned from API 30.
        prepareService();
        int serviceType = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(musicChannelId) == null) {
                NotificationChannel channel = new NotificationChannel(musicChannelId,
                        "FM_MUSIC", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setShowBadge(false);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0});
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, musicChannelId)
                .setSmallIcon(IdRes.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), StyleIds.large_icon))
                .setShowWhen(false)
                .setContentTitle(getString(StringRes.notification_title))
                .setAutoCancel(false)
                .setOngoing(true)
                .setDefaults(8)
                .setVibrate(new long[]{0})
                .setSound(null)
                .setCategory("transport");

        builder.setContentIntent(PendingIntent.getActivity(this, 0, contentIntent, pendingIntentFlags));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPriority(3);
        } else {
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }

        Notification notification = builder.build();

        notificationManager.notify(1, notification);
        if (startForeground) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                serviceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(1, notification, serviceType);
            } else {
                startForeground(1, notification);
            }
        }
    }

    public final void logLaunch() {
        Log.e("jsdklunch", "-================a==");
    }

    /**
     * 通知当前歌曲已改变
     *
     * @param item 当前歌曲
     */
    public final void notifySongChanged(MusicEntity item) {
        // The EventBus event carries the song's id and the playing state as it is at this moment;
        // item must be non-null because its id is read here.
        final int N = this.callbacks.beginBroadcast();
        try {
            EventBusManager.getInstance().post(new ListItemUpdateEvent(item.getId(), isPlaying()));
            for (int i = 0; i < N; i++) {
                this.callbacks.getBroadcastItem(i).onMusicChanged(item);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            this.callbacks.finishBroadcast();
        }
    }

    /**
     * 注册广播
     */
    public final void registerActionReceiver() {
        // ACTION_SCREEN_OFF, ACTION_USER_PRESENT, ACTION_MEDIA_BUTTON, the noisy-audio action and
        // the five package actions feed the branches of actionReceiver.
        final IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_SCREEN_ON);
        iFilter.addAction(Intent.ACTION_SCREEN_OFF);
        iFilter.addAction(Intent.ACTION_USER_PRESENT);
        iFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        iFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        iFilter.addAction(nextAction);
        iFilter.addAction(preAction);
        iFilter.addAction(changePlayAction);
        iFilter.addAction(contentAction);
        iFilter.addAction(shareAction);
        iFilter.addAction(Intent.ACTION_TIME_TICK);
        // From API 33 the runtime registration carries an export flag, and this receiver is
        // registered as exported; older releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(actionReceiver, iFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(actionReceiver, iFilter);
        }
    }

    /**
     * 服务创建时由子类初始化
     */
    public abstract void onInitialize();

    @Override
    public void showLoading() {

    }

    @Override
    public void showToast(String string) {

    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public Context getContext() {
        // Returns the service itself as the view's context.
        return this;
    }
}
