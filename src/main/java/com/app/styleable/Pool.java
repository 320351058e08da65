/*
 * Contract for an object pool: acquire hands out an instance, release takes one back and reports
 * success, releaseAll takes back an array batch.
 */
package com.app.styleable;

public interface Pool<T> {
    T acquire();

    boolean release(T instance);

    void releaseAll(T[] instances, int length);
}
