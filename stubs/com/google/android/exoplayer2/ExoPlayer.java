/*
 * A class with public mutable fields here, while in the library ExoPlayer is an interface and its
 * Builder builds a hidden implementation.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for ExoPlayer (a renderer): nothing is decoded. prepare() opens the item off the
 * calling thread to check that it loads and asks MediaMetadataRetriever for its duration, then
 * reports ready; while playing, the position moves with the clock up to that duration, where the
 * item ends (or starts over when a repeat mode is set). An item that cannot be opened reports a
 * player error.
 */
public class ExoPlayer implements Player {
    public final Context context;
    public final Handler handler;
    public final List<Player.Listener> listeners = new ArrayList<>();
    public MediaItem mediaItem;
    public int state = STATE_IDLE;
    public boolean playWhenReady;
    public int repeatMode = REPEAT_MODE_OFF;
    public float volume = 1f;
    public int wakeMode;
    public long duration = C.TIME_UNSET;
    // Position at baseTime (clock ms); it moves on from there while playing.
    public long basePosition;
    public long baseTime;
    // Drops load results of an item that was replaced meanwhile.
    public int loadId;
    public final Runnable endTask = this::onEnd;

    ExoPlayer(Context context) {
        this.context = context;
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public static final class Builder {
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        // Sources, diagnostics and track selection belong to decoding, which the stand-in doesn't do.
        public Builder setMediaSourceFactory(DefaultMediaSourceFactory factory) {
            return this;
        }

        public Builder setUsePlatformDiagnostics(boolean enabled) {
            return this;
        }

        public Builder setTrackSelector(DefaultTrackSelector trackSelector) {
            return this;
        }

        public ExoPlayer build() {
            return new ExoPlayer(context);
        }
    }

    public boolean isPlaying() {
        return playWhenReady && state == STATE_READY;
    }

    public long getCurrentPosition() {
        long position = basePosition + (isPlaying() ? SystemClock.elapsedRealtime() - baseTime : 0);
        return duration > 0 ? Math.min(position, duration) : position;
    }

    public long getDuration() {
        return duration;
    }

    public long getBufferedPosition() {
        return duration > 0 ? duration : getCurrentPosition();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public MediaItem getCurrentMediaItem() {
        return mediaItem;
    }

    public void setRepeatMode(int repeatMode) {
        // No onRepeatModeChanged fires here, unlike the library.
        this.repeatMode = repeatMode;
    }

    public void setVolume(float volume) {
        // Stored as given and never applied; the library clamps it to 0..1.
        this.volume = volume;
    }

    public void setWakeMode(int wakeMode) {
        // Only stored; no wake or Wi-Fi lock is held, unlike the library.
        this.wakeMode = wakeMode;
    }

    public void addListener(Player.Listener listener) {
        // A listener added twice gets each event twice; the library keeps it once.
        listeners.add(listener);
    }

    public void play() {
        setPlayWhenReady(true);
    }

    public void pause() {
        setPlayWhenReady(false);
    }

    public void seekTo(long position) {
        boolean wasPlaying = isPlaying();
        basePosition = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        baseTime = SystemClock.elapsedRealtime();
        // An ended item jumps straight to ready with no onPositionDiscontinuity; the library
        // buffers first and reports the seek.
        if (state == STATE_ENDED) {
            state = STATE_READY;
            fire(l -> l.onPlaybackStateChanged(STATE_READY));
        }
        update(wasPlaying);
    }

    public void setMediaItem(MediaItem item) {
        boolean wasPlaying = isPlaying();
        loadId++;
        mediaItem = item;
        duration = C.TIME_UNSET;
        basePosition = 0;
        baseTime = SystemClock.elapsedRealtime();
        // Falls to idle without reporting it, so prepare() must run again; the library keeps a
        // prepared player loading the new item.
        state = STATE_IDLE;
        update(wasPlaying);
        fire(l -> l.onTimelineChanged(new Timeline(), TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED));
        fire(l -> l.onMediaItemTransition(item, MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED));
    }

    public void prepare() {
        if (mediaItem == null || mediaItem.localConfiguration == null || state != STATE_IDLE) {
            return;
        }
        state = STATE_BUFFERING;
        fire(l -> l.onPlaybackStateChanged(STATE_BUFFERING));
        final int id = loadId;
        final Uri uri = mediaItem.localConfiguration.uri;
        new Thread(() -> {
            long length = C.TIME_UNSET;
            Exception error = null;
            try (InputStream in = open(uri)) {
                length = readDuration(uri);
            } catch (Exception e) {
                error = e;
            }
            final long loadedDuration = length;
            final Exception loadError = error;
            handler.post(() -> onLoaded(id, loadedDuration, loadError));
        }, "ExoPlayer-load").start();
    }

    InputStream open(Uri uri) throws Exception {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return new URL(uri.toString()).openStream();
        }
        if (scheme == null || "file".equals(scheme)) {
            return new FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }

    long readDuration(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value != null ? Long.parseLong(value) : C.TIME_UNSET;
        } catch (RuntimeException e) {
            return C.TIME_UNSET;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    void onLoaded(int id, long loadedDuration, Exception error) {
        if (id != loadId) {
            return;
        }
        if (error != null) {
            state = STATE_IDLE;
            fire(l -> l.onPlaybackStateChanged(STATE_IDLE));
            fire(l -> l.onPlayerError(new PlaybackException("Source error", error)));
            return;
        }
        duration = loadedDuration;
        baseTime = SystemClock.elapsedRealtime();
        state = STATE_READY;
        fire(l -> l.onTimelineChanged(new Timeline(), TIMELINE_CHANGE_REASON_SOURCE_UPDATE));
        fire(l -> l.onPlaybackStateChanged(STATE_READY));
        update(false);
    }

    void onEnd() {
        if (repeatMode != REPEAT_MODE_OFF) {
            basePosition = 0;
            baseTime = SystemClock.elapsedRealtime();
            update(true);
            fire(l -> l.onMediaItemTransition(mediaItem, MEDIA_ITEM_TRANSITION_REASON_REPEAT));
            return;
        }
        basePosition = duration;
        state = STATE_ENDED;
        update(true);
        fire(l -> l.onPlaybackStateChanged(STATE_ENDED));
    }

    // Stops the clock and drops pending loads and listeners; the player is not used again.
    public void release() {
        loadId++;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        state = STATE_IDLE;
    }

    void setPlayWhenReady(boolean value) {
        if (playWhenReady == value) {
            return;
        }
        boolean wasPlaying = isPlaying();
        basePosition = getCurrentPosition();
        baseTime = SystemClock.elapsedRealtime();
        playWhenReady = value;
        update(wasPlaying);
    }

    // Re-arms the end of the item and reports a change of isPlaying.
    void update(boolean wasPlaying) {
        handler.removeCallbacks(endTask);
        if (isPlaying() && duration > 0) {
            handler.postDelayed(endTask, Math.max(0, duration - basePosition));
        }
        boolean playing = isPlaying();
        if (playing != wasPlaying) {
            fire(l -> l.onIsPlayingChanged(playing));
        }
    }

    void fire(Consumer<Player.Listener> event) {
        for (Player.Listener listener : new ArrayList<>(listeners)) {
            event.accept(listener);
        }
    }
}
