// Stand-in for the YouTube player library's PlayerConstants: the player states, and the player errors (the stand-in
// player reports no errors).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

public class PlayerConstants {
    public enum PlayerState {
        UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING
    }

    public enum PlayerError {
        UNKNOWN
    }
}
