package com.app.styleable;

/**
 * The songs of one song list as SongListDetailsPresenter sees them: shown as on the multi-select screen.
 */
public interface SongListDetailsView extends MusicManagerView {
}
