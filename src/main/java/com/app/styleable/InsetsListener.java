package com.app.styleable;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Callback invoked when insets are dispatched to a view.
 */
public interface InsetsListener {
    /**
     * Called when insets have been dispatched to the target view.
     *
     * @param v       the view the insets have been dispatched to.
     * @param insets  the insets currently being dispatched.
     * @return the insets to use, with any of them consumed.
     */
    @Nullable
    WindowInsetsCompat onApplyInsets(@NonNull View v, @NonNull WindowInsetsCompat insets);
}
