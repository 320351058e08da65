package com.app.styleable;

/**
 * The scan of the device's music finished.
 */
public class LocalMusicChangedEvent {
}
