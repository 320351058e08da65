/*
 * Callback through which a presenter tells its action sheet that the delete has finished.
 */
package com.app.styleable;

/**
 * The action sheet, told by its presenter that the delete is done.
 */
public interface ActionBinder {
    void onPopupDismissed();
}
