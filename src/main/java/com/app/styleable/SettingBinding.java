/*
 * Looks up the settings layout's views once, at construction, so the screen reaches each through a
 * field. inflate builds the layout and wraps its root.
 */
package com.app.styleable;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.happymusic.music.downloader.free.online.offline.music.R;

/**
 * View binding of the settings layout.
 */
public class SettingBinding {
    public final View root;
    /**
     * Text views the screen fills in. findViewById returns null for an id the layout lacks, which
     * leaves the field null.
     */
    public final TextView tvCacheSize;
    public final TextView tvVersion;
    public final TextView tvTimed;
    /**
     * Tappable rows, typed as plain View so any view type under these ids fits.
     */
    public final View llShare;
    public final View llClearCache;
    public final View llTimed;
    public final View llRate;
    public final View llUpdate;
    public final View llCall;
    public final View llPolicy;
    public final View llTerms;
    public final View llCopyright;

    public SettingBinding(View root) {
        this.root = root;
        tvCacheSize = root.findViewById(R.id.tv_cache_size);
        tvVersion = root.findViewById(R.id.tv_version);
        tvTimed = root.findViewById(R.id.tv_timed);
        llShare = root.findViewById(R.id.ll_share);
        llClearCache = root.findViewById(R.id.ll_clear_cache);
        llTimed = root.findViewById(R.id.ll_timed);
        llRate = root.findViewById(R.id.ll_rate);
        llUpdate = root.findViewById(R.id.ll_update);
        llCall = root.findViewById(R.id.ll_call);
        llPolicy = root.findViewById(R.id.ll_policy);
        llTerms = root.findViewById(R.id.ll_terms);
        llCopyright = root.findViewById(R.id.ll_copyright);
    }

    public static SettingBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes get no LayoutParams, and the
        // caller must attach getRoot() itself.
        return new SettingBinding(inflater.inflate(R.layout.activity_setting, null, false));
    }

    public View getRoot() {
        return root;
    }
}
