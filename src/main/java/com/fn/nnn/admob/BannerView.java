/*
 * Banner ad view gated by the ad config read from the application: if the global switch or the
 * banner flag is zero, loading and showing stop; otherwise the base BannerAd behaviour runs.
 */
package com.fn.nnn.admob;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.styleable.BannerAd;
import com.app.styleable.MusicApplication;

public class BannerView extends BannerAd{
    @Override
    public void loadAd() {
        // The config is read again on each call, so a change takes effect at the next load.
        if (MusicApplication.getInstance().getAdConfig().getAdSwitch()==0) {
         return;
        }
        if (MusicApplication.getInstance().getAdConfig().getAdBanner()==0) {
            return;
        }
        super.loadAd();
    }

    @Override
    public void showAd() {
        // Only the global switch hides the view, and INVISIBLE keeps its layout space. A zero
        // banner flag alone leaves visibility unchanged.
        if (MusicApplication.getInstance().getAdConfig().getAdSwitch()==0) {
            setVisibility(INVISIBLE);
            return;
        }
        if (MusicApplication.getInstance().getAdConfig().getAdBanner()==0) {
            return;
        }
        super.showAd();
    }

    public BannerView(@NonNull Context context,
                      @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1==0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
