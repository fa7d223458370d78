package com.obrador.xinyulib.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import stubserver.StubServer;

/** A2: the account page shows the membership or card, the level, the listening figures, the week's top three; share. */
@RunWith(RobolectricTestRunner.class)
public class AccountPageTest {

    @Before
    public void setUp() {
        // Reset before every test, because other tests rename users and bind cards and each test
        // must start from the same data.
        StubServer.reset();
    }

    @Test
    public void vipUserSeesMembershipLevelFiguresAndTheWeeksTopThree() {
        // The queries below use uid 10003, so this phone is taken to log in as that user, a member
        // whose term ends 2030-12-31.
        AppDriver d = AccountSteps.accountPage("13800138003");
        JSONObject level = AccountSteps.api("getUserLevel?action=userLevelInfo&uid=10003").optJSONObject("levelInfo");
        JSONObject all = AccountSteps.api("getPD?action=all&uid=10003&page=1");
        JSONArray week = AccountSteps.api("getPD?action=wake&uid=10003&page=1").optJSONArray("list");
        // The order pairs one for one with ids below, for example "Lv" plus the level goes with
        // levelText.
        List<String> expected = List.of("会员", "有效期至 2030-12-31", "立即续费", "Lv" + level.optInt("userLevel"),
                level.optInt("levelIntegral") + "积分", all.optString("userTime"), "相当于阅读纸质书" + all.optString("bookpage") + "页",
                week.optJSONObject(0).optString("trueName"), week.optJSONObject(1).optString("trueName"));
        int[] ids = {R.id.vipdesc, R.id.viptime, R.id.startBuy, R.id.levelText, R.id.Levelpoints, R.id.lisenall, R.id.lisendays,
                R.id.ph1, R.id.ph2};
        // The lambda re-reads every view on each call, so the loop below sees texts that arrive
        // late.
        Supplier<List<String>> shown = () -> Arrays.stream(ids).mapToObj(id -> AccountSteps.text(d, id)).collect(Collectors.toList());
        // the level, the figures and the ranks come by separate requests
        for (int i = 0; i < 5 && !expected.equals(shown.get()); i++) d.tick();
        // If five ticks were not enough, this shows which texts still differ.
        assertEquals(expected, shown.get());
    }

    @Test
    public void cardUserSeesTheCardAndSharesTheApp() {
        // This phone is the card holder, uid 10002, named 王书言.
        AppDriver d = AccountSteps.accountPage("13800138002");
        assertEquals("已绑定借书证", AccountSteps.text(d, R.id.vipdesc));
        assertEquals("有效期至 2030-06-30", AccountSteps.text(d, R.id.viptime));
        d.tap("share");
        d.tick();
        assertEquals(View.VISIBLE, d.top().findViewById(R.id.shareLL).getVisibility());
        assertEquals("我是 王书言", AccountSteps.text(d, R.id.share_name));
        String desc = AccountSteps.text(d, R.id.shareText);
        assertTrue(AccountSteps.api("getShareDesc?aid=61&uid=10002").optJSONArray("data").toString().contains(desc));
        d.tap("shareCancle");
        // Cancel must hide the panel with GONE, not merely INVISIBLE.
        assertEquals(View.GONE, d.top().findViewById(R.id.shareLL).getVisibility());
    }
}
