/*
 * Adds nothing to BasePresenter but the constructor; its view is a plain MusicCallbackView.
 */
package com.app.styleable;

/**
 * Presenter of the sleep-timer screen, which talks to the player service itself.
 */
public class TimedPresenter extends BasePresenter<MusicCallbackView, SongEventListener> {

    public TimedPresenter(SongEventListener model, AppDependencies appDependencies) {
        super(model, appDependencies);
    }
}
