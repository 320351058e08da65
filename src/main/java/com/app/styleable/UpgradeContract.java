/*
 * Activity-result contract that opens the store details page for this app's package and wraps
 * whatever result code comes back.
 */
package com.app.styleable;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * The upgrade launcher: opens this app's store page, where the newer version is installed.
 */
public class UpgradeContract extends ActivityResultContract<Void, UpgradeResult> {

    @Override
    public Intent createIntent(Context context, Void input) {
        // The market: scheme needs an installed app that handles it. Without one, starting this
        // intent throws ActivityNotFoundException.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }

    @Override
    public UpgradeResult parseResult(int resultCode, Intent intent) {
        return new UpgradeResult(resultCode);
    }
}
