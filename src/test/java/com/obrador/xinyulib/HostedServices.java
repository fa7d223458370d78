package com.obrador.xinyulib;

import android.app.Application;
import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the app's own services the way the system does (Robolectric only records starts and binds):
 * on the main thread, after the call that asked for it, a service is created on its first start or
 * bind, each start reaches its onStartCommand, and a bind gets the binder its onBind returns.
 * Registered in robolectric.properties; a binder a test sets itself still wins.
 */
@Implements(Instrumentation.class)
public class HostedServices extends ShadowInstrumentation {

    private static final Map<String, Service> running = new HashMap<>();
    private static Application runningIn;
    private static int startId;

    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName name = super.startService(intent);
        if (ours(intent)) {
            int id = ++startId;
            main().post(() -> host(intent).onStartCommand(intent, 0, id));
        }
        return name;
    }

    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        if (!ours(intent) || getServiceConnectionDataWrapper(intent).binderForBindService != null) {
            return super.bindService(intent, connection, flags);
        }
        main().post(() -> connection.onServiceConnected(intent.getComponent(), host(intent).onBind(intent)));
        return true;
    }

    private static boolean ours(Intent intent) {
        ComponentName component = intent.getComponent();
        return component != null && component.getClassName().startsWith("com.obrador.xinyulib.");
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    /** The running instance of the service the intent names, created on first use (one set per test). */
    private static Service host(Intent intent) {
        if (runningIn != RuntimeEnvironment.getApplication()) {
            running.clear();
            runningIn = RuntimeEnvironment.getApplication();
        }
        return running.computeIfAbsent(intent.getComponent().getClassName(), name -> {
            Service service = (Service) Shadow.newInstanceOf(name);
            ServiceController.of(service, intent);
            service.onCreate();
            return service;
        });
    }
}
