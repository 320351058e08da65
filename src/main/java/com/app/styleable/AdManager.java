/*
 * Loads, caches and shows Google Mobile Ads formats keyed by ad unit id: interstitial, rewarded,
 * app-open, banner and native. Facebook Audience Network is initialized alongside for mediation.
 * One instance from getInstance owns a map per format. For the full-screen formats, a key holding
 * null marks a load in flight, a key with an ad means ready, and a missing key means nothing is
 * loaded, so a repeated load call answers at once instead of sending a second request. Freshness
 * is judged by per-format timestamps shared by every ad unit: one hour for interstitials and
 * native ads, fifteen minutes for banners. Full-screen show methods drop the ad once it is shown
 * or fails, so the matching load method must run again before the next show.
 */
package com.app.styleable;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.ads.AudienceNetworkAds;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds every piece of ad state in public fields and the maps below. All callers reach the same
 * state through the static instance.
 */
public class AdManager {
    public final int SLOT_ONE = 1;
    public final int SLOT_THREE = 3;
    public final int SLOT_SIX = 6;
    public final int SLOT_FIVE = 5;
    public final int SLOT_TWO = 2;
    public final int SLOT_FOUR = 4;
    public final int SLOT_SEVEN = 7;
    /**
     * Created on the first getInstance call and kept for the process; there is no reset.
     */
    public static AdManager instance;
    /**
     * Key present with null value means InterstitialAd.load is still running. Key absent means
     * never requested, failed, or already shown.
     */
    public Map<String, InterstitialAd> interstitialAds;
    public Map<String, RewardedAd> rewardedAds;
    public Map<String, AdView> bannerViews;
    public Map<String, RewardedInterstitialAd> rewardedInterstitialAds;
    /**
     * Each ad unit id maps to a list of ready native ads. Entries are pruned by age or show count
     * in loadNativeAd, by age only in hasNativeAd, and taken out at random by pollNativeAd.
     */
    public Map<String, List<CachedNativeAd>> nativeAdCache;
    public Map<String, AppOpenAd> appOpenAds;
    /**
     * Zero means not computed yet. getScreenWidthDp fills it once and never refreshes it, even
     * after rotation.
     */
    public int screenWidthDp;
    /**
     * One loader shared by all native ad units. While it is loading, loadNativeAd returns early
     * for any ad unit id.
     */
    public AdLoader nativeAdLoader;
    /**
     * Ad unit ids whose rewarded ad granted a reward during the current showing. The dismissal
     * callback in showRewardedAd reads and clears the entry.
     */
    public List<String> pendingRewardIds = new ArrayList<>();
    public Context appContext;
    /**
     * Replaced each time loadAppOpenAd starts a new request; it holds only the most recent load
     * callback.
     */
    public AppOpenAd.AppOpenAdLoadCallback appOpenLoadCallback;

    /**
     * Keeps only the application context, so no Activity is retained by this long-lived object.
     * Both ad SDKs are started before any load can run.
     */
    public AdManager(final Context context) {
        appContext = context.getApplicationContext();
        interstitialAds = new HashMap<>();
        rewardedAds = new HashMap<>();
        bannerViews = new HashMap<>();
        rewardedInterstitialAds = new HashMap<>();
        nativeAdCache = new HashMap<>();
        appOpenAds = new HashMap<>();
        AudienceNetworkAds.initialize(context);
        MobileAds.initialize(context, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                // Logs each mediation adapter's description and latency once initialization
                // reports back; nothing else depends on this result.
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });

        // Builds the shared adRequest up front so later load methods can pass it directly.
        ensureAdRequest();


    }

    /**
     * The context passed on later calls is ignored once the instance exists; only the first
     * caller's application context is used.
     */
    public static AdManager getInstance(final Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    /**
     * Readiness needs a non-null ad and a lastInterstitialLoadTime within one hour (3,600,000 ms).
     * That timestamp is shared by all ad units, so loading any unit resets the window for every
     * unit. Example: an ad loaded at time t is reported ready at t+3,600,000 but not at
     * t+3,600,001.
     */
    public boolean isInterstitialReady(String adUnitId) {
        if (!interstitialAds.containsKey(adUnitId) || interstitialAds.get(adUnitId) == null) {
            return false;
        }

        long now = System.currentTimeMillis();

        long aLittleLessThanAnHour = 60 * 60 * 1000;

        return now - lastInterstitialLoadTime <= aLittleLessThanAnHour;
    }

    /**
     * A key mapped to null (load in flight) counts as not ready.
     */
    public boolean isRewardedReady(String adUnitId) {
        return rewardedAds.containsKey(adUnitId) && rewardedAds.get(adUnitId) != null;
    }

    public boolean isAppOpenReady(String adUnitId) {
        return appOpenAds.containsKey(adUnitId) && appOpenAds.get(adUnitId) != null;
    }

    /**
     * Within 900,000 ms (15 minutes) of lastBannerLoadTime, any cached banner counts as usable.
     * After that, this check also tears the banner down: pause, detach, destroy, and drop it from
     * the map. So calling it has side effects.
     */
    public boolean isBannerCached(String adUnitId) {
        if (bannerViews.containsKey(adUnitId)) {


            long timeElapsed = System.currentTimeMillis() - lastBannerLoadTime;
            if (timeElapsed < 900000L) {
                return true;
            } else {
                // Pause comes before detaching so the view stops its refresh work before it leaves
                // the hierarchy.
                ViewGroup lastParent = (ViewGroup) bannerViews.get(adUnitId).getParent();
                if (lastParent != null) {
                    bannerViews.get(adUnitId).pause();
                    lastParent.removeView(bannerViews.get(adUnitId));
                }
                bannerViews.get(adUnitId).destroy();
                bannerViews.remove(adUnitId);
            }
        }
        return false;
    }

    /**
     * Each timestamp holds the most recent load time of its format for any ad unit, not per ad
     * unit. lastInterstitialLoadTime and lastBannerLoadTime are set when a request starts; the
     * native and app-open times are set when an ad arrives.
     */
    public long lastInterstitialLoadTime;
    public long lastBannerLoadTime;
    public long lastNativeLoadTime;
    public long lastAppOpenLoadTime;

    /**
     * Converts the display width from pixels to dp and truncates it. Example: 1080 px at density
     * 2.625 gives 411.43, stored as 411. The result feeds the adaptive banner size in
     * loadBannerAd.
     */
    public final int getScreenWidthDp() {
        if (screenWidthDp == 0) {
            WindowManager windowManager =
                    (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);

            float density = outMetrics.density;

            screenWidthDp = (int) (outMetrics.widthPixels / density);
        }
        return screenWidthDp;
    }

    /**
     * Uses the same null-placeholder scheme as the rewarded loader. Here callback may be null, so
     * showAppOpenAd can start a load without listening for the outcome.
     */
    public void loadAppOpenAd(String adUnitId, AdLoadCallback callback) {
        Log.e("jsdk", "=====admob==loadopen==0=");
        if (!appOpenAds.containsKey(adUnitId)) {
            Log.e("jsdk", "=====admob==loadopen==1=");
            // The placeholder goes in before the request, so a second call during loading takes
            // the else branch and reports false instead of loading twice.
            appOpenAds.put(adUnitId, null);
            appOpenLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                    super.onAdLoaded(appOpenAd);
                    appOpenAds.put(adUnitId, appOpenAd);

                    Log.e("jsdk", "=====admob==loadopen==succ=");


                    lastAppOpenLoadTime = System.currentTimeMillis();

                    if (callback != null) {
                        callback.onResult(true);
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Removing the key on failure lets the next call start a fresh request.
                    appOpenAds.remove(adUnitId);
                    Log.e("jsdk", "=====admob==loadopen==fail=");

                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            };

            ensureAdRequest();


            // The orientation is fixed to portrait, and the shared adRequest built by
            // ensureAdRequest is passed.
            AppOpenAd.load(appContext, adUnitId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenLoadCallback);
        } else {
            Log.e("jsdk", "=====admob==loadopen==2=");
            if (callback != null) {
                // Reports true only for a finished load; an in-flight placeholder gives false.
                callback.onResult(appOpenAds.get(adUnitId) != null);
            }
        }
    }

    public void loadRewardedAd(String adUnitId, AdLoadCallback callback) {
        // A null value marks a load in progress. If the key already exists, callback hears at
        // once whether an ad is loaded (false while it is still loading).
        if (!rewardedAds.containsKey(adUnitId)) {
            // adRequest must exist before RewardedAd.load reads it below.
            ensureAdRequest();

            rewardedAds.put(adUnitId, null);
            Log.e("jsdk", "hasreward=========loadRewardedVideo====");

            RewardedAd.load(appContext, adUnitId, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.e("jsdk", "hasreward=========onAdFailedToLoad====");

                    // Dropping the placeholder lets the next loadRewardedAd call retry. Both
                    // callbacks call callback without a null check, so callers pass a non-null
                    // one.
                    rewardedAds.remove(adUnitId);
                    callback.onResult(false);
                }

                @Override
                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                    Log.e("jsdk", "hasreward=========onAdLoaded====");

                    rewardedAds.put(adUnitId, rewardedAd);


                    callback.onResult(true);

                }
            });
        } else {
            callback.onResult(rewardedAds.get(adUnitId) != null);
        }
    }

    public void loadInterstitialAd(String adUnitId, AdLoadCallback callback) {
        Log.e("jsdk", "====load==3=");
        // containsKey is also true while a load is still running, because the entry holds null
        // until onAdLoaded. A second call within the hour hears at once whether an ad is loaded.
        if (interstitialAds.containsKey(adUnitId) && System.currentTimeMillis() - lastInterstitialLoadTime <= 3600000L) {
            callback.onResult(interstitialAds.get(adUnitId) != null);
        } else {
            // Reached when the key is absent or the last load is over an hour old. Any loaded ad
            // under this key is replaced by a null placeholder before the new request.
            Log.e("jsdk", "====load==4=");
            ensureAdRequest();
            // Set at request start so another call within the hour sees the in-flight placeholder
            // instead of firing a second request.
            lastInterstitialLoadTime = System.currentTimeMillis();
            interstitialAds.put(adUnitId, null);

            InterstitialAd.load(appContext, adUnitId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    interstitialAds.remove(adUnitId);
                    // Error codes 0 to 3 each get their own log line and analytics reason label.
                    // Any other code is logged with its number and reported under a generic label.
                    // Every branch ends in callback.onResult(false).
                    if (loadAdError.getCode() == 0) {
                        Log.e("jsdk", "onAdFailedToLoad从广告服务器收到无效响应");
                        Analytics.logEvent("加载大屏失败", "从广告服务器收到无效响应");
                    } else if (loadAdError.getCode() == 1) {
                        Log.e("jsdk", "onAdFailedToLoad广告单元ID不正确");
                        Analytics.logEvent("加载大屏失败", "广告单元ID不正确");
                    } else if (loadAdError.getCode() == 2) {
                        Log.e("jsdk", "onAdFailedToLoad由于网络错误");
                        Analytics.logEvent("加载大屏失败", "由于网络错误");
                    } else if (loadAdError.getCode() == 3) {
                        Log.e("jsdk", "onAdFailedToLoad广告请求已成功，但由于缺少广告资源");
                        Analytics.logEvent("加载大屏失败", "缺少广告资源");
                    } else {
                        Log.e("jsdk", "onAdFailedToLoad未知" + loadAdError.getCode());
                        Analytics.logEvent("加载大屏失败", "未知");
                    }
                    callback.onResult(false);
                }

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    interstitialAds.put(adUnitId, interstitialAd);
                    Analytics.logEvent("ad_full", "加载");
                    // Reset on success so the one-hour window in isInterstitialReady counts from
                    // when the ad arrived, not from when it was requested.
                    lastInterstitialLoadTime = System.currentTimeMillis();
                    callback.onResult(true);
                }
            });
        }
    }

    /**
     * Prunes the cache, then asks the shared AdLoader for up to expectedCount native ads,
     * appending each one to this ad unit's list. callback.onLoadStart runs only when a request is
     * actually sent. onLoadFinished runs once the loader stops loading, after either the last ad
     * or a failure.
     */
    public void loadNativeAd(String adUnitId, int expectedCount, boolean addNetworkExtras, NativeLoadCallback callback) {


        if (!nativeAdCache.containsKey(adUnitId)) {
            nativeAdCache.put(adUnitId, new ArrayList<>());
        }


        List<CachedNativeAd> cachedAds = nativeAdCache.get(adUnitId);
        Iterator<CachedNativeAd> iterator = cachedAds.iterator();
        while (iterator.hasNext()) {
            CachedNativeAd cachedNativeAd = iterator.next();
            long aLittleLessThanAnHour = 60 * 60 * 1000;
            // Evicts and destroys ads older than one hour or shown more than twice, i.e. a show
            // count of 3 or more.
            if (System.currentTimeMillis() - cachedNativeAd.getLoadTime() > aLittleLessThanAnHour || cachedNativeAd.getShowCount() > 2) {
                cachedNativeAd.getNativeAd().destroy();
                iterator.remove();
            }
        }


        // Counted after pruning, so the failure handler can tell whether this batch added
        // anything.
        final int startCount = cachedAds.size();


        nativeAdCache.put(adUnitId, cachedAds);


        // If any batch is still loading, even for another ad unit, this returns without calling
        // callback at all.
        if (nativeAdLoader != null && nativeAdLoader.isLoading()) {
            return;
        }

        callback.onLoadStart();

        nativeAdLoader = new AdLoader.Builder(appContext, adUnitId)
                .forNativeAd(nativeAd -> {
                    // The same timestamp becomes this ad's load time, which later age checks
                    // compare against.
                    lastNativeLoadTime = System.currentTimeMillis();

                    List<CachedNativeAd> resultAds = nativeAdCache.get(adUnitId);

                    resultAds.add(new CachedNativeAd(lastNativeLoadTime, adUnitId, nativeAd));
                    nativeAdCache.put(adUnitId, resultAds);
                    // Each arriving ad is appended. Only the ad that arrives once the loader is
                    // idle triggers onLoadFinished(true).
                    if (!nativeAdLoader.isLoading()) {
                        boolean isFinalLoaded = true;
                        callback.onLoadFinished(isFinalLoaded);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        Analytics.logAdEvent("native", 1);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadError) {
                        super.onAdFailedToLoad(loadError);

                        if (!nativeAdLoader.isLoading()) {
                            List<CachedNativeAd> resultAds = nativeAdCache.get(adUnitId);
                            // Reports success if the list grew during this batch. Example:
                            // startCount 2, one ad arrived before the error, size 3 → true.
                            boolean isFinalLoaded = startCount < resultAds.size();
                            callback.onLoadFinished(isFinalLoaded);
                        }

                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                        .build())
                .build();

        // A bundle with a single boolean flag, attached below as network extras for the Facebook
        // mediation adapter only.
        Bundle simulatorCheckBundle = new Bundle();
        simulatorCheckBundle.putBoolean("_emulatorLiveAds", true);

        AdRequest canBeEmptyRequest = new AdRequest.Builder().addNetworkExtrasBundle(FacebookMediationAdapter.class, simulatorCheckBundle).build();

        // When addNetworkExtras is true the request carries the Facebook extras bundle. When it is
        // false a plain request is sent.
        nativeAdLoader.loadAds(addNetworkExtras ? canBeEmptyRequest : new AdRequest.Builder().build(), expectedCount);


    }

    /**
     * Shared request used by the app-open, rewarded and interstitial loaders; ensureAdRequest
     * builds it lazily.
     */
    public AdRequest adRequest;

    public final void ensureAdRequest() {
        if (adRequest == null) {
            adRequest = new AdRequest.Builder().build();
        }
    }

    /**
     * Within 15 minutes of the last banner load, reuses the cached AdView for this ad unit by
     * moving it into container. Once that window has passed, it destroys the old view and builds a
     * new anchored adaptive banner at the bottom of container. loadCallback eventually gets one
     * result, except on a failure after the activity is finishing.
     */
    public void loadBannerAd(Activity activity, String adUnitId, FrameLayout container, AdLoadCallback loadCallback) {


        if (bannerViews.containsKey(adUnitId)) {
            ViewGroup lastParent = (ViewGroup) bannerViews.get(adUnitId).getParent();
            long timeElapsed = System.currentTimeMillis() - lastBannerLoadTime;
            if (timeElapsed < 900000L) {
                // A banner still shown in another container is paused and detached first, because
                // a View can have only one parent.
                if (lastParent != null && lastParent != container) {
                    bannerViews.get(adUnitId).pause();
                    lastParent.removeView(bannerViews.get(adUnitId));
                }

                // Adds and resumes only when the view is not already in container. Reusing the
                // same container leaves it untouched.
                if (lastParent == null || lastParent != container) {
                    container.addView(bannerViews.get(adUnitId));
                    bannerViews.get(adUnitId).resume();
                }

                // A reused banner that is still loading gets a new listener, so this call's
                // loadCallback receives the outcome instead of the earlier caller's.
                if (bannerViews.get(adUnitId).isLoading()) {
                    bannerViews.get(adUnitId).setAdListener(new BannerAdListener(null) {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            Log.e("jsdkad", "===banner===error1==" + adError.getCode());
                            if (activity.isFinishing() || activity.isDestroyed()) {
                                bannerViews.remove(adUnitId);
                                return;
                            }
                            bannerViews.get(adUnitId).setAdListener(null);
                            bannerViews.get(adUnitId).pause();
                            container.removeView(bannerViews.get(adUnitId));
                            bannerViews.get(adUnitId).destroy();
                            bannerViews.remove(adUnitId);
                            loadCallback.onResult(false);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            loadCallback.onResult(true);
                        }
                    });
                    return;
                }

                // An already-loaded reused banner is reported as success at once, with no new
                // request.
                loadCallback.onResult(true);

                return;
            } else {
                // The stale banner is fully torn down, then execution falls through to build a
                // fresh one.
                if (lastParent != null) {
                    bannerViews.get(adUnitId).pause();
                    lastParent.removeView(bannerViews.get(adUnitId));
                }
                bannerViews.get(adUnitId).destroy();
                bannerViews.remove(adUnitId);
            }
        }


        // Built from the application context, so the view does not hold the Activity.
        AdView adView = new AdView(appContext);
        bannerViews.put(adUnitId, adView);


        FrameLayout.LayoutParams bannerAdViewLayoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        bannerAdViewLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        container.addView(adView, bannerAdViewLayoutParams);

        // Uses the current orientation and the cached dp width from getScreenWidthDp.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, getScreenWidthDp());
        adView.setAdSize(adSize);

        adView.setAdUnitId(adUnitId);
        // This local request shadows the shared adRequest field; banners always get a freshly
        // built request.
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        // Set when the load starts, so the 15-minute reuse window in loadBannerAd and
        // isBannerCached counts from the request.
        lastBannerLoadTime = System.currentTimeMillis();

        adView.setAdListener(new BannerAdListener(null) {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                Log.e("jsdkad", "===banner===error1==" + adError.getCode());

                // When the activity is finishing or destroyed, the failed view is only dropped from
                // bannerViews and loadCallback is not called.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    bannerViews.remove(adUnitId);
                    return;
                }
                // Teardown order: clear the listener, pause, detach from container, destroy, then
                // forget the key so the next loadBannerAd builds a new view.
                bannerViews.get(adUnitId).setAdListener(null);
                bannerViews.get(adUnitId).pause();
                container.removeView(bannerViews.get(adUnitId));
                bannerViews.get(adUnitId).destroy();
                bannerViews.remove(adUnitId);


                loadCallback.onResult(false);

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loadCallback.onResult(true);
            }
        });


    }

    /**
     * Always destroys the ad, and also removes it from the cache if present. Expects a list to
     * already exist for adUnitId, because get is dereferenced without a check.
     */
    public void destroyNativeAd(String adUnitId, CachedNativeAd ad) {
        List<CachedNativeAd> cachedAds = nativeAdCache.get(adUnitId);
        if (cachedAds.contains(ad)) {
            ad.getNativeAd().destroy();
            cachedAds.remove(ad);
        } else {
            ad.getNativeAd().destroy();
        }
    }

    // Puts a native ad back into the cache while it is fresh and not shown too often; otherwise destroys it.
    public void recycleNativeAd(String adUnitId, CachedNativeAd ad, int maxShowCount) {
        // Uses inclusive limits. Example with maxShowCount 2: an ad shown twice and 59 minutes old
        // goes back into the list, while one shown three times is destroyed. A duplicate is not
        // added if the ad is already cached.
        if (System.currentTimeMillis() - ad.getLoadTime() <= 3600000L && ad.getShowCount() <= maxShowCount) {
            List<CachedNativeAd> cachedAds = nativeAdCache.get(adUnitId);
            if (!cachedAds.contains(ad)) {
                cachedAds.add(ad);
            }
        } else {
            destroyNativeAd(adUnitId, ad);
        }
    }

    /**
     * An unknown ad unit gets an empty list created as a side effect. Pruning here checks age
     * only, not show count.
     */
    public boolean hasNativeAd(String adUnitId) {
        if (!nativeAdCache.containsKey(adUnitId)) {
            nativeAdCache.put(adUnitId, new ArrayList<>());
            return false;
        }
        if (nativeAdCache.get(adUnitId).size() == 0) {
            return false;
        }
        List<CachedNativeAd> cachedAds = nativeAdCache.get(adUnitId);
        Iterator<CachedNativeAd> iterator = cachedAds.iterator();
        while (iterator.hasNext()) {
            CachedNativeAd cachedNativeAd = iterator.next();
            long aLittleLessThanAnHour = 60 * 60 * 1000;
            if (System.currentTimeMillis() - cachedNativeAd.getLoadTime() > aLittleLessThanAnHour) {
                cachedNativeAd.getNativeAd().destroy();
                iterator.remove();
            }
        }

        nativeAdCache.put(adUnitId, cachedAds);

        return cachedAds.size() > 0;
    }

    /**
     * Takes a random cached ad out of the list and hands ownership to the caller. The caller later
     * returns it through recycleNativeAd or releases it through destroyNativeAd. Returns null when
     * nothing fresh is cached.
     */
    public CachedNativeAd pollNativeAd(String adUnitId) {
        if (!hasNativeAd(adUnitId)) {
            return null;
        }


        // Math.random is in [0,1), so with 3 cached ads the index is 0, 1 or 2 and never out of
        // range.
        int randomIndex = (int) (Math.random() * nativeAdCache.get(adUnitId).size());
        CachedNativeAd resultCachedAd = nativeAdCache.get(adUnitId).get(randomIndex);
        nativeAdCache.get(adUnitId).remove(resultCachedAd);

        return resultCachedAd;
    }

    /**
     * Does nothing and never calls listener if no loaded rewarded ad exists. On dismissal,
     * listener.setSelected reports whether a reward was granted during this showing. A failure to
     * show reports false.
     */
    public void showRewardedAd(String adUnitId, Activity activity, ViewStateListener listener) {
        if (rewardedAds.containsKey(adUnitId) && rewardedAds.get(adUnitId) != null) {
            rewardedAds.get(adUnitId).setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    listener.setSelected(pendingRewardIds.contains(adUnitId));
                    pendingRewardIds.remove(adUnitId);

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    rewardedAds.remove(adUnitId);
                    listener.setSelected(false);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Removed as soon as it shows, so the same ad cannot be shown twice. The next
                    // loadRewardedAd call then starts a new request.
                    rewardedAds.remove(adUnitId);
                }
            });
            // Clears any leftover reward mark before showing, so only a reward from this showing
            // counts at dismissal.
            pendingRewardIds.remove(adUnitId);
            rewardedAds.get(adUnitId).show(activity, rewardItem -> addPendingReward(adUnitId, rewardItem));
        }
    }


    public void showInterstitialAd(String adUnitId, Activity activity, ViewStateListener listener) {
        // Also fails once the shared one-hour interstitial window has passed, even if an ad object
        // is cached.
        if (!isInterstitialReady(adUnitId)) {
            listener.setSelected(false);
            return;
        }
        interstitialAds.get(adUnitId).setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log.e("jsdk", "The ad was dismissed.");
                listener.setSelected(false);

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                Log.e("jsdk", "The ad failed to show.");
                interstitialAds.remove(adUnitId);
                listener.setEnabled(false);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                interstitialAds.remove(adUnitId);
                // setEnabled reports whether the ad showed: true here, false on a show failure.
                // setSelected(false) follows on dismissal.
                listener.setEnabled(true);
                Analytics.logEvent("展示大屏","展示成功");
                Log.e("jsdk", "The ad was shown.");
            }
        });

        interstitialAds.get(adUnitId).show(activity);
    }

    /**
     * Only the ad unit id is recorded; the dismissal callback in showRewardedAd looks for it.
     */
    private void addPendingReward(String adUnitId, RewardItem rewardItem) {
        pendingRewardIds.add(adUnitId);
    }

    /**
     * Without isShowAfter, shows a ready app-open ad at once, optionally over coverView on the
     * decor view, or removes the cover and reports setEnabled(false). With isShowAfter, makes sure
     * a cover exists (a white View if null). If the cover was just attached and no ad is ready,
     * starts a load and retries once after 2000 ms through retryShowBanner. On that retry the
     * cover already has a parent, so a still-missing ad removes the cover and reports
     * setEnabled(false).
     */
    public void showAppOpenAd(String adUnitId, View coverView, Activity activity, ViewStateListener listener, boolean isShowAfter) {
        if (!isShowAfter) {
            if (isAppOpenReady(adUnitId)) {
                if (coverView != null && coverView.getParent() == null) {
                    // Casts the window decor view to FrameLayout, so the cover spans the whole
                    // window with MATCH_PARENT on both axes.
                    FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    rootView.addView(coverView, layoutParams);
                }

                View overlay = coverView;
                appOpenAds.get(adUnitId).setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {


                        super.onAdShowedFullScreenContent();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();

                        appOpenAds.remove(adUnitId);
                        Log.e("jsdk", "open======dis====");
                        listener.setSelected(false);
                        if(overlay!=null&&overlay.getParent()!=null) {
                            ((FrameLayout)overlay.getParent()).removeView(overlay);
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        appOpenAds.remove(adUnitId);
                        listener.setSelected(false);

                        if(overlay!=null&&overlay.getParent()!=null) {
                            ((FrameLayout)overlay.getParent()).removeView(overlay);
                        }
                    }
                });

                appOpenAds.get(adUnitId).show(activity);

                // In this branch setEnabled(true) follows the show call directly. In the
                // isShowAfter branch it waits for onAdShowedFullScreenContent.
                listener.setEnabled(true);
            } else {
                if(coverView!=null&&coverView.getParent()!=null) {
                    ((FrameLayout)coverView.getParent()).removeView(coverView);
                }
                listener.setEnabled(false);
            }
        } else {
            if (coverView == null) {
                // The default cover is a plain white view built from the application context.
                coverView = new View(appContext);
                coverView.setBackgroundColor(Color.WHITE);
            }
            View overlay = coverView;

            FrameLayout overlayParent = (FrameLayout) overlay.getParent();



            if(overlayParent==null) {
                FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                rootView.addView(overlay, layoutParams);

                // When an ad is already ready, execution falls through to the show step further
                // down.
                if (isAppOpenReady(adUnitId)) {

                } else {
                    loadAppOpenAd(adUnitId, null);

                    // Posted on the activity's main looper. The 2000 ms delay gives the load
                    // started above time to finish before the single retry.
                    new Handler((activity.getMainLooper())).postDelayed(()->{

                        this.retryShowBanner(activity, adUnitId, overlay, listener);

                    },2000);

                    return;
                }
            } else {
                // A cover that already has a parent means this is the retry or the caller attached
                // it. With no ad ready, it gives up instead of scheduling another retry.
                if (isAppOpenReady(adUnitId)) {
                } else {
                    overlayParent.removeView(overlay);
                    listener.setEnabled(false);
                    return;
                }
            }



            if (isAppOpenReady(adUnitId)) {
                appOpenAds.get(adUnitId).setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {


                        super.onAdShowedFullScreenContent();
                        listener.setEnabled(true);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();

                        appOpenAds.remove(adUnitId);
                        listener.setSelected(false);
                        FrameLayout rrr = (FrameLayout) (overlay.getParent());
                        if(rrr!=null) {
                            rrr.removeView(overlay);
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        appOpenAds.remove(adUnitId);
                        listener.setEnabled(false);
                        listener.setSelected(false);
                        FrameLayout rrr = (FrameLayout) (overlay.getParent());
                        if(rrr!=null) {
                            rrr.removeView(overlay);
                        }
                    }
                });


                appOpenAds.get(adUnitId).show(activity);


            } else {
                appOpenAds.remove(adUnitId);
                overlayParent.removeView(overlay);
            }
        }
    }

    /**
     * Runs the delayed retry for app-open ads. It re-enters showAppOpenAd with isShowAfter true
     * only if the activity is still alive. Otherwise it removes the cover and reports
     * setEnabled(false), so the caller still gets an outcome.
     */
    private void retryShowBanner(Activity activity, String adUnitId, View overlay, ViewStateListener listener) {
        if(!activity.isDestroyed()&&!activity.isFinishing()) {
            this.showAppOpenAd(adUnitId, overlay, activity, listener, true);
        } else {
            FrameLayout overlayParent = (FrameLayout) (overlay.getParent());
            if (overlayParent != null) {
                overlayParent.removeView(overlay);
            }

            listener.setEnabled(false);
        }
    }


    public Marker actionCallback = new Marker() {

    };
}
