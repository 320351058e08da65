/*
 * Resolves a playable URL for a MusicEntity through one of four request routes (mp3, h5, h5a, h5i)
 * and reports back to the view, cast to UrlResolveListener, through onUrlResolved or onUrlFailed
 * with a route code: 4 for mp3, 1 or 7 for h5, 8 for h5a and 9 for h5i. Each route first checks a
 * close flag in the app's ad config. If the route may run, it can dispose every pending
 * subscriber, stores a new LoadingSubscriber in its own field, and subscribes it to a PlayApi call
 * composed with IoScheduler.ioToMain and the view's bindToLifecycle. The last argument of
 * onUrlFailed is true when config switched the route off and false when the request ran and gave
 * no usable URL.
 */
package com.app.styleable;

import android.text.TextUtils;
import android.webkit.WebSettings;

import com.library.musicplay.greendao.MusicEntity;

public class PlayUrlFetcher<T extends MvpView> extends BasePresenter<UrlResolveListener, T> {

    /**
     * Reset at the start of every request on any route, so the timing logs of an earlier request
     * still in flight measure from the newest start instead.
     */
    public long requestStartTime;
    /**
     * Each field keeps the latest subscription of one route so disposeAll can cancel it; a new
     * request on the same route replaces the reference without disposing the old one unless
     * isDisposeAll is true.
     */
    public LoadingSubscriber<MediaResult> mediaRetrySubscriber;
    public LoadingSubscriber<MediaResult> mediaFallbackSubscriber;
    public LoadingSubscriber<Object> objectSubscriber;
    public LoadingSubscriber<MediaResult> mediaSubscriber;
    public LoadingSubscriber<FormatResult> formatSubscriber;
    public LoadingSubscriber<VideoInfo> videoInfoSubscriber;
    public LoadingSubscriber<Mp3Result> mp3Subscriber;
    public LoadingSubscriber<PlayUrlResult> h5Subscriber;
    public LoadingSubscriber<PlayUrlResult> h5aSubscriber;
    public LoadingSubscriber<PlayUrlResult> h5iSubscriber;
    public LoadingSubscriber<LinkResult> linkSubscriber;
    public LoadingSubscriber<TrackResult> trackSubscriber;
    public LoadingSubscriber<SourceResult> sourceSubscriber;
    public LoadingSubscriber<StreamInfo> streamInfoSubscriber;
    public LoadingSubscriber<PlayerResponse> playerResponseSubscriber;

    public PlayUrlFetcher(T t, AppDependencies appDependencies) {
        super(t, appDependencies);
    }

    /**
     * Skips fields that are null (route never requested) or already disposed, so calling this
     * before any request, or twice in a row, does nothing further.
     */
    public void disposeAll() {
        if (null != videoInfoSubscriber && !videoInfoSubscriber.isDisposed()) {
            videoInfoSubscriber.dispose();
        }
        if (null != playerResponseSubscriber && !playerResponseSubscriber.isDisposed()) {
            playerResponseSubscriber.dispose();
        }
        if (null != streamInfoSubscriber && !streamInfoSubscriber.isDisposed()) {
            streamInfoSubscriber.dispose();
        }
        if (null != sourceSubscriber && !sourceSubscriber.isDisposed()) {
            sourceSubscriber.dispose();
        }
        if (null != h5Subscriber && !h5Subscriber.isDisposed()) {
            h5Subscriber.dispose();
        }
        if (null != h5aSubscriber && !h5aSubscriber.isDisposed()) {
            h5aSubscriber.dispose();
        }
        if (null != h5iSubscriber && !h5iSubscriber.isDisposed()) {
            h5iSubscriber.dispose();
        }
        if (null != trackSubscriber && !trackSubscriber.isDisposed()) {
            trackSubscriber.dispose();
        }
        if (null != linkSubscriber && !linkSubscriber.isDisposed()) {
            linkSubscriber.dispose();
        }
        if (null != mp3Subscriber && !mp3Subscriber.isDisposed()) {
            mp3Subscriber.dispose();
        }
        if (null != objectSubscriber && !objectSubscriber.isDisposed()) {
            objectSubscriber.dispose();
        }
        if (null != mediaFallbackSubscriber && !mediaFallbackSubscriber.isDisposed()) {
            mediaFallbackSubscriber.dispose();
        }
        if (null != mediaSubscriber && !mediaSubscriber.isDisposed()) {
            mediaSubscriber.dispose();
        }
        if (null != mediaRetrySubscriber && !mediaRetrySubscriber.isDisposed()) {
            mediaRetrySubscriber.dispose();
        }
        if (null != formatSubscriber && !formatSubscriber.isDisposed()) {
            formatSubscriber.dispose();
        }
    }

    /**
     * Mp3 route, code 4; passing isDisposeAll true cancels every other pending lookup so only this
     * one can still call the listener.
     */
    public void requestMp3Play(boolean isDisposeAll, MusicEntity entity) {
        if (isDisposeAll) {disposeAll();}

        AppConfig config = MusicApplication.getInstance().getAdConfig();
        // A value of 1 fails at once with true as the third argument and sends no request; any
        // other value lets the request proceed.
        if (config.getCloseMp3now() == 1) {
            ((UrlResolveListener) view).onUrlFailed(entity, 4, true);
            return;
        }

        requestStartTime = System.currentTimeMillis();
        // Logged right after requestStartTime is set, so the elapsed part is about zero and only
        // marks the start.
        LogUtil.d("====y5s====begin====" + (System.currentTimeMillis() - requestStartTime));
        // Built and stored before subscribing so disposeAll can reach it while the request is
        // pending.
        mp3Subscriber = new LoadingSubscriber<Mp3Result>(view) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // If the presenter's view is null when the callback arrives, only an analytics
                // event is logged and no listener method is called.
                if (null == PlayUrlFetcher.this.view) {
                    Analytics.logEvent("error", "mp3now_4_null");
                    return;
                }
                LogUtil.d("====s====1ee===="+e.getMessage());
                ((UrlResolveListener) PlayUrlFetcher.this.view).onUrlFailed(entity, 4, false);
            }

            @Override
            public void onNext(Mp3Result baseResponse) {
                super.onNext(baseResponse);
                if (null == PlayUrlFetcher.this.view) {
                    Analytics.logEvent("error", "mp3now_1_null");
                    return;
                }
                LogUtil.d("====y5s====2====" + (System.currentTimeMillis() - requestStartTime));
                // process() runs before getUrl is read; a null response or an empty URL both fall
                // through to onUrlFailed with code 4.
                if (null != baseResponse) {
                    baseResponse.process();
                }
                if (null != baseResponse && !TextUtils.isEmpty(baseResponse.getUrl())) {
                    // The entity is updated before the listener is told, so the listener sees the
                    // new URL on the entity as well as in the argument.
                    entity.setUrl(baseResponse.getUrl());
                    ((UrlResolveListener) PlayUrlFetcher.this.view).onUrlResolved(entity, baseResponse.getUrl(), 4);
                    return;
                }

                ((UrlResolveListener) PlayUrlFetcher.this.view).onUrlFailed(entity, 4, false);
            }
        };

        // Sends the entity id, the preference stored under MP3_PREF_KEY (MP3_PREF_DEFAULT when
        // absent) and the default WebView user agent of the application context.
        PlayApi.getMp3Url(entity.getId(), PrefsUtil.getString(MusicApplication.getInstance(), YoutubeConstants.MP3_PREF_KEY, YoutubeConstants.MP3_PREF_DEFAULT), WebSettings.getDefaultUserAgent(MusicApplication.getInstance()))
                .compose(IoScheduler.ioToMain())
                .compose(((UrlResolveListener) view).bindToLifecycle()).subscribe(mp3Subscriber);

    }

    /**
     * H5i route, code 9, switched off by getCloseH5Ios returning 1.
     */
    public void requestH5iPlay(boolean isDisposeAll, MusicEntity entity) {
        if (isDisposeAll) {disposeAll();}

        AppConfig config = MusicApplication.getInstance().getAdConfig();
        if (config.getCloseH5Ios() == 1) {
            ((UrlResolveListener) view).onUrlFailed(entity, 9, true);
            return;
        }

        requestStartTime = System.currentTimeMillis();
        LogUtil.d("====y5==i==begin====" + (System.currentTimeMillis() - requestStartTime));
        h5iSubscriber = new LoadingSubscriber<PlayUrlResult>(view) {

            @Override
            public void onError(Throwable e) {
                // Unlike the mp3 route this onError does not call super.onError, so the
                // LoadingSubscriber error handling is not run here.
                if (null == PlayUrlFetcher.this.view) {
                    Analytics.logEvent("error", "h5i_8_null");
                    return;
                }
                // Records an event under the category "小黑屋" naming this route before reporting
                // failure.
                Analytics.logEvent("小黑屋", "h5iOS");
                ((UrlResolveListener) PlayUrlFetcher.this.view).onUrlFailed(entity, 9, false);
            }

            @Override
            public void onNext(PlayUrlResult baseResponse) {
                super.onNext(baseResponse);
                if (null == PlayUrlFetcher.this.view) {
                    Analytics.logEvent("error", "h5i_1_null");
                    return;
                }

                LogUtil.d("====y5==i==1====" + (System.currentTimeMillis() - requestStartTime));
                // Empty or null URL reports failure with code 9 and leaves the entity untouched.
                if (TextUtils.isEmpty(baseResponse.getUrl())) {
                    ((UrlResolveListener) PlayUrlFetcher.this.view).onUrlFailed(entity, 9, false);
                    return;
                }

                entity.setUrl(baseResponse.getUrl());
                // The picture is replaced only when the response has a non-empty one, so existing
                // artwork otherwise stays.
                if (!TextUtils.isEmpty(baseResponse.getPic())) {
                    entity.setPic(baseResponse.getPic());
                }

                ((UrlResolveListener) PlayUrlFetcher.this.view).onUrlResolved(entity, baseResponse.getUrl(), 9);
            }
        };

        // Empty config values fall back to defaults: DEFAULT_H5I_PARAM here, and "iPhone15,4" for
        // the device model string below; the null-or-length test matches TextUtils.isEmpty.
        String docId = config.getPlayerIosClientVersion();
        if (TextUtils.isEmpty(docId)) {
            docId = YoutubeConstants.DEFAULT_H5I_PARAM;
        }

        String userAgent = config.getPlayerIosDevicemodel();
        if (null == userAgent || userAgent.length() <= 0) {
            userAgent = "iPhone15,4";
        }

        // Language and country come from the application and are sent with the two config values
        // and H5I_CLIENT_KEY.
        PlayApi.getH5iUrl(entity.getId(), MusicApplication.getInstance().getLanguage(), MusicApplication.getInstance().getCountryCode(), docId, userAgent, YoutubeConstants.H5I_CLIENT_KEY)
                .compose(IoScheduler.ioToMain())
                .compose(((UrlResolveListener) view).bindToLifecycle()).subscribe(h5iSubscriber);
    }

    /**
     * H5a route, code 8, switched off by getCloseH5Android returning 1; its callbacks mirror the
     * h5i route.
     */
    public void requestH5aPlay(boolean isDisposeAll, MusicEntity entity) {
        if (isDisposeAll) {disposeAll();}

        AppConfig config = MusicApplication.getInstance().getAdConfig();
        if (config.getCloseH5Android() == 1) {
            ((UrlResolveListener) view).onUrlFailed(entity, 8, true);
            return;
        }

        requestStartTime = System.currentTimeMillis();
        LogUtil.d("====y5=a===begin====" + (System.currentTimeMillis() - requestStartTime));
        h5aSubscriber = new LoadingSubscriber<PlayUrlResult>(view) {

            @Override
            public void onError(Throwable e) {
                if (null == PlayUrlFetcher.this.view) {
                    Analytics.logEvent("error", "h5a_8_null");
                    return;
                }
                // Same category as the other h5 routes, with this route's name as the label.
                Analytics.logEvent("小黑屋", "h5Android");
                ((UrlResolveListener) PlayUrlFetcher.this.view).onUrlFailed(entity, 8, false);
            }

            @Override
            public void onNext(PlayUrlResult baseResponse) {
                super.onNext(baseResponse);
                if (null == PlayUrlFetcher.this.view) {
                    Analytics.logEvent("error", "h5a_1_null");
                    return;
                }

                LogUtil.d("====y5==a==1====" + (System.currentTimeMillis() - requestStartTime));
                if (TextUtils.isEmpty(baseResponse.getUrl())) {
                    ((UrlResolveListener) PlayUrlFetcher.this.view).onUrlFailed(entity, 8, false);
                    return;
                }

                entity.setUrl(baseResponse.getUrl());
                if (!TextUtils.isEmpty(baseResponse.getPic())) {
                    entity.setPic(baseResponse.getPic());
                }

                ((UrlResolveListener) PlayUrlFetcher.this.view).onUrlResolved(entity, baseResponse.getUrl(), 8);
            }
        };

        // Each of the four config values has its own fallback: DEFAULT_H5A_PARAM, "CgIQBg", "14"
        // and 34.
        String stickerId = config.getPlayerAndroidClientVersion();
        if (TextUtils.isEmpty(stickerId)) {
            stickerId = YoutubeConstants.DEFAULT_H5A_PARAM;
        }
        String userAgent = config.getPlayerAndroidParams();
        // The value comes from getPlayerAndroidParams, which requestH5Play also reads, so one
        // config change affects both routes.
        if (null == userAgent || userAgent.length() <= 0) {
            userAgent = "CgIQBg";
        }

        String image = config.getPlayerAndroidOsversion();
        if (TextUtils.isEmpty(image)) {
            image = "14";
        }

        // Zero counts as unset: a config value of 0 sends 34, while 30 is sent unchanged.
        int type = config.getPlayerAndroidSdkversion();
        if (type == 0) {
            type = 34;
        }

        PlayApi.getH5aUrl(entity.getId(), MusicApplication.getInstance().getLanguage(), MusicApplication.getInstance().getCountryCode(), stickerId, userAgent, image, type, YoutubeConstants.H5A_CLIENT_KEY)
                .compose(IoScheduler.ioToMain())
                .compose(((UrlResolveListener) view).bindToLifecycle()).subscribe(h5aSubscriber);
    }

    /**
     * H5 route; isLow picks both the code (7 when true, 1 when false) and which close flag
     * applies.
     */
    public void requestH5Play(boolean isDisposeAll, MusicEntity entity, boolean isLow) {
        if (isDisposeAll) {disposeAll();}

        AppConfig config = MusicApplication.getInstance().getAdConfig();
        // Only getCloseH5 can stop a normal request and only getCloseH5Second a low one; for
        // example isLow true, closeH5 1 and closeH5Second 0 still sends the request, reported
        // under code 7.
        if (config.getCloseH5() == 1 && !isLow) {
            ((UrlResolveListener) view).onUrlFailed(entity, isLow ? 7 : 1, true);
            return;
        }
        if (config.getCloseH5Second() == 1 && isLow) {
            ((UrlResolveListener) view).onUrlFailed(entity, isLow ? 7 : 1, true);
            return;
        }

        requestStartTime = System.currentTimeMillis();
        LogUtil.d("====y5====begin====" + (System.currentTimeMillis() - requestStartTime));
        h5Subscriber = new LoadingSubscriber<PlayUrlResult>(view) {

            @Override
            public void onError(Throwable e) {
                if (null == PlayUrlFetcher.this.view) {
                    Analytics.logEvent("error", "h5_8_null");
                    return;
                }
                Analytics.logEvent("小黑屋", "h5");
                ((UrlResolveListener) PlayUrlFetcher.this.view).onUrlFailed(entity, isLow ? 7 : 1, false);
            }

            @Override
            public void onNext(PlayUrlResult baseResponse) {
                super.onNext(baseResponse);
                if (null == PlayUrlFetcher.this.view) {
                    Analytics.logEvent("error", "h5_1_null");
                    return;
                }

                LogUtil.d("====y5====1====" + (System.currentTimeMillis() - requestStartTime));
                if (TextUtils.isEmpty(baseResponse.getUrl())) {
                    ((UrlResolveListener) PlayUrlFetcher.this.view).onUrlFailed(entity, isLow ? 7 : 1, false);
                    return;
                }

                entity.setUrl(baseResponse.getUrl());
                if (!TextUtils.isEmpty(baseResponse.getPic())) {
                    entity.setPic(baseResponse.getPic());
                }

                ((UrlResolveListener) PlayUrlFetcher.this.view).onUrlResolved(entity, baseResponse.getUrl(), isLow ? 7 : 1);
            }
        };

        // An empty client version from config is replaced by "5.01" before the request.
        String ver = config.getClientVersion();
        if (TextUtils.isEmpty(ver)) {
            ver = "5.01";
        }

        String userAgent = config.getPlayerAndroidParams();
        if (null == userAgent || userAgent.length() <= 0) {
            userAgent = "CgIQBg";
        }

        // Uses H5_CLIENT_KEY rather than the keys of the h5a and h5i routes.
        PlayApi.getH5Url(entity.getId(), MusicApplication.getInstance().getLanguage(), MusicApplication.getInstance().getCountryCode(), ver, userAgent, YoutubeConstants.H5_CLIENT_KEY)
                .compose(IoScheduler.ioToMain())
                .compose(((UrlResolveListener) view).bindToLifecycle()).subscribe(h5Subscriber);
    }
}
