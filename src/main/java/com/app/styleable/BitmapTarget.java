/*
 * Receives the outcome of an image load: subclasses must implement onResourceReady, while
 * onLoadFailed does nothing unless overridden.
 */
package com.app.styleable;

import android.graphics.drawable.Drawable;

/**
 * Receiver of an image load that is not shown in a view (Glide's into(target)).
 */
public abstract class BitmapTarget<T> {

    public abstract void onResourceReady(T resource, ResourceTransition<? super T> transition);

    public void onLoadFailed(Drawable errorDrawable) {
    }
}
