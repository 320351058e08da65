/*
 * Download service that injects its dependencies from the application's app component in
 * initServices. It forwards the download-limit event to AdCallbacks.notifyLimitReached.
 */
package com.app.popup;

import com.app.styleable.AdCallbacks;
import com.app.styleable.BaseDownloadService;
import com.app.styleable.EventBusHelper;
import com.app.styleable.MainActivity2;
import com.app.styleable.MusicApplication;
import com.app.styleable.SongEventListener;

public class PopupPresenter extends BaseDownloadService<SongEventListener> {
    @Override
    public void initServices() {
        EventBusHelper.builder().appComponent(((MainActivity2) MusicApplication.getInstance()).getAppComponent()).build().inject(this);
    }

    @Override
    public void onDownloadLimitReached() {

        AdCallbacks.notifyLimitReached();
    }
}
