/*
 * Robolectric test of PlayerView. The bar stays GONE until setPlayResoues gives it a song; after
 * that it shows the title, turns the playback position into the seek bar's progress end, and
 * passes play/pause and next clicks to a BasePlayerView.OnPlayerClickListener.
 */
package com.fn.nnn.iu.custom;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.app.styleable.BasePlayerView;
import com.library.musicplay.greendao.MusicEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerViewTest {

    @Test
    public void barShowsSongProgressAndButtons() {
        PlayerView view = new PlayerView(RuntimeEnvironment.getApplication(), null);
        assertEquals(View.GONE, view.getVisibility());
        view.setPlayResoues(new MusicEntity("a", "Title a", "Author a", "", "", "", 120, 0, false, false, false));
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Title a", view.titleText.getText().toString());

        // Position 30 of 120 s on a 200 px line (buffered 90 plays no part).
        view.seekBar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        // The seek bar is only measured, never laid out, so the expected 50 rests on its measured
        // width of 200 px.
        view.setProgress(30, 90, 120);
        // 30 of 120 is a quarter, and a quarter of 200 px is 50.
        assertEquals(50, view.seekBar.progressEndX);

        List<String> clicks = new ArrayList<>();
        view.setClickListener(new BasePlayerView.OnPlayerClickListener() {
            public void onPlayClick() {
                clicks.add("play");
            }

            public void onNextClick() {
                clicks.add("next");
            }
        });
        view.playPauseButton.performClick();
        view.nextButton.performClick();
        // List.of keeps order, so this checks that each button reached its own callback exactly
        // once and in click order.
        assertEquals(List.of("play", "next"), clicks);
    }
}
