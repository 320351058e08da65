package com.fn.ads;

import androidx.lifecycle.LifecycleObserver;

/**
 * The ad service; it observes the process lifecycle.
 */
public interface AdService extends LifecycleObserver {
}
