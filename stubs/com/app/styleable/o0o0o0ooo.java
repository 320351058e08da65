// Stand-in for the YouTube player library's AbstractYouTubePlayerListener (obfuscated name): player events, all
// optional.
package com.app.styleable;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;

public abstract class o0o0o0ooo {
    // onStateChange
    public void o000o(ly0 youTubePlayer, PlayerState state) {
    }

    // onReady
    public void ooo000ooo00o0oo0(ly0 youTubePlayer) {
    }

    // onVideoDuration
    public void ooo00o0(ly0 youTubePlayer, float seconds) {
    }

    // onCurrentSecond
    public void ooooooo(ly0 youTubePlayer, float second) {
    }

    // onError
    public void o0ooo00000000000(ly0 youTubePlayer, PlayerError error) {
    }
}
