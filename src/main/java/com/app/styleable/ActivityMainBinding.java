/*
 * Looks up every view of the home layout once, in the constructor, and keeps them in public final
 * fields. inflate builds the root without a parent, so the caller attaches getRoot itself. Some
 * fields are named for roles that differ from their ids: tab3AltButton is home_more,
 * editFromButton is home_new_list and bannerContainer is home_status.
 */
package com.app.styleable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fn.nnn.admob.BannerView;
import com.happymusic.music.downloader.free.online.offline.music.R;

/**
 * View binding of the home layout.
 */
public class ActivityMainBinding {
    public final View root;
    public final View tab1Button;
    public final View tab2Button;
    public final View tab3Button;
    public final View tab3AltButton;
    public final View searchButton;
    public final View editButton;
    public final View editFromButton;
    public final View settingsButton;
    public final RecyclerView songGrid;
    public final RecyclerView songRecycler;
    public final ViewGroup bannerContainer;
    /**
     * findViewById infers its type from this field, so a view of another type under home_ad fails
     * here with ClassCastException.
     */
    public final BannerView adView;

    public ActivityMainBinding(View root) {
        this.root = root;
        // Each lookup gives null when the layout lacks that id, and the constructor checks none of
        // them, so any field may be null.
        tab1Button = root.findViewById(R.id.home_tab1);
        tab2Button = root.findViewById(R.id.home_tab2);
        tab3Button = root.findViewById(R.id.home_tab3);
        tab3AltButton = root.findViewById(R.id.home_more);
        searchButton = root.findViewById(R.id.home_search);
        editButton = root.findViewById(R.id.home_edit);
        editFromButton = root.findViewById(R.id.home_new_list);
        settingsButton = root.findViewById(R.id.home_settings);
        songGrid = root.findViewById(R.id.home_grid);
        songRecycler = root.findViewById(R.id.home_songs);
        bannerContainer = root.findViewById(R.id.home_status);
        adView = root.findViewById(R.id.home_ad);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    public View getRoot() {
        return root;
    }
}
