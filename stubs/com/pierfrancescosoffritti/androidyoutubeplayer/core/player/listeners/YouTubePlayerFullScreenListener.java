// Stand-in for the YouTube player library's YouTubePlayerFullScreenListener.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

public interface YouTubePlayerFullScreenListener {
    void onYouTubePlayerExitFullScreen();

    void onYouTubePlayerEnterFullScreen();
}
