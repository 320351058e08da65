/*
 * Takes the model and the shared dependencies at construction. The view exists only between
 * attachView and detachView, so work that finishes after detach must check view for null.
 */
package com.app.styleable;

/**
 * Presenter base: holds the model and, while attached, the view (null when detached).
 */
public class BasePresenter<V, M> {
    public V view;
    public M model;
    public AppDependencies appDependencies;

    public BasePresenter(M model, AppDependencies appDependencies) {
        this.model = model;
        this.appDependencies = appDependencies;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
