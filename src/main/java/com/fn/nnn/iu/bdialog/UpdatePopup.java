/*
 * Centered upgrade prompt whose text comes from the remote ad config. It shows the regular upgrade
 * message, or the mandatory text when the update is forced. showUpdateInfo must run after binding,
 * because it writes to mTvName and mTvOk. It also stores the forced flag that clickView later
 * reads.
 */
package com.fn.nnn.iu.bdialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.styleable.MarketUtil;
import com.app.styleable.MusicApplication;
import com.app.popup.BasePopup;
import com.happymusic.music.downloader.free.online.offline.music.R;

/**
 * 提示升级
 */
public class UpdatePopup extends BasePopup {
    @BindView(R.id.a1_)
    public TextView mTvOk;
    @BindView(R.id.a17)
    public TextView mTvName;

    /**
     * Set by showUpdateInfo and read only by clickView.
     */
    public boolean forceUpdate;

    public UpdatePopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        // Outside taps do not close this popup.
        setOutsideTouchDismiss(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.g4;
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

    @OnClick()
    public void clickView(View view) {
        // Every click ends in dismiss. a1_ on a forced update opens the store page for this
        // package.
        switch (view.getId()) {
            case R.id.a1_:
                if (forceUpdate) {
                    Context context = getContext();
                    MarketUtil.openMarket(context.getApplicationContext(), context.getPackageName());
                }
                break;
        }
        dismiss();
    }

    public void showUpdateInfo(boolean force) {
        this.forceUpdate = force;
        // Starts with the regular message and swaps in the mandatory one only when force is true.
        String updateStr = MusicApplication.getInstance().getAdConfig().getUpgradeMessage();
        if (force) {
            updateStr = MusicApplication.getInstance().getAdConfig().getMandatoryContent();
        }
        mTvName.setText(updateStr);
        // Lets a long message scroll inside the text view.
        mTvName.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The ok label comes from a string resource in the mediation SDK's R class, not the app's
        // own.
        mTvOk.setText(getContext().getString(com.ironsource.sdk.mediation.R.string.ok));
        refreshView();
    }
}
