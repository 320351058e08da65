/*
 * The settings screen's one callback; SettingPresenter passes the formatted cache size to
 * showTitle.
 */
package com.app.styleable;

/**
 * The settings screen as SettingPresenter sees it.
 */
public interface SettingView extends MusicCallbackView {
    void showTitle(String title);
}
