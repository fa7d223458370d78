/*
 * Checks how SchemeAty routes xinyuscheme links arriving from a browser view intent, a push click,
 * a vendor push channel or the player notification. Each test opens the incoming intent in the
 * driver, and Tools.awaitStarted then waits for the started intent of the screen it should reach,
 * whose extras are read. setUp signs in user 10001, which is why routed screens carry that user
 * id. Push payloads carry only the bare scheme in body.custom, and the target page and ids come
 * from the extra object.
 */
package com.obrador.xinyulib.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.compontent.aty.DeepLinkAty_GetURL;
import com.obrador.xinyulib.compontent.aty.SchemeAty;
import com.obrador.xinyulib.compontent.aty.WebActivity;
import com.obrador.xinyulib.pages.account.VipBuyAty;
import com.obrador.xinyulib.pages.bookclass.ClassDetaliAty;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.pages.launch.MainActivity;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.pages.search.SearchAty;
import com.obrador.xinyulib.pages.video.VideoActivity;
import com.obrador.xinyulib.utils.push.MfrMessageActivity;
import com.obrador.xinyulib.utils.push.MyUmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** T4: xinyuscheme links, push payloads, the player notification and deep links, through SchemeAty. */
@RunWith(RobolectricTestRunner.class)
public class LinkTest {
    private AppDriver d;

    @Before
    public void setUp() throws Exception {
        // Signing in before the driver is built lets routed screens read user 10001.
        AppDriver.signIn("10001", "a1f3c9e07b2d4e58");
        d = Tools.driver();
    }

    /** Opens a link as the system does and gives the screen it routes to. */
    private Intent route(String link, Class<? extends android.app.Activity> to) throws Exception {
        // setClass sends the intent straight to SchemeAty, whatever the link's scheme.
        d.open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(Tools.app(), SchemeAty.class));
        return Tools.awaitStarted(to);
    }

    @Test
    public void bookLinkOpensTheBookPage() throws Exception {
        // The book page gets the book id, the signed-in user and back set to home.
        Intent book = route("xinyuscheme://open?openpage=bookdetail&bookid=1001", BookDetailAty.class);
        assertEquals("1001", book.getStringExtra("bookid"));
        assertEquals("10001", book.getStringExtra("userid"));
        assertEquals("home", book.getStringExtra("back"));
    }

    @Test
    public void eachOpenpageHasItsScreen() throws Exception {
        Intent search = route("xinyuscheme://open?openpage=search&keyword=三国&stype=1", SearchAty.class);
        assertEquals("三国", search.getStringExtra("keyword"));
        // an activity page gets the "#/" its single-page app needs
        Intent web = route("xinyuscheme://open?openpage=web&weburl=https%3A%2F%2Fwww.audiobook.example%2Factivity%2Factivity%2Findex.html",
                WebActivity.class);
        assertEquals("https://www.audiobook.example/activity/activity/index.html#/", web.getStringExtra("url"));
        assertEquals(3, route("xinyuscheme://open?openpage=VIP&vipTypeId=3", VipBuyAty.class).getIntExtra("vipTypeId", 0));
        // An unknown openpage falls back to StartActivity.
        route("xinyuscheme://open?openpage=nosuchpage", StartActivity.class);
        // a video opens on its own and the router closes under it
        assertEquals(301, route("xinyuscheme://open?openpage=video&videoId=301", VideoActivity.class).getIntExtra("videoId", 0));
        assertTrue(d.top().isFinishing());
    }

    @Test
    public void playerNotificationOpensOnlyThePlayer() throws Exception {
        // The notification's own action makes SchemeAty start only PlayerAty; the bookdetail link
        // in the data is ignored, and no second activity follows.
        d.open(new Intent("api_xy_open", Uri.parse("xinyuscheme://open?openpage=bookdetail&bookid=1001"))
                .setClass(Tools.app(), SchemeAty.class));
        assertEquals(PlayerAty.class.getName(), shadowOf(Tools.app()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(Tools.app()).getNextStartedActivity());
    }

    @Test
    public void pushClickBuildsTheLinkFromTheExtras() throws Exception {
        // The custom body has no query, so the handler must build openpage and the class fields
        // from extra into the link it starts.
        UMessage msg = new UMessage(new JSONObject(
                "{\"body\":{\"custom\":\"xinyuscheme://open\"},\"extra\":{\"openpage\":\"classdetail\",\"classId\":\"11\",\"className\":\"历史\"}}"));
        new MyUmengNotificationClickHandler().dealWithCustomAction(Tools.app(), msg);
        // The intent the handler started is opened in the driver so SchemeAty actually routes it.
        d.open(Tools.awaitStarted(SchemeAty.class));
        Intent cls = Tools.awaitStarted(ClassDetaliAty.class);
        assertEquals("11", cls.getStringExtra("classId"));
        assertEquals("历史", cls.getStringExtra("className"));
    }

    @Test
    public void vendorChannelClickGoesTheSameWay() throws Exception {
        d.open(Tools.intent(MfrMessageActivity.class));
        UMessage msg = new UMessage(new JSONObject(
                "{\"body\":{\"custom\":\"xinyuscheme://open\"},\"extra\":{\"openpage\":\"bookdetail\",\"bookId\":\"1003\"}}"));
        // onMessage is invoked on the vendor screen through Tools.call, as its push channel would
        // deliver it.
        Tools.call(d.top(), "onMessage", UMessage.class, msg);
        d.open(Tools.awaitStarted(SchemeAty.class));
        assertEquals("1003", Tools.awaitStarted(BookDetailAty.class).getStringExtra("bookid"));
    }

    @Test
    public void deepLinkStartsTheAppFromItsLauncher() throws Exception {
        // A xinyulib link to the deep link screen starts MainActivity with the from extra set.
        d.open(new Intent(Intent.ACTION_VIEW, Uri.parse("xinyulib://open?bookid=1001")).setClass(Tools.app(), DeepLinkAty_GetURL.class));
        assertEquals("linkedme", Tools.awaitStarted(MainActivity.class).getStringExtra("from"));
    }
}
