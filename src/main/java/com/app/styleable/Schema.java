package com.app.styleable;

/** How values of one message type are handled; made by a SchemaFactory. */
public interface Schema<T> {
}
