/*
 * Shows a splash screen that logs one-time retention events, starts ad loading and asks for
 * location permission on API 23 and above, then hands off to MainActivity. Every permission
 * outcome ends in loadAdThenOpenMain, which sets loadStarted and starts a four-second timer.
 * adListener shares adLoaded and loadStarted with that method. Whichever of the two runs second
 * calls showAd. MainActivity is opened by the timer when no ad qualified, or otherwise by
 * onNativeAdShown, and openMainActivity unregisters the listener and finishes this screen.
 */
package com.fn.nnn.iu;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.styleable.ActivityLoadingBinding;
import com.app.styleable.AdCallbacks;
import com.app.styleable.Analytics;
import com.app.styleable.BaseActivity;
import com.app.styleable.DownloadListener;
import com.app.styleable.InstallTimeUtil;
import com.app.styleable.IoScheduler;
import com.app.styleable.LoadingSubscriber;
import com.app.styleable.LogUtil;
import com.app.styleable.MusicApplication;
import com.app.styleable.PermissionHelper;
import com.app.styleable.PrefsUtil;
import com.app.styleable.UrlSource;
import com.ironsource.sdk.mediation.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class LoadingActivity extends BaseActivity {

    public ActivityLoadingBinding binding;
    /**
     * Set only when an ad finished loading successfully and both the adOpen and adInter config
     * values are nonzero; it decides whether the timer or onNativeAdShown opens MainActivity.
     */
    public boolean adLoaded;
    /**
     * Becomes true once the permission step ends, so an ad that becomes ready later is shown at
     * once by adListener.
     */
    public boolean loadStarted;

    @Override
    public View getContentLayout() {
        binding = ActivityLoadingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        AdCallbacks.init(MusicApplication.getInstance());

        // Each retention event has its own preference flag, so it is logged at most once per
        // install. The flag is written only when the day count matches, so the check repeats on
        // every launch until then. Example: installed on day-of-year 100 and launched on day 106
        // gives 6, which logs the first event with today as year-month-day, the 0-based Calendar
        // month shifted up by one.
        if (!PrefsUtil.getBoolean(this, "WEEKDARY", false)) {
            if (getDaysSinceInstall() == 6) {
                Calendar calendar = Calendar.getInstance();
                Analytics.logEvent("七日启动", (calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE)));
                PrefsUtil.put(this, "WEEKDARY", true);
            }
        }

        if (!PrefsUtil.getBoolean(this, "SECONDARY", false)) {
            if (getDaysSinceInstall() == 1) {
                Calendar calendar1 = Calendar.getInstance();
                Analytics.logEvent("次日启动", (calendar1.get(Calendar.YEAR) + "-" + (calendar1.get(Calendar.MONTH) + 1) + "-" + calendar1.get(Calendar.DATE)));
                PrefsUtil.put(this, "SECONDARY", true);
            }
        }

        Analytics.register(adListener);
        AdCallbacks.loadAds();

        // Runtime permissions exist only from API 23; older devices go straight to the ad and
        // timer step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new PermissionHelper(this).permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(this::handlePremissionResult);
        } else {
            loadAdThenOpenMain();
        }
    }

    private void handlePremissionResult(Boolean granted) throws Throwable {
        if (granted) {
            LogUtil.log("req======a+" + granted);
            loadAdThenOpenMain();
        } else {
            LogUtil.log("req===1===a+" + granted);

            // PREMISS_DIALOG counts denials across launches. At counts 1 and 2 the explanation
            // dialog is shown; from 3 on the screen proceeds without asking. Example: on a fresh
            // install the stored 0 becomes 1 after the first denial, and the dialog appears.
            int i = PrefsUtil.getInt(this, "PREMISS_DIALOG", 0);
            i = i + 1;
            PrefsUtil.putInt(this, "PREMISS_DIALOG", i);

            if (i > 2) {
                loadAdThenOpenMain();
            } else {
                LogUtil.log("req===2===a+" + granted);

                // The OK handler is empty. Closing the dialog in any way fires the dismiss
                // listener, which asks for the permission once more.
                new AlertDialog.Builder(this).setTitle(R.string.app_name)
                        .setMessage(com.happymusic.music.downloader.free.online.offline.music.R.string.premiss_msg)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                        })
                        .setOnDismissListener(dialog -> requestLocationPermission(dialog))
                        .create().show();
            }
        }
    }

    private void requestLocationPermission(DialogInterface dialog) {
        new PermissionHelper(this).permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(this::onLocationPermissionResult);
    }

    /**
     * Proceeds whether or not the repeated request was granted, so a denial never stalls the
     * splash.
     */
    private void onLocationPermissionResult(Boolean granted) throws Throwable {
        LogUtil.log("req======a+" + granted);
        loadAdThenOpenMain();
    }

    /**
     * If the ad became ready before this call, it is shown here. Otherwise adListener shows it
     * when it becomes ready, because loadStarted is now true.
     */
    public final void loadAdThenOpenMain() {
        loadStarted = true;
        if (adLoaded) {
            AdCallbacks.showAd(null, false);
        }
        MusicApplication.getInstance().refreshLocale();
        // 4 seconds from here the main screen opens, unless an ad qualified; onNativeAdShown opens it then
        UrlSource.just("").delay(4L, TimeUnit.SECONDS).compose(IoScheduler.getScheduler()).compose(IoScheduler.main()).subscribe(new LoadingSubscriber<String>(null) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // When an ad qualified, onNativeAdShown opens MainActivity instead, so it is not
                // opened twice.
                if (!adLoaded) {
                    openMainActivity();
                }
            }
        });
    }

    public DownloadListener adListener = new DownloadListener() {
        @Override
        public void onAdShowComplete(String mediaId, boolean success) {
            // A failed load only reaches the log line and leaves adLoaded false, so the timer
            // opens MainActivity.
            if (success) {
                if (MusicApplication.getInstance().getAdConfig().getAdOpen() == 0) {
                    return;
                }
                if (MusicApplication.getInstance().getAdConfig().getAdInter() == 0) {
                    return;
                }
                adLoaded = true;
                if (loadStarted) {
                    AdCallbacks.showAd(null, false);
                }
            }
            LogUtil.log(mediaId + "===openLoadSuccess=" + success);
        }

        @Override
        public void onStringCancelled(String mediaId) {
        }

        @Override
        public void onAdClosed(String mediaId) {
        }

        @Override
        public void onNativeAdShown(String mediaId) {
            openMainActivity();
        }

        @Override
        public void onAdLoadFailed(String mediaId) {
        }

        @Override
        public void onInterstitialResult(String mediaId, boolean success) {
        }

        @Override
        public void onAdShowResult(String mediaId, boolean isAvailable) {
        }

        @Override
        public void onAdReward(String mediaId, int errorType) {
        }

        @Override
        public void onRewardLoaded(String mediaId) {
        }

        @Override
        public void onStringResult(String mediaId, boolean isAvailable) {
        }
    };

    public final void openMainActivity() {
        // Unregistering first keeps later ad callbacks, including a second onNativeAdShown, away
        // from this finishing activity; finish removes the splash from the back stack.
        Analytics.unregister(adListener);
        startActivityTracked(this, new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initBroadcast() {

    }

    @Override
    public void onDestroy() {
        // Also done here because the activity can be destroyed without passing through
        // openMainActivity.
        Analytics.unregister(adListener);
        super.onDestroy();
    }

    /**
     * Counts calendar days, not 24-hour spans, between the install time and now.
     */
    public int getDaysSinceInstall() {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date(System.currentTimeMillis()));

        Calendar c2 = Calendar.getInstance();
        c2.setTime(new Date(InstallTimeUtil.getInstallTime(this)));

        int days = 0;
        if (c2.get(Calendar.YEAR) == c1.get(Calendar.YEAR)) {
            int day1 = c1.get(Calendar.DAY_OF_YEAR);
            int day2 = c2.get(Calendar.DAY_OF_YEAR);
            days = day1 - day2;
        } else {
            // c3 is cleared to January 1 of the install year, and rolling day-of-year back by one
            // wraps to that year's last day, giving its length of 365 or 366. Example: installed
            // on day 365 of a non-leap year and opened on January 1 gives 365 - 365 + 1 = 1.
            Calendar c3 = Calendar.getInstance();
            c3.clear();
            c3.set(Calendar.YEAR, c2.get(Calendar.YEAR));
            c3.roll(Calendar.DAY_OF_YEAR, -1);
            int year1 = c3.get(Calendar.DAY_OF_YEAR);
            int year2 = c2.get(Calendar.DAY_OF_YEAR);
            days = year1 - year2 + c1.get(Calendar.DAY_OF_YEAR);
        }

        return days;
    }

    // Reports the intent to SafeDK before starting it
    public static void startActivityTracked(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped after the log line, and no activity is started.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is passed to DetectTouchUtils before normal dispatch, and the super result
        // is returned unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", event);
        return super.dispatchTouchEvent(event);
    }
}
