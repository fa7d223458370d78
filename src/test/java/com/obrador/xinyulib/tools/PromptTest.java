/*
 * Covers three prompts: the event-finished pop raised by saving listening time, the mobile-network
 * download prompt, and the feedback form. Each test resets StubServer and gets a fresh driver.
 * Sign-in happens inside the tests because they use different users. The form is sent for user
 * 10002 and held back for user 10001.
 */
package com.obrador.xinyulib.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.aty.FeedBackAty;
import com.obrador.xinyulib.compontent.aty.IntentStateAty;
import com.obrador.xinyulib.compontent.aty.PopAty;
import com.obrador.xinyulib.compontent.aty.WebActivity;
import com.obrador.xinyulib.sevice.DownLoadService;
import com.obrador.xinyulib.utils.HistoryUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountApi;
import stubserver.StubServer;

/** T5: the event-finished pop, the mobile-network prompt and the feedback form. */
@RunWith(RobolectricTestRunner.class)
public class PromptTest {
    private AppDriver d;

    @Before
    public void setUp() {
        StubServer.reset();
        d = Tools.driver();
    }

    @Test
    public void finishedEventPopsAndOpensItsPage() throws Exception {
        AppDriver.signIn("10001", "a1f3c9e07b2d4e58");
        // the player reports half an hour of listening during the event
        new HistoryUtil(Tools.app()).saveplayerTime(1800, "10001", "60");
        // No screen is opened here: saving the time alone brings up the pop, so awaitTop polls
        // until it shows.
        Tools.awaitTop(d, PopAty.class);
        assertTrue(d.texts().contains("您参加的《冬日听书季》活动已经完成。"));
        d.step("text:前往查看");
        // The web page url must equal the one URLManager builds for event 60 and user 10001.
        assertEquals(URLManager.getAtyURL("60", "10001"), Tools.awaitTop(d, WebActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void mobileNetworkPromptLetsDownloadsGoOn() {
        // Set to false first, so the check after tapping shows that the prompt turned downloads
        // on.
        DownLoadService.canDownLoad = false;
        d.open(Tools.intent(IntentStateAty.class).putExtra("type", "download"));
        assertTrue(d.texts().contains("当前为移动网络，继续下载将消耗流量"));
        d.step("text:继续");
        assertTrue(DownLoadService.canDownLoad);
        // The choice is also kept in the preferences file, where it must read true.
        assertTrue(Tools.app().getSharedPreferences("isGuHua", Context.MODE_PRIVATE).getBoolean("wifyselect", false));
        assertTrue(d.top().isFinishing());
    }

    /**
     * Fills the content and phone fields and taps send. Callers decide what the result should be.
     */
    private void sendFeedback() {
        d.open(Tools.intent(FeedBackAty.class));
        d.step("type:contextString=希望多一些评书");
        d.step("type:phonenum=13800138002");
        d.step("start");
    }

    @Test
    public void feedbackOfACardHolderIsSent() throws Exception {
        AppDriver.signIn("10002", "b7d21e6f90c34a1b");
        sendFeedback();
        d.await(() -> d.top().isFinishing(), 10);
        assertEquals("希望多一些评书", AccountApi.feedback().get(0).getString("content"));
        assertEquals("13800138002", AccountApi.feedback().get(0).getString("telnum"));
    }

    @Test
    public void feedbackNeedsABoundCard() throws Exception {
        AppDriver.signIn("10001", "a1f3c9e07b2d4e58");
        sendFeedback();
        // One tick lets any send run. The screen staying open and the empty feedback list show
        // that nothing was posted.
        d.tick();
        assertFalse(d.top().isFinishing());
        assertTrue(AccountApi.feedback().isEmpty());
    }
}
