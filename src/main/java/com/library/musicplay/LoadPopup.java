/*
 * Centered loading popup built from popup_loading; outside touches and the back key are set not to
 * dismiss it.
 */
package com.library.musicplay;

import android.content.Context;
import android.view.Gravity;

import com.happymusic.music.downloader.free.online.offline.music.R;

/**
 * The loading spinner of a screen; only the screen closes it.
 */
public class LoadPopup extends AbsBasePopup<Object> {

    public LoadPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        // With both dismiss paths off, the owner must dismiss the popup itself or it stays up.
        setOutsideTouchDismiss(false);
        setBackPressDismiss(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_loading;
    }
}
