package com.app.styleable;

/**
 * A download finished.
 */
public class DownloadFinishedEvent {
}
