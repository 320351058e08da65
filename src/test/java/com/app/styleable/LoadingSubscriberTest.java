/*
 * Checks that LoadingSubscriber finishes the activities held by ActivityManager2 when an error has
 * the message 700, and leaves them running for any other message, such as 701. Each test registers
 * one Robolectric activity first. The error arrives during subscribe, so the activity is checked
 * right after.
 */
package com.app.styleable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.rxjava3.core.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadingSubscriberTest {

    @Test
    public void error700ClosesTheActivities() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager2.getInstance().addActivity(activity);

        Observable.<String>error(new Exception("700")).subscribe(new LoadingSubscriber<String>(null));

        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherErrorKeepsTheActivities() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager2.getInstance().addActivity(activity);

        Observable.<String>error(new Exception("701")).subscribe(new LoadingSubscriber<String>(null));

        assertFalse(activity.isFinishing());
        // Removed here because ActivityManager2 is a shared instance that would otherwise keep the
        // activity for later tests.
        ActivityManager2.getInstance().removeActivity(activity);
    }
}
