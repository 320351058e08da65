/*
 * Robolectric test that MyLifecycleObserver's singleton tells its listeners when the app as a
 * whole comes to the foreground and leaves it. Two activities are started, and stop is reported
 * only once the last of them stops. The test runs under App, an ApplicationBase subclass with no
 * members of its own.
 */
package com.library.musicplay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.app.styleable.ApplicationBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyLifecycleObserverTest.App.class)
public class MyLifecycleObserverTest {

    public static class App extends ApplicationBase {
    }

    @Test
    public void appForegroundAndBackgroundReachTheListener() {
        List<String> events = new ArrayList<>();
        // The listener goes onto a process-wide singleton and this test never removes it.
        MyLifecycleObserver.getInstance().addListener(new MyLifecycleObserver.AppStateListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onStop() {
                events.add("stop");
            }
        });
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // A second screen on top: the app stays in the foreground.
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // Stopping the first screen while the second is still started must not report stop; only
        // the second one's stop does.
        first.pause().stop();
        assertEquals(List.of("start"), events);

        second.pause().stop();
        assertEquals(List.of("start", "stop"), events);
    }
}
