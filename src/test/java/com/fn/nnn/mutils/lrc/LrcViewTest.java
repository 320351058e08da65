/*
 * Robolectric tests of LrcView. loadLrc turns LRC text into parallel times and texts lists sorted
 * by time, and updateTime picks the current line for a playback time. Touches are split between a
 * play mark near the right edge of a line and content clicks everywhere else.
 */
package com.fn.nnn.mutils.lrc;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LrcViewTest {
    final LrcView view = new LrcView(RuntimeEnvironment.getApplication(), null);

    @Test
    public void parsesTimesInOrderAndFindsTheLineOfATime() {
        // The "[ar:…]" tag and the untimed line are dropped, and a line with two stamps gives two
        // entries. One fractional digit counts as tenths ("01.2" is 1200 ms), three count as
        // milliseconds ("01:00.005" is 60005 ms), and "[00:20]" with no fraction is 20000 ms.
        view.loadLrc("[ar:Someone]\n[00:10.50]second\n[00:01.2][01:00.005]first and last\nno time\n[00:20]third", 0);
        assertEquals(Arrays.asList(1200L, 10500L, 20000L, 60005L), view.times);
        assertEquals(Arrays.asList("first and last", "second", "third", "first and last"), view.texts);
        assertEquals(0, view.current);
        // The current line is the last one whose time is at or before the given time: 10499 stays
        // on 0, 10500 moves to 1, and 90000, past the last stamp, gives 3.
        view.updateTime(10499);
        assertEquals(0, view.current);
        view.updateTime(10500);
        assertEquals(1, view.current);
        view.updateTime(90000);
        assertEquals(3, view.current);

        // Null text empties the lists instead of throwing.
        view.loadLrc(null, 0);
        assertEquals(0, view.times.size());
    }

    @Test
    public void tapOnALinesMarkPlaysItAndElsewhereIsAContentClick() {
        List<String> calls = new ArrayList<>();
        view.setOnPlayClickListener(new LrcView.OnPlayClickListener() {
            public boolean onPlayClick(long time) {
                calls.add("play " + time);
                return true;
            }

            public void onContentClick() {
                calls.add("content");
            }
        });
        view.layout(0, 0, 400, 400);
        view.loadLrc("[00:01.00]a\n[00:02.00]b", 0);
        tap(395, 200 + view.lineHeight());
        tap(100, 200);
        assertEquals(Arrays.asList("play 2000", "content"), calls);
        assertEquals(1, view.current);
    }

    void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
