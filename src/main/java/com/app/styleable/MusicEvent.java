package com.app.styleable;

/**
 * A search event for the search screen.
 */
public class MusicEvent {
}
