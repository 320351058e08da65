package com.app.styleable;

/** Something that declares properties and functions: a class or a file. */
public interface KDeclarationContainer {
}
