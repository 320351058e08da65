/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package com.app.styleable;

public interface PlayerMarker {}
