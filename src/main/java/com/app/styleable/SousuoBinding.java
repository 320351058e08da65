/*
 * Finds every view of activity_sousuo once from its root, so the search screen reaches each
 * through a field. inflate builds the layout with no parent and wraps the root.
 */
package com.app.styleable;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fn.nnn.admob.NativeView;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of the search layout.
 */
public class SousuoBinding {
    public final View root;
    public final View statusBar;
    public final View searchButton;
    public final View backButton;
    public final View resultLayout;
    public final View homeLayout;
    /**
     * Each list is its own RecyclerView and needs its own adapter and layout manager before it
     * shows rows.
     */
    public final RecyclerView historyRecycler;
    public final RecyclerView suggestRecycler;
    public final RecyclerView songRecycler;
    /**
     * Nothing here links the tab bar to the ViewPager, so the screen must wire tab selection and
     * page changes itself.
     */
    public final CommonTabLayout tabLayout;
    public final ViewPager viewPager;
    public final SmartRefreshLayout refreshLayout;
    /**
     * Typed fields rely on findViewById's generic cast. A search_edit that is not an EditText, or
     * loading_view and empty_view that are not NativeView, throws ClassCastException here.
     */
    public final EditText searchEdit;
    public final NativeView loadingView;
    public final NativeView emptyView;

    public SousuoBinding(View root) {
        this.root = root;
        statusBar = root.findViewById(R.id.status_bar);
        searchButton = root.findViewById(R.id.search_button);
        backButton = root.findViewById(R.id.back_button);
        resultLayout = root.findViewById(R.id.result_layout);
        homeLayout = root.findViewById(R.id.home_layout);
        historyRecycler = root.findViewById(R.id.history_recycler);
        suggestRecycler = root.findViewById(R.id.suggest_recycler);
        songRecycler = root.findViewById(R.id.song_recycler);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        searchEdit = root.findViewById(R.id.search_edit);
        loadingView = root.findViewById(R.id.loading_view);
        emptyView = root.findViewById(R.id.empty_view);
    }

    public static SousuoBinding inflate(LayoutInflater inflater) {
        return new SousuoBinding(inflater.inflate(R.layout.activity_sousuo, null, false));
    }

    public View getRoot() {
        return root;
    }
}
