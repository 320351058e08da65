/*
 * Presenters and LoadingSubscriber reach any screen only through these methods.
 */
package com.app.styleable;

import android.content.Context;

/**
 * What a presenter and LoadingSubscriber call on their view: context, loading popup, toast and
 * the chain bound to the view's lifetime.
 */
public interface MusicCallbackView {
    Context getContext();

    <V> ObservableResult<V> bindToLifecycle();

    void showLoading();

    void dismissLoading();

    void showToast(String text);
}
