/*
 * Holds the player layout's views, each looked up once by id when the binding is built. If an id
 * is missing from the layout, its field is null. inflate has no parent, so the root's layout_
 * attributes are not applied until the root is added to one.
 */
package com.app.styleable;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fn.nnn.iu.custom.Topbar;
import com.fn.nnn.mutils.lrc.LrcView;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.BaseSeekBar1;

/**
 * View binding of the player screen's layout.
 */
public class PlayBinding {
    public final View root;
    public final Topbar titleBar;
    public final View coverLayout;
    public final ImageView ivCover;
    public final LrcView lrcView;
    public final TextView tvTitle;
    public final LinearLayout llDownload;
    public final BaseSeekBar1 seekBar;
    public final ImageView ivMode;
    public final ImageView ivPrevious;
    public final ImageView ivPlay;
    public final ImageView ivNext;
    public final ImageView ivList;

    public PlayBinding(View root) {
        this.root = root;
        titleBar = root.findViewById(R.id.toolbar);
        coverLayout = root.findViewById(R.id.ka);
        ivCover = root.findViewById(R.id.player_cover);
        lrcView = root.findViewById(R.id.player_lrc);
        tvTitle = root.findViewById(R.id.player_title);
        llDownload = root.findViewById(R.id.ll_download);
        seekBar = root.findViewById(R.id.player_seek);
        // ivMode, ivPrevious, ivPlay, ivNext and ivList come from ids mk, m2, mv, mo and mj, and
        // coverLayout comes from ka. Renaming any of those ids in the layout needs the same change
        // here.
        ivMode = root.findViewById(R.id.mk);
        ivPrevious = root.findViewById(R.id.m2);
        ivPlay = root.findViewById(R.id.mv);
        ivNext = root.findViewById(R.id.mo);
        ivList = root.findViewById(R.id.mj);
    }

    public static PlayBinding inflate(LayoutInflater inflater) {
        return new PlayBinding(inflater.inflate(R.layout.activity_play, null, false));
    }

    public View getRoot() {
        return root;
    }
}
