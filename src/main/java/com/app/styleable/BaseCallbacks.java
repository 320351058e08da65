package com.app.styleable;

/** Base of the callback interfaces such as ToggleCallbacks. */
public interface BaseCallbacks {
}
