package com.obrador.xinyulib.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.StubServerRule;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.pages.bookloadmore.BookLoadMoreAty;
import com.obrador.xinyulib.repository.dao.BrowseDao;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.LoadedDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.sevice.DownLoadService;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.utils.JsonAnalysis;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** B7, B8: downloading chapters and the downloads pages, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AppDriver d;
    private PlayerService player;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        StubServerRule.start();
        DownLoadService.loadingList.clear();
        DownLoadService.Loading.clear();
        d = new AppDriver(false);
        MediaRun.seedBook("1001");
        MediaRun.serve(DownLoadService.class);
        player = MediaRun.serve(PlayerService.class);
    }

    /** B7 then B8: pick a chapter on the batch page, it downloads encrypted, and plays from the downloads page. */
    @Test
    public void downloadedChapterPlays() throws Exception {
        d.open(new Intent(app, BookLoadMoreAty.class).putExtra("bookId", "1001"));
        tapText("第一回 宴桃园豪杰三结义");
        d.tap("down");
        d.await(() -> d.top().getClass().getSimpleName().equals("LoadAty"), 5);
        d.await(() -> loaded("100101"), 20);
        String path = path("100101");
        assertTrue(path, path.endsWith("100101.xy"));
        assertTrue(new File(path).length() > 100 * 1024);
        assertNotEquals("RIFF", head(new FileInputStream(path)));
        assertEquals("2", chapterState("100101"));

        d.tap("chapter");
        tapText("三国演义");
        d.await(() -> d.top().getClass().getSimpleName().equals("BookDetailDownAty"), 5);
        tapText("第一回 宴桃园豪杰三结义");
        d.await(() -> d.top().getClass().getSimpleName().equals("PlayerAty"), 5);
        d.await(() -> PlayerService.playerState, 10);
        // the decrypted copy plays: its WAV header gives the chapter's 8 s
        assertTrue(player.player.getDataSource().endsWith("chapter.play"));
        assertEquals(8000, player.player.getDuration());
    }

    private void tapText(String text) {
        d.await(() -> d.find(null, text) != null, 5);
        d.step("text:" + text);
    }

    private boolean loaded(String cid) {
        LoadedDao dao = new LoadedDao(app);
        dao.open();
        boolean has = dao.query(cid);
        dao.close();
        return has;
    }

    private String path(String cid) {
        LoadedDao dao = new LoadedDao(app);
        dao.open();
        String p = dao.get(cid).getPath();
        dao.close();
        return p;
    }

    private String chapterState(String cid) {
        ChapterDao dao = new ChapterDao(app);
        dao.open();
        String s = dao.query(cid).getHasDowmLoad();
        dao.close();
        return s;
    }

    private static String head(InputStream in) throws Exception {
        try (InputStream i = in) {
            byte[] b = new byte[4];
            i.read(b);
            return new String(b, StandardCharsets.ISO_8859_1);
        }
    }
}
