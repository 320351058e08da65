/*
 * Checks that PermissionHelper turns a runtime-permission request into one Boolean emission. When
 * a permission is missing, it asks the activity and emits only once PermissionHelper.onResult gets
 * the matching request code. When every permission is already granted, it emits true at once
 * without asking. Each test builds its own activity, so no request or grant carries over between
 * them.
 */
package com.app.styleable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionHelperTest {

    @Test
    public void asksTheActivityAndAnswersFromItsResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        new PermissionHelper(activity).permissions(asked).subscribe(results::add);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(asked, request.requestedPermissions);
        // Nothing is emitted while the request is pending, because the answer waits for onResult.
        assertEquals(0, results.size());

        // One grant and one denial yield a single false, so every permission must be granted to
        // get true. The request code read from the shadow ties this answer to the request made
        // above.
        PermissionHelper.onResult(activity, request.requestCode, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(List.of(false), results);
    }

    @Test
    public void grantedPermissionsNeedNoPrompt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        List<Boolean> results = new ArrayList<>();

        new PermissionHelper(activity).permissions(Manifest.permission.READ_MEDIA_AUDIO).subscribe(results::add);

        // No request reached the activity, and the true was delivered synchronously inside
        // subscribe.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of(true), results);
    }
}
