/*
 * Runs a voice-command screen: it streams microphone audio to a speech recognizer, sends the final
 * text to a server that returns an action, and turns that action into player broadcasts, a book
 * search or a chapter playback. startrecog opens a recognition client. Recording begins in
 * maybeStartRecord only once the client is ready and the optional start beep has ended, and one
 * background thread then reads 100 ms frames until silence, a timeout or a length cap ends the
 * utterance. Results and network replies come back as Handler messages, which dispatch to doAction
 * or, while a list of search hits is shown, to doSelectAction. Playback is handed to PlayerAty
 * through doplay, after which the screen closes with a slide-down animation.
 */
package com.obrador.xinyulib.compontent.aty;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.App;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.business.wakeup.MyRecognizer;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.AIBookListAdp;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.BrowseDao;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.AIAction;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.sevice.AIService;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.tts.VolcanoSeedAsrClient;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.SoundUtis;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements the list click listener itself, so tapping a search hit opens that book's detail page
 * rather than playing it.
 */
public class AIAty extends Activity implements AdapterView.OnItemClickListener {
    private VolcanoSeedAsrClient asrClient;
    /**
     * Flags shared between the main thread and the recording thread, hence volatile. recognizing
     * is true from startrecog until a final result, error, close or cancel. recording keeps the
     * read loop alive. asrReady and soundFinished are the two gates maybeStartRecord waits for.
     */
    private volatile boolean recognizing;
    private volatile boolean recording;
    private volatile boolean asrReady;
    private volatile boolean soundFinished;
    private volatile boolean needBeep;
    private MediaPlayer beepPlayer;
    /**
     * Peak sample magnitude, out of 32767 for 16-bit PCM, at or above which a frame counts as
     * speech; it is compared with the value maxAmplitude returns.
     */
    private static final int VAD_AMP_THRESHOLD = 600;
    /**
     * Milliseconds allowed without any speech frame after recording starts; past this the round is
     * abandoned as an error rather than finished.
     */
    private static final long VAD_START_SILENCE = 10000;
    /**
     * Milliseconds of quiet after speech has been heard that end the utterance normally; with 100
     * ms frames that is about eight or nine quiet frames.
     */
    private static final long VAD_END_SILENCE = 800;
    /**
     * Milliseconds the partial transcript may stay unchanged before noNewWordTimeout stops
     * recording.
     */
    private static final long NO_NEW_WORD_TIMEOUT = 3000;
    /**
     * Hard cap of one minute per utterance; reaching it ends the utterance normally, so the
     * recognizer is still asked for a final result.
     */
    private static final long MAX_RECORD_DURATION = 60 * 1000;
    private static final int SAMPLE_RATE = 16000;
    /**
     * Bytes per read and per audio chunk sent: 3200 bytes of 16-bit mono at 16000 Hz is 1600
     * samples, or 100 ms.
     */
    private static final int FRAME_SIZE = 3200;
    /**
     * A single thread runs the recording loop, so a new recording task waits behind a loop that
     * has not yet exited.
     */
    private final ExecutorService recordExecutor = Executors.newSingleThreadExecutor();
    /**
     * Set when the utterance should end normally; the recording thread's finally block then calls
     * finish on the client. Error paths leave it false and cancel the client instead.
     */
    private volatile boolean needFinish;
    /**
     * Last partial transcript seen, so repeated identical partials do not restart the no-new-word
     * timer.
     */
    private String lastPartialText = "";
    /**
     * Posted on the handler and rescheduled on each new partial. When it fires during a round, it
     * stops the read loop and marks the end as normal, so finish is sent.
     */
    private final Runnable noNewWordTimeout = new Runnable() {
        @Override
        public void run() {
            if (recognizing && !needFinish) {
                needFinish = true;
                recording = false;
            }
        }
    };
    private LinearLayout ai_lin;
    private TextView showword;
    private View help;
    private GifView loading;
    private View close;
    private TextView title;
    private View review;
    private ListView ailist;
    /**
     * 1 when the player service was playing as this screen opened; close and Back then send the
     * play broadcast again, pairing with the one sent in onCreate.
     */
    int isplay = 0;
    /**
     * 0 routes the next server action to doAction. 1, set by message 11302, routes it to
     * doSelectAction, which picks from the shown search results.
     */
    private int actiontyle = 0;
    private SoundUtis soundUtis;
    ServiceConnection serviceConnection;
    AIService aiService;
    private View backImage;
    MyRecognizer myRecognizer;
    private String from;
    private AIAty context;
    private UserInfo userInfo;
    AIBookListAdp adapter;
    /**
     * Latest search results; message 1044 shows them, doSelectAction indexes them from 1 and
     * onItemClick from 0.
     */
    ArrayList<BookDetailMode> books;
    /**
     * Book whose chapters message 1055 plays; queryBook and getNextOrUpone set it before doplay
     * reads it.
     */
    BookDetailMode playerBook;
    String queryBookid;
    ArrayList<ChapterItem> items;
    AIAction aiAction;
    /**
     * Action names; doAction matches the reply's actions against player, next, upone, stop,
     * upvolume, lowvolume and search.
     */
    public static final String player = "player";
    public static final String next = "next";
    public static final String upone = "upone";
    public static final String playindex = "playindex";
    public static final String stop = "stop";
    public static final String cancle = "cancle";
    public static final String upvolume = "upvolume";
    public static final String lowvolume = "lowvolume";
    public static final String search = "search";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        //沉浸式
        ImmersionBar.with(this).statusBarColor(R.color.trans)
                .fitsSystemWindows(false)
                .init();

        setContentView(R.layout.activity_aiaty);

        // Starts the AI service and the player service only if they are not already running. From
        // Android O onward, such a start must go through startForegroundService.
        if (!App.isServiceRunning(getApplicationContext(), AIService.class.getName())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(getApplicationContext(), AIService.class));
            } else {
                startService(new Intent(getApplicationContext(), AIService.class));
            }
        }

        if (!App.isServiceRunning(getApplicationContext(), PlayerService.class.getName())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(getApplicationContext(), PlayerService.class));
            } else {
                startService(new Intent(getApplicationContext(), PlayerService.class));
            }
        }

        findViews();

        setlisenter();

        // User info is read once here. network, search and onItemClick read its ids later, and
        // startrecog falls back to a null uid when it is missing.
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfoDao.open();
        userInfo = userInfoDao.getUserInfo();
        userInfoDao.close();

        from = getIntent().getStringExtra("from");

        bind();

        // Recognition starts before the service connection completes, so soundUtis may still be
        // null if this first round fails; onRecognizeError checks for that.
        startrecog(true);

        SpannableString msp = new SpannableString(
                "您可以说：播放白鹿原，播放下一章\n暂停播放，继续上次播放");
        // The first 7 characters of the hint get color1 and the rest get color2.
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color1)), 0, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color2)), 7, msp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        showword.setHint(msp);

        // If audio is already playing, remember it in isplay and send the play broadcast; close
        // and Back send it again when leaving.
        if (PlayerService.playerState) {
            isplay = 1;
            sendBroadcast(new Intent("api_xy_play"));
        }
    }

    void findViews() {

        showword = findViewById(R.id.showword);
        help = findViewById(R.id.help);
        loading = findViewById(R.id.loading);
        title = findViewById(R.id.title);
        review = findViewById(R.id.review);
        close = findViewById(R.id.cancle);
        ailist = findViewById(R.id.ailist);
        ai_lin = findViewById(R.id.ai_lin);
        backImage = findViewById(R.id.backImage);

    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    void setlisenter() {
        // Retry button: restarts recognition without the start beep, so recording begins as soon
        // as the client is ready.
        review.setOnClickListener(v -> {
            review.setVisibility(View.GONE);
            startrecog(false);
        });

        help.setOnClickListener(v -> {
            // Opens the help page in WebActivity and closes this screen.
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", "https://api.audiobook.example/innerhtml/aihelp.html");
            startActivity(intent);
            finish();
        });

        close.setOnClickListener(v -> {
            if (isplay == 1) {
                sendBroadcast(new Intent("api_xy_play"));
            }

            back();
        });

        ailist.setOnItemClickListener(this);

        // Leaves the result list and returns to command mode, so the next result goes to doAction
        // again.
        backImage.setOnClickListener(v -> {
            ailist.setAdapter(null);
            actiontyle = 0;
            ai_lin.setVisibility(View.INVISIBLE);
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while isplay is 1 sends the play broadcast before the default handling closes the
        // screen.
        if (isplay == 1) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                sendBroadcast(new Intent("api_xy_play"));
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    public void bind() {
        serviceConnection = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            // On connect, creates the speech prompter with this activity's handler and calls
            // stop() on the bound service. onDestroy later calls initWekeup on that service when
            // the wakeup setting is on.
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                soundUtis = new SoundUtis();
                soundUtis.init(context, handler);
                aiService = ((AIService.AIIBinder) service).getService();
                aiService.stop();
            }

            @Override
            public void onBindingDied(ComponentName name) {

            }
        };

        Intent intent = new Intent(context, AIService.class);
        bindService(intent, serviceConnection, Context.BIND_ABOVE_CLIENT);
    }


    /**
     * Built on the looper of the thread that constructs the activity, which is the main thread, so
     * every case below runs on the UI thread and may touch views.
     */
    Handler handler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // A parsed server action is in aiAction; actiontyle decides whether it is a
                // command or a choice from the result list.
                case 1001:
                    if (actiontyle == 0) {
                        doAction();
                    } else {
                        doSelectAction();
                    }
                    break;
                // 11301 restarts listening without a beep; 11302 does the same but in selection
                // mode.
                case 11301:
                    startrecog(false);
                    break;
                case 11302:
                    actiontyle = 1;
                    startrecog(false);
                    break;
                // The action request failed, so an apology prompt is spoken.
                case 1003:
                    soundUtis.setSoundType(1);
                    soundUtis.speak(context, "小语走神了，您说什么？");
                    break;
                case 1055:
                    // queryBook has a book ready. savebook persists it first, then obj gives the
                    // 1-based chapter number, where 0 means resume. For example, 3 with a
                    // 10-chapter list plays getChapterlist().get(2), while 12 speaks that the
                    // chapter was not found.
                    savebook();
                    int num = Utils.strtoint(msg.obj.toString());

                    if (msg.obj != null && num > 0) {
                        if (num <= playerBook.getChapterlist().size()) {
                            doplay(playerBook.getChapterlist().get(num - 1).getCid());
                        } else {
                            soundUtis.setSoundType(1);
                            soundUtis.speak(context, "小语没有找到第" + num + "个章节");
                        }
                    } else {
                        doplay(null);
                    }

                    break;

                case 1005:
                    // Search found nothing or its request failed. search always passes the keyword
                    // as obj, so the not-found prompt is spoken; a null obj would close the
                    // screen.
                    if (msg.obj != null) {
                        soundUtis.setSoundType(1);
                        soundUtis.speak(context, "小语没有找到对应内容，试试听点别的。");
                    } else {
                        back();
                    }
                    break;

                case 1056:
                    // The book's details could not be fetched or parsed.
                    soundUtis.setSoundType(1);
                    soundUtis.speak(context, "小语没有找到对应内容，试试听点别的。");
                    break;
                case 1044:
                    // Several search hits: show them in the list and ask which number to play.
                    LoadingAnimUtil.initsoundGIF(loading);
                    review.setVisibility(View.GONE);
                    ai_lin.setVisibility(View.VISIBLE);
                    adapter = new AIBookListAdp(context, books);
                    ailist.setAdapter(adapter);
                    soundUtis.setSoundType(2);
                    soundUtis.speak(context, "您要播放第几个？");

                    break;
            }
        }
    };

    /**
     * Starts a round with the start beep; used after the microphone permission is granted.
     */
    public void startrecog() {
        startrecog(true);
    }

    /**
     * Starts one recognition round: resets state, opens a new client and leaves recording to
     * maybeStartRecord once onReady arrives. With needbeep false, soundFinished starts true, so
     * recording begins right at onReady. With it true, the beep's completion or a 2-second
     * fallback opens that gate.
     */
    public void startrecog(boolean needbeep) {
        showword.setText("");
        LoadingAnimUtil.initsoundGIF(loading);
        review.setVisibility(View.GONE);

        // Without microphone permission the round stops here; request code 1003 brings it back
        // through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                    1003);
            return;
        }

        // cancelRecognize clears the flags and drops any running client, so it must come before
        // recognizing is set true below.
        cancelRecognize();
        recognizing = true;
        needFinish = false;
        lastPartialText = "";
        asrReady = false;
        soundFinished = !needbeep;
        needBeep = needbeep;
        title.setText("正在连接识别服务...");

        String uid = (userInfo != null) ? userInfo.getUid() : null;
        asrClient = new VolcanoSeedAsrClient(uid);
        asrClient.start(new VolcanoSeedAsrClient.SimpleAsrCallback() {
            @Override
            public void onReady() {
                // A cancel between start and ready leaves recognizing false, so a late ready does
                // nothing.
                if (!recognizing) {
                    return;
                }

                asrReady = true;
                if (needBeep && !soundFinished) {
                    playBeep();
                }
                // With the beep pending this returns without recording; without a beep, recording
                // starts here.
                maybeStartRecord();

                // Fallback in case the beep's completion never arrives: after 2 s the beep gate is
                // opened anyway, unless recording has already started.
                if (needBeep && !soundFinished) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (recognizing && !recording) {
                                soundFinished = true;
                                maybeStartRecord();
                            }
                        }
                    }, 2000);
                }
            }

            @Override
            public void onPartial(String text) {
                // Non-empty partial text is shown at once; only a changed partial restarts the
                // 3-second no-new-word timer.
                if (!Utils.isNull(text)) {
                    showword.setText(text);
                }
                if (text == null || text.equals(lastPartialText)) {
                    return;
                }
                lastPartialText = text;
                handler.removeCallbacks(noNewWordTimeout);
                handler.postDelayed(noNewWordTimeout, NO_NEW_WORD_TIMEOUT);
            }

            @Override
            public void onFinal(String text) {
                // Ends the round. Clearing asrClient keeps a later cancelRecognize from cancelling
                // a finished client. Empty final text counts as a failure; otherwise the text is
                // sent to the server as a command.
                handler.removeCallbacks(noNewWordTimeout);
                recognizing = false;
                recording = false;
                asrClient = null;
                LoadingAnimUtil.stopsoundGif(loading);
                review.setVisibility(View.VISIBLE);
                if (Utils.isNull(text)) {
                    onRecognizeError();
                    return;
                }
                showword.setText(text);
                title.setText("识别完成");
                network(text);
            }

            @Override
            public void onError(String err) {
                // Any client error ends the round as a failure.
                handler.removeCallbacks(noNewWordTimeout);
                recognizing = false;
                recording = false;
                asrClient = null;
                onRecognizeError();
            }

            @Override
            public void onClosed() {
                // A close after onFinal or onError finds recognizing already false and is ignored;
                // a close in mid-round is treated as a failure.
                if (!recognizing) {
                    return;
                }
                handler.removeCallbacks(noNewWordTimeout);
                recognizing = false;
                recording = false;
                asrClient = null;
                onRecognizeError();
            }
        });
    }

    /**
     * Recording starts only when the round is active, the client is ready, the beep is done and
     * nothing is recording yet. Every gate-opening path calls this, and the recording check stops
     * a second call from starting a second loop.
     */
    private void maybeStartRecord() {
        if (!recognizing || !asrReady || !soundFinished || recording) {
            return;
        }

        recording = true;
        title.setText("小语正在听...");
        startRecordThread();
    }

    /**
     * Releases any earlier beep player first. If the sound cannot be created or started, the beep
     * gate opens at once so recording is not blocked.
     */
    private void playBeep() {
        try {
            if (beepPlayer != null) {
                try {
                    beepPlayer.release();
                } catch (Exception ignored) {
                }
                beepPlayer = null;
            }

            final MediaPlayer player = MediaPlayer.create(context, R.raw.bdspeech_recognition_start);
            beepPlayer = player;
            if (player == null) {
                soundFinished = true;
                maybeStartRecord();
                return;
            }
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        mp.release();
                    } catch (Exception ignored) {
                    }
                    // The field is cleared only if it still refers to this player, since a newer
                    // beep may have replaced it.
                    if (beepPlayer == player) {
                        beepPlayer = null;
                    }
                    soundFinished = true;
                    maybeStartRecord();
                }
            });
            player.start();
        } catch (Exception e) {
            soundFinished = true;
            maybeStartRecord();
        }
    }

    /**
     * Stops the round from the main thread. Clearing recording ends the read loop at its next
     * check, and needFinish false keeps the recording thread from sending finish, so the client is
     * cancelled instead.
     */
    private void cancelRecognize() {
        handler.removeCallbacks(noNewWordTimeout);
        recognizing = false;
        recording = false;
        needFinish = false;

        if (beepPlayer != null) {
            try {
                beepPlayer.release();
            } catch (Exception ignored) {
            }
            beepPlayer = null;
        }

        if (asrClient != null) {
            asrClient.cancel();
            asrClient = null;
        }
    }

    /**
     * Resets the screen to tap-to-talk and speaks a prompt, once the prompter exists.
     */
    private void onRecognizeError() {
        title.setText("请点击麦克风开始说话...");
        showword.setText("点击麦克风开始说话");
        LoadingAnimUtil.stopsoundGif(loading);
        review.setVisibility(View.VISIBLE);
        if (soundUtis != null) {
            soundUtis.setSoundType(3);
            soundUtis.speak(context, "小语没有听到，请点击话筒继续。");
        }
    }

    private void startRecordThread() {
        // Runs the capture loop on recordExecutor; each frame is sent to the client and then
        // checked for speech to decide when to stop.
        recordExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AudioRecord audioRecord = null;
                try {
                    int minBufferSize = AudioRecord.getMinBufferSize(
                            SAMPLE_RATE,
                            AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT
                    );
                    // At least four frames of buffer, 12800 bytes or 400 ms, or more if the device
                    // requires it.
                    int bufferSize = Math.max(minBufferSize, FRAME_SIZE * 4);
                    audioRecord = new AudioRecord(
                            MediaRecorder.AudioSource.MIC,
                            SAMPLE_RATE,
                            AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT,
                            bufferSize
                    );

                    // A recorder that failed to initialize aborts the round on the UI thread.
                    if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cancelRecognize();
                                onRecognizeError();
                            }
                        });
                        return;
                    }

                    audioRecord.startRecording();
                    byte[] frame = new byte[FRAME_SIZE];
                    long recordStartTime = System.currentTimeMillis();
                    long silenceStartTime = 0;
                    boolean hasSpeech = false;

                    // The loop also ends when cancelRecognize or noNewWordTimeout clears recording
                    // from the main thread.
                    while (recording && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        int read = audioRecord.read(frame, 0, frame.length);
                        // A failed read aborts the round as an error.
                        if (read <= 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cancelRecognize();
                                    onRecognizeError();
                                }
                            });
                            break;
                        }

                        // The main thread may clear asrClient at any time, so it is checked for
                        // each frame.
                        if (asrClient != null) {
                            asrClient.sendAudio(frame, read);
                        }

                        long now = System.currentTimeMillis();
                        int amplitude = maxAmplitude(frame, read);

                        // Voice detection trace: a loud frame sets hasSpeech and resets the
                        // silence clock. The first quiet frame after speech starts the clock at,
                        // say, t=5000, and a quiet frame at t=5800 or later ends the utterance
                        // normally. With no loud frame by t=10000 after start, the round fails
                        // instead.
                        if (amplitude >= VAD_AMP_THRESHOLD) {
                            hasSpeech = true;
                            silenceStartTime = 0;
                        } else if (hasSpeech) {
                            if (silenceStartTime == 0) {
                                silenceStartTime = now;
                            } else if (now - silenceStartTime >= VAD_END_SILENCE) {
                                needFinish = true;
                                break;
                            }
                        } else if (now - recordStartTime >= VAD_START_SILENCE) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cancelRecognize();
                                    onRecognizeError();
                                }
                            });
                            break;
                        }

                        // Checked after the voice test, so a minute-long utterance still ends
                        // normally with needFinish set.
                        if (now - recordStartTime >= MAX_RECORD_DURATION) {
                            needFinish = true;
                            break;
                        }
                    }
                } catch (Exception ignored) {
                } finally {
                    // The recorder is stopped and released even after an exception, each step
                    // guarded on its own.
                    if (audioRecord != null) {
                        try {
                            audioRecord.stop();
                        } catch (Exception ignored) {
                        }
                        try {
                            audioRecord.release();
                        } catch (Exception ignored) {
                        }
                    }

                    // Only a normal end asks the client for the final result; error paths cancel
                    // it through cancelRecognize instead.
                    if (needFinish && asrClient != null) {
                        asrClient.finish();
                    }
                }
            }
        });
    }

    /**
     * Reads the bytes as little-endian signed 16-bit samples and returns the largest magnitude,
     * skipping an odd trailing byte. For example, bytes 0x58,0x02 give 600, and 0xA8,0xFD give
     * -600, magnitude 600; both reach the speech threshold.
     */
    private static int maxAmplitude(byte[] data, int len) {
        int max = 0;
        for (int i = 0; i + 1 < len; i += 2) {
            int amp = Math.abs((short) ((data[i] & 0xFF) | (data[i + 1] << 8)));
            if (amp > max) {
                max = amp;
            }
        }
        return max;
    }

    /**
     * Persists playerBook before playback. It updates the library copy only if the book is already
     * stored there, records the book in browse history, updates its chapters, and reloads items
     * for queryBookid.
     */
    public void savebook() {
        playerBook.setBooktype("0");
        playerBook.setUserid("0");

        BookLibDao dao = new BookLibDao(context);
        dao.open();
        if (dao.queryBook(playerBook.getBookid()))
            dao.update(playerBook);
        dao.close();

        BrowseDao browseDao = new BrowseDao(context);
        browseDao.open();
        browseDao.save(playerBook);
        browseDao.close();

        ChapterDao chapterDao = new ChapterDao(context);
        chapterDao.open();
        chapterDao.update(playerBook);
        items = chapterDao.getchapterList(queryBookid);
        chapterDao.close();
    }

    /**
     * Finds a book to play and posts 1055 with the chapter number index. A local copy with stored
     * chapters is used directly. Otherwise details are fetched, keeping the local last chapter,
     * time, title and sort when the local last chapter id is positive. A failed fetch or parse
     * posts 1056.
     */
    public void queryBook(final String bookid, final int index) {
        final BookDetailMode mode = BookResourceManager.getBook(bookid,false,context);

        ChapterDao chapterDao = new ChapterDao(context);
        chapterDao.open();
        items = chapterDao.getchapterList(bookid);
        chapterDao.close();

        if (mode == null || items == null || items.size()==0) {
            GetRequest get = OkGo.get(URLManager.getBookItemURL(bookid,"0",false,context)).tag(this);
            get.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    BookDetailMode bookDetai = JsonAnalysis.getBookDetai(response.body(), bookid);
                    if (bookDetai != null) {
                        if (mode != null && Utils.strtoint(mode.getLastCid()) > 0) {
                            bookDetai.setLastTime(mode.getLastTime());
                            bookDetai.setLastCid(mode.getLastCid());
                            bookDetai.setLastTitle(mode.getLastTitle());
                            bookDetai.setLastSort(mode.getLastSort());
                        }
                        handler.obtainMessage(1055, index).sendToTarget();
                        playerBook = bookDetai;
                    } else
                         handler.obtainMessage(1056).sendToTarget();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    handler.obtainMessage(1056).sendToTarget();
                }
            });
        } else {
            playerBook = mode;
            handler.obtainMessage(1055, index).sendToTarget();
        }
    }

    void search(final String keyword) {
        // Searches by keyword. If the first hit's name equals the keyword exactly, that book is
        // queued with the chapter number from the last action. Otherwise a single hit is queued
        // from its start, and several hits are listed through 1044. No hits or a failed request
        // post 1005 with the keyword.
        GetRequest get = OkGo.get(URLManager.getKeyWordSearchUrl(keyword, userInfo, "-1", 0)).tag(this);
        get.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                books = JsonUnitListAnalysis.getBooks(response.body());
                if (books != null && books.size() > 0) {
                    if (keyword.equals(books.get(0).getBookname())) {
                        queryBookid = books.get(0).getBookid();
                        if (index > 0)
                            queryBook(queryBookid, index);
                        else
                            queryBook(queryBookid, 0);
                    } else {
                        if (books.size() == 1) {
                            queryBook(books.get(0).getBookid(), 0);
                        } else
                            handler.obtainMessage(1044).sendToTarget();
                    }
                } else {
                    handler.obtainMessage(1005, keyword).sendToTarget();
                }
            }

            @Override
            public void onError(Response<String> response) {
                handler.obtainMessage(1005, keyword).sendToTarget();
            }
        });
    }

    void doplay(String cid) {
        // Opens PlayerAty and closes this screen. With a cid, that chapter plays from the book's
        // stored last time, or 0 if none. Without one, the stored last chapter resumes when its id
        // is positive; otherwise the book starts fresh, with his set to new.
        Intent intent = new Intent(context, PlayerAty.class);

        if (!Utils.isNull(cid)) {

            if (!Utils.isNull(playerBook.getLastTime())) {
                intent.putExtra("time", Utils.strtoint(playerBook.getLastTime()));
            } else {
                intent.putExtra("time", 0);
            }

            intent.putExtra("his", "his");
            intent.putExtra("cid", cid);
            intent.putExtra("bookid", playerBook.getBookid());
        } else {
            if (!Utils.isNull(playerBook.getLastCid()) && Utils.strtoint(playerBook.getLastCid()) > 0) {
                intent.putExtra("his", "his");
                intent.putExtra("cid", playerBook.getLastCid());
                intent.putExtra("time", Utils.strtoint(playerBook.getLastTime()));
                intent.putExtra("bookid", playerBook.getBookid());
            } else {
                intent.putExtra("his", "new");
                intent.putExtra("bookid", playerBook.getBookid());
            }
        }

        intent.putExtra("from", "detail");
        startActivity(intent);
        back();
    }

    void network(final String text) {
        // Sends the recognized text with the user's aid and uid to the action endpoint; a parsed
        // reply posts 1001 and a failure posts 1003.
        GetRequest get = OkGo.get(URLManager.getAction(userInfo.getAid(), text, userInfo.getUid())).tag(this);
        get.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                aiAction = JsonAnalysis.getAIAction(response.body());
                handler.obtainMessage(1001).sendToTarget();
            }

            @Override
            public void onError(Response<String> response) {
                handler.obtainMessage(1003).sendToTarget();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (soundUtis != null)
            soundUtis.stop();

        // Releases the older recognizer if one was created, then cancels the current round.
        if (myRecognizer != null) {
            myRecognizer.stop();
            myRecognizer.release();
            myRecognizer = null;
        }

        cancelRecognize();
        // shutdownNow interrupts the recording thread; the loop also stops because cancelRecognize
        // has just cleared recording.
        recordExecutor.shutdownNow();

        SharedPreferences sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
        // initWekeup is called only when the wakeup setting is true and the service connection has
        // already delivered aiService.
        if (sp.getBoolean("wakeup", false) && aiService != null)
            aiService.initWekeup();

        unbindService(serviceConnection);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1003 matches the request made in startrecog; on grant, a new round starts with the beep.
        if (requestCode == 1003) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startrecog();
            }
        }
    }

    /**
     * Number from the last server action: a chapter number in doAction and search, a 1-based book
     * position in doSelectAction.
     */
    private int index;

    /**
     * Picks from the listed search hits: number 2 plays books.get(1) from its start, and a number
     * beyond the list is spoken as not found. No number drops back to command mode and handles the
     * reply as a command.
     */
    private void doSelectAction() {
        index = aiAction.getIndex();
        if (index > 0) {
            if (index > books.size()) {
                soundUtis.setSoundType(2);
                soundUtis.speak(context, "小语没有找到第" + index + "本书");
            } else {
                queryBook(books.get(index - 1).getBookid(), 0);
            }

        } else {
            actiontyle = 0;
            doAction();
        }
    }

    /**
     * Carries out a single action, or a search-then-play pair. Playback targets the player
     * service's current book first, then the last book saved in the lastplayerhistory preferences;
     * if neither exists, the user is asked what to listen to.
     */
    private void doAction() {


        index = aiAction.getIndex();
        String bookid;
        String cid;

        SharedPreferences sp = getSharedPreferences("lastplayerhistory", MODE_PRIVATE);

        if (aiAction.getActions() != null && aiAction.getActions().size() > 0) {
            if (aiAction.getActions().size() == 1) {
                String function = aiAction.getActions().get(0);
                if (player.equals(function)) {
                    // A chapter number was given, so that chapter of the current or last book is
                    // played.
                    if (index > 0) {

                        if (Utils.strtoint(PlayerService.currentBookId) > 0) {
                            bookid = PlayerService.currentBookId;
                        } else if (!Utils.isNull(sp.getString("bookid", null))) {
                            bookid = sp.getString("bookid", null);
                        } else
                            bookid = null;

                        if (bookid != null) {
                            queryBook(bookid, index);
                        } else {
                            soundUtis.setSoundType(1);
                            soundUtis.speak(context, "您想听什么？");
                        }
                    } else {
                        // No number: a positive current chapter means something is loaded, so play
                        // is broadcast and the player is shown. Otherwise the last saved book
                        // resumes.
                        if (Utils.strtoint(PlayerService.currentCid) > 0) {
                            sendBroadcast(new Intent("api_xy_play"));
                            Intent intent = new Intent(context, PlayerAty.class);
                            startActivity(intent);
                            back();
                        } else {
                            bookid = sp.getString("bookid", null);
                            if (!Utils.isNull(bookid)) {
                                queryBook(bookid, 0);
                            } else {
                                actiontyle = 0;
                                soundUtis.setSoundType(1);
                                soundUtis.speak(context, "您想听什么？");
                            }
                        }
                    }
                } else if (next.equals(function)) {

                    // When the player has a chapter, next is a broadcast; otherwise the chapter
                    // after the saved one is computed locally.
                    if (Utils.strtoint(PlayerService.currentCid) > 0) {
                        sendBroadcast(new Intent("api_xy_next"));
                        Intent intent = new Intent(context, PlayerAty.class);
                        startActivity(intent);
                        back();
                    } else {
                        if (!Utils.isNull(sp.getString("bookid", null))) {
                            cid = sp.getString("cid", null);
                            String v = getNextOrUpone(sp.getString("bookid", null), cid, 1);
                            // error means the book or its chapters are unavailable. A null result,
                            // where the chapter is not found or is past the end, reaches doplay as
                            // a resume.
                            if ("error".equals(v)) {
                                actiontyle = 0;
                                soundUtis.setSoundType(1);
                                soundUtis.speak(context, "您想听什么？");
                            } else
                                doplay(v);
                        } else {
                            actiontyle = 0;
                            soundUtis.setSoundType(1);
                            soundUtis.speak(context, "您想听什么？");
                        }
                    }

                } else if (upone.equals(function)) {
                    // Mirrors next, with the upone broadcast and an offset of -1.
                    if (Utils.strtoint(PlayerService.currentCid) > 0) {
                        sendBroadcast(new Intent("api_xy_upone"));
                        Intent intent = new Intent(context, PlayerAty.class);
                        startActivity(intent);
                        back();
                    } else {
                        if (!Utils.isNull(sp.getString("bookid", null))) {
                            cid = sp.getString("cid", null);
                            String v = getNextOrUpone(sp.getString("bookid", null), cid, -1);
                            if ("error".equals(v)) {
                                actiontyle = 0;
                                soundUtis.setSoundType(1);
                                soundUtis.speak(context, "您想听什么？");
                            } else
                                doplay(v);
                        } else {
                            actiontyle = 0;
                            soundUtis.setSoundType(1);
                            soundUtis.speak(context, "您想听什么？");
                        }
                    }
                } else if (stop.equals(function)) {
                    back();
                } else if (upvolume.equals(function)) {
                    // Volume actions are broadcast to the player before the screen closes.
                    sendBroadcast(new Intent("api_xy_upvolume"));
                    back();
                } else if (lowvolume.equals(function)) {
                    sendBroadcast(new Intent("api_xy_lowvolume"));
                    back();
                } else if (search.equals(function)) {
                    search(aiAction.getWord());
                } else {
                    // Unrecognized single actions just close the screen.
                    back();
                }
            } else {

                String function = aiAction.getActions().get(0);
                String function2 = aiAction.getActions().get(1);
                // Two actions are acted on only when they are search followed by player; any other
                // pair does nothing, and the screen stays open.
                if (function.equals(search) && function2.equals(player)) {
                    search(aiAction.getWord());
                }
            }
        } else {
            soundUtis.setSoundType(1);
            soundUtis.speak(context, "您想听什么？");
        }
    }

    public void back() {
        finish();
        overridePendingTransition(R.anim.slide_in_from_bottom_fast, R.anim.slide_out_to_bottom_fast);
    }

    /**
     * Returns the cid offset by index (+1 next, -1 previous) from cid in the book's chapter list,
     * storing the book in playerBook for doplay. With cid at position 4 and index 1, it gives
     * position 5 if the list has at least 6 chapters, otherwise null. It returns error when the
     * book or its chapter list is missing, and null when cid is not in the list.
     */
    public String getNextOrUpone(String bookid, String cid, int index) {  //获取下一章或者上一章
        String v = null;
        playerBook = BookResourceManager.getBook(bookid,false,context);

        if (playerBook != null) {
            if (playerBook.getChapterlist() == null || playerBook.getChapterlist().size() == 0) {
                v = "error";
            } else {
                int lastpoi = -1;
                for (int i = 0; i < playerBook.getChapterlist().size(); i++) {
                    if (cid.equals(playerBook.getChapterlist().get(i).getCid())) {
                        lastpoi = i + index;
                        break;
                    }
                }

                if (lastpoi >= 0 && (lastpoi < playerBook.getChapterlist().size())) {

                    v = playerBook.getChapterlist().get(lastpoi).getCid();
                }
            }
        } else {
            v = "error";
        }


        return v;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A tap past the end of the current results is ignored.
        if (books.size() <= position)
            return;

        BookDetailMode bookDetailMode = books.get(position);


        Intent intent = new Intent(context, BookDetailAty.class);
        intent.putExtra("utilid", userInfo.getAid());
        intent.putExtra("userid", userInfo.getUid());
        intent.putExtra("bookid", bookDetailMode.getBookid());


        intent.putExtra("host", "api.audiobook.example");

        BookLibDao bookLibDao = new BookLibDao(context);
        bookLibDao.open();
        intent.putExtra("canSave", bookLibDao.queryBook(bookDetailMode.getBookid()));
        bookLibDao.close();

        context.startActivity(intent);
        context.overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);

    }
}
