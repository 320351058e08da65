/*
 * Parses LRC text into two parallel, time-sorted lists of times and texts. It tracks the current
 * line from the playback position and draws rows around the vertical centre, with the current row
 * highlighted. Taps map to a row by their distance from the centre. Scrolls build up a drag offset
 * that onDraw subtracts. On release, onTouchEvent turns that offset into a row index and plays it.
 */
package com.fn.nnn.mutils.lrc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lyric view: the lines of an LRC text, centred on the line of the current time. Each line ends
 * in a play mark; a tap on it hands the line's time to onPlayClick, any other tap is a content
 * click. With canSeek, dragging scrolls the lines and the line left in the centre is played.
 */
public class LrcView extends View {
    public interface OnPlayClickListener {
        boolean onPlayClick(long time);

        void onContentClick();
    }

    /**
     * Matches [mm:ss], [mm:ss.xx] or [mm:ss:xxx]. Group 3 holds the optional fraction.
     */
    static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");

    /**
     * times and texts stay index-aligned and sorted by time, since every insertion adds to both at
     * the same index.
     */
    public final List<Long> times = new ArrayList<>();
    public final List<String> texts = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final GestureDetector detector;
    public OnPlayClickListener listener;
    public boolean canSeek = true;
    /**
     * Index of the highlighted row. It is -1 only between a load and its updateTime call, and 0
     * for an empty lyric.
     */
    public int current;
    /**
     * Pixels dragged since the touch began. It grows as the finger moves up, which brings later
     * rows to the centre.
     */
    public float dragOffset;

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16sp text, so each row is twice that: 32sp.
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture, so later taps and scrolls reach this
                // detector.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Rows from the centre, rounded. For example, with 64px rows, a tap 100px below
                // the centre gives 100/64 ≈ 1.56, which rounds to the row two after current.
                int line = current + Math.round((e.getY() - getHeight() / 2f) / lineHeight());
                // Only a strip at the right edge, one row height wide, holds the play mark. Taps
                // beyond the first or last row go to onContentClick.
                if (e.getX() >= getWidth() - lineHeight() && line >= 0 && line < times.size()) {
                    play(line);
                } else if (listener != null) {
                    listener.onContentClick();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Returning false leaves the scroll unclaimed and the offset unchanged.
                if (!canSeek || times.isEmpty()) return false;
                dragOffset += dy;
                invalidate();
                return true;
            }
        });
    }

    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

    public void setOnPlayClickListener(OnPlayClickListener listener) {
        this.listener = listener;
    }

    // Parses the LRC text (null or empty shows nothing) and shows the line of the position.
    public void loadLrc(String lrc, long position) {
        times.clear();
        texts.clear();
        if (!TextUtils.isEmpty(lrc)) {
            for (String row : lrc.split("\\r?\\n")) {
                Matcher m = TIME.matcher(row);
                int end = 0;
                List<Long> rowTimes = new ArrayList<>();
                // Only timestamps at the very start of the row, placed back to back, count. A
                // later tag ends the loop and stays part of the text. Rows without a leading time,
                // such as metadata tags, add nothing.
                while (m.find() && m.start() == end) {
                    String frac = m.group(3) == null ? "0" : m.group(3);
                    // The fraction is scaled by its digit count: .5 gives 500 ms, .45 gives 450 ms
                    // and .123 gives 123 ms.
                    long ms = Long.parseLong(frac) * (frac.length() == 1 ? 100 : frac.length() == 2 ? 10 : 1);
                    // For example, [01:02.50] gives (1*60+2)*1000+500 = 62500 ms.
                    rowTimes.add((Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 1000 + ms);
                    end = m.end();
                }
                for (long t : rowTimes) {
                    // Kept in time order; a row may carry several times.
                    int i = 0;
                    while (i < times.size() && times.get(i) <= t) i++;
                    // Inserted after every equal time, so rows with the same time keep their file
                    // order.
                    times.add(i, t);
                    // Every time in the row gets the same text: the row without its leading tags,
                    // trimmed.
                    texts.add(i, row.substring(end).trim());
                }
            }
        }
        // Differs from any line, so the new text is always drawn.
        current = -1;
        updateTime(position);
    }

    // The current line is the last one whose time has come.
    public void updateTime(long time) {
        // Starts at 0, so a time before the first row still highlights row 0. For example, times
        // 0, 5000 and 9000 with time 7000 give row 1.
        int line = 0;
        while (line + 1 < times.size() && times.get(line + 1) <= time) line++;
        // Redraws only when the row changes, so frequent position updates within one row cost
        // nothing.
        if (line != current) {
            current = line;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first. The release handling below runs whether or not the
        // detector claimed the event.
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Runs only after a drag. A plain tap leaves dragOffset at 0 and is handled by
        // onSingleTapUp instead.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragOffset != 0) {
            // Clamped to the lyric. For example, current 3 with a 100px drag and 64px rows gives 3
            // + round(1.56), which lands on row 5.
            int line = Math.max(0, Math.min(times.size() - 1, current + Math.round(dragOffset / lineHeight())));
            dragOffset = 0;
            // A cancel snaps back without playing.
            if (action == MotionEvent.ACTION_UP) play(line);
            invalidate();
        }
        return handled || super.onTouchEvent(event);
    }

    void play(int line) {
        // The highlight moves only if the listener accepts the seek by returning true.
        if (listener != null && listener.onPlayClick(times.get(line))) {
            updateTime(times.get(line));
        }
    }

    float lineHeight() {
        // The same value sets the row spacing and the width of the play-mark strip.
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mark = lineHeight();
        for (int i = 0; i < texts.size(); i++) {
            // Row i sits (i - current) rows from the centre, shifted by the drag.
            float y = getHeight() / 2f + (i - current) * mark - dragOffset;
            // Rows lying more than one row outside the view are skipped.
            if (y < -mark || y > getHeight() + mark) continue;
            paint.setColor(i == current ? Color.rgb(255, 193, 7) : Color.argb(160, 255, 255, 255));
            // Text is centred in the width to the left of the mark strip.
            canvas.drawText(texts.get(i), (getWidth() - mark) / 2f, y, paint);
            canvas.drawText("\u25B6", getWidth() - mark / 2f, y, paint);
        }
    }
}
