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

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The discover tests' moves on top of AppDriver. */
final class Flow {
    private Flow() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** From the launcher past the consent to the home screen, as a user starts the app. */
    static AppDriver home() {
        AppDriver d = AppDriver.launchHome();
        settle(d, () -> d.find("searchLayout", null) != null);
        return d;
    }

    /** The server stand-in and a screen opened directly. */
    static AppDriver open(Class<? extends Activity> screen, Intent extras) {
        StubServerRule.start();
        AppDriver d = new AppDriver(false);
        d.open((extras == null ? new Intent() : extras).setClass(app(), screen));
        settle(d, () -> true);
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

    /** Runs the app at least a round, then until the condition holds. */
    static void settle(AppDriver d, BooleanSupplier condition) {
        d.tick();
        d.await(condition, 15);
    }

    /** The screen started last, without following it (for screens of other areas). */
    static Intent peekStarted(AppDriver d) {
        ShadowActivity.IntentForResult r = shadowOf(d.top()).peekNextStartedActivityForResult();
        return r == null ? null : r.intent;
    }

    /** A finger pulling the list up from its end, which loads the next page. */
    static void pullUp(AbsListView list, View refreshLayout) {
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
}
