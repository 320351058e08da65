/*
 * Draws a thin horizontal progress line: a background track and, over it, a foreground segment
 * whose length comes from setProgress. onMeasure records the track end from the measured width,
 * setProgress turns a position into an x coordinate on that track and invalidates, and onDraw
 * paints both lines. Because setProgress reads the track bounds, calls made before the first
 * measure leave the progress at zero width.
 */
package com.fn.nnn.iu.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.app.styleable.ColorUtils;
import com.happymusic.music.downloader.free.online.offline.music.R;

public class ZLineSeekbar extends View {
    public Context context;
    public Paint paint;
    public int barHeight;
    public int trackStartX;
    public int trackEndX;
    public int progressEndX;

    public ZLineSeekbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(ColorUtils.getColor(context, R.color.line_bar_bg));
        // Both lines are drawn at half of barHeight, which is also the stroke width, so a stroke
        // of barHeight fits a view that is barHeight tall.
        canvas.drawLine(0, barHeight / 2, trackEndX, barHeight / 2, paint);
        paint.setColor(ColorUtils.getColor(context, R.color.progress_bar));
        canvas.drawLine(0, barHeight / 2, progressEndX, barHeight / 2, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        // Unless the parent fixes the height exactly, the view takes barHeight as its height.
        if (specMode != MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthMeasureSpec, barHeight);
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
        trackStartX = getPaddingLeft();
        trackEndX = getMeasuredWidth() - getPaddingRight();
    }

    public ZLineSeekbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(ColorUtils.getColor(this.context, R.color.white_100));
        // The dp dimension is converted to whole pixels, and it serves as both the stroke width
        // and the default height.
        barHeight = getResources().getDimensionPixelOffset(R.dimen.dp_1);
        paint.setStrokeWidth(barHeight);
    }

    public void setProgress(long currentPos, long duration, long trackEnd) {
        long mEndPosition = trackEnd;
        // A non-positive end leaves the progress at the track start, and it also keeps the
        // division below from running with a zero divisor.
        if (mEndPosition <= 0) {
            progressEndX = trackStartX;
        } else {
            // The product is formed in long arithmetic before dividing, so small ratios are not
            // truncated to zero; with a track from 0 to 200, position 30 and end 120, the result
            // is 200 * 30 / 120 = 50.
            progressEndX = (int) (trackStartX + (trackEndX - trackStartX) * currentPos / mEndPosition);
        }
        invalidate();
    }
}
