package com.app.styleable;

/**
 * The animation from the old image to a loaded one, handed to a target with the resource; loads
 * here deliver none (null).
 */
public interface ResourceTransition<R> {
}
