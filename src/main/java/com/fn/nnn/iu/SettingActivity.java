/*
 * Settings screen whose rows each start one action: sharing, clearing the cache, opening
 * TimedActivity or CallActivity, rating, checking for updates, and three web pages shown in
 * WebActivity. bindClicks, called from initBroadcast, wires all the rows. initAdapter shows the
 * version name and asks the presenter for the cache size. onProgressChanged shows the formatted
 * time while it is above zero.
 */
package com.fn.nnn.iu;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.app.styleable.BackPressHelper;
import com.app.styleable.BaseActivity;
import com.app.styleable.MarketUtil;
import com.app.styleable.MusicApplication;
import com.app.styleable.SettingBinding;
import com.app.styleable.SettingPresenter;
import com.app.styleable.SettingView;
import com.app.styleable.TimeFormatter;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView {

    /**
     * Set in getContentLayout before any other method reads views through it.
     */
    public SettingBinding binding;
    /**
     * Incremented on every update tap, whichever branch runs.
     */
    public int clickCount;

    /**
     * Opens the store page only when the configured upgrade code is above the installed version
     * code. Example: 12 against 11 opens the store, while 11 against 11 shows the latest-version
     * toast.
     */
    private void checkUpdate(View view) {
        if (MusicApplication.getInstance().getAdConfig().getUpgrade() > BackPressHelper.getVersionCode(this)) {
            MarketUtil.openMarket(MusicApplication.getInstance(), getPackageName());
        } else {
            showToast(getString(R.string.latest_version));
        }
        clickCount++;
    }

    /**
     * Each page passes its title under INTENT_KEY and its address under INTENT_KEY2 to
     * WebActivity.
     */
    private void openTerms(View view) {
        safedkStartActivity(this, new Intent(this, WebActivity.class)
                .putExtra("INTENT_KEY", getString(R.string.mine_terms))
                .putExtra("INTENT_KEY2", "https://legal-docs.example/terms.html"));
    }

    private void openPolicy(View view) {
        safedkStartActivity(this, new Intent(this, WebActivity.class)
                .putExtra("INTENT_KEY", getString(R.string.mine_policy))
                .putExtra("INTENT_KEY2",  "https://legal-docs.example"));
    }

    private void openCopyright(View view) {
        safedkStartActivity(this, new Intent(this, WebActivity.class)
                .putExtra("INTENT_KEY", getString(R.string.mine_banquan))
                .putExtra("INTENT_KEY2", "https://legal-docs.example/copyright.html"));
    }

    @Override
    public View getContentLayout() {
        binding = SettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Writes the given text into the cache-size label.
     */
    @Override
    public void showTitle(String title) {
        binding.tvCacheSize.setText(title);
    }

    @Override
    public void initBroadcast() {
        bindClicks();
    }

    @Override
    public void initAdapter() {
        binding.tvVersion.setText("V " + BackPressHelper.getVersionName(this));
        // The cache size is worked out by the presenter, not here.
        presenter.loadCacheSize();
    }

    @Override
    public void initPresenter() {
        activityComponent.inject(this);
    }

    @Override
    public void onProgressChanged(long currentMill) {
        super.onProgressChanged(currentMill);
        // Shows the formatted time only above zero; zero or less hides the label with INVISIBLE,
        // which keeps its space.
        if (binding.tvTimed!=null) {
            if (currentMill > 0) {
                binding.tvTimed.setText(TimeFormatter.formatTime(currentMill));
                binding.tvTimed.setVisibility(View.VISIBLE);
            } else {
                binding.tvTimed.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void openCall(View view) {
        safedkStartActivity(this, new Intent(this, CallActivity.class));
    }

    private void openTimed(View view) {
        safedkStartActivity(this, new Intent(this, TimedActivity.class));
    }

    private void clearCache(View view) {
        presenter.clearCache();
    }

    private void rateApp(View view) {
        MarketUtil.openMarket(getApplicationContext(), getPackageName());
    }

    private void openLogin(View view) {
        // The share row calls shareApp with a null argument.
        shareApp(null);
    }

    /**
     * Runs from initBroadcast after binding exists; each row gets exactly one handler.
     */
    public final void bindClicks() {
        binding.llShare.setOnClickListener(this::openLogin);
        binding.llClearCache.setOnClickListener(this::clearCache);
        binding.llTimed.setOnClickListener(this::openTimed);
        binding.llRate.setOnClickListener(this::rateApp);
        binding.llUpdate.setOnClickListener(this::checkUpdate);
        binding.llCall.setOnClickListener(this::openCall);
        binding.llPolicy.setOnClickListener(this::openPolicy);
        binding.llTerms.setOnClickListener(this::openTerms);
        binding.llCopyright.setOnClickListener(this::openCopyright);
    }

    /**
     * Passes the intent to BrandSafetyUtils.detectAdClick and then starts it; a null intent is
     * logged and then dropped.
     */
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Each touch is reported to DetectTouchUtils before normal dispatch, whose result is
        // returned unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
