package com.obrador.xinyulib.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import android.widget.AdapterView;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.pages.musicPlayer.MusicPlayManager;
import com.obrador.xinyulib.pages.musicPlayer.MusicService;
import com.obrador.xinyulib.repository.mode.ClassDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B6: the music list and player with its service, receiver and 30 s preview gate. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeMusicClassPlaysATrackUntilThePreviewGate() throws Exception {
        MediaRun.newProcess();
        AppDriver d = AppDriver.launchHome();
        // the music classes of the grid get their images from the music service, which makes them open the music list
        d.await(() -> {
            AdapterView<?> grid = d.top().findViewById(R.id.classGrid);
            return grid != null && grid.getCount() > 0 && ((ClassDetail) grid.getItemAtPosition(0)).getImg() != null;
        }, 10);
        MediaRun.tap(d, "轻音乐");
        d.await(() -> d.top().getClass().getSimpleName().equals("MusicListActivity"), 5);
        MediaRun.tap(d, "湖畔夜曲");
        d.await(() -> d.top().getClass().getSimpleName().equals("MusicPlayerActivity"), 5);
        MusicPlayManager music = MusicPlayManager.getInstance();
        d.await(music::isPlaying, 10);
        assertTrue(d.texts().contains("湖畔夜曲"));

        // playing starts the notification service; its pause button reaches PlayerReceiver
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        d.await(() -> shadowOf(nm).getAllNotifications().stream()
                .anyMatch(n -> "湖畔夜曲".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))), 5);
        app.sendBroadcast(new Intent(MusicService.NOTIFY_PAUSE).setPackage(app.getPackageName()));
        d.tick();
        assertFalse(music.isPlaying());
        app.sendBroadcast(new Intent(MusicService.NOTIFY_PLAY).setPackage(app.getPackageName()));

        // a guest hears 30 s: past it the track goes back to the start and the access prompt opens
        music.seek(28);
        d.await(() -> d.top().getClass().getSimpleName().equals("LoginStateAty"), 6);
        assertEquals("music", d.top().getIntent().getStringExtra("type"));
        assertFalse(music.isPlaying());

        // a VIP (user 10003) hears on
        AppDriver.signIn("10003", "c3e8f4a2d6b1907e");
        d.tick();
        music.playOfPause();
        music.seek(28);
        for (int i = 0; i < 4; i++) d.tick();
        assertTrue(music.isPlaying());
        assertTrue(music.getCurrentPlayState().getValue().currentTime > 30);
    }
}
