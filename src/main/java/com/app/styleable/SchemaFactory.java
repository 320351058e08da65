/*
 * Creates a schema typed to the message class it is given.
 */
package com.app.styleable;

public interface SchemaFactory {
   <T> Schema<T> createSchema(Class<T> messageType);
}
