package com.app.styleable;

import android.view.View;

/**
 * Click listener of the _ViewBinding classes: bindings override doClick or handleClick.
 */
public abstract class ClickListenerAdapter implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        doClick(v);
    }

    public void doClick(View v) {
        handleClick(v);
    }

    public void handleClick(View v) {
    }
}
