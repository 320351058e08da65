// Stand-in for androidx.core.app.NotificationCompat: hands on to android.app.Notification.Builder under the names the app calls.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.app.styleable.NotificationBuilderProvider;

public class NotificationCompat {

    public static class Builder implements NotificationBuilderProvider {
        private final Notification.Builder builder;
        private Style style;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        @Override
        public Notification.Builder createNotificationBuilder() {
            return builder;
        }

        // setSmallIcon
        public Builder oo0o0000o0(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        // setShowWhen
        public Builder oooooo(boolean show) {
            builder.setShowWhen(show);
            return this;
        }

        // setContentTitle
        public Builder ooo0oooo0o(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        // setContentText
        public Builder ooo00o00oo(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        // setSubText
        public Builder o0000o0oo0o(CharSequence text) {
            builder.setSubText(text);
            return this;
        }

        // setTicker
        public Builder ooo00000(CharSequence text) {
            builder.setTicker(text);
            return this;
        }

        // setAutoCancel
        public Builder oo00oo0ooo0ooo0o(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        // setOngoing
        public Builder o00o0oo0(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        // setDefaults
        public Builder oo0000o0(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public Builder setVibrate(long[] pattern) {
            builder.setVibrate(pattern);
            return this;
        }

        // setSound
        public Builder o00o0o(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        // setCategory
        public Builder o0ooo00000000000(String category) {
            builder.setCategory(category);
            return this;
        }

        // setVisibility
        public Builder oo0ooooo(int visibility) {
            builder.setVisibility(visibility);
            return this;
        }

        // setContentIntent
        public Builder o0oo0(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        // setPriority
        public Builder o0o0000oo000o(int priority) {
            builder.setPriority(priority);
            return this;
        }

        // addAction
        public Builder ooooooo(Action action) {
            builder.addAction(action.action);
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        // build
        public Notification o000o() {
            if (style != null) {
                style.apply(this);
            }
            return builder.build();
        }
    }

    public static class Action {
        final Notification.Action action;

        Action(Notification.Action action) {
            this.action = action;
        }

        public static final class Builder {
            private final Notification.Action.Builder builder;

            public Builder(int icon, CharSequence title, PendingIntent intent) {
                builder = new Notification.Action.Builder(icon, title, intent);
            }

            public Action build() {
                return new Action(builder.build());
            }
        }
    }

    // A style puts itself on the platform builder when the notification is built.
    public abstract static class Style {
        public abstract void apply(NotificationBuilderProvider builder);
    }
}
