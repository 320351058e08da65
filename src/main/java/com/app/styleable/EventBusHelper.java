/*
 * Wires a PopupPresenter: inject gives it the AppComponent's repository and a new PlayUrlFetcher
 * over that repository and the app dependencies. builder().appComponent(c).build() only stores c,
 * which must be set before inject.
 */
package com.app.styleable;

import com.app.popup.PopupPresenter;

/**
 * Component of the download service: its model and its URL requester.
 */
public class EventBusHelper {
    public AppComponent appComponent;

    public static EventBusHelper builder() {
        return new EventBusHelper();
    }

    public EventBusHelper appComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        return this;
    }

    public EventBusHelper build() {
        return this;
    }

    public void inject(PopupPresenter service) {
        service.musicHelper = appComponent.repository();
        service.downloadController = new PlayUrlFetcher<>(appComponent.repository(), appComponent.appDependencies());
    }
}
