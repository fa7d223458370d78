package com.obrador.xinyulib.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Shared steps of the home tests. */
final class HomeSteps {

    private HomeSteps() {
    }

    /** A fresh process: the app's once-per-process flags cleared, the server's data as shipped. */
    static void freshProcess() {
        StubServer.start();
        StubServer.reset();
        Common.isCare = false;
        Common.isCareHasInit = false;
        Common.HASPOP = false;
        Common.HISTORYHASUPDATE = 0;
        Common.adverisShow = 0;
        Common.LEVEL_UPDATE_TIME = 0;
    }

    /** The screen the last tap started, taken before the driver follows it (the test stays on the home). */
    static Intent started(AppDriver d) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(d.top()).getNextStartedActivityForResult();
        return intent;
    }

    static RecyclerView homeList(AppDriver d) {
        RecyclerView list = d.top().findViewById(R.id.listView);
        d.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1, 15);
        return list;
    }

    static void scrollTo(AppDriver d, RecyclerView list, int position) {
        list.scrollToPosition(position);
        d.tick();
    }

    /** Scrolls down a row at a time (later pages load on the way) until a view with that id shows. */
    static android.view.View scrollToView(AppDriver d, RecyclerView list, String idName) {
        for (int position = 1; position < 30; position++) {
            scrollTo(d, list, Math.min(position, list.getAdapter().getItemCount() - 1));
            android.view.View found = d.find(idName, null);
            if (found != null) return found;
        }
        throw new AssertionError("no " + idName + " in the home list");
    }
}
