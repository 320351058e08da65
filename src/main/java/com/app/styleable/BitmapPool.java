/*
 * Recycles each bitmap passed to put at once, so nothing is pooled or reused.
 */
package com.app.styleable;

import android.graphics.Bitmap;

/** Takes back bitmaps that are no longer needed (put); it keeps none, so they are recycled. */
public class BitmapPool {
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }
}
