/*
 * prepare fetches geo info and start fetches the app config from the backend, and each result goes
 * to the attached ConfigListener. The two requests are independent and may finish in either order.
 */
package com.app.styleable;

/**
 * App-start config presenter; its view is the application (ConfigListener). The backend fetch of
 * AppConfig and geo (setAdConfig / setGeoInfo) goes through the API layer.
 */
public class Presenter<V> extends BasePresenter<ConfigListener, V> {

    public Presenter(V model, AppDependencies appDependencies) {
        super(model, appDependencies);
    }

    // Geo of this device from the backend.
    public void prepare() {
        // The subscriber is given no view; the null check drops an answer that arrives after the
        // view is gone.
        PlayApi.getGeoInfo().compose(IoScheduler.ioToMain()).subscribe(new LoadingSubscriber<GeoInfo>(null) {
            @Override
            public void onNext(GeoInfo geoInfo) {
                if (view != null) {
                    view.setGeoInfo(geoInfo);
                }
            }
        });
    }

    // The app config from the backend replaces the locally built one.
    public void start() {
        PlayApi.getConfig().compose(IoScheduler.ioToMain()).subscribe(new LoadingSubscriber<AppConfig>(null) {
            @Override
            public void onNext(AppConfig config) {
                if (view != null) {
                    view.setAdConfig(config, 1);
                }
            }
        });
    }

    public void onLocaleChanged() {
    }
}
