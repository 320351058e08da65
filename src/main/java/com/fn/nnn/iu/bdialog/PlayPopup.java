/*
 * Centered popup with a native ad view and two buttons. Each button reports a yes or no answer to
 * a ResultListener and then closes the popup. The ad loads on each refreshView only when
 * getSearchNative() in the ad config returns 1. setResultListener should be called before a button
 * is tapped, or the answer is lost.
 */
package com.fn.nnn.iu.bdialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.styleable.MusicApplication;
import com.fn.nnn.admob.NativeView;
import com.app.popup.BasePopup;
import com.happymusic.music.downloader.free.online.offline.music.R;

/**
 * 播放窗口
 */
public class PlayPopup extends BasePopup {
    @BindView(R.id.ux)
    public NativeView nativeView;

    /**
     * Optional. When it is null, a click only dismisses the popup.
     */
    public PlayPopup.ResultListener resultListener;

    public PlayPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setOutsideTouchDismiss(true);
        setBackPressDismiss(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.g0;
    }

    @Override
    public void registerEvents() {
    }

    @Override
    public void unregisterEvents() {
    }

    @Override
    public void initView(View view) {
    }

    /**
     * a1a reports true and a0t reports false. Any click dismisses the popup afterwards, with or
     * without a listener.
     */
    @OnClick
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.a1a:
                if (resultListener != null) {
                    resultListener.onResult(true);
                }
                break;
            case R.id.a0t:
                if (resultListener != null) {
                    resultListener.onResult(false);
                }
                break;
        }
        dismiss();
    }

    @Override
    public void refreshView() {
        // Any value other than 1 skips the ad load but still refreshes the popup.
        if (MusicApplication.getInstance().getAdConfig().getSearchNative() == 1) {
            nativeView.loadAd();
        }
        super.refreshView();
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public interface ResultListener {
        void onResult(boolean success);
    }
}
