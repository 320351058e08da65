/*
 * Native ad view that checks the ad config before each base operation. When the global switch or
 * the native flag is zero, getNativeMap returns null, loading and refreshing are skipped, and
 * hideNativeAd reports the ad as hidden. BaseNativeAdView does the work only when both values are
 * nonzero.
 */
package com.fn.nnn.admob;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.styleable.BaseNativeAdView;
import com.app.styleable.CachedNativeAd;
import com.app.styleable.LogUtil;
import com.app.styleable.MusicApplication;

public class NativeView extends BaseNativeAdView {
    public NativeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CachedNativeAd getNativeMap() {
        if (MusicApplication.getInstance().getAdConfig().getAdSwitch() == 0) {
            return null;
        }
        if (MusicApplication.getInstance().getAdConfig().getAdNative()==0) {
            return null;
        }
        return super.getNativeMap();
    }

    @Override
    public void loadNativeAd() {
        if (MusicApplication.getInstance().getAdConfig().getAdSwitch() == 0) {
            // With the switch off, the whole view is also hidden. With only the native flag off,
            // loading is skipped and the view is left as it is.
            hideView();
            return;
        }
        if (MusicApplication.getInstance().getAdConfig().getAdNative()==0) {
            return;
        }
        super.loadNativeAd();
    }

    @Override
    public void refreshNativeAd() {
        if (MusicApplication.getInstance().getAdConfig().getAdSwitch() == 0) {
            return;
        }
        if (MusicApplication.getInstance().getAdConfig().getAdNative()==0) {
            return;
        }
        super.refreshNativeAd();
    }


    @Override
    public void onNativeAdLoaded() {
        super.onNativeAdLoaded();
    }

    @Override
    public boolean hideNativeAd() {
        if (MusicApplication.getInstance().getAdConfig().getAdSwitch() == 0) {
            // Marks the ad as not visible and returns true without asking the base class. The log
            // line records that the switch blocked it.
            adVisible = false;
            LogUtil.d("===lanjieNative=");
            return true;
        }
        // Same result as the switch case, but without the log line.
        if (MusicApplication.getInstance().getAdConfig().getAdNative()==0) {
            adVisible = false;
            return true;
        }
        return super.hideNativeAd();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


}
