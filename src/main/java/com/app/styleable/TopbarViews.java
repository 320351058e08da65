/*
 * Gathers the title bar's views into public fields through bind, which makes a new holder on each
 * call. Indicator is the view type of the bar's badge.
 */
package com.app.styleable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.happymusic.music.downloader.free.online.offline.music.R;

/**
 * Views of the title bar layout c7.
 */
public class TopbarViews {
    public View background;
    public ImageView leftIcon;
    public TextView leftText;
    public TextView midTitle;
    public TextView rightText;
    public ImageView rightImage;
    public View backView;
    public Indicator indicator;

    /**
     * Any id missing from root leaves its field null. tb_indicator must be an Indicator, or the
     * assignment throws ClassCastException.
     */
    public static TopbarViews bind(View root) {
        TopbarViews views = new TopbarViews();
        views.background = root.findViewById(R.id.tb_bg);
        views.leftIcon = root.findViewById(R.id.m0);
        views.leftText = root.findViewById(R.id.a0v);
        views.midTitle = root.findViewById(R.id.tb_title);
        views.rightText = root.findViewById(R.id.a0x);
        views.rightImage = root.findViewById(R.id.m1);
        views.backView = root.findViewById(R.id.tb_back);
        views.indicator = root.findViewById(R.id.tb_indicator);
        return views;
    }

    // The bar's badge; refresh() replays its pulse.
    public static class Indicator extends ImageView {
        public Indicator(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void refresh() {
            // Each call snaps to half size, then grows to full size over 300 ms. Calling again
            // mid-pulse therefore restarts it from half size instead of stacking.
            setScaleX(0.5f);
            setScaleY(0.5f);
            animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }
}
