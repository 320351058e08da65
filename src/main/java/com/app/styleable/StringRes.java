/*
 * Each field holds a resource id, not text; turn it into a string with Context.getString.
 */
package com.app.styleable;

import com.happymusic.music.downloader.free.online.offline.music.R;

/**
 * Strings of the services.
 */
public final class StringRes {
    public static final int request_unavailable = R.string.request_unavailable;
    public static final int url_failed = R.string.url_failed;
    public static final int notification_title = R.string.notification_title;
}
