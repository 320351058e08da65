// Stand-in for the YouTube player library's YouTubePlayerView (a renderer): nothing is fetched or decoded.
// initialize reports the player ready; loadVideo takes the video id and plays it: state PLAYING, a duration of
// VIDEO_SECONDS (the stand-in cannot learn a video's real length), the current second moving with the clock up to
// that duration, then ENDED. Events arrive on the main thread, as the real player's do.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout {
    public static final float VIDEO_SECONDS = 180f;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<AbstractYouTubePlayerListener> listeners = new ArrayList<>();
    public final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    public final Player player = new Player();
    public boolean fullScreen;
    public View customUi;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Here the options are ignored, and a repeat call just adds another listener and posts another
     * onReady; the real view applies the options to its iframe and throws when already
     * initialized.
     */
    public void initialize(AbstractYouTubePlayerListener listener, IFramePlayerOptions options) {
        listeners.add(listener);
        handler.post(() -> listener.onReady(player));
    }

    public void addYouTubePlayerListener(AbstractYouTubePlayerListener listener) {
        listeners.add(listener);
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.add(listener);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Only flips the flag and notifies here; the real view also resizes itself to match its parent
     * on entering and to wrap content on exiting.
     */
    public void enterFullScreen() {
        if (!fullScreen) {
            fullScreen = true;
            for (YouTubePlayerFullScreenListener l : new ArrayList<>(fullScreenListeners)) {
                l.onYouTubePlayerEnterFullScreen();
            }
        }
    }

    public void exitFullScreen() {
        if (fullScreen) {
            fullScreen = false;
            for (YouTubePlayerFullScreenListener l : new ArrayList<>(fullScreenListeners)) {
                l.onYouTubePlayerExitFullScreen();
            }
        }
    }

    public void setCustomPlayerUi(View view) {
        if (customUi != null) {
            removeView(customUi);
        }
        customUi = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // The player of this view: position in seconds, moving with the clock while playing.
    public class Player implements YouTubePlayer {
        public String videoId;
        public boolean playing;
        public float basePosition;
        public long baseTime;
        public final Runnable tick = this::tick;

        public float position() {
            float p = basePosition;
            if (playing) {
                p += (SystemClock.uptimeMillis() - baseTime) / 1000f;
            }
            return Math.min(p, VIDEO_SECONDS);
        }

        void state(PlayerState state) {
            for (AbstractYouTubePlayerListener l : new ArrayList<>(listeners)) l.onStateChange(this, state);
        }

        void second(float second) {
            for (AbstractYouTubePlayerListener l : new ArrayList<>(listeners)) l.onCurrentSecond(this, second);
        }

        void start() {
            baseTime = SystemClock.uptimeMillis();
            playing = true;
            handler.removeCallbacks(tick);
            handler.post(() -> {
                state(PlayerState.PLAYING);
                tick();
            });
        }

        void tick() {
            if (!playing) {
                return;
            }
            float p = position();
            second(p);
            if (p >= VIDEO_SECONDS) {
                playing = false;
                basePosition = VIDEO_SECONDS;
                state(PlayerState.ENDED);
            } else {
                handler.postDelayed(tick, 1000);
            }
        }

        @Override
        public void play() {
            if (videoId != null && !playing) {
                if (basePosition >= VIDEO_SECONDS) {
                    basePosition = 0;
                }
                start();
            }
        }

        @Override
        public void pause() {
            if (playing) {
                basePosition = position();
                playing = false;
                handler.removeCallbacks(tick);
                handler.post(() -> state(PlayerState.PAUSED));
            }
        }

        @Override
        public void loadVideo(String id, float startSeconds) {
            videoId = id;
            basePosition = Math.min(startSeconds, VIDEO_SECONDS);
            playing = false;
            handler.removeCallbacks(tick);
            // No BUFFERING state is sent here, while the real player usually reports it between
            // UNSTARTED and PLAYING.
            handler.post(() -> {
                state(PlayerState.UNSTARTED);
                for (AbstractYouTubePlayerListener l : new ArrayList<>(listeners)) {
                    l.onVideoDuration(this, VIDEO_SECONDS);
                }
            });
            start();
        }

        @Override
        public void seekTo(float seconds) {
            basePosition = Math.max(0, Math.min(seconds, VIDEO_SECONDS));
            baseTime = SystemClock.uptimeMillis();
            if (playing) {
                handler.removeCallbacks(tick);
                handler.post(tick);
            } else {
                handler.post(() -> second(basePosition));
            }
        }
    }
}
