package com.app.styleable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * The NonNull annotations document that arguments are non-null but do not enforce it.
 */
public interface DrawableOverlay {

    /**
     * Adds a drawable to the overlay
     */
    void add(@NonNull Drawable drawable);

    /**
     * Removes a drawable from the overlay
     */
    void remove(@NonNull Drawable drawable);
}
