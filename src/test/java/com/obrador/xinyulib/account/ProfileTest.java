package com.obrador.xinyulib.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.pages.account.EditUserInfo;
import com.obrador.xinyulib.pages.account.UpdateUserinfo;
import com.obrador.xinyulib.pages.account.UserAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A3: edit the profile from the account page. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        StubServer.reset();
    }

    private static AppDriver editPage() {
        AppDriver d = AccountSteps.accountPage("13800138002");
        // When a user is logged in, the same editerLL tap opens the profile editor instead of the
        // login screen.
        d.tap("editerLL");
        d.await(() -> d.top() instanceof EditUserInfo, 5);
        return d;
    }

    @Test
    public void renameShowsOnThePagesAndOnTheServer() {
        AppDriver d = editPage();
        // The editor shows the bound card as "借书证" followed by the card number.
        assertTrue(d.texts().contains("借书证 6100012345"));
        d.tap("name");
        d.await(() -> d.top() instanceof UpdateUserinfo, 5);
        // The update screen edits every field through the one view named name, for the email as
        // well.
        d.step("type:name=王书言新");
        // outlogin is the save button here; the editor shows again only after a successful save.
        d.step("outlogin");
        d.await(() -> d.top() instanceof EditUserInfo, 5);
        assertTrue(d.texts().contains("王书言新"));
        assertEquals("王书言新", AccountSteps.stored().getTrueName());
        assertEquals("王书言新", AccountSteps.serverUser().optString("trueName"));
        d.step("back");
        d.await(() -> d.top() instanceof UserAty, 5);
        assertTrue(d.texts().contains("王书言新"));
    }

    @Test
    public void aWrongEmailIsRefusedAndTheSexSwitchSaves() {
        AppDriver d = editPage();
        d.tap("email");
        d.await(() -> d.top() instanceof UpdateUserinfo, 5);
        d.step("type:name=not-an-email");
        d.step("outlogin");
        assertTrue(d.texts().contains("请输入正确的邮箱"));
        assertTrue(d.top() instanceof UpdateUserinfo);
        d.step("back");
        d.await(() -> d.top() instanceof EditUserInfo, 5);
        assertEquals("1", AccountSteps.serverUser().optString("sex"));
        d.tap("chosesex");
        // One tap and one tick save the switch, from "1" to "0", with no confirm step.
        d.tick();
        assertEquals("0", AccountSteps.serverUser().optString("sex"));
        assertEquals("0", AccountSteps.stored().getSex());
    }
}
