/*
 * Centered popup with no controls bound in code. Neither an outside touch nor the back key closes
 * it. When the back key is released, the press is passed to the host activity, so the activity's
 * own back handling runs instead.
 */
package com.fn.nnn.iu.bdialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.app.popup.BasePopup;
import com.happymusic.music.downloader.free.online.offline.music.R;

public class TongbuPopup extends BasePopup {

    public TongbuPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setOutsideTouchDismiss(false);
        setBackPressDismiss(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.g3;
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

    @Override
    public boolean onKeyDown(KeyEvent keyEvent) {
        // Back key is forwarded to the host activity instead of closing the popup
        if ((mContext instanceof Activity) && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            ((Activity) mContext).onBackPressed();
        }
        // Returns false, so the key is not reported as consumed. Only ACTION_UP forwards the
        // press, so one press calls onBackPressed once, not on both down and up.
        return false;
    }


}
