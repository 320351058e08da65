/*
 * Replaces Robolectric's context shadow so that startService and bindService reach real Service
 * objects. Each call copies its Intent and posts the work to the main looper, where service()
 * boots the current Application and returns the single instance kept for that component class. The
 * static maps, counter and booted Application are shared by every context in the process. boot()
 * empties the maps whenever RuntimeEnvironment returns a different Application, so instances never
 * carry over between tests.
 */
package com.app.host;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The phone's part for services, which Robolectric leaves out: a started service is created (once)
 * and gets onStartCommand; a bound one is created when needed, and its onBind binder reaches the
 * connection. Everything runs on the main looper, after the call, as on a device. Each
 * Application (one per test) gets its own phone: the manifest's content providers, no services yet.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class HostServices extends ShadowContextImpl {
    /**
     * One Service per component class name, so a second start or bind of the same class reuses the
     * instance the first one created.
     */
    static final Map<String, Service> services = new HashMap<>();
    /**
     * Binders are cached by class name: onBind runs on the first bind only, and every later
     * connection gets that same binder.
     */
    static final Map<String, IBinder> binders = new HashMap<>();
    /**
     * Pre-incremented before each onStartCommand, so the first start gets id 1 and later starts
     * get 2, 3 and so on.
     */
    static int startId;
    /**
     * The Application that was booted last, compared by identity so that a new test is noticed.
     */
    static Application booted;

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName cn = intent.getComponent();
        // The copy is made now, so changes the caller makes to its Intent after this returns do
        // not reach the posted call.
        Intent copy = new Intent(intent);
        post(() -> service(copy).onStartCommand(copy, 0, ++startId));
        return cn;
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        Intent copy = new Intent(intent);
        post(() -> {
            Service service = service(copy);
            // computeIfAbsent stores no null, so a service whose onBind returns null is asked
            // again on the next bind.
            IBinder binder = binders.computeIfAbsent(copy.getComponent().getClassName(), k -> service.onBind(copy));
            connection.onServiceConnected(copy.getComponent(), binder);
        });
        // Reports success at once; the connection is only called when the posted task runs.
        return true;
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
    }

    // Robolectric runs no @Resetter of a shadow given by @Config, so a new Application resets here.
    @SuppressWarnings("unchecked")
    static void boot() throws ClassNotFoundException, PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        if (app == booted) return;
        booted = app;
        services.clear();
        binders.clear();
        // Registers every provider the package declares, found through GET_PROVIDERS, under its
        // declared authority.
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(p.name), p.authority);
        }
    }

    static Service service(Intent intent) {
        String name = intent.getComponent().getClassName();
        try {
            boot();
            Service service = services.get(name);
            if (service == null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name);
                System.out.println("== service " + cls.getSimpleName() + " created");
                ServiceController<? extends Service> controller = Robolectric.buildService(cls, intent);
                // Known before create() runs the looper, so a call queued meanwhile finds this one.
                service = controller.get();
                services.put(name, service);
                controller.create();
            }
            return service;
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            // Wrapped unchecked so the posted lambdas, which are plain Runnables, can call this
            // method.
            throw new IllegalStateException(e);
        }
    }

    static void post(Runnable r) {
        // Tasks run in the order they were posted, so a start queued before a bind of the same
        // service runs first and creates the service.
        new Handler(Looper.getMainLooper()).post(r);
    }
}
