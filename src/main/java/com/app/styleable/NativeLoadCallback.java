/*
 * Two callbacks bracket one native ad load; loaded reports whether ads arrived.
 */
package com.app.styleable;

/**
 * A native ad load: it started, and it finished with or without new ads.
 */
public interface NativeLoadCallback {
    void onLoadStart();

    void onLoadFinished(boolean loaded);
}
