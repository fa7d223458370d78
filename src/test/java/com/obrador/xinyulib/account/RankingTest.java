package com.obrador.xinyulib.account;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.pages.account.rank.PaiHangAty;
import com.obrador.xinyulib.repository.mode.PHBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A7: the listening ranking, week, month and all time, as the server ranks them. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Before
    public void setUp() {
        StubServer.reset();
    }

    /**
     * action selects the period, spent is the text before the minutes, and page is the pager child
     * that holds the tab's list.
     */
    private static void assertTab(AppDriver d, String action, String spent, int page) {
        JSONObject server = AccountSteps.api("getPD?action=" + action + "&uid=10002&page=1");
        d.await(() -> ((TextView) d.top().findViewById(R.id.waketime)).getText().toString()
                .equals(spent + server.optString("userTime") + "分钟"), 5);
        assertEquals("第 " + server.optInt("userIndex") + " 名",
                ((TextView) d.top().findViewById(R.id.userph)).getText().toString());
        ListView list = ((android.view.ViewGroup) ((androidx.viewpager.widget.ViewPager) d.top()
                .findViewById(R.id.viewpager)).getChildAt(page)).findViewById(R.id.listView);
        // Footers are subtracted, so a server list of 10 with one footer is an adapter count of
        // 11.
        assertEquals(server.optJSONArray("list").length(), list.getAdapter().getCount() - list.getFooterViewsCount());
        PHBean first = (PHBean) list.getAdapter().getItem(0);
        assertEquals(server.optJSONArray("list").optJSONObject(0).optString("trueName"), first.getUsername());
    }

    @Test
    public void weekMonthAndAllTimeTabs() {
        AppDriver d = AccountSteps.accountPage("13800138002");
        d.tap("paihang");
        d.await(() -> d.top() instanceof PaiHangAty, 5);
        assertTab(d, "wake", "本周听书", 0);
        // A tick after each tab tap lets the tab swap in before its figures are awaited.
        d.tap("yueph");
        d.tick();
        assertTab(d, "month", "本月听书", 1);
        d.tap("zph");
        d.tick();
        assertTab(d, "all", "总共听书", 2);
    }
}
