/*
 * Applies the visibility with a plain setVisibility call, with no transition-specific handling.
 */
package com.app.styleable;

import android.view.View;

/** Sets a view's visibility for a transition; VisibilityImpl uses the view's own call where it can. */
public class ViewVisibilityHelper {
    public void setTransitionVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
