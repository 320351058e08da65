// Stand-in for the YouTube player library's PlayerConstants.PlayerState (obfuscated name).
package com.app.styleable;

public enum ek {
    UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING
}
