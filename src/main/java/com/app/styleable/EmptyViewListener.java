package com.app.styleable;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Listener that ignores clicks, long clicks and detaching on any view.
 */
public class EmptyViewListener implements ViewActionListener {

    @Override
    public void onViewClick(@NonNull View view) {

    }

    @Override
    public void onViewLongClick(@NonNull View view) {

    }

    @Override
    public void onViewDetached(@NonNull View view) {

    }

}
