/*
 * Tests chapter downloads and the downloads pages. Each test starts a new app process, the stub
 * server and a driver, and seeds book 1001, and it reads results straight from the stores:
 * LoadedDao for finished files and their paths, ChapterDao for each chapter's download state, and
 * LoadingDao and OkDownload for the queue. In these tests a chapter's state reads "1" while it is
 * queued, "2" once downloaded, "3" after its download failed, and "0" once it is deleted. Chapters
 * are queued from the batch page and then handled on the book page or the downloads page, down to
 * playing a downloaded chapter.
 */
package com.obrador.xinyulib.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;

import com.lzy.okserver.OkDownload;
import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.StubServerRule;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.bookloadmore.BookLoadMoreAty;
import com.obrador.xinyulib.pages.my.download.LoadAty;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.LoadedDao;
import com.obrador.xinyulib.repository.dao.LoadingDao;
import com.obrador.xinyulib.sevice.PlayerService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B7, B8: downloading chapters and the downloads pages, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AppDriver d;

    @Before
    public void setUp() throws Exception {
        // The new process comes first, so the server and the driver start against a clean app
        // state; the book is seeded last.
        MediaRun.newProcess();
        StubServerRule.start();
        d = new AppDriver(false);
        MediaRun.seedBook("1001");
    }

    /** B7 then B8: pick a chapter on the batch page, it downloads encrypted, and plays from the downloads page. */
    @Test
    public void downloadedChapterPlays() throws Exception {
        queue("1001", "第一回 宴桃园豪杰三结义");
        // Finished downloads are only known from LoadedDao, so that store is polled.
        d.await(() -> loaded("100101"), 20);
        String path = path("100101");
        // The stored file is named after the chapter id with the .xy extension.
        assertTrue(path, path.endsWith("100101.xy"));
        assertTrue(new File(path).length() > 100 * 1024);
        // A plain WAV file starts with RIFF; the stored copy must not.
        assertNotEquals("RIFF", head(new FileInputStream(path)));
        // "2" is the state of a downloaded chapter.
        assertEquals("2", chapterState("100101"));

        // Opens the chapter tab of the downloads page, which the queue step left on top.
        d.tap("chapter");
        MediaRun.tap(d, "三国演义");
        d.await(() -> d.top().getClass().getSimpleName().equals("BookDetailDownAty"), 5);
        MediaRun.tap(d, "第一回 宴桃园豪杰三结义");
        d.await(() -> d.top().getClass().getSimpleName().equals("PlayerAty"), 5);
        // playerState is a static field, so it is polled without binding to the service.
        d.await(() -> PlayerService.playerState, 10);
        // the decrypted copy plays: its WAV header gives the chapter's 8 s
        PlayerService player = playerService();
        // The player reads the decrypted chapter.play file, not the stored .xy file.
        assertTrue(player.player.getDataSource().endsWith("chapter.play"));
        assertEquals(8000, player.player.getDuration());
    }

    /** B7 on the book page: a chapter's download control queues it; it downloads and then asks before deleting. */
    @Test
    public void bookPageChapterControlDownloads() {
        d.step("allow");
        d.open(new Intent(app, BookDetailAty.class).putExtra("bookid", "1001"));
        // Waits for the chapter count, which means all six chapters are listed and their rows can
        // be found.
        d.await(() -> d.texts().contains("(共6章)"), 10);
        AppDriver.tap(inRow("第二回 张翼德怒鞭督邮", R.id.fl));
        // The state changes as soon as the control is tapped, before any download finishes.
        assertEquals("1", chapterState("100102"));
        d.await(() -> loaded("100102"), 20);
        assertEquals("2", chapterState("100102"));
        AppDriver.tap(inRow("第二回 张翼德怒鞭督邮", R.id.fl));
        // The same control on a downloaded chapter asks to delete it instead of downloading again.
        d.await(() -> d.texts().contains("确定删除这一章吗？"), 3);
    }

    /** On the book page a chapter the server gives no audio for turns back from downloading to downloadable. */
    @Test
    public void bookPageShowsAFailedChapterAsDownloadable() {
        d.step("allow");
        // Book 1012's first chapter, 春水 (101201), has no audio on the server.
        d.open(new Intent(app, BookDetailAty.class).putExtra("bookid", "1012"));
        d.await(() -> d.texts().contains("(共3章)"), 10);
        AppDriver.tap(inRow("春水", R.id.fl));
        // While the chapter is downloading, its row shows the progress view.
        d.await(() -> inRow("春水", R.id.processView).getVisibility() == View.VISIBLE, 3);
        // A failed download leaves the chapter in state "3".
        d.await(() -> "3".equals(chapterState("101201")), 15);
        // The tick lets the row redraw with the new state before its views are checked.
        d.tick();
        assertEquals(View.GONE, inRow("春水", R.id.processView).getVisibility());
        // The row goes back to the plain download icon, so the chapter can be tried again.
        assertEquals(View.VISIBLE, inRow("春水", R.id.stateImage).getVisibility());
    }

    /** The batch page asks for a selection and lets a guest pick only open chapters of a VIP book (B9 in force). */
    @Test
    public void batchPageKeepsTheAccessGate() throws Exception {
        // Book 1010 is a VIP book with some open chapters.
        MediaRun.seedBook("1010");
        d.open(new Intent(app, BookLoadMoreAty.class).putExtra("bookId", "1010"));
        MediaRun.tap(d, "睡个好觉");
        // Picking one open chapter shows the selection summary with its size.
        assertTrue(d.texts().stream().anyMatch(t -> t.startsWith("已选 1 个章节，共计0.2M，可用空间")));
        // A second tap deselects it, so the following down tap has nothing to queue.
        MediaRun.tap(d, "睡个好觉");
        d.tap("down");
        assertTrue(d.texts().contains("请选择章节"));
        MediaRun.tap(d, "走路的学问");
        // A guest picking a closed chapter is sent to LoginStateAty.
        d.await(() -> d.top().getClass().getSimpleName().equals("LoginStateAty"), 5);
        backTo(BookLoadMoreAty.class);
        d.tap("selectAll");
        // Select all would include closed chapters, so it is gated in the same way.
        d.await(() -> d.top().getClass().getSimpleName().equals("LoginStateAty"), 5);
    }

    /** The downloading tab stops all, starts all again, and deletes all. */
    @Test
    public void downloadingTabStopsStartsAndDeletesAll() throws Exception {
        d.open(new Intent(app, BookLoadMoreAty.class).putExtra("bookId", "1001"));
        d.await(() -> d.find("selectAll", null) != null, 5);
        d.tap("selectAll");
        // Queues all six chapters of 1001 and opens the downloading tab.
        d.tap("down");
        MediaRun.tap(d, "全部暂停");
        // The button's label flips between stop all and start all.
        assertTrue(d.texts().contains("全部开始"));
        // After stopping, each of 100101 to 100106 is either done ("2") or not ("3").
        for (int i = 1; i <= 6; i++) assertTrue(chapterState("10010" + i).matches("[23]"));
        MediaRun.tap(d, "全部开始");
        assertTrue(d.texts().contains("全部暂停"));
        MediaRun.tap(d, "全部删除");
        MediaRun.tap(d, "确定");
        LoadingDao queue = new LoadingDao(app);
        queue.open();
        // Deleting all empties the download queue store.
        assertEquals(0, queue.getCount());
        queue.close();
        // Chapters still queued are reset to "0"; ones that had already finished stay "2".
        for (int i = 1; i <= 6; i++) assertTrue(chapterState("10010" + i).matches("[02]"));
        // No download task is left in OkDownload either.
        assertTrue(OkDownload.getInstance().getTaskMap().isEmpty());
        assertTrue(!d.texts().contains("等待中") && !d.texts().contains("已暂停"));
        // The empty-list view shows once the queue is gone.
        assertTrue(d.find("nodata", null) != null);
    }

    /** A book's downloaded chapters delete one by one or as a selection; the downloaded tab deletes a whole book, not another's files. */
    @Test
    public void downloadedChaptersAndBooksDelete() throws Exception {
        // A second book, so deleting one book can be shown to leave the other's files alone.
        MediaRun.seedBook("1002");
        queue("1002", "第一回 灵根孕育源流出");
        queue("1001", "第一回 宴桃园豪杰三结义", "第二回 张翼德怒鞭督邮", "第三回 议温明董卓叱丁原");
        // Four chapters from two books must all finish within 30 s.
        d.await(() -> loaded("100101") && loaded("100102") && loaded("100103") && loaded("100201"), 30);
        d.tap("chapter");
        MediaRun.tap(d, "三国演义");
        // The book page heads its list with the count of downloaded chapters.
        d.await(() -> d.find(null, "已下载 3 章 / ") != null, 5);
        AppDriver.tap(inRow("第一回 宴桃园豪杰三结义", R.id.delete));
        MediaRun.tap(d, "确定");
        // Deleting a downloaded chapter puts its state back to "0".
        assertEquals("0", chapterState("100101"));
        assertTrue(!loaded("100101") && !d.texts().contains("第一回 宴桃园豪杰三结义"));

        // editText switches the list into selection mode.
        d.tap("editText");
        MediaRun.tap(d, "第二回 张翼德怒鞭督邮");
        assertTrue(d.texts().contains("已选择 1"));
        // loadmore deletes the selected chapters after the confirm.
        d.tap("loadmore");
        MediaRun.tap(d, "确定");
        assertTrue(d.texts().contains("已下载 1 章 / "));
        assertEquals("0", chapterState("100102"));
        // once the selection is cancelled, a tap plays the chapter again
        d.tap("editText");
        MediaRun.tap(d, "第三回 议温明董卓叱丁原");
        d.await(() -> d.top().getClass().getSimpleName().equals("PlayerAty"), 5);

        // Returns to the downloads page, which now lists 三国演义 with one chapter.
        backTo(LoadAty.class);
        d.await(() -> d.find(null, "已下载 1 章") != null, 5);
        // The row's more control deletes the whole book after the confirm.
        AppDriver.tap(inRow("三国演义", R.id.more));
        MediaRun.tap(d, "确定");
        assertTrue(!loaded("100103") && "0".equals(chapterState("100103")));
        assertTrue(!d.texts().contains("三国演义") && d.texts().contains("西游记"));
        // Book 1002's chapter file is still on disk.
        assertTrue(new File(path("100201")).isFile());
    }

    /** The player service the screens drive, reached as they reach it. */
    private PlayerService playerService() {
        // A one-element array so the connection callback can hand the service back.
        PlayerService[] bound = new PlayerService[1];
        // Flags 0 do not create the service, so this only connects to the one the player screen
        // already started.
        app.bindService(new Intent(app, PlayerService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound[0] = ((PlayerService.PlayerIBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, 0);
        // The tick delivers onServiceConnected; if it is not delivered, null is returned.
        d.tick();
        return bound[0];
    }

    /** Picks the chapters on the batch page and queues them, which opens the downloading tab. */
    private void queue(String bookId, String... titles) {
        d.open(new Intent(app, BookLoadMoreAty.class).putExtra("bookId", bookId));
        // Each title is tapped once to select it on the batch page.
        for (String title : titles) MediaRun.tap(d, title);
        d.tap("down");
        // Queuing opens LoadAty, which the callers rely on being on top.
        d.await(() -> d.top() instanceof LoadAty, 5);
    }

    private void backTo(Class<?> screen) {
        d.await(() -> {
            // Goes back one screen per poll until the wanted screen is on top, for at most 5 s.
            if (!screen.isInstance(d.top())) d.step("back");
            return screen.isInstance(d.top());
        }, 5);
    }

    /** The view with that id in the list row that shows text. */
    private View inRow(String text, int id) {
        View v = d.find(null, text);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        return v.findViewById(id);
    }

    private boolean loaded(String cid) {
        LoadedDao dao = new LoadedDao(app);
        dao.open();
        // True once LoadedDao holds a record for the chapter.
        boolean has = dao.query(cid);
        dao.close();
        return has;
    }

    private String path(String cid) {
        LoadedDao dao = new LoadedDao(app);
        dao.open();
        // Only valid for a loaded chapter.
        String p = dao.get(cid).getPath();
        dao.close();
        return p;
    }

    private String chapterState(String cid) {
        ChapterDao dao = new ChapterDao(app);
        dao.open();
        // The state is kept as a string such as "0", "1", "2" or "3".
        String s = dao.query(cid).getHasDowmLoad();
        dao.close();
        return s;
    }

    private static String head(InputStream in) throws Exception {
        // The stream is closed here, whatever the caller passed in.
        try (InputStream i = in) {
            byte[] b = new byte[4];
            // One read can return fewer than four bytes; any bytes left unfilled stay zero.
            i.read(b);
            // ISO-8859-1 maps each byte to exactly one char, so the four bytes compare as text.
            return new String(b, StandardCharsets.ISO_8859_1);
        }
    }
}
