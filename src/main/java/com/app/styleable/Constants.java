/*
 * Fixed values shared by the app: the public Downloads subfolder that songs are saved into,
 * resolved once when the class loads, and the ids of the built-in song lists.
 */
package com.app.styleable;

import android.os.Environment;

import java.io.File;

public class Constants {
    /** Downloads are named by the song id inside this folder. */
    public static final File downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MusicDownload");
    /** The same folder with a trailing separator, so DOWNLOAD_DIR + id is the file. */
    public static final String DOWNLOAD_DIR = downloadDir.getPath() + File.separator;

    // Fixed song lists, created on first launch. Below 1, so they never meet the ids SQLite gives
    // to lists the user creates (also for a list added later by a migration).
    public static final long RECENT_PLAY_LIST_ID = -1L;
    /**
     * The five ids must stay distinct, since each names exactly one fixed list; the next unused
     * value is -6.
     */
    public static final long FAVORITE_LIST_ID = -2L;
    public static final long RECENT_VIDEO_LIST_ID = -3L;
    public static final long OFFLINE_LIST_ID = -4L;
    public static final long RECENT_MUSIC_LIST_ID = -5L;
}
