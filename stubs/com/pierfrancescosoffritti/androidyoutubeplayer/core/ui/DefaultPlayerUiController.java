// Stand-in for the YouTube player library's DefaultPlayerUiController: a panel over the player view with a play/pause
// button, a fullscreen button, the current time, a seek bar and the duration, plus a YouTube button and a menu button.
// The play/pause button follows the player's state and toggles it.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.styleable.IconStyleBuilder;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.Locale;

public class DefaultPlayerUiController implements IconStyleBuilder {
    public final YouTubePlayer player;
    public final FrameLayout panel;
    public final ImageView playPauseButton;
    public final ImageView fullscreenButton;
    public final TextView youtubeButton;
    public final ImageView menuButton;
    public final TextView currentTime;
    public final TextView duration;
    public final SeekBar seekBar;
    public Drawable playIcon;
    public Drawable pauseIcon;
    public String playDescription;
    public String pauseDescription;
    public boolean playing;

    public DefaultPlayerUiController(YouTubePlayerView playerView, YouTubePlayer player) {
        this.player = player;
        Context context = playerView.getContext();
        // The panel never fades here; the real one shows and hides its controls on taps and fades
        // them out while playing.
        panel = new FrameLayout(context);
        playPauseButton = new ImageView(context);
        playPauseButton.setOnClickListener(v -> {
            if (playing) {
                player.pause();
            } else {
                player.play();
            }
        });
        panel.addView(playPauseButton, new FrameLayout.LayoutParams(96, 96, Gravity.CENTER));
        // This button and the menu button have no click action here; the real ones open the video
        // on YouTube and show a menu.
        youtubeButton = new TextView(context);
        youtubeButton.setText("YouTube");
        youtubeButton.setTextColor(Color.WHITE);
        menuButton = new ImageView(context);
        menuButton.setBackgroundColor(Color.GRAY);
        LinearLayout top = new LinearLayout(context);
        top.addView(youtubeButton);
        top.addView(menuButton, new LinearLayout.LayoutParams(48, 48));
        panel.addView(top, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        currentTime = new TextView(context);
        currentTime.setTextColor(Color.WHITE);
        duration = new TextView(context);
        duration.setTextColor(Color.WHITE);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Seeks on every user move of the thumb here, while the real seek bar seeks once,
                // when the touch stops.
                if (fromUser) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // Does nothing until a listener is set; the real button toggles the player view's
        // fullscreen by default.
        fullscreenButton = new ImageView(context);
        fullscreenButton.setBackgroundColor(Color.LTGRAY);
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.addView(currentTime);
        bottom.addView(seekBar, new LinearLayout.LayoutParams(0, -2, 1));
        bottom.addView(duration);
        bottom.addView(fullscreenButton, new LinearLayout.LayoutParams(48, 48));
        panel.addView(bottom, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        playerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onStateChange(YouTubePlayer youTubePlayer, PlayerState state) {
                playing = state == PlayerState.PLAYING || state == PlayerState.BUFFERING;
                showPlayPause();
            }

            @Override
            public void onVideoDuration(YouTubePlayer youTubePlayer, float seconds) {
                seekBar.setMax((int) seconds);
                duration.setText(format(seconds));
            }

            @Override
            public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
                seekBar.setProgress((int) second);
                currentTime.setText(format(second));
            }
        });
        // The button shows no image until the icons are set here; the real controller starts with
        // its own play and pause drawables.
        showPlayPause();
    }

    static String format(float seconds) {
        int s = (int) seconds;
        return String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }

    void showPlayPause() {
        // While playing the button offers pause.
        playPauseButton.setImageDrawable(playing ? pauseIcon : playIcon);
        playPauseButton.setContentDescription(playing ? pauseDescription : playDescription);
    }

    @Override
    public void setPlayIcon(Drawable icon, String description) {
        playIcon = icon;
        playDescription = description;
        showPlayPause();
    }

    @Override
    public void setPauseIcon(Drawable icon, String description) {
        pauseIcon = icon;
        pauseDescription = description;
        showPlayPause();
    }

    public void showUi(boolean show) {
        panel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public View getRootView() {
        return panel;
    }

    public void showYouTubeButton(boolean show) {
        youtubeButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showMenuButton(boolean show) {
        menuButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setFullScreenButtonClickListener(View.OnClickListener listener) {
        fullscreenButton.setOnClickListener(listener);
    }

    // The panel's click and touch listeners: names not known from the library's API, given here from what they do.
    public void setPanelClickListener(View.OnClickListener listener) {
        panel.setOnClickListener(listener);
    }

    public void setPanelTouchListener(View.OnTouchListener listener) {
        panel.setOnTouchListener(listener);
    }

    public void showSeekBar(boolean show) {
        seekBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showCurrentTime(boolean show) {
        currentTime.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showDuration(boolean show) {
        duration.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
