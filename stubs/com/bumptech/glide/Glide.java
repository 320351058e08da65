// Stand-in for com.bumptech.glide.Glide: a small image loader that decodes with BitmapFactory off the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.app.styleable.ComponentRegistry;
import com.app.styleable.GlideModuleBase;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Glide {
    static final ExecutorService DECODER = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "glide-decode");
        thread.setDaemon(true);
        return thread;
    });

    private static ComponentRegistry registry;

    // The app's model loaders: each module the manifest names in meta-data with the value "GlideModule" registers them once.
    static synchronized ComponentRegistry registry(Context context) {
        if (registry == null) {
            ComponentRegistry modules = new ComponentRegistry();
            Context app = context.getApplicationContext();
            try {
                Bundle metaData = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
                for (String name : metaData == null ? new HashSet<String>() : metaData.keySet()) {
                    if ("GlideModule".equals(metaData.get(name))) {
                        ((GlideModuleBase) Class.forName(name).getDeclaredConstructor().newInstance()).registerComponents(app, new Glide(), modules);
                    }
                }
            } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot load the Glide modules", e);
            }
            registry = modules;
        }
        return registry;
    }

    /**
     * Makes a new manager on each call, tied to no lifecycle; the library reuses one per Activity
     * or Fragment and pauses its requests with it.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
