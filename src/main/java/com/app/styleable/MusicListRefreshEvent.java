/*
 * Carries one flag, refresh, set when the event is built and left public and mutable.
 */
package com.app.styleable;

/**
 * The song lists or their songs changed in the database.
 */
public class MusicListRefreshEvent {
    public boolean refresh;

    public MusicListRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
