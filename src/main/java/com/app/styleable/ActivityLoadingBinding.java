/*
 * Wraps the root view of the splash layout. inflate builds the layout with no parent and leaves it
 * unattached, so the caller must attach getRoot itself, for instance through setContentView.
 */
package com.app.styleable;

import android.view.LayoutInflater;
import android.view.View;

import com.happymusic.music.downloader.free.online.offline.music.R;

/**
 * View binding of the splash layout.
 */
public class ActivityLoadingBinding {
    public final View root;

    public ActivityLoadingBinding(View root) {
        this.root = root;
    }

    public static ActivityLoadingBinding inflate(LayoutInflater inflater) {
        return new ActivityLoadingBinding(inflater.inflate(R.layout.activity_loading, null, false));
    }

    public View getRoot() {
        return root;
    }
}
