/*
 * Holds songlist_edit's title bar, its list of song lists and its add button, each found once from
 * the root; inflate builds the layout with no parent.
 */
package com.app.styleable;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fn.nnn.iu.custom.Topbar;
import com.happymusic.music.downloader.free.online.offline.music.R;

/**
 * View binding of the song lists screen (EditSonglistActivity).
 */
public class SonglistEditBinding {
    public final View root;
    public final Topbar titleBar;
    public final RecyclerView recyclerView;
    public final View addButton;

    public SonglistEditBinding(View root) {
        this.root = root;
        titleBar = root.findViewById(R.id.title_bar);
        // Null if songlist_edit lacks the id; nothing here checks for that.
        recyclerView = root.findViewById(R.id.recycler_view);
        addButton = root.findViewById(R.id.add_button);
    }

    public static SonglistEditBinding inflate(LayoutInflater inflater) {
        return new SonglistEditBinding(inflater.inflate(R.layout.songlist_edit, null, false));
    }

    public View getRoot() {
        return root;
    }
}
