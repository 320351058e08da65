package com.app.styleable;

/** A declaration container backed by a Java class, which o000o() returns. */
public interface ClassBasedDeclarationContainer extends KDeclarationContainer {
    Class<?> o000o();
}
