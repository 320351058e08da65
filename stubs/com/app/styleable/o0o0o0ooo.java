// Stand-in for the YouTube player library's AbstractYouTubePlayerListener (obfuscated name): player events, all
// optional.
package com.app.styleable;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public abstract class o0o0o0ooo {
    // onStateChange
    public void o000o(YouTubePlayer youTubePlayer, PlayerState state) {
    }

    // onReady
    public void ooo000ooo00o0oo0(YouTubePlayer youTubePlayer) {
    }

    // onVideoDuration
    public void ooo00o0(YouTubePlayer youTubePlayer, float seconds) {
    }

    // onCurrentSecond
    public void ooooooo(YouTubePlayer youTubePlayer, float second) {
    }

    // onError
    public void o0ooo00000000000(YouTubePlayer youTubePlayer, PlayerError error) {
    }
}
