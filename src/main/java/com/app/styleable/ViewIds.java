/*
 * Gathers view ids into one class. Most are copied from the generated R.id fields, and four are
 * fixed numbers. Look-alike names such as prev_button, previous_button and prev_icon are separate
 * R.id fields, so each must be picked by its exact name.
 */
package com.app.styleable;

import com.happymusic.music.downloader.free.online.offline.music.R;

public final class ViewIds {
    /**
     * Unlike the R.id copies, these literals do not follow R.id when resource ids are regenerated.
     */
    public static final int firstViewId = 2131362679;
    public static final int secondViewId = 2131362806;
    public static final int youtube_player_view = R.id.youtube_player_view;
    public static final int remove_area_overlay = R.id.remove_area_overlay;
    public static final int top_controls = R.id.top_controls;
    public static final int bottom_controls = R.id.bottom_controls;
    public static final int expand_control = R.id.expand_control;
    public static final int back_press_view = R.id.back_press_view;
    public static final int prev_icon = R.id.prev_icon;
    public static final int expand_icon = R.id.expand_icon;
    public static final int close_button = R.id.close_button;
    public static final int lock_button = R.id.lock_button;
    public static final int youtube_button = R.id.youtube_button;
    public static final int play_button = R.id.play_button;
    public static final int lyrics_button = R.id.lyrics_button;
    public static final int more_button = R.id.more_button;
    public static final int playlist_view = R.id.playlist_view;
    public static final int control_panel = R.id.control_panel;
    public static final int cover_image = R.id.cover_image;
    public static final int share_button = R.id.share_button;
    public static final int mode_icon = R.id.mode_icon;
    public static final int next_button = R.id.next_button;
    public static final int prev_button = R.id.prev_button;
    public static final int favorite_button = R.id.favorite_button;
    public static final int previous_button = R.id.previous_button;
    public static final int more_icon = R.id.more_icon;
    public static final int next_icon = R.id.next_icon;
    public static final int touch_overlay_icon = R.id.touch_overlay_icon;
    public static final int title_text = R.id.title_text;
    public static final int expanded_title_text = R.id.expanded_title_text;
    public static final int mini_title_text = R.id.mini_title_text;
    public static final int background_image = R.id.background_image;
    public static final int author_text = R.id.author_text;

    /**
     * Assigned in a static block rather than at declaration, so this is not a compile-time
     * constant. Other classes read it when ViewIds loads instead of copying the number into their
     * own code, and it cannot serve as a switch case label.
     */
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
