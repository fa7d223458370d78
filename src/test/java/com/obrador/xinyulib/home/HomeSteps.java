package com.obrador.xinyulib.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Shared steps of the home tests. */
final class HomeSteps {

    private HomeSteps() {
    }

    /** The server's data as shipped (each AppDriver starts a new process of the app). */
    static void freshProcess() {
        StubServer.start();
        StubServer.reset();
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
