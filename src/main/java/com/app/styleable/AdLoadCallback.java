/*
 * Single-method callback reporting whether one ad load left an ad ready.
 */
package com.app.styleable;

/**
 * The result of one ad load: true when an ad is ready.
 */
public interface AdLoadCallback {
    void onResult(boolean success);
}
