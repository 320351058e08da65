package com.app.styleable;

import android.graphics.Bitmap;

/** Takes back bitmaps that are no longer needed (o000o); it keeps none, so they are recycled. */
public class BitmapPool {
    public void o000o(Bitmap bitmap) {
        bitmap.recycle();
    }
}
