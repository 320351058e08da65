/*
 * success is called once a feedback submission gets its response.
 */
package com.app.styleable;

/**
 * The feedback screen as FeedbackPresenterContract sees it.
 */
public interface FeedbackView extends MusicCallbackView {
    void success();
}
