/*
 * Callback that receives a string for each of three outcomes: loaded, failed or cancelled.
 */
package com.app.styleable;

public interface StringCallback {
    void onLoaded(String value);

    void onFailed(String value);

    void onCancelled(String value);
}
