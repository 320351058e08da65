/*
 * Stores the guide flag as the boolean NOTIFY_PROMPT in PrefsUtil; it reads true until saved.
 */
package com.app.styleable;

import android.content.Context;

/**
 * Whether the notification guide may still be offered (stored, on until switched off).
 */
public class PromptFlags {
    public static void setEnabled(Context context, boolean enabled) {
        PrefsUtil.put(context, "NOTIFY_PROMPT", enabled);
    }

    public static boolean isEnabled(Context context) {
        return PrefsUtil.getBoolean(context, "NOTIFY_PROMPT", true);
    }
}
