/*
 * What CommonTabLayout asks of each tab: its title.
 */
package com.app.styleable;

/**
 * One tab of a CommonTabLayout.
 */
public interface TabEntity {
    String getTabTitle();
}
