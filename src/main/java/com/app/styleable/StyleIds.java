/*
 * Keeps a theme id, a drawable id and a style id in one place for code in this package.
 */
package com.app.styleable;

import com.happymusic.music.downloader.free.online.offline.music.R;

public final class StyleIds {
    public static final int themeId = 2131689472;
    public static final int large_icon = R.drawable.large_icon;

    public static final int styleId;

    static {
        styleId = 2131886532;
    }
}
