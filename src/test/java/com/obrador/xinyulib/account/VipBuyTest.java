/*
 * Robolectric tests for buying VIP, each starting from a reset StubServer. In the first test,
 * phone 13800138001 goes through Select_UserBC to VipBuyAty, picks the quarterly plan and pays
 * with share_1. The payment answers unpaid, so neither the stored user nor the server gains a VIP
 * end time. In the second test, an order made directly on the server is fed back to the page as a
 * paid result. The page checks the order with the server, ends on the failed-query message, and
 * the user's VIP end time on the server stays as it was.
 */
package com.obrador.xinyulib.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.pages.account.Select_UserBC;
import com.obrador.xinyulib.pages.account.VipBuyAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A5: buy VIP. The payment services answer unpaid here; the server's order check stays in force. */
@RunWith(RobolectricTestRunner.class)
public class VipBuyTest {

    @Before
    public void setUp() {
        StubServer.reset();
    }

    @Test
    public void chooseVipThenPayWithAlipayWhichAnswersUnpaid() {
        AppDriver d = AccountSteps.accountPage("13800138001");
        // For this user, "startBuy" opens Select_UserBC first; "right" and then "outlogin" lead on
        // to VipBuyAty. For user 13800138003 in the next test, the same tap goes straight to
        // VipBuyAty.
        d.tap("startBuy");
        d.await(() -> d.top() instanceof Select_UserBC, 5);
        d.tap("right");
        d.tap("outlogin");
        d.await(() -> d.top() instanceof VipBuyAty, 5);
        assertEquals("2", AccountSteps.stored().getTerminal());
        // The plan rows come from the server; the wait ends when ScrollLL holds four children,
        // whose texts are then checked.
        d.await(() -> ((LinearLayout) d.top().findViewById(R.id.ScrollLL)).getChildCount() == 4, 5);
        assertTrue(d.texts().containsAll(java.util.Arrays.asList("月度会员", "季度会员", "年度会员", "高品质音质")));
        d.step("text:季度会员");
        // Selecting the quarterly plan sets the pay button's price to 40.
        assertEquals("立即支付 ¥ 40", AccountSteps.text(d, R.id.pay));
        d.step("pay");
        d.step("share_1");
        // The failure text can take a while to appear, so this wait is given 15 rather than 5.
        d.await(() -> d.top() instanceof VipBuyAty && d.texts().contains("支付失败"), 15);
        assertEquals(null, AccountSteps.stored().getVipEndTime());
        assertEquals(null, AccountSteps.serverUser().optString("vipendtime", null));
    }

    @Test
    public void aPaidAnswerOnThePhoneStillNeedsAPaidOrder() throws Exception {
        AppDriver d = AccountSteps.accountPage("13800138003");
        d.tap("startBuy");
        d.await(() -> d.top() instanceof VipBuyAty, 5);
        // test code only: an order made on the server, and the payment page answering "paid" for it
        String order = AccountSteps.get(URLManager.createOrder("听书会员", "40", "季度会员", "10003", "2", "ali")).optString("ordernum");
        // Simulates the payment page returning for request code 10001 with RESULT_OK, extra "code"
        // 1 and the server's order number, as a paid answer would.
        shadowOf(d.top()).callOnActivityResult(10001, Activity.RESULT_OK, new Intent().putExtra("code", 1).putExtra("orderNum", order));
        assertEquals(View.VISIBLE, d.top().findViewById(R.id.order_res_rl).getVisibility());
        // the server never reports it paid: after the countdown the page offers customer service
        d.await(() -> AccountSteps.text(d, R.id.order_msg).equals("查询失败，点击联系管理员"), 10);
        // Tapping the message tries to open WeChat; no such app is installed under Robolectric, so
        // the page shows the install prompt.
        d.step("order_msg");
        d.await(() -> d.texts().contains("请先安装微信"), 5);
        // User 10003 already has 2030-12-31 on the server; the paid answer from the phone did not
        // move it.
        assertEquals("2030-12-31", AccountSteps.serverUser().optString("vipendtime"));
        assertTrue(d.top() instanceof VipBuyAty);
    }
}
