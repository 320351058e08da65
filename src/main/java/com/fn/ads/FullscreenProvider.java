/*
 * Lazily created shared provider for fullscreen ads. It reports nothing ready, disables the
 * listener on every show and fails every load synchronously.
 */
package com.fn.ads;

import android.app.Activity;
import android.content.Context;

import com.app.styleable.AdLoadCallback;
import com.app.styleable.ViewStateListener;

/**
 * Provider of the ad items of type 2. The ad network behind it is not available here, so every
 * load reports no fill, nothing is ever ready, and a show shows nothing and says so.
 */
public class FullscreenProvider {
    public static FullscreenProvider instance;

    /**
     * The context is ignored, and all callers share one instance.
     */
    public static FullscreenProvider getInstance(Context context) {
        if (instance == null) {
            instance = new FullscreenProvider();
        }
        return instance;
    }

    public boolean isFullscreenReady(String placementId) {
        return false;
    }

    public void showFullscreen(String placementId, Activity activity, ViewStateListener listener) {
        // The activity is not used; only the listener hears back.
        listener.setEnabled(false);
    }

    public void loadFullscreen(String placementId, AdLoadCallback callback) {
        callback.onResult(false);
    }
}
