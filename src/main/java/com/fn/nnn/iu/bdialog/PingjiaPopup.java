/*
 * Centred rating popup. Every click dismisses it, and only the submit view also records RATINGGO.
 * At four stars or more, submit also opens the store page for this package.
 */
package com.fn.nnn.iu.bdialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.popup.BasePopup;
import com.app.styleable.MarketUtil;
import com.app.styleable.PrefsUtil;
import com.fn.nnn.iu.custom.GoodView;
import com.happymusic.music.downloader.free.online.offline.music.R;

/**
 * Rating prompt: a rating ends the prompts for good (RATINGGO), and four or five stars open the
 * app's store page.
 */
public class PingjiaPopup extends BasePopup {
    @BindView(R.id.yv)
    public GoodView mStarView;

    public PingjiaPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fw;
    }

    @OnClick
    public void clickView(View view) {
        // Other views dismiss without saving RATINGGO.
        if (view.getId() == R.id.a1_) {
            PrefsUtil.put(that, "RATINGGO", true);
            // Low ratings are saved as rated too but open nothing. For example, 4 opens the store
            // and 3 does not.
            if (mStarView.getRating() >= 4) {
                MarketUtil.openMarket(that.getApplicationContext(), that.getPackageName());
            }
        }
        dismissPopup();
    }
}
