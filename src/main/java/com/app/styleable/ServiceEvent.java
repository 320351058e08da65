/*
 * Service lifecycle stages; DESTROY is the only one declared.
 */
package com.app.styleable;

/**
 * Service lifecycle events a chain can be bound to.
 */
public enum ServiceEvent {
    DESTROY
}
