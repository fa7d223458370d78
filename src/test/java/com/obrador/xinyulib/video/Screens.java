package com.obrador.xinyulib.video;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.pages.recommend.TuiJianAty;
import com.obrador.xinyulib.pages.video.VideoActivity;

import org.robolectric.RuntimeEnvironment;

/** Reaching the recommend tab and a video, a signed-in user, and reading the stand-in server. */
final class Screens {

    private Screens() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** From the launcher to the home, then the recommend tab with its first page of videos. */
    static AppDriver recommend() {
        AppDriver d = AppDriver.launchHome();
        d.tap("rl4");
        d.await(() -> d.top() instanceof TuiJianAty && count(d, "recyclerView") > 0, 10);
        return d;
    }

    /** Opens the video shown with that title from the grid; waits for its details (its source book). */
    static void openVideo(AppDriver d, String title, String book) {
        d.step("text:" + title);
        d.await(() -> d.top() instanceof VideoActivity && d.texts().contains("《" + book + "》"), 10);
    }

    /** Items of the list or grid with that id on the top screen. */
    static int count(AppDriver d, String id) {
        View v = d.find(id, null);
        if (v instanceof RecyclerView) {
            RecyclerView.Adapter<?> a = ((RecyclerView) v).getAdapter();
            return a == null ? 0 : a.getItemCount();
        }
        if (v instanceof android.widget.AdapterView) {
            android.widget.Adapter a = ((android.widget.AdapterView<?>) v).getAdapter();
            return a == null ? 0 : a.getCount();
        }
        return 0;
    }

    /** Scrolls the list or grid with that id to its end and pulls it up, as a user asking for more does. */
    static void loadMore(AppDriver d, String id) {
        View v = d.find(id, null);
        if (v instanceof RecyclerView) ((RecyclerView) v).scrollToPosition(count(d, id) - 1);
        else ((android.widget.AbsListView) v).setSelection(count(d, id) - 1);
        d.tick();
        while (!(v instanceof com.scwang.smartrefresh.layout.SmartRefreshLayout)) v = (View) v.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() - 10f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, x, y - 60 * i, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, y - 600, 0));
        d.tick();
    }
}
