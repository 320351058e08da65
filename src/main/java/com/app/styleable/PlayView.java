/*
 * Receives a song's lyric text and whether its download button shows it as saved.
 */
package com.app.styleable;

/**
 * The player screen as PlayPresenter calls it.
 */
public interface PlayView extends MusicCallbackView {
    void updateLyric(String lyric);

    void updateDownloadButton(boolean isDownloaded);
}
