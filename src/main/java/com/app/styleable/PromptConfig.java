/*
 * Defaults to one offer; NotificationGuide offers nothing for zero or less.
 */
package com.app.styleable;

/**
 * How many times a screen may offer the notification guide.
 */
public class PromptConfig {
    public static int count = 1;
}
