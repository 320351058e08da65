package com.app.styleable;

/**
 * App-wide dependencies handed to every presenter.
 */
public class AppDependencies {
}
