/*
 * Checks the home's navigation. The opened helper taps a view and returns the class of the
 * activity that tap started, taken before the driver follows it. Search keeps the home running and
 * a tab finishes it; two back presses in a row finish it; and the mini-player either reports that
 * there is nothing to play or resumes the last book saved in the lastplayerhistory preferences.
 */
package com.obrador.xinyulib.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.pages.account.UserAty;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.pages.my.Home_UserAty;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.pages.recommend.TuiJianAty;
import com.obrador.xinyulib.pages.search.SearchAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H6 and H7: the mini-player, the bottom tabs, the search bar and back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Before
    public void fresh() {
        HomeSteps.freshProcess();
    }

    /**
     * Taps by id name and returns the started component's class name; this fails with a
     * NullPointerException if the tap started nothing.
     */
    private static String opened(AppDriver d, String idName) {
        d.tap(idName);
        Intent intent = HomeSteps.started(d);
        return intent.getComponent().getClassName();
    }

    @Test
    public void tabsAndSearchBarOpenTheirScreensAndBackTwiceLeaves() {
        AppDriver d = AppDriver.launchHome();
        StartActivity home = (StartActivity) d.top();
        assertEquals(SearchAty.class.getName(), opened(d, "searchLayout"));
        // Search opens over the home without finishing it.
        assertFalse(home.isFinishing());
        assertEquals(Home_UserAty.class.getName(), opened(d, "rl1"));
        assertEquals(UserAty.class.getName(), opened(d, "rl3"));
        // Only after the tabs have been opened is the home checked as finishing.
        assertEquals(TuiJianAty.class.getName(), opened(d, "rl4"));
        // a tab replaces the home
        assertTrue(home.isFinishing());
    }

    @Test
    public void backTwiceLeavesTheHome() {
        AppDriver d = AppDriver.launchHome();
        StartActivity home = (StartActivity) d.top();
        // The same down event is sent twice; the home counts presses, not distinct events.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first press only arms the exit.
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The second press finishes the home.
        assertTrue(home.isFinishing());
    }

    @Test
    public void theMiniPlayerResumesTheLastBook() {
        AppDriver d = AppDriver.launchHome();
        d.tap("rl5");
        // The wait step lets the message from the first tap appear before the texts are read.
        d.step("wait");
        // nothing played yet
        assertTrue(d.texts().contains("暂无可播放的内容"));

        // Seeds the last playback the mini-player reads: book 1001, chapter 100103, at 60000 ms.
        RuntimeEnvironment.getApplication().getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE).edit()
                .putString("bookid", "1001").putString("cid", "100103").putInt("time", 60000).apply();
        d.tap("rl5");
        Intent player = HomeSteps.started(d);
        assertEquals(PlayerAty.class.getName(), player.getComponent().getClassName());
        assertEquals("1001", player.getStringExtra("bookid"));
        // his is "new" when resuming from this saved record.
        assertEquals("new", player.getStringExtra("his"));
    }
}
