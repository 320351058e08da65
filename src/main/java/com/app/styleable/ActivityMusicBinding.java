/*
 * Wraps the song list screen's layout. The constructor looks up the top bar and the list by id
 * once. inflate builds the root with no parent, so the caller attaches it.
 */
package com.app.styleable;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fn.nnn.iu.custom.Topbar;
import com.happymusic.music.downloader.free.online.offline.music.R;

/**
 * View binding of the song list screen (MusicActivity).
 */
public class ActivityMusicBinding {
    public final View root;
    public final Topbar toolbar;
    public final RecyclerView recyclerView;

    public ActivityMusicBinding(View root) {
        this.root = root;
        // A missing id leaves the field null. A view of another type under that id fails at this
        // assignment with ClassCastException.
        toolbar = root.findViewById(R.id.toolbar);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static ActivityMusicBinding inflate(LayoutInflater inflater) {
        return new ActivityMusicBinding(inflater.inflate(R.layout.activity_music, null, false));
    }

    public View getRoot() {
        return root;
    }
}
