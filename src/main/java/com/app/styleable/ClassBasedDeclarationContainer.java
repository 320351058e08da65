/*
 * Implementers expose the Java class behind them through getJClass.
 */
package com.app.styleable;

/** A declaration container backed by a Java class, which getJClass() returns. */
public interface ClassBasedDeclarationContainer extends KDeclarationContainer {
    Class<?> getJClass();
}
