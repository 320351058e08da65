/*
 * Carries a fixed snapshot of playback: both fields are set once in the constructor and only read
 * through the getters.
 */
package com.app.styleable;

/**
 * The song now playing: its id (null when none) and whether it plays.
 */
public class ListItemUpdateEvent {
    private final String id;
    private final boolean playing;

    public ListItemUpdateEvent(String id, boolean playing) {
        this.id = id;
        this.playing = playing;
    }

    public String getSongId() {
        return id;
    }

    public boolean isPlaying() {
        return playing;
    }
}
