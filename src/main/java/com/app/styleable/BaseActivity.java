/*
 * Base screen for the app's music activities. It looks up the toolbar and page-state views, then
 * uses the ad configuration's video type to choose how the toolbar signals. It binds two services
 * to the inherited connections, builds a component from the application's app component, and turns
 * ad callbacks off on every screen except the loading and main ones. initListener does nothing
 * unless initData has already found a toolbar. Activity launches and touch events pass through
 * reporting helpers first, and each window is marked secure.
 */
package com.app.styleable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.app.popup.LaunchService;
import com.app.popup.PopupPresenter;
import com.fn.nnn.iu.LoadingActivity;
import com.fn.nnn.iu.MainActivity;
import com.fn.nnn.iu.custom.PlayerView;
import com.fn.nnn.iu.custom.Topbar;
import com.ironsource.sdk.mediation.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

public abstract class BaseActivity<T extends BasePresenter> extends BaseMusicActivity<T, PlayerView> {
    public Topbar toolbar;
    public ActivityVisitor activityComponent;

    @Override
    public void initData() {
        try {
            // Each lookup has its own try block, so a failure finding the toolbar does not stop
            // the page-state lookup. A failed lookup leaves the field as it was.
            toolbar = findViewById(R.id.toolbar);
        } catch (Exception ignored) {
        }
        try {
            pageState = findViewById(com.happymusic.music.downloader.free.online.offline.music.R.id.ef);
        } catch (Exception ignored) {
        }
    }

    public void shareApp(String shareUrl) {
        // The shared text is the share message, a CRLF, then a store link built from this package
        // name, offered through a chooser.
        String storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(com.happymusic.music.downloader.free.online.offline.music.R.string.share_msg) + "\r\n" + storeLink);
        safedkStartActivity(this, Intent.createChooser(intent, getString(com.happymusic.music.downloader.free.online.offline.music.R.string.share)));
    }

    @Override
    public int getLayoutId() {
        return com.happymusic.music.downloader.free.online.offline.music.R.id.uq;
    }

    @Override
    public void initListener() {
        if (toolbar != null) {
            // Video type 1 always refreshes the indicator and type 2 picks one of two actions at
            // random. Any other type does nothing, and nothing happens at all without a toolbar.
            if (MusicApplication.getInstance().getAdConfig().getVideoType() == 1) {
                toolbar.refreshIndicator();
            } else if (MusicApplication.getInstance().getAdConfig().getVideoType() == 2) {
                // Math.random() is in [0, 1), so doubling and truncating gives 0 or 1 with equal
                // odds. For example 0.73 becomes 1.46, truncated to 1, which shows the page state
                // if it exists.
                int random = (int) (Math.random() * 2.0d);
                if (random == 0) {
                    toolbar.refreshIndicator();
                } else if (pageState != null) {
                    pageState.show();
                }
            }
        }
    }

    @Override
    public void initPlayerView() {
        super.initPlayerView();
    }

    @Override
    public void initEvent() {
        // BIND_AUTO_CREATE starts each service if it is not running. Results arrive through the
        // inherited musicConnection and playerConnection callbacks.
        bindService(new Intent(this, LaunchService.class), musicConnection, Context.BIND_AUTO_CREATE);
        bindService(new Intent(this, PopupPresenter.class), playerConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void initView() {
        // The cast throws ClassCastException if the application instance is not a MainActivity2.
        this.activityComponent = ComponentProvider.builder().appComponent(((MainActivity2) MusicApplication.getInstance()).getAppComponent()).build();
    }

    @Override
    public void initToolbar() {
        // Only the loading and main screens keep ad callbacks enabled; initToolbar and onUiReset
        // apply the same rule.
        if (!(this instanceof LoadingActivity) && !(this instanceof MainActivity)) {
            AdCallbacks.setEnabled(false);
        }
    }

    @Override
    public void onUiReset() {
        if (!(this instanceof MainActivity) && !(this instanceof LoadingActivity)) {
            AdCallbacks.setEnabled(false);
        }
    }

    @Override
    public void updateFavorite(boolean isFavorite) {
        // Without a toolbar the favorite state is dropped silently.
        if (this.toolbar != null) {
            this.toolbar.setExtraVisible(isFavorite);
        }
    }

    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is logged and then ignored rather than passed to startActivity.
        if (intent == null) {
            return;
        }
        // The intent is reported for ad-click detection before it is launched.
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is reported before normal dispatch, and the result of the default dispatch
        // is returned unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void initStatusBar() {
        // FLAG_SECURE: blocks screenshots and screen recording
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
