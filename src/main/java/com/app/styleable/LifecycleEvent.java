/*
 * Has one value, DESTROY; no other lifecycle stage can be named.
 */
package com.app.styleable;

/**
 * Activity lifecycle events a chain can be bound to.
 */
public enum LifecycleEvent {
    DESTROY
}
