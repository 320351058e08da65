// Stand-in for the YouTube player library's YouTubePlayer (obfuscated name): the commands the app gives the player.
package com.app.styleable;

public interface ly0 {
    void play();

    void pause();

    // loadVideo(videoId, startSeconds)
    void o0oo0ooo00(String videoId, float startSeconds);

    // seekTo(seconds)
    void oo00oo(float seconds);
}
