/*
 * Ties a request's lifecycle to a MusicCallbackView's loading popup. When showLoading is true,
 * onStart shows the popup, and onComplete and onError dismiss it. With the one-argument
 * constructor no popup is shown. onNext ignores values, so subclasses override it to use results.
 */
package com.app.styleable;

import android.text.TextUtils;

public class LoadingSubscriber<T> extends BaseSubscriber<T> {
    public MusicCallbackView callback;
    public boolean showLoading = false;

    public LoadingSubscriber(MusicCallbackView callback) {
        this.callback = callback;
    }

    public LoadingSubscriber(MusicCallbackView callback, boolean showLoading) {
        this.callback = callback;
        this.showLoading = showLoading;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onComplete() {
        if (callback != null && showLoading) {
            callback.dismissLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        // An error whose message is exactly "700" finishes every tracked activity. Any other error
        // shows its message as a toast, but only when the stored LOG_DEBUG flag is true.
        if (TextUtils.equals(e.getMessage(), "700")) {
            ActivityManager2.getInstance().finishAll(null);
            if (callback != null && showLoading) {
                callback.dismissLoading();
            }
        } else {
            if (callback != null && showLoading) {
                callback.dismissLoading();
            }
            if (callback != null && PrefsUtil.getBoolean(callback.getContext(), "LOG_DEBUG", false)) {
                callback.showToast(e.getMessage());
            }
        }
    }

    @Override
    public void onStart() {
        if (callback != null && showLoading) {
            callback.showLoading();
        }
        super.onStart();
    }
}
