package com.obrador.xinyulib.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.pages.account.UserAty;
import com.obrador.xinyulib.pages.account.login.LoginAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountApi;
import stubserver.StubServer;

/** A1: SMS login from the account tab; the wrong-code lockout; the WeChat entry; the IP-unit offer. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * This phone logs in as uid 10001, shown as 林小语.
     */
    private static final String PHONE = "13800138001";

    @Before
    public void setUp() {
        StubServer.reset();
    }

    @Test
    public void smsLoginFromTheAccountTab() {
        AppDriver d = AppDriver.launchHome();
        d.tap("rl3");
        d.await(() -> d.top() instanceof UserAty, 5);
        // A logged-out account tab shows this prompt instead of a name.
        assertTrue(d.texts().contains("点击登录"));
        d.tap("editerLL");
        d.await(() -> d.top() instanceof LoginAty, 5);
        AccountSteps.loginHere(d, PHONE);
        assertTrue(d.top() instanceof UserAty);
        assertEquals("10001", AccountSteps.stored().getUid());
        d.await(() -> d.texts().contains("林小语"), 5);
        assertTrue(d.texts().contains("编辑资料"));
    }

    @Test
    public void wrongCodesLockTheNumberAfterSixTries() {
        AppDriver d = AppDriver.launchHome();
        d.open(new Intent(d.top(), LoginAty.class));
        // Only the code is requested here, so the test can type wrong codes afterwards.
        AccountSteps.requestCode(d, PHONE);
        d.step("checkbox");
        d.step("type:editText2=000000");
        // Six wrong tries, each waiting for the wrong-code message, use up the allowance before
        // the seventh.
        for (int i = 0; i < 6; i++) {
            d.step("login");
            d.await(() -> d.texts().contains("验证码错误"), 5);
            d.tick();
            d.tick();
        }
        // the seventh try is refused on the phone, even with the right code
        d.step("type:editText2=" + AccountApi.lastSmsCode(PHONE));
        d.step("login");
        // This is checked with no wait, right after the tap.
        assertTrue(d.texts().contains("验证码错误超过五次，请重新获取验证码"));
        d.tick();
        assertTrue(d.top() instanceof LoginAty);
        // Even with the right code typed, nobody is stored.
        assertNull(AccountSteps.stored().getUid());
    }

    @Test
    public void termsMustBeAcceptedAndWeChatAnswersNothingHere() {
        AppDriver d = AppDriver.launchHome();
        d.open(new Intent(d.top(), LoginAty.class));
        d.step("wxlogin");
        // Tapping WeChat login without ticking the terms box brings up a dialog with a confirm
        // button.
        assertTrue(d.find("txt_confirm", null) != null);
        d.step("txt_confirm");
        d.tick();
        // WeChat is not installed: no answer comes back, nobody is logged in
        assertTrue(d.top() instanceof LoginAty);
        assertNull(AccountSteps.stored().getUid());
    }

    @Test
    public void ipUnitOfferBindsAFreeCard() {
        AppDriver d = AppDriver.launchHome();
        StubServer.store().data("units").put("callerIp", "10.61.3.4");
        d.open(new Intent(d.top(), LoginAty.class));
        AccountSteps.requestCode(d, PHONE);
        d.step("type:editText2=" + AccountApi.lastSmsCode(PHONE));
        d.step("checkbox");
        d.step("login");
        // The offer arrives as a dialog whose message view is txt_msg; the wait ends when it
        // exists.
        d.await(() -> d.find("txt_msg", null) != null, 5);
        assertTrue(d.texts().stream().anyMatch(t -> t.contains("10.61.3.4") && t.contains("杭州市图书馆")));
        d.step("txt_confirm");
        d.await(() -> !(d.top() instanceof LoginAty), 5);
        // Accepting the offer binds an IP card, IP6110001, with terminal "1"; the last check
        // requires a card state of exactly 1.
        assertEquals("IP6110001", AccountSteps.stored().getCardno());
        assertEquals("1", AccountSteps.stored().getTerminal());
        assertFalse(AccountSteps.stored().getCardState() != 1);
    }
}
