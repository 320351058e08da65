/*
 * Sets up an application-level class: a static initializer installs pull-to-refresh header and
 * footer factories, initPresenter builds the Dagger component, and initViews registers a lifecycle
 * listener, starts a service and replaces a host once. Ad work goes through AdCallbacks:
 * setAdConfig loads ads when openAdTime is 1, and scheduleRefresh posts refreshAd on mainHandler.
 * The lifecycle listener shares startTime between onStop and onResume, so it can show an open ad
 * when the app comes back after a long enough absence.
 */
package com.app.styleable;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.popup.LaunchService;
import com.fn.nnn.iu.LoadingActivity;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.MyLifecycleObserver;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MainActivity2 extends MusicApplication<SongEventListener, PlayerFragment> {

	/**
	 * Both header colors are the same main_2 color, and the wave effect is turned off.
	 */
	public static RefreshHeader createHeader(Context context, RefreshLayout layout) {
		RefreshHeaderView header = new RefreshHeaderView(context);
		header.setColors(ColorUtils.getColor(context, R.color.main_2), ColorUtils.getColor(context, R.color.main_2));
		header.setWaveEnabled(false);
		return header;
	}

	static {
		// The static block runs once when the class loads, so these creators become the defaults
		// for SmartRefreshLayout instances made after that.
		SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> createHeader(context, layout));
		SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> createFooter(context, layout));
	}

	public static RefreshFooter createFooter(Context context, RefreshLayout layout) {
		return new RefreshFooterView(context);
	}

	public AppComponent appComponent;
	@Override
	public void initPresenter() {
		// LOG_DEBUG is stored as false before the component is built and injected.
		PrefsUtil.put(this, "LOG_DEBUG", false);
		appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
		appComponent.inject(this);
	}

	@Override
	public void loadAd(String tag, int code, int extra) {
	}

	@Override
	public void setAdConfig(AppConfig adConfig, int openAdTime) {
		super.setAdConfig(adConfig, openAdTime);
		// Ads are loaded and prepared only when openAdTime equals 1; any other value just stores
		// the config in the superclass.
		if (openAdTime == 1) {
			AdCallbacks.loadAds();
			AdCallbacks.prepare(getInstance());
		}
	}

	/**
	 * The runnable is kept in one field so that removeCallbacks in scheduleRefresh can cancel the
	 * same pending post.
	 */
	public Runnable refreshRunnable = () -> refreshAd();

	// Reschedules the ad refresh one second after the configured interval (45 s by default).
	public void scheduleRefresh() {

		int adInterTime = MusicApplication.getInstance().getAdConfig().getAdInterTime();
		int delay = 45000;
		// For example, adInterTime 30 gives 30000 + 1000 = 31000 ms, while 0 or a negative value
		// gives 45000 + 1000 = 46000 ms.
		if (adInterTime > 0) {
			delay = 1000 * adInterTime;
		}
		int delayMillis = delay + 1000;

		// Removing first leaves at most one pending refresh, so repeated calls restart the timer
		// instead of stacking refreshes.
		mainHandler.removeCallbacks(refreshRunnable);
		mainHandler.postDelayed(refreshRunnable, (long) delayMillis);
	}

	private void refreshAd() {
		// A refresh is skipped while startedCount is zero or below.
		if (startedCount > 0) {
			AdCallbacks.refresh();
		}
	}

	@Override
	public void updateAdState() {
	}

	@Override
	public boolean isMumaMode() {
		return true;
	}

	public MyLifecycleObserver.AppStateListener lifecycleObserver = new MyLifecycleObserver.AppStateListener() {
		@Override
		public void onStop() {
			LifecycleTracker.onStop(this);
			// Records when the app went to the background; onResume measures the absence from this
			// time.
			startTime = System.currentTimeMillis();
			AdCallbacks.loadAds();
		}

		@Override
		public void onPause() {
			LifecycleTracker.onPause(this);
		}

		// Shows the open ad when the app returns after staying in the background longer than the configured time.
		@Override
		public void onResume() {
			LifecycleTracker.onResume(this);
			// Clearing startTime here means a later resume will not count this background period
			// again.
			if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed() || (currentActivity instanceof LoadingActivity)) {
				startTime = 0;
				return;
			}
			// Zero means no onStop has been recorded since the last handled resume, so there is
			// nothing to measure.
			if (startTime == 0) {
				return;
			}

			// For example, getAdOpenTime of 20 gives 20000 ms; 0 falls back to 15000 ms.
			long adOpenTime = getAdConfig().getAdOpenTime() * 1000L;
			if (adOpenTime == 0) {
				adOpenTime = 15000;
			}
			// The ad root view is inflated once and reused across resumes.
			if (rootView == null) {
				rootView = (ViewGroup) LayoutInflater.from(MainActivity2.this)
						.inflate(R.layout.a7, null);
			}
			if ((System.currentTimeMillis() - startTime) > (adOpenTime)) {
				// Removing it from its old parent first matters because an Android view can have
				// only one parent at a time; the cast expects that parent to be a FrameLayout.
				FrameLayout parent = (FrameLayout) rootView.getParent();

				if (parent != null) {
					parent.removeView(rootView);
				}

				// showAd gets false when AdCallbacks.isShowing() is true and true otherwise.
				if (AdCallbacks.isShowing()) {

					AdCallbacks.showAd(rootView, false);
				} else {

					AdCallbacks.showAd(rootView, true);
				}
			}
			// Reset on every path that reaches here, so a resume without a new onStop shows
			// nothing.
			startTime = 0;

		}

		@Override
		public void onStart() {
			LifecycleTracker.onStart(this);
		}

		@Override
		public void onDestroy() {
			LifecycleTracker.onDestroy(this);
		}
	};

	@Override
	public void initViews() {
		MyLifecycleObserver.getInstance().addListener(lifecycleObserver);
		AdCallbacks.init(this);
		// On API 26 and above the service starts through startForegroundService, and any exception
		// it throws is ignored; older versions use startService.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			try {

				startForegroundService(new Intent(this, LaunchService.class));
			} catch (Exception e) {

			}
		} else {
			startService(new Intent(this, LaunchService.class));
		}

		// The REFRESH_HOST flag stored in prefs makes the host replacement run only while the flag
		// is still false.
		boolean refreshHost = PrefsUtil.getBoolean(this, "REFRESH_HOST", false);
		if (!refreshHost) {
			HostUtils.replaceHost("api.primary.example", "api.backup.example");
			PrefsUtil.put(this, "REFRESH_HOST", true);
		}
	}


	public AppComponent getAppComponent() {
		return appComponent;
	}


}
