package com.obrador.xinyulib.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.StubServerRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

/** Small helpers shared by the tools tests (voice, web, scanning, links, points). */
final class Tools {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private Tools() {
    }

    /** A driver with the server stand-in up and no screen yet (screens come through open). */
    static AppDriver driver() {
        StubServerRule.start();
        return new AppDriver(false);
    }

    /** Lets bindService reach a real instance of the service (Robolectric alone hands a null binder). */
    static <T extends Service> T bindable(Class<T> type) {
        T service = Robolectric.buildService(type).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(new Intent(app(), type),
                new ComponentName(app(), type), service.onBind(new Intent(app(), type)));
        return service;
    }

    static Intent intent(Class<? extends Activity> type) {
        return new Intent(app(), type);
    }

    /** Ticks until the top screen is of that type. */
    static <T extends Activity> T awaitTop(AppDriver d, Class<T> type) {
        d.await(() -> {
            try {
                return type.isInstance(d.top());
            } catch (NullPointerException noScreenYet) {
                return false;
            }
        }, 15);
        return type.cast(d.top());
    }

    /**
     * Runs the app (background threads and the main looper) without following it, until it starts
     * a screen of that type, and gives that screen's intent: for targets that are other areas' screens.
     */
    static Intent awaitStarted(Class<? extends Activity> type) throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) return next;
            }
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }

    static Object call(Object target, String name, Class<?> type, Object arg) throws Exception {
        Method m = target.getClass().getDeclaredMethod(name, type);
        m.setAccessible(true);
        return m.invoke(target, arg);
    }

    static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
