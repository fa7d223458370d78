/*
 * Drives card binding for a user who starts with no card. bindScreen logs in as 13800138001, opens
 * the account-type chooser, picks a type and waits for BBindAty. chooseUnit then picks a library
 * by its shown name, optionally after typing into the search box. The bind tests type a card
 * number and password and check the stored user's card number and type and the label on the
 * account page. On a wrong password they check that the user stays on the bind screen with no card
 * stored. The web sign-in test drives Auth2WebActivity alone: it hands the page's WebViewClient a
 * success URL and reads the result the activity finishes with.
 */
package com.obrador.xinyulib.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.aty.Auth2WebActivity;
import com.obrador.xinyulib.pages.account.ChoseUnitAty;
import com.obrador.xinyulib.pages.account.Select_UserBC;
import com.obrador.xinyulib.pages.account.UserAty;
import com.obrador.xinyulib.pages.account.bind.BBindAty;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A4: choose the account type and bind a library card (unit chooser, web sign-in) or a listening card (typed or scanned). */
@RunWith(RobolectricTestRunner.class)
public class BindCardTest {

    @Before
    public void setUp() {
        StubServer.reset();
    }

    /** From the account page to the bind screen of the chosen type (left1: library card, left2: listening card). */
    private static AppDriver bindScreen(String type) {
        AppDriver d = AccountSteps.accountPage("13800138001");
        d.tap("changebc");
        d.await(() -> d.top() instanceof Select_UserBC, 5);
        d.tap(type);
        // Picking a type only selects it; the bind screen opens after the confirm tap.
        d.tap("outlogin");
        d.await(() -> d.top() instanceof BBindAty, 5);
        return d;
    }

    private static void chooseUnit(AppDriver d, String search, String name) {
        d.tap("selectUnit");
        // The wait also requires the named unit in the list, since the list can fill after the
        // screen shows and tapping it too early would find nothing.
        d.await(() -> d.top() instanceof ChoseUnitAty && d.find(null, name) != null, 5);
        // With a null search the unit is tapped from the full list; otherwise the typed text
        // narrows the list first.
        if (search != null) {
            d.tap("searchLayout");
            d.step("type:eSearchView=" + search);
        }
        d.step("text:" + name);
        d.await(() -> d.top() instanceof BBindAty, 5);
    }

    @Test
    public void bindALibraryCardFromTheAccountPage() {
        AppDriver d = bindScreen("left1");
        chooseUnit(d, null, "杭州市图书馆");
        // One tick lets the bind screen apply the chosen unit before its password hint is read.
        d.tick();
        assertEquals("请输入读者证密码（默认身份证后六位）", ((EditText) d.find("editText2", null)).getHint().toString());
        d.step("type:editText1=6100054321");
        d.step("type:editText2=654321");
        d.step("login");
        d.await(() -> d.top() instanceof UserAty, 5);
        // Card type 1 marks a library card.
        assertEquals("6100054321", AccountSteps.stored().getCardno());
        assertEquals(1, AccountSteps.stored().getCardType());
        assertTrue(d.texts().contains("已绑定借书证"));
    }

    @Test
    public void aWrongCardPasswordBindsNothing() {
        AppDriver d = bindScreen("left1");
        chooseUnit(d, "浙江", "浙江图书馆");
        d.step("type:editText1=6200011111");
        d.step("type:editText2=000000");
        d.step("login");
        // The wait ends on the error text, not on a change of screen.
        d.await(() -> d.texts().contains("卡号或密码错误"), 5);
        assertTrue(d.top() instanceof BBindAty);
        // A null card number means the wrong password stored nothing.
        assertNull(AccountSteps.stored().getCardno());
    }

    @Test
    public void bindAListeningCardTypedOrScanned() {
        AppDriver d = bindScreen("left2");
        d.step("type:editText1=XY20240001");
        d.step("type:editText2=246810");
        d.step("login");
        d.await(() -> d.top() instanceof UserAty, 5);
        assertEquals("XY20240001", AccountSteps.stored().getCardno());
        assertTrue(d.texts().contains("已绑定听书卡"));
        // a scanned card comes as num/pwd and is bound at once
        d.open(new Intent(d.top(), BBindAty.class).putExtra("index", 2).putExtra("num", "XY20240002").putExtra("pwd", "135790"));
        d.await(() -> d.top() instanceof UserAty, 5);
        // The scanned card replaces the typed one as the stored card.
        assertEquals("XY20240002", AccountSteps.stored().getCardno());
    }

    @Test
    public void webSignInReturnsTheReaderId() {
        // The launcher is started first so there is an activity to open the web screen from.
        AppDriver d = AppDriver.launchHome();
        d.open(new Intent(d.top(), Auth2WebActivity.class).putExtra("opacUrl", "https://opac.library.example/login")
                .putExtra("aid", "61").putExtra("name", "杭州市图书馆").putExtra("authType", 101));
        Activity web = d.top();
        assertTrue(d.texts().contains("杭州市图书馆"));
        WebView view = web.findViewById(R.id.webView);
        Uri done = Uri.parse("https://opac.library.example/xysuccess?userId=6100054321");
        // Only getUrl matters to the check; the other answers describe a plain top-frame GET. True
        // means the screen handled the URL itself.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, new WebResourceRequest() {
            public Uri getUrl() { return done; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        }));
        assertTrue(web.isFinishing());
        // The reader id from the URL and the aid extra both come back in the result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertEquals("6100054321", shadowOf(web).getResultIntent().getStringExtra("userId"));
        assertEquals("61", shadowOf(web).getResultIntent().getStringExtra("aid"));
    }
}
