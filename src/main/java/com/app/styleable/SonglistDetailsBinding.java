/*
 * Finds the song list screen's views once from its root. inflate builds songlist_details and wraps
 * it.
 */
package com.app.styleable;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fn.nnn.iu.custom.Topbar;
import com.google.android.material.appbar.AppBarLayout;
import com.happymusic.music.downloader.free.online.offline.music.R;

/**
 * View binding of one song list's screen (SonglistDetailsActivity): header in the app bar, the
 * title bar over it, and the songs.
 */
public class SonglistDetailsBinding {
    public final View root;
    public final AppBarLayout appBarLayout;
    public final View headerLayout;
    /**
     * Like every field, this is null if the layout lacks the id.
     */
    public final ImageView coverImage;
    public final TextView nameText;
    public final View topBar;
    public final View toolbarBackground;
    public final Topbar titleBar;
    /**
     * Typed fields rely on findViewById's generic cast. If main_anim_view is not a
     * TopbarViews.Indicator, or alt_anim_view is not a BannerAd, the constructor throws
     * ClassCastException.
     */
    public final TopbarViews.Indicator mainAnimView;
    public final BannerAd altAnimView;
    /**
     * If an id appears twice in the tree, findViewById returns the first match.
     */
    public final View manageButton;
    public final RecyclerView recyclerView;
    public final View emptyView;

    public SonglistDetailsBinding(View root) {
        this.root = root;
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        headerLayout = root.findViewById(R.id.header_layout);
        coverImage = root.findViewById(R.id.cover_image);
        nameText = root.findViewById(R.id.name_text);
        topBar = root.findViewById(R.id.top_bar);
        toolbarBackground = root.findViewById(R.id.toolbar_background);
        titleBar = root.findViewById(R.id.title_bar);
        mainAnimView = root.findViewById(R.id.main_anim_view);
        altAnimView = root.findViewById(R.id.alt_anim_view);
        manageButton = root.findViewById(R.id.manage_button);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.empty_view);
    }

    public static SonglistDetailsBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes get no LayoutParams until the
        // caller attaches getRoot().
        return new SonglistDetailsBinding(inflater.inflate(R.layout.songlist_details, null, false));
    }

    public View getRoot() {
        return root;
    }
}
