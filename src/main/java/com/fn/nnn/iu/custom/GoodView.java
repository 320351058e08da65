/*
 * Draws a row of five star bitmaps whose filled count follows an integer rating, and lets the user
 * set that rating by touching or dragging across the row. initResources loads and scales the two
 * bitmaps once. onMeasure sizes the view to five star-plus-gap slots and saves the width that
 * onTouchEvent divides into five equal bands, and onDraw paints the empty stars and then the
 * filled ones over them. Each attach to a window starts a background thread that sweeps the rating
 * from 0 up to 5 and back to 0. While the shared animating flag is set, touches are refused, and
 * the detached flag ends the sweep early.
 */
package com.fn.nnn.iu.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.happymusic.music.downloader.free.online.offline.music.R;

public class GoodView extends View {
    public Bitmap filledStar;
    public Bitmap emptyStar;
    /**
     * Whole-star count shown. setRating stores any int, and onDraw clamps a copy to 0..5 when
     * painting.
     */
    public int rating;
    public float bgRating;
    public Paint paint;

    public int starSize;
    public int starSpacing;

    public int measuredWidth;

    public OnStarChangeListener starChangeListener;

    /**
     * Set by startAnimation and cleared only at the normal end of runRatingAnimation. onTouchEvent
     * returns false while it is true.
     */
    public boolean animating;

    /**
     * Written on the main thread by the attach and detach callbacks and polled by the animation
     * thread after each sleep, so a detached view stops its sweep at the next check.
     */
    public boolean detached;

    public boolean getIsAnimator() {
        return animating;
    }

    /**
     * Runs on the worker thread from startAnimation: it waits 300 ms, steps the rating through 0,
     * 1, ..., 5 at 90 ms apiece, waits 300 ms more and resets to 0, about 1.14 s in all. An
     * interrupt is logged and the step carries on. Calling setRating off the main thread works
     * because that method redraws through postInvalidate.
     */
    private void runRatingAnimation() {

        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (detached) return;

        for (int i = 0; i <= 5; i++) {

            setRating(i);

            if (detached) return;

            try {
                Thread.sleep(90);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (detached) return;
        }

        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (detached) return;

        setRating(0);

        animating = false;
    }

    public void startAnimation() {
        animating = true;
        new Thread(() -> runRatingAnimation()).start();
    }

    @Override
    public void onAttachedToWindow() {
        // Cleared before the new thread starts, otherwise a view that was detached once would
        // still read true and abandon the sweep at its first check.
        detached = false;
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        detached = true;
        super.onDetachedFromWindow();
    }

    public GoodView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initResources();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        canvas.translate(0, getPaddingTop());

        // Clamps a copy, not the field: rating -2 draws no filled stars, 7 draws all five, and
        // rating itself is left unchanged.
        int rate = rating;

        if (rating < 0) {
            rate = 0;
        } else if (rating > 5) {
            rate = 5;
        }

        // Stars start half a gap in from the left and advance one star plus one gap. With starSize
        // 90 and starSpacing 30 pixels they sit at x 15, 135, 255, 375 and 495.
        int left = starSpacing / 2;
        int i = 0;

        for (; i < 5; i++) {

            canvas.drawBitmap(emptyStar, left, 0, paint);

            left += starSize + starSpacing;
        }

        left = starSpacing / 2;

        // Filled stars reuse the same x positions and are drawn over the empty ones, so the first
        // rate slots look filled.
        for (i = 0; i < rate; i++) {

            canvas.drawBitmap(filledStar, left, 0, paint);

            left += starSize + starSpacing;
        }

        // rating is an int, so this is zero for any rating from 0 to 5. It is negative below 0,
        // where the branch is skipped.
        float offset = rating - rate;

        if (offset > 0) {

            int width = (int) (offset * starSize);

            Bitmap bitmap = Bitmap.createBitmap(filledStar, 0, 0, width, filledStar.getHeight());

            canvas.drawBitmap(bitmap, rate * (starSize + starSpacing), 0, paint);
        }

        canvas.restore();



    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Five slots of star plus gap, e.g. 5 × (90 + 30) = 600 pixels plus horizontal padding.
        // The parent's measure specs are not used, so this size replaces whatever super computed.
        int width = getPaddingLeft() + (starSize + starSpacing) * 5 + getPaddingRight();
        int height = getPaddingTop() + starSize + getPaddingBottom();

        setMeasuredDimension(width, height);

        // Cached for onTouchEvent, which splits this width into five bands.
        measuredWidth = getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float coorX = event.getX(); //-- 触摸点x坐标

        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            // DOWN falls through to MOVE, so both a tap and a drag update the rating continuously.
            case MotionEvent.ACTION_DOWN:

            case MotionEvent.ACTION_MOVE:

                boolean animate = getIsAnimator();

                // Returning false on DOWN during the intro sweep means this view gets no further
                // events for that gesture.
                if (animate) return false;

                int width = measuredWidth;

                // Bands are width / 5 pixels using integer division, and padding is counted in.
                // With width 600 each band is 120 pixels, so x 250 is not under 240 but is under
                // 360 and gives 3 stars. Each branch sets the rating before notifying the
                // listener, which may be null.
                if (coorX < (width / 5)) {

                    setRating(1);

                    if (starChangeListener != null) starChangeListener.onStarChanged(1);

                } else if (coorX < (width / 5) * 2) {

                    setRating(2);

                    if (starChangeListener != null) starChangeListener.onStarChanged(2);

                } else if (coorX < (width / 5) * 3) {

                    setRating(3);

                    if (starChangeListener != null) starChangeListener.onStarChanged(3);

                } else if (coorX < (width / 5) * 4) {

                    setRating(4);

                    if (starChangeListener != null) starChangeListener.onStarChanged(4);

                } else {

                    setRating(5);

                    if (starChangeListener != null) starChangeListener.onStarChanged(5);
                }

                break;

            case MotionEvent.ACTION_UP:

                break;
            default:
                break;
        }

        return true;
    }

    /**
     * 初始化各资源
     */
    public final void initResources() {

        paint = new Paint();

        starSize = getResources().getDimensionPixelOffset(R.dimen.dp_30);
        starSpacing = getResources().getDimensionPixelOffset(R.dimen.dp_10);

        filledStar = BitmapFactory.decodeResource(getResources(), R.drawable.q2);
        emptyStar = BitmapFactory.decodeResource(getResources(), R.drawable.q1);

        // When the decoded star is not already starSize wide, both bitmaps are scaled to a
        // starSize square. A starSize of 0 skips the scaling, since a zero scale would leave no
        // pixels.
        if (starSize != filledStar.getWidth()) {

            if (starSize != 0) {

                // 计算缩放比例
                float scaleWidth = ((float) starSize) / filledStar.getWidth();
                float scaleHeight = ((float) starSize) / filledStar.getHeight();
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);

                // emptyStar is scaled first, using filledStar's original dimensions, before
                // filledStar is replaced. emptyStar is cropped to that region, so it must be at
                // least as large as filledStar.
                emptyStar = Bitmap.createBitmap(emptyStar, 0, 0, filledStar.getWidth(), filledStar.getHeight(), matrix, true);
                filledStar = Bitmap.createBitmap(filledStar, 0, 0, filledStar.getWidth(), filledStar.getHeight(), matrix, true);
            }
        }
    }

    public interface OnStarChangeListener {
        void onStarChanged(int degree);
    }

    //---------------------public methods--------------------------------------------------------------------

    public void setRating(int rating) {

        this.rating = rating;

        // postInvalidate lets this run from the animation thread as well as the main thread.
        postInvalidate();
    }

    public void setmBgRating(float bgRating) {

        this.bgRating = bgRating;

        postInvalidate();
    }

    public int getRating() {
        return rating;
    }

    public void setStarChangeListener(OnStarChangeListener starChangeListener) {
        this.starChangeListener = starChangeListener;
    }
}
