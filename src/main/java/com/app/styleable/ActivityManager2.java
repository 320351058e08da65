/*
 * Process-wide registry of live activities kept in a plain ArrayList behind one static instance.
 * Callers add an activity on create and remove it on destroy. finishActivity and finishAll then
 * ask the matching ones to finish.
 */
package com.app.styleable;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the app's open activities (added on create, removed on destroy).
 */
public class ActivityManager2 {
    private static final ActivityManager2 instance = new ActivityManager2();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager2 getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    // Finishes the open activities of this class.
    public void finishActivity(Class<?> cls) {
        // Walks a copy so that add or remove calls made during the loop cannot disturb the
        // iteration. Matching uses the exact class, so subclasses of cls are left open.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    // Finishes every open activity except those of class keep (null: all).
    public void finishAll(Class<?> keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != keep) {
                activity.finish();
            }
        }
    }
}
