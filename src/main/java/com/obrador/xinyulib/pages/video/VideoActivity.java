/*
 * Plays one video in a swipe-back activity and hosts its comment, reply and comment-editor panels,
 * likes, sharing and download. onCreate shows the cached VideoBean at once through handler message
 * 1004 when it has a URL, and also fetches the detail from the server. The server copy is shown
 * only if the cached one had no URL, and a failed or URL-less reply finishes the activity. The
 * main-thread handler is the hub: it lays out and starts the player, adds the comment list a
 * second later, and polls the play position and drives the progress bar on timers. Panels slide by
 * animating RelativeLayout top margins, and commentViewIsTop, shareIsOpen, isDownLoading and the
 * fragment fields decide what the back key and back button close first.
 */
package com.obrador.xinyulib.pages.video;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.widget.view.SeekBarWidget;
import com.obrador.xinyulib.compontent.widget.view.SwipFragmentActivity;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.repository.mode.UPushMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.repository.mode.VideoBean;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.compontent.aty.SchemeAty;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.video.frg.VideoCommentEditFrg;
import com.obrador.xinyulib.pages.video.frg.VideoCommentFrg;
import com.obrador.xinyulib.pages.video.frg.VideoReplyFrg;
import com.obrador.xinyulib.utils.AndroidBug5497Workaround;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;
import com.obrador.xinyulib.utils.VideoJsonAnalysis;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.ijk.IjkVideoView;
import tv.danmaku.ijk.media.ijk.ProxyVideoCacheManager;
import tv.danmaku.ijk.media.ijk.StandardVideoController;
import tv.danmaku.ijk.media.ijk.component.CompleteView;
import tv.danmaku.ijk.media.ijk.component.ErrorView;
import tv.danmaku.ijk.media.ijk.component.GestureView;
import tv.danmaku.ijk.media.ijk.component.PrepareView;
import tv.danmaku.ijk.media.ijk.component.TitleView;
import tv.danmaku.ijk.media.ijk.component.VodControlView;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Clicks of every interactive view are routed to onClick by view id; audio focus is taken in
 * onResume and given up in onPause.
 */
public class VideoActivity extends SwipFragmentActivity implements View.OnClickListener {

    private View toastroot;
    private IjkVideoView videoView;
    private TextView zan;
    private TextView comment;
    private TextView chapter;
    private View share;
    private TextView sourceName;
    private TextView videoName;
    private View backView;

    private View share_3;
    private View share_1;
    private View share_2;
    private SeekBarWidget processSeekBar;
    private View shardingImg;
    private View bgImageView;

    private View videoInfo;
    private View writeCommentRL;
    private SeekBarWidget seekBar;
    private View fullScreenView;


    private View playerState;
    private View secondLL;
    private View videoLL;

    private View topscroll;
    private View sourceNameLayout;

    /**
     * Screen height in pixels, read in initCommentScroll; closed panels are parked relative to it
     * (editor at windowHeight, comment panel at windowHeight + 300).
     */
    int windowHeight;
    /**
     * Shared mutable layout params of secondLL and contener1; dragging and the animations change
     * their topMargin and reapply them, so these objects hold the panels' positions.
     */
    RelativeLayout.LayoutParams layoutParamsSecond;
    RelativeLayout.LayoutParams layoutParamsEdit;

    private View contener1;
    private VideoActivity context;

    private GifView loading;

    private LinearLayout transcoating;

    /**
     * Play position in ms restored from a saved instance; the first prepared state seeks to it and
     * resets it to 0, so later preparations start from the beginning.
     */
    int timeHis = 0;

    /**
     * Set only in onCreate when the activity starts with a landscape request; the back key then
     * first asks for an unspecified orientation.
     */
    boolean isFullScreen = false;
    StandardVideoController landscapeController;


    //触屏点和上一个点的y坐标
    float lastY = 0;
    float downY = 0;//按下、抬起时的坐标
    int upY = 0;
    int nowTop = 0;
    boolean moveviewpager = false;
    //view移动到顶端的距离
    int minTop = 0;

    private View cancel;

    private UserInfo userInfo;

    private View shareRL;

    private int videoId;
    /**
     * Position in ms taken in onPause and written to the saved state only when above 0.
     */
    private int currentPosition;

    /**
     * Reacts to the player's mode and playback state codes; the numbers are the player library's
     * state values as labelled in the comments here.
     */
    private BaseVideoView.OnStateChangeListener mOnStateChangeListener = new BaseVideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
            switch (playerState) {
                case 10://普通模式
                    // The controller is hidden in normal mode, so the player's built-in controls
                    // appear only in full screen, where playback is also resumed.
                    landscapeController.hide();
                    break;
                case 11://全屏模式
                    landscapeController.show();

                    play();

                    break;
            }
        }

        @Override
        public void onPlayStateChanged(int playState) {
            //4: 暂停
            if (playState != 4) {
                // Any state other than paused hides the centre play button; only a pause that
                // leaves the player stopped shows it again in case 4.
                playerState.setVisibility(View.INVISIBLE);
            }
            switch (playState) {
                case 2://准备完成
                    // Resumes a position restored from saved state once; e.g. timeHis 42000 seeks
                    // to 42 s and is then cleared to 0.
                    if (timeHis > 0) {
                        videoView.seekTo(timeHis);
                        timeHis = 0;
                    }
                    play();
                    break;
                case 4://暂停
                    // When the player still reports playing after a pause event, start is called
                    // again; otherwise the play button is shown so the user can resume.
                    if (videoView.isPlaying()) {
                        videoView.start();
                    } else {
                        playerState.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7://缓冲结束
                    play();
                    break;
                default:
                    break;
            }
        }
    };

    boolean isUserPlay = true;

    /** Request code of startForResult; the result carries the shown video as int extra resultVideoId. */
    public static final int REQUEST_VIDEO = 2001;

    /** The video shown, handed to the comment editor by the comment list. */
    public VideoBean videoBean;

    /**
     * Opens one video. single is true where the screen shows only that video (it has no list to
     * come back to).
     */
    public static void start(Context context, int videoId, boolean single) {
        // videoId and single are the extras onCreate and finish read; finish treats a missing
        // single as true.
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("single", single);
        context.startActivity(intent);
    }

    /**
     * Opens the video at pos of the caller's list; the caller is told the video shown on return
     * (request 2001, int extra resultVideoId).
     */
    public static void startForResult(Fragment fragment, int pos, ArrayList<VideoBean> list, int page) {
        Intent intent = new Intent(fragment.getContext(), VideoActivity.class);
        intent.putExtra("videoId", list.get(pos).getVideoId());
        intent.putExtra("single", false);
        fragment.startActivityForResult(intent, REQUEST_VIDEO);
    }

    @Override
    public void finish() {
        // A result is set only when the activity was launched with single false; the caller then
        // gets videoId, the id this activity shows.
        if (!getIntent().getBooleanExtra("single", true)) {
            Intent data = new Intent();
            data.putExtra("resultVideoId", videoId);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // A position saved before recreation becomes timeHis, consumed when the player reports
        // state 2.
        if (savedInstanceState != null) {
            timeHis = savedInstanceState.getInt("currentPosition", 0);
        }

        setSwipeBackEnable(true);
        // Leaves full-screen window mode, hides the navigation bar and paints the status bar
        // black.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setStatusBarColor(0xFF000000);
        //左边缘滑动返回
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        context = this;
        AndroidBug5497Workaround.assistActivity(this);

        findViews();
        initLisenter();
        // A videoId of 0 or less, which includes a missing extra, finishes at once; the early
        // return skips the audio and layout setup below.
        videoId = getIntent().getIntExtra("videoId", 0);
        getIntent().getStringExtra("videoImg");
        if (videoId > 0) {

            // The cached copy is shown immediately via 1004 when it has a URL; the network request
            // runs regardless and refreshes the cache.
            videoDetail = DataChatchManager.getVideoById(context, videoId);
            if (videoDetail.getVideoUrl() != null) {
                handler.obtainMessage(1004).sendToTarget();
            }
            netWorkDetail(videoId);

            // Starts the once-per-second progress bar updates of message 1044.
            handler.sendEmptyMessageDelayed(1044, 1000);
        } else {
            finish();
            return;
        }
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        init();
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfo = userInfoDao.getUserInfo();

        // When the activity starts with a landscape request, as enterFullScreen sets, the bars,
        // comment entry, info and controls are hidden and isFullScreen is set. Message 1004,
        // queued above, runs only after onCreate returns, so it already sees isFullScreen true and
        // sizes the player to the screen.
        if (context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .barEnable(false)
                    .fitsSystemWindows(true).init();
            writeCommentRL.setVisibility(View.GONE);
            videoLL.setVisibility(View.GONE);

            videoInfo.setVisibility(View.GONE);
            shardingImg.setVisibility(View.GONE);
            bgImageView.setVisibility(View.INVISIBLE);
            backView.setVisibility(View.INVISIBLE);
            seekBar.setVisibility(View.INVISIBLE);
            fullScreenView.setVisibility(View.GONE);

            isFullScreen = true;
        }
        // Starts the 500 ms position poll of message 1021, which keeps rescheduling itself until
        // onDestroy clears the handler.
        handler.obtainMessage(1021).sendToTarget();


    }

    void findViews() {
        bgImageView = findViewById(R.id.bgImageView);
        playerState = findViewById(R.id.playerState);
        shardingImg = findViewById(R.id.shardingImg);
        videoInfo = findViewById(R.id.videoInfo);
        toastroot = findViewById(R.id.toastroot);

        videoView = (IjkVideoView) findViewById(R.id.video_view);
        seekBar = (SeekBarWidget) findViewById(R.id.seekBar);
        secondLL = findViewById(R.id.secondLL);
        topscroll = findViewById(R.id.topscroll);
        zan = (TextView) findViewById(R.id.zan);
        comment = (TextView) findViewById(R.id.comment);
        share = findViewById(R.id.share);
        sourceName = (TextView) findViewById(R.id.sourceName);
        sourceNameLayout = findViewById(R.id.sourceNameLayout);
        videoName = (TextView) findViewById(R.id.videoName);
        backView = findViewById(R.id.backView);
        writeCommentRL = findViewById(R.id.writeCommentRL);
        share_3 = findViewById(R.id.share_3);
        share_1 = findViewById(R.id.share_1);
        share_2 = findViewById(R.id.share_2);
        processSeekBar = (SeekBarWidget) findViewById(R.id.processSeekBar);
        // The download progress bar stays hidden until a download starts from share_3.
        processSeekBar.setVisibility(View.INVISIBLE);

        shareRL = findViewById(R.id.shareRL);
        cancel = findViewById(R.id.cancel);
        fullScreenView = findViewById(R.id.fullScreenView);
        videoLL = findViewById(R.id.videoLL);
        contener1 = findViewById(R.id.contener1);
        chapter = (TextView) findViewById(R.id.chapter);
        loading = (GifView) findViewById(R.id.loading);
        transcoating = (LinearLayout) findViewById(R.id.loading_trans);


    }

    void initLisenter() {
        chapter.setOnClickListener(this);
        fullScreenView.setOnClickListener(this);
        writeCommentRL.setOnClickListener(this);
        playerState.setOnClickListener(this);
        findViewById(R.id.playerScreen).setOnClickListener(this);
        seekBar.setOnProgressChangListener(new SeekBarWidget.OnProgressChangeListener() {
            @Override
            public void onProgress(int position) {
                // position is a percentage, the same 0 to 100 scale message 1044 writes, and the
                // duration is in seconds, so position * 10 * duration is milliseconds; e.g. 50 on
                // a 120 s video seeks to 60000 ms. With no detail or a zero duration the drag is
                // ignored.
                if (videoDetail != null && videoDetail.getVideoDuration() > 0) {
                    videoView.seekTo(position * 10 * videoDetail.getVideoDuration());
                }
            }
        });


        zan.setOnClickListener(this);
        comment.setOnClickListener(this);


        initCommentScroll();

        // Stops the parent views from intercepting the drag while the seek bar is touched;
        // returning false lets the bar handle the event itself.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        share_3.setOnClickListener(this);
        share_1.setOnClickListener(this);
        share_2.setOnClickListener(this);
        share.setOnClickListener(this);
        shareRL.setOnClickListener(this);
        cancel.setOnClickListener(this);
        backView.setOnClickListener(this);
        sourceName.setOnClickListener(this);

    }

    void init() {
        // Posted so the margin is read after the first layout; minTop is the top margin the
        // comment panel rises to, 40 dp below the back button's top margin.
        backView.post(new Runnable() {
            @Override
            public void run() {
                minTop = ((RelativeLayout.LayoutParams) backView.getLayoutParams()).topMargin
                        + Utils.dpToPx(context, 40);

            }
        });

    }


    void initCommentScroll() {
        windowHeight = Utils.getWindowHeight(context);
        // -1 is MATCH_PARENT: the comment panel spans the window width and the full height.
        layoutParamsSecond = new RelativeLayout.LayoutParams(Utils.getWindowWidth(context), -1);
        secondLL.setLayoutParams(layoutParamsSecond);


        layoutParamsEdit = new RelativeLayout.LayoutParams(Utils.getWindowWidth(context), -1);
        // The editor container starts at the screen's bottom edge, out of view, until
        // openOrCloseEdit animates it up.
        layoutParamsEdit.topMargin = windowHeight;
        contener1.setLayoutParams(layoutParamsEdit);
        contener1.setVisibility(View.VISIBLE);

        // The drag handle moves the comment panel with the finger by adding each raw Y change to
        // its current top; release or cancel hands off to moveto, which snaps it up or away.
        // Returning true claims the whole gesture.
        topscroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        //当手指按下的时候
                        lastY = event.getRawY();
                        downY = lastY;
                        moveviewpager = true;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        //当手指移动的时候
                        float f = event.getRawY() - lastY;
                        // E.g. a panel top of 800 and a 30 px upward move give a new top margin of
                        // 770.
                        layoutParamsSecond.topMargin = (int) (f + secondLL.getTop());
                        secondLL.setLayoutParams(layoutParamsSecond);
                        lastY = event.getRawY();
                        moveviewpager = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        //当手指抬起的时候
                        upY = (int) event.getRawY();
                        moveto();
                        moveviewpager = false;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        upY = (int) event.getRawY();
                        moveto();
                        moveviewpager = false;
                        break;
                }
                secondLL.invalidate();
                return true;
            }
        });
    }

    /**
     * Builds a fresh controller and points the player at videoDetail; it is called from message
     * 1004, so videoDetail must be set first.
     */
    void initVideoView() {
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        prepareView.setClickStart();
        // Before playback the prepare view shows videoImgV as the cover.
        ImageView thumb = prepareView.findViewById(xyz.doikki.videocontroller.R.id.thumb);//封面图
        GlideUTils.loadImage(this, videoDetail.getVideoImgV(), thumb);
        TitleView titleView = new TitleView(this);//标题栏
        titleView.setTitle(videoDetail.getVideoName());
        VodControlView vodControlView = new VodControlView(this);//点播控制条

        landscapeController = new StandardVideoController(this);

        // The controller's own orientation switching is off; enterFullScreen sets the orientation
        // instead.
        landscapeController.setEnableOrientation(false);
        landscapeController.addControlComponent(prepareView);
        landscapeController.addControlComponent(new GestureView(this));
        landscapeController.addControlComponent(new CompleteView(this));
        landscapeController.addControlComponent(new ErrorView(this));

        landscapeController.addControlComponent(vodControlView);
        landscapeController.addControlComponent(titleView);
        // Hidden until the player reports full-screen mode, state 11 in mOnStateChangeListener.
        landscapeController.hide();
        videoView.setVideoController(landscapeController);
        videoView.addOnStateChangeListener(mOnStateChangeListener);
        videoView.setEnableAccurateSeek(true);
        videoView.setEnableMediaCodec(true);
        // The URL is rewritten to the local caching proxy's address, so playback goes through the
        // proxy cache.
        String proxyUrl = ProxyVideoCacheManager.getProxy(this).getProxyUrl(videoDetail.getVideoUrl());
        videoView.setUrl(proxyUrl);
        videoView.start();
    }

    public UPushMode pushInitMap;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
        // pushInitMap is the analytics context that every pushClick in onClick reports with.
        pushInitMap = UmentUtil.pushInit(context, "video");
        requestAudioFocus();

        // Re-read on every resume, so a login done in LoginAty takes effect for likes and comments
        // when the user comes back.
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfo = userInfoDao.getUserInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
        if (videoView != null) {
            // The position is kept for onSaveInstanceState before pausing.
            currentPosition = (int) videoView.getCurrentPosition();
            videoView.pause();
        }
        abandonAudioFocus();
        Intent intent = new Intent();
        intent.setAction("get_focus");
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.release();
        // Same videoId + "video" tag as down(); the listener is detached so the download, which
        // the OkDownload instance keeps, no longer calls into this destroyed activity.
        DownloadTask downloadTask = OkDownload.getInstance().getTask(videoId + "video");
        if (downloadTask != null && downloadListener != null)
            downloadTask.unRegister(downloadListener);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        isDestroy = true;

    }

    /**
     * Main-thread dispatcher for the activity's message codes: 1001 adds the comment list, 1004
     * shows videoDetail, 1006 closes, 1021 and 1044 are repeating timers, 1055 opens the share
     * panel with a bitmap and 1056 shows a retry toast.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:

                    if (!isDestroy) {
                        //请求评论列表
                        videoCommentFrg = VideoCommentFrg.newInstance(videoId);
                        // commitAllowingStateLoss, because the message arrives a second late,
                        // possibly after the state was saved, where a plain commit would throw.
                        getSupportFragmentManager().beginTransaction().add(R.id.contener, videoCommentFrg).commitAllowingStateLoss();

                    }
                    break;
                case 1004:
                    if (!isDestroy) {
                        int w = 0, h = 0;
                        // In full-screen mode the player fills the window unless h1 (video height
                        // scaled to window width, plus 40 dp) exceeds the window height by over
                        // 150 px; then the height stays at the window's and the width is scaled
                        // down. E.g. window 1080x1920, video 720x1280, 40 dp = 120 px: h1 = 1920 +
                        // 120 = 2040, not above 2070, so the player is 1080x2040.
                        if (isFullScreen) {
                            w = Utils.getWindowWidth(context);
                            h = Utils.getWindowHeight(context);
                            int h1 = videoDetail.getVideoHeight() * Utils.getWindowWidth(context)
                                    / videoDetail.getVideoWith() + Utils.dpToPx(context, 40);
                            if (h1 > h + 150) {
                                w = videoDetail.getVideoWith() * h / videoDetail.getVideoHeight();
                            } else {
                                h = h1;
                            }
                            videoView.getLayoutParams().width = w;
                            videoView.getLayoutParams().height = h;
                        } else {
                            // Portrait: full width, and a height scaled by the width ratio after
                            // adding the status bar height to the video height; e.g. a 1080 px
                            // wide window, a 1280x720 video and a 72 px status bar give (720 + 72)
                            // * 1080 / 1280 = 668.
                            videoView.getLayoutParams().width = Utils.getWindowWidth(context);
                            videoView.getLayoutParams().height = (videoDetail.getVideoHeight() +
                                    Utils.getStatusBarByReflex(context)) * Utils.getWindowWidth(context) / videoDetail.getVideoWith();
                        }
                        videoBean = videoDetail;
                        initVideoView();
                        isUserPlay = true;
                        //赞
                        Drawable drawableZan;
                        // userHasUp 1 means liked; netWorkZan redraws this icon pair and the count
                        // the same way.
                        if (videoDetail.getUserHasUp() == 1) {
                            drawableZan = context.getResources().getDrawable(R.mipmap.icon88, null);
                        } else {
                            drawableZan = context.getResources().getDrawable(R.mipmap.icon08, null);
                        }
                        drawableZan.setBounds(0, 0, drawableZan.getMinimumWidth(), drawableZan.getMinimumHeight());
                        zan.setCompoundDrawables(null, drawableZan, null, null);
                        zan.setText("" + videoDetail.getUpCount());
                        //评论
                        comment.setText("" + videoDetail.getCommentCount());

                        if (Utils.noNULL(videoDetail.getSource()).length() > 0) {
                            sourceName.setText("《" + videoDetail.getSourceName() + "》");
                            sourceNameLayout.setVisibility(View.VISIBLE);
                        } else {
                            sourceNameLayout.setVisibility(View.GONE);
                        }
                        videoName.setText(videoDetail.getVideoName());

                        // The comment list is added one second after the video is shown.
                        handler.sendEmptyMessageDelayed(1001, 1000);
                        // The full-screen button appears only for landscape-shaped videos, wider
                        // than tall.
                        if (videoDetail.getVideoWith() > videoDetail.getVideoHeight()) {
                            fullScreenView.setVisibility(View.VISIBLE);
                        }
                        chapter.setText(videoDetail.getCommentCount() + " 评论");
                        break;
                    }
                    // Reached only when the activity is already destroyed.
                    finish();
                    break;
                case 1006:
                    finish();
                    break;
                case 1021:
                    // Caches the position every 500 ms while playing; currentP is not updated
                    // while paused.
                    if (videoView != null && videoView.isPlaying()) {
                        int positon = (int) videoView.getCurrentPosition();
                        currentP = positon;

                    }
                    handler.sendEmptyMessageDelayed(1021, 500);


                    break;
                case 1044:
                    if (!isDestroy) {
                        // Re-posted first, so the one-second timer keeps running even while no
                        // detail or duration is known yet.
                        handler.sendEmptyMessageDelayed(1044, 1000);

                        if (videoView != null && videoDetail != null && videoDetail.getVideoDuration() > 0) {
                            long geshi = videoView.getCurrentPosition() / 1000;

                            // The cast binds to geshi before the multiply, giving whole seconds *
                            // 100 / duration in seconds; e.g. 30 s of a 120 s video gives 25.
                            seekBar.setProgress((int) geshi * 100 / videoDetail.getVideoDuration());

                        }
                    }

                    break;
                case 1055:
                    // msg.obj must be the cover Bitmap; it is kept in bitmap for share_1 and
                    // share_2, and the panel is raised above the other views.
                    if (msg.obj != null) {
                        bitmap = (Bitmap) msg.obj;
                        shareRL.setVisibility(View.VISIBLE);
                        shareIsOpen = true;
                        shareRL.bringToFront();


                    }
                    break;
                case 1056:
                    ToastManager.showToastShort(toastroot, "请稍后重试", false);
                    break;
            }
        }
    };

    /**
     * Non-null while a reply list is open; the back key and the chapter button remove it first via
     * deleteReply.
     */
    VideoReplyFrg videoReplyFrg;
    VideoCommentFrg videoCommentFrg;
    VideoCommentEditFrg videoCommentEditFrg;

    boolean userActionIsPlay = true;

    boolean isDestroy = false;
    /**
     * Detail being shown: the cached copy from onCreate, replaced by the server copy only when the
     * cached one had no URL.
     */
    VideoBean videoDetail = null;
    /**
     * True while the comment panel is raised; moveto, moveToTop and moveToBottom set it when their
     * animation starts, not when it ends.
     */
    boolean commentViewIsTop = false;

    boolean shareIsOpen = false;

    boolean isDownLoading = false;
    int currentP;

    /**
     * Marks a pause caused by losing audio focus, so regaining focus resumes only playback that
     * the loss stopped, not a video the user paused.
     */
    boolean lossByAudio = false;

    private AudioManager audioManager;
    AudioFocusRequest mAudioFocusRequest;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (lossByAudio) {
                        lossByAudio = false;
                        play();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    // Every kind of loss, including a duckable one, pauses playback instead of
                    // lowering the volume.
                    if (videoView.isPlaying()) {
                        lossByAudio = true;
                        userActionIsPlay = false;
                        videoView.pause();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Loads the detail for videoId with the current account's aid, uid and site; the request is
     * tagged with this activity.
     */
    void netWorkDetail(int videoId) {
        UserInfoDao userInfoDao = new UserInfoDao(context);
        UserInfo userInfo = userInfoDao.getUserInfo();
        GetRequest<String> stringGetRequest = OkGo.<String>get(URLManager.getVideoDetail(userInfo.getAid(),
                userInfo.getUid(), BCUserManager.getSiteId(userInfo, context), videoId)).tag(this);

        stringGetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                VideoBean videoBean = VideoJsonAnalysis.getVideoDetail(response.body());
                // A reply without a video URL counts as failure and closes the activity, as does a
                // network error. A valid reply is always cached, but shown only when the current
                // copy had no URL, so a video already playing from cache is not reloaded.
                if (!Utils.isNull(videoBean.getVideoUrl())) {
                    if (videoDetail.getVideoUrl() == null) {
                        videoDetail = videoBean;
                        handler.obtainMessage(1004).sendToTarget();
                    }
                    DataChatchManager.SaveVideoById(context, videoBean, videoId);
                } else {
                    handler.obtainMessage(1006).sendToTarget();
                }

            }

            @Override
            public void onError(Response<String> response) {
                handler.obtainMessage(1006).sendToTarget();
            }
        });
    }

    /**
     * Snaps the panel after a drag: if the finger ended above where it went down (e.g. downY 900,
     * upY 600), it animates over 300 ms to minTop; otherwise, including a tap with no movement, it
     * goes to windowHeight + 300, fully below the screen.
     */
    private void moveto() {
        secondLL.setVisibility(View.VISIBLE);
        nowTop = layoutParamsSecond.topMargin;
        if (downY - upY > 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(nowTop, minTop);
            //添加监听器来做自己需要的处理,Animator也有监听器注册。这里只展现这种
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    layoutParamsSecond.topMargin = (int) animation.getAnimatedValue();
                    secondLL.setLayoutParams(layoutParamsSecond);
                    secondLL.invalidate();

                }
            });
            valueAnimator.setDuration(300);
            valueAnimator.start();
            commentViewIsTop = true;
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(nowTop, windowHeight + 300);
            //添加监听器来做自己需要的处理,Animator也有监听器注册。这里只展现这种
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    layoutParamsSecond.topMargin = (int) animation.getAnimatedValue();
                    secondLL.setLayoutParams(layoutParamsSecond);
                    secondLL.invalidate();
                }
            });
            valueAnimator.setDuration(300);
            valueAnimator.start();
            commentViewIsTop = false;
        }
    }

    /**
     * Same upward animation as moveto, used by the comment count button.
     */
    private void moveToTop() {
        secondLL.setVisibility(View.VISIBLE);
        nowTop = layoutParamsSecond.topMargin;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(nowTop, minTop);
        //添加监听器来做自己需要的处理,Animator也有监听器注册。这里只展现这种
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layoutParamsSecond.topMargin = (int) animation.getAnimatedValue();
                secondLL.setLayoutParams(layoutParamsSecond);
                secondLL.invalidate();
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();


        commentViewIsTop = true;
    }

    /**
     * Same downward animation as moveto; within this class the back key, the back button and the
     * chapter button call it.
     */
    public void moveToBottom() {
        secondLL.setVisibility(View.VISIBLE);
        nowTop = layoutParamsSecond.topMargin;

        ValueAnimator valueAnimator = ValueAnimator.ofInt(nowTop, windowHeight + 300);
        //添加监听器来做自己需要的处理,Animator也有监听器注册。这里只展现这种
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layoutParamsSecond.topMargin = (int) animation.getAnimatedValue();
                secondLL.setLayoutParams(layoutParamsSecond);
                secondLL.invalidate();
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();

        commentViewIsTop = false;
    }

    /**
     * Hides the comment input bars of both fragments and of the activity while the editor is open;
     * showSearchView restores them.
     */
    private void hideSearchView() {
        if (videoCommentFrg != null)
            videoCommentFrg.hideSearchView();
        if (videoReplyFrg != null)
            videoReplyFrg.hideSearchView();
        writeCommentRL.setVisibility(View.GONE);
    }

    private void showSearchView() {
        if (videoCommentFrg != null)
            videoCommentFrg.showSearchView();
        if (videoReplyFrg != null)
            videoReplyFrg.showSearchView();
        writeCommentRL.setVisibility(View.VISIBLE);
    }

    /**
     * Opens or closes the comment editor in contener1. Opening adds a new VideoCommentEditFrg for
     * videoInfo and type and animates the top margin from windowHeight to windowHeight / 3, e.g.
     * 1920 to 640. Closing removes the fragment and animates the margin from 0 down to
     * windowHeight.
     */
    public void openOrCloseEdit(boolean isOpen, String videoInfo, int type) {
        if (isOpen) {
            videoCommentEditFrg = VideoCommentEditFrg.newInstance(videoInfo, type);
            getSupportFragmentManager().beginTransaction().add(R.id.contener1, videoCommentEditFrg).commit();


            ValueAnimator valueAnimator = ValueAnimator.ofInt(windowHeight, windowHeight / 3);
            //添加监听器来做自己需要的处理,Animator也有监听器注册。这里只展现这种

            contener1.requestFocus();

            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    layoutParamsEdit.topMargin = (int) animation.getAnimatedValue();
                    contener1.setLayoutParams(layoutParamsEdit);
                    contener1.invalidate();
                    Log.d("===", "open-top:" + layoutParamsEdit.topMargin);
                }
            });
            valueAnimator.setDuration(300);
            valueAnimator.start();
            hideSearchView();
        } else {
            if (videoCommentEditFrg != null) {
                getSupportFragmentManager().beginTransaction().remove(videoCommentEditFrg).commit();
            }
            // Cleared so the back key no longer tries to close the editor.
            videoCommentEditFrg = null;

            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, windowHeight);
            //添加监听器来做自己需要的处理,Animator也有监听器注册。这里只展现这种
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    layoutParamsEdit.topMargin = (int) animation.getAnimatedValue();
                    contener1.setLayoutParams(layoutParamsEdit);
                    contener1.invalidate();
                    Log.d("===", "close-top:" + layoutParamsEdit.topMargin);
                }
            });
            valueAnimator.setDuration(300);
            valueAnimator.start();

            showSearchView();

        }


    }

    public void showToast(String info) {
        ToastManager.showToastShort(toastroot, info, true);
    }

    /**
     * Asks whichever comment fragments exist to refresh.
     */
    public void updateData() {

        if (videoCommentFrg != null)
            videoCommentFrg.updateData();
        if (videoReplyFrg != null)
            videoReplyFrg.updateData();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.writeCommentRL:
                // A uid above 0 after Utils.strtoint counts as logged in; otherwise the login
                // screen opens. The click is logged either way.
                if (Utils.strtoint(userInfo.getUid()) > 0) {
                    // The editor receives the whole detail serialised to JSON, with type 1.
                    openOrCloseEdit(true, JSON.toJSON(videoDetail).toString(), 1);
                } else {
                    startActivity(new Intent(context, LoginAty.class));
                }
                UmentUtil.pushClick(pushInitMap, "writeComment", videoId + "", "" + videoDetail.getVideoName(), "0", "0", "");
                break;
            case R.id.sourceName:
                Intent intent = new Intent(context, SchemeAty.class);
                // The source scheme URI goes to SchemeAty unchanged; its bookId query parameter is
                // read only for the analytics event.
                Uri uri = Uri.parse(videoDetail.getSourceScheme());
                String bookId = uri.getQueryParameter("bookId");
                intent.setData(uri);
                context.startActivity(intent);
                UmentUtil.pushClick(pushInitMap, "videoBook", bookId + "", "" + videoDetail.getSourceName(), "0", videoId + "", "" + videoDetail.getVideoName());
                break;
            case R.id.fullScreenView:
                enterFullScreen();
                break;
            case R.id.zan:
                if (Utils.strtoint(userInfo.getUid()) > 0) {
                    // Toggles: a liked video sends an unlike, any other sends a like.
                    if (videoDetail.getUserHasUp() == 1) {
                        netWorkZan(false);
                    } else {
                        netWorkZan(true);
                    }
                } else {
                    startActivity(new Intent(context, LoginAty.class));
                }
                UmentUtil.pushClick(pushInitMap, "thumb", videoId + "", "" + videoDetail.getVideoName(), "0", "0", "");
                break;
            case R.id.comment:
                moveToTop();
                UmentUtil.pushClick(pushInitMap, "videoComment", videoId + "", "" + videoDetail.getVideoName(), "0", "0", "");
                break;

            case R.id.share:
                // The handler is handed over; case 1055 of handleMessage takes a Bitmap from
                // msg.obj and opens the share panel.
                GlideUTils.getBitMap(context, videoDetail.getVideoImg(), handler);
                UmentUtil.pushClick(pushInitMap, "videoShare", videoId + "", "" + videoDetail.getVideoName(), "0", "0", "");
                break;
            case R.id.backView:
                // In landscape the back button only restores the orientation; in portrait it
                // lowers a raised comment panel, or else finishes.
                if (context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    outFullScreen();
                } else {
                    if (commentViewIsTop) {
                        moveToBottom();
                    } else {
                        finish();
                        break;
                    }

                }

                break;
            case R.id.share_3:

                // Shows the progress bar from 0 and downloads the video file; progress arrives
                // through the listener in down().
                processSeekBar.setVisibility(View.VISIBLE);
                processSeekBar.setProgress(0);
                down(videoDetail.getVideoUrl());
                break;
            case R.id.share_1:
                // share_1 and share_2 differ only in the boolean flag, and both use the cover
                // bitmap kept by message 1055.
                Utils.shareVideo(context, false, videoDetail.getVideoId() + "",
                        videoDetail.getVideoName(), videoDetail.getVideoName(), bitmap, userInfo);
                shareRL.setVisibility(View.GONE);
                break;
            case R.id.share_2:
                Utils.shareVideo(context, true, videoDetail.getVideoId() + "",
                        videoDetail.getVideoName(), videoDetail.getVideoName(), bitmap, userInfo);
                shareRL.setVisibility(View.GONE);
                break;

            case R.id.cancel:
                shareRL.setVisibility(View.GONE);
                shareIsOpen = false;
                break;
            case R.id.chapter:
                // With a reply list open the chapter button only removes it; otherwise it lowers a
                // raised comment panel.
                if (videoReplyFrg != null) {
                    deleteReply();
                    break;
                }
                if (commentViewIsTop) {
                    moveToBottom();
                }
                break;
            case R.id.playerState:
            case R.id.playerScreen:
                if (videoView == null) {
                    return;
                }
                // A tap acts on the play state: playing or buffering finished pauses, paused
                // resumes, completed replays; other states, such as preparing, are ignored.
                int playState = videoView.getCurrentPlayState();
                //3: 播放中, 7: 缓冲结束
                if (playState == 3 || playState == 7) {
                    videoView.pause();
                }
                //4: 暂停
                if (playState == 4) {
                    play();
                }
                //5: 播放完成
                if (playState == 5) {
                    videoView.replay(true);
                }
                break;
        }
    }

    /**
     * Toggles by the player's own full-screen flag, pairing landscape with startFullScreen and an
     * unspecified orientation with stopFullScreen.
     */
    private void enterFullScreen() {
        if (videoView.isFullScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            videoView.stopFullScreen();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videoView.startFullScreen();
        }
    }

    /**
     * Only drops the landscape request; it does not call stopFullScreen.
     */
    private void outFullScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A zero position is not saved, so onCreate falls back to 0 and starts from the beginning.
        if (currentPosition > 0) {
            outState.putInt("currentPosition", currentPosition);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Sends a like (true) or an unlike (false) for videoId; e.g. a count of 12 becomes 13 after a
     * successful like. On a network error nothing changes.
     */
    void netWorkZan(boolean isZan) {

        GetRequest<String> getRequest = OkGo.<String>get(URLManager.zanVideo(userInfo.getAid(),
                userInfo.getUid(), BCUserManager.getSiteId(userInfo, context), videoId, isZan))
                .tag(this);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    // Only a response with code 1 counts as success. The like flag and the
                    // count are then changed locally by one.
                    if (json.optInt("code") == 1) {
                        videoDetail.setUserHasUp(isZan ? 1 : 0);
                        int up = videoDetail.getUpCount() + (isZan ? 1 : -1);
                        zan.setText("" + up);
                        videoDetail.setUpCount(up);
                        //赞
                        Drawable drawableZan;
                        if (videoDetail.getUserHasUp() == 1) {
                            drawableZan = context.getResources().
                                    getDrawable(R.mipmap.icon88, null);
                        } else {
                            drawableZan = context.getResources().
                                    getDrawable(R.mipmap.icon08, null);
                        }
                        drawableZan.setBounds(0, 0, drawableZan.getMinimumWidth(), drawableZan.getMinimumHeight());
                        zan.setCompoundDrawables(null, drawableZan, null, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
            }
        });

    }

    /**
     * Cover image for sharing, set by message 1055.
     */
    Bitmap bitmap;

    /**
     * Kept so onDestroy can detach it from the download task.
     */
    DownloadListener downloadListener;

    /**
     * Downloads url with OkDownload into a video folder under the app's external files dir, or
     * under the data directory when that dir is unavailable. The task is tagged videoId + "video",
     * the tag onDestroy and the back key use; save() stores the task and start() begins it.
     */
    void down(String url) {


        File filesDir = getApplicationContext().getExternalFilesDir(null);
        String folder;
        if (null != filesDir) {
            folder = filesDir.getAbsolutePath() + "/video/";
        } else {
            folder = Environment.getDataDirectory().getPath() + "/video/";
        }
        final OkDownload okDownload = OkDownload.getInstance();
        //设置文件保存的路径
        okDownload.setFolder(folder);
        //请求下载的 request
        GetRequest<File> request = OkGo.get(url);
        //以任意标记标识的下载
        OkDownload.request(videoId + "video", request)
                .save()
                .register(downloadListener = new DownloadListener(videoId) {
                    @Override
                    public void onStart(Progress progress) {
                        isDownLoading = true;
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        // fraction runs from 0 to 1, so 0.37 shows as 37.
                        processSeekBar.setProgress((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onError(Progress progress) {
                        isDownLoading = false;
                        ToastManager.showToastShort(toastroot, "下载失败", false);

                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        isDownLoading = false;
                        processSeekBar.setVisibility(View.GONE);
                        processSeekBar.setProgress(0);
                        // On success the file is handed to Utils.saveVideoToAlbum, the share panel
                        // closes and the task is removed from OkDownload.
                        Utils.saveVideoToAlbum(context, file.getAbsolutePath());
                        shareRL.setVisibility(View.GONE);
                        shareIsOpen = false;
                        ToastManager.showToastShort(toastroot, "下载完成，已保存到相册", true);
                        okDownload.removeTask(videoId + "video");
                    }

                    @Override
                    public void onRemove(Progress progress) {
                        //已取消
                        isDownLoading = false;
                    }
                })    //注册下载监听
                .start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: leave landscape and close the editor without consuming the
        // key, then remove an open reply list, confirm cancelling a running download, close the
        // share panel or lower the comment panel, each consuming the key. Only when none applies
        // does the default back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (isFullScreen) {
                outFullScreen();
            }

            if (videoCommentEditFrg != null) {
                openOrCloseEdit(false, null, 0);
            }
            if (videoReplyFrg != null) {
                deleteReply();
                return true;
            }
            if (isDownLoading) {
                // Confirming removes the download task by its tag; the activity stays open, and a
                // later back press goes on to the next checks.
                ToastManager.showPoP(context, "正在下载视频返回将会取消下载\\/n确定要返回并取消下载吗？", "取消", "确定", videoView,
                        new ToastManager.PopClick() {
                            @Override
                            public void confirmClick() {
                                isDownLoading = false;
                                OkDownload.getInstance().removeTask(videoId + "video");
                            }

                            @Override
                            public void cancelClick() {

                            }
                        }, true
                );
                return true;
            }
            if (shareIsOpen) {
                shareRL.setVisibility(View.GONE);
                shareIsOpen = false;
                return true;
            }
            if (commentViewIsTop) {

                moveToBottom();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    public void showReply(String comment) {
        // Adds the reply list over the comment list in the same container; while it exists the
        // back key and the chapter button remove it.
        videoReplyFrg = VideoReplyFrg.newInstance(comment);
        getSupportFragmentManager().beginTransaction().add(R.id.contener, videoReplyFrg).commit();

    }

    public void deleteReply() {
        if (videoReplyFrg != null) {
            getSupportFragmentManager().beginTransaction().remove(videoReplyFrg).commit();
        }
        videoReplyFrg = null;

    }

    /**
     * Requests full media focus: on Android 8.0 and later through an AudioFocusRequest that
     * accepts delayed gain and is kept in mAudioFocusRequest for abandonAudioFocus, earlier
     * through the listener-based call. Skipped when audioManager was never set.
     */
    private void requestAudioFocus() {


        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                                .build())
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(mAudioFocusChangeListener)
                        .build();
                audioManager.requestAudioFocus(mAudioFocusRequest);
            } else {
                audioManager.requestAudioFocus(mAudioFocusChangeListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }


        }
    }

    /**
     * Uses the same request object or listener that requestAudioFocus registered.
     */
    private void abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            audioManager.abandonAudioFocusRequest(mAudioFocusRequest);
        } else {
            audioManager.abandonAudioFocus(mAudioFocusChangeListener);
        }

    }

    /**
     * Starts only when not already playing, so the many callers (prepared, buffering finished,
     * full screen, focus regained, taps) do not restart playback.
     */
    void play() {
        if (videoView != null && !videoView.isPlaying())
            videoView.start();


    }

}
