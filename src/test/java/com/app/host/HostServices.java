package com.app.host;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The phone's part for services, which Robolectric leaves out: a started service is created (once)
 * and gets onStartCommand; a bound one is created when needed, and its onBind binder reaches the
 * connection. Everything runs on the main looper, after the call, as on a device.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class HostServices extends ShadowContextImpl {
    static final Map<String, Service> services = new HashMap<>();
    static final Map<String, IBinder> binders = new HashMap<>();
    static int startId;

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName cn = intent.getComponent();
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
            IBinder binder = binders.computeIfAbsent(copy.getComponent().getClassName(), k -> service.onBind(copy));
            connection.onServiceConnected(copy.getComponent(), binder);
        });
        return true;
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
    }

    @Resetter
    public static void reset() {
        services.clear();
        binders.clear();
    }

    static Service service(Intent intent) {
        String name = intent.getComponent().getClassName();
        Service service = services.get(name);
        if (service == null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name);
                System.out.println("== service " + cls.getSimpleName() + " created");
                service = Robolectric.buildService(cls, intent).create().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(name, service);
        }
        return service;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
