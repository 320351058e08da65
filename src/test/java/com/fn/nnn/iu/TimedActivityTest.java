/*
 * Robolectric tests that work TimedActivity's sleep-timer rows and custom-minutes popup against a
 * player obtained from PlayActivityTest.bindPlayer. They check the stored "TIMEING_TYPE" value,
 * which option view is selected, the countdown text, and whether playback stops. setUp loads a
 * one-song playlist and waits for it to play, so each test starts with music running. idle moves
 * the main looper's clock forward, and that is what lets the countdown's posted ticks run. Each
 * test calls open itself, so a value can be stored first, as the last test does.
 */
package com.fn.nnn.iu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.app.host.HostServices;
import com.app.styleable.MainActivity2;
import com.app.styleable.PrefsUtil;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.PlayerStubHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

// The sleep timer as the screen sets it on the real service.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostServices.class)
public class TimedActivityTest {
    /**
     * The cast holds only while the application Robolectric creates is a MainActivity2; if the
     * configured application changes, every test here fails in field setup.
     */
    final MainActivity2 app = (MainActivity2) RuntimeEnvironment.getApplication();
    PlayerStubHolder player;
    TimedActivity activity;

    @Before
    public void setUp() throws Exception {
        player = PlayActivityTest.bindPlayer(app);
        player.setPlaylist(new ArrayList<>(Arrays.asList(PlayActivityTest.song("a", false))), 0);
        // A real 5 ms sleep lets work off the main thread progress, while idle(0) runs whatever it
        // posted to the main looper. After 400 rounds (about 2 s) the loop ends without failing.
        for (int i = 0; i < 400 && !player.isMusicPlaying(); i++) {
            Thread.sleep(5);
            idle(0);
        }
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task due by then; idle(0) only
     * runs tasks that are already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void open() {
        activity = Robolectric.buildActivity(TimedActivity.class).setup().get();
        idle(0);
    }

    @Test
    public void presetCountsDownAndPausesPlaybackAtTheEnd() throws Exception {
        player.setPlayMode(1);
        open();
        activity.binding.min5Row.performClick();
        idle(500);
        // These assertions pair the stored type with the rows: 0 with off, 1 with five minutes, 3
        // with fifteen minutes and 6 with custom.
        assertEquals(1, PrefsUtil.getInt(app, "TIMEING_TYPE", 0));
        assertTrue(activity.binding.min5Option.isSelected());
        assertEquals(View.VISIBLE, activity.binding.timeText.getVisibility());
        // Five minutes is 300 s. The first tick comes at once (in the custom test, 60 drops to 59
        // on idle(0)), so after 500 ms the text reads 4:59.
        assertEquals("4:59", activity.binding.timeText.getText().toString());

        // 0.5 s plus 297 s leaves playback still on short of the 300 s mark; the next 2 s must
        // cross it, so the pause may come neither early nor more than 2 s late.
        idle(297_000);
        assertTrue(player.isMusicPlaying());
        idle(2_000);
        assertFalse(player.isMusicPlaying());
        assertEquals(0, PrefsUtil.getInt(app, "TIMEING_TYPE", 0));
        assertTrue(activity.binding.offOption.isSelected());
        assertFalse(activity.binding.min5Option.isSelected());
        assertEquals(View.INVISIBLE, activity.binding.timeText.getVisibility());
    }

    @Test
    public void customMinutesAndOff() throws Exception {
        open();
        activity.binding.customRow.performClick();
        activity.timerPopup.findViewById(R.id.a1_).performClick();
        // Confirming without typing a number leaves the player's timer at -1.
        assertEquals(-1, player.getSleepTimer());

        activity.binding.customRow.performClick();
        activity.timerPopup.mEtName.setText("1");
        activity.timerPopup.findViewById(R.id.a1_).performClick();
        // One minute reaches the player as 60, so getSleepTimer counts seconds. Draining the
        // looper runs the first tick, which gives 59 and the text 0:59.
        assertEquals(60, player.getSleepTimer());
        idle(0);
        assertEquals(59, player.getSleepTimer());
        assertEquals("0:59", activity.binding.timeText.getText().toString());
        assertEquals(6, PrefsUtil.getInt(app, "TIMEING_TYPE", 0));
        assertTrue(activity.binding.customOption.isSelected());

        activity.binding.offRow.performClick();
        assertEquals(-1, player.getSleepTimer());
        assertEquals(View.INVISIBLE, activity.binding.timeText.getVisibility());
        assertTrue(activity.binding.offOption.isSelected());
        assertFalse(activity.binding.customOption.isSelected());
    }

    @Test
    public void customPopupOpenedAgainShowsInPlace() {
        open();
        activity.binding.customRow.performClick();
        idle(500);
        activity.timerPopup.findViewById(R.id.a1_).performClick();
        idle(500);
        activity.binding.customRow.performClick();
        idle(500);
        // After a confirm and 500 ms of idling, reopening must give the same timerPopup showing,
        // with a positive height and translationY exactly 0. Any offset left over from the earlier
        // close fails here.
        assertTrue(activity.timerPopup.isShowing());
        assertTrue(activity.timerPopup.getPopupContentView().getHeight() > 0);
        assertEquals(0f, activity.timerPopup.getPopupContentView().getTranslationY(), 0f);
    }

    @Test
    public void selectionIsRestoredFromTheStoredType() {
        PrefsUtil.putInt(app, "TIMEING_TYPE", 3);
        open();
        assertTrue(activity.binding.min15Option.isSelected());
        assertFalse(activity.binding.offOption.isSelected());
    }
}
