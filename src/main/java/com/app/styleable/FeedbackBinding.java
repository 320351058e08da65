/*
 * Inflates the feedback layout, looks up its toolbar and two text inputs once, and keeps them in
 * final fields for the screen to use.
 */
package com.app.styleable;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.fn.nnn.iu.custom.Topbar;
import com.happymusic.music.downloader.free.online.offline.music.R;

/**
 * View binding of the feedback layout.
 */
public class FeedbackBinding {
    public final View root;
    public final Topbar titleBar;
    public final EditText titleInput;
    public final EditText contentInput;

    public FeedbackBinding(View root) {
        this.root = root;
        titleBar = root.findViewById(R.id.toolbar);
        titleInput = root.findViewById(R.id.title_input);
        contentInput = root.findViewById(R.id.content_input);
    }

    public static FeedbackBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not applied until the view is attached
        // somewhere.
        return new FeedbackBinding(inflater.inflate(R.layout.activity_feedback, null, false));
    }

    public View getRoot() {
        return root;
    }
}
