/*
 * Receives selected and enabled state changes as plain boolean setters.
 */
package com.app.styleable;

public interface ViewStateListener {
    void setSelected(boolean selected);
    void setEnabled(boolean enabled);
}
