/*
 * Holds the remote app configuration that Gson fills from JSON, one field per key in its
 * @SerializedName annotation, mostly read through plain getters. Two methods carry logic. The
 * two-argument constructor and resetForMediaType both store a media type and derive videoType from
 * it: 4 gives 2, and anything else gives 1. resetForMediaType also sets the six ad flags to 1.
 * resolveAdReview, which getAdSwitch returns, combines the stored adReview with state read at call
 * time from the application's ad config, its view model and PrefsUtil, so its result can change
 * between calls without this object changing.
 */
package com.app.styleable;

import com.google.gson.annotations.SerializedName;

public class AppConfig {

    /**
     * Keys missing from the JSON leave fields at Java defaults, null for strings and 0 for ints,
     * because no field here has an initializer.
     */
    @SerializedName("player_android_clientVersion")
    public String playerAndroidClientVersion;

    @SerializedName("player_android_osversion")
    public String playerAndroidOsversion;

    @SerializedName("player_android_params")
    public String playerAndroidParams;

    @SerializedName("client_version")
    public String clientVersion;

    @SerializedName("player_android_sdkversion")
    public int playerAndroidSdkversion;

    @SerializedName("player_ios_devicemodel")
    public String playerIosDevicemodel;

    @SerializedName("fail")
    public int fail;

    @SerializedName("player_ios_clientVersion")
    public String playerIosClientVersion;

    @SerializedName("prompt_content")
    public String promptContent;

    @SerializedName("source_pk")
    public String sourcePk;

    @SerializedName("prompt_type")
    public int promptType;

    @SerializedName("api1_url")
    public String api1Url;

    @SerializedName("api2_url")
    public String api2Url;

    @SerializedName("ad_reward")
    public int adReward;

    @SerializedName("upgrade")
    public int upgrade;

    @SerializedName("close_h5_second")
    public int closeH5Second;

    @SerializedName("ytmus_disable_country")
    public String ytmusDisableCountry;

    @SerializedName("ad_native")
    public int adNative;

    @SerializedName("media_type")
    public int mediaType;

    @SerializedName("new_domain")
    public String newDomain;

    @SerializedName("ad_review")
    public int adReview;

    @SerializedName("request_key")
    public String requestKey;

    @SerializedName("close_h5")
    public int closeH5;

    @SerializedName("ad_inter")
    public int adInter;

    @SerializedName("close_mp3now")
    public int closeMp3now;

    @SerializedName("upallapp")
    public int upallapp;

    @SerializedName("sytm")
    public int sytm;

    @SerializedName("old_domain")
    public String oldDomain;

    @SerializedName("ad_open")
    public int adOpen;

    @SerializedName("adb_gb")
    public int adbGb;

    /**
     * The JSON key package is a Java keyword, so the field is named packageName.
     */
    @SerializedName("package")
    public String packageName;

    @SerializedName("ad_banner")
    public int adBanner;

    @SerializedName("inter_invalid")
    public int interInvalid;

    @SerializedName("review_num")
    public int reviewNum;

    @SerializedName("close_h5_android")
    public int closeH5Android;

    @SerializedName("fastconv_url")
    public String fastconvUrl;

    @SerializedName("loading_interval")
    public int loadingInterval;

    @SerializedName("video_type")
    public int videoType;

    @SerializedName("ad_inter_time")
    public int adInterTime;

    @SerializedName("search_native")
    public int searchNative;

    @SerializedName("request_val")
    public String requestVal;

    @SerializedName("reset_mediatype")
    public int resetMediatype;

    @SerializedName("mp3now_url1")
    public String mp3nowUrl1;

    @SerializedName("mp3now_url2")
    public String mp3nowUrl2;
    @SerializedName("upgrade_message")
    public String upgradeMessage;

    @SerializedName("mandatory_content")
    public String mandatoryContent;


    @SerializedName("mandatory_up")
    public int mandatoryUp;

    @SerializedName("ad_open_time")
    public int adOpenTime;

    @SerializedName("close_h5_ios")
    public int closeH5Ios;

    // 1: the music service pauses when the screen turns off.
    @SerializedName("screen_off_mode")
    public int screenOffMode;

    public int getScreenOffMode() {
        return screenOffMode;
    }


    public int getMandatoryUp() {
        return mandatoryUp;
    }

    public String getApi2Url() {
        return api2Url;
    }

    public String getPlayerAndroidParams() {
        return playerAndroidParams;
    }

    public int getPlayerAndroidSdkversion() {
        return playerAndroidSdkversion;
    }

    /**
     * Only mediaType changes here; videoType keeps whatever it held, so the 4-to-2 mapping done by
     * the constructor and resetForMediaType is not applied.
     */
    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
    /**
     * The class has no no-argument constructor, so Gson deserialization skips this one unless a
     * custom instance creator calls it. An instance built here starts with only mediaType,
     * videoType and adReview set, and every other field null or 0.
     */
    public AppConfig(int mediaType,int adReview) {
        // With the "MUMA" flag set, the requested media type is forced to 4
        if (PrefsUtil.getBoolean(MusicApplication.getInstance(), "MUMA", false)) {
            videoType = 2;
            mediaType = 4;
        }
        // The parameter is stored after the override, so with MUMA set, AppConfig(1, x) ends with
        // mediaType 4 and videoType 2.
        this.mediaType = mediaType;
        if (mediaType == 4){
            videoType =2;
        }else {
            videoType =1;
        }
        // Stored as given; callers reading the ad switch go through resolveAdReview, which may
        // still return 0 instead.
        this.adReview =adReview;
    }

    /**
     * Returns 0 on the first of three checks that applies, and adReview otherwise. The checks are:
     * the application's ad config reports a media type of 2 or less while the view model is
     * expanded; the HUIYUAN preference is true; or the DAO_VIP_TIME1 preference is -1 or later
     * than now. Every call re-reads these values, and nothing is cached on this object.
     */
    public int resolveAdReview() {
        LogUtil.d("=getAd_review=1=");
        // Reads the media type from the application's ad config rather than this object's field;
        // for types above 2 the expanded state is not consulted.
        if (MusicApplication.getInstance().getAdConfig().getMediaType() <= 2) {
            LogUtil.d("=getAd_review=2=");
            if (MusicApplication.getInstance().getViewModel().isExpanded()) {
                LogUtil.d("=getAd_review=3=");
                return 0;
            }
        }
        if (PrefsUtil.getBoolean(MusicApplication.getInstance(),"HUIYUAN",false))
        {
            return 0;
        }
        // The preference is read twice with default 0. Example: with nothing stored, 0 != -1 and 0
        // minus now is negative, so adReview is returned. A stored value of now plus 60000 gives a
        // positive difference and falls through to 0, as does -1.
        if (PrefsUtil.getLong(MusicApplication.getInstance(),"DAO_VIP_TIME1",0)!= -1 &&
                PrefsUtil.getLong(MusicApplication.getInstance(),"DAO_VIP_TIME1",0)-System.currentTimeMillis() <= 0)
        {
            return adReview;
        }
        return 0;
    }

    /**
     * Sets the media type, derives the video type from it and turns every ad flag back on.
     */
    public void resetForMediaType(int mediaType) {
        this.mediaType = mediaType;
        // Example: resetForMediaType(4) gives videoType 2, while 1, 2 or 3 give videoType 1.
        if (mediaType == 4) {
            videoType = 2;
        } else {
            videoType = 1;
        }
        // These overwrite whatever the JSON supplied, while adInterTime and adOpenTime keep their
        // values. adReview still passes through resolveAdReview's checks before reaching
        // getAdSwitch callers.
        this.adReview = 1;
        this.adInter = 1;
        this.adOpen = 1;
        this.adBanner = 1;
        this.adNative = 1;
        this.adReward = 1;
    }

    /** The ad master switch: 0 turns every ad off. */
    public int getAdSwitch() {
        // The adReview field is not read directly; the result is whatever resolveAdReview yields
        // at call time, so it is 0 whenever any of that method's conditions hold.
        return resolveAdReview();
    }

    public int getAdInterTime() {
        return adInterTime;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public int getLoadingInterval() {
        return loadingInterval;
    }

    public String getPlayerAndroidOsversion() {
        return playerAndroidOsversion;
    }

    public String getMp3nowUrl1() {
        return mp3nowUrl1;
    }

    public int getAdOpen() {
        return adOpen;
    }

    public String getNewDomain() {
        return newDomain;
    }
    public void setAdNative(int adNative) {
        this.adNative = adNative;
    }

    public int getCloseH5() {
        return closeH5;
    }

    public String getMp3nowUrl2() {
        return mp3nowUrl2;
    }

    public int getUpallapp() {
        return upallapp;
    }

    public int getAdNative() {
        return adNative;
    }

    public int getAdbGb() {
        return adbGb;
    }
    public void setAdInter(int adInter) {
        this.adInter = adInter;
    }

    public int getSytm() {
        return sytm;
    }

    public String getOldDomain() {
        return oldDomain;
    }

    public int getResetMediatype() {
        return resetMediatype;
    }

    public int getCloseH5Second() {
        return closeH5Second;
    }

    public String getUpgradeMessage() {
        return upgradeMessage;
    }

    public int getSearchNative() {
        return searchNative;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public int getAdBanner() {
        return adBanner;
    }

    public String getPlayerAndroidClientVersion() {
        return playerAndroidClientVersion;
    }

    public String getSourcePk() {
        return sourcePk;
    }
    public void setLoadingInterval(int loadingInterval) {
        this.loadingInterval = loadingInterval;
    }

    public int getFail() {
        return fail;
    }

    public String getPlayerIosDevicemodel() {
        return playerIosDevicemodel;
    }

    public int getPromptType() {
        return promptType;
    }

    public void setAdBanner(int adBanner) {
        this.adBanner = adBanner;
    }

    public String getPlayerIosClientVersion() {
        return playerIosClientVersion;
    }

    public int getInterInvalid() {
        return interInvalid;
    }

    public String getApi1Url() {
        return api1Url;
    }

    public int getAdReward() {
        return adReward;
    }

    public int getCloseH5Android() {
        return closeH5Android;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getVideoType() {
        return videoType;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public String getPromptContent() {
        return promptContent;
    }

    public int getCloseH5Ios() {
        return closeH5Ios;
    }

    public String getYtmusDisableCountry() {
        return ytmusDisableCountry;
    }
    /**
     * Changes the value resolveAdReview hands back only when none of its zeroing checks apply.
     */
    public void setAdReview(int adReview) {
        this.adReview = adReview;
    }

    public String getRequestVal() {
        return requestVal;
    }

    public String getFastconvUrl() {
        return fastconvUrl;
    }

    public String getMandatoryContent() {
        return mandatoryContent;
    }

    public int getCloseMp3now() {
        return closeMp3now;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getAdInter() {
        return adInter;
    }

    public int getAdOpenTime() {
        return adOpenTime;
    }
}
