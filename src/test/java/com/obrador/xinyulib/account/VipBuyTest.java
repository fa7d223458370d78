package com.obrador.xinyulib.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.pages.account.Select_UserBC;
import com.obrador.xinyulib.pages.account.UserAty;
import com.obrador.xinyulib.pages.account.VipBuyAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A5: buy VIP. The payment services answer unpaid here, and the server's order check stays in force. */
@RunWith(RobolectricTestRunner.class)
public class VipBuyTest {

    @Before
    public void setUp() {
        AccountSteps.startScreensOnce();
        StubServer.reset();
    }

    private static String text(AppDriver d, int id) {
        return ((TextView) d.top().findViewById(id)).getText().toString();
    }

    @Test
    public void chooseVipThenPayWithAlipayWhichAnswersUnpaid() {
        AppDriver d = AccountSteps.accountPage("13800138001");
        d.tap("startBuy");
        d.await(() -> d.top() instanceof Select_UserBC, 5);
        d.tap("right");
        d.tap("outlogin");
        d.await(() -> d.top() instanceof VipBuyAty, 5);
        assertEquals("2", AccountSteps.stored().getTerminal());
        d.await(() -> ((LinearLayout) d.top().findViewById(R.id.ScrollLL)).getChildCount() == 4, 5);
        assertTrue(d.texts().containsAll(java.util.Arrays.asList("月度会员", "季度会员", "年度会员", "高品质音质")));
        d.step("text:季度会员");
        assertEquals("立即支付 ¥ 40", text(d, R.id.pay));
        d.step("pay");
        d.step("share_1");
        d.await(() -> d.top() instanceof VipBuyAty && d.texts().contains("支付失败"), 15);
        assertEquals(null, AccountSteps.stored().getVipEndTime());
        assertEquals(null, AccountSteps.serverUser().optString("vipendtime", null));
    }

    @Test
    public void aPaidAnswerOnThePhoneStillNeedsAPaidOrder() {
        AppDriver d = AccountSteps.accountPage("13800138003");
        d.tap("startBuy");
        d.await(() -> d.top() instanceof VipBuyAty, 5);
        d.tick();
        // test code only: the answer the WeChat SDK would leave, "paid"
        d.top().getSharedPreferences("payresult", Context.MODE_PRIVATE).edit().putInt("code", 0).apply();
        d.step("pay");
        d.step("share_1");
        d.await(() -> d.top() instanceof VipBuyAty
                && d.top().findViewById(R.id.order_res_rl).getVisibility() == View.VISIBLE, 10);
        d.await(() -> text(d, R.id.order_msg).equals("查询失败，点击联系管理员"), 10);
        d.step("order_msg");
        d.await(() -> d.texts().contains("请先安装微信"), 5);
        assertEquals("2030-12-31", AccountSteps.serverUser().optString("vipendtime"));
    }
}
