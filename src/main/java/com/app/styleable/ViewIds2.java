package com.app.styleable;

import com.happymusic.music.downloader.free.online.offline.music.R;

/**
 * Fixed view resource ids; they must match the app's generated resources.
 */
public final class ViewIds2 {
    public static final int loadingViewId;

    static {
        loadingViewId = 2131362653;
    }

    public static final int playerViewId;

    static {
        playerViewId = 2131362776;
    }

    public static final int text = R.id.text;
}
