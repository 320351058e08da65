/*
 * Builds one TextView per tab entry, each given equal width by a layout weight of 1. setCurrentTab
 * colors the chosen tab amber and the rest white. A tap on a new tab selects it and calls
 * onTabSelect; a tap on the current tab calls only onTabReselect.
 */
package com.app.styleable;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row of equal tabs; the selected tab's title is highlighted. Taps go to the listener.
 */
public class CommonTabLayout extends LinearLayout {
    /**
     * Index of the highlighted tab; it becomes -1 after setTabData with an empty list.
     */
    public int currentTab;
    public OnTabSelectListener listener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<TabEntity> tabs) {
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            // Copied into an effectively final local, so each click lambda keeps its own index.
            int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Keeps the old selection when it is in range and otherwise clamps it: currentTab 4 with
        // three tabs gives 2. An empty list gives -1, so no tab is highlighted.
        setCurrentTab(Math.min(currentTab, tabs.size() - 1));
    }

    void onTabClick(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? Color.rgb(255, 193, 7) : Color.WHITE);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
