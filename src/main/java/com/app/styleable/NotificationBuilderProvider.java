package com.app.styleable;

import android.app.Notification;

/**
 * Implementations supply the platform builder the notification is built from.
 */
public interface NotificationBuilderProvider {

    /**
     * Returns a {@link Notification.Builder} to be used to build the platform Notification.
     */
    Notification.Builder createNotificationBuilder();
}
