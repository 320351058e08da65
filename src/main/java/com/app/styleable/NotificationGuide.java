/*
 * Shows a dialog that leads the user to this app's notification settings page. Build it with
 * with(activity), give it a positive count through setPromptCount, then call show(). The positive
 * button opens the system page and cancel only closes the dialog.
 */
package com.app.styleable;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import com.happymusic.music.downloader.free.online.offline.music.R;

/**
 * Asks the user to turn notifications on (the player lives in the notification) while they are
 * off and the guide may still be offered.
 */
public class NotificationGuide {
    public Activity activity;
    public int promptCount;

    public static NotificationGuide with(Activity activity) {
        NotificationGuide guide = new NotificationGuide();
        guide.activity = activity;
        return guide;
    }

    public NotificationGuide setPromptCount(int count) {
        promptCount = count;
        return this;
    }

    public void show() {
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // promptCount starts at 0, so without a positive setPromptCount the dialog never shows.
        // show changes neither the count nor the stored flag, so every qualifying call shows the
        // dialog again.
        if (promptCount <= 0 || !PromptFlags.isEnabled(activity) || manager.areNotificationsEnabled()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.notify_guide)
                .setPositiveButton(R.string.notify_open, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName())))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
