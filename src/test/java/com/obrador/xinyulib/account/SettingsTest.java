/*
 * Robolectric tests that drive the settings screen, which each test reaches through settings().
 * Before each test StubServer is reset, so server-side state left by another test cannot leak in.
 * The tests check four things. The switches write to shared preferences, SPHelper and
 * BCUserManager. A six-digit PIN guards both turning teenager mode on and turning it off. A vivo
 * manufacturer shows the background-play help entry. Logging out clears the stored uid, and
 * deleting the account makes the server stop answering for the old token.
 */
package com.obrador.xinyulib.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.SPHelper;
import com.obrador.xinyulib.compontent.aty.OPPOVIVOSetting;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.pages.account.SettingAty;
import com.obrador.xinyulib.pages.account.TeenagerSetting;
import com.obrador.xinyulib.pages.account.UserAty;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.account.login.LogoutAty;
import com.obrador.xinyulib.pages.index.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** A6: settings, teenager mode, the vivo/oppo help, log out and delete the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The test application, shared by prefs() and by the shadows that grant permissions and record
     * broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StubServer.reset();
    }

    /**
     * Logs in phone 13800138001 through AccountSteps, which opens the account page, then taps
     * "setting". It returns the driver only after SettingAty is on top; await is given a limit of
     * 5.
     */
    private static AppDriver settings() {
        AppDriver d = AccountSteps.accountPage("13800138001");
        d.tap("setting");
        d.await(() -> d.top() instanceof SettingAty, 5);
        return d;
    }

    /**
     * Opens the same private preferences files the app writes, so assertions read the app's stored
     * values directly.
     */
    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void switchesAreKeptAndTheCacheIsCleared() {
        // Granted before the screen opens, so the audio switch taps below run with the permission
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppDriver d = settings();
        // Each tap is checked right after it, against the store that switch writes: BCUserManager
        // for care mode, then the isGuHua, SPHelper and setting stores.
        d.tap("choseCare");
        assertTrue(BCUserManager.getUI(app));
        d.tap("chosewifi");
        assertTrue(prefs("isGuHua").getBoolean("wifyselect", false));
        // The audio switch has two effects, both checked: SPHelper holds 1 under
        // TOAST_CHANGE_BIG_AUDIO, and a CHANGE_AUDIO_VOLUME broadcast appears in the list the
        // shadow application records.
        d.tap("bts_changeAudio");
        assertEquals(1, SPHelper.getInt("TOAST_CHANGE_BIG_AUDIO"));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "CHANGE_AUDIO_VOLUME".equals(i.getAction())));
        d.tap("chosewakeup");
        assertTrue(prefs("setting").getBoolean("wakeup", false));
        d.tap("clearmemory");
        assertTrue(d.texts().contains("清除完成"));
    }

    @Test
    public void teenagerModeIsLockedByItsPin() {
        AppDriver d = settings();
        d.tap("teenagerMode");
        d.await(() -> d.top() instanceof TeenagerSetting, 5);
        // Tapping "open" before ticking "agree" only raises the terms toast; the mode stays off.
        d.tap("open");
        assertEquals("请先阅读条款，并勾选前面的选项", ShadowToast.getTextOfLatestToast());
        d.tap("agree");
        d.step("open");
        // The tick lets the PIN entry appear before any digits are tapped.
        d.tick();
        // split("") turns "123456" into six one-character strings; each becomes a "text:" step
        // that taps the view showing that digit. The flag is checked only after the sixth digit.
        for (String digit : "123456".split("")) d.step("text:" + digit);
        assertTrue(prefs("setting").getBoolean("teenager", false));
        d.step("back");
        d.await(() -> d.top() instanceof SettingAty, 5);
        // Back on the settings screen, the switch shows the stored flag.
        assertTrue(((Switch) d.find("choseTeenager", null)).isChecked());
        // turning it off needs the same PIN
        d.tap("teenagerMode");
        d.await(() -> d.top() instanceof TeenagerSetting, 5);
        d.step("open");
        d.tick();
        // A different PIN, 654321, gets the error toast and leaves the flag true; the correct
        // 123456 then clears it on the same screen.
        for (String digit : "654321".split("")) d.step("text:" + digit);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs("setting").getBoolean("teenager", false));
        for (String digit : "123456".split("")) d.step("text:" + digit);
        assertFalse(prefs("setting").getBoolean("teenager", false));
        // and on again from the same screen, with a new PIN
        d.step("open");
        d.tick();
        // Turning the mode on again accepts a new PIN, 222222; the old one is not asked for.
        for (String digit : "222222".split("")) d.step("text:" + digit);
        assertTrue(prefs("setting").getBoolean("teenager", false));
    }

    @Test
    public void vivoPhonesGetTheBackgroundPlayHelp() {
        // The manufacturer is set before settings() builds the screen, so the notify row is
        // created for a vivo phone.
        ShadowBuild.setManufacturer("vivo");
        AppDriver d = settings();
        assertEquals(View.VISIBLE, d.top().findViewById(R.id.notify).getVisibility());
        d.tap("notify");
        d.await(() -> d.top() instanceof OPPOVIVOSetting, 5);
        assertTrue(d.texts().stream().anyMatch(t -> t.contains("后台高耗电")));
        // Tapping the button text leaves the help screen and returns to SettingAty.
        d.step("text:知道了");
        d.await(() -> d.top() instanceof SettingAty, 5);
    }

    @Test
    public void logOutThenDeleteTheAccount() {
        AppDriver d = settings();
        // "outlogin" asks for confirmation and "queding" confirms. Afterwards the account page
        // shows the login prompt and the stored user has no uid.
        d.step("outlogin");
        d.step("queding");
        d.await(() -> d.top() instanceof UserAty, 5);
        assertNull(AccountSteps.stored().getUid());
        assertTrue(d.texts().contains("点击登录"));
        // log in again and delete the account: the server forgets it
        d.tap("editerLL");
        d.await(() -> d.top() instanceof LoginAty, 5);
        d.tick(); // the screen restores the minute's countdown of the code sent at the first login
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); // the user waits it out
        AccountSteps.loginHere(d, "13800138001");
        d.tap("setting");
        d.await(() -> d.top() instanceof SettingAty, 5);
        d.tap("logout");
        d.await(() -> d.top() instanceof LogoutAty, 5);
        // The token is read before deletion because the stored user loses its uid afterwards, and
        // the server check below needs the old token.
        String token = AccountSteps.stored().getToken();
        d.step("logout");
        // "logout" on LogoutAty is confirmed with "right"; the app then goes back to
        // StartActivity.
        d.step("right");
        d.await(() -> d.top() instanceof StartActivity, 5);
        assertNull(AccountSteps.stored().getUid());
        // The assertion fails only if the server still answers code 1 for user 10001 with the
        // token captured above.
        assertNotEquals(1, AccountSteps.api("getUserInfo?uid=10001&token=" + token).optInt("code"));
    }
}
