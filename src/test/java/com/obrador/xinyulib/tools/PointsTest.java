package com.obrador.xinyulib.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.business.integral.IntegralRuleImpl;
import com.obrador.xinyulib.business.integral.IntegralStatic;
import com.obrador.xinyulib.compontent.aty.IntegralPopAty;
import com.obrador.xinyulib.compontent.aty.WebActivity;
import com.obrador.xinyulib.utils.IntegralUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import stubserver.StubServer;

/** T5: points tasks against the server stand-in, and their pop. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    private AppDriver d;

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
        AppDriver.signIn("10003", "c3e8f4a2d6b1907e");
        d = Tools.driver();
    }

    @Test
    public void tenMinutesOfListeningEarnTheDailyTask() {
        // the player hands over each stretch of listening time
        IntegralUtil.saveLocalLisenterTime(Tools.app(), 300, 10003);
        IntegralUtil.saveLocalLisenterTime(Tools.app(), 300, 10003);
        Tools.awaitTop(d, IntegralPopAty.class);
        assertTrue(d.texts().contains("听书10分钟"));
        assertTrue(d.texts().contains("+5积分   +10经验"));
        // the pop closes by itself after three seconds
        d.await(() -> d.top().isFinishing(), 6);
    }

    @Test
    public void onceTaskPopsFirstThenIsRememberedAsDone() {
        IntegralUtil.doOneceTask(Tools.app(), IntegralStatic.COUNT_TASK_RANKING, 10003);
        IntegralPopAty pop = Tools.awaitTop(d, IntegralPopAty.class);
        assertTrue(d.texts().contains("查看排名"));
        d.tap("rootRL");
        assertEquals("https://api.library-app.example/shop/index.html#/", Tools.awaitTop(d, WebActivity.class)
                .getIntent().getStringExtra("url"));
        assertTrue(pop.isFinishing());
        IntegralUtil.doOneceTask(Tools.app(), IntegralStatic.COUNT_TASK_RANKING, 10003);
        d.await(() -> IntegralStatic.HAS_RANKING, 10);
        assertEquals(1, Tools.app().getSharedPreferences(IntegralStatic.INTEGRAL_SAVE, Context.MODE_PRIVATE)
                .getInt(IntegralStatic.INTEGRAL_COUNT_SAVE + ":405", -1));
    }

    @Test
    public void dailyTasksDoneTodayAreKeptTogether() {
        IntegralRuleImpl rule = new IntegralRuleImpl(Tools.app());
        for (int location : new int[]{IntegralStatic.DAY_SHARE, IntegralStatic.DAY_UPCOMMENT}) {
            rule.completeDailyTasks(location, 10003, false);
            d.tick();
            d.tick();
            rule.completeDailyTasks(location, 10003, false);
            d.tick();
        }
        SharedPreferences sp = Tools.app().getSharedPreferences(IntegralStatic.INTEGRAL_SAVE, Context.MODE_PRIVATE);
        d.await(() -> sp.getStringSet(IntegralStatic.INTEGRAL_DAY_SAVE, new HashSet<>()).size() == 2, 10);
        assertEquals(Set.of("200", "202"), sp.getStringSet(IntegralStatic.INTEGRAL_DAY_SAVE, null));
        assertTrue(IntegralStatic.completeShare() && IntegralStatic.completeUpComment());
    }
}
