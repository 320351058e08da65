/*
 * Callbacks a config presenter calls: ad settings with the open-ad time, geo info, named events
 * and two lifecycle hooks.
 */
package com.app.styleable;

import android.content.Context;

/**
 * View of the app-start config presenter (the application).
 */
public interface ConfigListener {
    void setAdConfig(AppConfig adConfig, int openAdTime);

    void onStart2();

    void onStop2();

    void setGeoInfo(GeoInfo geoInfo);

    void onEvent(String key);

    Context getContext();
}
