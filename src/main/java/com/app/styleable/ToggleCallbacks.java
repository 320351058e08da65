/*
 * Callback contract extending BaseCallbacks with one boolean-in, boolean-out toggle method.
 */
package com.app.styleable;

public interface ToggleCallbacks extends BaseCallbacks {
    boolean onToggle(boolean value);
}
