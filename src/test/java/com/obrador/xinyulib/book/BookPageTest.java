/*
 * Robolectric tests of the book page, driven through BookFlow. BookFlow starts each test with a
 * fresh StubServer, either as a guest or with a stored user, and waits by ticking the main looper.
 * The tests cover four things. The page fills from the server and handles likes, the shelf, author
 * search and the ebook. Play, stop and continue follow the browse history in BrowseDao. A stored
 * book is refreshed from the server when its page opens again. The care-mode page is reached from
 * the player, and comments page by ten. Tests that change server data undo it at the end, because
 * later tests read the same server.
 */
package com.obrador.xinyulib.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.TextView;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.bookdetail_care.BookDetailAtyCare;
import com.obrador.xinyulib.pages.my.BookShelfAty;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.pages.search.SearchAty;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.BrowseDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.sevice.PlayerService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookPageTest {

    /** B1: from home a book row opens its page, filled from the server; like, add to the shelf, author search, its ebook. */
    @Test
    public void showsTheBookAndItsLists() throws InterruptedException {
        // launch() enters as a guest through the launcher; login() then stores user 10001 before
        // the book is opened from home.
        BookFlow f = BookFlow.launch();
        f.login("10001", "a1f3c9e07b2d4e58");
        f.openFromHome("三国演义");
        // Play count, rank, related book and a comment all come from separate server answers, so
        // the wait ends only once every one of them is shown.
        f.await(() -> f.on(BookDetailAty.class) && f.shows("12.86万次播放") && f.shows("NO.1 ") && f.shows("水浒传") && f.shows("节奏稍慢，但是细节讲得很清楚。"));
        assertTrue(f.shows("作者：罗贯中"));
        assertTrue(f.shows("名著经典"));
        assertTrue(f.shows("(共6章)"));
        assertEquals("3", ((TextView) f.d.find("commentCount", null)).getText().toString());

        // The drawable is held before the tap, so its running state can be polled while the
        // summary audio plays.
        AnimationDrawable sound = (AnimationDrawable) f.d.find("image_sound", null).getBackground();
        f.tap("summaryLL");
        assertTrue(sound.isRunning());
        f.await(() -> !sound.isRunning()); // the summary audio played to its end
        // The count is read from the screen, so the like is checked as the count plus one and the
        // undo as the count itself, whatever the server held.
        int likes = Integer.parseInt(((TextView) f.d.find("bookUpCount", null)).getText().toString());
        f.tap("bookUpCountLL");
        f.await(() -> f.shows(String.valueOf(likes + 1)));
        Thread.sleep(1000); // one like request a second (wall clock)
        f.tap("bookUpCountLL"); // and back, for the tests after this one (the server is shared)
        f.await(() -> f.shows(String.valueOf(likes)));
        f.tap("addshelf");
        f.await(() -> f.shows("已在书架"));
        // The shelf table is read directly, opened and closed around each query.
        BookLibDao shelf = new BookLibDao(f.app);
        shelf.open();
        assertTrue(shelf.queryBook("1001"));
        shelf.close();
        // AppDriver.tap does no idle or follow, so the search intent stays queued and can be read
        // with getNextStartedActivity instead of being opened.
        AppDriver.tap(f.d.find("searchAothor", null));
        Intent search = shadowOf(f.app).getNextStartedActivity();
        assertEquals(SearchAty.class.getName(), search.getComponent().getClassName());
        assertEquals("王明远", search.getStringExtra("keyword"));

        // The ebook link opens BookShelfAty with "to" set to "ebook", and also puts book 2001 on
        // the shelf.
        f.tap("ebookText");
        f.await(() -> f.on(BookShelfAty.class));
        assertEquals("ebook", f.top().getIntent().getStringExtra("to"));
        shelf.open();
        assertTrue(shelf.queryBook("2001"));
        shelf.close();
    }

    /** Play all, then stop and continue from the book page's play button. */
    @Test
    public void playAllStopAndContinue() {
        // A guest is enough for open chapters; openBook starts BookDetailAty directly with the
        // book id.
        BookFlow f = BookFlow.start(null, null).openBook("1001");
        f.await(() -> f.shows("(共6章)"));
        f.tap("allPlay");
        f.await(() -> f.on(PlayerAty.class) && f.player().isplaying());
        // Waits until BrowseDao records a last chapter id, so that "continuePlay" has a chapter to
        // resume.
        f.await(() -> lastCid(f) != null);
        // After back, the book page shows "stopPlay" while the service still plays.
        f.top().onBackPressed();
        f.await(() -> f.on(BookDetailAty.class) && f.d.find("stopPlay", null) != null);
        f.tap("stopPlay");
        f.tick();
        assertFalse(f.player().isplaying());
        String his = ((TextView) f.d.find("hisChapter", null)).getText().toString();
        // The history label starts with " | 第", the stored chapter's title after a separator.
        assertTrue(his, his.startsWith(" | 第"));
        f.tap("continuePlay");
        f.await(() -> f.on(PlayerAty.class) && f.player().isplaying());
        // Continuing plays the chapter recorded in the browse history.
        assertEquals(lastCid(f), PlayerService.currentCid);
    }

    /**
     * Returns null for a missing or empty id, so the await above treats an unwritten history as
     * not ready yet.
     */
    private static String lastCid(BookFlow f) {
        BrowseDao browse = new BrowseDao(f.app);
        browse.open();
        String cid = browse.getMode("1001").getLastCid();
        browse.close();
        return cid == null || cid.isEmpty() ? null : cid;
    }

    /** UpdateSQLService brings a stored book up to date with the server when the page opens again. */
    @Test
    public void storedBookIsRefreshed() {
        BookFlow f = BookFlow.start(null, null).openBook("1001");
        f.await(() -> f.shows("(共6章)"));
        BrowseDao browse = new BrowseDao(f.app);
        browse.open();
        // The stored record is given an old name. The page is then closed and reopened, and the
        // name must come back from the server both on screen and in the database.
        BookDetailMode stored = browse.getMode("1001");
        stored.setBookname("旧书名");
        browse.save(stored);
        browse.close();
        // finish and follow take the old page off, so openBook builds a new BookDetailAty that
        // runs the refresh.
        f.top().finish();
        f.follow();
        f.openBook("1001");
        f.await(() -> "三国演义".equals(((TextView) f.top().findViewById(R.id.name)).getText().toString()));
        browse.open();
        assertEquals("三国演义", browse.getMode("1001").getBookname());
        browse.close();
    }

    /** B2: in care mode the player's chapter button opens the care book page, whose chapters play. */
    @Test
    public void careBookPageFromThePlayer() {
        BookFlow f = BookFlow.start(null, null);
        // Care mode is set before the book opens, so the player's "chapterll" leads to
        // BookDetailAtyCare rather than BookDetailAty.
        BCUserManager.setUI(f.app, true);
        f.openBook("1001");
        f.await(() -> f.shows("第一回 宴桃园豪杰三结义"));
        f.tap("text:第一回 宴桃园豪杰三结义");
        f.await(() -> f.on(PlayerAty.class) && f.player().isplaying());
        f.tap("chapterll");
        f.await(() -> f.on(BookDetailAtyCare.class) && f.shows("第三回 议温明董卓叱丁原"));
        f.tap("text:第三回 议温明董卓叱丁原");
        // 100103 is the id of book 1001's third chapter; the care page's tap has to switch the
        // service to it and keep it playing.
        f.await(() -> f.on(PlayerAty.class) && "100103".equals(PlayerService.currentCid) && f.player().isplaying());
    }

    /** Comments come ten a page: scrolling to the end loads the next; a like counts at once. */
    @Test
    public void commentsPageAndLike() throws Exception {
        // Logged in as 10001 so that createComment and the like below act as that user.
        BookFlow f = BookFlow.start("10001", "a1f3c9e07b2d4e58");
        List<Integer> ids = new ArrayList<>();
        // Eleven comments on book 1003: the first page of ten leaves one for the second page.
        // Their ids are kept so they can be deleted at the end.
        for (int i = 1; i <= 11; i++) {
            ids.add(new JSONObject(f.get(URLManager.createComment("第" + i + "条书评", 10001, 0, 5, 1003, ""))).getInt("commentId"));
        }
        f.openBook("1003");
        f.await(() -> f.shows("(共4章)"));
        f.tap("comment");
        ListView list = f.top().findViewById(R.id.refreshLayout).findViewById(R.id.listView);
        f.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11); // ten and the footer
        // Selecting the last row, the footer, puts the list at its end, which the scroll event
        // below needs to load the next page.
        list.setSelection(list.getAdapter().getCount() - 1);
        f.tick();
        // what a drawn frame does after a scroll (Robolectric draws none)
        Method scrolled = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        // dispatchOnScrollChanged is not public, so reflection has to open it.
        scrolled.setAccessible(true);
        scrolled.invoke(list.getViewTreeObserver());
        // Twelve rows means the eleventh comment and the footer are now all loaded.
        f.await(() -> list.getAdapter().getCount() == 12);
        list.setSelection(0);
        f.tick();
        // The first row's like goes to the server, and the row's count reads 1 once its answer
        // arrives.
        AppDriver.tap(list.getChildAt(0).findViewById(R.id.zanLL));
        f.await(() -> "1".equals(((TextView) list.getChildAt(0).findViewById(R.id.zanCount)).getText().toString()));
        for (int id : ids) f.get(URLManager.getDeleteComment(id, 10001)); // the server is shared with later tests
    }
}
