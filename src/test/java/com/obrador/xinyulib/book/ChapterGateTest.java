package com.obrador.xinyulib.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.pages.account.Select_UserBC;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.account.login.LoginStateAty;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.sevice.PlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChapterGateTest {

    /** Opens VIP-gated book 1010 (two chapters open) and taps its third chapter. */
    private static void tapGatedChapter(BookFlow f) {
        f.openBook("1010");
        f.await(() -> f.shows("(共5章)"));
        f.tapChapter("走路的学问");
        f.tick();
    }

    /** Where the prompt's confirm button leads (not followed); the prompt closes. */
    private static String confirm(BookFlow f) {
        AppDriver.tap(f.d.find("right", null));
        shadowOf(f.top()).getNextStartedActivityForResult();
        String next = shadowOf(f.app).getNextStartedActivity().getComponent().getClassName();
        f.follow();
        return next;
    }

    /** B9: a guest and a plain user get the prompt, a VIP plays the gated chapter. */
    @Test
    public void gatedChapterNeedsVip() {
        BookFlow f = BookFlow.start(null, null);
        tapGatedChapter(f);
        assertTrue(f.on(LoginStateAty.class));
        assertTrue(f.shows("您还未登录"));
        assertEquals(LoginAty.class.getName(), confirm(f));

        f.login("10001", "a1f3c9e07b2d4e58");
        tapGatedChapter(f);
        assertTrue(f.shows("完成认证才能播放此章节"));
        assertEquals(Select_UserBC.class.getName(), confirm(f));

        f.login("10003", "c3e8f4a2d6b1907e");
        tapGatedChapter(f);
        f.await(() -> f.on(PlayerAty.class) && f.player().isplaying());
        assertEquals("101003", PlayerService.currentCid);
    }

    /** The player service keeps the gate too: "next" past the open chapters prompts a guest and plays nothing. */
    @Test
    public void nextChapterIsGatedInTheService() {
        BookFlow f = BookFlow.start(null, null).openBook("1010");
        f.await(() -> f.shows("(共5章)"));
        f.tapChapter("吃对早餐");
        f.await(() -> f.on(PlayerAty.class) && f.player().isplaying());
        f.player().next();
        f.tick();
        assertTrue(f.on(LoginStateAty.class));
        assertFalse(f.player().isplaying());
    }
}
