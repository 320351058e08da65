// Stand-in for the YouTube player library's PlayerConstants.PlayerError (obfuscated name); the stand-in player
// reports no errors.
package com.app.styleable;

public enum dk {
    UNKNOWN
}
