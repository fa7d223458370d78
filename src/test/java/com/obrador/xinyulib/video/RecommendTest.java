/*
 * Drives the recommend tab, reached from the home through Screens.recommend. It covers paging of
 * the video grid and article list, article links, the grid position after a video, the care-mode
 * tab and the reply dot. Counts come from the adapters through Screens.count. Paging is a real
 * pull gesture made by Screens.loadMore, so the refresh layout asks for the next page as it would
 * for a user.
 */
package com.obrador.xinyulib.video;

import static com.obrador.xinyulib.video.Screens.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.compontent.aty.SchemeAty;
import com.obrador.xinyulib.pages.recommend.TuiJianAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** D7: the recommend tab - video grid, articles, the care-mode tabs, the reply dot. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    @Before
    public void setUp() {
        // Reset before each test, so the counts and titles below match the server's first data
        // set.
        StubServer.reset();
    }

    @Test
    public void videoGridAndArticlesLoadAndPage() {
        AppDriver d = Screens.recommend();
        // The first page holds six videos. One pull adds one more to make seven. The next pull
        // finds nothing more and shows the end-of-list text.
        assertEquals(6, Screens.count(d, "recyclerView"));
        assertTrue(d.texts().contains("三分钟听懂桃园三结义"));
        Screens.loadMore(d, "recyclerView");
        d.await(() -> Screens.count(d, "recyclerView") == 7, 10);
        Screens.loadMore(d, "recyclerView");
        d.await(() -> d.texts().contains("已全加载完毕~"), 10);

        // location1 switches to the articles, which have their own list of four rows.
        d.tap("location1");
        d.await(() -> d.texts().contains("通勤路上，听完一本书"), 10);
        assertEquals(4, Screens.count(d, "listView"));
        assertTrue(d.texts().contains("小雨姐姐"));
    }

    @Test
    public void articleOpensItsLinkThroughTheLinkRouter() {
        AppDriver d = Screens.recommend();
        d.tap("location1");
        d.await(() -> d.texts().contains("给孩子挑选有声书的三个建议"), 10);
        AppDriver.tap(d.find(null, "给孩子挑选有声书的三个建议"));
        // The tap starts a VIEW intent rather than a screen the driver follows, so the intent is
        // read from the queue of started activities.
        Intent link = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("web", link.getData().getQueryParameter("openpage"));
        // The page url is nested as the weburl parameter, and its own detailId is 602.
        assertEquals("602", Uri.parse(link.getData().getQueryParameter("weburl")).getQueryParameter("detailId"));
        // Resolving the intent shows that the app's link router, SchemeAty, receives it.
        assertEquals(SchemeAty.class.getName(),
                app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }

    @Test
    public void backFromAVideoScrollsTheGridToIt() {
        AppDriver d = Screens.recommend();
        RecyclerView grid = (RecyclerView) d.find("recyclerView", null);
        GridLayoutManager cells = (GridLayoutManager) grid.getLayoutManager();
        // A one-element array, so the listener can write to it. A value of -1 means there has been
        // no layout since the return.
        int[] topAfterReturn = {-1};
        Screens.openVideo(d, "宝黛初见：红楼梦里最美的相遇", "红楼梦");
        // VideoFrg's scroll shows on the first layout after the return; under Robolectric a later layout
        // puts the grid back at its top (not when the grid's state saving is off).
        grid.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            // Only the first layout after the return is recorded, because later layouts put the
            // grid back at its top.
            if (topAfterReturn[0] < 0) topAfterReturn[0] = cells.findFirstVisibleItemPosition();
        });
        d.tap("backView");
        d.await(() -> d.top() instanceof TuiJianAty && topAfterReturn[0] >= 0, 5);
        // Right after the return, the first visible item is at position 2.
        assertEquals(2, topAfterReturn[0]);
    }

    @Test
    public void careModeAddsTheSpecialTabAndTracksTheArticlePage() {
        // Care mode is stored before launch, so the tab builds with the extra tab visible.
        app().getSharedPreferences("xy_ui", 0).edit().putBoolean("isCare", true).commit();
        AppDriver d = Screens.recommend();
        assertEquals(View.VISIBLE, d.find("location2", null).getVisibility());
        d.tap("location1");
        // ArticleFrg reports the rows seen only while the host says the article page shows.
        assertEquals(1, ((TuiJianAty) d.top()).currPageIndex);
        d.tap("location2");
        // The special tab shows its name once its data has arrived.
        d.await(() -> d.find("specialName", null) != null, 10);
    }

    @Test
    public void replyDotShowsUntilTheNewVideoRepliesAreSeen() {
        AppDriver.signIn("10002", "b7d21e6f90c34a1b");
        AppDriver d = Screens.recommend();
        d.await(() -> d.find("replyCount", null) != null, 10);
        // The stored count is raised only after the dot has appeared. A fresh TuiJianAty, given
        // two ticks to read it, then hides the dot.
        app().getSharedPreferences("userCount", 0).edit().putInt("userVideoSendCount", 1).commit();
        d.open(new Intent(app(), TuiJianAty.class));
        d.tick();
        d.tick();
        assertEquals(View.GONE, d.top().findViewById(com.obrador.xinyulib.R.id.replyCount).getVisibility());
    }
}
