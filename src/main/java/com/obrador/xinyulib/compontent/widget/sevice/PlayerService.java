/*
 * Runs an audiobook player as a foreground service around one IjkExoMediaPlayer. Bound callers get
 * the service through PlayerIBinder and call start, next, upOne, pause and related methods; these
 * resolve a chapter either to a downloaded file or to a URL fetched from the server, and setData
 * loads it. A main-looper handler ticks once a second to broadcast position, duration and
 * buffering, save chapter progress, count listening time, and run the sleep timer and the
 * no-network cutoff. Notification buttons, screen events, sign-out, volume and focus broadcasts
 * arrive through receivers that call the same control methods. Audio focus and, below API 31,
 * phone call state pause and resume playback. Static fields such as currentBookId, currentCid,
 * position and playerState share the player state with the rest of the app.
 */
package com.obrador.xinyulib.compontent.widget.sevice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obrador.xinyulib.App;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.business.integral.IntegralStatic;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.SPHelper;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.aty.IntentStateAty;
import com.obrador.xinyulib.compontent.aty.OPPOVIVOSetting;
import com.obrador.xinyulib.compontent.aty.SchemeAty;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.manager.XYPowerManager;
import com.obrador.xinyulib.pages.account.login.LoginStateAty;
import com.obrador.xinyulib.pages.launch.MainActivity;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.BrowseDao;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.LoadedDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.LoadedMode;
import com.obrador.xinyulib.repository.mode.PlanInfoBean;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.BroadcastHelp;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.HistoryUtil;
import com.obrador.xinyulib.utils.IntegralUtil;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.SoundUtis;
import com.obrador.xinyulib.utils.Utils;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Map;

import tv.danmaku.ijk.media.exo.IjkExoMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The service goes to the foreground from onCreate and returns START_STICKY. One instance owns the
 * single player, the media session and the notification with id 1.
 */
public class PlayerService extends Service {

    /**
     * Created in onCreate and released in onDestroy. Most methods dereference it without a null
     * check, so they assume that window.
     */
    public IjkExoMediaPlayer player;
    /**
     * Chapters of the current book, indexed by the static position. It stays null until start or
     * startFirst stores a chapter list; next and upOne fall back to the cached current book when
     * it is missing.
     */
    public ArrayList<ChapterItem> playerList;
    /**
     * Offset in milliseconds that setData applies once after prepareAsync and then resets to 0.
     * reStart(true) fills it from currentTime so playback resumes where it stopped.
     */
    public int seekTime = 0;
    public int update = 0;
    /**
     * Buffered percentage. It is forced to 100 for local files and updated by the buffering
     * listener and the tick. intenetLisenter does not stop mobile-data playback once it reaches
     * 98.
     */
    public int buffering = 0;
    /**
     * Sleep-timer counter, increased by one per one-second tick while playing and compared against
     * the limit chosen by Common.clock.
     */
    public int clock = 0;
    /**
     * The "playTemp" preferences file holds one progress map string per book id plus the
     * "tempUserId" key.
     */
    SharedPreferences bookProgressTemp;
    /**
     * Parsed progress map for currentBookId, keyed by chapter id. It is replaced whenever start or
     * startFirst switches books.
     */
    Map<String, Integer> chapterProgressTemp;
    String userTempId;
    /**
     * Set only when a ringing or off-hook call pauses playback, so that an idle state resumes only
     * playback the call interrupted.
     */
    public boolean isPauseForCall = false;

    AudioManager audioManager;

    /**
     * Chapter duration in whole seconds, 0 until the player reports one. The 15-second skip
     * actions and getPlayerProgress do nothing while it is 0.
     */
    public int allTims = 0;
    /**
     * True when the current chapter plays from a downloaded file, false when it is fetched from
     * the server.
     */
    public boolean player_isload = false;
    /**
     * Records what the user asked for, separately from the player's real state. Focus loss pauses
     * the player without clearing it. The no-network counter and getAudio errors clear it.
     */
    public boolean userIsPlay = false;
    /**
     * It climbs to 300 before userIsPlay is dropped and the count starts again.
     */
    public int noIntent = 0;//无网络状态的播放停止计时器

    /**
     * Passed into the history loop. start and startFirst reset planId to 0, and a positive planId
     * makes the notification keep the stored title instead of reading the chapter title from the
     * database.
     */
    public int planId = 0;
    public int planSort = 0;
    /**
     * Replaced by the book name when a book is loaded. The notification is only refreshed while it
     * is non-null.
     */
    public String bookname = "初始";
    public String author = "新语";
    public String aothor = "新语";
    /**
     * Title shown in the notification, stored by initNotificationBar so later refreshes reuse it.
     */
    public String title;


    HistoryUtil historyUtil;

    /**
     * Blurred cover delivered to the handler as message 1061 and used as the notification's large
     * icon. It may still be null when the first notification is built.
     */
    private Bitmap bitmap;

    /**
     * Created only when the server answers with code 4. Handler messages 11301 to 11303 stop it.
     */
    private SoundUtis soundUtis;

    private PlanInfoBean planInfoBean;


    /**
     * Index of the current chapter in playerList. It is static so other screens can read it; start
     * writes it through this.position.
     */
    public static int position;
    /**
     * Static so that receivers, listeners and other classes see the book and chapter in play.
     * stop() sets both ids to null, and the completion, error and tick paths then do nothing.
     */
    public static String currentBookId;
    public static String currentCid;
    public static String lrc_bookId;

    /**
     * Last isPlaying value that was broadcast. The tick compares it with the player to detect
     * changes the control methods did not report.
     */
    public static boolean playerState = false;
    /**
     * Set when playback is stopped on mobile data. The next switch to WiFi restarts playback and
     * clears it.
     */
    public static boolean isInetnetStop = false;
    /**
     * Takes only the values of NOINTENET, WIFY and PHONE below. A state broadcast goes out only
     * when the value changes.
     */
    public static int intenetState = 0;// 1 网络  2流量
    public final static int NOINTENET = 0;
    public final static int WIFY = 1;
    public final static int PHONE = 2;

    /**
     * Accumulated listening units. The tick adds to it and uploads it once it reaches 6; see the
     * worked example there.
     */
    public static double play_time = 0;

    /**
     * Network alert screen. It is finished when WiFi comes back and playback restarts.
     */
    public static IntentStateAty intentStateAty;


    NotificationManager nm;

    /**
     * Media session created on the first initNotificationBar call and released in onDestroy.
     */
    MediaSessionCompat xyplayer;

    /**
     * Registered only below API 31, both in onCreate and in onDestroy.
     */
    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // Ringing and off-hook both pause only a player that is actually playing, and they
            // mark isPauseForCall.
            if (state == TelephonyManager.CALL_STATE_RINGING) { //来电
                // 暂停音乐
                if (player != null && player.isPlaying()) {
                    isPauseForCall = true;
                    pause();
                }
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) { //拨打  这里只考虑电话呼出三种状态：呼叫，电话铃声，通话
                // 暂停音乐
                if (player != null && player.isPlaying()) {
                    isPauseForCall = true;
                    pause();
                }
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                // 恢复音乐
                if (isPauseForCall) {//当电话情况时才恢复
                    // reStart() resumes the loaded source, or reloads the chapter when the source
                    // was reset in the meantime.
                    reStart();
                    isPauseForCall = false;
                }
            }

        }
    };

    /**
     * 获取当前章节的播放进度（按10%档位取值）
     */
    public int getPlayerProgress() {
        // currentTime and allTims are filled by the tick, so no progress is reported before the
        // tick has seen a positive position and a positive duration.
        if (player == null || allTims == 0 || currentTime == 0) return 0;
        // Percentage of the chapter played, rounded. For example, 300000 ms of a 1000000 ms
        // chapter gives 30.
        int nowProgress = (int) Math.round((player.getCurrentPosition() * 1.0 / player.getDuration()) * 100);
        // Only values inside the ±2 band around each tenth map to that tenth, and 95 to 102 maps
        // to 100. For example, 50 gives 50, 96 gives 100 and 45 falls through to 0.
        if (nowProgress < 8) return 0;
        else if (8 <= nowProgress && nowProgress <= 12) return 10;
        else if (18 <= nowProgress && nowProgress <= 22) return 20;
        else if (28 <= nowProgress && nowProgress <= 32) return 30;
        else if (38 <= nowProgress && nowProgress <= 42) return 40;
        else if (48 <= nowProgress && nowProgress <= 52) return 50;
        else if (58 <= nowProgress && nowProgress <= 62) return 60;
        else if (68 <= nowProgress && nowProgress <= 72) return 70;
        else if (78 <= nowProgress && nowProgress <= 82) return 80;
        else if (88 <= nowProgress && nowProgress <= 92) return 90;
        else if (95 <= nowProgress && nowProgress <= 102) return 100;

        // Values between the bands, such as 13 to 17, return 0, which makes saveChapterState skip
        // that tick.
        return 0;
    }

    /**
     * 保存/更新当前章节播放进度
     */
    private void saveChapterState() {
        // A result of 0, meaning not started, not yet measured or between bands, saves nothing.
        int nowProgress = getPlayerProgress();
        if (nowProgress == 0) return;
        // Only chapters that already have an entry in the stored map are updated. A chapter
        // missing from the map is never added here.
        if (chapterProgressTemp == null || chapterProgressTemp.get(currentCid) == null) return;
        int lastProgress = chapterProgressTemp.get(currentCid);  //获取播放记录进度
        if (userTempId == null || userTempId.equals("")) {
            // The temporary id is a random 9-digit number.
            userTempId = String.valueOf(100000000 + new SecureRandom().nextInt(900000000));
            // Persisted so the same generated id is reused on later runs. The range is 100000000
            // to 999999999.
            bookProgressTemp.edit().putString("tempUserId", userTempId).apply();
        } //若无临时账号，生成临时账号
        // Because progress moves in tenths, the prefs write and the network call happen at most
        // once per band rather than every second.
        if (nowProgress == lastProgress) return; //进度没变，不执行
        chapterProgressTemp.put(currentCid, nowProgress);
        // The whole map is written as its toString form under the book id. start reads it back
        // through Utils.mapStringToMap.
        bookProgressTemp.edit().putString(currentBookId, chapterProgressTemp.toString()).apply();
        // The server receives tenths, so 70 is sent as 7. The response is ignored.
        OkGo.<String>get(URLManager.saveChapterState(currentBookId, currentCid, nowProgress / 10, userTempId)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Global flag that the service exists. onDestroy clears it.
        App.playerServiceRunning = true;
        player = new IjkExoMediaPlayer(this.getApplicationContext());
        player.setLogEnabled(false); //全局关闭日志
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Keeps the player running after the app goes to the background.
        player.setKeepInBackground(true);
        bookProgressTemp = getSharedPreferences("playTemp", Context.MODE_PRIVATE);
        // Starts the one-second tick loop. onCreate runs on the main thread, so the first tick is
        // handled only after the setup below has finished.
        handler.obtainMessage(1004).sendToTarget();
        historyUtil = new HistoryUtil(getApplicationContext());
        nm = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        // Posts the placeholder foreground notification with id 1. initNotificationBar later
        // replaces it with the same id.
        setqt();
        registerReceiver();
        setLisenter();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT < 31) {
            ((TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        // Common.isTuHao allows playback over mobile data. intenetLisenter reads it to decide
        // between resuming and stopping with an alert.
        Common.isTuHao = getSharedPreferences("isGuHua", Context.MODE_PRIVATE).getBoolean("wifyselect", false);
    }

    public void setLisenter() {
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                long currtenPlayerTime2 = player.getCurrentPosition();
                long duration = player.getDuration();
                if (currtenPlayerTime2 - duration > 30000 && duration - currtenPlayerTime2 > 30000) {
                    return false;
                }
                // A null chapter means stop() ran, so there is nothing to recover.
                if (Utils.isNull(currentCid)) return false;
                player.reset();
                // If the big-volume link failed, the toast flag is cleared so getAudio picks the
                // normal link, and the same chapter reloads at currentTime. Any other error skips
                // to the next chapter.
                if (SPHelper.getInt("AUDIO_VOLUME_TYPE")==1) {
                    SPHelper.setInt("TOAST_CHANGE_BIG_AUDIO",0);
                    start(currentCid,currentBookId,position,currentTime);
                } else {
                    next();
                }
                return false;
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // After stop() currentCid is null, so a completion event arriving then does not
                // advance.
                if (Utils.isNull(currentCid)) return;
                // The player is reset before next() so the next chapter loads into an empty
                // player.
                player.reset();
                next();
            }
        });

        player.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
                // Percentage reported by the player. The tick overwrites it with
                // getBufferedPercentage.
                buffering = i;
            }
        });

    }

    /**
     * Builds the minimal silent notification the service needs to enter the foreground, opening
     * MainActivity when tapped.
     */
    public void setqt() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Minimum importance with lights, vibration and sound disabled keeps this placeholder
            // quiet. Channel creation exists only from API 26 on.
            NotificationChannel notificationChannel = new NotificationChannel("notsountid4", "My Notifications", NotificationManager.IMPORTANCE_MIN);
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setSound(null, null);
            nm.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder Builder = new NotificationCompat.Builder(this, "notsountid4");
        Builder.setSmallIcon(R.mipmap.icon);
        Builder.setContentTitle("新语听书");
        Builder.setContentText("做有价值阅读");
        Builder.setContentInfo("新语听书");
        Builder.setWhen(System.currentTimeMillis());
        Builder.setVibrate(new long[]{0});
        Intent intent = new Intent(this, MainActivity.class);//点击的事件处理
        PendingIntent pendingIntent;
        // From API 31 a PendingIntent must declare mutability. Below that, the intent is also
        // one-shot.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        Builder.setContentIntent(pendingIntent);
        Notification notification = Builder.build();
        // Notification id 1 is shared with initNotificationBar, so the player controls take over
        // this slot.
        startForeground(1, notification);
    }

    void registerReceiver() {
        IntentFilter filter2 = new IntentFilter();
        // "Signout" is handled by receiver, which stops playback. The notification's delete action
        // sends it too.
        filter2.addAction("Signout");
        BroadcastHelp.register(this, receiver, filter2);

        // Screen on, off and unlock events redraw the player notification so its controls reflect
        // the current state.
        IntentFilter ScreenBroadcastReceiverfilter = new IntentFilter();
        ScreenBroadcastReceiverfilter.addAction(Intent.ACTION_SCREEN_ON);
        ScreenBroadcastReceiverfilter.addAction(Intent.ACTION_SCREEN_OFF);
        ScreenBroadcastReceiverfilter.addAction(Intent.ACTION_USER_PRESENT);
        BroadcastHelp.register(this, ScreenBroadcastReceiver, ScreenBroadcastReceiverfilter);

        // Actions fired by the notification buttons built in initNotificationBar, plus volume,
        // restart and focus requests from elsewhere.
        IntentFilter notifyfilter2 = new IntentFilter();
        notifyfilter2.addAction("api_xy_play");
        notifyfilter2.addAction("api_xy_next");
        notifyfilter2.addAction("api_xy_open");
        notifyfilter2.addAction("api_xy_delete");
        notifyfilter2.addAction("api_xy_upone");
        notifyfilter2.addAction("api_xy_upvolume");
        notifyfilter2.addAction("api_xy_lowvolume");
        notifyfilter2.addAction("api_xy_left15");
        notifyfilter2.addAction("api_xy_right15");
        notifyfilter2.addAction("api_xy_restart");
        notifyfilter2.addAction("get_focus");
        BroadcastHelp.register(this, notifireceive, notifyfilter2);

        // A CHANGE_AUDIO_VOLUME broadcast restarts the current chapter at currentTime, so getAudio
        // fetches again and chooses between the normal and big-volume links from the stored flags.
        BroadcastHelp.register(this, audioVolumeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction() != null && intent.getAction().equals("CHANGE_AUDIO_VOLUME")) start(currentCid, currentBookId, position, currentTime);
            }
        }, new IntentFilter("CHANGE_AUDIO_VOLUME"));
    }

    BroadcastReceiver audioVolumeReceiver;

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any "Signout" broadcast, including the one sent by the notification's delete action,
            // stops playback and clears the current ids.
            stop();
        }
    };

    BroadcastReceiver notifireceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (player != null) {
                if ("api_xy_play".equals(action)) {
                    // The "play" extra defaults to true, which toggles playback. Passing false
                    // always pauses.
                    if (intent.getBooleanExtra("play", true)) pauseOrPlayer();
                    else pause();
                } else if ("api_xy_next".equals(action)) next();
                else if ("api_xy_delete".equals(action)) {
                    // Removes every notification from this app and broadcasts "Signout", which
                    // makes receiver call stop().
                    if (nm != null) {
                        nm.cancelAll();
                        Intent intent1 = new Intent();
                        intent1.setAction("Signout");
                        sendBroadcast(intent1);
                    }
                } else if ("api_xy_open".equals(action)) {
                    Intent intent1 = new Intent(getApplicationContext(), PlayerAty.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra("back", "home");
                    startActivity(intent1);

                } else if ("api_xy_upone".equals(action)) upOne();
                else if ("api_xy_upvolume".equals(action)) {
                    if (audioManager != null)
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
                } else if ("api_xy_left15".equals(action)) {
                    // The current position is converted to seconds and moved back 15, with a floor
                    // of 0. For example, 40000 ms becomes 25, then seek15(25000).
                    int time = currentTime / 1000;
                    if (allTims == 0) return;
                    if (time > 15) time = time - 15;
                    else time = 0;
                    seek15(time * 1000);
                } else if ("api_xy_right15".equals(action)) {
                    // Moves 15 seconds forward, capped at allTims. For example, 590 s in a 600 s
                    // chapter gives 600, then seek15(600000).
                    int time = currentTime / 1000;
                    if (allTims == 0) return;
                    if (allTims > time + 15) time = time + 15;
                    else time = allTims;
                    seek15(time * 1000);
                } else if ("api_xy_lowvolume".equals(action)) {
                    if (audioManager != null)
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
                } else if ("api_xy_restart".equals(action)) reStart(true);
                else if ("get_focus".equals(action)) {
                    // Resumes only playback that a focus loss paused, using the same flag as the
                    // focus listener.
                    if (pauseByEx) {
                        start();
                        pauseByEx = false;
                    }
                }
            } else {
                // Without a player, every notification action just opens the player screen.
                Intent intent1 = new Intent(getApplicationContext(), PlayerAty.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("back", "home");
                startActivity(intent1);

            }
        }
    };

    BroadcastReceiver ScreenBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The notification is rebuilt only while playing. A paused notification keeps its last
            // form.
            if (bookname != null && title != null && player != null && player.isPlaying())
                initNotificationBar(bookname, title, player.isPlaying());
        }
    };

    /**
     * Set when focus loss pauses the player directly, so that regaining focus, or a get_focus
     * broadcast, resumes it.
     */
    private boolean pauseByEx = false;
    /**
     * Music volume saved before ducking below API 26, restored after focus comes back.
     */
    int currVolume = 1;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // start() requests focus again and sets userIsPlay before resuming.
                    if (pauseByEx) {
                        start();
                        pauseByEx = false;
                    }
                    // Below API 26 the volume lowered on duck is restored 500 ms after focus
                    // returns, and only if volumeChange shows it was lowered.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                if (volumeChange) {
                                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currVolume, 0);
                                    volumeChange = false;

                                }
                            }
                        }
                    }, 500);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // The player is paused directly instead of through pause(), so userIsPlay
                    // stays true and focus is not abandoned. That is what lets AUDIOFOCUS_GAIN
                    // resume it.
                    if (player.isPlaying()) {
                        pauseByEx = true;
                        player.pause();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:  //降低音量
                    // From API 26 a duck request pauses playback. Earlier versions lower the music
                    // stream to volume 1 and remember the old level.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (player.isPlaying()) {
                            pauseByEx = true;
                            player.pause();
                        }
                    } else {
                        if (player.isPlaying()) {
                            currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);

                            volumeChange = true;
                        }
                    }
                    break;
            }
        }
    };
    /**
     * True while the music stream is lowered for ducking. The gain handler uses it to restore
     * currVolume once.
     */
    private boolean volumeChange;

    /**
     * The 300 ms delay lets the player settle before its isPlaying value is read. When playing is
     * false, false is broadcast regardless of the player.
     */
    void sendPlayerChangeBroacast(boolean playing) {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (player == null) return;
                Intent intent = new Intent();
                intent.setAction("PlaerStateChange");
                if (playing) {
                    intent.putExtra("PlaerStateChange", player.isPlaying());
                } else {
                    intent.putExtra("PlaerStateChange", false);
                }
                sendBroadcast(intent);
                if (bookname != null) {
                    // Plan playback keeps the stored title. Otherwise the title of currentCid is
                    // read from the chapter database on each call.
                    if (planId > 0) {
                        if (playing) initNotificationBar(bookname, title, player.isPlaying());
                        else initNotificationBar(bookname, title, false);
                    } else {
                        ChapterDao chapterDao = new ChapterDao(getApplicationContext());
                        chapterDao.open();
                        ChapterItem temp = chapterDao.query(currentCid);
                        chapterDao.close();
                        if (playing) initNotificationBar(bookname, temp.getTitle(), player.isPlaying());
                        else initNotificationBar(bookname, temp.getTitle(), false);
                    }
                }
            }
        }, 300);
    }

    void showAlert() {
        // The App-level haspop flag lets the network alert open only once, until something else
        // resets it.
        if (!((App) getApplication()).haspop) {
            ((App) getApplication()).haspop = true;
            Intent intent1 = new Intent(getApplicationContext(), IntentStateAty.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
        }
    }

    /**
     * Compares the active network with intenetState and acts only on a change of type. On mobile
     * data it also checks on every call whether playback must stop.
     */
    void intenetLisenter() {
        ConnectivityManager conn = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = conn.getActiveNetworkInfo();
        if (net != null) {
            if (net.isConnected()) {
                // Switching to WiFi clears the no-network counter. If the user wanted playback
                // that the network had stopped, it resets, reloads at currentTime and closes the
                // alert.
                if (net.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (intenetState != WIFY) {
                        intenetState = WIFY;
                        noIntent = 0;
                        if (userIsPlay && player != null && isInetnetStop) {
                            player.reset();
                            setPlayNow(true);
                            reStart(true);
                            isInetnetStop = false;
                            if (intentStateAty != null) intentStateAty.finish();
                        }
                        Intent intent = new Intent();
                        intent.setAction("intenetstate");
                        intent.putExtra("intenetState", intenetState);
                        sendBroadcast(intent);
                    }
                } else if (net.getType() == ConnectivityManager.TYPE_MOBILE) {
                    if (intenetState != PHONE) {
                        noIntent = 0;
                        intenetState = PHONE;
                        // On mobile data, playback restarts only when mobile playback is allowed.
                        if (userIsPlay && player != null && Common.isTuHao) {
                            player.reset();
                            setPlayNow(true);
                            reStart(true);
                            isInetnetStop = false;
                        }
                        Intent intent = new Intent();
                        intent.setAction("intenetstate");
                        intent.putExtra("intenetState", intenetState);
                        sendBroadcast(intent);
                    }
                    // The stop check below runs on every call while on mobile data, not only on a
                    // change.
                    if (Utils.isNull(currentCid)) return;
                    // A chapter that is nearly fully buffered keeps playing on mobile data.
                    if (buffering >= 98) return;
                    if (player.isPlaying() && !Common.isTuHao) {
                        // The position is kept only inside the range the tick also accepts, so
                        // reStart can seek back to it later.
                        if (player.getCurrentPosition() > 0 && player.getCurrentPosition() < 36000000)
                            currentTime = (int) player.getCurrentPosition();
                        // Stops and resets, marks the stop as network-caused so WiFi can resume
                        // it, and shows the alert.
                        player.stop();
                        player.reset();
                        playerState = player.isPlaying();
                        sendPlayerChangeBroacast(playerState);
                        isInetnetStop = true;
                        showAlert();
                    }
                }
            } else {
                // A loss of connection only broadcasts the new state. The tick's noIntent counter
                // handles stopping.
                if (intenetState != NOINTENET) {
                    intenetState = NOINTENET;
                    Intent intent = new Intent();
                    intent.setAction("intenetstate");
                    intent.putExtra("intenetState", intenetState);
                    sendBroadcast(intent);
                }
            }
        } else {
            if (intenetState != NOINTENET) {
                intenetState = NOINTENET;
                Intent intent = new Intent();
                intent.setAction("intenetstate");
                intent.putExtra("intenetState", intenetState);
                sendBroadcast(intent);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is returned on each bind. It only hands back this service instance.
        return new PlayerIBinder();
    }

    //start各种命名
    public void start(String cid, String bookid, int position, int seek) {
        //每次开始都清楚计划播放的信息
        this.planId = 0;
        // A null chapter or book id is ignored after planId has already been cleared.
        if (cid == null || bookid == null) return;
        this.seekTime = seek;
        currentCid = cid;
        this.position = position;
        // Uploads pending browse history before switching chapters.
        updateHis();
        //如果书一样不需要重置

        if (!bookid.equals(currentBookId)) {
            // Book data, the progress map, the chapter list and the cover are reloaded only when
            // the book changes.
            currentBookId = bookid;
            chapterProgressTemp = Utils.mapStringToMap(bookProgressTemp.getString(currentBookId, "{}"));
            mode = BookResourceManager.getBook(bookid, isShelf, getApplicationContext());
            // If the book cannot be loaded, nothing is broadcast or played, though currentCid and
            // currentBookId already point to the new chapter.
            if (mode == null) return;
            bookname = mode.getBookname();
            if (!mode.getChapterlist().isEmpty()) setPlayerList(mode.getChapterlist());
            DataChatchManager.saveCurrentPlayBook(this, mode);
            // Fetches the cover asynchronously. The handler stores it as the notification bitmap.
            GlideUTils.getBitMapForBlu(getApplicationContext(), mode.getImageurl(), handler);
        }
        HistoryUtil.updateChapterPlayerState(cid, getApplicationContext());
        Intent intent = new Intent();
        // Tells listeners a chapter is starting, with its list index.
        intent.setAction("XinYuLib_Player_Start");
        intent.putExtra("position", position);
        sendBroadcast(intent);

        LoadedDao loadedDao = new LoadedDao(getApplicationContext());
        loadedDao.open();
        // Checks whether the chapter has a downloaded file recorded.
        boolean state = loadedDao.query(currentCid);
        LoadedMode temp = null;
        if (state) {
            temp = loadedDao.get(currentCid);
        }
        loadedDao.close();
        UserInfoDao userInfoDao = new UserInfoDao(getApplicationContext());
        UserInfo userInfo = userInfoDao.getUserInfo();
        // Streaming path: the old source is cleared and, if the chapter is allowed, getAudio
        // fetches the URL. Otherwise the login screen opens.
        if (!state) {
            player_isload = false;
            if (player != null) {
                player.stop();
                player.reset();
            }
            if (XYPowerManager.getPowerManager(Utils.strtoint(userInfo.getTerminal()), getApplicationContext()).hasChapterPower(currentCid, currentBookId, isShelf)) {
                userIsPlay = true;
                getAudio(bookid, currentCid, userInfo.getAid(), mode.getUserid(), userInfo.getUid());
            } else {
                Intent mIntent = new Intent(getApplicationContext(), LoginStateAty.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            }
        } else {
            if (XYPowerManager.getPowerManager(Utils.strtoint(userInfo.getTerminal()), getApplicationContext()).hasChapterPower(currentCid, currentBookId, isShelf)) {
                player_isload = true;
                // Local files count as fully buffered, so the mobile-data stop check never applies
                // to them.
                buffering = 100;
                String path = temp.getPath();
                // If the recorded file is gone, the download record is deleted and the chapter is
                // marked not downloaded. reStart(true) then takes its streaming path.
                if (new File(path).isFile()) setData(temp.getPath());
                else {
                    LoadedDao loadedDao1 = new LoadedDao(getApplicationContext());
                    loadedDao1.open();
                    loadedDao1.delete(temp.getCid());
                    loadedDao1.close();
                    ChapterDao chapterDao = new ChapterDao(getApplicationContext());
                    chapterDao.open();
                    chapterDao.update(temp.getCid(), "hasdownload", "0");
                    chapterDao.close();
                    reStart(true);
                }
            } else {
                Intent mIntent = new Intent(getApplicationContext(), LoginStateAty.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            }
        }
    }

    /**
     * Asks the server for the chapter's audio links and posts the chosen URL to the handler as
     * message 1001, so setData runs on the main looper.
     */
    public void getAudio(String bid, String cid, String aid, String uid1, String uid2) {
        String url = URLManager.getMap3URL(bid, cid, aid, uid1, "true", uid2);
        // The request is tagged with the service, so it can be cancelled with OkGo by that tag.
        OkGo.<String>get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Code 4 plays a spoken notice through SoundUtis instead of any audio.
                if (JsonAnalysis.getCode(response.body()) == 4) {
                    soundUtis = new SoundUtis();
                    soundUtis.init(getApplicationContext(), handler);
                    soundUtis.speak(getApplicationContext(), "小语提示您，您播放的书籍已经下架了");
                } else {
                    String load = JsonAnalysis.getLoadUrl(response.body());
                    String bigLoad = JsonAnalysis.getBigLoadUrl(response.body());
                    // Records whether a big-volume link exists, so other screens can offer the
                    // switch.
                    if (!Utils.isNull(bigLoad)) { //返回了大音量链接，更改
                        SPHelper.setInt("CAN_CHANGE_BIG_AUDIO",1);
                    } else {
                        SPHelper.setInt("CAN_CHANGE_BIG_AUDIO",0);
                    }
                    // The big-volume link is used only when the toast flag is 1 and the link
                    // exists. Otherwise the normal link is used. If neither applies, nothing is
                    // posted.
                    if (SPHelper.getInt("TOAST_CHANGE_BIG_AUDIO")==1 && !Utils.isNull(bigLoad)) { //之前弹过，要播放大音量链接
                        SPHelper.setInt("AUDIO_VOLUME_TYPE",1);
                        handler.obtainMessage(1001, bigLoad).sendToTarget();
                    } else {
                        if (!Utils.isNull(load)) { //之前没弹过要播原音链接
                            SPHelper.setInt("AUDIO_VOLUME_TYPE",0);
                            handler.obtainMessage(1001, load).sendToTarget();
                        }
                    }
                }
            }
            @Override
            public void onError(Response<String> response) {
                // A failed request clears the play intent and broadcasts a stopped state.
                userIsPlay = false;
                sendPlayerChangeBroacast(false);
            }
        });
    }

    /**
     * Reloads the current chapter at its last position. Downloaded chapters play their file,
     * others are fetched again through getAudio.
     */
    public void reStart(boolean state) {
        setPlayNow(true);
        // currentTime is the last position seen by the tick. A value of 0 keeps any seekTime
        // already pending.
        if (currentTime != 0) seekTime = currentTime;
        HistoryUtil.updateChapterPlayerState(currentCid, getApplicationContext());
        Intent intent = new Intent();
        intent.setAction("XinYuLib_Player_Start");
        intent.putExtra("position", position);
        sendBroadcast(intent);
        LoadedDao loadedDao = new LoadedDao(getApplicationContext());
        loadedDao.open();
        boolean canLoaded = loadedDao.query(currentCid);
        LoadedMode temp = null;
        if (canLoaded) {
            temp = loadedDao.get(currentCid);
        }
        loadedDao.close();
        UserInfoDao userInfoDao = new UserInfoDao(getApplicationContext());
        UserInfo userInfo = userInfoDao.getUserInfo();
        if (!canLoaded) {
            ChapterDao chapterDao = new ChapterDao(getApplicationContext());
            chapterDao.open();
            ChapterItem temp2 = chapterDao.query(currentCid);
            chapterDao.close();
            mode = BookResourceManager.getBook(currentBookId, isShelf, getApplicationContext());
            // Falls back to the cached current book. If both are missing it returns after the
            // start broadcast without loading anything.
            if (mode == null && (mode = DataChatchManager.getCurrentPlayBook(this)) == null)
                return;
            GlideUTils.getBitMapForBlu(getApplicationContext(), mode.getImageurl(), handler);
            if (XYPowerManager.getPowerManager(Utils.strtoint(userInfo.getTerminal()), getApplicationContext()).hasChapterPower(currentCid, currentBookId, isShelf)) {
                userIsPlay = true;
                // The streaming request uses the book's fields and "0" as the last argument, not
                // the logged-in user info that start passes.
                getAudio(mode.getBookid(), temp2.getCid(), mode.getUtilid(), mode.getUserid(), "0");
            } else {
                Intent mIntent = new Intent(getApplicationContext(), LoginStateAty.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            }
        } else {
            if (XYPowerManager.getPowerManager(Utils.strtoint(userInfo.getTerminal()), getApplicationContext()).hasChapterPower(currentCid, currentBookId, isShelf)) {
                buffering = 100;
                // Unlike start, the file's existence is not checked here.
                setData(temp.getPath());
            } else {
                Intent mIntent = new Intent(getApplicationContext(), LoginStateAty.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            }
        }
    }

    //只播放第一章
    public void startFirst(ChapterItem item) {
        // Sets the play intent and chapter before the same-book check, so a call for the book
        // already loaded only changes those fields.
        this.planId = 0;
        userIsPlay = true;
        currentCid = item.getCid();
        seekTime = 0;
        if (item.getBookId().equals(currentBookId)) return;
        currentBookId = item.getBookId();
        chapterProgressTemp = Utils.mapStringToMap(bookProgressTemp.getString(currentBookId, "{}"));

        HistoryUtil.updateChapterPlayerState(item.getCid(), getApplicationContext());
        Intent intent = new Intent();
        intent.setAction("XinYuLib_Player_Start");
        // The list index is reset to 0.
        position = 0;
        intent.putExtra("position", position);
        sendBroadcast(intent);
        LoadedDao loadedDao = new LoadedDao(getApplicationContext());
        loadedDao.open();
        boolean state = loadedDao.query(item.getCid());
        LoadedMode temp = null;
        if (state) {
            temp = loadedDao.get(item.getCid());
        }
        loadedDao.close();
        // Not downloaded: the chapter row and book are loaded and the audio is requested if
        // allowed. A missing book ends the call here.
        if (!state) {
            ChapterDao chapterDao = new ChapterDao(getApplicationContext());
            chapterDao.open();
            ChapterItem titem = chapterDao.query(item.getCid());
            chapterDao.close();
            UserInfoDao userInfoDao = new UserInfoDao(getApplicationContext());
            UserInfo userInfo = userInfoDao.getUserInfo();
            mode = BookResourceManager.getBook(titem.getBookId(), isShelf, getApplicationContext());
            if (mode == null && (mode = DataChatchManager.getCurrentPlayBook(this)) == null)
                return;
            if (XYPowerManager.getPowerManager(Utils.strtoint(userInfo.getTerminal()), getApplicationContext()).hasChapterPower(currentCid, currentBookId, isShelf)) {
                userIsPlay = true;
                getAudio(mode.getBookid(), titem.getCid(), mode.getUtilid(), mode.getUserid(), "0");
            } else {
                Intent mIntent = new Intent(getApplicationContext(), LoginStateAty.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            }
        } else {
            // Downloaded: the file plays directly, and the book is looked up afterwards only for
            // the cover, name and chapter list.
            setData(temp.getPath());
            mode = BookResourceManager.getBook(temp.getBookid(), isShelf, getApplicationContext());
        }
        // Cover, history upload and chapter list are refreshed only when the book was found.
        if (mode != null) GlideUTils.getBitMapForBlu(getApplicationContext(), mode.getImageurl(), handler);
        updateHis();
        if (mode != null) {
            bookname = mode.getBookname();
            setPlayerList(mode.getChapterlist());
        }
    }

    //设置播放地址并准备播放
    private void setData(String url) {
        // Clears any previous source first. An empty URL stops here, after that reset.
        if (!Utils.isNull(player.getDataSource())) player.reset();
        if (Utils.isNull(url)) return;
        // Focus is requested before loading so the focus listener is active for this playback.
        requestAudioFocus();
        try {
            player.setDataSource(url);
            // Preparation is asynchronous. The speed and a pending seekTime are applied right
            // after the call, and seekTime goes back to 0 so it is used once.
            player.prepareAsync();//播放
            changeplayerSpeed(Common.speed);
            if (seekTime != 0) {
                player.seekTo(seekTime);
                seekTime = 0;
            }
            // The broadcast state is read right after prepareAsync. The tick corrects it later
            // when the player starts.
            playerState = player.isPlaying();
            sendPlayerChangeBroacast(playerState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes a loaded source, or reloads the chapter when the player has been reset.
     */
    public void reStart() {
        if (player != null) {
            if (Utils.isNull(player.getDataSource())) {
                reStart(true);
            } else start();

        }
    }

    /**
     * A player that cannot resume is reloaded through reStart(true), which seeks to the last known
     * position.
     */
    public void start() {
        requestAudioFocus();
        userIsPlay = true;
        if (player.isPlayable()) {
            player.start();
            playerState = player.isPlaying();
            sendPlayerChangeBroacast(playerState);
        } else {
            reStart(true);
        }
    }

    /**
     * True only while the player holds a data source.
     */
    public boolean hasData() {
        if (player != null) {
            return !Utils.isNull(player.getDataSource());
        }
        return false;
    }

    public void seekTo(int time) {
        player.seekTo(time);
    }

    /**
     * A user pause clears the play intent and gives up audio focus, so focus regain does not
     * resume it.
     */
    public void pause() {
        userIsPlay = false;
        if (player != null) {
            player.pause();
            playerState = player.isPlaying();
            sendPlayerChangeBroacast(playerState);
        }
        abandonAudioFocus();
    }

    /**
     * Advances to the following chapter. At the end of the list it stops, clears the position and
     * the play intent.
     */
    public void next() {
        if (playerList == null) {
            BookDetailMode mode = DataChatchManager.getCurrentPlayBook(this);
            if (mode == null || mode.getChapterlist().isEmpty()) return;
            setPlayerList(mode.getChapterlist());
        }
        if (position < playerList.size() - 1) {
            // Zero time and buffering are broadcast first so progress displays reset before the
            // next chapter loads.
            Intent action = new Intent();
            action.setAction("XinYuLib_Player_Time");
            action.putExtra("currentTime", 0);
            action.putExtra("buffering", 0);
            sendBroadcast(action);
            player.reset();
            position++;
            ChapterItem cache = playerList.get(position);
            // Marks the new source to play once prepared.
            setPlayNow(true);
            start(cache.getCid(), cache.getBookId(), position, 0);
        } else {
            player.stop();
            player.reset();
            currentTime = 0;
            userIsPlay = false;
        }
    }

    public void upOne() {
        if (playerList == null || playerList.isEmpty()) {
            BookDetailMode mode = DataChatchManager.getCurrentPlayBook(this);
            if (mode == null || mode.getChapterlist().isEmpty()) return;
            setPlayerList(mode.getChapterlist());
        }
        // Does nothing on the first chapter. Otherwise it steps back and starts with planId as the
        // seek argument.
        if (position > 0) {
            userIsPlay = true;
            currentTime = 0;
            player.reset();
            position--;
            ChapterItem cache = playerList.get(position);
            start(cache.getCid(), cache.getBookId(), position, planId);

        }
    }

    /**
     * Toggles playback and redraws the notification with the matching play or pause icon.
     */
    public void pauseOrPlayer() {
        if (player != null) {
            if (player.isPlaying()) {
                pause();
                initNotificationBar(bookname, title, false);
            } else {
                start();
                initNotificationBar(bookname, title, true);
            }
        }
    }

    public boolean isplaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    /**
     * Besides stopping, it clears the static book and chapter ids, which disables completion
     * handling, error recovery and the tick's history loop until the next start.
     */
    public void stop() {
        userIsPlay = false;
        if (player != null) {
            player.stop();
            player.reset();
            currentCid = null;
            currentBookId = null;
            playerState = player.isPlaying();
            sendPlayerChangeBroacast(playerState);
        }
        abandonAudioFocus();
    }

    /**
     * Kept so that the same request object can be abandoned from API 26 on.
     */
    AudioFocusRequest mAudioFocusRequest;

    /**
     * API 26 and later use an AudioFocusRequest for media that accepts delayed gain. Older
     * versions use the listener with the music stream. Both use the same focus listener.
     */
    private void requestAudioFocus() {
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(
                                new AudioAttributes.Builder()
                                        .setUsage(AudioAttributes.USAGE_MEDIA)
                                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                        .build())
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(mAudioFocusChangeListener)
                        .build();
                audioManager.requestAudioFocus(mAudioFocusRequest);
            } else {
                audioManager.requestAudioFocus(mAudioFocusChangeListener,
                        // Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        // Request permanent focus.
                        AudioManager.AUDIOFOCUS_GAIN);
            }
        }

    }

    /**
     * Below API 26 the listener identifies the request. From API 26 on, nothing is abandoned if no
     * request was ever made.
     */
    private void abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mAudioFocusRequest != null) audioManager.abandonAudioFocusRequest(mAudioFocusRequest);
        } else {
            audioManager.abandonAudioFocus(mAudioFocusChangeListener);
        }
    }


    /**
     * Runs on the main looper, so network callbacks and the timer loop both touch the player on
     * the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    String url = msg.obj.toString();
                    // URL chosen by getAudio.
                    setData(url);
                    break;
                case 1004:
                    // While the user wants playback with no network, one count is added per
                    // second. Past 300 ticks, userIsPlay is cleared and the count resets.
                    if (userIsPlay && intenetState == NOINTENET) {
                        if (noIntent < 300) {
                            noIntent++;
                        } else {
                            noIntent = 0;
                            userIsPlay = false;
                        }
                    }
                    // Listening time is counted only while playing and with a user whose numeric
                    // uid is above 0.
                    if (player.isPlaying()) {
                        UserInfoDao userInfoDao = new UserInfoDao(getApplicationContext());
                        userInfoDao.open();
                        UserInfo ui = userInfoDao.getUserInfo();
                        userInfoDao.close();
                        if (ui != null && Utils.strtoint(ui.getUid()) > 0) {
                            // Each tick adds .5 + speed * .25. At speed 1 that is 0.75, so 8 ticks
                            // reach 6.0. The ninth tick saves 6.0 and starts again at 0.75.
                            if (play_time >= 6) {
                                historyUtil.saveplayerTime(play_time, ui.getUid(), ui.getAid());
                                if (!IntegralStatic.completeListenBook()) {
                                    IntegralUtil.saveLocalLisenterTime(getApplicationContext(), play_time, Utils.strtoint(ui.getUid()));
                                }
                                // The new count starts with this tick's share rather than 0.
                                play_time = .5 + Common.speed * .25;
                            } else {
                                play_time = play_time + .5 + Common.speed * .25;//播放器持续运行累计
                            }
                        }
                    }
                    // The next tick is queued before the early return below, so the loop keeps
                    // running while no book is set.
                    handler.sendEmptyMessageDelayed(1004, 1000);
                    // Duration is broadcast in seconds, and only when it changes.
                    if (player.getDuration() > 0) {
                        int allTims_temp = (int) player.getDuration() / 1000;
                        if (allTims_temp != allTims) {
                            allTims = allTims_temp;
                            Intent allTime = new Intent();
                            allTime.setAction("InitPlayAllTime");
                            allTime.putExtra("allTims", allTims);
                            sendBroadcast(allTime);
                        }
                    }

                    // Positions outside the range above 0 and below 36000000 ms are treated as not
                    // yet loaded and skip the time broadcast and progress save.
                    if (player != null && player.getCurrentPosition() > 0 && player.getCurrentPosition() < 36000000) {
                        buffering = (int) player.getBufferedPercentage();
                        // Catches state changes that did not go through the control methods, such
                        // as the player starting after prepareAsync.
                        if (player.isPlaying() != playerState) {
                            playerState = player.isPlaying();
                            sendPlayerChangeBroacast(playerState);
                        }
                        currentTime = (int) player.getCurrentPosition();
                        Intent action = new Intent();
                        // Common.clock 1 means no sleep timer. Otherwise the elapsed ticks are
                        // sent along.
                        if (Common.clock != 1) {
                            action.putExtra("clockTime", clock);
                        }
                        action.setAction("XinYuLib_Player_Time");
                        // After a 15-second skip, the target is reported until the real position
                        // catches up. This keeps displays from jumping back while the seek
                        // completes, then the target is cleared.
                        if (leftOrRightTime > currentTime) action.putExtra("currentTime", leftOrRightTime);
                        else {
                            action.putExtra("currentTime", currentTime);
                            leftOrRightTime = 0;
                        }
                        action.putExtra("buffering", buffering);

                        sendBroadcast(action);
                        // Saves progress at most once per tenth band, as saveChapterState
                        // explains.
                        saveChapterState();
                    }
                    if (Utils.isNull(currentBookId)) {
                        return;
                    }

                    // The last book, chapter, position and play state are stored on every tick
                    // while a book is set.
                    historyUtil.loopLastPlayerStateAndbooklastState(currentBookId, currentCid, currentTime, position, player.getCurrentPosition() > 0 && player.getCurrentPosition() < 36000000, planId, planSort, playerState);
                    // The sleep timer counts only while playing. Each case's limit is in
                    // one-second ticks, for example 600 ticks for case 2. On reaching it, the
                    // timer switches off, resets and pauses.
                    if (Common.clock != 1 && player.isPlaying()) {
                        switch (Common.clock) {
                            case 2:
                                if (clock >= 600) {
                                    Common.clock = 1;
                                    clock = 0;
                                    pause();
                                } else {
                                    clock++;
                                }
                                break;
                            case 3:
                                if (clock >= 1200) {
                                    Common.clock = 1;
                                    clock = 0;
                                    pause();
                                } else {
                                    clock++;
                                }
                                break;
                            case 4:
                                if (clock >= 1800) {
                                    Common.clock = 1;
                                    clock = 0;
                                    pause();
                                } else {
                                    clock++;
                                }
                                break;
                            case 5:
                                if (clock >= 3600) {
                                    Common.clock = 1;
                                    clock = 0;
                                    pause();
                                } else {
                                    clock++;
                                }
                                break;
                            case 6:
                                if (clock >= 5400) {
                                    Common.clock = 1;
                                    clock = 0;
                                    pause();
                                } else {
                                    clock++;
                                }
                                break;
                        }
                    }
                    break;
                case 11301:
                    // Each of these three messages stops the spoken notice.
                    if (soundUtis != null) soundUtis.stop();
                    break;
                case 11302:
                    if (soundUtis != null) soundUtis.stop();
                    break;
                case 11303:
                    if (soundUtis != null) soundUtis.stop();
                    break;
                case 1061:
                    // Message 1061 carries the cover bitmap for the notification's large icon.
                    if (msg.obj != null) {
                        bitmap = (Bitmap) msg.obj;
                    }
                    break;
            }
        }
    };

    public void seek15(int time) {
        // The target is stored so the tick reports it until the player position reaches it.
        leftOrRightTime = time;
        if (player != null) {
            player.seekTo(time);
        }
    }

    public ArrayList<ChapterItem> getPlayerList() {
        return playerList;
    }

    public void setPlayerList(ArrayList<ChapterItem> playerList) {
        this.playerList = playerList;
    }

    public class PlayerIBinder extends Binder {
        /**
         * Bound clients call the service's public methods directly through this instance.
         */
        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    /**
     * Builds the media-style player notification under id 1, replacing the foreground placeholder.
     * It also stores title for later refreshes.
     */
    public void initNotificationBar(String bookname, String title, boolean isPlay) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel travelChannel = new NotificationChannel("xinyuplayercontroll", "播放控制", NotificationManager.IMPORTANCE_HIGH);
            travelChannel.enableLights(false);
            travelChannel.setLightColor(Color.RED);
            travelChannel.enableVibration(false);
            // The channel is created as high importance, then lowered to default before
            // registration.
            travelChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
            travelChannel.setVibrationPattern(new long[]{0});
            travelChannel.setSound(null, null);
            travelChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            nm.createNotificationChannel(travelChannel);
        }
        this.title = title;
        PendingIntent pIntent_play, pIntent_next, pIntent_delete, pIntent_up, pIntent_left15, pIntent_right15;
        Intent play = new Intent("api_xy_play");
        Intent next = new Intent("api_xy_next");

        Intent open = new Intent("api_xy_open");
        Intent cancel = new Intent("api_xy_delete");
        Intent up = new Intent("api_xy_upone");
        Intent left15 = new Intent("api_xy_left15");
        Intent right15 = new Intent("api_xy_right15");
        // Every button uses request code 1001. The intents differ by action, so each gets its own
        // PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pIntent_play = PendingIntent.getBroadcast(this, 1001, play, PendingIntent.FLAG_IMMUTABLE);
            pIntent_next = PendingIntent.getBroadcast(this, 1001, next, PendingIntent.FLAG_IMMUTABLE);
            pIntent_delete = PendingIntent.getBroadcast(this, 1001, cancel, PendingIntent.FLAG_IMMUTABLE);
            pIntent_up = PendingIntent.getBroadcast(this, 1001, up, PendingIntent.FLAG_IMMUTABLE);
            pIntent_left15 = PendingIntent.getBroadcast(this, 1001, left15, PendingIntent.FLAG_IMMUTABLE);
            pIntent_right15 = PendingIntent.getBroadcast(this, 1001, right15, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pIntent_play = PendingIntent.getBroadcast(this, 1001, play, PendingIntent.FLAG_UPDATE_CURRENT);
            pIntent_next = PendingIntent.getBroadcast(this, 1001, next, PendingIntent.FLAG_UPDATE_CURRENT);
            pIntent_delete = PendingIntent.getBroadcast(this, 1001, cancel, PendingIntent.FLAG_UPDATE_CURRENT);
            pIntent_up = PendingIntent.getBroadcast(this, 1001, up, PendingIntent.FLAG_UPDATE_CURRENT);
            pIntent_left15 = PendingIntent.getBroadcast(this, 1001, left15, PendingIntent.FLAG_UPDATE_CURRENT);
            pIntent_right15 = PendingIntent.getBroadcast(this, 1001, right15, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Tapping the notification opens SchemeAty with CLEAR_TOP.
        ComponentName cn = new ComponentName(this, SchemeAty.class);
        open.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        open.setComponent(cn);
        PendingIntent pIntent_open2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pIntent_open2 = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pIntent_open2 = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Notification notification;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "xinyuplayercontroll");
        {
            // The session is created once and marked active. It supplies the token the media style
            // needs.
            if (xyplayer == null) {
                xyplayer = new MediaSessionCompat(getApplicationContext(), "xyplayer", null, pIntent_open2);
                PlaybackStateCompat.Builder state = new PlaybackStateCompat.Builder();
                builder.setDefaults(Notification.DEFAULT_SOUND).setSound(null);
                // Whether a playing state is published depends on Utils.checkMIUI() being below
                // 14.
                if (Utils.checkMIUI() < 14)
                    xyplayer.setPlaybackState(state.setState(PlaybackStateCompat.STATE_PLAYING, 0, 0).build());
                xyplayer.setMetadata(new MediaMetadataCompat.Builder().build());
                xyplayer.setActive(true);
            }
            // Actions are added in the order back 15, previous, play or pause, next, forward 15.
            // The compact view indices 1, 2 and 3 therefore show previous, play or pause, and
            // next.
            builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setShowCancelButton(true).setCancelButtonIntent(pIntent_delete).setShowActionsInCompactView(1, 2, 3).setMediaSession(xyplayer.getSessionToken())).setSmallIcon(R.mipmap.nm).setVisibility(Notification.VISIBILITY_PUBLIC).setLargeIcon(bitmap).setContentIntent(pIntent_open2).setContentTitle(bookname).setCategory(Notification.CATEGORY_TRANSPORT).setContentText(title).setShowWhen(false).addAction(new NotificationCompat.Action(R.mipmap.left15, null, pIntent_left15))
                    .addAction(new NotificationCompat.Action(R.mipmap.previous, null, pIntent_up)).setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(this, 1));
            // isPlay picks the pause icon while playing and the play icon while paused. Both fire
            // the same toggle action.
            if (isPlay) {
                builder.addAction(new NotificationCompat.Action(R.mipmap.play_pause_notc, null, pIntent_play));
            } else {
                builder.addAction(new NotificationCompat.Action(R.mipmap.play_restar_notc, null, pIntent_play));
            }
            builder.addAction(new NotificationCompat.Action(R.mipmap.next, null, pIntent_next)).addAction(new NotificationCompat.Action(R.mipmap.right15, null, pIntent_right15));
            notification = builder.build();
        }
        nm.notify(1, notification);
        //检测vivo、oppo手机
        String manufacturer = Utils.noNULL(Build.MANUFACTURER).toLowerCase();
        // On the two checked manufacturers up to API 32, a settings screen opens once, and the
        // "notify" preference then blocks later openings.
        if (Build.VERSION.SDK_INT <= 32 && (manufacturer.equals("vivo") || manufacturer.equals("oppo"))) {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("notifyhassetting", Context.MODE_PRIVATE);
            if (!sharedPreferences.getBoolean("notify", false)) {
                sharedPreferences.edit().putBoolean("notify", true).apply();
                Intent vivo_setting = new Intent(getApplicationContext(), OPPOVIVOSetting.class);
                vivo_setting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(vivo_setting);
            }
        }
    }

    public void changeplayerSpeed(int sps) {
        if (player != null) {
            // Speed levels map as .75 + (sps - 1) * .25. Level 1 gives 0.75, 2 gives 1.0 and 3
            // gives 1.25.
            player.setSpeed((float) (.75 + (sps - 1) * .25), 1);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. The intent
        // itself is ignored.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nm != null) nm.cancel(1);
        if (xyplayer != null) xyplayer.release();
        // Removing all handler messages ends the one-second tick loop before the player is
        // released.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        App.playerServiceRunning = false;
        unregisterReceiver(receiver);
        unregisterReceiver(notifireceive);
        unregisterReceiver(ScreenBroadcastReceiver);
        if (audioVolumeReceiver != null) unregisterReceiver(audioVolumeReceiver);
        if (Build.VERSION.SDK_INT < 31) {
            ((TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // The player is released last, after the listeners and receivers that use it are gone.
        if (player != null) player.release();
    }

    public void setPlayNow(boolean b) {
        // Sets the flag on the player that asks a prepared source to start at once.
        if (player != null) player.readyPlayNow(b);
    }

    /**
     * Book currently loaded. If start is called for the same book, it keeps the earlier value, and
     * getAudio uses its owner id.
     */
    BookDetailMode mode;

    /**
     * 带到服务器阅读历史
     */
    public void updateHis() {
        // Pushes browse history not yet sent to the server.
        BrowseDao browseDao = new BrowseDao(getApplicationContext());
        browseDao.open();
        ArrayList<BookDetailMode> temp = browseDao.getNotSubmmitHis();
        browseDao.close();
        if (!temp.isEmpty()) {
            for (int i = 0; i < temp.size(); i++) {
                BookDetailMode k = temp.get(i);
                // An entry with a last chapter is uploaded with its time divided by 1000. Entries
                // without one are only marked submitted.
                if (!Utils.isNull(k.getLastCid())) {
                    HistoryUtil.addHis(getApplicationContext(), k.getBookid(), k.getLastCid(), Utils.strtoint(k.getLastTime()) / 1000);
                } else {
                    BrowseDao browseDao1 = new BrowseDao(getApplicationContext());
                    browseDao1.open();
                    browseDao1.updateSubmmitState(k.getBookid(), true);
                    browseDao1.close();
                }
            }
        }
    }


    /**
     * Static, so the caption state read for one book is visible to other screens.
     */
    public static boolean openLrc = false;

    public boolean getCationOpenState() {
        BookLibDao bookLibDao = new BookLibDao(this);
        // Reads the per-book caption flag for currentBookId and caches it in openLrc.
        openLrc = bookLibDao.queryCationOpenState(currentBookId);
        return openLrc;
    }

    public void saveCationOpenState() {
        BookLibDao bookLibDao = new BookLibDao(this);
        // Stores the current openLrc value for currentBookId.
        bookLibDao.savaCationOpenState(currentBookId, openLrc);

    }

    /**
     * Passed to every book load and permission check. It starts as true and nothing in this
     * service changes it.
     */
    public static boolean isShelf = true;
    /**
     * Target of the last 15-second skip in milliseconds, 0 when none is pending.
     */
    private int leftOrRightTime = 0;
    /**
     * Playback position in milliseconds. The tick updates it from the player, and it is also kept
     * before a mobile-data stop and cleared by next and upOne.
     */
    public int currentTime;
}
