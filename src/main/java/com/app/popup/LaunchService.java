/*
 * Playback service that routes the app's launcher entry to LoadingActivity: showContent opens that
 * screen at once, and prepareService builds the reusable contentIntent for it. onInitialize
 * injects the service's dependencies from the application's app component, and clearing the
 * playlist closes MainActivity. Activity starts go through a helper that logs the call and reports
 * the intent to BrandSafetyUtils first.
 */
package com.app.popup;

import android.app.Service;
import android.content.Intent;

import com.app.styleable.ActivityManager2;
import com.app.styleable.MainActivity2;
import com.app.styleable.MusicPlaybackService;
import com.app.styleable.ServiceInjector;
import com.app.styleable.SongEventListener;
import com.fn.nnn.iu.LoadingActivity;
import com.fn.nnn.iu.MainActivity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public class LaunchService extends MusicPlaybackService<SongEventListener> {

  @Override public void showContent() {
    Intent i = new Intent(this, LoadingActivity.class);
    i.addCategory(Intent.CATEGORY_LAUNCHER);
    i.setAction(Intent.ACTION_MAIN);
    // NEW_TASK is required because a Service has no task of its own to start an activity in.
    // SINGLE_TOP reuses the screen if it is already on top.
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    safedk_Service_startActivity_691ead2202af0c751835e3293627eb0a(this, i);
  }

  @Override public void prepareService() {
    // Built only once; later calls keep the existing intent.
    if (contentIntent == null) {
      contentIntent = new Intent(this, LoadingActivity.class);
      contentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
      contentIntent.setAction(Intent.ACTION_MAIN);
      contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
  }

  @Override public void onPlaylistCleared() {
    ActivityManager2.getInstance().finishActivity(MainActivity.class);
  }

  @Override public void onScreenOff() {

  }

  @Override
  public void onInitialize() {
      ServiceInjector.builder().appComponent(((MainActivity2) getApplication()).getAppComponent())
        .build().inject(this);
  }

  public static void safedk_Service_startActivity_691ead2202af0c751835e3293627eb0a(Service service, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Service;->startActivity(Landroid/content/Intent;)V");
    // A null intent is skipped and nothing is started.
    if (intent != null) {
      BrandSafetyUtils.detectAdClick(intent, "butterknife");
      service.startActivity(intent);
    }
  }
}
