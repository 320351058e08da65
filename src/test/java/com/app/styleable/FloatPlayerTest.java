/*
 * Drives the floating player that MusicApplication hands out as its view model, through its real
 * views and a recording PlayerCallback. Each test starts playback of a three-item queue and
 * advances the main looper by fixed amounts so progress, timeouts and layout can run. It then
 * clicks or touches the player's public view fields and checks both the player's state and the
 * strings the callback recorded. The callback also acts back on the player for toggle and next, so
 * those paths change playback through the callback.
 */
package com.app.styleable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.greendao.MusicEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Runs under the manifest's Application: the floating player is the application's view model.
@RunWith(RobolectricTestRunner.class)
public class FloatPlayerTest {
    /**
     * Taken from the application in setUp rather than built here; the callback is attached there.
     */
    private PlayerFragment fp;
    private final List<String> calls = new ArrayList<>();
    /**
     * The queue used by both playMusic and the callback's next step, which finds the current
     * position by indexOf.
     */
    private final List<MusicEntity> queue = new ArrayList<>();

    // Stands for the playback service's side of the callback: records the calls, and next/toggle
    // act on the player the way the service does.
    private final FloatPlayer.PlayerCallback service = new FloatPlayer.PlayerCallback() {
        // Durations arrive as float milliseconds and are recorded truncated, so the 180-second
        // entity shows as duration 180000.
        public void onDuration(float ms) {
            calls.add("duration " + (int) ms);
        }

        public void onMoreClick() {
            calls.add("toggle");
            // Flips playback: pauses when playing, otherwise starts the current item again.
            if (fp.isVideoPlaying()) fp.pauseVideo(); else fp.startVideo(fp.currentMusic);
        }

        public void onProgress(float position, float duration) {
            calls.add("progress " + (int) position);
        }

        public void onLyricsClick() {
            calls.add("next");
            // Next item with wrap-around: from v3 at index 2, (2 + 1) % 3 gives index 0, back to
            // v1; an item missing from the queue gives indexOf -1 and so also index 0.
            fp.playMusic(queue, queue.get((queue.indexOf(fp.currentMusic) + 1) % queue.size()));
        }

        public int getPlayMode() {
            return 1;
        }

        public void onSeek(float ms) {
            calls.add("seek " + (int) ms);
        }

        public void onTimeUpdate(int from, int to) {
            // Records drag moves as from>to, so dropping row 0 on row 1 reads move 0>1.
            calls.add("move " + from + ">" + to);
        }

        public void onCompleted() {
            calls.add("completed");
        }

        public void onClose(int t) {
            // Gets the tapped row's position; tapping the second row is expected to record close
            // 1.
            calls.add("close " + t);
        }

        public void onPrevClick() {
            calls.add("previous");
        }

        public void onMusicSelected(MusicEntity music) {
            // Records by id, so deleting the third row records remove v3.
            calls.add("remove " + music.getId());
        }

        public void onPlayStateChanged(boolean isPlaying) {
            calls.add("playing " + isPlaying);
        }
    };

    @Before
    public void setUp() {
        // The cast fails at once if the application's view model is not a PlayerFragment.
        fp = (PlayerFragment) MusicApplication.getInstance().getViewModel();
        fp.setPlayerCallback(service);
        idle(0);
        for (String id : new String[]{"v1", "v2", "v3"}) {
            // The length 180 is in seconds; the player reports it as 180000 ms and finishes before
            // the 181-second idle in videoEndsAfterItsDuration.
            MusicEntity e = new MusicEntity(id, "Video " + id, "Author " + id, "", "", "https://i.ytimg.com/" + id + ".jpg", 180, 1, false, false, false);
            queue.add(e);
        }
    }

    private void idle(long ms) {
        // Advances the main looper clock by ms and runs everything due by then; 0 runs only what
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void swipe(View v) {
        // A downward drag of 290 pixels, from y 10 to y 300 over 60 ms, with all three events
        // sharing one down time.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 300, 0));
    }

    @Test
    public void videoPlaysInTheFloatingWindow() {
        fp.playMusic(queue, queue.get(0));
        // 3.1 seconds of playback puts progress near 3000 ms; the assertion allows 100 ms either
        // way.
        idle(3100);
        assertNotNull(fp.screenLockView.getParent());
        assertEquals("Video v1", fp.titleText.getText().toString());
        assertTrue(calls.contains("playing true"));
        assertTrue(calls.contains("duration 180000"));
        assertEquals(3000, fp.progressBar.progress, 100);
        // One row per queue item.
        assertEquals(3, fp.playlistView.getChildCount());

        fp.touchOverlayIcon.performClick();
        assertTrue(fp.isExpanded());

        // The idles let each state change land before it is checked.
        fp.playPauseIcon.performClick();
        idle(2000);
        assertFalse(fp.isVideoPlaying());
        assertTrue(calls.contains("playing false"));
        fp.playPauseIcon.performClick();
        idle(1000);
        assertTrue(fp.isVideoPlaying());

        // The share button is expected to move playback to the next item, v2.
        fp.shareButton.performClick();
        idle(1000);
        assertEquals("Video v2", fp.titleText.getText().toString());

        fp.moreButton.performClick();
        // This button dims the window to 0.01 brightness and collapses the player; the swipe on
        // the lock view expands it again and restores the default brightness.
        assertEquals(0.01f, fp.floatLayoutParams.screenBrightness, 0.001);
        assertFalse(fp.isExpanded());
        swipe(fp.screenLockView);
        assertTrue(fp.isExpanded());
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, fp.floatLayoutParams.screenBrightness, 0.001);

        fp.release();
        assertNull(fp.screenLockView.getParent());
    }

    @Test
    public void videoEndsAfterItsDuration() {
        fp.playMusic(queue, queue.get(0));
        // 181 seconds passes the 180-second length by one second.
        idle(181_000);
        assertTrue(calls.contains("completed"));
        assertFalse(fp.isVideoPlaying());
    }

    @Test
    public void playlistRowsTapDeleteAndDrag() {
        fp.playMusic(queue, queue.get(0));
        fp.touchOverlayIcon.performClick();
        idle(0);
        ViewGroup rows = fp.playlistView;
        rows.getChildAt(1).performClick();
        assertTrue(calls.contains("close 1"));

        // Deleting the third row leaves two items; the 100 ms idle comes before the row positions
        // are measured for the drag.
        rows.getChildAt(2).findViewById(R.id.ma).performClick();
        assertTrue(calls.contains("remove v3"));
        assertEquals(2, fp.songAdapter.getData().size());
        idle(100);

        View handle = rows.getChildAt(0).findViewById(R.id.mi);
        int[] target = new int[2];
        rows.getChildAt(1).getLocationOnScreen(target);
        // The drop point is the vertical centre of row 1 in screen coordinates: its top from
        // getLocationOnScreen plus half its height.
        float y = target[1] + rows.getChildAt(1).getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 0, y, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 0, y, 0));
        assertTrue(calls.contains("move 0>1"));
        assertEquals("v1", fp.songAdapter.getItem(1).getId());
        // Checks both the adapter data and the bound row text, so a data move without a rebind
        // would fail.
        assertEquals("Video v1", ((TextView) rows.getChildAt(1).findViewById(R.id.item_title)).getText().toString());
    }

    @Test
    public void homeKeyCollapsesTheExpandedPlayerAndIsRegisteredOnce() {
        fp.playMusic(queue, queue.get(0));
        // Playing twice must still leave one home-key receiver, which the receiver count at the
        // end checks.
        fp.playMusic(queue, queue.get(1));
        idle(0);
        fp.touchOverlayIcon.performClick();
        assertTrue(fp.isExpanded());
        // The system-dialogs-closing broadcast, as sent on a home key press, must collapse the
        // expanded player.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        idle(0);
        assertFalse(fp.isExpanded());
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)).size());
    }
}
