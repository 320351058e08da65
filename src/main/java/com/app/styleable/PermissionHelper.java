/*
 * Wraps a permission request in an Observable that emits one Boolean and completes. On
 * subscription each permission is checked. At the first missing one, the emitter is parked in a
 * static weak map keyed by the activity, and all the permissions are requested with REQUEST_CODE.
 * The activity's onRequestPermissionsResult must pass its answer to onResult, which removes the
 * emitter so each request is answered once.
 */
package com.app.styleable;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * Runtime permissions as an Observable: true when all are granted. Missing ones are asked for
 * through the activity, whose onRequestPermissionsResult hands the answer to onResult.
 */
public class PermissionHelper {
    static final int REQUEST_CODE = 42;
    private static final Map<Activity, ObservableEmitter<Boolean>> pending = new WeakHashMap<>();
    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> permissions(String... permissions) {
        return Observable.create(emitter -> {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    pending.put(activity, emitter);
                    activity.requestPermissions(permissions, REQUEST_CODE);
                    return;
                }
            }
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    public static void onResult(Activity activity, int requestCode, int[] grantResults) {
        ObservableEmitter<Boolean> emitter = requestCode == REQUEST_CODE ? pending.remove(activity) : null;
        if (emitter == null) {
            return;
        }
        // An empty grantResults array (a cancelled request) counts as denied, because granted
        // starts false. With [GRANTED, DENIED], granted turns false at the second entry.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        emitter.onNext(granted);
        emitter.onComplete();
    }
}
