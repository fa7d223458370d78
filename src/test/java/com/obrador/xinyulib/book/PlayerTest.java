/*
 * Robolectric tests of the player screen and PlayerService, driven through BookFlow with a fresh
 * StubServer. Most tests start playing through playing(), which opens a book as a guest, taps a
 * chapter and waits until the service plays. The tests cover history and listening time, the
 * screen's controls, and the notification's broadcasts and captions. They also cover login for a
 * like, a seek before the book has loaded, a withdrawn book, and mobile data against Wi-Fi. They
 * read the service's static fields (currentCid, currentBookId, openLrc, intenetState) and
 * Common's, so each check follows the last chapter the service switched to.
 */
package com.obrador.xinyulib.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.compontent.aty.IntentStateAty;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /** B3: home, a book, a chapter: it plays; history, chapter state and listening time are kept. */
    @Test
    public void playsAChapterAndKeepsHistory() {
        // launch() goes through the launcher as a guest; the user is stored before the book opens,
        // so listening time is counted under uid 10001.
        BookFlow f = BookFlow.launch();
        f.login("10001", "a1f3c9e07b2d4e58");
        f.openFromHome("三国演义");
        f.await(() -> f.on(BookDetailAty.class) && f.shows("第一回 宴桃园豪杰三结义"));
        f.tap("text:第一回 宴桃园豪杰三结义");
        f.await(() -> f.on(PlayerAty.class) && f.player().isplaying());
        // Each tick sleeps 200 ms and advances the main looper by 1000 ms, so seven ticks give the
        // player about seven seconds of looper time.
        for (int i = 0; i < 7; i++) f.tick();
        assertTrue(f.shows("三国演义"));
        assertEquals("100101", PlayerService.currentCid);
        String at = ((TextView) f.d.find("currentTime", null)).getText().toString();
        // Comparing strings works here because the time is zero-padded mm:ss; "00:07" sorts after
        // "00:02".
        assertTrue(at, at.compareTo("00:02") >= 0);
        // The last played book and chapter are kept in the lastplayerhistory preferences file.
        SharedPreferences last = f.app.getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);
        assertEquals("1001", last.getString("bookid", null));
        assertEquals("100101", last.getString("cid", null));
        ChapterDao chapters = new ChapterDao(f.app);
        chapters.open();
        // The chapter table stores the played flag as the string "true".
        assertEquals("true", chapters.query("100101").getHasPlay());
        chapters.close();
        // Listening time is kept in a file per user (playTime plus the uid), keyed by
        // Utils.getDay(), and must hold at least 6 after the seven ticks.
        int listened = f.app.getSharedPreferences("playTime10001", Context.MODE_PRIVATE).getInt(Utils.getDay(), 0);
        assertTrue("listened " + listened, listened >= 6);
    }

    /**
     * Guest, book page, chapter tap. It returns only once PlayerAty is on top and the service is
     * playing.
     */
    private static BookFlow playing(String bookid, String chapter) {
        BookFlow f = BookFlow.start(null, null).openBook(bookid);
        f.await(() -> f.shows(chapter));
        f.tap("text:" + chapter);
        f.await(() -> f.on(PlayerAty.class) && f.player().isplaying());
        return f;
    }

    /** Play/pause, previous/next, -15 s, speed and the sleep timer on the player screen. */
    @Test
    public void playerControls() throws InterruptedException {
        BookFlow f = playing("1001", "第一回 宴桃园豪杰三结义");
        // The same "player" button pauses and then resumes.
        f.tap("player");
        f.tick();
        assertFalse(f.player().isplaying());
        f.tap("player");
        f.await(() -> f.player().isplaying());
        f.tap("next");
        // "next" moves from 100101 to 100102 and keeps playing.
        f.await(() -> "100102".equals(PlayerService.currentCid) && f.player().isplaying());
        Thread.sleep(2000); // previous/next take one tap in 2 s of wall-clock time
        f.tap("upOne");
        f.await(() -> "100101".equals(PlayerService.currentCid) && f.player().isplaying());
        f.tick();
        f.tick();
        // The two ticks leave the position below 15 s, so going back 15 s stops at 00:00 and the
        // position is under 1000 ms.
        f.tap("left15");
        assertEquals("00:00", ((TextView) f.d.find("currentTime", null)).getText().toString());
        assertTrue(f.player().player.getCurrentPosition() < 1000);

        f.tap("speedll");
        // "rl4" sets Common.speed to 4.
        f.tap("rl4");
        assertEquals(4, Common.speed);
        f.tap("clockll");
        // "rl2" starts the sleep timer; two ticks later the label starts with "09:5", so the
        // countdown is a few seconds under ten minutes.
        f.tap("rl2");
        f.tick();
        f.tick();
        String left = ((TextView) f.d.find("clock", null)).getText().toString();
        assertTrue(left, left.startsWith("09:5"));
        // Writing 600 into the service's clock field, then one tick, stops playback and leaves
        // Common.clock at 1.
        f.player().clock = 600;
        f.tick();
        assertFalse(f.player().isplaying());
        assertEquals(1, Common.clock);
    }

    /** The notification's controls, found by the book's title, and captions: a selected line plays from its start. */
    @Test
    public void notificationAndCaptions() {
        BookFlow f = playing("1001", "第一回 宴桃园豪杰三结义");
        f.tick();
        NotificationManager nm = (NotificationManager) f.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The player's notification is picked out by its title, the book's name, among any others
        // posted; it carries five actions.
        Notification controls = shadowOf(nm).getAllNotifications().stream()
                .filter(n -> "三国演义".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        assertEquals(5, controls.actions.length);
        // These broadcasts reach the service as the notification's buttons would: api_xy_next
        // changes chapter, and api_xy_play toggles, here to pause.
        f.app.sendBroadcast(new Intent("api_xy_next"));
        f.await(() -> "100102".equals(PlayerService.currentCid) && f.player().isplaying());
        f.app.sendBroadcast(new Intent("api_xy_play"));
        f.tick();
        assertFalse(f.player().isplaying());

        // Waits until the captions button exists, or no "字幕" text is shown, before tapping it.
        f.await(() -> f.d.find("bg_zimu", null) != null || !f.shows("字幕"));
        f.tap("bg_zimu");
        f.await(() -> f.shows("第二回 张翼德怒鞭督邮。"));
        assertTrue(PlayerService.openLrc);

        // five captions over 8 s: the third starts at 3.2 s
        AppDriver.select((TextView) f.d.find(null, "东汉末年，朝政日非，四方豪杰纷纷起兵。"));
        f.tap("it_play");
        assertTrue(f.player().isplaying());
        long at = f.player().player.getCurrentPosition();
        // 8000 ms over five captions is 1600 ms each, so the third runs from 3200 to 4800 ms; the
        // position must fall in that span.
        assertTrue("at " + at, at >= 3200 && at < 4800);

        // a player opened again with the captions still open, and closed: its page tour is dropped
        f.top().finish();
        f.follow();
        // Opening the second chapter from the book page puts a new PlayerAty on top, while openLrc
        // is still true.
        f.tapChapter("第二回 张翼德怒鞭督邮");
        f.await(() -> f.on(PlayerAty.class));
        Activity again = f.top();
        again.finish();
        f.follow();
        // Reads the finished activity's private handler by reflection; no message 1001 may still
        // be queued.
        assertFalse(((Handler) ReflectionHelpers.getField(again, "handler")).hasMessages(1001));
    }

    /** A guest's like on the player asks for a login; back on the player after logging in, it does not ask again. */
    @Test
    public void likeAfterLoggingIn() {
        BookFlow f = playing("1001", "第一回 宴桃园豪杰三结义");
        ((ViewPager) f.top().findViewById(R.id.viewPager)).setCurrentItem(2); // the comments page
        f.tick();
        // A guest's like opens LoginAty. The user is then stored directly, and the login screen is
        // finished to get back to the player.
        f.tap("bookUpRL");
        f.await(() -> f.on(LoginAty.class));
        f.login("10001", "a1f3c9e07b2d4e58");
        f.top().finish();
        f.follow();
        f.await(() -> f.on(PlayerAty.class));
        f.tap("bookUpRL");
        f.tick();
        // The second like, now as a user, leaves the player on top instead of opening LoginAty
        // again.
        assertTrue(f.on(PlayerAty.class));
    }

    /** A drag on the seek bar while the book is still being fetched (one no test has stored). */
    @Test
    public void seekBeforeTheBookHasLoaded() {
        BookFlow f = BookFlow.start(null, null);
        // "his" is "new" for book 1007. The seek bar release is called right away, before the
        // book's data has arrived.
        f.d.open(new Intent(f.app, PlayerAty.class).putExtra("bookid", "1007").putExtra("his", "new"));
        SeekBar bar = f.top().findViewById(R.id.seekBar);
        ((SeekBar.OnSeekBarChangeListener) f.top()).onStopTrackingTouch(bar);
        // The test passes once the title shows; the early seek must not stop the page from
        // loading.
        f.await(() -> f.shows("城南旧梦"));
    }

    /** A withdrawn book (the server answers code 4) does not play. */
    @Test
    public void withdrawnBookDoesNotPlay() {
        BookFlow f = BookFlow.start(null, null).openBook("1012");
        f.await(() -> f.shows("春水"));
        f.tap("text:春水");
        // The player opens and the service takes book 1012. After three ticks it still has no data
        // and is not playing.
        f.await(() -> f.on(PlayerAty.class) && "1012".equals(PlayerService.currentBookId));
        for (int i = 0; i < 3; i++) f.tick();
        assertFalse(f.player().hasData());
        assertFalse(f.player().isplaying());
    }

    /** On mobile data (not allowed in settings) a streamed chapter stops and the network prompt opens; Wi-Fi resumes it. */
    @Test
    public void mobileDataStopsUntilWifi() {
        BookFlow f = playing("1001", "第一回 宴桃园豪杰三结义");
        ConnectivityManager cm = (ConnectivityManager) f.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow reports a connected mobile network, and the broadcast tells the app the
        // connection changed.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        f.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(f.player().isplaying());
        // The network prompt IntentStateAty is started; the popped for-result record is discarded,
        // so the prompt itself is never opened.
        assertEquals(IntentStateAty.class.getName(), shadowOf(f.app).getNextStartedActivity().getComponent().getClassName());
        shadowOf(f.top()).getNextStartedActivityForResult();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Switching the shadow to Wi-Fi and broadcasting again resumes playback and sets
        // intenetState to WIFY.
        f.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        f.await(() -> f.player().isplaying());
        assertEquals(PlayerService.WIFY, PlayerService.intenetState);
    }
}
