/*
 * Posts an ongoing playback notification for MusicPlayManager's current track. onStartCommand
 * reads the current track and loads its cover with Glide. Once the bitmap arrives it is cached in
 * bitmap, and createNotification builds small and big custom views. It wires their buttons to
 * broadcasts carrying the NOTIFY_ actions that PlayerReceiver handles, then posts the result under
 * id 1, replacing any earlier one. Each start of the service refreshes the notification, and
 * binding is not supported.
 */
package com.obrador.xinyulib.pages.musicPlayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.repository.mode.MusicMode;
import com.obrador.xinyulib.utils.GlideApp;

public class MusicService extends Service {

    String title;
    Handler handler;
    NotificationManager nm;
    /**
     * Action strings of the notification buttons. PlayerReceiver compares incoming actions against
     * all of them except NOTIFY_OPEN, so both sides must use the same values.
     */
    public static final String NOTIFY_PREVIOUS = "com.obrador.xinyulib.pages.musicPlayer.previous";
    public static final String NOTIFY_CLOSE = "com.obrador.xinyulib.pages.musicPlayer.close";
    public static final String NOTIFY_PLAY = "com.obrador.xinyulib.pages.musicPlayer.play";
    public static final String NOTIFY_PAUSE = "com.obrador.xinyulib.pages.musicPlayer.pause";
    public static final String NOTIFY_NEXT = "com.obrador.xinyulib.pages.musicPlayer.next";
    public static final String NOTIFY_OPEN = "com.obrador.xinyulib.pages.musicPlayer.open";
    /**
     * Last loaded cover, set by the Glide callbacks and read by createNotification.
     */
    public Bitmap bitmap;
    /**
     * Used both to create the channel and by the builder; on API 26 and later the two must match
     * for the notification to show.
     */
    private static final String CHANNEL_ID = "xinyuplayercontroll";
    private static final String GROUP_ID = "music_group_001";

    public MusicService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so the service can only be used through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no current track, nothing is loaded or posted.
        MusicMode music = MusicPlayManager.getInstance().getCurrentMusic().getValue();
        if (music != null) LoadBitMap(music);
        return super.onStartCommand(intent, flags, startId);
    }

    void LoadBitMap(MusicMode currentMusic) {
        // The notification is built only once the cover has loaded; a failed load never reaches
        // onResourceReady, so nothing is posted.
        GlideApp.with(this).asBitmap().load(currentMusic.getImg()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                bitmap = resource;
                createNotification(currentMusic);
            }
        });
    }

    private void createNotification(MusicMode musicMode) {
        try {
            String name = musicMode.getBookName();
            RemoteViews contentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notify_player_small);
            RemoteViews bigView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notify_player_big);
            // No extras are set, so MusicPlayerActivity.initData falls back to the manager's queue
            // and playing index.
            Intent notificationIntent = new Intent(getApplicationContext(), MusicPlayerActivity.class);
            notificationIntent.setAction("showPlayer");
            PendingIntent pendingIntent = null;
            // From API 31 a PendingIntent must declare its mutability, hence FLAG_MUTABLE there
            // and no flags below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
            }
            // Channels exist only from API 26. Creating a channel that already exists leaves it
            // unchanged, so repeating this on every refresh changes nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "播放控制", NotificationManager.IMPORTANCE_DEFAULT);

                notificationManager.createNotificationChannel(channel);
            }
            Notification notification = null;
            notification = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID).setSmallIcon(R.mipmap.icon)
                    .setContentIntent(pendingIntent).setOnlyAlertOnce(true).setContentTitle(name).build();
            // The builder's standard layout is replaced by the two custom views, which carry the
            // title, author, cover and buttons.
            notification.contentView = contentView;
            notification.bigContentView = bigView;

            setListeners(contentView);
            setListeners(bigView);

            notification.contentView.setViewVisibility(R.id.player_progress_bar, View.GONE);
            notification.contentView.setViewVisibility(R.id.player_next, View.VISIBLE);
            notification.contentView.setViewVisibility(R.id.player_previous, View.VISIBLE);

            notification.bigContentView.setViewVisibility(R.id.player_next, View.VISIBLE);
            notification.bigContentView.setViewVisibility(R.id.player_previous, View.VISIBLE);
            notification.bigContentView.setViewVisibility(R.id.player_progress_bar, View.GONE);

            // Exactly one of pause and play is visible: pause while playing, play while paused.
            boolean isPlaying = MusicPlayManager.getInstance().isPlaying();
            notification.contentView.setViewVisibility(R.id.player_pause, isPlaying ? View.VISIBLE : View.GONE);
            notification.contentView.setViewVisibility(R.id.player_play, isPlaying ? View.GONE : View.VISIBLE);

            notification.bigContentView.setViewVisibility(R.id.player_pause, isPlaying ? View.VISIBLE : View.GONE);
            notification.bigContentView.setViewVisibility(R.id.player_play, isPlaying ? View.GONE : View.VISIBLE);
            notification.contentView.setTextViewText(R.id.player_song_name,
                    name);
            notification.contentView.setTextViewText(R.id.player_author_name,
                    musicMode.getAuthorName());
            notification.bigContentView.setTextViewText(R.id.player_song_name,
                    name);
            notification.bigContentView.setTextViewText(R.id.player_author_name,
                    musicMode.getAuthorName());
            // The ongoing flag keeps the user from dismissing the notification.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;

            if (bitmap != null) {
                notification.contentView.setImageViewBitmap(R.id.player_album_art, bitmap);
                notification.bigContentView.setImageViewBitmap(R.id.player_album_art, bitmap);
            } else {
                // Without a cached cover, the default art is shown for now. When the cover loads
                // it is cached, and the service is stopped and started again so that
                // onStartCommand rebuilds the notification with it.
                GlideApp.with(this).asBitmap().load(musicMode.getImg()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        bitmap = resource;
                        stopSelf();
                        startService(new Intent(getApplicationContext(), MusicService.class));
                    }
                });
                notification.contentView.setImageViewResource(R.id.player_album_art, R.drawable.bg_album_default);
                notification.bigContentView.setImageViewResource(R.id.player_album_art, R.drawable.bg_album_default);

            }
            // A fixed id means each call replaces the previous notification instead of adding
            // another.
            nm.notify(1, notification);
        } catch (Exception e) {
            // Any failure while building is printed, and no notification is posted.
            e.printStackTrace();
        }
    }

    /**
     * All five buttons use request code 0 but differ in action, so each gets its own
     * PendingIntent. The package restriction keeps the broadcasts inside this app.
     */
    public void setListeners(RemoteViews view) {
        int flag;
        // API 31 and later require a mutability flag; UPDATE_CURRENT refreshes an existing
        // matching PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        try {
            //上一首
            view.setOnClickPendingIntent(R.id.player_previous, PendingIntent.getBroadcast(
                    getApplicationContext(), 0, new Intent(
                            NOTIFY_PREVIOUS).setPackage(getPackageName()),
                    flag));
            view.setOnClickPendingIntent(R.id.player_close, PendingIntent.getBroadcast(
                    getApplicationContext(), 0, new Intent(
                            NOTIFY_CLOSE).setPackage(getPackageName()),
                    flag));
            view.setOnClickPendingIntent(R.id.player_pause, PendingIntent.getBroadcast(
                    getApplicationContext(), 0, new Intent(
                            NOTIFY_PAUSE).setPackage(getPackageName()),
                    flag));//发送广播
            view.setOnClickPendingIntent(R.id.player_next, PendingIntent.getBroadcast(
                    getApplicationContext(), 0, new Intent(
                            NOTIFY_NEXT).setPackage(getPackageName()),
                    flag));

            view.setOnClickPendingIntent(R.id.player_play, PendingIntent.getBroadcast(
                    getApplicationContext(), 0, new Intent(
                            NOTIFY_PLAY).setPackage(getPackageName()),
                    flag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
