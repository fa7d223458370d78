/*
 * Runs audiobook playback as a foreground service. It holds one IjkExoMediaPlayer, resolves a
 * chapter to either a downloaded file or a fetched URL, and drives a one-second handler loop. That
 * loop broadcasts position, buffering and duration, records listening time and last-played
 * history, and enforces the sleep timer. Bound screens call start, pause, next and similar methods
 * through PlayerIBinder, while notification, connectivity, phone-call and audio-focus callbacks
 * feed the same methods. The current book, chapter, list position, play state and network state
 * are kept in static fields, so they are shared and visible outside the service. Stop clears the
 * current book, and the loop then keeps ticking but skips history and timer work.
 */
package com.obrador.xinyulib.sevice;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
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
import com.obrador.xinyulib.utils.AESUtil;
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
 * The class keeps one player for its whole life and exposes itself through PlayerIBinder. Methods
 * assume player is non-null, which holds from onCreate until onDestroy releases it.
 */
@SuppressLint("HandlerLeak")
public class PlayerService extends Service {

    /**
     * Preferences file "playTemp" holds one entry per book id with that book's chapter-progress
     * map as text, plus the "tempUserId" entry used by saveChapterState.
     */
    SharedPreferences bookProgressTemp;
    /**
     * Maps chapter id to the last reported progress bucket (0 to 100 in steps of ten) for
     * currentBookId. It is reloaded from bookProgressTemp whenever start or startFirst switches
     * book, and written back as Map.toString().
     */
    Map<String, Integer> chapterProgressTemp;

    /**
     * The player is reused across chapters, so every load path resets it before a new
     * setDataSource.
     */
    public IjkExoMediaPlayer player;
    /**
     * Saves listening time and the per-tick last-played state. It is created after the first tick
     * is queued, which works because that tick is only handled after onCreate returns on the main
     * thread.
     */
    HistoryUtil historyUtil;
    //播放时间
    public static double play_time;
    //是否是 书架过来 默认是
    public static boolean isShelf = true;
    //当前播放进度
    public int currentTime;
    //跳转到指定时间
    public int seekTime = 0;
    //播放列表
    public ArrayList<ChapterItem> playerList;
    //当前播放位置
    public static int position;
    //播放器标题
    public String title;
    public int update = 0;
    //播放器缓冲进度
    public int buffering = 0;
    //定时器
    public int clock = 0;
    //是否是被电话暂停的状态；
    public boolean isPauseForCall = false;
    //播放器总时间
    public int allTims = 0;
    //播放器是否是加载的本地
    public boolean player_isload = false;
    //用户是否播放
    public boolean userIsPlay = false;
    //无网计数 超过300后视为用户停止播放
    public int noIntent = 0;
    //当前是否是测听播放
    public int planId = 0;
    /**
     * Passed together with planId to HistoryUtil on every tick.
     */
    public int planSort = 0;
    //通知管理
    NotificationManager nm;
    /**
     * Notification title. It is set from the book model when a book loads, and checked for null
     * before state-change notification refreshes.
     */
    public String bookname = "初始";
    public String author = "新语";
    public static String lrc_bookId;
    public String aothor = "新语";
    /**
     * Large icon for the playback notification, filled by handler message 1061. It stays null
     * until such a message arrives.
     */
    private Bitmap bitmap;
    /**
     * Cache of the per-book flag read by getCationOpenState and written by saveCationOpenState.
     */
    public static boolean openLrc;

    /**
     * Assigned in onCreate after the receivers are registered, so the volume actions in
     * notifireceive check it for null.
     */
    AudioManager audioManager;
    /**
     * Chapter being played. stop sets it to null, and the error and completion handlers read null
     * as nothing loaded and return early.
     */
    public static String currentCid;

    /**
     * Book of currentCid. start compares against it to decide whether to reload the book model and
     * progress map. While it is null, the tick skips history and the sleep timer.
     */
    public static String currentBookId;

    //播放状态
    public static boolean playerState;
    //网络状态
    public static final int NOINTENET = 0;
    public static final int WIFY = 1;
    public static final int PHONE = 2;
    /**
     * Holds NOINTENET, WIFY or PHONE. intenetLisenter updates it and broadcasts "intenetstate"
     * only when the kind of network changes.
     */
    public static int intenetState;
    /**
     * Set when playback was stopped because the network became mobile. A later Wi-Fi connection
     * resumes playback only while this is true.
     */
    public static boolean isInetnetStop;
    /**
     * Finished by intenetLisenter when Wi-Fi returns and playback resumes.
     */
    public static IntentStateAty intentStateAty;
    /**
     * Speech helper, created only when the server answers code 4 for a chapter. Handler messages
     * 11301 to 11303 stop it.
     */
    private SoundUtis soundUtis;
    private PlanInfoBean planInfoBean;
    /**
     * Random id cached by saveChapterState and mirrored in bookProgressTemp, so the same id is
     * reused after the service restarts.
     */
    String userTempId;

    /**
     * Built on API 26+ by requestAudioFocus. The same object has to be passed to
     * abandonAudioFocusRequest, so it is kept in a field.
     */
    AudioFocusRequest mAudioFocusRequest;
    //电话状态监测
    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing and off-hook both pause only if audio is actually playing, and they set
            // isPauseForCall. Idle resumes only when that mark is set, so a call never starts
            // playback the user had stopped. pause clears userIsPlay, and the resume path sets it
            // again.
            super.onCallStateChanged(state, incomingNumber);
            // 如果电话铃响
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                if (player != null && player.isPlaying()) {
                    isPauseForCall = true;
                    pause();
                }
            }
            // 通话
            else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                if (player != null && player.isPlaying()) {
                    isPauseForCall = true;
                    pause();
                }
            }
            // 挂断
            else if (state == TelephonyManager.CALL_STATE_IDLE) {
                if (isPauseForCall) {
                    // Resumes the loaded source, or reloads the chapter at currentTime if the
                    // player has no data source after the pause.
                    reStart();
                    isPauseForCall = false;
                }
            }
        }
    };
    /**
     * Media session created on the first notification build and reused afterwards. Its token links
     * the notification's media style to it, and onDestroy releases it.
     */
    MediaSessionCompat xyplayer;

    /**
     * Runs on the main looper, so message handling, the one-second loop and every postDelayed task
     * share the main thread with the lifecycle callbacks. Message 1001 carries a URL to load, 1004
     * is the loop tick, 1061 carries the notification bitmap, and 11301 to 11303 stop the speech
     * helper.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1001:

                    // Loads the URL that getAudio posted.
                    setData(msg.obj.toString());
                    break;
                case 1004:
                    // While the user wants playback and there is no network, noIntent counts
                    // ticks. On the tick after it reaches 300 it resets to 0 and userIsPlay is
                    // cleared. So after about five minutes offline, a later Wi-Fi reconnect no
                    // longer resumes playback.
                    if (userIsPlay)
                    if (PlayerService.intenetState == NOINTENET) {//如果没网
                        if (noIntent < 300) {
                            noIntent++;
                        }else {
                            noIntent = 0;
                            userIsPlay = false;
                        }
                    }
                    // Listening time is only counted for a stored user whose uid parses above
                    // zero. Each tick adds 0.5 + 0.25 × Common.speed, which equals the rate
                    // changeplayerSpeed sets, so play_time measures content seconds: 1.0 per tick
                    // at level 2 and 0.75 at level 1.
                    if (player.isPlaying()) {

                        UserInfoDao dao = new UserInfoDao(getApplicationContext());
                            dao.open();
                            UserInfo lastUser = dao.getUserInfo();

                            dao.close();

                            if((lastUser!=null)&&(Utils.strtoint(lastUser.getUid())>0)){
                                // Once at least 6 has built up, it is saved and restarted at one
                                // tick's worth. Trace at level 2 from 0: six ticks reach 6.0, and
                                // the seventh saves 6.0 and sets play_time to 1.0. The local
                                // integral copy is only kept while
                                // IntegralStatic.completeListenBook() is false.
                                if (play_time>=6) {
                                    historyUtil.saveplayerTime(play_time, lastUser.getUid(), lastUser.getAid());
                                    if(!IntegralStatic.completeListenBook())
                                        IntegralUtil.saveLocalLisenterTime(getApplicationContext(), play_time, Utils.strtoint(lastUser.getUid()));

                                    play_time = 0.5 + 0.25 * Common.speed;
                                } else {
                                    play_time = play_time + 0.25 * Common.speed;
                                    play_time = play_time + 0.5;
                                }
                            }
                    }
                    // The tick is rescheduled before any break below, so the loop runs every
                    // second until onDestroy clears the handler, even when nothing is loaded.
                    handler.sendEmptyMessageDelayed(1004, 1000);

                    // Duration is handled in whole seconds and broadcast only when it changes; for
                    // example, 1,805,400 ms becomes 1805. allTims is also the upper bound for the
                    // forward 15-second skip.
                    if (player.getDuration() > 0) {
                        //获取总的时间
                        int times = (int) player.getDuration() / 1000;
                        if (times != allTims) {
                            allTims = times;
                            Intent weikeIntent = new Intent();
                            weikeIntent.setAction("InitPlayAllTime");
                            weikeIntent.putExtra("allTims", allTims);
                            sendBroadcast(weikeIntent);
                        }

                    }
                    //判断这0 的时候 不去记录历史
                    if ((player != null) && (player.getCurrentPosition() > 0) && (player.getCurrentPosition() < 36000000)) {
                        // Positions outside 0 to 36,000,000 ms (ten hours) count as invalid, so
                        // nothing is broadcast or saved for them. This includes the zero position
                        // before a source is prepared.
                        buffering = player.getBufferedPercentage();
                        //获取播放的    播放状态并广播出去
                        if (player.isPlaying() != playerState) {
                            // The state broadcast is only sent when the state changes, so
                            // listeners get one message per change rather than one per second.
                            playerState = player.isPlaying();
                            sendPlayerChangeBroacast(playerState);
                        }
                        //发送广播 告诉所有 注册广播的地方 当前的播放时间 已经 缓冲时间
                        currentTime = (int) player.getCurrentPosition();
                        Intent intent = new Intent();
                        // clockTime carries the number of seconds the sleep timer has counted.
                        // Common.clock equal to 1 means the timer is off, and then the extra is
                        // left out.
                        if (Common.clock != 1) {
                            intent.putExtra("clockTime", clock);
                        }
                        intent.setAction("XinYuLib_Player_Time");
                        // 如果有纠正播放的地方

                        if (leftOrRightTime > currentTime) {
                            intent.putExtra("currentTime", leftOrRightTime);
                        } else {
                            intent.putExtra("currentTime", currentTime);
                            leftOrRightTime = 0;
                        }

                        intent.putExtra("buffering", buffering);
                        sendBroadcast(intent);

                        // Reports progress buckets for the chapter; see saveChapterState.
                        saveChapterState();
                    }
                    // stop and a failed book load clear currentBookId, and this break then skips
                    // history and the sleep timer.
                    if (Utils.isNull(currentBookId)) {
                        break;
                    }

                    // Stores the last-played book, chapter, position and state every second. The
                    // boolean tells HistoryUtil whether the position is in the valid range.
                    historyUtil.loopLastPlayerStateAndbooklastState(currentBookId, currentCid, currentTime, position, ((player.getCurrentPosition() > 0) && (player.getCurrentPosition() < 36000000)), planId, planSort, playerState);
                    //获取定时器状态  计算定时器 是否到点停播
                    if (Common.clock != 1) {
                        // Each level counts only seconds of actual playback, so pausing also
                        // pauses the timer. Level 2 stops after 600 playing seconds, 3 after 1200,
                        // 4 after 1800, 5 after 3600 and 6 after 5400. At the limit, Common.clock
                        // goes back to 1 (off), the count is cleared and playback pauses.
                        switch (Common.clock) {
                            case 6: //90分钟
                                if (player.isPlaying()) {
                                    if (clock < 5400) {
                                        clock++;
                                    } else {
                                        Common.clock = 1;
                                        clock = 0;
                                        pause();
                                    }
                                }
                                break;
                            case 5://60分钟
                                if (player.isPlaying()) {
                                    if (clock < 3600) {
                                        clock++;
                                    } else {
                                        Common.clock = 1;
                                        clock = 0;
                                        pause();
                                    }
                                }
                                break;
                            case 4://30分钟
                                if (player.isPlaying()) {
                                    if (clock < 1800) {
                                        clock++;
                                    } else {
                                        Common.clock = 1;
                                        clock = 0;
                                        pause();
                                    }
                                }
                                break;
                            case 3://20分钟
                                if (player.isPlaying()) {
                                    if (clock < 1200) {
                                        clock++;
                                    } else {
                                        Common.clock = 1;
                                        clock = 0;

                                        pause();
                                    }
                                }

                                break;

                            case 2://10分钟
                                if (player.isPlaying()) {
                                    if (clock < 600) {
                                        clock++;
                                    } else {
                                        Common.clock = 1;
                                        clock = 0;
                                        pause();
                                    }
                                }

                                break;
                        }

                    }

                    break;
                case 1061:
                    // Only a non-null object replaces the bitmap, so a message without one keeps
                    // the previous cover.
                    if (msg.obj != null)
                        bitmap = (Bitmap) msg.obj;

                    break;

                case 11301:
                case 11303:
                case 11302:
                    if (soundUtis!=null)
                        soundUtis.stop();
                    break;
            }
        }
    };

    /**
     * Registered for "Signout" and calls stop, which also clears the current book and chapter. The
     * notification's delete action sends this same broadcast.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stop();
        }
    };

    /**
     * Handles the actions sent by the notification buttons and other senders. With no player, any
     * action just opens the player screen.
     */
    BroadcastReceiver notifireceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (player != null) {
                if ("api_xy_play".equals(action)) {
                    // The "play" extra defaults to true, which toggles playback. An explicit false
                    // always pauses.
                    if (intent.getBooleanExtra("play", true)) {
                        pauseOrPlayer();
                    } else {
                        pause();
                    }
                } else if ("api_xy_next".equals(action)) {
                    next();
                } else if ("api_xy_delete".equals(action)) {
                    // Removes every notification of the app, then sends "Signout" so the receiver
                    // above stops playback.
                    if (nm != null) {
                        nm.cancelAll();
                        Intent weikeIntent = new Intent();
                        weikeIntent.setAction("Signout");
                        sendBroadcast(weikeIntent);
                    }
                } else if ("api_xy_open".equals(action)) {
                    Intent intent1 = new Intent(getApplicationContext(), PlayerAty.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra("back", "home");
                    startActivity(intent1);
                } else if ("api_xy_upone".equals(action)) {
                    upOne();
                } else if ("api_xy_upvolume".equals(action)) {
                    if (audioManager != null) {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
                    }
                } else if ("api_xy_left15".equals(action)) {
                    // Skips back 15 seconds in whole seconds, clamped at 0, and does nothing until
                    // the duration is known. Example: currentTime 40500 gives 40 s, so it seeks to
                    // 25000 ms; at 12 s it seeks to 0.
                    int tims = currentTime / 1000;
                    if (allTims == 0) return;
                    if (tims > 15) {
                        tims = tims - 15;
                    } else {
                        tims = 0;
                    }
                    seek15(tims * 1000);

                } else if ("api_xy_right15".equals(action)) {
                    // Skips forward 15 seconds, clamped to the duration. Example with allTims 300:
                    // at 290 s the sum 305 passes the end, so it seeks to 300000 ms; at 100 s it
                    // seeks to 115000.
                    int tims = currentTime / 1000;
                    if (allTims == 0) return;
                    if (allTims <= tims + 15) {
                        tims = allTims;
                    } else {
                        tims = tims + 15;
                    }
                    seek15(tims * 1000);
                } else if ("api_xy_lowvolume".equals(action)) {
                    if (audioManager != null) {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
                    }
                } else if ("api_xy_restart".equals(action)){
                    // Reloads the current chapter at currentTime through the full load path.
                    reStart(true);
                }else if ("get_focus".equals(action)){
                    // Resumes only playback that the focus listener paused (pauseByEx), never
                    // playback the user paused.
                    if (pauseByEx){
                        start();
                        pauseByEx = false;
                    }
                }

            } else {
                Intent intent1 = new Intent(getApplicationContext(), PlayerAty.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("back", "home");
                startActivity(intent1);
            }

        }
    };


    /**
     * On screen on, screen off or unlock, rebuilds the notification while audio is playing, so it
     * shows the current title and button state.
     */
    BroadcastReceiver ScreenBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ((bookname != null) && (title != null) && (player != null)) {
                if (player.isPlaying()) {
                    initNotificationBar(bookname, title, player.isPlaying());
                }
            }
        }
    };


    /**
     * The player is created before the tick that reads it is queued. That tick is only handled
     * after onCreate returns, by which time historyUtil, the foreground notification, the
     * receivers and the player listeners all exist.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Set here and cleared in onDestroy.
        App.playerServiceRunning = true;
        player = new IjkExoMediaPlayer(getApplicationContext());
        player.setLogEnabled(false);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setKeepInBackground(true);
        bookProgressTemp = getSharedPreferences("playTemp", Context.MODE_PRIVATE);
        handler.obtainMessage(1004).sendToTarget();
        historyUtil = new HistoryUtil(getApplicationContext());
        nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        setqt();
        registerReceiver();
        setLisenter();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //监听电话  处理打电话被暂停的情况
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Call-state listening is only registered below API 31 (S), so on newer versions the phone
        // pause and resume path is not active. onDestroy unregisters under the same check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        // Loads whether mobile data may be used without asking. intenetLisenter reads it to choose
        // between resuming and stopping with a prompt.
        Common.isTuHao = getSharedPreferences("isGuHua", Context.MODE_PRIVATE).getBoolean("wifyselect", false);

    }

    /**
     * Installs the error, completion and buffering callbacks on the single player. It runs once
     * from onCreate, and the listeners stay for the player's life.
     */
    public void setLisenter() {
        //设置播放器监听
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                long currentPosition = player.getCurrentPosition();
                long duration = player.getDuration();
                //播放出错时 按音频类型重新播放当前章节或播放下一集
                if (currentPosition <= 30000 || (duration - currentPosition) <= 30000) {
                    if (Utils.isNull(currentCid)) {
                        return false;
                    }
                    player.reset();
                    // If the big URL variant was playing, clearing TOAST_CHANGE_BIG_AUDIO makes
                    // getAudio pick the normal URL on the reload, which sets AUDIO_VOLUME_TYPE
                    // back to 0. Otherwise the service moves on to the next chapter.
                    if (SPHelper.getInt("AUDIO_VOLUME_TYPE") == 1) {
                        SPHelper.setInt("TOAST_CHANGE_BIG_AUDIO",0);
                        start(currentCid, currentBookId, position, currentTime);
                    } else
                        next();
                } else {
                    // A mid-chapter error stops here and shows as paused; play reloads the
                    // chapter at currentTime.
                    playerState = false;
                    sendPlayerChangeBroacast(playerState);
                }
                return false;
            }
        });

        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // Advances to the next chapter unless stop cleared currentCid. next halts at the
                // end of the list.
                if (Utils.isNull(currentCid)) {
                    return;
                }
                player.reset();
                next();
            }
        });

        player.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
                // Keeps buffering current between ticks. intenetLisenter reads it to avoid
                // stopping when almost everything is buffered.
                buffering = i;
            }
        });


    }

    /**
     * Puts the service in the foreground with notification id 1 on a silent, minimal-importance
     * channel. initNotificationBar later posts under the same id 1 on its own channel, which
     * replaces this placeholder, and onDestroy cancels id 1.
     */
    public void setqt() {
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "notsountid4";// 渠道ID
        String chaannelName = "My Notifications";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, chaannelName, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setSmallIcon(R.mipmap.icon);
        builder.setContentTitle("新语听书");
        builder.setContentText("做有价值阅读");
        builder.setContentInfo("新语听书");
        builder.setWhen(System.currentTimeMillis());
        builder.setVibrate(new long[]{0});  //震动
        Intent resultIntent = new Intent(this, MainActivity.class);
        PendingIntent resultPendingIntent;
        // Both branches use FLAG_IMMUTABLE, which API 31+ requires. Older versions also add
        // FLAG_ONE_SHOT, so the pending intent can be used once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resultPendingIntent = PendingIntent.getActivity(
                    this,
                    1,
                    resultIntent,
                    PendingIntent.FLAG_IMMUTABLE
            );
        } else {
            resultPendingIntent = PendingIntent.getActivity(
                    this,
                    1,
                    resultIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT
            );
        }
        builder.setContentIntent(resultPendingIntent);
        Notification notification = builder.build();
        startForeground(1, notification);

    }


    /**
     * Registers every broadcast receiver through BroadcastHelp: sign-out, screen events,
     * notification actions, audio variant change and connectivity.
     */
    void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("Signout");
        BroadcastHelp.register(this, receiver, filter);
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        BroadcastHelp.register(this, ScreenBroadcastReceiver, screenFilter);
        //注册通知栏的事件
        IntentFilter notFilter = new IntentFilter();
        notFilter.addAction("api_xy_play");
        notFilter.addAction("api_xy_next");
        notFilter.addAction("api_xy_open");
        notFilter.addAction("api_xy_delete");
        notFilter.addAction("api_xy_upone");
        notFilter.addAction("api_xy_upvolume");
        notFilter.addAction("api_xy_lowvolume");
        notFilter.addAction("api_xy_left15");
        notFilter.addAction("api_xy_right15");
        notFilter.addAction("api_xy_restart");
        notFilter.addAction("get_focus");

        BroadcastHelp.register(this, notifireceive, notFilter);

        // A change of audio variant reloads the current chapter at currentTime through start,
        // which fetches the URL again so the new choice takes effect.
        BroadcastHelp.register(this, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction()!=null){
                    if (intent.getAction().equals("CHANGE_AUDIO_VOLUME")){
                        start(currentCid, currentBookId, position, currentTime);
                    }
                }
            }
        }, new IntentFilter("CHANGE_AUDIO_VOLUME"));

        // Network changes drive intenetLisenter, which keeps intenetState current.
        BroadcastHelp.register(this, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                intenetLisenter();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));


    }

    /**
     * Waits 300 ms before reading the player, so the broadcast and notification reflect the player
     * after it has had time to act on a start or pause. A true state is re-read from isPlaying,
     * and false is sent as false. With planId > 0 the notification keeps the stored title;
     * otherwise the chapter title is read from ChapterDao for currentCid.
     */
    void sendPlayerChangeBroacast(boolean state) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    Intent cintent = new Intent();
                    cintent.setAction("PlaerStateChange");
                    if (state) {
                        cintent.putExtra("PlaerStateChange", player.isPlaying());
                    } else {
                        cintent.putExtra("PlaerStateChange", false);
                    }

                    sendBroadcast(cintent);
                    if (bookname != null) {
                        if (planId > 0) {
                            if (state) {
                                initNotificationBar(bookname, title, player.isPlaying());
                            } else {
                                initNotificationBar(bookname, title, false);
                            }
                        } else {
                            ChapterDao dao = new ChapterDao(getApplicationContext());
                            dao.open();
                            ChapterItem item = dao.query(currentCid);
                            dao.close();
                            if (state) {
                                initNotificationBar(bookname, item.getTitle(), player.isPlaying());
                            } else {
                                initNotificationBar(bookname, item.getTitle(), false);
                            }

                        }
                    }

                }
            }
        }, 300);
    }

    /**
     * Opens the network-choice screen only while App.haspop is false and sets the flag first, so
     * repeated connectivity events do not stack the screen.
     */
    void showAlert() {
        if (!((App) getApplication()).haspop) {
            ((App) getApplication()).haspop = true;
            Intent intent = new Intent(getApplicationContext(), IntentStateAty.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Maps the active network to NOINTENET, WIFY or PHONE, and broadcasts "intenetstate" with the
     * new value when it changes.
     */
    void intenetLisenter() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();

        if (activeNetworkInfo != null) {

            if (activeNetworkInfo.isConnected()) {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                   // Switching to Wi-Fi resumes from currentTime only if the user wanted playback
                   // and it had been stopped for mobile data. In that case it also closes the
                   // network-choice screen.
                   if (intenetState!=WIFY){
                       intenetState = WIFY;
                       this.noIntent = 0;
                       if (userIsPlay) {//如果用户 在使用或者 有没有连接上网络的时候准备播放
                           if (player != null && isInetnetStop) {
                               //移动网络暂停了  但是  连上了Wifi 那么 就 继续恢复播放
                               player.reset();
                               setPlayNow(true);
                               reStart(true);
                               isInetnetStop = false;
                               if (intentStateAty != null) {
                                   intentStateAty.finish();
                               }
                           }
                       }
                       Intent intent = new Intent();
                       intent.setAction("intenetstate");
                       intent.putExtra("intenetState", 1);
                       sendBroadcast(intent);
                   }

                } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // On entering mobile data, playback resumes at once when mobile use is allowed
                    // (Common.isTuHao).
                    if (intenetState != PHONE) {
                        this.noIntent =0;
                        intenetState = PHONE;
                        if (userIsPlay&&player!=null) {//如果用户 在使用或者 有没有连接上网络的时候准备播放
                            if (Common.isTuHao){
                                player.reset();
                                setPlayNow(true);
                                reStart(true);
                                isInetnetStop = false;
                            }
                        }
                        Intent intent = new Intent();
                        intent.setAction("intenetstate");
                        intent.putExtra("intenetState", PHONE);
                        sendBroadcast(intent);

                    }
                    // This part runs on every connectivity broadcast while on mobile, not only on
                    // the change. Nothing happens without a chapter, or when at least 98 percent
                    // is buffered.
                    if (Utils.isNull(currentCid)) {
                        return;
                    }
                    if (buffering>=98){
                        return;// 当前缓冲时间大于98 可以无缝切换网络
                    }
                    // Without mobile permission, live playback is stopped and its position saved
                    // in currentTime for the later Wi-Fi resume. Then the user is asked.
                    if (!Common.isTuHao){
                        if (player.isPlaying()) {
                            if ((player.getCurrentPosition() > 0) && (player.getCurrentPosition() < 36000000)) {
                                currentTime = (int) player.getCurrentPosition();
                            }
                            player.stop();
                            player.reset();
                            playerState = player.isPlaying();
                            sendPlayerChangeBroacast(playerState);
                            isInetnetStop = true;
                            //移动网络 要做出选择
                            showAlert();
                        }}

                }
            } else {
                if (intenetState != NOINTENET) {

                    intenetState = NOINTENET;
                    Intent intent = new Intent();
                    intent.setAction("intenetstate");
                    intent.putExtra("intenetState", NOINTENET);
                    sendBroadcast(intent);
                }

            }
        } else {
            if (intenetState != NOINTENET) {

                intenetState = NOINTENET;
                Intent intent = new Intent();
                intent.setAction("intenetstate");
                intent.putExtra("intenetState", NOINTENET);
                sendBroadcast(intent);
            }

        }

    }

    /**
     * Each bind gets a new binder, but every binder hands back this same service instance.
     */
    @Override
    public IBinder onBind(Intent iv) {
        return new PlayerIBinder();
    }

    public class PlayerIBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed. The start intent
     * itself is ignored.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }


    /**
     * Book model of the current book, replaced on each load. getAudio uses its chapter list, and
     * reStart and startFirst use its ids for the request.
     */
    BookDetailMode mode;

    /**
     * Loads chapter cid of bookid at list index pos and seeks to time ms once loading starts; a
     * null cid or bookid does nothing. When the book changes, the book model and progress map are
     * reloaded first. If the model can't be loaded, currentBookId is cleared and nothing plays.
     * Downloaded chapters play from disk and others are fetched by getAudio, but in both cases
     * XYPowerManager must allow the chapter, or the login screen opens.
     */
    public void start(String cid, String bookid, int pos, int time) {
        planId = 0;
        if ((cid == null) || (bookid == null)) {

        } else {
            seekTime = time;
            this.currentCid = cid;
            this.position = pos;
            // Uploads pending history before the new chapter starts.
            updateHis();
            if (!bookid.equals(currentBookId)) {
                this.currentBookId = bookid;
                chapterProgressTemp = Utils.mapStringToMap(bookProgressTemp.getString(bookid, "{}"));
                mode = BookResourceManager.getBook(bookid, isShelf, getApplicationContext());
                if (mode == null) {
                    this.currentBookId = null;
                    return;
                }
                this.bookname = mode.getBookname();
                if (!mode.getChapterlist().isEmpty()) {
                    setPlayerList(mode.getChapterlist());
                }
                GlideUTils.getBitMapForBlu(getApplicationContext(), mode.getImageurl(), handler);
            }
            HistoryUtil.updateChapterPlayerState(cid, getApplicationContext());

            //判断当前是否有这个文件
            Intent winntent = new Intent();
            winntent.setAction("XinYuLib_Player_Start");
            winntent.putExtra("position", pos);
            sendBroadcast(winntent);
            boolean isload = false;

            LoadedDao dao = new LoadedDao(getApplicationContext());
            dao.open();
            isload = dao.query(cid);
            LoadedMode loadedMode = null;
            if (isload)
                loadedMode = dao.get(cid);
            dao.close();
            UserInfoDao userInfoDao = new UserInfoDao(getApplicationContext());
            UserInfo userInfo = userInfoDao.getUserInfo();
            // Reset drops the prepared source, so the old chapter does not keep playing while the
            // new URL is fetched.
            if (!isload) {
                //网络加载播放
                player_isload = false;
                //清空预置
                if (player != null) {
                    player.stop();
                    player.reset();
                }
                if (XYPowerManager.getPowerManager(Utils.strtoint(userInfo.getTerminal()), getApplicationContext()).hasChapterPower(currentCid, currentBookId, isShelf)) {
                    userIsPlay = true;
                    getAudio(bookid, cid, userInfo.getAid(), mode.getUserid(), userInfo.getUid());

                } else {
                    Intent loginIntent = new Intent(getApplicationContext(), LoginStateAty.class);
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(loginIntent);

                }

            } else {
                if (XYPowerManager.getPowerManager(Utils.strtoint(userInfo.getTerminal()), getApplicationContext())
                        .hasChapterPower(currentCid, currentBookId, isShelf)) {
                    player_isload = true;
                    buffering = 100;
                    String url = loadedMode.getPath();
                    File file = new File(url);
                    // A record whose file is gone is deleted and the chapter is marked not
                    // downloaded. reStart then finds no record and takes the network path.
                    if (!file.isFile()) {//文件加载错误 更新数据库

                        LoadedDao dao1 = new LoadedDao(getApplicationContext());
                        dao1.open();
                        dao1.delete(loadedMode.getCid());
                        dao1.close();
                        ChapterDao chapterDao = new ChapterDao(getApplicationContext());
                        chapterDao.open();
                        chapterDao.update(loadedMode.getCid(), "hasdownload", "0");
                        chapterDao.close();
                        reStart(true);
                    } else {
                        setData(loadedMode.getPath());
                    }

                } else {
                    Intent loginIntent = new Intent(getApplicationContext(), LoginStateAty.class);
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(loginIntent);
                }
            }

        }
    }


    /**
     * Requests the chapter audio; a response code of 4 plays a spoken notice instead. Otherwise
     * CAN_CHANGE_BIG_AUDIO records whether a big URL exists, and the big URL is chosen only when
     * TOAST_CHANGE_BIG_AUDIO is 1 and it exists. The chosen URL goes to the handler as message
     * 1001, which calls setData, and AUDIO_VOLUME_TYPE records which URL was used for the error
     * handler.
     */
    public void getAudio(String bookid, String cid, String userid, String tourist, String aid) {

        GetRequest request = OkGo.get(URLManager.getMap3URL(bookid, cid, userid, tourist, "true", aid));
        request.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (JsonAnalysis.getCode(response.body()) == 4) {
                    soundUtis = new SoundUtis();
                    soundUtis.init(getApplicationContext(), handler);
                    soundUtis.speak(getApplicationContext(), "小语提示您，您播放的书籍已经下架了");
                } else {
                    String mp3url = JsonAnalysis.getLoadUrl(response.body());
                    String big_mp3url = JsonAnalysis.getBigLoadUrl(response.body());
                    if (!Utils.isNull(big_mp3url)){
                        SPHelper.setInt("CAN_CHANGE_BIG_AUDIO",1);
                    }else {
                        SPHelper.setInt("CAN_CHANGE_BIG_AUDIO",0);
                    }
                    if ((SPHelper.getInt("TOAST_CHANGE_BIG_AUDIO") == 1) && !Utils.isNull(big_mp3url)){
                        SPHelper.setInt("AUDIO_VOLUME_TYPE",1);
                        handler.obtainMessage(1001, big_mp3url).sendToTarget();
                    }else {
                        // If neither URL is usable, nothing is loaded and the play state is left
                        // unchanged.
                        if (!Utils.isNull(mp3url)) {
                            SPHelper.setInt("AUDIO_VOLUME_TYPE",0);
                            handler.obtainMessage(1001, mp3url).sendToTarget();
                        }
                    }

                    if ((mode != null) && (!mode.getChapterlist().isEmpty())) {
                        //保存当前播放的书籍
                        DataChatchManager.saveCurrentPlayBook(PlayerService.this, mode);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request shows as stopped in the UI and the notification.
                playerState = false;
                sendPlayerChangeBroacast(playerState);
            }


        });


    }

    /**
     * Reloads the current chapter from scratch at the last known position: a non-zero currentTime
     * becomes seekTime. Unlike start, the book model is fetched again, falling back to the cached
     * current book. The method returns quietly if neither exists.
     */
    public void reStart(boolean is) {//播放失败进行重新播放 就需要跳转到原来的地方去
        setPlayNow(true);
        if (currentTime != 0) {
            this.seekTime = currentTime;
        }
        HistoryUtil.updateChapterPlayerState(currentCid, getApplicationContext());
        //判断当前是否有这个文件
        Intent wintent = new Intent();
        wintent.setAction("XinYuLib_Player_Start");
        wintent.putExtra("position", position);
        sendBroadcast(wintent);
        boolean isload = false;
        LoadedDao dao = new LoadedDao(getApplicationContext());
        dao.open();
        isload = dao.query(currentCid);
        LoadedMode loadedMode = null;
        if (isload)
            loadedMode = dao.get(currentCid);
        dao.close();
        UserInfoDao userInfoDao = new UserInfoDao(getApplicationContext());
        UserInfo userInfo = userInfoDao.getUserInfo();
        if (!isload) {
            ChapterDao chapterDao = new ChapterDao(getApplicationContext());
            chapterDao.open();
            ChapterItem item = chapterDao.query(currentCid);
            chapterDao.close();
            mode = BookResourceManager.getBook(currentBookId, isShelf, getApplicationContext());
            if (mode==null)
                mode = DataChatchManager.getCurrentPlayBook(this);
            if (mode == null)
                return;
            GlideUTils.getBitMapForBlu(getApplicationContext(), mode.getImageurl(), handler);
            if (XYPowerManager.getPowerManager(Utils.strtoint(userInfo.getTerminal()), getApplicationContext()).hasChapterPower(currentCid, currentBookId, isShelf)) {
                userIsPlay = true;
                getAudio(mode.getBookid(), item.getCid(), mode.getUtilid(), mode.getUserid(), "0");
            } else {
                Intent loginIntent = new Intent(getApplicationContext(), LoginStateAty.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(loginIntent);
            }


        } else {
            if (XYPowerManager.getPowerManager(Utils.strtoint(userInfo.getTerminal()), getApplicationContext())
                    .hasChapterPower(currentCid, currentBookId, isShelf)) {
                buffering = 100;
                setData(loadedMode.getPath());
            } else {
                Intent loginIntent = new Intent(getApplicationContext(), LoginStateAty.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(loginIntent);
            }

        }
    }


    /**
     * Starts a chapter from the beginning at list position 0, but only when it belongs to a
     * different book than the current one. For the same book, only planId, userIsPlay, currentCid
     * and seekTime change.
     */
    public void startFirst(ChapterItem item) {
        // 默认非测听播放
        planId = 0;
        userIsPlay = true;
        this.currentCid = item.getCid();
        seekTime = 0;
        if (!item.getBookId().equals(currentBookId)) {
            this.currentBookId = item.getBookId();
            chapterProgressTemp = Utils.mapStringToMap(bookProgressTemp.getString(currentBookId, "{}"));

            HistoryUtil.updateChapterPlayerState(item.getCid(), getApplicationContext());

            Intent winntent = new Intent();
            winntent.setAction("XinYuLib_Player_Start");
            this.position = 0;
            winntent.putExtra("position", position);
            sendBroadcast(winntent);

            boolean isload = false;
            LoadedDao dao = new LoadedDao(getApplicationContext());
            dao.open();
            isload = dao.query(item.getCid());
            LoadedMode loadedMode = null;
            if (isload)
                loadedMode = dao.get(item.getCid());
            dao.close();

            if (!isload) {
                ChapterDao chapterDao = new ChapterDao(getApplicationContext());
                chapterDao.open();
                ChapterItem finalitem = chapterDao.query(item.getCid());
                chapterDao.close();
                UserInfoDao userInfoDao = new UserInfoDao(getApplicationContext());
                UserInfo userInfo = userInfoDao.getUserInfo();
                mode = BookResourceManager.getBook(finalitem.getBookId(), isShelf, getApplicationContext());
                if (mode == null)
                    mode = DataChatchManager.getCurrentPlayBook(this);
                if (mode == null)
                    return;

                if (XYPowerManager.getPowerManager(Utils.strtoint(userInfo.getTerminal()), getApplicationContext())
                        .hasChapterPower(currentCid, currentBookId, isShelf)) {
                    userIsPlay = true;
                    getAudio(mode.getBookid(), finalitem.getCid(), mode.getUtilid(), mode.getUserid(), "0");
                } else {
                    Intent loginIntent = new Intent(getApplicationContext(), LoginStateAty.class);
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(loginIntent);

                }

            } else {
                // The downloaded file loads before the book model. The model is only needed for
                // the cover, title and chapter list below.
                setData(loadedMode.getPath());
                mode = BookResourceManager.getBook(loadedMode.getBookid(), isShelf, getApplicationContext());
            }
            if (mode != null)
                GlideUTils.getBitMapForBlu(getApplicationContext(), mode.getImageurl(), handler);
            updateHis();


            if (mode != null) {
                this.bookname = mode.getBookname();
                setPlayerList(mode.getChapterlist());
            }

        }
    }

    /**
     * Shared loader for both file paths and URLs. An existing source is reset first, and an empty
     * URL stops there, after the reset. Audio focus is requested before anything is loaded.
     */
    private void setData(String dataUrl) {
        if (!Utils.isNull(player.getDataSource())) {
            player.reset();
        }
        if (Utils.isNull(dataUrl))
            return;


        requestAudioFocus();

        try {
            // a downloaded chapter is kept encrypted (*.xy): play a decrypted copy from the cache
            if (dataUrl.endsWith(".xy"))
                dataUrl = new AESUtil().decryptFile(new File(dataUrl), getCacheDir().getPath(), "chapter.play").getPath();
            player.setDataSource(dataUrl);
            player.prepareAsync();
            // Speed and the pending seek are applied right after preparation starts. seekTime is
            // then cleared, so later loads start at 0 unless a caller sets it again.
            changeplayerSpeed(Common.speed);

            if (seekTime != 0) {
                player.seekTo(seekTime);
                seekTime = 0;
            }

            playerState = player.isPlaying();

            sendPlayerChangeBroacast(playerState);

        } catch (Exception e) {
            // Any load failure, including decryption, shows as stopped and clears userIsPlay.
            e.printStackTrace();
            userIsPlay = false;
            playerState = false;
            sendPlayerChangeBroacast(playerState);
        }


    }

    /**
     * Resumes the loaded source, or reloads the chapter at currentTime when the player has no data
     * source.
     */
    public void reStart() {
        if (player != null) {
            if (Utils.isNull(player.getDataSource())) {
                reStart(true);
                return;
            }
            start();
        }

    }

    /**
     * Requests focus and resumes if the player can play; otherwise it falls back to a full reload.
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

    public boolean hasData() {
        if (player != null) {
            return !Utils.isNull(player.getDataSource());
        } else {
            return false;
        }
    }

    public void seekTo(int position) {
        player.seekTo(position);
    }

    /**
     * A user pause clears userIsPlay, so a Wi-Fi reconnect does not resume playback. It also gives
     * audio focus back.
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
     * Moves to the following chapter in playerList, loading the list from the cached current book
     * if none is set. UI listeners first get a zero time and zero buffer, so the bar resets. On
     * the last chapter, playback stops, currentTime is cleared and userIsPlay becomes false.
     */
    public void next() {
        if (playerList == null) {
            BookDetailMode lastmode = DataChatchManager.getCurrentPlayBook(this);
            if (lastmode == null)
                return;
            if (!lastmode.getChapterlist().isEmpty()) {
                setPlayerList(lastmode.getChapterlist());
            } else {
                return;
            }
        }
        if (position < playerList.size() - 1) {
            Intent intent = new Intent();
            intent.setAction("XinYuLib_Player_Time");
            intent.putExtra("currentTime", 0);
            intent.putExtra("buffering", 0);
            sendBroadcast(intent);
            player.reset();
            ChapterItem item = playerList.get(++position);
            setPlayNow(true);
            start(item.getCid(), item.getBookId(), position, planId);
        } else {
            player.stop();
            player.reset();
            currentTime = 0;
            userIsPlay = false;
        }
    }

    /**
     * Moves to the previous chapter; at index 0 nothing happens. A null or empty list is first
     * rebuilt from the cached current book.
     */
    public void upOne() {
        if (playerList == null || playerList.isEmpty()) {
            BookDetailMode lastmode = DataChatchManager.getCurrentPlayBook(this);
            if (lastmode == null)
                return;
            else {
                if (!lastmode.getChapterlist().isEmpty()) {
                    setPlayerList(lastmode.getChapterlist());
                } else {
                    return;
                }
            }
        }

        if (position > 0) {
            userIsPlay = true;
            currentTime = 0;
            player.reset();

            ChapterItem item = playerList.get(--position);

            start(item.getCid(), item.getBookId(), position, planId);
        }
    }

    /**
     * Toggles playback and redraws the notification at once. sendPlayerChangeBroacast redraws it
     * again 300 ms later with the state read from the player.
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
     * A full stop: besides stopping and resetting, it clears currentCid and currentBookId. That
     * makes the tick skip history and makes the error and completion handlers return early.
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
     * Focus losses pause the player directly instead of through pause, so userIsPlay stays set.
     * pauseByEx marks that pause for resuming when focus returns or a "get_focus" broadcast
     * arrives.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            if (pauseByEx){
                                start();
                                pauseByEx = false;
                            }
                            // Below API 26, volume lowered for ducking is restored 500 ms after
                            // focus returns.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (Build.VERSION.SDK_INT < 26) {
                                        if (volumeChange) {
                                            //恢复系统音量
                                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currVolume, 0);
                                            volumeChange = false;
                                        }
                                    }

                                }
                            }, 500);
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            if (player.isPlaying()){
                                pauseByEx = true;
                                player.pause();

                            }
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            if (player.isPlaying()){
                                pauseByEx = true;
                                player.pause();
                            }
                            break;
                        // Ducking pauses on API 26+. Older versions drop the music volume to 1 and
                        // save the previous level in currVolume.
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            if (Build.VERSION.SDK_INT >= 26) {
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
     * Music volume saved before ducking and restored on focus gain.
     */
    int currVolume = 1;

    /**
     * Requests full focus for media playback. On API 26+ a new request object is built each time
     * and kept for abandoning. Delayed gain is accepted, in which case the listener's
     * AUDIOFOCUS_GAIN case runs when focus is granted.
     */
    private void requestAudioFocus() {
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build())
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(mAudioFocusChangeListener)
                        .build();
                audioManager.requestAudioFocus(mAudioFocusRequest);
            } else {
                audioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
            }
        }
    }

    private void abandonAudioFocus() {
        //记得在结束播放的时候abandon audiofocus
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mAudioFocusRequest != null) {
                audioManager.abandonAudioFocusRequest(mAudioFocusRequest);
            }
        } else {
            audioManager.abandonAudioFocus(mAudioFocusChangeListener);
        }
    }

    /**
     * True while the volume is lowered for ducking.
     */
    private boolean volumeChange;
    /**
     * True when a focus loss, not the user, paused playback.
     */
    private boolean pauseByEx = false;

    /**
     * Target of the last 15-second skip in ms; 0 when none is pending.
     */
    private int leftOrRightTime = 0;

    /**
     * Records the target before seeking, so the tick can report it until the position catches up.
     */
    public void seek15(int progress) {
        this.leftOrRightTime = progress;
        if (player != null) {
            player.seekTo(progress);
        }
    }

    public ArrayList<ChapterItem> getPlayerList() {
        return playerList;
    }

    public void setPlayerList(ArrayList<ChapterItem> playerList) {
        this.playerList = playerList;
    }


    /**
     * Rebuilds the playback notification. state chooses between the pause and play icons, and
     * songname is stored as title for later redraws. The channel is built with high importance and
     * then set to default before it is created, so default applies.
     */
    public void initNotificationBar(String bookname, String songname, boolean state) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("xinyuplayercontroll", "播放控制", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(false);
            channel.setLightColor(Color.RED);
            channel.enableVibration(false);
            channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            nm.createNotificationChannel(channel);
        }
        this.title = songname;
        // All broadcast intents share request code 1001 but stay separate PendingIntents because
        // their actions differ. Below API 31, FLAG_UPDATE_CURRENT is used instead of
        // FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1001, new Intent("api_xy_play"),
                Build.VERSION.SDK_INT>=Build.VERSION_CODES.S?PendingIntent.FLAG_IMMUTABLE
                        :PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent nextIntent = PendingIntent.getBroadcast(this, 1001, new Intent("api_xy_next"),
                Build.VERSION.SDK_INT>=Build.VERSION_CODES.S?PendingIntent.FLAG_IMMUTABLE
                        :PendingIntent.FLAG_UPDATE_CURRENT);
        // Tapping the notification opens SchemeAty with the action "api_xy_open".
        Intent intent = new Intent("api_xy_open");
        ComponentName componentName = new ComponentName(this, SchemeAty.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setComponent(componentName);
        PendingIntent openIntent = PendingIntent.getActivity(this, 0, intent,
                Build.VERSION.SDK_INT>=Build.VERSION_CODES.S?PendingIntent.FLAG_IMMUTABLE
                        :PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent dleteIntent = PendingIntent.getBroadcast(this, 1001, new Intent("api_xy_delete"),
                Build.VERSION.SDK_INT>=Build.VERSION_CODES.S?PendingIntent.FLAG_IMMUTABLE
                        :PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent upone = PendingIntent.getBroadcast(this, 1001, new Intent("api_xy_upone"),
                Build.VERSION.SDK_INT>=Build.VERSION_CODES.S?PendingIntent.FLAG_IMMUTABLE
                        :PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent left15 = PendingIntent.getBroadcast(this, 1001, new Intent("api_xy_left15"),
                Build.VERSION.SDK_INT>=Build.VERSION_CODES.S?PendingIntent.FLAG_IMMUTABLE
                        :PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent right15 = PendingIntent.getBroadcast(this, 1001, new Intent("api_xy_right15"),
                Build.VERSION.SDK_INT>=Build.VERSION_CODES.S?PendingIntent.FLAG_IMMUTABLE
                        :PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "xinyuplayercontroll");
        // The media session is created on the first call only; later calls reuse it.
        if (xyplayer == null) {
            xyplayer = new MediaSessionCompat(getApplicationContext(), "xyplayer");
            PlaybackStateCompat.Builder playerStatebuilder = new PlaybackStateCompat.Builder();
            builder.setDefaults(1).setSound(null);
            if (Utils.checkMIUI() < 14)
                xyplayer.setPlaybackState(playerStatebuilder.setState(PlaybackStateCompat.STATE_PLAYING, 0, 0.0f).build());
            xyplayer.setMetadata(new MediaMetadataCompat.Builder().build());
            xyplayer.setActive(true);
        }
        // Actions are added in the order left15, previous, play/pause, next, right15. Indices 1, 2
        // and 3 therefore show previous, play/pause and next in the compact view.
        builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                .setShowCancelButton(true)
                .setCancelButtonIntent(dleteIntent)
                .setShowActionsInCompactView(1, 2, 3)
                .setMediaSession(xyplayer.getSessionToken())
        )
                .setSmallIcon(R.mipmap.nm)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setLargeIcon(bitmap)
                .setContentIntent(openIntent)
                .setContentTitle(bookname)
                .setCategory(Notification.CATEGORY_TRANSPORT)
                .setContentText(songname).setShowWhen(false).addAction(new NotificationCompat.Action(R.mipmap.left15, null, left15))
                .addAction(new NotificationCompat.Action(R.mipmap.previous, null, upone))
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(this,
                        PlaybackStateCompat.ACTION_STOP));
        if (state) {
            builder.addAction(new NotificationCompat.Action(R.mipmap.play_pause_notc, null, pendingIntent));
        } else {
            builder.addAction(new NotificationCompat.Action(R.mipmap.play_restar_notc, null, pendingIntent));
        }
        builder.addAction(new NotificationCompat.Action(R.mipmap.next, null, nextIntent));
        builder.addAction(new NotificationCompat.Action(R.mipmap.right15, null, right15));
        Notification notification = builder.build();
        nm.notify(1, notification);

        //安卓13以下的 vivo oppo 首次提示开启通知保活设置
        String manufacturer = Utils.noNULL(Build.MANUFACTURER).toLowerCase();
        // The settings screen opens at most once: the "notify" flag in "notifyhassetting" is set
        // before the screen starts.
        if (Build.VERSION.SDK_INT < 33) {
            if (manufacturer.equals("vivo") || manufacturer.equals("oppo")) {
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("notifyhassetting", Context.MODE_PRIVATE);
                boolean notify = sharedPreferences.getBoolean("notify", false);
                if (!notify) {
                    //如果没有提示开启 就 先提示开启
                    sharedPreferences.edit().putBoolean("notify", true).apply();
                    Intent notifyintent = new Intent(getApplicationContext(), OPPOVIVOSetting.class);
                    notifyintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(notifyintent);
                }
            }

        }

    }

    /**
     * Maps a speed level to a rate of 0.75 + (level − 1) × 0.25 at pitch 1.0: level 1 gives 0.75,
     * level 2 gives 1.0, level 3 gives 1.25 and level 4 gives 1.5.
     */
    public void changeplayerSpeed(int leavel) {
        if (player != null) {
            player.setSpeed((float) (0.75 + (leavel - 1) * 0.25), 1.0f);
        }
    }

    /**
     * Removes notification 1 and releases the session. Then it clears all pending handler work,
     * including the loop and delayed broadcasts, before releasing the player, so no tick runs
     * against a released player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nm != null) {
            nm.cancel(1);
        }
        if (xyplayer != null) {
            xyplayer.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (player != null) {
            player.release();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        App.playerServiceRunning = false;
        unregisterReceiver(receiver);
        unregisterReceiver(notifireceive);


    }

    /**
     * Forwards the flag to the player; reload paths call it with true before loading.
     */
    public void setPlayNow(boolean playNow) {
        if (player != null)
            player.readyPlayNow(playNow);
    }

    /**
     * Uploads each history entry not yet submitted, with its last chapter and its time in seconds
     * (lastTime "125000" gives 125). Entries without a last chapter are only marked submitted
     * locally, so they are not picked up again.
     */
    public void updateHis() {

        //提交未上传的历史记录

        BrowseDao dao = new BrowseDao(getApplicationContext());
        dao.open();
        ArrayList<BookDetailMode> modeList = dao.getNotSubmmitHis();
        dao.close();
        if (modeList.isEmpty())
            return;
        for (int i = 0; i < modeList.size(); i++) {
            BookDetailMode mode = modeList.get(i);
            if (!Utils.isNull(mode.getLastCid())) {
                HistoryUtil.addHis(getApplicationContext(), mode.getBookid(), mode.getLastCid(), Utils.strtoint(mode.getLastTime()) / 1000);
            } else {
                BrowseDao dao2 = new BrowseDao(getApplicationContext());
                dao2.open();
                dao2.updateSubmmitState(mode.getBookid(), true);
                dao2.close();
            }

        }
    }

    /**
     * Rounds position divided by duration to a percent, and snaps it to a bucket of ten only
     * within two points of it (95 to 102 for 100). Anything else, or a missing duration or
     * currentTime, gives 0. Example: 1,200,000 of 6,000,000 ms is 20 and returns 20, while 15
     * percent returns 0.
     */
    public int getPlayerProgress() {
        if ((player != null) && (allTims != 0 && currentTime != 0)) {
            double progress = (double) player.getCurrentPosition() * 1.0 / player.getDuration();
            int res = (int) Math.round(progress * 100);
            if (res < 8) {
                return 0;
            } else if (res >= 8 && res <= 12) {
                return 10;
            } else if (res >= 18 && res <= 22) {
                return 20;
            } else if (res >= 28 && res <= 32) {
                return 30;
            } else if (res >= 38 && res <= 42) {
                return 40;
            } else if (res >= 48 && res <= 52) {
                return 50;
            } else if (res >= 58 && res <= 62) {
                return 60;
            } else if (res >= 68 && res <= 72) {
                return 70;
            } else if (res >= 78 && res <= 82) {
                return 80;
            } else if (res >= 88 && res <= 92) {
                return 90;
            } else if (res >= 95 && res <= 102) {
                return 100;
            } else {
                return 0;
            }
        } else {
            return 0;

        }

    }

    /**
     * Runs on every valid tick, and a 0 bucket is skipped. Only chapters that already have an
     * entry in chapterProgressTemp are tracked, and only a changed bucket is stored and sent. It
     * is sent as bucket/10 (30 becomes 3), so each bucket is reported at most once per change.
     */
    private void saveChapterState() {
        int progress = getPlayerProgress();
        if (progress == 0)
            return;
        if ((chapterProgressTemp != null) && (chapterProgressTemp.get(currentCid) != null)) {
            int lastProgress = chapterProgressTemp.get(currentCid);
            // The id is taken from the field first, then from the preferences, and only generated
            // when both are empty.
            if (userTempId == null || userTempId.equals("")) {
                userTempId = bookProgressTemp.getString("tempUserId", "");
            }
            if (userTempId == null || userTempId.equals("")) {
                // The temporary id is a random nine-digit number. It is stored under "tempUserId".
                userTempId = String.valueOf(100000000 + new SecureRandom().nextInt(900000000));
                bookProgressTemp.edit().putString("tempUserId", userTempId).apply();
            }
            if (progress != lastProgress) {
                chapterProgressTemp.put(currentCid, progress);
                bookProgressTemp.edit().putString(currentBookId, chapterProgressTemp.toString()).apply();
                OkGo.<String>get(URLManager.saveChapterState(currentBookId, currentCid, progress / 10, userTempId))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                            }
                        });
            }
        }
    }

    /**
     * Reads the flag for currentBookId and caches it in openLrc.
     */
    public boolean getCationOpenState(){
        BookLibDao dao = new BookLibDao(this);
        openLrc = dao.queryCationOpenState(currentBookId);
        return openLrc;
    }

    /**
     * Saves the cached openLrc for currentBookId, so callers change openLrc before calling it.
     */
    public void saveCationOpenState(){
        BookLibDao dao = new BookLibDao(this);
        dao.savaCationOpenState(currentBookId,openLrc);
    }
}
