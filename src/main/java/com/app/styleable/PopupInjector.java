/*
 * Holds the AppComponent. Set it with appComponent(...); build() returns the same object. Each
 * getPresenter call creates a new PopupPresenterImpl from the component's repository and
 * dependencies, so the component must be set first.
 */
package com.app.styleable;

/**
 * Component of the popups: builds their presenter.
 */
public class PopupInjector {
    public AppComponent appComponent;

    public static PopupInjector builder() {
        return new PopupInjector();
    }

    public PopupInjector appComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        return this;
    }

    public PopupInjector build() {
        return this;
    }

    public PopupPresenterImpl getPresenter() {
        return new PopupPresenterImpl(appComponent.repository(), appComponent.appDependencies());
    }
}
