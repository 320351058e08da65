/*
 * Collects the compact-view action indexes and a compat session token, then on apply copies
 * whichever were set onto a platform Notification.MediaStyle and sets it on the builder the
 * provider returns. The setters return this for chaining and must run before apply, which reads
 * the fields only when it is called.
 */
package com.app.styleable;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;

/**
 * Media notification style: the actions shown in the compact view and the session the system
 * controls follow.
 */
public class MediaStyleBuilder extends NotificationCompat.Style {
    public int[] compactActions;
    public MediaSessionCompat.Token token;

    public MediaStyleBuilder setShowActionsInCompactView(int... actions) {
        compactActions = actions;
        return this;
    }

    public MediaStyleBuilder setMediaSession(MediaSessionCompat.Token token) {
        this.token = token;
        return this;
    }

    @Override
    public void apply(NotificationBuilderProvider builder) {
        Notification.MediaStyle style = new Notification.MediaStyle();
        if (compactActions != null) {
            style.setShowActionsInCompactView(compactActions);
        }
        if (token != null) {
            // The compat token wraps the platform token, which the platform style needs.
            style.setMediaSession((MediaSession.Token) token.getToken());
        }
        builder.createNotificationBuilder().setStyle(style);
    }
}
