// Stand-in for the YouTube player library's AbstractYouTubePlayerListener: player events, all optional.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

/**
 * The real class also has empty handlers for quality, rate, loaded fraction and video id.
 */
public abstract class AbstractYouTubePlayerListener {
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerState state) {
    }

    public void onReady(YouTubePlayer youTubePlayer) {
    }

    public void onVideoDuration(YouTubePlayer youTubePlayer, float seconds) {
    }

    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
    }

    public void onError(YouTubePlayer youTubePlayer, PlayerError error) {
    }
}
