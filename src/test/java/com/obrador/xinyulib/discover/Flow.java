package com.obrador.xinyulib.discover;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.StubServerRule;
import com.obrador.xinyulib.repository.dao.UserInfoDao;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The discover tests' moves on top of AppDriver. Robolectric files every started activity both as
 * started and as started for a result, and AppDriver.follow takes each of the two, so a screen would
 * open twice: settle() drops the plain twin first. It also gives the top screen window focus once, as
 * the system does when a screen comes up (SpecialDetailAty adds its page then).
 */
final class Flow {
    private Flow() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The server stand-in and a screen opened directly. */
    static AppDriver open(Class<? extends Activity> screen, Intent extras) {
        StubServerRule.start();
        AppDriver d = new AppDriver(false);
        d.open((extras == null ? new Intent() : extras).setClass(app(), screen));
        settle(d, () -> true);
        return d;
    }

    /** From the launcher past the consent to the home screen, as a user starts the app. */
    static AppDriver home() {
        AppDriver d = AppDriver.launchHome();
        settle(d, () -> d.find("searchLayout", null) != null);
        return d;
    }

    /** Stores a user as the login screen does with the server's answer (uid 10001, plain). */
    static void login() {
        new UserInfoDao(app()).saveUserInfo("{\"code\":1,\"data\":{\"uid\":\"10001\",\"aid\":\"60\",\"siteid\":\"70\","
                + "\"token\":\"a1f3c9e07b2d4e58\",\"userTelNum\":\"13800138001\",\"terminal\":\"0\"}}");
    }

    static void tap(AppDriver d, String idName) {
        d.tap(idName);
        settle(d, () -> true);
    }

    static void tapText(AppDriver d, String text) {
        View v = d.find(null, text);
        if (v == null) throw new AssertionError("no text " + text + " on " + d.top().getClass().getSimpleName());
        AppDriver.tap(v);
        settle(d, () -> true);
    }

    /** Runs the app (about a second a round) until the condition holds. */
    static void settle(AppDriver d, BooleanSupplier condition) {
        Activity focused = null;
        for (int i = 0; i < 15; i++) {
            dropTwins();
            d.follow();
            if (d.top() != focused && !d.top().isFinishing()) {
                focused = d.top();
                focused.onWindowFocusChanged(true);
            }
            if (i > 0 && condition.getAsBoolean()) return;
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        throw new AssertionError("timed out on " + d.top().getClass().getSimpleName());
    }

    /** The screen started last, without following it (for screens of other areas). */
    static Intent peekStarted(AppDriver d) {
        ShadowActivity.IntentForResult r = shadowOf(d.top()).peekNextStartedActivityForResult();
        return r == null ? null : r.intent;
    }

    /** A finger pulling the list up from its end, which loads the next page. */
    static void pullUp(AppDriver d, AbsListView list, View refreshLayout) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        float y = refreshLayout.getHeight() - 10;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    @SuppressWarnings("unchecked")
    private static void dropTwins() {
        try {
            ShadowInstrumentation si = Shadow.extract(
                    ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
            Field started = ShadowInstrumentation.class.getDeclaredField("startedActivities");
            Field forResult = ShadowInstrumentation.class.getDeclaredField("startedActivitiesForResults");
            started.setAccessible(true);
            forResult.setAccessible(true);
            List<Intent> plain = (List<Intent>) started.get(si);
            for (ShadowActivity.IntentForResult r : (List<ShadowActivity.IntentForResult>) forResult.get(si)) {
                plain.removeIf(intent -> intent == r.intent);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
