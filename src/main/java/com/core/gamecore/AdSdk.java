/*
 * Routes ad requests for named placements to four ad providers, picked by each configured item's
 * type, and walks each placement's ordered item list as a waterfall: items with an empty placement
 * ID or an unhandled type are passed over until one loads or shows, and the outcome is relayed to
 * the registered DownloadListeners. Placement lists come from Analytics configs, and per-flow
 * iterator maps plus "current item" fields let a repeated call resume a waterfall already in
 * progress. Activity lifecycle callbacks keep the top activity used for showing and count
 * AdActivity restarts, which are reported as a "full" reward. A consent flow built on the User
 * Messaging Platform runs alongside, and skipCache makes every load and show waterfall pass over
 * type 0 items.
 */
package com.core.gamecore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.fn.ads.AdConfig;
import com.fn.ads.AdItem;
import com.app.styleable.AdLoadCallback;
import com.app.styleable.AdManager;
import com.fn.ads.AdService;
import com.app.styleable.Analytics;
import com.fn.ads.BannerListener;
import com.fn.ads.BannerProvider;
import com.app.styleable.CachedNativeAd;
import com.app.styleable.DownloadListener;
import com.fn.ads.FullscreenProvider;
import com.fn.ads.InterstitialListener;
import com.app.styleable.Marker;
import com.app.styleable.NativeLoadCallback;
import com.fn.ads.NativeProvider;
import com.fn.ads.OpenAdListener;
import com.fn.ads.RewardListener;
import com.app.styleable.StringCallback;
import com.fn.ads.VideoListener;
import com.app.styleable.ViewStateListener;
import com.google.android.gms.ads.AdActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdSdk implements AdService {

    /**
     * Set by the first getInstance call. Later calls return it unchanged and ignore their context
     * and listener arguments, so a second listener has to be registered through addListener.
     */
    public static AdSdk instance;

    /**
     * Every notification walks this list with a for-each. A copy-on-write list lets a listener call
     * addListener or removeListener from inside a callback; the running loop keeps the listeners it
     * started with.
     */
    public List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The constructor casts this to Application to register the activity lifecycle callbacks, so
     * it must be the application object.
     */
    public Context appContext;

    // Ad item types 0, 1, 2 and 4 are served by the primary, secondary, tertiary and quaternary provider
    public AdManager primaryProvider;
    public BannerProvider secondaryProvider;
    public FullscreenProvider tertiaryProvider;
    public NativeProvider quaternaryProvider;

    /** Placement -> ordered list of ad items */
    public Map<String, List<AdItem>> placementItems = new HashMap<>();

    /**
     * Item the splash waterfall is working on. When showSplashAd resumes a flow with skipNext
     * true, loadNextSplashAd retries this item instead of advancing. It is one field shared by
     * every splash placement.
     */
    public AdItem currentAdItem;
    /**
     * Item the native load waterfall (loadNextNativeAd) is on; a resumed loadNativeAd retries it.
     */
    public AdItem currentBannerItem;
    /**
     * Item the banner show waterfall (showNextBannerAd) is on; a resumed showBannerAd retries it
     * only when it is non-null.
     */
    public AdItem currentFullItem;
    /**
     * Item the full waterfall (loadNextFullAd) is on; a resumed showFullAd retries it.
     */
    public AdItem currentInterstitialItem;
    /**
     * Item the load waterfall started by loadBannerAd (loadNextBannerAd) is on; a resumed
     * loadBannerAd retries it.
     */
    public AdItem currentRewardItem;

    /**
     * bannerIterators, loadIterators, fullIterators, splashIterators and nativeIterators each map
     * a placement key to the iterator of an unfinished waterfall. A present key means a flow is in
     * progress, so the next call for that key resumes it instead of starting over. Each flow
     * removes its key on success or when its list runs out.
     */
    public Map<String, Iterator<AdItem>> bannerIterators = new HashMap<>();
    public Map<String, Iterator<AdItem>> loadIterators = new HashMap<>();
    public Map<String, Iterator<AdItem>> fullIterators = new HashMap<>();
    public Map<String, Iterator<AdItem>> rewardIterators = new HashMap<>();
    public Map<String, Iterator<AdItem>> splashIterators = new HashMap<>();
    public Map<String, Iterator<AdItem>> nativeIterators = new HashMap<>();

    /**
     * Stored by showBannerAd and read by showNextBannerAd and its callbacks. showNextBannerAd
     * dereferences hostActivity straight away, so showBannerAd must have run first.
     */
    public Activity hostActivity;
    public FrameLayout adContainer;
    /**
     * Set by requestConsent and read inside loadConsentForm's callbacks, so loadConsentForm
     * depends on requestConsent having run, which is how requestConsent itself calls it.
     */
    public ConsentInformation consentInformation;

    /**
     * Updated on every activity creation and start and never cleared. It is the activity that
     * providers receive when a fullscreen-style ad is shown or loaded.
     */
    public Activity topActivity;
    /**
     * Together with pendingFullCount, this tracks how often an ad activity comes back to the
     * foreground. The first AdActivity start records the activity and resets the count to 0, and
     * each later start while one is recorded adds 1.
     */
    public Activity adActivity;
    public int pendingFullCount;

    /**
     * When true, every load and show waterfall skips type 0 items, and showBannerAd's pre-scan
     * ignores them. The readiness checks (hasInterstitialAd, isRewardedAdReady, hasOpenAd,
     * hasLoadedAd) and findNextAdInfo still consult the primary provider. The flag is read at each
     * step, so changing it affects flows already in progress.
     */
    public boolean skipCache;

    /**
     * Builds the placement map, registers lifecycle observers and fetches the four provider
     * singletons. The given listener is added without the null and duplicate checks that
     * addListener applies.
     */
    public AdSdk(Context context, DownloadListener downloadListener) {
        appContext = context.getApplicationContext();

        List<AdConfig> configs = Analytics.getInstance().getConfigs();
        for (AdConfig item : configs) {
            // HashMap put, so if two configs name the same placement the later one replaces the
            // earlier list.
            placementItems.put(item.getPlacement(), item.getAdItems());
        }

        // ProcessLifecycleOwner's lifecycle must be observed from the main thread, so the first
        // getInstance call has to happen there.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Recording the activity at creation means providers already get an activity
                // before its onStart arrives.
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                topActivity = activity;
                // Example: an AdActivity starts (recorded, count 0), the user leaves and returns
                // twice (starts 2 and 3, count 2). On destroy, notifyAdReward("full", 2) is sent.
                if (activity instanceof AdActivity){
                    if (adActivity==null){
                        adActivity = activity;
                        pendingFullCount = 0;
                    }else {
                        pendingFullCount++;
                    }
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }
            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }
            @Override
            public void onActivityPaused(@NonNull Activity activity) {


            }
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Any AdActivity being destroyed clears the record, whichever instance was stored.
                // The count is reported only when at least one restart happened, then reset so it
                // is not reported twice.
                if (activity instanceof AdActivity){
                    adActivity = null;
                    if (pendingFullCount>0) {
                        notifyAdReward("full",pendingFullCount);
                        pendingFullCount = 0;
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }


        });
        this.primaryProvider = AdManager.getInstance(context);
        this.secondaryProvider = BannerProvider.getInstance(context);
        this.tertiaryProvider = FullscreenProvider.getInstance(context);
        this.quaternaryProvider = NativeProvider.getInstance(context);
        listeners.add(downloadListener);
    }

    /**
     * Lazy creation with a null check and no locking. Other methods assume this has run, because
     * they use the providers and the placement map filled in by the constructor.
     */
    public static AdSdk getInstance(Context context, DownloadListener downloadListener) {
        if (instance == null) {
            instance = new AdSdk(context, downloadListener);
        }
        return instance;
    }


    /**
     * Relays splash waterfall outcomes. loadNextSplashAd calls onLoaded when the list runs out,
     * which passes false to onStringResult, and onFailed after a provider reports a successful
     * load, which passes true. onCancelled fires when a provider starts a load.
     */
    public StringCallback splashListener = new StringCallback() {
        @Override
        public void onLoaded(String orderId) {
            for (DownloadListener listener : listeners) {
                listener.onStringResult(orderId, false);
            }
        }

        @Override
        public void onFailed(String orderId) {
            for (DownloadListener listener : listeners) {
                listener.onStringResult(orderId, true);
            }
        }

        @Override
        public void onCancelled(String orderId) {
            for (DownloadListener listener : listeners) {
                listener.onStringCancelled(orderId);
            }
        }
    };

    /**
     * Unknown placements are ignored. The first call starts a waterfall and stores its iterator. A
     * call while that key is still stored retries currentAdItem without advancing, and does
     * nothing if no item has been taken yet. Example: items [A type 0, B type 4]; a second call
     * while A is loading asks the primary provider for A again.
     */
    public void showSplashAd(String orderId, int ttl, boolean highPriority) {
        if (!placementItems.containsKey(orderId)) return;

        List<AdItem> items = placementItems.get(orderId);
        if (!splashIterators.containsKey(orderId)) {
            Iterator<AdItem> it = items.iterator();
            splashIterators.put(orderId, it);
            loadNextSplashAd(orderId, ttl, it, false, highPriority);
        } else {
            if (currentAdItem != null) {
                loadNextSplashAd(orderId, ttl, splashIterators.get(orderId), true, highPriority);
            }
        }
    }

    /**
     * With skipNext true the iterator is not advanced and currentAdItem is loaded again. With
     * false the next item is taken, or the flow ends with the key removed and onLoaded sent. Types
     * 1 and 2 are passed over. Any type outside 0, 1, 2 and 4 falls out of the switch with no
     * call, so the flow stops silently and its key stays in splashIterators.
     */
    public final void loadNextSplashAd(String orderId, int ttl, Iterator<AdItem> queue, boolean skipNext, boolean highPriority) {
        AdItem item;

        if (!skipNext) {
            if (!queue.hasNext()) {
                splashIterators.remove(orderId);
                splashListener.onLoaded(orderId);
                return;
            }
            item = queue.next();
            currentAdItem = item;
        }
        item = currentAdItem;
        // An item without a placement ID is skipped by advancing. This holds even on a resumed
        // call, because the recursion passes skipNext false.
        if (TextUtils.isEmpty(item.getPlacementId())) {
            loadNextSplashAd(orderId, ttl, queue, false, highPriority);
            return;
        }

        int type = item.getAdType();
        switch (type) {
            case 0: {

                if (skipCache){
                    loadNextSplashAd(orderId, ttl, queue, false, highPriority);
                }else {
                    // ttl and highPriority are handed through to the provider unchanged. On a
                    // failed load the waterfall moves on to the next item with the same iterator.
                    primaryProvider.loadNativeAd(currentAdItem.getPlacementId(), ttl, highPriority, new NativeLoadCallback() {
                        @Override
                        public void onLoadStart() {
                            splashListener.onCancelled(orderId);
                        }

                        //广告拉取结果的回调
                        @Override
                        public void onLoadFinished(boolean success) {
                            if (success) {
                                splashIterators.remove(orderId);
                                splashListener.onFailed(orderId);
                            } else {
                                loadNextSplashAd(orderId, ttl, queue, false, highPriority);
                            }
                        }

                    });
                }
            }
            break;

            case 4: {
                // The item's load mode is reduced to a boolean: true only when it equals 1.
                quaternaryProvider.loadNativeAd(currentAdItem.getPlacementId(), ttl, currentAdItem.getLoadMode() == 1, highPriority, new NativeLoadCallback() {
                    @Override
                    public void onLoadStart() {
                        splashListener.onCancelled(orderId);
                    }

                    //广告拉取结果的回调
                    @Override
                    public void onLoadFinished(boolean success) {
                        if (success) {
                            splashIterators.remove(orderId);
                            splashListener.onFailed(orderId);
                        } else {
                            loadNextSplashAd(orderId, ttl, queue, false, highPriority);
                        }
                    }

                });
            }
            break;

            case 2: {
                loadNextSplashAd(orderId, ttl, queue, false, highPriority);
            }
            break;

            case 1: {
                loadNextSplashAd(orderId, ttl, queue, false, highPriority);
            }
            break;
        }

    }



    /**
     * Receives results of the loadBannerAd waterfall and of showNextRewardedAd's callbacks.
     * onLoadFailed does nothing, so an exhausted load waterfall is reported only through the
     * AdLoadCallback passed to loadBannerAd, and not at all when that callback is null.
     */
    public BannerListener bannerListener = new BannerListener() {
        @Override
        public void onLoadSuccess(String token) {
            for (DownloadListener listener : listeners) {
                listener.onAdLoadFailed(token);
            }
        }

        @Override
        public void onLoadFailed(String token) {

        }

        @Override
        public void onShowResult(String token,boolean success) {
            for (DownloadListener listener : listeners) {
                listener.onAdShowResult(token, success);
            }
        }

        @Override
        public void onAdClosed(String token) {
            for (DownloadListener listener : listeners) {
                listener.onAdClosed(token);
            }
        }
    };

    /**
     * These three fields override nothing and rely entirely on the interfaces' default methods.
     */
    public OpenAdListener openAdListener = new OpenAdListener() {};

    public VideoListener videoListener = new VideoListener() {};

    public Marker marker = new Marker() {};


    /**
     * Each call starts a fresh iterator; no flow state is stored, so nothing resumes. useNative
     * becomes the completer flag. When true, showFullAd runs after a show finishes or after the
     * list runs out with nothing shown.
     */
    public void showInterstitialAd(String token, boolean useNative) {
        if (placementItems.containsKey(token)){
            List<AdItem> items = placementItems.get(token);
            Iterator<AdItem> iterator = items.iterator();
            showNextInterstitial(token,iterator,useNative);
        }
    }

    /**
     * Shows only ads that are already ready and never loads. Per type it checks: 0 primary
     * rewarded readiness, 2 tertiary fullscreen, 1 secondary banner readiness, 4 quaternary native
     * cache; type 3 is skipped. The first ready item is shown. Its setSelected reports the result
     * through interstitialListener and then calls showFullAd if the flag is set. setEnabled is
     * ignored.
     */
    public final void showNextInterstitial(String token, Iterator<AdItem> levels, boolean isCompleterOne) {
        AdItem item;

        if (levels.hasNext()) {
            item = levels.next();
        } else {
            // Nothing was ready. With the completer flag set, showFullAd starts loading. It
            // returns at once if isRewardedAdReady finds anything ready, so in practice it loads
            // only when every item is unready.
            if (isCompleterOne)showFullAd(token);
            return;
        }

        if (TextUtils.isEmpty(item.getPlacementId())) {
            showNextInterstitial(token, levels, isCompleterOne);
            return;
        }

        int type = item.getAdType();
        switch (type){
            case 0:{
                if (skipCache){
                    showNextInterstitial(token, levels, isCompleterOne);
                    break;
                }
                if (primaryProvider.isRewardedReady(item.getPlacementId())) {
                    primaryProvider.showRewardedAd(
                      item.getPlacementId(),
                      topActivity,
                      new ViewStateListener() {

                          @Override
                          public void setSelected(boolean showSuccess) {
                              interstitialListener.onShowResult(token,showSuccess);
                              if (isCompleterOne) showFullAd(token);
                          }

                          @Override
                          public void setEnabled(boolean isEnabled) {

                          }
                      }
                    );
                } else {
                    showNextInterstitial(token, levels, isCompleterOne);
                }
                break;
            }
            case 2:{

                if (tertiaryProvider.isFullscreenReady(item.getPlacementId())) {
                    tertiaryProvider.showFullscreen(
                      item.getPlacementId(),
                      topActivity,
                      new ViewStateListener() {

                          @Override
                          public void setSelected(boolean showSuccess) {
                              interstitialListener.onShowResult(token,showSuccess);
                              if (isCompleterOne) showFullAd(token);

                          }

                          @Override
                          public void setEnabled(boolean isEnabled) {

                          }
                      }
                    );
                } else {
                    showNextInterstitial(token, levels, isCompleterOne);
                }
                break;
            }
            case 1:{

                if (secondaryProvider.isBannerReady(item.getPlacementId())) {
                    secondaryProvider.showBanner(
                      item.getPlacementId(),
                      new ViewStateListener() {

                          @Override
                          public void setSelected(boolean showSuccess) {
                              interstitialListener.onShowResult(token,showSuccess);
                              if (isCompleterOne) showFullAd(token);
                          }

                          @Override
                          public void setEnabled(boolean isEnabled) {

                          }
                      }
                    );
                } else {
                    showNextInterstitial(token, levels, isCompleterOne);
                }
                break;
            }
            case 3:{
                showNextInterstitial(token, levels, isCompleterOne);

                break;
            }

            case 4:{
                if (quaternaryProvider.isNativeCached(item.getPlacementId())) {
                    quaternaryProvider.showNativeAd(
                      item.getPlacementId(),
                      new ViewStateListener() {
                          @Override
                          public void setSelected(boolean showSuccess) {
                              interstitialListener.onShowResult(token,showSuccess);
                              if (isCompleterOne) showFullAd(token);
                          }

                          @Override
                          public void setEnabled(boolean isEnabled) {

                          }
                      }
                    );
                } else {
                    showNextInterstitial(token, levels, isCompleterOne);
                }
            }
            break;
        }
    }

    /**
     * Relays show results from showNextInterstitial to each listener's onInterstitialResult.
     */
    public InterstitialListener interstitialListener = new InterstitialListener() {

        @Override
        public void onShowResult(String orderId,boolean success) {
            for (DownloadListener listener : listeners) {
                listener.onInterstitialResult(orderId, success);
            }
        }
    };

    /**
     * True as soon as any item with a placement ID is ready. It uses the same provider checks as
     * showNextRewardedAd (type 0 interstitial ready, 2 fullscreen ready, 1 banner cached, 4 native
     * loading). Type 3 and unknown types never count, hasReward is not read, and an unknown
     * placement gives false.
     */
    public boolean hasInterstitialAd(String token, boolean hasReward) {
        if (placementItems.containsKey(token)){
            List<AdItem> items = placementItems.get(token);
            Iterator<AdItem> iterator = items.iterator();
            while (iterator.hasNext()){
                AdItem item = iterator.next();
                if (TextUtils.isEmpty(item.getPlacementId())) {
                    continue;
                }
                int type = item.getAdType();
                switch (type){
                    case 0:{
                        if (primaryProvider.isInterstitialReady(item.getPlacementId())){
                            return true;
                        }
                        break;
                    }
                    case 2:{
                        if (tertiaryProvider.isFullscreenReady(item.getPlacementId())){
                            return true;
                        }
                        break;
                    }
                    case 1:{
                        if (secondaryProvider.isBannerCached(item.getPlacementId())){
                            return true;
                        }
                        break;
                    }

                    case 4:{
                        if (quaternaryProvider.isNativeLoading(item.getPlacementId())){
                            return true;
                        }
                    }
                    break;
                }
            }
        }
        return false;
    }


    /**
     * Starts or resumes the load waterfall for a placement. A call while the key is in
     * loadIterators retries currentRewardItem instead of advancing. callback may be null, as
     * showNextRewardedAd passes. Unknown placements return without calling it.
     */
    public void loadBannerAd(String token, AdLoadCallback callback) {
        if (!placementItems.containsKey(token)) return;
        Log.e("jsdk","====load==2=");

        List<AdItem> items = placementItems.get(token);
        if (!loadIterators.containsKey(token)) {
            Iterator<AdItem> iterator = items.iterator();
            loadIterators.put(token, iterator);
            loadNextBannerAd(token, iterator, false,callback);
        } else {
            loadNextBannerAd(token, loadIterators.get(token), true,callback);
        }
    }
     /**
      * Loads the item's ad through its provider: type 0 primary interstitial, 2 tertiary
      * fullscreen, 1 secondary banner preload, 4 quaternary native interstitial with topActivity;
      * type 3 is skipped. Each result lands in one of four handlers below. When the list runs out,
      * the key is removed and the callback, if any, gets false.
      */
     public final void loadNextBannerAd(String token, Iterator<AdItem> iterator, boolean skipIteration, AdLoadCallback callback) {
        AdItem item;

        if (!skipIteration) {
            if (!iterator.hasNext()) {
                loadIterators.remove(token);
                bannerListener.onLoadFailed(token);
                if (callback!=null){
                    callback.onResult(false);
                }
                return;
            }
            item = iterator.next();
            currentRewardItem = item;
        }
         item = currentRewardItem;
        // Empty placement IDs are skipped by advancing, even on a resumed call.
        if (TextUtils.isEmpty(item.getPlacementId())) {
            loadNextBannerAd(token, iterator, false,callback);
            return;
        }

        int type = item.getAdType();
        switch (type) {
            case 0: {
                if (skipCache){
                    loadNextBannerAd(token, iterator, false,callback);
                }else {
                    AdSdk adSdk = AdSdk.this;
                    primaryProvider.loadInterstitialAd(currentRewardItem.getPlacementId(),
                      success -> adSdk.onInterstitialLoadResult(token,iterator, callback,success));
                }
            }
            break;

            case 2: {

                AdSdk adSdk = AdSdk.this;
                tertiaryProvider.loadFullscreen(currentRewardItem.getPlacementId(),
                  success -> adSdk.onBannerLoadResult(token,iterator,callback,success));
            }
            break;

            case 1: {
                AdSdk adSdk = AdSdk.this;
                secondaryProvider.preloadBanner(currentRewardItem.getPlacementId(),
                  success -> adSdk.onRewardLoadResult(token,iterator,callback,success));
                break;
            }

            case 3: {
                loadNextBannerAd(token, iterator, false,callback);
                break;
            }

            case 4: {
                AdSdk adSdk = AdSdk.this;
                quaternaryProvider.loadNativeInterstitialAd(currentRewardItem.getPlacementId(), topActivity,
                  success -> adSdk.onOpenLoadResult(token,iterator,callback,success));
            }
            break;
        }

    }

     /**
      * Handles results for type 2 items. All four load-result handlers share one rule: failure
      * advances the same iterator to the next item, and success removes the key, notifies
      * bannerListener.onLoadSuccess and passes true to the callback if one was given.
      */
     private void onBannerLoadResult(String token, Iterator<AdItem> iterator, AdLoadCallback info,boolean success) {
        if (!success) {
            loadNextBannerAd(token, iterator, false,info);
        }else {
            loadIterators.remove(token);
            bannerListener.onLoadSuccess(token);
            if (info!=null){
                info.onResult(true);
            }
        }
    }
     /**
      * Result handler for type 0 items, with the same rule.
      */
     private void onInterstitialLoadResult(String token, Iterator<AdItem> iterator,AdLoadCallback info, boolean success) {
        if (!success) {
            loadNextBannerAd(token, iterator, false,info);
        }else {
            loadIterators.remove(token);
            bannerListener.onLoadSuccess(token);
            if (info!=null){
                info.onResult(true);
            }
        }
    }
     /**
      * Result handler for type 1 items, with the same rule.
      */
     private void onRewardLoadResult(String token, Iterator<AdItem> iterator, AdLoadCallback info, boolean success) {
        if (!success) {
            loadNextBannerAd(token, iterator, false,info);
        }else {
            loadIterators.remove(token);
            bannerListener.onLoadSuccess(token);
            if (info!=null){
                info.onResult(true);
            }
        }
    }
     /**
      * Result handler for type 4 items, with the same rule.
      */
     private void onOpenLoadResult(String token, Iterator<AdItem> iterator,AdLoadCallback info, boolean success) {
        if (!success) {
            loadNextBannerAd(token, iterator, false,info);
        } else {
            loadIterators.remove(token);
            bannerListener.onLoadSuccess(token);
            if (info != null) {
                info.onResult(true);
            }
        }
    }


    /**
     * Stores the activity and container for the whole banner flow. If no flow is running for the
     * key, a pre-scan first looks for something already available: a cached type 0 banner, a type
     * 1 banner that tryShowBanner can place, or a loaded type 4 native ad. The first hit is put in
     * the container and the method returns. Only when none is found does the load-and-show
     * waterfall start.
     */
    public void showBannerAd(Activity activity, String token,  FrameLayout adContainer) {
        if (!placementItems.containsKey(token)) return;
        this.hostActivity = activity;
        this.adContainer = adContainer;

        List<AdItem> items = placementItems.get(token);
        if (items == null) return;
        if (!bannerIterators.containsKey(token)) {
            for (AdItem item : items) {
                if (TextUtils.isEmpty(item.getPlacementId()))continue;

                int type = item.getAdType();
                switch (type) {
                    case 0: {
                        // break leaves only the switch, so the loop goes on to the next item.
                        if (skipCache)break;
                        // continue moves to the next item without starting anything for an
                        // uncached type 0 entry.
                        if (!primaryProvider.isBannerCached(item.getPlacementId())) continue;
                        primaryProvider.loadBannerAd(hostActivity, item.getPlacementId(), this.adContainer, success -> {});
                        return;
                    }
                    case 1: {

                        // The type 1 check takes the container only, not the item's placement ID.
                        if (secondaryProvider.tryShowBanner(this.adContainer)){
                            return;
                        }
                    }
                    break;

                    case 4: {

                        if (quaternaryProvider.isNativeLoaded(item.getPlacementId())) {
                            quaternaryProvider.loadNativeBannerAd(hostActivity,item.getPlacementId(),this.adContainer, success -> {});
                            return;
                        }
                    }
                    break;
                }
            }

            // Nothing was ready, so a fresh iterator starts the waterfall, which loads into the
            // container item by item.
            Iterator<AdItem> iterator = items.iterator();
            bannerIterators.put(token, iterator);
            showNextBannerAd(token, iterator, false);
        } else {
            // A flow is in progress, and it is retried at currentFullItem only if that field has
            // been set.
            if (currentFullItem != null) {
                showNextBannerAd(token, bannerIterators.get(token), true);
            }
        }
    }


    /**
     * Returns silently when the host activity is finishing or destroyed, leaving the key in
     * bannerIterators, so the next showBannerAd resumes by retrying currentFullItem. Types 0, 1
     * and 4 load a banner into the container; 2 and 3 are skipped. An exhausted list removes the
     * key without telling any listener.
     */
    public final void showNextBannerAd(String token, Iterator<AdItem> iterator, boolean skipIteration) {
        if (hostActivity.isDestroyed()||hostActivity.isFinishing()) return;
        AdItem item;

        if (!skipIteration) {
            if (!iterator.hasNext()) {
                bannerIterators.remove(token);
                return;
            }
            currentFullItem = iterator.next();
        }
         item = currentFullItem;
        if (TextUtils.isEmpty(item.getPlacementId())) {
            showNextBannerAd(token, iterator, false);
            return;
        }

        int type = item.getAdType();
        switch (type) {
            case 0: {
                if (skipCache){
                    showNextBannerAd(token, iterator, false);
                }else {
                    AdSdk adSdk = AdSdk.this;
                    primaryProvider.loadBannerAd(hostActivity, currentFullItem.getPlacementId(), adContainer,
                      success -> adSdk.onBannerShowResult(token,iterator,success));

                }
            }
            break;

            case 2: {
                showNextBannerAd(token, iterator, false);
            }
            break;

            case 3: {
                showNextBannerAd(token, iterator, false);
            }
            break;

            case 1: {

                AdSdk adSdk = AdSdk.this;
                secondaryProvider.loadBannerAd(hostActivity, currentFullItem.getPlacementId(), adContainer,
                  success -> adSdk.onOpenShowResult(token,iterator,success));

            }
            break;


            case 4: {

                AdSdk adSdk = AdSdk.this;
                quaternaryProvider.loadNativeBannerAd(hostActivity, item.getPlacementId(), adContainer,
                  success -> adSdk.onNativeBannerShowResult(token,iterator,success));
            }
            break;
        }

    }


    /**
     * Result of a type 0 banner load. Failure tries the next item and success ends the flow. None
     * of the banner show-result handlers notify listeners.
     */
    private void onBannerShowResult(String token, Iterator<AdItem> iterator, boolean success) {
        if (!success) {
            showNextBannerAd(token, iterator, false);
        } else {
            bannerIterators.remove(token);
        }
    }
    /**
     * Result of a type 0 load in loadNextFullAd. All four full-result handlers share one rule:
     * failure advances the same iterator, and success removes the key from fullIterators and calls
     * rewardListener.onLoadSuccess, which reaches each listener's onRewardLoaded.
     */
    private void onInterstitialShowResult(String token, Iterator<AdItem> iterator, boolean success) {
        if (!success) {
            loadNextFullAd(token, iterator, false);
        } else {
            fullIterators.remove(token);
            rewardListener.onLoadSuccess(token);
        }
    }

    /**
     * Result of a type 1 load in loadNextFullAd, with the same rule.
     */
    private void onFullShowResult(String token, Iterator<AdItem> iterator, boolean success) {
        if (!success) {
            loadNextFullAd(token, iterator, false);
        } else {
            fullIterators.remove(token);
            rewardListener.onLoadSuccess(token);
        }
    }


    /**
     * Result of a type 1 banner load, with the same rule as the type 0 handler.
     */
    private void onOpenShowResult(String token, Iterator<AdItem> iterator, boolean success) {
        if (!success) {
            showNextBannerAd(token, iterator, false);
        }else {
            bannerIterators.remove(token);

        }
    }
    /**
     * Result of a type 4 native banner load, with the same rule.
     */
    private void onNativeBannerShowResult(String token, Iterator<AdItem> iterator, boolean success) {
        if (!success) {
            showNextBannerAd(token, iterator, false);
        } else {
            bannerIterators.remove(token);
        }
    }
    /**
     * Result of a type 4 load in loadNextFullAd.
     */
    private void onDelayedShowResult(String token, Iterator<AdItem> iterator, boolean success) {
        if (!success) {
            loadNextFullAd(token, iterator, false);
        } else {
            fullIterators.remove(token);
            rewardListener.onLoadSuccess(token);
        }
    }


    /**
     * Result of a type 2 load in loadNextFullAd.
     */
    private void onFullscreenShowResult(String token, Iterator<AdItem> iterator, boolean success) {
        if (!success) {
            loadNextFullAd(token, iterator, false);
        } else {
            fullIterators.remove(token);
            rewardListener.onLoadSuccess(token);
        }
    }

    /**
     * onLoadFailed does nothing, so when the full waterfall runs out no listener hears of it.
     */
    public RewardListener rewardListener = new RewardListener() {
        @Override
        public void onLoadSuccess(String token) {
            for (DownloadListener listener : listeners) {
                listener.onRewardLoaded(token);
            }
        }

        @Override
        public void onLoadFailed(String token) {

        }

    };

    /**
     * Fresh iterator each call, so nothing resumes. With isReward true, loadBannerAd(token, null)
     * starts a new load after the ad closes, and also when nothing was ready to show.
     */
    public void showRewardedAd(String token, boolean isReward) {
        if (!placementItems.containsKey(token)) return;

        List<AdItem> items = placementItems.get(token);
        Iterator<AdItem> iterator = items.iterator();
        showNextRewardedAd(token, iterator, isReward);
    }

    /**
     * Shows the first ready item, using the same checks as hasInterstitialAd: type 0 interstitial
     * ready, 2 fullscreen ready, 1 banner cached, 4 native loading; type 3 is skipped. setSelected
     * sends onAdClosed and, with isReward, reloads. setEnabled forwards the show outcome through
     * bannerListener.onShowResult.
     */
    public final void showNextRewardedAd(String token, Iterator<AdItem> iterator, boolean isReward) {
        AdItem item;

        if (iterator.hasNext()) {
            item = iterator.next();
        } else {
            if (isReward) loadBannerAd(token, null);
            return;
        }

        if (TextUtils.isEmpty(item.getPlacementId())) {
            showNextRewardedAd(token, iterator, isReward);
            return;
        }

        int type = item.getAdType();
        switch (type){
            case 0:{
                if (skipCache){
                    showNextRewardedAd(token, iterator, isReward);
                }else {
                    if (primaryProvider.isInterstitialReady(item.getPlacementId())) {

                        primaryProvider.showInterstitialAd(item.getPlacementId(), topActivity, new ViewStateListener() {
                            @Override
                            public void setSelected(boolean success) {
                                bannerListener.onAdClosed(token);
                                if (isReward) {
                                    loadBannerAd(token, null);
                                }
                            }
                            @Override
                            public void setEnabled(boolean isLaunchedForResult) {

                                // Type 0 forwards both true and false, while the other types
                                // forward only true, so a failed show of a type 0 ad is the only
                                // failure listeners hear about.
                                bannerListener.onShowResult(token, isLaunchedForResult);
                            }
                        });
                    } else {
                        showNextRewardedAd(token, iterator, isReward);
                    }
                }
                break;
            }
            case 2:{

                if (tertiaryProvider.isFullscreenReady(item.getPlacementId())) {
                    tertiaryProvider.showFullscreen(item.getPlacementId(), topActivity, new ViewStateListener() {
                        @Override
                        public void setSelected(boolean success) {
                            bannerListener.onAdClosed(token);
                            if (isReward) loadBannerAd(token, null);
                        }

                        @Override
                        public void setEnabled(boolean isLaunchedForResult) {
                            if (isLaunchedForResult){
                                bannerListener.onShowResult(token, isLaunchedForResult);
                            }
                        }
                    });
                } else {
                    showNextRewardedAd(token, iterator, isReward);
                }
                break;
            }
            case 1:{

                if (secondaryProvider.isBannerCached(item.getPlacementId())) {
                    secondaryProvider.presentBanner(item.getPlacementId(), new ViewStateListener() {

                        @Override
                        public void setSelected(boolean success) {
                            bannerListener.onAdClosed(token);
                            if (isReward) loadBannerAd(token, null);
                        }
                        @Override
                        public void setEnabled(boolean isLaunchedForResult) {
                            if (isLaunchedForResult) {
                                bannerListener.onShowResult(token, isLaunchedForResult);
                            }
                        }
                    });
                } else {
                    showNextRewardedAd(token, iterator, isReward);
                }
                break;
            }
            case 3:{
                showNextRewardedAd(token, iterator, isReward);
                break;
            }

            case 4:{
                if (quaternaryProvider.isNativeLoading(item.getPlacementId())) {
                    quaternaryProvider.showNativeBanner(item.getPlacementId(), new ViewStateListener() {
                        @Override
                        public void setSelected(boolean success) {
                            bannerListener.onAdClosed(token);
                            if (isReward) loadBannerAd(token, null);
                        }
                        @Override
                        public void setEnabled(boolean isLaunchedForResult) {
                            if (isLaunchedForResult) {
                                bannerListener.onShowResult(token, isLaunchedForResult);
                            }
                        }
                    });
                } else {
                    showNextRewardedAd(token, iterator, isReward);
                }
            }
            break;
        }
    }



    /**
     * True for the first item whose provider reports it ready. It uses the same checks as
     * showNextInterstitial: type 0 rewarded ready, 1 banner ready, 4 native cached, 2 fullscreen
     * ready. skipCache is ignored, showErrorMsg is not read, and type 3 and unknown types never
     * count.
     */
    public boolean isRewardedAdReady(String token,boolean showErrorMsg) {
        if (!placementItems.containsKey(token)) return false;


        List<AdItem> items = placementItems.get(token);
        Iterator<AdItem> iterator = items.iterator();
        while (iterator.hasNext()){
            AdItem item = iterator.next();

            if (TextUtils.isEmpty(item.getPlacementId())) {
                continue;
            }
            int type = item.getAdType();
            switch (type){
                case 0:{
                    if (primaryProvider.isRewardedReady(item.getPlacementId()))return true;
                    break;
                }

                case 1:{
                    if (secondaryProvider.isBannerReady(item.getPlacementId())){
                    return true;
                    }
                    break;
                }

                case 4:{
                    if (quaternaryProvider.isNativeCached(item.getPlacementId())){
                        return true;
                    }
                }break;
                case 2:{
                    if (tertiaryProvider.isFullscreenReady(item.getPlacementId())) {
                        return true;
                    }
                }
                break;
            }
        }
        return  false;
    }


    /**
     * Starts or resumes the native load waterfall. A call while the key is in nativeIterators
     * retries currentBannerItem instead of advancing.
     */
    public void loadNativeAd(String token) {
        if (!placementItems.containsKey(token)) return;
        List<AdItem> items = placementItems.get(token);
        if (!nativeIterators.containsKey(token)) {
            Iterator<AdItem> iterator = items.iterator();
            nativeIterators.put(token, iterator);
            loadNextNativeAd(token, iterator, false);
        } else {
            loadNextNativeAd(token, nativeIterators.get(token), true);
        }
    }

    /**
     * Type 0 loads an app-open ad from the primary provider, type 4 loads a native ad from the
     * quaternary one, and types 1 and 2 are skipped. Type 3 has no branch, so the method ends with
     * no request and the key stays stored. Running out of items removes the key and sends
     * onAdShowComplete(token, false) to every listener.
     */
    public final void loadNextNativeAd(String token, Iterator<AdItem> iterator, boolean skipIteration) {
        AdItem item;

        if (!skipIteration) {
            if (!iterator.hasNext()) {
                nativeIterators.remove(token);
                for (DownloadListener listener : listeners) {
                    listener.onAdShowComplete(token, false);
                }
                return;
            }
            item = iterator.next();
            currentBannerItem = item;
        }
         item = currentBannerItem;
        if (TextUtils.isEmpty(item.getPlacementId())) {
            loadNextNativeAd(token, iterator, false);
            return;
        }

        int type = item.getAdType();
        switch (type) {
            case 0: {
                if (skipCache){
                    loadNextNativeAd(token, iterator, false);
                    return;
                }
                AdSdk adSdk = AdSdk.this;
                primaryProvider.loadAppOpenAd(currentBannerItem.getPlacementId(),
                  success -> adSdk.onNativeShowResult(token,iterator,success));
            }
            return;

            case 2: {
                loadNextNativeAd(token, iterator, false);
            }
            return;

            case 1: {
                loadNextNativeAd(token, iterator, false);
            }
            return;


            case 4: {
                AdSdk adSdk = AdSdk.this;
                quaternaryProvider.loadNativeAdWithCallback(currentBannerItem.getPlacementId(),
                  success -> adSdk.onVideoShowResult(token, iterator, success));
                return;
            }
        }
    }
    /**
     * Result of a type 4 load. Success ends the flow and sends onAdShowComplete(true); failure
     * tries the next item.
     */
    private void onVideoShowResult(String adLevel, Iterator<AdItem> iterator, boolean isShow) {
        if (isShow) {
            nativeIterators.remove(adLevel);
            for (DownloadListener listener : listeners) {
                listener.onAdShowComplete(adLevel, isShow);
            }
        } else {
            loadNextNativeAd(adLevel, iterator, false);
        }
    }




    /**
     * Result of a type 0 app-open load, with the same rule as the type 4 handler.
     */
    private void onNativeShowResult(String adLevel, Iterator<AdItem> iterator, boolean isShow) {
        if (!isShow) {
            loadNextNativeAd(adLevel, iterator, false);
        } else {
            nativeIterators.remove(adLevel);
            for (DownloadListener listener : listeners) {
                listener.onAdShowComplete(adLevel, isShow);
            }
        }
    }

    /**
     * Loads only when nothing is showable: if isRewardedAdReady finds any ready item, it returns
     * without loading. Otherwise it starts the full waterfall, or resumes it by retrying
     * currentInterstitialItem when the key is already in fullIterators.
     */
    public void showFullAd(String token) {
        if (!placementItems.containsKey(token)) return;
        if (isRewardedAdReady(token,true))return;

        List<AdItem> items = placementItems.get(token);
        if (!fullIterators.containsKey(token)) {
            Iterator<AdItem> iterator = items.iterator();
            fullIterators.put(token, iterator);
            loadNextFullAd(token, iterator, false);
        } else {
            loadNextFullAd(token, fullIterators.get(token), true);
        }
    }

    /**
     * Type 0 primary rewarded load, 1 secondary rewarded load, 2 tertiary fullscreen load, 4
     * quaternary native rewarded load with topActivity; type 3 is skipped. Running out of items
     * removes the key and calls rewardListener.onLoadFailed, which does nothing.
     */
    public final void loadNextFullAd(String token, Iterator<AdItem> iterator, boolean skipIteration) {
        AdItem item;

        if (!skipIteration) {
            if (!iterator.hasNext()) {
                fullIterators.remove(token);
                rewardListener.onLoadFailed(token);
                return;
            }
            currentInterstitialItem = iterator.next();
        }
        item = currentInterstitialItem;
        if (TextUtils.isEmpty(item.getPlacementId())) {
            loadNextFullAd(token, iterator, false);
            return;
        }

        int type = item.getAdType();
        switch (type) {
            case 0: {
                if (skipCache) {
                    loadNextFullAd(token, iterator, false);
                } else {
                    AdSdk adSdk = AdSdk.this;
                    primaryProvider.loadRewardedAd(currentInterstitialItem.getPlacementId(),
                      success -> adSdk.onInterstitialShowResult(token, iterator, success));
                }
            }
            break;

            case 1: {
                AdSdk adSdk = AdSdk.this;
                secondaryProvider.loadRewardedAd(currentInterstitialItem.getPlacementId(),
                  success -> adSdk.onFullShowResult(token, iterator, success));
            }
            break;

            case 2: {
                AdSdk adSdk = AdSdk.this;
                tertiaryProvider.loadFullscreen(currentInterstitialItem.getPlacementId(),
                  success -> adSdk.onFullscreenShowResult(token, iterator, success));
            }
            break;

            case 3: {
                loadNextFullAd(token, iterator, false);
            }
            break;

            case 4: {
                AdSdk adSdk = AdSdk.this;
                quaternaryProvider.loadNativeRewardedAd(currentInterstitialItem.getPlacementId(), topActivity,
                  success -> adSdk.onDelayedShowResult(token, iterator, success));
            }
            break;
        }
    }


    /**
     * Fans a reward count out to every listener. The AdActivity destroy callback calls it with
     * "full" and the number of restarts.
     */
    public void notifyAdReward(String token, int reward) {
        for (DownloadListener listener : listeners) {
            listener.onAdReward(token, reward);
        }
    }

    /**
     * Only types 0 and 4 are checked, with the same readiness calls that showNextNativeAd uses to
     * decide whether to show. skipCache is ignored.
     */
    public boolean hasOpenAd(String token) {
        if (!placementItems.containsKey(token)) return false;

        List<AdItem> items = placementItems.get(token);
        Iterator<AdItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            AdItem item = iterator.next();
            if (TextUtils.isEmpty(item.getPlacementId())) {
                continue;
            }
            int type = item.getAdType();
            switch (type) {
                case 0: {
                    if (primaryProvider.isAppOpenReady(item.getPlacementId())) {
                        return true;
                    }
                }
                break;

                case 4: {
                    if (quaternaryProvider.isNativeReady(item.getPlacementId())) {
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }

    /**
     * Asks for a consent status update with the under-age tag set to false. The form is loaded
     * only when the update succeeds and a form is available; an update failure is ignored.
     */
    public void requestConsent(Activity activity) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
          .setTagForUnderAgeOfConsent(false)
          .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(
          activity,
          params,
          new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
              @Override
              public void onConsentInfoUpdateSuccess() {
                  if (consentInformation.isConsentFormAvailable()) {
                      loadConsentForm(activity);
                  }
              }
          },
          new ConsentInformation.OnConsentInfoUpdateFailureListener() {
              @Override
              public void onConsentInfoUpdateFailure(FormError formError) {
              }
          }
        );
    }


    /**
     * Returns when the activity is already destroyed, since the update callback can arrive after
     * it has gone. The form is shown only while the consent status is REQUIRED. A load failure is
     * ignored.
     */
    public final void loadConsentForm(Activity activity) {
        if (activity.isDestroyed()) {
            return;
        }
        UserMessagingPlatform.loadConsentForm(
          activity,
          new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
              @Override
              public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                  if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                      consentForm.show(
                        activity,
                        new ConsentForm.OnConsentFormDismissedListener() {
                            @Override
                            public void onConsentFormDismissed(@Nullable FormError formError) {
                                consentInformation.getConsentStatus();
                            }
                        }
                      );
                  }
              }
          },
          new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
              @Override
              public void onConsentFormLoadFailure(FormError formError) {
              }
          }
        );
    }

    /**
     * Null and duplicate listeners are ignored, so each listener is notified at most once per
     * event.
     */
    public void addListener(DownloadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * The map is cleared before the null or empty check, so with no configs every placement
     * becomes unknown and the public methods return early. The iterator maps are not cleared, so a
     * placement with a flow in progress keeps resuming its existing iterator.
     */
    public void reloadConfigs() {
        placementItems.clear();
        List<AdConfig> configs = Analytics.getInstance().getConfigs();
        if (configs == null || configs.size() == 0) return;
        for (AdConfig ad : configs) {
            placementItems.put(ad.getPlacement(), ad.getAdItems());
        }
    }

    /**
     * Only the first item taken sees the caller's isShow, because every recursive step passes
     * false. When the list runs out, every listener gets onNativeAdShown as if the show ended.
     */
    public void showNativeAd(String token, View adContainer, boolean isShow) {
        if (!placementItems.containsKey(token)) return;
        List<AdItem> items = placementItems.get(token);
        showNextNativeAd(token, adContainer, items.iterator(), isShow);
    }

    /**
     * Checks the same cache calls (type 0 hasNativeAd, type 4 hasNativeCache) that findNextAdInfo
     * uses before polling, so true here means getNextAdInfo will find an item unless a type 3 item
     * comes earlier in the list.
     */
    public boolean hasLoadedAd(String adLevel) {
        if (!placementItems.containsKey(adLevel)) return false;

        List<AdItem> items = placementItems.get(adLevel);
        Iterator<AdItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            AdItem item = iterator.next();

            if (TextUtils.isEmpty(item.getPlacementId())) {
                continue;
            }
            int type = item.getAdType();
            switch (type) {
                case 0: {
                    if (primaryProvider.hasNativeAd(item.getPlacementId())) return true;
                }
                break;

                case 4: {
                    if (quaternaryProvider.hasNativeCache(item.getPlacementId())) {
                        return true;

                    }
                }
                break;
            }
        }
        return false;
    }

    /**
     * Read at each waterfall step, so flows already running see the new value at their next step.
     */
    public void setSkipCache(boolean skipCache) {
        this.skipCache = skipCache;
    }

    /**
     * Types 1 and 2 are passed over. Type 3 and unknown types have no branch, so the walk stops
     * and no listener hears of it. Type 4 is shown only when the quaternary provider reports it
     * ready, and its setEnabled callback is ignored.
     */
    public final void showNextNativeAd(String token, View adContainer, Iterator<AdItem> iterator, boolean isShow) {
        AdItem item;

        if (iterator.hasNext()) {
            item = iterator.next();
        } else {
            for (DownloadListener listener : listeners) {
                listener.onNativeAdShown(token);
            }
            return;
        }

        if (TextUtils.isEmpty(item.getPlacementId())) {
            showNextNativeAd(token, adContainer, iterator, false);
            return;
        }

        int type = item.getAdType();
        switch (type) {
            case 0: {
                if (skipCache){
                    showNextNativeAd(token, adContainer, iterator, false);
                    break;
                }
                // For type 0, isShow true shows even without a ready app-open ad and is passed on
                // to the provider; type 4 ignores it.
                if (primaryProvider.isAppOpenReady(item.getPlacementId()) || isShow) {
                    primaryProvider.showAppOpenAd(
                      item.getPlacementId(),
                      adContainer, topActivity, new ViewStateListener() {

                          @Override
                          public void setSelected(boolean showSuccess) {
                              for (DownloadListener listener : listeners) {
                                  listener.onNativeAdShown(token);
                              }
                          }

                          @Override
                          public void setEnabled(boolean isEnabled) {
                              // false: nothing was shown, so the show is over as well.
                              if (!isEnabled) {
                                  setSelected(false);
                              }
                          }
                      },
                      isShow
                    );
                } else {
                    showNextNativeAd(token, adContainer, iterator, false);
                }
            }
            break;

            case 2: {
                showNextNativeAd(token, adContainer, iterator, false);
            }
            break;

            case 1: {
                showNextNativeAd(token, adContainer, iterator, false);
            }
            break;

            case 4: {
                if (quaternaryProvider.isNativeReady(item.getPlacementId())) {
                    quaternaryProvider.renderNativeAd(
                      item.getPlacementId(),
                      new ViewStateListener() {
                          @Override
                          public void setSelected(boolean showSuccess) {
                              for (DownloadListener listener : listeners) {
                                  listener.onNativeAdShown(token);
                              }
                          }

                          @Override
                          public void setEnabled(boolean isEnabled) {

                          }

                      }
                    );
                } else {
                    showNextNativeAd(token, adContainer, iterator, false);
                }
            }
            break;
        }
    }

    /**
     * Returns the first cached native ad from the placement's items, or null for an unknown
     * placement or when nothing is cached. Each call walks from the start of the list.
     */
    public CachedNativeAd getNextAdInfo(String token){
        if (!placementItems.containsKey(token)) return null;
        List<AdItem> items = placementItems.get(token);
        return findNextAdInfo(token, items.iterator());
    }
    /**
     * Types 0 and 4 return whatever their provider's poll method gives once the cache check
     * passes. Types 1 and 2 are skipped. A type 3 item ends the search with null even if later
     * items have cached ads, and unknown types also return null.
     */
    public final CachedNativeAd findNextAdInfo(String token, Iterator<AdItem> iterator){
        AdItem item;

        if (iterator.hasNext()) {
            item = iterator.next();
        } else {
            return null;
        }

        if (TextUtils.isEmpty(item.getPlacementId())) {
            return findNextAdInfo(token, iterator);
        }

        int type = item.getAdType();
        switch (type) {
            case 0: {
                if (primaryProvider.hasNativeAd(item.getPlacementId())) {
                    return primaryProvider.pollNativeAd(item.getPlacementId());
                } else {
                    return findNextAdInfo(token, iterator);
                }
            }

            case 2: {
                return findNextAdInfo(token, iterator);
            }

            case 1: {
                return findNextAdInfo(token, iterator);
            }

            case 3: {
                return  null;
            }

            case 4: {
                if (quaternaryProvider.hasNativeCache(item.getPlacementId())) {
                    return quaternaryProvider.pollCachedNative(item.getPlacementId());
                } else {
                    return findNextAdInfo(token, iterator);
                }
            }
        }
        return null;
    }


    /**
     * Hands a native ad back to the provider of the first item whose placement ID matches the
     * ad's: primary recycleNativeAd for type 0, quaternary cacheNative for type 4, both with the
     * given delay. A match of another type does not stop the loop. The token must be a configured
     * placement; otherwise items is null and the for-each throws NullPointerException.
     */
    public void reportAdError(String token,CachedNativeAd cachedNativeAd, int delay){
        List<AdItem> items = placementItems.get(token);
        for (AdItem item : items) {

            if (TextUtils.isEmpty(item.getPlacementId()))continue;
                if (TextUtils.equals(item.getPlacementId(), cachedNativeAd.getPlacementId())) {

                int type = item.getAdType();
                switch (type) {
                    case 0: {
                        primaryProvider.recycleNativeAd(item.getPlacementId(), cachedNativeAd, delay);
                        return;
                    }

                    case 4: {
                        quaternaryProvider.cacheNative(item.getPlacementId(),cachedNativeAd, delay);
                        return;
                    }
                }
            }
        }
    }
}
