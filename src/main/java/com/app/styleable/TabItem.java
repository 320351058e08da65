/*
 * The simplest TabEntity: getTabTitle returns the title passed in unchanged, null included.
 */
package com.app.styleable;

/**
 * A tab with a title only.
 */
public class TabItem implements TabEntity {
    public String title;

    public TabItem(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }
}
