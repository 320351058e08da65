/*
 * Custom seek bar: every change, from code or touch, goes through setProgress. setProgress clamps
 * the value to 0..max, redraws, and notifies the listener with the integer progress and its
 * fraction of max. Touches map their x position inside the padding to a value on 0..max.
 */
package com.library.musicplay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar of the players: a track with the played part and a thumb. Dragging it reports the
 * progress with fromUser true (finished true on release); progress set from code is reported with
 * fromUser false and is ignored while the user drags.
 */
public class BaseSeekBar1 extends View {

    public interface ProgressListener {
        void onProgress(BaseSeekBar1 view, int progress, float progressFloat, boolean fromUser, boolean finished);
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ProgressListener listener;
    /**
     * Upper bound of progress. A max of 0 or less clamps progress to 0, draws an empty track and
     * reports fraction 0.
     */
    public int max = 100;
    public int progress;
    /**
     * True from touch down until up or cancel.
     */
    public boolean dragging;

    public BaseSeekBar1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void updateProgress(int progress, int max) {
        // The new max is dropped as well, so a max given mid-drag is lost, not queued.
        if (dragging) {
            return;
        }
        this.max = max;
        setProgress(progress, false, false);
    }

    public Config getConfig() {
        // Starts from the current max and progress, so a value left unset keeps its present value.
        return new Config();
    }

    void setProgress(int value, boolean fromUser, boolean finished) {
        // For example, with max 100, a value of 130 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(value, max));
        invalidate();
        if (listener != null) {
            // For example, progress 25 of max 200 gives 0.125.
            listener.onProgress(this, progress, max > 0 ? (float) progress / max : 0f, fromUser, finished);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // For example, with padding 10, a width of 200 after padding, max 100 and a touch at x
        // 110: (110-10)*100/200 = 50. Touches past either end are clamped by setProgress.
        int value = width <= 0 ? 0 : Math.round((event.getX() - getPaddingLeft()) * max / width);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                setProgress(value, true, false);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(value, true, false);
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // A release reports finished true at the release point.
                setProgress(value, true, true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends the drag with no final report, so the listener never sees finished
                // true.
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants a height of 24dp. resolveSize fits it to the parent's spec.
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float cy = getHeight() / 2f;
        // Thumb x is in proportion to progress. For example, progress 50 of 100 across 200px
        // starting at left 10 gives 110.
        float x = left + (max > 0 ? (right - left) * progress / max : 0);
        // The stroke is a sixth of the height, and the thumb radius a third.
        paint.setStrokeWidth(getHeight() / 6f);
        paint.setColor(Color.GRAY);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(Color.WHITE);
        canvas.drawLine(left, cy, x, cy, paint);
        canvas.drawCircle(x, cy, getHeight() / 3f, paint);
    }

    // Sets max and progress together: getConfig().max(m).progress(p).build().
    public class Config {
        public int max = BaseSeekBar1.this.max;
        public int progress = BaseSeekBar1.this.progress;

        public Config max(int max) {
            this.max = max;
            return this;
        }

        public Config progress(int progress) {
            this.progress = progress;
            return this;
        }

        public void build() {
            // Goes through updateProgress, so build during a drag changes nothing.
            updateProgress(progress, max);
        }
    }
}
