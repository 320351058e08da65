// Stand-in for the YouTube player library's player-UI icon interface (obfuscated rk): the play and pause icons of the
// UI controller's play/pause button, each with its content description.
package com.app.styleable;

import android.graphics.drawable.Drawable;

public interface IconStyleBuilder {
    void setPlayIcon(Drawable icon, String description);

    void setPauseIcon(Drawable icon, String description);
}
