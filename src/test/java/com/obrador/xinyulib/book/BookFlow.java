package com.obrador.xinyulib.book;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.StubServerRule;
import com.obrador.xinyulib.sevice.PlayerService;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.ChapterItem;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the book screens through AppDriver: a guest or a stored user, the server stand-in fresh,
 * the app's process-wide state as in a new process, and waits, taps and the running player service.
 */
final class BookFlow {
    final Application app = RuntimeEnvironment.getApplication();
    final AppDriver d;
    private PlayerService player;

    private BookFlow(AppDriver d) {
        this.d = d;
    }

    /** The running player service (PlayerAty starts it). */
    PlayerService player() {
        if (player == null) {
            app.bindService(new Intent(app, PlayerService.class), new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    player = ((PlayerService.PlayerIBinder) service).getService();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            }, Context.BIND_AUTO_CREATE);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return player;
    }

    /** The server stand-in (fresh) and the services, as a user with that uid and token (or a guest). */
    static BookFlow start(String uid, String token) {
        fresh();
        BookFlow f = new BookFlow(new AppDriver(false));
        if (uid != null) f.login(uid, token);
        return f;
    }

    /** From the launcher past the consent to the home screen, as a guest. */
    static BookFlow launch() {
        fresh();
        return new BookFlow(AppDriver.launchHome());
    }

    /** On home, the book row showing that title (in the class rows below the header) opens its page. */
    void openFromHome(String title) {
        RecyclerView list = top().findViewById(R.id.listView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        list.scrollToPosition(2);
        tick();
        // a class row shows each book as a cover (imageN, which takes the tap) over its name (textN)
        View name = d.find(null, title);
        View row = name;
        while (row.getParent() != list) row = (View) row.getParent();
        String slot = name.getResources().getResourceEntryName(name.getId()).replace("text", "image");
        AppDriver.tap(row.findViewById(name.getResources().getIdentifier(slot, "id", app.getPackageName())));
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        await(() -> on(BookDetailAty.class));
    }

    private static void fresh() {
        StubServerRule.start();
        StubServer.reset();
    }

    /** Stores the user the server gives for uid and token, as LoginAty does. */
    void login(String uid, String token) {
        new UserInfoDao(app).saveUserInfo(get(URLManager.getUserInfo(uid, token)));
    }

    /** The server's answer to a request of the app's. */
    String get(String url) {
        String[] body = new String[1];
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                body[0] = response.body();
            }
        });
        await(() -> body[0] != null);
        return body[0];
    }

    BookFlow open(Intent intent) {
        d.open(intent);
        tick();
        return this;
    }

    /** The book page of that book, as a row of a list opens it. */
    BookFlow openBook(String bookid) {
        return open(new Intent(app, BookDetailAty.class).putExtra("bookid", bookid));
    }

    Activity top() {
        return d.top();
    }

    void tick() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        follow();
    }

    void follow() {
        d.follow();
    }

    void await(BooleanSupplier condition) {
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) tick();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out on " + top().getClass().getSimpleName() + " " + d.texts());
    }

    /** Taps the view with that id name, or (text:T) the view showing T, then lets the app run. */
    void tap(String what) {
        View v = what.startsWith("text:") ? d.find(null, what.substring(5)) : d.find(what, null);
        if (v == null) throw new AssertionError("no " + what + " on " + top().getClass().getSimpleName() + " " + d.texts());
        AppDriver.tap(v);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** Taps a chapter of the chapter list, whether or not its row is on screen. */
    void tapChapter(String title) {
        if (!clickChapter(top().getWindow().getDecorView(), title)) throw new AssertionError("no chapter " + title);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    private static boolean clickChapter(View v, String title) {
        if (v instanceof ListView) {
            ListView list = (ListView) v;
            for (int i = 0; i < list.getCount(); i++) {
                Object item = list.getItemAtPosition(i);
                if (item instanceof ChapterItem && title.equals(((ChapterItem) item).getTitle())) {
                    return list.performItemClick(null, i, i);
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickChapter(((ViewGroup) v).getChildAt(i), title)) return true;
            }
        }
        return false;
    }

    boolean shows(String text) {
        return d.texts().contains(text);
    }

    boolean on(Class<? extends Activity> screen) {
        return screen.isInstance(top());
    }
}
