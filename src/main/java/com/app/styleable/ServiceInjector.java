/*
 * A hand-made builder. builder() creates the injector, appComponent(...) stores the component, and
 * build() returns the same object. inject then fills a LaunchService's presenter and urlRequester
 * from that component.
 */
package com.app.styleable;

import com.app.popup.LaunchService;

/**
 * Component of the playback service: its model and its URL requester.
 */
public class ServiceInjector {
    public AppComponent appComponent;

    public static ServiceInjector builder() {
        return new ServiceInjector();
    }

    public ServiceInjector appComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        return this;
    }

    public ServiceInjector build() {
        return this;
    }

    /**
     * Call appComponent(...) before this, or inject throws NullPointerException.
     */
    public void inject(LaunchService service) {
        service.presenter = appComponent.repository();
        service.urlRequester = new PlayUrlFetcher<>(appComponent.repository(), appComponent.appDependencies());
    }
}
