package com.app.styleable;

/** A declaration container that is a class (not a file). */
public interface KClass extends KDeclarationContainer {
}
