/*
 * Drives the My-tab screens end to end against the stub server. Each test first builds state with
 * MyFixtures (login, reported listening positions, history sync, shelved books) the way the app
 * stores it. It then opens a screen through the AppDriver and waits for text to show or for an
 * activity to start. setUp restarts and resets the server and makes a new driver, so no test sees
 * another's comments, history or shelf. Checks cover both what the screen shows and the stored
 * side: BookLibDao rows, shared preferences, started intents, and the server's own lists fetched
 * again by URL.
 */
package com.obrador.xinyulib.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.StubServerRule;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.compontent.aty.IntegralPopAty;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.pages.comment.commentdetail.CommentDetailAty;
import com.obrador.xinyulib.pages.comment.commentdetailread.CommentDetailReadAty;
import com.obrador.xinyulib.pages.comment.commentreply.CommentRepylAty;
import com.obrador.xinyulib.pages.comment.replyedittext.ReplyEditTextAty;
import com.obrador.xinyulib.pages.my.BookShelfAty;
import com.obrador.xinyulib.pages.my.HistoryAty;
import com.obrador.xinyulib.pages.my.HomeUserFrg_Care;
import com.obrador.xinyulib.pages.my.Home_UserAty;
import com.obrador.xinyulib.pages.my.comment.MyCommentAty;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Jobs M1-M5: the My tab, bookshelf, listening history, my comments and the comment screens. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {
    /**
     * Replaced by AppDriver.launchHome in the first test; open() and the helpers below always act
     * on the current value.
     */
    private AppDriver d;

    @Before
    public void setUp() {
        // Starting and then resetting gives each test the server's initial data, whatever earlier
        // tests in the same JVM wrote to it.
        StubServerRule.start();
        StubServer.reset();
        d = new AppDriver(false);
    }

    /**
     * Extras are read as key and value pairs, so they must come in pairs. For example, ("bookId",
     * "1002", "bookName", "西游记") puts two string extras; an odd count fails on extras[i + 1].
     */
    private void open(Class<? extends Activity> screen, String... extras) {
        Intent it = new Intent(MyFixtures.app(), screen);
        for (int i = 0; i < extras.length; i += 2) it.putExtra(extras[i], extras[i + 1]);
        d.open(it);
    }

    private boolean shows(String text) {
        return d.texts().contains(text);
    }

    /**
     * Reads the app's own toast text through the desc view of the top screen. Callers use it only
     * right after an action that shows one, since without that view findViewById gives null.
     */
    private String toast() {
        return ((TextView) d.top().findViewById(R.id.desc)).getText().toString();
    }

    @Test
    public void myTabShowsRecentListeningDownloadsAndReplyBadge() {
        // The reported position is synced into the browse table before home launches, so the My
        // tab has a recent book; the test expects chapter 100202 to show as 第2章.
        MyFixtures.login("10001");
        MyFixtures.listened("1002", "100202", 30);
        MyFixtures.syncHistory();
        // A fresh home launch replaces the driver made in setUp; the My tab is reached from rl1.
        d = AppDriver.launchHome();
        AppDriver.tap(d.find("rl1", null));
        d.await(() -> d.top() instanceof Home_UserAty, 3);
        d.await(() -> shows("西游记") && shows("继续播放  第2章"), 5);
        assertTrue(shows("下载"));
        // someone replied to the user's comment and no count is stored yet: the badge shows
        d.await(() -> d.find("replyCount", null) != null, 5);
        // Opening the comment list and ticking twice lets it record the replies as seen, so back
        // on the My tab the replyCount view is gone.
        AppDriver.tap(d.find("home_user_comment", null));
        d.await(() -> d.top() instanceof MyCommentAty, 3);
        d.tick();
        d.tick();
        d.step("back");
        d.await(() -> d.top() instanceof Home_UserAty, 3);
        d.tick();
        assertNull("seen replies clear the badge", d.find("replyCount", null));
    }

    @Test
    public void careModeTabResumesARecentBookInThePlayer() {
        MyFixtures.login("10002");
        MyFixtures.listened("1001", "100103", 75);
        MyFixtures.syncHistory();
        // Care mode is stored and its init flag cleared before the screen opens, and the check
        // below requires Home_UserAty to show the care fragment.
        BCUserManager.setUI(MyFixtures.app(), true);
        Common.isCareHasInit = false;
        open(Home_UserAty.class);
        d.await(() -> shows("三国演义"), 4);
        assertTrue(((FragmentActivity) d.top()).getSupportFragmentManager().findFragmentById(R.id.contener) instanceof HomeUserFrg_Care);
        AppDriver.tap(d.find(null, "三国演义"));
        // The 75 s reported to the server reaches the player as 75000 ms, with the his extra
        // marking a resume from history.
        Intent player = shadowOf(MyFixtures.app()).getNextStartedActivity();
        assertEquals("his", player.getStringExtra("his"));
        assertEquals("100103", player.getStringExtra("cid"));
        assertEquals(75000, player.getIntExtra("time", 0));
    }

    @Test
    public void shelfAddsScannedBookAndDeletesSelectedBooks() {
        MyFixtures.login("10002");
        // Book 1001 is shelved and also stored as the last played book, so deleting it must clear
        // that preference too, as the check at the end expects.
        MyFixtures.shelve("1001");
        MyFixtures.app().getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE).edit()
                .putString("bookid", "1001").putString("cid", "100101").apply();
        // Opening the shelf with this scanned book URL adds book 1002, which makes 1001 the older
        // entry in the second cover slot.
        String scanned = "https://api.library-app.example/api/getBookItem?bookid=1002&uid=0&from=xinyu&v=android";
        open(BookShelfAty.class, "url", scanned);
        // the shelf's books, and the recommended special by its own request
        d.await(() -> shows("西游记") && shows("三国演义") && shows("编辑推荐"), 6);

        View shelf = d.top().findViewById(R.id.shelfContener);
        // A long press on the first cover enters edit mode; tapping the second cover then selects
        // only that book for deletion.
        shelf.findViewById(R.id.image1).performLongClick();
        d.tick();
        AppDriver.tap(shelf.findViewById(R.id.image2)); // 三国演义, the older entry
        d.tap("delete");
        d.tick();
        // The delete waits for the confirm button; afterwards the table keeps only 1002 and the
        // edit bar is hidden.
        d.tap("queding");
        d.await(() -> !shows("三国演义"), 5);
        BookLibDao dao = new BookLibDao(MyFixtures.app());
        dao.open();
        assertFalse(dao.queryBook("1001"));
        assertTrue(dao.queryBook("1002"));
        dao.close();
        assertNull(MyFixtures.app().getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE).getString("bookid", null));
        assertEquals(View.GONE, d.top().findViewById(R.id.editRL).getVisibility());

        // the same code scanned again only says the book is already there
        open(BookShelfAty.class, "url", scanned);
        d.await(() -> toast().equals(d.top().getString(R.string.alert_hasLoad)), 6);
    }

    @Test
    public void historySyncsFromTheServerOnPull() {
        MyFixtures.login("10002");
        MyFixtures.listened("1001", "100103", 75);
        // The server's entry gets a fixed afternoon time, so the 24-hour display can be checked
        // exactly.
        StubServer.store().history("10002").get(0).put("time", "2026-12-16 15:30:00");
        open(HistoryAty.class);
        // Login stores no history here, so the list starts on its empty note until the pull
        // fetches from the server.
        d.tick();
        assertTrue("nothing stored yet", d.find("nodata", null) != null);
        ((RefreshLayout) d.find("refreshLayout", null)).autoRefresh();
        d.await(() -> shows("三国演义") && shows("继续播放  第3章"), 5);
        assertTrue("an afternoon visit shows in 24-hour time", shows("12-16 15:30:00"));
        assertNull("the empty note goes", d.find("nodata", null));

        // The resume row starts the player on chapter 100103 at 75 s, given in ms.
        AppDriver.tap(d.find(null, "继续播放  第3章"));
        Intent player = shadowOf(d.top()).getNextStartedActivity();
        assertEquals("100103", player.getStringExtra("cid"));
        assertEquals(75000, player.getIntExtra("time", 0));
    }

    @Test
    public void myCommentsListBothTabsAndDeleteOnLongPress() {
        MyFixtures.login("10001");
        open(MyCommentAty.class);
        d.await(() -> shows("苏婉的演播温柔细腻，黛玉葬花那段听哭了。") && shows("我家孩子也玩了一下午"), 5);
        // Each delete needs the long press, a tick for the dialog, and then its 确定 button.
        longPress("苏婉的演播温柔细腻，黛玉葬花那段听哭了。");
        d.tick();
        d.step("text:确定");
        d.await(() -> !shows("苏婉的演播温柔细腻，黛玉葬花那段听哭了。"), 5);
        // videoText switches to the second tab, whose rows are the user's video comments.
        d.tap("videoText");
        longPress("我家孩子也玩了一下午");
        d.tick();
        d.step("text:确定");
        d.await(() -> !shows("我家孩子也玩了一下午"), 5);
        // Both of the user's lists are fetched from the server again, so the deletes are proven on
        // the server and not only on screen.
        String mine = AppDriver.get(URLManager.getUserCommentAndReply("60", "10001", "70", 1))
                + AppDriver.get(URLManager.getUserVideoCommentAndReply("60", "10001", "70", 1));
        assertFalse(mine.contains("黛玉葬花"));
        assertFalse(mine.contains("我家孩子也玩了一下午"));
    }

    /**
     * Walks up from the text view to the row that is a direct child of the ListView, then calls
     * the list's long-click listener with that row's position, passed as the id too. The text must
     * be found and must sit inside a ListView row.
     */
    private void longPress(String text) {
        View v = d.find(null, text);
        while (!(v.getParent() instanceof android.widget.ListView)) v = (View) v.getParent();
        android.widget.ListView list = (android.widget.ListView) v.getParent();
        int position = list.getPositionForView(v);
        list.getOnItemLongClickListener().onItemLongClick(list, v, position, position);
    }

    @Test
    public void writeARatedCommentThenReadLikeAndReplyToIt() {
        MyFixtures.login("10001");
        open(CommentDetailAty.class, "bookId", "1002", "bookName", "西游记");
        // The third star sets the rating, and its label shows at once.
        d.tap("starImg3");
        assertTrue(shows("3星，还行"));
        d.step("type:commentDesc=取经路上的每一难都讲得很生动");
        // The writer is kept before submitting because the points pop becomes the top screen after
        // it finishes.
        Activity writer = d.top();
        d.tap("commentSubmit");
        d.await(writer::isFinishing, 6);
        assertEquals(Activity.RESULT_OK, shadowOf(writer).getResultCode());
        // the day's first comment earns points: their pop comes up and is closed
        d.await(() -> d.top() instanceof IntegralPopAty, 4);
        d.step("back");
        // The new comment is checked in the server's list for book 1002 as user 10001 sees it: its
        // text and its 3 stars.
        String list = AppDriver.get(URLManager.getCommentByBookId(10001, 1002, 1));
        assertTrue(list.contains("\"commentDesc\":\"取经路上的每一难都讲得很生动\",") && list.contains("\"starCount\":3"));

        // The new comment is taken as the first entry of data, and its id picks the JSON handed to
        // the read and reply screens.
        int id = com.alibaba.fastjson.JSON.parseObject(list).getJSONArray("data").getJSONObject(0).getIntValue("commentId");
        open(CommentDetailReadAty.class, "bookid", "1002", "bookName", "西游记", "commentJson", MyFixtures.commentJson("1002", id));
        assertTrue(shows("取经路上的每一难都讲得很生动"));
        d.tap("zanLL");
        // The like is counted on screen, then read back through user 10002's list, so the count
        // shows to another user too.
        d.await(() -> "1".equals(((TextView) d.top().findViewById(R.id.zanCountText)).getText().toString()), 4);
        assertTrue(AppDriver.get(URLManager.getCommentByBookId(10002, 1002, 1)).contains("\"upCount\":1"));

        open(CommentRepylAty.class, "commentJson", MyFixtures.commentJson("1002", id));
        d.await(() -> shows("全部回复"), 4);
        // Tapping the edit area opens ReplyEditTextAty; submitting returns to the reply screen,
        // which then lists the new reply.
        AppDriver.tap(d.find("editLayout", null));
        d.await(() -> d.top() instanceof ReplyEditTextAty, 3);
        d.step("type:editText=谢谢支持");
        d.tap("submit");
        d.await(() -> d.top() instanceof CommentRepylAty && shows("谢谢支持"), 6);
    }

    @Test
    public void screeningStopsBlockedOrEmptyText() {
        MyFixtures.login("10001");
        open(CommentDetailAty.class, "bookId", "1002", "bookName", "西游记");
        // An empty comment is refused before any request, so the toast is there without waiting.
        d.tap("commentSubmit");
        assertEquals("请输入评论内容", toast());
        // A blocked word gets the 不合规 toast after the server's answer; the screen stays open and
        // the comment never reaches the book's list.
        d.step("type:commentDesc=这里可以赌博");
        d.tap("commentSubmit");
        d.await(() -> toast().equals("不合规"), 5);
        assertFalse(d.top().isFinishing());
        assertFalse(AppDriver.get(URLManager.getCommentByBookId(10001, 1002, 1)).contains("赌博"));

        // The reply editor opened with no extras applies the same screening.
        open(ReplyEditTextAty.class);
        d.step("type:editText=毒品");
        d.tap("submit");
        d.await(() -> toast().equals("不合规"), 5);
        assertFalse(d.top().isFinishing());
    }
}
