// Stand-in for the YouTube player library's YouTubePlayer: the commands the app gives the player.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

public interface YouTubePlayer {
    void play();

    void pause();

    void loadVideo(String videoId, float startSeconds);

    void seekTo(float seconds);
}
