/*
 * Reads the stored first-launch time, falling back to the current time when no value is stored
 * yet.
 */
package com.app.styleable;

import android.content.Context;

/**
 * The first-launch time MusicApplication stores under "INSTALL_TIME".
 */
public class InstallTimeUtil {

    public static long getInstallTime(Context context) {
        return PrefsUtil.getLong(context, "INSTALL_TIME", System.currentTimeMillis());
    }
}
