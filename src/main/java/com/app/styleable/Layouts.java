/*
 * Exposes the floating player's two layout resource ids as constants for code that inflates them
 * by id.
 */
package com.app.styleable;

import com.happymusic.music.downloader.free.online.offline.music.R;

/**
 * Layouts of the floating player.
 */
public final class Layouts {
    public static final int float_player_window = R.layout.float_player_window;
    public static final int float_remove_area = R.layout.float_remove_area;
}
