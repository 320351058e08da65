/*
 * Step between cover loading and the notification: process hands this loader to the listener once
 * a bitmap has arrived.
 */
package com.app.styleable;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Prepares a loaded cover for the notification and tells the listener when it is done. The
 * notification takes the cover as it is, so there is nothing to do beyond handing it on.
 */
public class ArtworkLoader {
    public final Context context;

    public ArtworkLoader(Context context) {
        this.context = context;
    }

    public void process(Listener listener, Bitmap artwork) {
        // With a null bitmap no callback runs at all, so the listener hears nothing of a failed
        // load.
        if (artwork != null) {
            listener.on(this);
        }
    }

    public interface Listener {
        void on(ArtworkLoader loader);
    }
}
