/*
 * Receives the tapped tab's position; tapping the current tab calls onTabReselect instead.
 */
package com.app.styleable;

/**
 * Tab taps of a CommonTabLayout: a new tab, or the tab already selected.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
