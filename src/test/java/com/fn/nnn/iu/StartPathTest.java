/*
 * Follows app start: the test Application's first-launch setup, then the splash screen's location
 * request, its denial dialog and its timed move to MainActivity. The computation scheduler is
 * swapped for a TestScheduler, so the splash timer moves only when elapse() advances it, while io
 * work runs synchronously. answer() plays the permission prompt back as a result, the way a device
 * would deliver it. assertMainOpened checks the end state that every path must reach.
 */
package com.fn.nnn.iu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.app.host.HostServices;
import com.app.styleable.Constants;
import com.app.styleable.MainActivity2;
import com.app.styleable.MusicApplication;
import com.app.styleable.PrefsUtil;
import com.library.musicplay.greendao.SongListEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

// The start as the app joins it: the Application, the splash's permission answer and timer.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostServices.class)
public class StartPathTest {
    /**
     * Both location permissions; they are compared as a set, so the order in which they are asked
     * does not matter.
     */
    static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Virtual time: nothing scheduled on the computation scheduler runs until advanceTimeBy is
     * called.
     */
    final TestScheduler clock = new TestScheduler();
    final MainActivity2 app = (MainActivity2) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void applicationCreatesTheFiveSongListsOnFirstLaunch() {
        // The Robolectric application is the same instance that MusicApplication.getInstance
        // returns.
        assertSame(app, MusicApplication.getInstance());
        Set<Long> ids = new TreeSet<>();
        for (SongListEntity list : app.getDaoSession().getSongListEntityDao().loadAll()) ids.add(list.get_id());
        // Exactly the five lists with these constant ids exist, and the FIRST_LUNCH flag is stored
        // as true.
        assertEquals(Set.of(Constants.RECENT_PLAY_LIST_ID, Constants.FAVORITE_LIST_ID, Constants.RECENT_VIDEO_LIST_ID,
                Constants.OFFLINE_LIST_ID, Constants.RECENT_MUSIC_LIST_ID), ids);
        assertTrue(PrefsUtil.getBoolean(app, "FIRST_LUNCH", false));
    }

    @Test
    public void grantedLocationOpensMainAfterFourSeconds() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        answer(loading, true);
        // 3900 ms is not enough; 100 ms more reaches 4000 ms, when MainActivity starts.
        elapse(3900);
        assertNull(shadowOf(loading).getNextStartedActivity());
        elapse(100);
        assertMainOpened(loading);
    }

    @Test
    public void firstDenialExplainsAndAsksAgain() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        answer(loading, false);
        // The first denial raises PREMISS_DIALOG to 1 and shows an explaining dialog.
        assertEquals(1, PrefsUtil.getInt(app, "PREMISS_DIALOG", 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is up, even 5000 ms start nothing.
        elapse(5000);
        assertNull(shadowOf(loading).getNextStartedActivity());
        // Dismissing it and draining the looper lead to a new request, which answer() picks up as
        // the next started prompt.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Denied a second time, the timer still ends at MainActivity after 4000 ms.
        answer(loading, false);
        elapse(4000);
        assertMainOpened(loading);
    }

    @Test
    public void thirdDenialGoesOnWithoutTheDialog() {
        // Starting from 2 makes this denial the third: the count becomes 3, no dialog shows and
        // the timer runs on.
        PrefsUtil.putInt(app, "PREMISS_DIALOG", 2);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        answer(loading, false);
        assertEquals(3, PrefsUtil.getInt(app, "PREMISS_DIALOG", 0));
        assertNull(ShadowDialog.getLatestDialog());
        elapse(4000);
        assertMainOpened(loading);
    }

    // The prompt is an activity the request starts; its result carries the answer, as on a device.
    void answer(LoadingActivity loading, boolean grant) {
        // Idle first, so the request posted during setup has started its prompt activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent prompt = shadowOf(loading).getNextStartedActivity();
        String[] asked = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Set.of(LOCATION), Set.of(asked));
        int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // The results array runs parallel to the names, one entry per asked permission, either
        // both granted or both denied.
        shadowOf(loading).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result, result}));
    }

    void elapse(long millis) {
        clock.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
        // Idle afterwards so anything the timer posted to the main thread runs before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void assertMainOpened(LoadingActivity loading) {
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.isFinishing());
        // No dialog may be left showing once the splash has moved on.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
