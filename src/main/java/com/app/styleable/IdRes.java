/*
 * Constants holding the drawable ids of the notification's previous, pause, play and next buttons
 * and of ic_notification, each equal to its R field.
 */
package com.app.styleable;

import com.happymusic.music.downloader.free.online.offline.music.R;

/**
 * Notification icons.
 */
public final class IdRes {
    public static final int ic_prev = R.drawable.ic_prev;
    public static final int ic_pause = R.drawable.ic_pause;
    public static final int ic_play = R.drawable.ic_play;
    public static final int ic_next = R.drawable.ic_next;
    public static final int ic_notification = R.drawable.ic_notification;
}
