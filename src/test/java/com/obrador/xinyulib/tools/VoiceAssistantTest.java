/*
 * Tests the assistant screen AIAty and the wake-word service AIService by calling the callbacks
 * their engines would call. setUp grants the microphone permission and makes both services
 * bindable through Tools.bindable. say reaches the recogniser client and its callback through
 * private fields and feeds a final text directly. Each test then checks what the screen starts,
 * broadcasts or keeps showing. Screens started outside the driver are read with
 * Tools.awaitStarted, which returns the intent that started them.
 */
package com.obrador.xinyulib.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.business.wakeup.RecogWakeupListener;
import com.obrador.xinyulib.compontent.aty.AIAty;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.sevice.AIService;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.tts.VolcanoSeedAsrClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * T1: the voice assistant from the recognised text on (the recogniser is an outside service: it
 * hands AIAty the final text), and the wake word from the engine's callback on.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceAssistantTest {
    /**
     * Set per test, by openAssistant or by launching the home, so tests that build the service
     * themselves can make their own.
     */
    private AppDriver d;
    /**
     * The assistant screen that say reads its recogniser fields from.
     */
    private AIAty ai;

    @Before
    public void setUp() {
        shadowOf(Tools.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Both services are made bindable before any screen opens, so binds from the screens reach
        // working service objects.
        Tools.bindable(AIService.class);
        Tools.bindable(PlayerService.class);
    }

    /**
     * The tick after opening lets the screen's start-up work run before anything is spoken.
     */
    private void openAssistant() {
        d = Tools.driver();
        d.open(Tools.intent(AIAty.class));
        ai = (AIAty) d.top();
        d.tick();
    }

    /**
     * The user taps the microphone and speaks: the recogniser's connection (an outside service, not
     * reachable here) is dropped and its final text handed to the screen as the service would.
     */
    private void say(String text) throws Exception {
        // Waits for the microphone control, then taps it as a user would, before the recogniser
        // fields are read.
        d.await(() -> d.find("review", null) != null, 10);
        d.tap("review");
        VolcanoSeedAsrClient client = (VolcanoSeedAsrClient) Tools.field(ai, "asrClient");
        VolcanoSeedAsrClient.AsrCallback recognised = (VolcanoSeedAsrClient.AsrCallback) Tools.field(client, "callback");
        // The connection is cancelled before the text is delivered. The check after onFinal
        // confirms that the screen shows what was said.
        client.cancel();
        recognised.onFinal(text);
        assertTrue(d.texts().contains(text));
    }

    @Test
    public void wokenAtHomeASpokenTitlePlaysTheBook() throws Exception {
        // Wake-up is switched on before launch, so the home starts AIService. commit() stores the
        // setting synchronously.
        Tools.app().getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("wakeup", true).commit();
        d = AppDriver.launchHome();
        // the home starts the wake-word service; the system creates it
        Intent started = shadowOf(Tools.app()).getNextStartedService();
        assertEquals(AIService.class.getName(), started.getComponent().getClassName());
        // Built from the started intent and given a start command, so the service runs as it would
        // after the system started it.
        AIService service = Robolectric.buildService(AIService.class, started).create().startCommand(0, 1).get();
        // the wake-word engine hears its word
        ((RecogWakeupListener) Tools.field(Tools.field(service, "wakeup"), "listener")).onWakeup("小语小语");
        // The wake word opens AIAty, and the "from" extra marks it as opened by wake-up.
        ai = Tools.awaitTop(d, AIAty.class);
        assertEquals("wakeup", ai.getIntent().getStringExtra("from"));
        d.tick();
        say("播放三国演义");
        // The spoken title resolves to book 1001, started as new playback, and the assistant
        // closes.
        Intent player = Tools.awaitStarted(PlayerAty.class);
        assertEquals("1001", player.getStringExtra("bookid"));
        assertEquals("new", player.getStringExtra("his"));
        assertTrue(ai.isFinishing());
    }

    @Test
    public void spokenChapterOfTheLastBookPlaysThatChapter() throws Exception {
        openAssistant();
        // The last-played history is written before speaking, because the chapter is worked out
        // from it when the text arrives. For example, chapter two of book 1001 gives cid 100102
        // while the saved cid is 100101.
        Tools.app().getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE).edit()
                .putString("bookid", "1001").putString("cid", "100101").commit();
        say("播放第二章");
        Intent player = Tools.awaitStarted(PlayerAty.class);
        assertEquals("100102", player.getStringExtra("cid"));
        assertEquals("1001", player.getStringExtra("bookid"));
    }

    @Test
    public void severalFoundBooksAreListedAndOneOpens() throws Exception {
        openAssistant();
        say("搜索三国");
        d.await(() -> d.find("ailist", null) != null && d.find(null, "三国演义") != null, 10);
        // Two books match the search, so the results are listed instead of one opening directly.
        assertEquals(2, ((ListView) d.find("ailist", null)).getCount());
        // The static tap clicks the list row that shows the title.
        AppDriver.tap(d.find(null, "三国演义"));
        assertEquals("1001", Tools.awaitStarted(BookDetailAty.class).getStringExtra("bookid"));
    }

    @Test
    public void volumeCommandIsSentToThePlayerAndTheScreenCloses() throws Exception {
        openAssistant();
        say("声音大一点");
        d.await(ai::isFinishing, 10);
        boolean sent = false;
        // Passes if any broadcast so far carried the volume-up action.
        for (Intent i : shadowOf(Tools.app()).getBroadcastIntents()) sent |= "api_xy_upvolume".equals(i.getAction());
        assertTrue(sent);
    }

    @Test
    public void unknownBookKeepsTheScreenOpen() throws Exception {
        openAssistant();
        say("播放白鹿原");
        // Three ticks give the title lookup time to answer. The assistant must still be on top and
        // not finishing.
        for (int i = 0; i < 3; i++) d.tick();
        assertEquals(ai, d.top());
        assertTrue(!ai.isFinishing());
    }

    @Test
    public void wakeWordStopsInTheBackgroundAndComesBack() throws Exception {
        d = Tools.driver();
        Tools.app().getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("wakeup", true).commit();
        // Created without a start command, so only the broadcast receivers are exercised.
        ServiceController<AIService> running = Robolectric.buildService(AIService.class).create();
        AIService service = running.get();
        // The two actions switch the service's wake-up flag off and then on again. setPackage
        // limits delivery to this app.
        Tools.app().sendBroadcast(new Intent("xinyu_app_bk").setPackage(Tools.app().getPackageName()));
        d.tick();
        assertEquals(false, Tools.field(service, "iswakeup"));
        Tools.app().sendBroadcast(new Intent("xinyu_app_found").setPackage(Tools.app().getPackageName()));
        d.tick();
        assertEquals(true, Tools.field(service, "iswakeup"));
        // once stopped, the service no longer answers
        running.destroy();
        Tools.app().sendBroadcast(new Intent("xinyu_app_found").setPackage(Tools.app().getPackageName()));
        d.tick();
        assertEquals(false, Tools.field(service, "iswakeup"));
    }
}
