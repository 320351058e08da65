/*
 * Measures and empties the app's two cache folders on a worker through Observable.fromCallable,
 * then reports to the view. loadCacheSize sums size() over both folders and formats the byte
 * count. clearCache runs delete() on both folders and then calls loadCacheSize, so the shown size
 * follows.
 */
package com.app.styleable;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

import io.reactivex.rxjava3.core.Observable;

/**
 * Settings: size of the app's cache folders (internal and external), and clearing them.
 */
public class SettingPresenter extends BasePresenter<SettingView, SongEventListener> {

    public SettingPresenter(SongEventListener model, AppDependencies appDependencies) {
        super(model, appDependencies);
    }

    public void loadCacheSize() {
        // The view must be attached here, because getContext() runs before any null check.
        Context context = view.getContext();
        Observable.fromCallable(() -> Formatter.formatFileSize(context, size(context.getCacheDir()) + size(context.getExternalCacheDir())))
                .compose(IoScheduler.ioToMain()).subscribe(new LoadingSubscriber<String>(view) {
                    @Override
                    public void onNext(String text) {
                        if (view != null) {
                            view.showTitle(text);
                        }
                    }
                });
    }

    // Empties the cache folders, then shows the size again.
    public void clearCache() {
        Context context = view.getContext();
        Observable.fromCallable(() -> {
            delete(context.getCacheDir());
            delete(context.getExternalCacheDir());
            return true;
        }).compose(IoScheduler.ioToMain()).subscribe(new LoadingSubscriber<Boolean>(view) {
            @Override
            public void onNext(Boolean done) {
                // Checking view first matters, because loadCacheSize calls view.getContext() at
                // once.
                if (view != null) {
                    loadCacheSize();
                }
            }
        });
    }

    /**
     * Byte total found recursively. Null or missing gives 0, a file gives its length, and a folder
     * gives the sum of its children. A folder that listFiles cannot read counts as 0. For example,
     * files of 1000 and 500 bytes with no external folder give 1500.
     */
    static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    // Deletes what the folder holds; the folder itself stays.
    static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        // Depth first, so a child folder is emptied before its own delete; File.delete does not
        // remove a folder that still holds files.
        for (File child : children) {
            delete(child);
            child.delete();
        }
    }
}
