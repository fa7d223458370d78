/*
 * Checks the points tasks from start to finish under Robolectric. Each test resets StubServer,
 * signs in user 10003 and gets a fresh driver. It then drives screens and reads either the account
 * page's points label or the preferences where the points rules record finished tasks.
 * accountPoints is read before and after an action, so a gain is measured against whatever total
 * the server started with. The last test calls IntegralRuleImpl directly and checks only its day
 * record.
 */
package com.obrador.xinyulib.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.business.integral.IntegralRuleImpl;
import com.obrador.xinyulib.business.integral.IntegralStatic;
import com.obrador.xinyulib.compontent.aty.IntegralPopAty;
import com.obrador.xinyulib.compontent.aty.WebActivity;
import com.obrador.xinyulib.pages.account.UserAty;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.rank.RankingActivity;
import com.obrador.xinyulib.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import stubserver.StubServer;

/** T5: points tasks earned as the app earns them, their pop, and the points the account page shows. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    /**
     * Made fresh in setUp after sign-in. Every test uses it to open screens, tap views and wait.
     */
    private AppDriver d;

    @Before
    public void setUp() throws Exception {
        // Reset comes first, so the sign-in and the task states start from the server's initial
        // data in every test.
        StubServer.reset();
        AppDriver.signIn("10003", "c3e8f4a2d6b1907e");
        d = Tools.driver();
    }

    /** The points the account page shows once its level request has come. */
    private int accountPoints(int expected) {
        // Opens a new account page on each call, so the label comes from a new level request. With
        // expected below zero, any digits followed by the points suffix satisfy the wait. With a
        // real value, the label must equal that number plus the suffix.
        d.open(Tools.intent(UserAty.class));
        TextView points = d.top().findViewById(R.id.Levelpoints);
        d.await(() -> expected < 0 ? points.getText().toString().matches("\\d+积分")
                : points.getText().toString().equals(expected + "积分"), 10);
        // Drops the suffix and parses the rest, e.g. a label of 565 plus the suffix gives 565.
        return Integer.parseInt(points.getText().toString().replace("积分", ""));
    }

    @Test
    public void tenMinutesOfListeningEarnTheDailyTask() {
        int before = accountPoints(-1);
        // nine minutes and 55 seconds heard earlier today; the player adds the rest
        Tools.app().getSharedPreferences(IntegralStatic.INTEGRAL_LISENTIME, Context.MODE_PRIVATE).edit()
                .putString("day", Utils.getDay()).putInt("uid", 10003).putFloat("seconds", 595).commit();
        // commit() writes synchronously, so today's day, the uid and 595 seconds are stored before
        // the book screen opens. Five more seconds of playback bring the total to 600.
        d.open(Tools.intent(BookDetailAty.class).putExtra("bookid", "1001"));
        d.await(() -> d.find(null, "第一回 宴桃园豪杰三结义") != null, 10);
        // Tapping the first chapter starts playback, and playback adds to the stored seconds.
        d.step("text:第一回 宴桃园豪杰三结义");
        IntegralPopAty pop = Tools.awaitTop(d, IntegralPopAty.class);
        assertTrue(d.texts().contains("听书10分钟"));
        assertTrue(d.texts().contains("+5积分   +10经验"));
        // the pop closes by itself after three seconds
        d.await(pop::isFinishing, 6);
        // Passing before + 5 makes the wait hold until the server's total has caught up, e.g. 560
        // becomes 565.
        assertEquals(before + 5, accountPoints(before + 5));
    }

    @Test
    public void aFirstLookAtTheRankingsEarnsTheOnceTaskOnce() {
        int before = accountPoints(-1);
        d.open(Tools.intent(RankingActivity.class));
        // The first visit raises the pop at once; awaitTop polls until it is the top screen.
        IntegralPopAty pop = Tools.awaitTop(d, IntegralPopAty.class);
        assertTrue(d.texts().contains("查看排名"));
        // Tapping the pop's root opens the shop page and finishes the pop.
        d.tap("rootRL");
        assertEquals("https://api.library-app.example/shop/index.html#/", Tools.awaitTop(d, WebActivity.class)
                .getIntent().getStringExtra("url"));
        assertTrue(pop.isFinishing());
        // a second look: the server answers done, which is remembered, and no pop comes
        d.open(Tools.intent(RankingActivity.class));
        // Waiting on the static flag makes sure the server's answer has arrived before checking
        // that nothing was put over the ranking screen.
        d.await(() -> IntegralStatic.HAS_RANKING, 10);
        assertTrue(d.top() instanceof RankingActivity);
        // One gain of 5 across both visits.
        assertEquals(before + 5, accountPoints(before + 5));
    }

    @Test
    public void dailyTasksDoneTodayAreKeptTogether() {
        IntegralRuleImpl rule = new IntegralRuleImpl(Tools.app());
        for (int location : new int[]{IntegralStatic.DAY_SHARE, IntegralStatic.DAY_UPCOMMENT}) {
            // Each task is completed twice, with ticks between the calls, so the second call meets
            // a task that is already saved.
            rule.completeDailyTasks(location, 10003, false);
            d.tick();
            d.tick();
            rule.completeDailyTasks(location, 10003, false);
            d.tick();
        }
        SharedPreferences sp = Tools.app().getSharedPreferences(IntegralStatic.INTEGRAL_SAVE, Context.MODE_PRIVATE);
        // The wait is for size 2, not 4: repeated completions add no extra entries to the string
        // set.
        d.await(() -> sp.getStringSet(IntegralStatic.INTEGRAL_DAY_SAVE, new HashSet<>()).size() == 2, 10);
        assertEquals(Set.of("200", "202"), sp.getStringSet(IntegralStatic.INTEGRAL_DAY_SAVE, null));
        // The static checks read the same record and report both tasks done.
        assertTrue(IntegralStatic.completeShare() && IntegralStatic.completeUpComment());
    }
}
