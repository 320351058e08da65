/*
 * Callback contract that receives a non-null view on click, long click and detach.
 */
package com.app.styleable;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewActionListener {

    void onViewClick(@NonNull View view);

    void onViewLongClick(@NonNull View view);

    void onViewDetached(@NonNull View view);
}
