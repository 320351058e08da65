/*
 * Base application that, in the main process only, wires up a presenter and views, tracks the
 * activity lifecycle, fetches on/off switches for each ad type, and creates default song lists on
 * first launch. onCreate sets the static instance and builds and attaches the presenter. initApp
 * then builds the views, registers lifecycle callbacks, requests ad states and starts the
 * presenter. The three ad flags are shared state: loadAd clears them from server replies, and
 * setAdConfig and getAdConfig apply them to each AppConfig. Locale, country, screen size and ad
 * config are read lazily from system services or preferences and cached in fields.
 */
package com.app.styleable;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Insets;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.google.firebase.messaging.FirebaseMessaging;
import com.library.musicplay.greendao.DaoSession;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.library.musicplay.greendao.SongListEntityDao;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public abstract class MusicApplication<V extends MvpView, F extends FloatPlayer> extends ApplicationBase implements ConfigListener {
    /**
     * Number of activities between started and stopped; raised in onActivityStarted and lowered in
     * onActivityStopped.
     */
    public int startedCount = 0;
    /**
     * Number of activities created but not yet destroyed; when it reaches zero,
     * onActivityDestroyed clears both activity references.
     */
    public int activityCount = 0;
    public Presenter<V> presenter;
    public AppDependencies appDependencies;
    public Activity currentActivity;
    public V view;
    public F viewModel;
    /**
     * Set in onCreate of the main process only, so it stays null in any other process.
     */
    public static MusicApplication instance;
    public WindowManager windowManager;
    public Handler mainHandler;
    public BaseMusicActivity foregroundPage;
    /**
     * Never negative after setOffset, which clamps values below zero.
     */
    public int offset;
    public DaoSession daoSession;
    /**
     * Fallback locale parts; getLanguage and getCountry recompute them only when they are empty.
     */
    public String language = "ja";
    public String country = "jp";
    public GeoInfo geoInfo;
    public TelephonyManager telephonyManager;
    /**
     * Ad switches that start on and are only ever turned off, by loadAd when the server reply is
     * not 1; from then on they are applied to every AppConfig passed in or built.
     */
    public boolean nativeAdEnabled = true;
    public boolean fullAdEnabled = true;
    public boolean bannerAdEnabled = true;
    public ViewGroup rootView;
    /**
     * Built lazily by getAdConfig or replaced by setAdConfig.
     */
    public AppConfig adConfig;
    public long startTime;
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, before onCreate runs.
        ContextHelper.install(this);
    }

    public abstract void initPresenter();

    public abstract void initViews();

    /**
     * Reads the first user locale (LocaleList on API 24+, else the default locale), stores
     * lowercase language and country, then notifies the presenter; en_US gives "en" and "us".
     * presenter must already be set.
     */
    public void refreshLocale(){
        Locale locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else{
            locale = Locale.getDefault();
        }
        language = locale.getLanguage().toLowerCase();
        country = locale.getCountry().toLowerCase();
        presenter.onLocaleChanged();
    }

    /**
     * Asks the view for the server state of one ad type and, on the main thread, turns that type
     * off when the value is not 1. The type is lower-cased before the switch, so "Banner" from
     * initApp matches "banner"; any other type name changes nothing. Does nothing while view is
     * null.
     */
    public void  loadAd(String adType,int index,int key){
        LogUtil.log(adType+"------saveip==1="+index);
        if(view !=null) {
            view.requestAdState(adType, BackPressHelper.getDeviceId(), index,key).compose(IoScheduler.getScheduler()).compose(IoScheduler.main())
                    .subscribe(new LoadingSubscriber<Integer>(null){
                        @Override
                        public void onNext(Integer value) {
                            super.onNext(value);
                            LogUtil.log("------saveip=2=="+value);
                            // Only 1 keeps the type enabled; otherwise the flag is cleared and, if
                            // a config already exists, its matching slot is set to 0 so the change
                            // takes effect at once.
                            if(value!=1){
                                switch (adType.toLowerCase()){
                                    case "banner":
                                        bannerAdEnabled = false;
                                        if(adConfig != null){
                                            adConfig.setAdBanner(0);
                                        }
                                        break;
                                    case "full":
                                        fullAdEnabled = false;
                                        if(adConfig != null){
                                            adConfig.setAdInter(0);
                                        }
                                        break;
                                    case "native":
                                        nativeAdEnabled = false;
                                        if(adConfig != null){
                                            adConfig.setAdNative(0);
                                        }
                                        break;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Returns the lowercase country; the field starts as "jp", so it is recomputed only after
     * refreshLocale stored an empty country, and a locale without a country yields empty again.
     */
    public String getCountry() {
        if(TextUtils.isEmpty(country)){
            Locale locale;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0);
            } else{
                locale = Locale.getDefault();
            }
            language = locale.getLanguage().toLowerCase();
            country = locale.getCountry().toLowerCase();
        }
        return country;
    }

    public abstract void updateAdState();

    @Override
    public void setAdConfig(AppConfig adConfig,int streamUri) {
        if(!bannerAdEnabled){
            adConfig.setAdBanner(0);
        }
        if(!fullAdEnabled){
            adConfig.setAdInter(0);
        }
        if(!nativeAdEnabled){
            adConfig.setAdNative(0);
        }
        getInstance().adConfig = adConfig;
        updateAdState();
    }

   /**
    * Order matters: views first, then lifecycle tracking and the main-thread handler, then the ad
    * requests, which need view, and finally presenter prepare and start, which need the presenter
    * set in onCreate.
    */
   public final void initApp(){
        initViews();
       registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
           @Override
           public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
               LogUtil.log("app=====onActivityCreated=");
               activityCount++;
           }

           @Override
           public void onActivityStarted(Activity activity) {
               // Tracks the newest started activity; only BaseMusicActivity instances become
               // foregroundPage.
               LogUtil.log("app=====onActivityStarted="+activity);
               startedCount++;
               currentActivity = activity;
               if(activity instanceof BaseMusicActivity baseMusicActivity){
                   foregroundPage = baseMusicActivity;
               }
           }
           @Override
           public void onActivityResumed(Activity activity) {
               currentActivity = activity;
               if(activity instanceof BaseMusicActivity baseMusicActivity){
                   foregroundPage = baseMusicActivity;
               }
               // isMumaMode may build adConfig lazily; outside that mode viewModel must be
               // non-null here, since it is used without a check.
               if(!isMumaMode()) {
                   getViewModel().updateWindowMode();
               }

               LogUtil.log("===onresume=="+activity);
           }

           @Override
           public void onActivityPaused(Activity activity) {

           }

           @Override
           public void onActivityStopped(Activity activity) {
               LogUtil.log("app=====onActivityStopped="+activity);
               startedCount--;
           }

           @Override
           public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

           }

           @Override
           public void onActivityDestroyed(Activity activity) {
               activityCount--;
               // A destroyed music page is dropped at once, and the rest when the last activity is
               // destroyed, so no destroyed activity is kept alive.
               if(foregroundPage == activity) {
                   foregroundPage = null;
               }
               if(activityCount == 0) {
                   currentActivity = null;
                   foregroundPage = null;
               }
           }
       });
       mainHandler = new Handler(Looper.getMainLooper());
        // One request per ad type; each reply may clear its own flag.
        loadAd("Banner",0,2);
        loadAd("full",0,2);
        loadAd("native",0,2);
       presenter.prepare();
       presenter.start();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs setup only in the main process, whose name equals the package name; a secondary
        // process or a null process name returns at once and leaves instance null.
        String processName = getProcessName(this, android.os.Process.myPid());
        if (!getPackageName().equals(processName)) {
            return;
        }
        // Set before initPresenter and initApp so getInstance works during them.
        instance = this;
        initPresenter();
        // The view is attached only if initPresenter set the presenter.
        BasePresenter presenter = this.presenter;
        if(presenter  != null) {
            presenter.attachView(this);
        }
        // Stores whether this context has an action bar; getScreenHeight reads the flag to decide
        // whether to subtract the bottom inset.
        PrefsUtil.put(this, "IS_ACTION_BAR", BackPressHelper.hasActionBar(this));
        initApp();
        // First launch only: creates the five built-in song lists under fixed ids. insertOrReplace
        // overwrites existing rows instead of duplicating them. daoSession is read without a null
        // check, so it must be set by this point.
        if (!PrefsUtil.getBoolean(this,"FIRST_LUNCH",false)) {
            SongListEntityDao songListEntitiesDao = daoSession.getSongListEntityDao();
            SongListEntity recentPlaySongList = new SongListEntity();
            recentPlaySongList.set_id(Constants.RECENT_PLAY_LIST_ID);
            SongListEntity favoriteSongList = new SongListEntity();
            favoriteSongList.set_id(Constants.FAVORITE_LIST_ID);
            SongListEntity recentVideoSongList = new SongListEntity();
            recentVideoSongList.set_id(Constants.RECENT_VIDEO_LIST_ID);
            SongListEntity offlineSongList = new SongListEntity();
            offlineSongList.set_id(Constants.OFFLINE_LIST_ID);
            SongListEntity recentMusicSongList = new SongListEntity();
            recentMusicSongList.set_id(Constants.RECENT_MUSIC_LIST_ID);
            songListEntitiesDao.insertOrReplace(recentPlaySongList);
            songListEntitiesDao.insertOrReplace(favoriteSongList);
            songListEntitiesDao.insertOrReplace(recentVideoSongList);
            songListEntitiesDao.insertOrReplace(offlineSongList);
            songListEntitiesDao.insertOrReplace(recentMusicSongList);
            Calendar calendar = Calendar.getInstance();
           // Logs an install event with the date as year-month-day; MONTH is zero-based, so 1 is
           // added (January gives 1).
           Analytics.logEvent("新用户安装", calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
            PrefsUtil.put(this, "INSTALL_TIME", System.currentTimeMillis());
            PrefsUtil.put(this,"FIRST_LUNCH",true);
            // Marks the recent-music list as created, so the next block skips on a fresh install.
            PrefsUtil.put(this,"UPDATE_RECENT_VIDEO",true);
        }
        // Runs once for installs where first launch already happened but this flag was never set,
        // and adds only the recent-music list.
        if (!PrefsUtil.getBoolean(this,"UPDATE_RECENT_VIDEO",false)) {
            SongListEntityDao songListEntitiesDao = daoSession.getSongListEntityDao();
            SongListEntity recentMusicSongList = new SongListEntity();
            recentMusicSongList.set_id(Constants.RECENT_MUSIC_LIST_ID);
            songListEntitiesDao.insertOrReplace(recentMusicSongList);
            PrefsUtil.put(this, "UPDATE_RECENT_VIDEO", true);
        }
    }
    /**
     * On API 30+ returns the width of the current window bounds; older versions return the full
     * real display width. windowManager is fetched once and cached.
     */
    public int getScreenWidth(){
        if(windowManager == null){
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        }
        int width;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 获取 WindowMetrics
            WindowMetrics wm = windowManager.getCurrentWindowMetrics();
            width = wm.getBounds().width();
        }else {
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            width = point.x;
        }
        return width;

    }
    /**
     * Same lazy rule as getCountry: recomputed only when the stored language is empty.
     */
    public String getLanguage() {
        if(TextUtils.isEmpty(language)){
            Locale locale;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0);
            } else{
                locale = Locale.getDefault();
            }
            language = locale.getLanguage().toLowerCase();
            country = locale.getCountry().toLowerCase();
        }
        return language;
    }

    /**
     * True when YOUTUBE_MUSIC_HEI is set, or when getCountryCode is in the comma-separated list
     * from the config (defaulting to "KR" when empty); otherwise true unless getSytm() is 1. For
     * example, list "KR,JP" and code "JP" give true.
     */
    public boolean isYoutubeMusicAllowed(){
        if(PrefsUtil.getBoolean(getInstance(),"YOUTUBE_MUSIC_HEI",false)){
            return true;
        }
        String sytms =  getInstance().getAdConfig().getYtmusDisableCountry();
        if (TextUtils.isEmpty(sytms)) {
            sytms = "KR";
        }
        // Entries are compared exactly against an upper-case code, and spaces after commas stay
        // part of an entry.
        List<String> sytmList = Arrays.asList(sytms.split(","));
        if (sytmList.contains(getInstance().getCountryCode())) {
            return true;
        }
        return getInstance().getAdConfig().getSytm() != 1;
    }
    /**
     * Builds the config once when none is set. In MUMA mode it uses the fixed arguments 4 and 1,
     * applies the ad switches, and subscribes to one push topic chosen by language (ja, ko, else
     * en). FIREBASE_SUB1 guards the subscription so it runs once per install.
     */
    public AppConfig getAdConfig() {
        if(adConfig == null) {
            if (PrefsUtil.getBoolean(this,"MUMA", false)) {
                adConfig = new AppConfig(4, 1);
                if(!bannerAdEnabled){
                    adConfig.setAdBanner(0);
                }
                if(!fullAdEnabled){
                    adConfig.setAdInter(0);
                }
                if(!nativeAdEnabled){
                    adConfig.setAdNative(0);
                }
               if(!PrefsUtil.getBoolean(this,"FIREBASE_SUB1",false)) {
                    if (TextUtils.equals(language, "ja")) {
                        FirebaseMessaging.getInstance().subscribeToTopic("open_download_ja");
                    } else if (TextUtils.equals(language, "ko")) {
                        FirebaseMessaging.getInstance().subscribeToTopic("open_download_ko");
                    } else {
                        FirebaseMessaging.getInstance().subscribeToTopic("open_download_en");
                    }
                   PrefsUtil.put(this,"FIREBASE_SUB1",true);
                }
            } else {
                // Otherwise RES_TYPE (default 1) is the first argument, and the second is 1 only
                // when RES_TYPE is above 1; the ad switches are applied only then. For example,
                // resType 1 gives AppConfig(1, 0) untouched, and resType 3 gives AppConfig(3, 1)
                // with the switches applied.
                int resType = PrefsUtil.getInt(this, "RES_TYPE", 1);
                adConfig = new AppConfig(resType, resType > 1 ? 1 : 0);
                if(resType > 1) {
                    if (!bannerAdEnabled) {
                        adConfig.setAdBanner(0);
                    }
                    if (!fullAdEnabled) {
                        adConfig.setAdInter(0);
                    }
                    if (!nativeAdEnabled) {
                        adConfig.setAdNative(0);
                    }
                }
            }
        }

        return adConfig;
    }

    /**
     * On API 30+ uses the current window bounds, minus the bottom system-bar inset unless
     * IS_ACTION_BAR is true; older versions return the full real display height with nothing
     * subtracted. For example, bounds 2400 with a bottom inset of 48 give 2352.
     */
    public int getScreenHeight(){
        if(windowManager == null){
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        }
        int height;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 获取 WindowMetrics
            WindowMetrics wm = windowManager.getCurrentWindowMetrics();
            // 获取系统栏的 insets
            Insets insets = wm.getWindowInsets()
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            if(PrefsUtil.getBoolean(this,"IS_ACTION_BAR",false)){
                height = wm.getBounds().height();
            }else {
                height = wm.getBounds().height() - insets.bottom;
            }
        } else {
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            height = point.y;
        }

        return height;
    }

    /**
     * Starts from the network country, prefers geoInfo when it has a code, and maps an empty code
     * or CN to JP before upper-casing. With no geoInfo, network "us" gives "US" and network "cn"
     * gives "JP".
     */
    public String getCountryCode() {
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        }
        String cc = telephonyManager.getNetworkCountryIso();
        if (geoInfo != null && geoInfo.getCountryCode() != null) {
            cc = geoInfo.getCountryCode();
        }
        if (TextUtils.isEmpty(cc) || TextUtils.equals(cc.toUpperCase(), "CN")) {
            cc = "JP";
        }
        LogUtil.log("======ip====="+cc);
        return cc.toUpperCase();
    }


    /**
     * Playable when the entry is not an MV and has either no picture or one not hosted on
     * i.ytimg.com, or is local, or is marked downloaded and its file exists at DOWNLOAD_DIR plus
     * id. An MV that is neither local nor downloaded returns false.
     */
    public boolean canPlay(MusicEntity music) {
        return (music.getIs_mv() == 0 && (TextUtils.isEmpty(music.getPic()) || !music.getPic().contains("i.ytimg.com"))) || music.getIsLocalMusic() || (music.getIsDownloadSuccess() && new File(Constants.DOWNLOAD_DIR + music.getId()).exists());
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onStop2() {

    }

    @Override
    public void setGeoInfo(GeoInfo geoInfo) {
        this.geoInfo = geoInfo;
    }



    /**
     * Clamps negatives to zero (-20 becomes 0), then refreshes the window mode unless in MUMA
     * mode.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        if(this.offset < 0) {
            this.offset = 0;
        }

        if(!isMumaMode()) {
            getViewModel().updateWindowMode();
        }
    }
    /**
     * Returns null before the main process's onCreate and in any other process.
     */
    public static synchronized MusicApplication getInstance() {
        return instance;
    }

    public BaseMusicActivity getForegroundPage() {
        return foregroundPage;
    }

    /**
     * True when the ad config's media type is 4; it calls getAdConfig, so it may build the config.
     */
    public boolean isMumaMode() {
        return getAdConfig().getMediaType() == 4;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Looks up the name for pid among the running app processes; returns null when the list is
     * null or no entry matches.
     */
    public static String getProcessName(Context context, int pid) {
        // 获取当前进程的进程管理器
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // 获取当前运行的进程列表
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();

        // 如果进程列表为空，返回 null
        if (processes == null) {
            return null;
        }

        // 遍历进程列表，找到与指定pid相匹配的进程
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                // 返回匹配的进程名
                return process.processName;
            }
        }

        // 未找到匹配的进程，返回 null
        return null;
    }

    public V getView() {
        return view;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public F getViewModel() {
        return viewModel;
    }

    @Override
    public void onEvent(String key) {

    }

    public int getOffset() {
        return offset;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
