/*
 * Draws a row of rounded vertical lines whose heights follow |sin(phase + index)|, giving an
 * animated equalizer-style indicator. init sets up the paint and an empty bar list, and onLayout
 * fills that list and computes the baseline and spacing. onDraw sizes and draws every bar,
 * advances the phase and posts a delayed message, and the handler's invalidate brings onDraw back
 * for the next frame, about every 33 ms. Detaching the view clears pending messages, which ends
 * the loop.
 */
package com.fn.nnn.iu.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.app.styleable.ColorUtils;
import com.happymusic.music.downloader.free.online.offline.music.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VoisePlaying extends View {
    public int barCount;
    public float barWidth;
    public float barSpacing;
    public List<Bar> bars;
    public int color = Color.RED;
    public int refreshDelay;
    public Paint paint;
    public boolean animating = false;
    public float phase = 0.0f;
    public float barX;
    public float baselineY;
    public Context context;
    /**
     * Each message only invalidates, so the animation runs as a chain of draw, post and
     * invalidate.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            invalidate();
        }
    };

    public VoisePlaying(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void onDetachedFromWindow() {
        // Dropping queued frames here means no redraw is requested for a view that is no longer
        // attached.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        barX = getPaddingLeft();
        for (int i = 0; i < bars.size(); i++) {
            // Offsetting the phase by the index puts each bar at a different point of the wave; at
            // phase 0, bar 1 gets |sin 1| ≈ 0.84 of the maximum height.
            float v = (float) Math.abs(Math.sin(phase + i));
            // The maximum height is the space between the baseline and the top padding, less half
            // the stroke width, so the round top cap stays inside the padding.
            bars.get(i).setHeight((baselineY - getPaddingTop() - barWidth / 2.0f) * v);
            //draw some lines
            canvas.drawLine(barX + barWidth / 2.0f, baselineY, barX + barWidth / 2.0f, baselineY - bars.get(i).getHeight(), paint);
            // Lines are drawn at the bar's centre x, so the next bar starts one width plus one gap
            // further right.
            barX += barSpacing + barWidth;
        }
        phase += 0.2f;// advance the wave phase
        // Wrapping the phase keeps the float from growing without limit.
        if (phase >= 100.0f) phase = 0.0f;
        //schedule the next frame
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0, 33L);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        baselineY = getHeight() - getPaddingBottom();//底部的位置
        Random random = new Random();
        if (bars != null) {
            bars.clear();
        }
        for (int i = 0; i < barCount; i++) {
            // Starting heights are 10% to 100% of the content height in 10% steps, and the first
            // onDraw overwrites them.
            this.bars.add(new Bar((float) ((1 + random.nextInt(10)) * 0.1 * (getHeight() - getPaddingBottom() - getPaddingTop()))));
        }
        // The remaining width is split into barCount - 1 gaps; for example, 30 px with no padding
        // and three 3 px bars gives (30 - 9) / 2 = 10.5 px.
        barSpacing = (getWidth() - getPaddingLeft() - getPaddingRight() - barWidth * barCount) / (barCount - 1);
    }

    //init
    public final void init(Context context) {
        this.context = context;
        color = ColorUtils.getColor(context, R.color.main_2);
        barCount = 3;
        barWidth = getResources().getDimension(R.dimen.dp_3);
        refreshDelay = 33;//一帧的播放时间
        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);//在线的头尾添加round
        paint.setAntiAlias(true);
        paint.setStrokeWidth(barWidth);
        paint.setColor(color);
        bars = new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public class Bar {
        public float height;

        public Bar(float height) {
            this.height = height;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }
}
