package com.obrador.xinyulib.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.SPHelper;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.repository.dao.BrowseDao;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** H5: what the home shows a logged-in user: ad, promotion, level-up, live/activity entry, reply badge, history. */
@RunWith(RobolectricTestRunner.class)
public class HomePopsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void fresh() {
        HomeSteps.freshProcess();
    }

    private boolean inHistory(String bookid) {
        BrowseDao dao = new BrowseDao(app);
        dao.open();
        boolean found = dao.isexist(bookid);
        dao.close();
        return found;
    }

    private boolean adShown() {
        return app.getSharedPreferences("hasplan", Context.MODE_PRIVATE).getBoolean("5001isshow", false);
    }

    @Test
    public void aLoggedInUsersHomeShowsItsPopsOnceAndSyncsTheHistory() {
        // the level check runs at most once in 10 s of the clock, which starts near 0 here
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        StubServer.store().addHistory("10001", "1001", "100103", 95);
        AppDriver.signIn("10001", "a1f3c9e07b2d4e58");
        // 260 + 30 + 10 experience: level 3 reached since the last announcement
        AppDriver.get(URLManager.getIntegral(60, 10001, 305));
        AppDriver.get(URLManager.getIntegral(60, 10001, 200));
        // a reply to the user's book comment that no stored count has seen yet: the badge shows
        AppDriver d = AppDriver.launchHome();
        Activity home = d.top();
        d.await(() -> Common.HASPOP && adShown(), 15);
        // the promotion (the activity pop, first in server order) counted once
        assertEquals(1, DataChatchManager.getPopShowCount(app, 801));
        assertEquals(0, DataChatchManager.getPopShowCount(app, 802));
        // live show on site 70 and the activity of unit 60: the floating entry
        d.await(() -> home.findViewById(R.id.liveLayout).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.replyCount).getVisibility() == View.VISIBLE, 15);
        // the history the server keeps is stored locally
        d.await(() -> inHistory("1001"), 10);
        // the level pop was started (it closes itself after 3 s), then the new level stored
        d.await(() -> DataChatchManager.getUserLevel(app, "10001") != null, 10);
        assertEquals(3, DataChatchManager.getUserLevel(app, "10001").getUserLevel());
    }

    @Test
    public void aRepeatlessAdShowsOncePerAdvert() {
        app.getSharedPreferences("hasplan", Context.MODE_PRIVATE).edit().putBoolean("5001isshow", true).apply();
        AppDriver d = AppDriver.launchHome();
        HomeSteps.homeList(d);
        d.tick();
        assertTrue(d.top().findViewById(R.id.adver).getVisibility() == View.GONE);
        // logged out: no promotion asked for
        assertFalse(Common.HASPOP);
    }

    @Test
    public void volumeUpPastSeventyPercentOffersLouderAudioOnce() {
        AppDriver d = AppDriver.launchHome();
        StartActivity home = (StartActivity) d.top();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        SPHelper.setInt("CAN_CHANGE_BIG_AUDIO", 0);
        assertFalse(home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        SPHelper.setInt("CAN_CHANGE_BIG_AUDIO", 1);
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        d.step("wait");
        assertTrue(d.texts().contains("系统检测到您的音量调高到70%，小语建议您切换大音量音频播放。"));
    }
}
