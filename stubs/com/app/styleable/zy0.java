// Stand-in for the YouTube player library's YouTubePlayerFullScreenListener (obfuscated name).
package com.app.styleable;

public interface zy0 {
    // onExitFullScreen
    void oo00oo();

    // onEnterFullScreen
    void ooooooo();
}
