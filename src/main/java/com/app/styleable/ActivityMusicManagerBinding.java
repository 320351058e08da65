/*
 * Wraps the multi-select screen's layout. The constructor looks up the top bar, the list and the
 * add button by id once. inflate builds the root unattached, so the caller must attach getRoot.
 */
package com.app.styleable;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fn.nnn.iu.custom.Topbar;
import com.happymusic.music.downloader.free.online.offline.music.R;

/**
 * View binding of the multi-select screen (MusicManagerActivity).
 */
public class ActivityMusicManagerBinding {
    public final View root;
    public final Topbar toolbar;
    public final RecyclerView recyclerView;
    public final View addButton;

    public ActivityMusicManagerBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        recyclerView = root.findViewById(R.id.recycler_view);
        // A generic View lookup, so any view type under add_button is accepted. The field is null
        // if the layout lacks the id.
        addButton = root.findViewById(R.id.add_button);
    }

    public static ActivityMusicManagerBinding inflate(LayoutInflater inflater) {
        return new ActivityMusicManagerBinding(inflater.inflate(R.layout.activity_music_manager, null, false));
    }

    public View getRoot() {
        return root;
    }
}
