/*
 * Checks the ad flow under Robolectric. Each test resets the AdSdk and AdManager singletons,
 * initialises AdCallbacks with the test Application and registers a recording listener with
 * Analytics, so every callback lands as a string in heard. A test seeds AdManager's maps
 * (appOpenAds, rewardedAds, nativeAdCache) with stub ads, or leaves them empty, and then starts a
 * load or a show. It drains the main looper so the posted load steps and timeouts run, and then
 * checks the recorded strings and the AdSdk iterator maps.
 */
package com.app.styleable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.core.gamecore.AdSdk;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdCallbacksTest {
    /**
     * Keys that seed AdManager's maps; an ad stored under them is what the open and rewarded paths
     * find as loaded.
     */
    static final String OPEN_UNIT = "ca-app-pub-3940256099942544/9257395921";
    static final String REWARD_UNIT = "ca-app-pub-3940256099942544/5224354917";

    /**
     * Callbacks in arrival order; tests compare whole lists, so a duplicate or extra callback
     * fails them.
     */
    List<String> heard = new ArrayList<>();
    /**
     * The labels follow what each callback reports in these tests, not the method names:
     * onStringResult carries the native slot's load result, onAdShowComplete the open ad's load
     * result, onNativeAdShown the end of an open show, and onInterstitialResult whether a reward
     * was granted.
     */
    DownloadListener recorder = new DownloadListener() {
        @Override
        public void onStringResult(String token, boolean loaded) {
            heard.add("native loaded " + token + " " + loaded);
        }

        @Override
        public void onAdShowComplete(String token, boolean loaded) {
            heard.add("open loaded " + token + " " + loaded);
        }

        @Override
        public void onNativeAdShown(String token) {
            heard.add("open over " + token);
        }

        @Override
        public void onInterstitialResult(String token, boolean rewarded) {
            heard.add("rewarded " + token + " " + rewarded);
        }
    };

    @Before
    public void setUp() {
        // The tests use both singletons right after setUp, so init must rebuild them; nulling them
        // first keeps one test's state out of the next.
        AdSdk.instance = null;
        AdManager.instance = null;
        AdCallbacks.init(RuntimeEnvironment.getApplication());
        Analytics.register(recorder);
    }

    @Test
    public void splashLoadTriesEveryItemThenReportsNoFill() {
        AdCallbacks.loadAds();
        // Runs the posted load steps; without it the chain would not advance and heard would still
        // be empty.
        shadowOf(getMainLooper()).idle();

        assertEquals(List.of("open loaded open false"), heard);
        // With no fill on any item, the chain stops on the second open placement, and the finished
        // iterator for the open slot is removed.
        assertEquals("open-2", AdSdk.instance.currentBannerItem.getPlacementId());
        assertFalse(AdSdk.instance.nativeIterators.containsKey("open"));
    }

    @Test
    public void splashLoadEndsOnSuccessAndPassesOverTheDisabledPrimaryNetwork() {
        // An empty AppOpenAd under the first unit is enough to count as loaded, so the chain ends
        // with one true result.
        AdManager.instance.appOpenAds.put(OPEN_UNIT, new AppOpenAd() {
        });
        AdCallbacks.loadAds();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("open loaded open true"), heard);
        assertFalse(AdSdk.instance.nativeIterators.containsKey("open"));

        heard.clear();
        // Once disabled, the load passes over the network of the seeded ad and reports no fill,
        // although the ad is still in the map.
        AdCallbacks.setEnabled(false);
        AdCallbacks.loadAds();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("open loaded open false"), heard);
    }

    @Test
    public void rewardedAdThatFailsToShowOrIsStillLoadingGrantsNoReward() {
        Robolectric.buildActivity(Activity.class).setup();
        AdManager.instance.rewardedAds.put(REWARD_UNIT, new RewardedAd() {
            FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
                // A failure at show time, reported through the callback the code registered, must
                // still end the reward flow with false.
                callback.onAdFailedToShowFullScreenContent(null);
            }
        });
        // The result is expected at once, before any looper idle.
        RewardAdManager.showRewardAd();
        assertEquals(List.of("rewarded reward false"), heard);

        // a load still running for the first unit: the load chain goes on to the next item
        shadowOf(getMainLooper()).idle();
        heard.clear();
        AdManager.instance.rewardedAds.put(REWARD_UNIT, null);
        RewardAdManager.showRewardAd();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("rewarded reward false"), heard);
        // After idling, the load chain has run to its end and the rewarded iterator is gone.
        assertFalse(AdSdk.instance.fullIterators.containsKey("reward"));
    }

    @Test
    public void rewardedAdWithNothingLoadedGrantsNoReward() {
        RewardAdManager.showRewardAd();
        shadowOf(getMainLooper()).idle();

        assertEquals(List.of("rewarded reward false"), heard);
        // the load started for next time went through both items to no fill
        assertTrue(AdManager.instance.rewardedAds.isEmpty());
        assertFalse(AdSdk.instance.fullIterators.containsKey("reward"));
    }

    @Test
    public void showWithNothingLoadedRemovesTheCoverAndEndsTheShow() {
        Robolectric.buildActivity(Activity.class).setup();
        View cover = new View(RuntimeEnvironment.getApplication());

        // The cover is attached at once and taken off only when the show ends; three seconds of
        // looper time is enough for that.
        AdCallbacks.showAd(cover, true);
        assertNotNull(cover.getParent());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertNull(cover.getParent());
        assertTrue(heard.contains("open over open"));
    }

    @Test
    public void splashShowWithNothingReadyEndsTheShow() {
        // With a null cover and nothing ready, the end of the show is reported at once, with no
        // idle.
        AdCallbacks.showAd(null, false);

        assertEquals(List.of("open over open"), heard);
    }

    @Test
    public void readyAppOpenAdIsShownAtOnceAndACachedNativeDoesNotCount() {
        Robolectric.buildActivity(Activity.class).setup();
        List<CachedNativeAd> natives = new ArrayList<>();
        // A cached native ad under the open unit must not make isShowing true; only the app-open
        // entry added below does.
        natives.add(new CachedNativeAd(System.currentTimeMillis(), OPEN_UNIT, null));
        AdManager.instance.nativeAdCache.put(OPEN_UNIT, natives);
        assertFalse(AdCallbacks.isShowing());

        // A one-element array lets the anonymous class set a flag that the test reads afterwards.
        boolean[] shown = new boolean[1];
        AdManager.instance.appOpenAds.put(OPEN_UNIT, new AppOpenAd() {
            @Override
            public void show(Activity activity) {
                shown[0] = true;
            }
        });
        assertTrue(AdCallbacks.isShowing());
        AdCallbacks.showAd(null, false);

        assertTrue(shown[0]);
    }

    @Test
    public void listenerMayUnregisterWhileItIsCalled() {
        DownloadListener leaving = new DownloadListener() {
            @Override
            public void onAdShowComplete(String token, boolean loaded) {
                // Unregistering from inside the callback must not disturb delivery to recorder,
                // which still gets exactly one result.
                Analytics.unregister(this);
            }
        };
        Analytics.register(leaving);

        AdCallbacks.loadAds();
        shadowOf(getMainLooper()).idle();

        assertEquals(List.of("open loaded open false"), heard);
        assertFalse(AdSdk.instance.listeners.contains(leaving));
    }

    @Test
    public void nativeSlotStaysHiddenWhenNoNetworkFills() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseNativeAdView slot = new BaseNativeAdView(activity, null);
        activity.setContentView(slot);

        slot.loadAd();
        shadowOf(getMainLooper()).idle();

        assertEquals(List.of("native loaded native false"), heard);
        // With no fill, the slot hides itself and adds no child views.
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals(0, slot.getChildCount());
    }
}
