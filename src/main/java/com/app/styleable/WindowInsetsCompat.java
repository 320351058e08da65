package com.app.styleable;

/** The insets an InsetsListener receives and hands back. */
public class WindowInsetsCompat {
}
