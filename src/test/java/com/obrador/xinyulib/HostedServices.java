package com.obrador.xinyulib;

import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the app's own services the way the system does (Robolectric only records starts and binds):
 * a service is created on its first start or bind, each start reaches its onStartCommand, and a bind
 * gets the binder its onBind returns. Registered in robolectric.properties; a binder a test sets
 * itself still wins.
 */
@Implements(Instrumentation.class)
public class HostedServices extends ShadowInstrumentation {

    private static final Map<String, Service> running = new HashMap<>();
    private static int startId;

    @Resetter
    public static void reset() {
        running.clear();
        startId = 0;
    }

    @Override
    protected ServiceConnectionDataWrapper getServiceConnectionDataWrapper(Intent intent) {
        ServiceConnectionDataWrapper set = super.getServiceConnectionDataWrapper(intent);
        Service service = set.binderForBindService == null ? host(intent) : null;
        if (service == null) return set;
        return new ServiceConnectionDataWrapper(intent.getComponent(), service.onBind(intent));
    }

    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName name = super.startService(intent);
        Service service = host(intent);
        if (service != null) {
            int id = ++startId;
            new Handler(Looper.getMainLooper()).post(() -> service.onStartCommand(intent, 0, id));
        }
        return name;
    }

    /** The running instance of the app's service the intent names, created on first use. */
    private static Service host(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null || !component.getClassName().startsWith("com.obrador.xinyulib.")) return null;
        return running.computeIfAbsent(component.getClassName(), name -> {
            try {
                Class<? extends Service> type = Class.forName(name).asSubclass(Service.class);
                return Robolectric.buildService(type, intent).create().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
