package com.obrador.xinyulib.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.StubServerRule;
import com.obrador.xinyulib.compontent.widget.view.RandomPlayerLrcView;
import com.obrador.xinyulib.pages.randomPlayer.RandomPlayer;
import com.obrador.xinyulib.repository.dao.BookLibDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import tv.danmaku.ijk.media.ijk.IjkVideoView;

/** B5: random listening, clips of books with captions, add to shelf, go listen. */
@RunWith(RobolectricTestRunner.class)
public class RandomListenTest {

    @Before
    public void setUp() throws Exception {
        MediaRun.newProcess();
    }

    @Test
    public void homeTileOpensClipsThatCanBeShelvedAndHeardInFull() {
        AppDriver d = AppDriver.launchHome();
        d.await(() -> d.find("rankingRL3", null) != null, 10);
        d.tap("rankingRL3");
        d.await(() -> d.top() instanceof RandomPlayer && d.texts().contains("《三国演义》"), 5);
        // the clip's captions: sentences of chapter 100101 inside its first 6 s
        d.await(() -> d.texts().contains("话说天下大势，分久必合，合久必分。"), 5);

        // the user pauses the 6 s clip (at its end the screen goes on to the player by itself) and shelves the book
        d.tap("ly_player");
        d.tap("bt_addBookShelf");
        d.await(() -> d.find("bt_removeBookShelf", null) != null, 5);
        BookLibDao shelf = new BookLibDao(RuntimeEnvironment.getApplication());
        shelf.open();
        assertTrue(shelf.queryBook("1001"));
        shelf.close();

        d.tap("bt_goToListen");
        d.await(() -> d.top().getClass().getSimpleName().equals("PlayerAty"), 5);
        Intent listen = d.top().getIntent();
        assertEquals("1001", listen.getStringExtra("bookid"));
        assertEquals("100101", listen.getStringExtra("cid"));
        assertEquals("randomPlayer", listen.getStringExtra("from"));
    }

    /** A caption line selected in a clip plays from its start: 3.2 s, the third of five captions over 8 s. */
    @Test
    public void selectedCaptionPlaysFromItsStart() {
        AppDriver d = AppDriver.launchHome();
        d.await(() -> d.find("rankingRL3", null) != null, 10);
        d.tap("rankingRL3");
        d.await(() -> d.top() instanceof RandomPlayer && d.texts().contains("东汉末年，朝政日非，四方豪杰纷纷起兵。"), 5);
        TextView line = (TextView) d.find(null, "东汉末年，朝政日非，四方豪杰纷纷起兵。");
        View lrc = line;
        while (!(lrc instanceof RandomPlayerLrcView)) lrc = (View) lrc.getParent();
        IjkVideoView clip = ReflectionHelpers.getField(lrc, "playerService");
        d.await(clip::isPlaying, 5);
        AppDriver.select(line);
        d.tap("it_play");
        MediaPlayer media = ReflectionHelpers.getField(ReflectionHelpers.getField(clip, "mMediaPlayer"), "mMediaPlayer");
        assertEquals(3200, shadowOf(media).getPendingSeek());
        assertTrue(clip.isPlaying());
    }

    /** At the end of a clip the screen opens the full player on that chapter and closes. */
    @Test
    public void clipEndGoesOnInThePlayer() {
        StubServerRule.start();
        AppDriver d = new AppDriver(false);
        d.open(new Intent(RuntimeEnvironment.getApplication(), RandomPlayer.class));
        d.await(() -> d.top().getClass().getSimpleName().equals("PlayerAty"), 12);
        assertEquals("100101", d.top().getIntent().getStringExtra("cid"));
        // from where the clip stood at its last half-second tick, in ms
        assertTrue(d.top().getIntent().getIntExtra("time", 0) >= 5000);
    }
}
