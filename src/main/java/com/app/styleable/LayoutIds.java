/*
 * Exposes the menu row layout's resource id as a constant.
 */
package com.app.styleable;

import com.happymusic.music.downloader.free.online.offline.music.R;

/** Layouts inflated by id. */
public final class LayoutIds {
    public static final int menuItem = R.layout.menu_item;
}
