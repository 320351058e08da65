/*
 * Constants holding the drawable ids of the list, single and random play-mode icons, each equal to
 * its R field.
 */
package com.app.styleable;

import com.happymusic.music.downloader.free.online.offline.music.R;

/**
 * Play-mode icons of the floating player.
 */
public final class Drawables {
    public static final int ic_play_mode_list = R.drawable.ic_play_mode_list;
    public static final int ic_play_mode_single = R.drawable.ic_play_mode_single;
    public static final int ic_play_mode_random = R.drawable.ic_play_mode_random;
}
