/*
 * A fixed row: the three values are set at construction and the getters return them unchanged, so
 * a menu's rows are decided when they are built.
 */
package com.app.styleable;

import android.view.View;

/** One row of a MenuAdapter: title, optional icon and what a click does. */
public class MenuItem {
    public final CharSequence title;
    public final Integer iconRes;
    public final View.OnClickListener listener;

    public MenuItem(CharSequence title, Integer iconRes, View.OnClickListener listener) {
        this.title = title;
        this.iconRes = iconRes;
        this.listener = listener;
    }

    public CharSequence getTitle() {
        return title;
    }

    public Integer getIconRes() {
        return iconRes;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
