/*
 * Pass Topbar to obtainStyledAttributes, and recycle the returned TypedArray after reading it.
 */
package com.app.styleable;

import com.happymusic.music.downloader.free.online.offline.music.R;

/**
 * Attribute tables read with obtainStyledAttributes; each index is the attr's place in res.
 */
public class StyleableAttrs {
    public static final int[] Topbar = R.styleable.Topbar;
}
