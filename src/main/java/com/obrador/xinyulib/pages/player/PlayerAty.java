/*
 * Drives a full-screen audiobook player bound to PlayerService and keeps its views in step with
 * that service. onCreate starts the service when needed and builds the views. init then reads the
 * launch mode from the intent and posts bindPlayerService, whose connection callback starts or
 * resumes a chapter and loads book and chapter from local storage, falling back to networkBook
 * when either is missing. Broadcasts for playback time, chapter start, play state, duration and
 * sign-out refresh the screen, while taps call back into the service. Speed and sleep timer live
 * in shared Common fields, and speed is saved to preferences on pause.
 */
package com.obrador.xinyulib.pages.player;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.gw.swipeback.SwipeBackLayout;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.obrador.xinyulib.App;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.business.integral.IntegralRuleImpl;
import com.obrador.xinyulib.business.integral.IntegralStatic;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.SPHelper;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.aty.SharePosterAty;
import com.obrador.xinyulib.compontent.widget.view.LrcView;
import com.obrador.xinyulib.compontent.widget.view.ScrollTextView;
import com.obrador.xinyulib.compontent.widget.view.ViewPagerScroll;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.account.SettingAty;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.bookdetail_care.BookDetailAtyCare;
import com.obrador.xinyulib.pages.bookloadmore.BookLoadMoreAty;
import com.obrador.xinyulib.pages.comment.commentdetail.CommentDetailAty;
import com.obrador.xinyulib.pages.comment.commentdetailread.CommentDetailReadAty;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.pages.player.adapter.Comment_Player_Adp;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.BrowseDao;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookCommentInfo;
import com.obrador.xinyulib.repository.mode.BookCommentMode;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.Cations;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.LrcEntry;
import com.obrador.xinyulib.repository.mode.UPushMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.sevice.UpdateSQLService;
import com.obrador.xinyulib.utils.BroadcastHelp;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own seek-bar and click listener, so every button wired in setLisenter and
 * initCommentView lands in onClick and is told apart there by view id.
 */
public class PlayerAty extends Activity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * 当前启动着数据库中新的一本
     */
    public static final int NEW = 1;
    /**
     * 当前启动着数据库中选中的书籍（历史播放记录）
     */
    public static final int HIS = 2;
    /**
     * 恢复上次退出点模式
     */
    public static final int NUL = 3;
    /**
     * 由另一个主界面剩余时间条点击进入
     */
    public static final int CAP = 4;
    /**
     * Analytics map built in each onResume and passed to every UmentUtil.pushClick call in this
     * class; it is null until the first onResume has run.
     */
    public UPushMode pushInitMap;
    /**
     * The activity itself, kept so anonymous listeners, network callbacks and the ClickDetail
     * class can use it as a Context without qualifying this.
     */
    private PlayerAty context;
    /* data */
    AudioManager audioManager;
    /**
     * Latest comment response for the book; it stays null until netWorkComment succeeds, and the
     * book-like tap does nothing while it is null.
     */
    BookCommentInfo bookCommentInfo;
    /**
     * Entries shown by the comment adapter; like toggles change entries in this list in place and
     * then call commentAdp.updateData to redraw.
     */
    ArrayList<BookCommentMode> bookCommentModes;
    private UserInfo userInfo;
    /* service */
    private PlayerService playerService;
    /**
     * Private preferences file "lastplayerhistory": speed is read in onCreate and written in
     * onPause, and the bookid, cid, time and position keys are read when resuming a previous
     * session in the NUL mode.
     */
    private SharedPreferences lastPlayerHistorySP;
    private ServiceConnection playerServiceConnection;
    // 书籍详情
    private BookDetailMode bookDetailmode;
    // 当前显示的章节项
    private ChapterItem chapItem;
    private SeekBar seekBar;
    // 当前的播放时间，总播放时长
    private TextView allTime;
    private TextView currentTime;
    /* title */
    private TextView titleName;
    private ImageView player;
    private View topRL;
    private View lrc_topRL;
    private View lrc_close;
    private View lrc_back;
    /**
     * Launch mode picked by init from the "his" extra; it starts as NUL and keeps its earlier
     * value when a later intent carries no extras.
     */
    private int startState = NUL;
    /**
     * Chapter id, book id and start time copied from the intent extras; bookid is overwritten by
     * the loaded book's id once a book is found locally, and time is passed on to
     * PlayerService.start.
     */
    private String cid;
    private String bookid;
    private int time;
    private String back;
    private String from;
    float rotation = 0;
    private boolean canRotation = false;
    /**
     * Debounce timestamp shared by the previous and next chapter buttons, so a tap on one also
     * blocks the other: previous waits 2000 ms and next 1000 ms, counted from whichever of the two
     * was tapped last.
     */
    private long clickTime = 0;
    /* 状态切换 */
    private boolean canClickPlayer = true;
    /**
     * Chapter length in seconds; 0 means unknown and makes the time broadcast and both 15-second
     * skips return early, which also keeps their progress formulas from dividing by zero.
     */
    private int totalTime;
    /**
     * Last known playback position in whole seconds, taken from the time broadcast and moved by
     * the 15-second skip buttons.
     */
    private int current = 0;
    // 判断是否Log
    private boolean doLog;
    /**
     * Bound only in care mode by careUI; doLog skips the chapter upload while this is still null.
     */
    private UpdateSQLService uploadservice;
    private ServiceConnection serviceConnection;
    /**
     * Read once in onCreate; care mode shows only the cover page with larger text, and skips the
     * similar books, comments, page dots and automatic page tour.
     */
    private boolean isCare;
    private ViewPager viewPager;
    private View dot1;
    private View dot2;
    private View dot3;
    private ImageView backImage;
    private ImageView backGroundImage;
    /**
     * Main-looper handler that is also handed to the GlideUTils image helpers. Codes used here:
     * 1006 closes the screen, 1001 steps the automatic page tour, 1055 stores a share bitmap and
     * opens the share panel, 1056 shows an image-load failure toast, and 1061 blurs a cover bitmap
     * into the backdrop.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted with a 2000 ms delay by networkBook on failure, so its toast can be read
                // before the screen closes.
                case 1006:
                    finish();
                    overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                    break;
                case 1001:
                    // While lyrics cover the pager the tour does not move pages; it is postponed
                    // by reposting itself every 3000 ms.
                    if (PlayerService.openLrc) {
                        handler.sendEmptyMessageDelayed(1001, 3000);
                        return;
                    }
                    // The tour runs once: from page 0 it moves to page 1 and schedules one more
                    // step, which moves to page 2 and resets scrollCount. If the user already sits
                    // on page 1 or 2 when the first step fires, the tour stops. Example: page 0
                    // after 3 s goes to page 1, then after another 3 s to page 2.
                    if (scrollCount == 0) {
                        if (viewPager.getCurrentItem() != 2) {
                            if (viewPager.getCurrentItem() != 1) {
                                viewPager.setCurrentItem(1);
                                scrollCount++;
                                handler.sendEmptyMessageDelayed(1001, 3000);
                                return;
                            }
                        }
                        return;
                    } else if (scrollCount == 1) {
                        viewPager.setCurrentItem(2);
                        scrollCount = 0;
                        return;
                    }
                    break;
                case 1055:
                    // Keeps the bitmap for the Utils.shareBook calls in the share_1 and share_2
                    // handlers and only then reveals the share panel, so the panel appears once an
                    // image has arrived.
                    if ((Bitmap) msg.obj != null) {
                        bitmap = (Bitmap) msg.obj;
                        shareRL.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1056:
                    ToastManager.showToastShort(toastroot, "加载图片失败，请稍后重试", false);
                    break;
                case 1061:
                    if ((Bitmap) msg.obj != null) {
                        Bitmap bit = (Bitmap) msg.obj;

                        // The cover is doubled in both directions before blurring, e.g. 200×300
                        // becomes 400×600, and that copy is blurred with radius 5 at sampling 8,
                        // fading in over 500 ms into backgs1.
                        Matrix matrix = new Matrix();
                        matrix.postScale(2, 2); //长和宽放大缩小的比例

                        Bitmap resizeBmp = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, false);

                        Blurry.with(context)
                                .radius(5)
                                .sampling(8)
                                .animate(500)
                                .from(resizeBmp)
                                .into(backgs1);
                    }
                    break;

                default:
                    break;
            }
        }
    };
    /* 字幕 */
    private View bg_book;
    private View bg_zimu;
    View comment;
    View writeCommentRL;
    View bookUpRL;
    ListView comment_listView;
    TextView comment_commentCount;
    TextView comment_bookUpCount;
    Comment_Player_Adp commentAdp;
    // 更改声音大小提示
    private View toastroot;
    private View lyChangeAudio;
    private TextView tChangeAudio;
    private View tBigAudio;
    ImageView bookUpImg;

    /**
     * Step counter for the 1001 tour: 0 before the first move, 1 after the move to page 1.
     */
    int scrollCount = 0;

    /**
     * Order matters: views are looked up before careUI and setLisenter touch them, and init runs
     * last because it registers the receivers and schedules the service bind that fill those
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        audioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);
        // 设置状态栏颜色
        ImmersionBar.with(this)
                .statusBarColor(R.color.trans) // 状态栏颜色，不写默认透明色
                .fitsSystemWindows(false)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR) // 隐藏导航栏
                .init();
        // 透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_player);
        /* 控制播放器的后台服务 */
        if (!App.playerServiceRunning) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(new Intent(context.getApplicationContext(), PlayerService.class));
            } else {
                context.startService(new Intent(context.getApplicationContext(), PlayerService.class));
            }
        }
        /* 启动滑动返回 */
        mSwipeBackLayout = findViewById(R.id.swipeBackLayout);
        // The activity finishes only when a swipe gesture completes; partial swipes leave it open.
        mSwipeBackLayout.setSwipeBackListener(new SwipeBackLayout.OnSwipeBackListener() {

            @Override
            public void onViewPositionChanged(View mView, float swipeBackFraction, float SWIPE_BACK_FACTOR) {

            }

            @Override
            public void onViewSwipeFinished(View mView, boolean isEnd) {
                if (isEnd) {
                    finish();
                }
            }
        });

        isCare = Common.getIsCare(context);
        userInfo = new UserInfoDao(context).getUserInfo();
        lastPlayerHistorySP = context.getSharedPreferences("lastplayerhistory", MODE_PRIVATE);
        // Speed level 1 to 6, defaulting to 2 when nothing was saved; the level is shared through
        // Common and stored back in onPause.
        Common.speed = lastPlayerHistorySP.getInt("speed", 2);
        findViews();
        careUI(); // 关爱模式界面调整
        setLisenter();
        init(getIntent());

        PushAgent.getInstance(context).onAppStart();
        requestContactPermission();
    }

    /**
     * 请求通知权限
     */
    private void requestContactPermission() {
        // Asks for the notification permission only on Android 13 and later and only when it is
        // not yet granted; 1004 is the request code handed back to the permission result callback.
        int REQUEST_READ_CONTACTS = 1004; //自定义的权限请求码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //如果 API level 是大于等于 33(Android 13) 时
            //判断是否具有权限
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                //请求权限方法
                String[] permission = {Manifest.permission.POST_NOTIFICATIONS};
                ActivityCompat.requestPermissions(this, permission, REQUEST_READ_CONTACTS);
            }
        }
    }

    /**
     * Re-runs init when an already-open player is launched again, so the new launch mode, book and
     * chapter are applied and the service bind is scheduled again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        init(intent);
    }

    /**
     * Resizes the controls for care mode: 16sp labels, 30dp icons, a play button twice that height
     * and a 220dp control area, with collectionll hidden and the page dots invisible. Only care
     * mode binds UpdateSQLService, which doLog uses for uploading chapters.
     */
    void careUI() {
        if (isCare) {
            bindUploadSQLService();
            collectionll.setVisibility(View.GONE);
            clock.setTextSize(16.0f);
            speed.setTextSize(16.0f);
            down.setTextSize(16.0f);
            chapter.setTextSize(16.0f);
            dotLL.setVisibility(View.INVISIBLE);
            currentTime.setTextSize(16.0f);
            allTime.setTextSize(16.0f);

            // One LayoutParams object is shared by the four icons, so they all stay square at
            // 30dp; at density 3 that is 90×90 px.
            ViewGroup.LayoutParams lp = chapter_img.getLayoutParams();
            int width = Utils.dpToPx(context, 30);
            lp.width = width;
            lp.height = width;
            chapter_img.setLayoutParams(lp);
            clock_img.setLayoutParams(lp);
            down_img.setLayoutParams(lp);
            speedImage.setLayoutParams(lp);

            left15.getLayoutParams().height = width;
            upOne.getLayoutParams().height = width;
            player.getLayoutParams().height = width * 2;
            next.getLayoutParams().height = width;
            right15.getLayoutParams().height = width;
            conntroll.getLayoutParams().height = Utils.dpToPx(context, 220);
        } else {
            collectionll.setVisibility(View.VISIBLE);
            clock.setTextSize(11.0f);
            speed.setTextSize(11.0f);
            down.setTextSize(11.0f);
            chapter.setTextSize(11.0f);
            dotLL.setVisibility(View.VISIBLE);
            currentTime.setTextSize(13.0f);
            allTime.setTextSize(13.0f);

        }
    }

    /**
     * Each resume rebuilds the analytics map for the "player" page, so taps after returning are
     * reported with a fresh map.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
        pushInitMap = UmentUtil.pushInit(context, "player");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
        // commit writes the speed synchronously, so it is stored before the process can be killed
        // in the background.
        lastPlayerHistorySP.edit().putInt("speed", Common.speed).commit();
    }

    /**
     * Looks up every view and builds the pager pages; it must run before careUI, setLisenter and
     * init, which use these fields. The pages are inflated once and reused by the adapter, and in
     * normal mode the page listener, slower page scrolling and the first tour step are set up here
     * as well.
     */
    void findViews() {
        /* topView */
        topRL = findViewById(R.id.topRL);
        lrc_topRL = findViewById(R.id.lrc_topRL);
        lrc_close = findViewById(R.id.lrc_close);
        lrc_back = findViewById(R.id.lrc_back);

        conntroll = findViewById(R.id.conntroll);
        clock_img = (ImageView) findViewById(R.id.clock_img);
        down_img = (ImageView) findViewById(R.id.down_img);
        chapter_img = (ImageView) findViewById(R.id.chapter_img);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        currentTime = (TextView) findViewById(R.id.currentTime);
        allTime = (TextView) findViewById(R.id.allTime);
        lrc = (LrcView) findViewById(R.id.lrc);
        backgs1 = (ImageView) findViewById(R.id.backgs1);

        /* title */
        titleName = (TextView) findViewById(R.id.titleName);

        upOne = findViewById(R.id.upOne);
        player = (ImageView) findViewById(R.id.player);
        next = findViewById(R.id.next);
        backImage = (ImageView) findViewById(R.id.backImage);

        chapter = (TextView) findViewById(R.id.chapter);
        clock = (TextView) findViewById(R.id.clock);
        left15 = findViewById(R.id.left15);
        right15 = findViewById(R.id.right15);
        share = findViewById(R.id.share);
        shareRL = findViewById(R.id.shareRL);
        share_1 = findViewById(R.id.share_1);
        share_2 = findViewById(R.id.share_2);
        share_3 = findViewById(R.id.share_3);

        collectionll = findViewById(R.id.collectionll);

        clockll = findViewById(R.id.clockll);
        speedll = findViewById(R.id.speedll);
        speed = (TextView) findViewById(R.id.speed);
        downll = findViewById(R.id.downll);
        down = (TextView) findViewById(R.id.down);
        chapterll = findViewById(R.id.chapterll);
        speedImage = (ImageView) findViewById(R.id.speedImage);

        toastroot = findViewById(R.id.toastroot);

        /* dot */
        dot1 = findViewById(R.id.dot1);
        dot2 = findViewById(R.id.dot2);
        dot3 = findViewById(R.id.dot3);
        dotLL = findViewById(R.id.dotLL);

        tBigAudio = findViewById(R.id.t_bigAudio);
        // viewpager切换
        viewPagerLayout = findViewById(R.id.viewPagerLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Cover page, inflated once without a parent; the adapter adds and removes this same
        // instance, so it is never attached twice at a time.
        final View imgView = LayoutInflater.from(context).inflate(R.layout.player_pager_item_img, null);

        chapterName = (ScrollTextView) imgView.findViewById(R.id.chapterName);
        lyChangeAudio = imgView.findViewById(R.id.ly_changeAudio);
        tChangeAudio = (TextView) imgView.findViewById(R.id.t_changeAudio);
        // Care mode uses an 18sp chapter title and 14sp switch text instead of 16sp and 12sp.
        if (isCare) {
            chapterName.setTextSize(18);
            tChangeAudio.setTextSize(14);
        } else {
            chapterName.setTextSize(16);
            tChangeAudio.setTextSize(12);
        }

        backGroundImage = (ImageView) imgView.findViewById(R.id.bacgGroundImage);

        bg_book = imgView.findViewById(R.id.bg_book);
        bg_zimu = imgView.findViewById(R.id.bg_zimu);
        final View bookView = LayoutInflater.from(context).inflate(R.layout.player_pager_item_book, null);
        comment = LayoutInflater.from(context).inflate(R.layout.fragment_book_comment_player_frg, null);
        // Each similar-book cell gets half of the width left after 190dp, e.g. a 1080 px screen at
        // density 3 leaves 1080 − 570 = 510 px, so 255 px per cell. The same params, with a 10dp
        // top margin, are shared by all covers and titles.
        int width = Utils.getWindowWidth(context);
        width -= Utils.dpToPx(context, 190);
        width /= 2;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = Utils.dpToPx(context, 10);
        bookImg1 = (ImageView) bookView.findViewById(R.id.bookImg1);
        bookImg2 = (ImageView) bookView.findViewById(R.id.bookImg2);
        bookImg3 = (ImageView) bookView.findViewById(R.id.bookImg3);

        bookImg4 = (ImageView) bookView.findViewById(R.id.bookImg4);

        bookName1 = (TextView) bookView.findViewById(R.id.bookName1);
        bookName2 = (TextView) bookView.findViewById(R.id.bookName2);
        bookName3 = (TextView) bookView.findViewById(R.id.bookName3);
        bookName4 = (TextView) bookView.findViewById(R.id.bookName4);
        bookImg1.setLayoutParams(lp);
        bookImg2.setLayoutParams(lp);
        bookImg3.setLayoutParams(lp);
        bookImg4.setLayoutParams(lp);
        bookName1.setLayoutParams(lp);
        bookName2.setLayoutParams(lp);
        bookName3.setLayoutParams(lp);
        bookName4.setLayoutParams(lp);
        bookLL1 = bookView.findViewById(R.id.bookLL1);
        bookLL2 = bookView.findViewById(R.id.bookLL2);
        bookLL3 = bookView.findViewById(R.id.bookLL3);
        bookLL4 = bookView.findViewById(R.id.bookLL4);
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                // Care mode shows only the cover page; normal mode adds the similar-book page at
                // position 1 and the comment page at position 2.
                return isCare ? 1 : 3;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                if (position == 0) {
                    container.addView(imgView);
                    return imgView;
                } else if (position == 1) {
                    container.addView(bookView);
                    return bookView;
                }
                container.addView(comment);
                return comment;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                if (position == 0) {
                    container.removeView(imgView);
                } else if (position == 1) {
                    container.removeView(bookView);
                } else {
                    container.removeView(comment);
                }
            }

        });

        // Only normal mode tracks page changes, since care mode has a single page and hides the
        // dots.
        if (!isCare) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Highlights the dot of the selected page; canRotation may only be set on the
                    // cover page while PlayerService reports playing.
                    if (position == 0) {
                        if (PlayerService.playerState) {
                            canRotation = true;
                        }
                        dot1.setBackground(getResources().getDrawable(R.drawable.player_dot_select));
                        dot2.setBackground(getResources().getDrawable(R.drawable.player_dot));
                        dot3.setBackground(getResources().getDrawable(R.drawable.player_dot));
                    } else if (position == 1) {
                        canRotation = false;
                        dot2.setBackground(getResources().getDrawable(R.drawable.player_dot_select));
                        dot1.setBackground(getResources().getDrawable(R.drawable.player_dot));
                        dot3.setBackground(getResources().getDrawable(R.drawable.player_dot));
                    } else {
                        canRotation = false;
                        dot3.setBackground(getResources().getDrawable(R.drawable.player_dot_select));
                        dot1.setBackground(getResources().getDrawable(R.drawable.player_dot));
                        dot2.setBackground(getResources().getDrawable(R.drawable.player_dot));
                    }
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // State 1 is ViewPager's dragging state; a user drag cancels any pending tour
                    // step so the pager is not moved under the finger.
                    if (1 == state) {// 滚动中
                        if (handler.hasMessages(1001)) {
                            handler.removeMessages(1001);
                        }
                    }
                }
            });

            // Slows programmatic page changes to 1500 ms so the tour glides between pages; the
            // first tour step fires 3000 ms after the views are built.
            ViewPagerScroll vp_scroll = new ViewPagerScroll(context);
            vp_scroll.setScrollDuration(1500);
            vp_scroll.initViewPagerScroll(viewPager);
            handler.sendEmptyMessageDelayed(1001, 3000);
        }

    }

    /**
     * Binds the comment page's views and listeners, then loads the first page of comments; it is
     * called from initView and again from onRestart, and each call replaces the previous
     * listeners.
     */
    void initCommentView(View c) {

        comment_listView = (ListView) c.findViewById(R.id.listView);
        comment_commentCount = (TextView) c.findViewById(R.id.commentCount);
        comment_bookUpCount = (TextView) c.findViewById(R.id.bookUpCount);
        bookUpImg = (ImageView) c.findViewById(R.id.bookUpImg);
        writeCommentRL = c.findViewById(R.id.writeCommentRL);
        bookUpRL = c.findViewById(R.id.bookUpRL);
        nodata = c.findViewById(R.id.nodata);

        bookUpRL.setOnClickListener(this);
        writeCommentRL.setOnClickListener(this);

        comment_listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Checked only while the first row is the top visible item: when that row's top is
                // at 0 the list is fully scrolled up and swipe-back gets mode 4, otherwise mode 1.
                // While later rows are on top the mode keeps its last value.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = comment_listView.getChildAt(0);
                    // 列表在顶部时切换滑动返回的方向
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        mSwipeBackLayout.setDirectionMode(4);
                    } else {
                        mSwipeBackLayout.setDirectionMode(1);
                    }
                }
            }
        });
        comment_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer added by netWorkComment sits right after the last comment, so its
                // position equals the list size; tapping it opens the book detail page with index
                // 1 and position 2 instead of a comment.
                if (position == bookCommentModes.size()) {// 跳转简介
                    Intent in = new Intent(context, BookDetailAty.class);
                    in.putExtra("utilid", userInfo.getAid());
                    in.putExtra("userid", userInfo.getUid());
                    in.putExtra("bookid", bookDetailmode.getBookid());
                    in.putExtra("host", "api.library.example");
                    BookLibDao libDao = new BookLibDao(context);
                    libDao.open();
                    boolean canSave = libDao.queryBook(bookDetailmode.getBookid());
                    libDao.close();
                    in.putExtra("canSave", canSave);
                    in.putExtra("index", 1);
                    in.putExtra("position", 2);
                    startActivity(in);
                } else {
                    BookCommentMode bcm = bookCommentModes.get(position);
                    // Comment state 1 opens the comment; 0 shows a pending-review toast, and any
                    // other value shows a rejection toast with the server's reason.
                    if (bcm.getCommentState() != 1) {// 未审核通过
                        String str = "审核中...";
                        if (bcm.getCommentState() != 0) {// 审核不通过
                            str = "审核失败：" + Utils.noNULL(bcm.getCommentStateDesc());
                        }
                        ToastManager.showToastShort(toastroot, str, false);
                        return;
                    }
                    Intent in = new Intent(context, CommentDetailReadAty.class);
                    in.putExtra("bookid", bookid);
                    in.putExtra("bookName", bookDetailmode.getBookname());
                    // The comment travels to the detail screen as a JSON string built by fastjson.
                    in.putExtra("commentJson", JSON.toJSON(bookCommentModes.get(position)).toString());
                    startActivity(in);
                    overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);

                }
            }
        });
        netWorkComment();
    }

    /**
     * Loads page 1 of comments for the current book using the stored user id; every successful
     * response builds a new adapter over the returned list.
     */
    private void netWorkComment() {
        String uid = new UserInfoDao(context).getUserInfo().getUid();

        OkGo.<String>get(URLManager.getCommentByBookId(Utils.strtoint(uid), Utils.strtoint(bookid), 1)).tag(this).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                bookCommentInfo = JsonAnalysis.getCommentModes(response.body());

                // A zero count shows an empty label rather than "0".
                comment_bookUpCount.setText(bookCommentInfo.getBookUpCount() == 0 ? "" : "" + bookCommentInfo.getBookUpCount());

                if (bookCommentInfo.getCommetList() == null || bookCommentInfo.getCommetList().isEmpty()) {
                    nodata.setVisibility(View.VISIBLE);
                } else {
                    nodata.setVisibility(View.GONE);
                    bookCommentModes = bookCommentInfo.getCommetList();

                    // The more-comments footer is added only when the server reports further
                    // pages, and only once, because flooterView keeps the first footer for later
                    // reloads.
                    if (bookCommentInfo.getTotalPage() > bookCommentInfo.getCurrentPage() && flooterView == null) {
                        flooterView = LayoutInflater.from(context).inflate(R.layout.comment_more_button, null);
                        comment_listView.addFooterView(flooterView);
                    }

                    commentAdp = new Comment_Player_Adp(context, bookCommentModes, new Comment_Player_Adp.ChangeZanCallBack() {

                        @Override
                        public void changeZan(int position) {
                            // Liking needs a logged-in user with a positive uid, otherwise the
                            // login screen opens; taps within 1000 ms of the previous accepted
                            // like are dropped.
                            if (Utils.strtoint(userInfo.getUid()) <= 0) {
                                Intent in = new Intent(context, LoginAty.class);
                                startActivity(in);
                                return;
                            }
                            if (commentclickTime != 0 && System.currentTimeMillis() - commentclickTime < 1000) {
                                return;
                            }
                            commentclickTime = System.currentTimeMillis();

                            // Sends the opposite of the entry's current like state, so one tap
                            // toggles it; the uid captured when the comments were loaded is the
                            // one sent.
                            netWorkZan(Utils.strtoint(uid), bookCommentModes.get(position).getCommentId(), !bookCommentModes.get(position).isUserHasUp(), position);
                        }
                    });
                    comment_listView.setAdapter(commentAdp);

                    // Shows how many comments the loaded page holds, e.g. 10 entries gives "10".
                    int commentCount = bookCommentInfo.getCommetList().size();
                    comment_commentCount.setText(commentCount == 0 ? "" : "" + commentCount);

                    if (bookCommentInfo.getBookUpUserHasUp() == 1) {
                        bookUpImg.setImageResource(R.mipmap.zan_player_y);
                    } else {
                        bookUpImg.setImageResource(R.mipmap.zan_player_n);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastManager.showToastShort(toastroot, "没有网络", false);
            }
        });

    }

    /**
     * Sends a like or unlike for one comment; a JSON parse failure is only printed and leaves the
     * entry unchanged.
     */
    void netWorkZan(int userId, int commentId, final boolean UserHasUp, final int position) {
        OkGo.<String>get(URLManager.zanComment(userId, commentId, UserHasUp)).tag(this).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    // Only code 1 counts as success. The local count then moves
                    // by one in the chosen direction, without reloading from the server.
                    if (json.has("code") && json.getInt("code") == 1) {
                        bookCommentModes.get(position).setUserHasUp(UserHasUp);
                        int count = bookCommentModes.get(position).getUpCount();
                        bookCommentModes.get(position).setUpCount(count + (UserHasUp ? 1 : -1));
                        commentAdp.updateData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                ToastManager.showToastShort(toastroot, getResources().getString(R.string.no_intenet), false);
            }
        });
    }

    /**
     * Book-level like where UserHasUp is 1 for like and 0 for unlike. On code 1 the local count
     * moves by one, e.g. 5 becomes 6 after a like or 4 after an unlike, and the icon and label
     * follow; any other code changes nothing.
     */
    void netWorkBookZan(int userId, int bookId, final int UserHasUp) {
        OkGo.<String>get(URLManager.zanBook(userId, bookId, UserHasUp)).tag(this).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    if (json.has("code") && json.getInt("code") == 1) {
                        bookCommentInfo.setBookUpUserHasUp(UserHasUp);
                        int count = bookCommentInfo.getBookUpCount();
                        bookCommentInfo.setBookUpCount(count + (UserHasUp == 1 ? 1 : -1));
                        if (UserHasUp == 1) {
                            bookUpImg.setImageResource(R.mipmap.zan_player_y);
                        } else {
                            bookUpImg.setImageResource(R.mipmap.zan_player_n);
                        }
                        comment_bookUpCount.setText(bookCommentInfo.getBookUpCount() == 0 ? "" : "" + bookCommentInfo.getBookUpCount());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                ToastManager.showToastShort(toastroot, getResources().getString(R.string.no_intenet), false);
            }
        });
    }

    /**
     * 获取相似书籍
     */
    void netWork(UserInfo userInfo) {
        // Requests books similar to bookid and fills up to four fixed slots in order; extra
        // results are ignored, slots without a result are left untouched, and failures are silent.
        OkGo.<String>get(URLManager.getSimilarBook(userInfo, bookid)).tag(this).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                ArrayList<BookDetailMode> bookGLs = JsonUnitListAnalysis.getBooks(response.body());
                if (bookGLs != null) {
                    if (!bookGLs.isEmpty()) {
                        bookLL1.setVisibility(View.VISIBLE);
                        BookDetailMode book1 = bookGLs.get(0);
                        GlideUTils.loadImage(context, book1.getImageurl(), bookImg1);
                        bookName1.setText(book1.getBookname());
                        bookLL1.setOnClickListener(new ClickDetail(bookGLs.get(0), "0"));
                    }
                    if (bookGLs.size() > 1) {
                        bookLL2.setVisibility(View.VISIBLE);
                        BookDetailMode book2 = bookGLs.get(1);
                        GlideUTils.loadImage(context, book2.getImageurl(), bookImg2);
                        bookName2.setText(book2.getBookname());
                        bookLL2.setOnClickListener(new ClickDetail(bookGLs.get(1), "1"));
                    }

                    if (bookGLs.size() > 2) {
                        bookLL3.setVisibility(View.VISIBLE);
                        BookDetailMode book3 = bookGLs.get(2);
                        GlideUTils.loadImage(context, book3.getImageurl(), bookImg3);
                        bookName3.setText(book3.getBookname());
                        bookLL3.setOnClickListener(new ClickDetail(bookGLs.get(2), "2"));
                    }
                    if (bookGLs.size() > 3) {
                        bookLL4.setVisibility(View.VISIBLE);
                        BookDetailMode book4 = bookGLs.get(3);
                        GlideUTils.loadImage(context, book4.getImageurl(), bookImg4);
                        bookName4.setText(book4.getBookname());
                        bookLL4.setOnClickListener(new ClickDetail(bookGLs.get(3), "3"));
                    }

                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Wires the player controls to onClick; bookUpRL and writeCommentRL are wired in
     * initCommentView because they live on the comment page.
     */
    void setLisenter() {
        chapterll.setOnClickListener(this);
        downll.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        upOne.setOnClickListener(this);
        player.setOnClickListener(this);
        next.setOnClickListener(this);

        backImage.setOnClickListener(this);

        chapter.setOnClickListener(this);
        clockll.setOnClickListener(this);
        speedll.setOnClickListener(this);
        collectionll.setOnClickListener(this);
        left15.setOnClickListener(this);
        right15.setOnClickListener(this);

        share.setOnClickListener(this);
        shareRL.setOnClickListener(this);
        share_1.setOnClickListener(this);
        share_2.setOnClickListener(this);
        share_3.setOnClickListener(this);

        bg_zimu.setOnClickListener(this);
        lrc_back.setOnClickListener(this);
        lrc_close.setOnClickListener(this);

        //seekbar点击事件拦截
        seekBar.setOnTouchListener((v, event) -> {
            // Stops ancestor views such as the pager and swipe-back layout from taking over a drag
            // on the seek bar; returning false lets the seek bar still handle the touch itself.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });

        // Opens the settings screen for the audio mode; the TOAST_CHANGE_BIG_AUDIO extra is added
        // only while that preference is still 0.
        lyChangeAudio.setOnClickListener(v -> {
            Intent intent = new Intent(context, SettingAty.class);
            if (SPHelper.getInt("TOAST_CHANGE_BIG_AUDIO") == 0) {
                intent.putExtra("TOAST_CHANGE_BIG_AUDIO", 1);
            }
            startActivity(intent);
        });
    }

    /**
     * Applies one launch intent: reads the mode and extras, posts the service bind, registers the
     * receivers and updates the speed icon. Posting the bind makes it run after the current
     * message, i.e. after onCreate or onNewIntent has returned.
     */
    void init(Intent intent) {

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // 判断当前的模式
            String state = bundle.getString("his");
            back = bundle.getString("back");
            from = bundle.getString("from");
            doLog = bundle.getBoolean("doLog", false);
            fromCareDetail = bundle.getBoolean("fromCareDetail", false);
            // The "his" extra picks the mode: "his" also reads cid, time and bookid, "new" only
            // bookid, "cap" cid and bookid, and any other value or a missing key gives NUL. In the
            // cap mode time keeps whatever value it already had, 0 on a first launch.
            if ("his".equals(state)) {
                startState = HIS;
                // 初始化新的播放序列
                cid = bundle.getString("cid");
                time = bundle.getInt("time");
                bookid = bundle.getString("bookid");
            } else if ("new".equals(state)) {
                startState = NEW;
                bookid = bundle.getString("bookid");
            } else if ("cap".equals(state)) {
                cid = bundle.getString("cid");
                startState = CAP;
                bookid = bundle.getString("bookid");
            } else // 无状态，恢复到上次的模式
            {
                startState = NUL;
            }
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                bindPlayerService();
            }
        });
        // 注册广播接受
        registerBroadcast();
        // Shows the icon for the stored speed; level 2 keeps the icon from the layout and unknown
        // levels change nothing.
        switch (Common.speed) {
            case 1:
                speedImage.setImageResource(R.mipmap.speed07);
                break;
            case 2:

                break;
            case 3:
                speedImage.setImageResource(R.mipmap.speed125);
                break;
            case 4:
                speedImage.setImageResource(R.mipmap.speed15);
                break;
            case 5:
                speedImage.setImageResource(R.mipmap.speed175);
                break;
            case 6:
                speedImage.setImageResource(R.mipmap.speed2);
                break;
            default:
                break;
        }

    }

    /**
     * 初始化各个控件的设置
     */
    void initView() {
        // Fills title, chapter name, duration and backgrounds; it does nothing until both book and
        // chapter are known, which lets the receivers call it at any time.
        if (bookDetailmode == null || chapItem == null) {
            return;
        }
        // Captions are queried only when the lyrics view was last loaded for a different chapter;
        // netWorldGetLrc records the chapter before its request, so repeated calls for the same
        // chapter do not query again.
        if (!lrc.getCurrCid().equals(PlayerService.currentCid)) {
            netWorldGetLrc("query");
        }

        titleName.setText(bookDetailmode.getBookname());
        chapterName.setText(chapItem.getTitle());
        if (playerService != null) {
            // Duration is drawn as minutes:seconds with zero padding and no hours, e.g. 125 gives
            // "02:05" and 3725 gives "62:05"; zero or less shows "00:00". It is set here only once
            // the service is bound.
            totalTime = Utils.strtoint(chapItem.getTimes());
            if (totalTime > 0) {
                allTime.setText((totalTime / 60 < 10 ? "0" + totalTime / 60 : totalTime / 60) + ":" + (totalTime % 60 < 10 ? "0" + totalTime % 60 : totalTime % 60));
            } else {
                allTime.setText("00:00");
            }
        }

        // 获取模糊图片，加载到背景
        GlideUTils.LoadImageBig(context, bookDetailmode.getImageurl(), backGroundImage);
        // Loads the full cover into the pager background and hands the handler to
        // GlideUTils.getBitMapForBlu; the 1061 case blurs a cover bitmap into backgs1.
        GlideUTils.getBitMapForBlu(context, bookDetailmode.getImageurl(), handler);

        // In normal mode similar books and comments are fetched on every call, so each chapter
        // change reloads both.
        if (!isCare) {
            netWork(userInfo); // 推荐书籍
            initCommentView(comment); // 书籍评论
        }
    }

    /**
     * Chooses the audio switch hint: AUDIO_VOLUME_TYPE 1 offers switching to HD, otherwise the
     * big-volume offer appears only when CAN_CHANGE_BIG_AUDIO is 1. tBigAudio stays invisible in
     * every branch.
     */
    void updateAudioChangeView() {
        if (SPHelper.getInt("AUDIO_VOLUME_TYPE") == 1) {
            tBigAudio.setVisibility(View.INVISIBLE);
            lyChangeAudio.setVisibility(View.VISIBLE);
            tChangeAudio.setText("点击切换 高清");
        } else {
            tBigAudio.setVisibility(View.INVISIBLE);
            if (SPHelper.getInt("CAN_CHANGE_BIG_AUDIO") == 1) {
                lyChangeAudio.setVisibility(View.VISIBLE);
                tChangeAudio.setText("点击切换 大音量");
            } else {
                lyChangeAudio.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定播放器的后台服务
     */
    void bindPlayerService() {
        // Binds to PlayerService with BIND_ABOVE_CLIENT and without auto-create. The connection
        // callback performs the launch mode's action, resolves chapter and book, and then either
        // draws the screen or falls back to networkBook.
        playerServiceConnection = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the bind flag is cleared; playerService keeps pointing at the old instance.
                playerservicehasbind = false;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                playerservicehasbind = false;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // From here on playerService is set, and networkBook, called later in this
                // callback, relies on that.
                playerservicehasbind = true;
                PlayerService.PlayerIBinder bin = (PlayerService.PlayerIBinder) service;
                playerService = bin.getService();
                // New book: plays the first locally stored chapter; an empty chapter list leaves
                // chapItem as it was, and a null chapItem leads to networkBook below.
                if (startState == NEW) {// 启动着新的一本
                    ChapterDao dao = new ChapterDao(context);
                    dao.open();
                    ArrayList<ChapterItem> list = dao.getchapterList(bookid);
                    dao.close();
                    if (!list.isEmpty()) {
                        chapItem = list.get(0); // 默认选择第一章
                        if (chapItem != null) {
                            playerService.setPlayNow(true); // 执行播放操作
                            playerService.startFirst(list.get(0));
                        }
                    }
                } else if (startState == HIS) { // 从其他随意某一页
                    ChapterDao dao = new ChapterDao(context);
                    dao.open();
                    ArrayList<ChapterItem> list = dao.getchapterList(bookid);
                    dao.close();
                    if (!list.isEmpty()) {
                        // History: finds the stored chapter by cid and starts it at time; if no
                        // chapter matches, index stays 0, and start is called only when chapItem
                        // is non-null.
                        int index = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getCid().equals(cid)) {
                                chapItem = list.get(i); // 当前所支持的播放章节
                                index = i;
                                break;
                            }
                        }
                        if (chapItem != null) {
                            playerService.setPlayNow(true); // 执行播放操作
                            playerService.start(cid, bookid, index, time);
                        }
                    }
                } else if (startState == CAP) { // 由进度条进入

                    // Entered from the remaining-time bar: if that chapter is already playing only
                    // chapItem is looked up and playback is left alone; otherwise the chapter is
                    // started as in the history mode.
                    if (cid.equals(PlayerService.currentCid)) {
                        ChapterDao dao = new ChapterDao(context);
                        dao.open();
                        ArrayList<ChapterItem> list = dao.getchapterList(bookid);
                        dao.close();
                        if (!list.isEmpty()) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getCid().equals(cid)) {
                                    chapItem = list.get(i); // 当前所支持的播放章节
                                    break;
                                }
                            }
                        }
                    } else {
                        ChapterDao dao = new ChapterDao(context);
                        dao.open();
                        ArrayList<ChapterItem> list = dao.getchapterList(bookid);
                        dao.close();
                        if (!list.isEmpty()) {
                            int index = 0;
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getCid().equals(cid)) {
                                    chapItem = list.get(i); // 当前所支持的播放章节
                                    index = i;
                                    break;
                                }
                            }
                            if (chapItem != null) {
                                playerService.setPlayNow(true); // 执行播放操作
                                playerService.start(cid, bookid, index, time);
                            }
                        }
                    }
                } else {
                    // No launch mode and nothing loaded in the service: the last session saved in
                    // preferences is resumed; without a saved book the user is sent to
                    // StartActivity and this screen closes.
                    if (Utils.isNull(PlayerService.currentCid)) {// 当前还未进行过初始化
                        String history = lastPlayerHistorySP.getString("bookid", null);
                        if (Utils.isNull(history)) {
                            Intent in = new Intent(context, StartActivity.class);
                            startActivity(in);
                            finish();
                            overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                            return;
                        }
                        String historyBookid = lastPlayerHistorySP.getString("bookid", null);
                        String historyCid = lastPlayerHistorySP.getString("cid", null);
                        int historyTime = lastPlayerHistorySP.getInt("time", 0);
                        int position = lastPlayerHistorySP.getInt("position", 0);
                        playerService.setPlayNow(true); // 执行播放操作
                        playerService.start(historyCid, historyBookid, position, historyTime);
                        chapItem = BookResourceManager.getChapterItem(historyCid, context);
                    } else// 直接恢复当前的播放状态
                    {
                        // Something is already loaded: playback resumes unless the screen was
                        // opened from the care detail page, in which case only the current state
                        // is shown.
                        if (!fromCareDetail) {
                            playerService.start();
                        }
                        chapItem = BookResourceManager.getChapterItem(PlayerService.currentCid, context);
                    }
                }
                // The book is first taken from the service's current book id, so it matches what
                // is actually playing.
                bookDetailmode = BookResourceManager.getBook(PlayerService.currentBookId, false, context);

                // Falls back to the intent's book only when the service has no valid book id and
                // the intent had one, e.g. currentBookId empty and bookid "42".
                if (bookDetailmode == null && Utils.strtoint(PlayerService.currentBookId) <= 0 && Utils.strtoint(bookid) > 0) {
                    bookDetailmode = BookResourceManager.getBook(bookid, false, context);
                }

                // Missing local data is fetched from the server by networkBook, which also starts
                // playback and draws the screen.
                if (chapItem == null || bookDetailmode == null) {
                    networkBook();
                } else {
                    // 刷新UI界面
                    bookid = bookDetailmode.getBookid();
                    // bookid is synced to the loaded book first because the similar-book and
                    // comment requests started by initView use it.
                    initView();
                    if (playerService.isplaying()) {
                        player.setImageResource(R.mipmap.play_pause);
                        canRotation = true;
                    } else {
                        player.setImageResource(R.mipmap.play_restar);
                        canRotation = false;
                    }
                    // 请求log
                    if (doLog) {
                        doLog();
                    }
                }
                playerService.getCationOpenState();
            }
        };
        // 绑定服务
        bindService(new Intent(context, PlayerService.class), playerServiceConnection, Context.BIND_ABOVE_CLIENT);
    }

    /**
     * Tracks the live binding: set on connect, cleared on disconnect or binding death.
     */
    boolean playerservicehasbind = false;
    private View upOne;
    private View next;
    private TextView chapter;
    private View chapterll;
    private TextView clock;
    private View right15, left15;
    private TextView speed, down;
    private View downll;
    private View viewPagerLayout;
    private View dotLL;
    private ImageView clock_img, chapter_img, down_img;
    /* 底部 */
    private ImageView bookImg1, bookImg2, bookImg4, bookImg3;
    private View bookLL1, bookLL2, bookLL3, bookLL4;
    private TextView bookName1, bookName2, bookName3, bookName4;
    private ImageView backgs1;
    private ImageView speedImage;
    private View collectionll;
    private View shareRL;
    private View share;
    private View speedll, conntroll;
    private View share_1, share_2, share_3;
    private Bitmap bitmap = null;
    /**
     * Timestamps for the 1000 ms debounce of comment likes and book likes.
     */
    long commentclickTime = 0;
    long bookUpTime = 0;
    View nodata;
    /**
     * The more-comments footer; once created it is kept, so reloading comments never adds a second
     * one.
     */
    View flooterView;
    // 从关怀模式详情进入
    Boolean fromCareDetail = false;

    /**
     * Runs when returning from another screen: closes a leftover popup, may complete the share
     * task, refreshes the user and reloads comments so comments or likes made elsewhere show up.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // After a direct share tap, when IntegralStatic.completeShare() returns false, daily task
        // 200 is completed for a logged-in user whose uid is above 0.
        if (isShare) {
            if (IntegralStatic.completeShare()) {
            } else {
                UserInfoDao dao = new UserInfoDao(context);
                int uidi = Utils.strtoint(dao.getUserInfo().getUid());
                if (uidi > 0) {
                    IntegralRuleImpl integralRule = new IntegralRuleImpl(context);
                    integralRule.completeDailyTasks(200, uidi, false);
                }
            }
        }
        // A login made meanwhile counts for the comment and like taps.
        userInfo = new UserInfoDao(context).getUserInfo();
        initCommentView(comment); // 书籍评论
    }

    /*
     * 注册广播
     */
    void registerBroadcast() {
        // Each broadcast action gets its own receiver, and all five receivers are unregistered in
        // onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("XinYuLib_Player_Time");
        BroadcastHelp.register(context, broadcastplayer, filter);
        // 启动广播
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("XinYuLib_Player_Start");
        BroadcastHelp.register(context, broadcastplayerChange, filter2);
        // 状态改变广播
        IntentFilter filter3 = new IntentFilter();
        filter3.addAction("PlaerStateChange");
        BroadcastHelp.register(context, broadcastplayerstateChange, filter3);
        // 总时长
        IntentFilter filter4 = new IntentFilter();
        filter4.addAction("InitPlayAllTime");
        BroadcastHelp.register(context, allTimeReceiver, filter4);
        // 推出登录注销
        IntentFilter filter5 = new IntentFilter();
        filter5.addAction("Signout");
        BroadcastHelp.register(context, SIGNOUTReceive, filter5);
    }

    // 总时长
    BroadcastReceiver allTimeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context1, Intent int1) {
            // Duration from the service in seconds, formatted as in initView, e.g. 1805 gives
            // "30:05"; 0 or a missing extra shows "00:00" and keeps the old totalTime.
            int alltims = int1.getIntExtra("allTims", 0);
            if (alltims > 0) {
                totalTime = alltims;
                allTime.setText((totalTime / 60 < 10 ? "0" + totalTime / 60 : totalTime / 60) + ":" + (totalTime % 60 < 10 ? "0" + totalTime % 60 : totalTime % 60));
            } else {
                allTime.setText("00:00");
            }
        }
    };
    // 推出登录注销
    BroadcastReceiver SIGNOUTReceive = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Sign-out anywhere in the app closes the player.
            finish();
        }
    };
    // 播放的广播
    BroadcastReceiver broadcastplayer = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Position in milliseconds, buffer progress and the sleep-timer value, with -1 marking
            // a missing position or timer.
            int currentTimeMillis = intent.getIntExtra("currentTime", -1);
            int bufferint = intent.getIntExtra("buffering", 0);
            int clockTime = intent.getIntExtra("clockTime", -1);
            // Nothing is drawn before the duration is known, since the bar formula divides by
            // totalTime, and positions of 0 or less are ignored.
            if (totalTime == 0)
                return;

            if (currentTimeMillis <= 0)
                return;
            current = currentTimeMillis / 1000;

            // Lyrics follow the position only while they are visible.
            if (lrc != null && lrc.getVisibility() == View.VISIBLE) {
                lrc.updateTime(currentTimeMillis);
            }

            if (currentTimeMillis != -1) {
                if (clockTime != -1) {
                    // Remaining sleep time is the chosen period minus clockTime, e.g. level 2 (10
                    // min) with clockTime 125 gives 600 − 125 = 475, shown as "07:55"; levels 3 to
                    // 6 use 20, 30, 60 and 90 minutes, and level 1 leaves the label unchanged.
                    switch (Common.clock) {
                        case 2:
                            // 10min
                            long currten = 10 * 60 - clockTime;
                            if (clock != null)
                                clock.setText(((currten / 60 < 10 ? "0" + currten / 60 : currten / 60)) + ":" + (currten % 60 < 10 ? "0" + currten % 60 : currten % 60));
                            break;
                        case 3:
                            // 20min
                            long currtwenty = 20 * 60 - clockTime;
                            if (clock != null)
                                clock.setText(((currtwenty / 60 < 10 ? "0" + currtwenty / 60 : currtwenty / 60)) + ":"
                                        + (currtwenty % 60 < 10 ? "0" + currtwenty % 60 : currtwenty % 60));
                            break;
                        case 4:
                            // 30min
                            long currthirty = 30 * 60 - clockTime;
                            if (clock != null)
                                clock.setText(((currthirty / 60 < 10 ? "0" + currthirty / 60 : currthirty / 60)) + ":"
                                        + (currthirty % 60 < 10 ? "0" + currthirty % 60 : currthirty % 60));
                            break;
                        case 5:
                            // 60min
                            long curtto = 60 * 60 - clockTime;
                            if (clock != null)
                                clock.setText(((curtto / 60 < 10 ? "0" + curtto / 60 : curtto / 60)) + ":" + (curtto % 60 < 10 ? "0" + curtto % 60 : curtto % 60));
                            break;
                        case 6:
                            // 90min
                            long cursix = 90 * 60 - clockTime;
                            if (clock != null)
                                clock.setText(((cursix / 60 < 10 ? "0" + cursix / 60 : cursix / 60)) + ":" + (cursix % 60 < 10 ? "0" + cursix % 60 : cursix % 60));
                            break;
                        default:
                            break;
                    }
                } else {
                    // 无定时状态
                    clock.setText("定时");
                }
                // Position shown as minutes:seconds, e.g. 95,400 ms gives 95 s and "01:35".
                currentTime.setText((currentTimeMillis / 1000 / 60 < 10 ? "0" + currentTimeMillis / 1000 / 60 : currentTimeMillis / 1000 / 60) + ":"
                        + (currentTimeMillis / 1000 % 60 < 10 ? "0" + currentTimeMillis / 1000 % 60 : currentTimeMillis / 1000 % 60));
                // Progress is the played share in percent, ms / 10 / seconds, e.g. 90,000 ms of a
                // 300 s chapter gives 9000 / 300 = 30.
                seekBar.setProgress(currentTimeMillis / 10 / totalTime);
                // The buffering value is passed on unchanged as the secondary progress of the same
                // bar.
                seekBar.setSecondaryProgress(bufferint);
            } else if (playerService != null) {
                ChapterDao dao = new ChapterDao(context);
                dao.open();
                chapItem = dao.query(PlayerService.currentCid);
                dao.close();
                bookDetailmode = BookResourceManager.getBook(PlayerService.currentBookId, false, context);
                initView();
            }
        }
    };
    // 播放器启动
    BroadcastReceiver broadcastplayerChange = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // On chapter start, reloads chapter and book for the ids the service now plays before
            // redrawing; without a binding it redraws with the data it already has.
            if (playerService != null) {
                ChapterDao dao = new ChapterDao(context);
                dao.open();
                chapItem = dao.query(PlayerService.currentCid);
                dao.close();
                bookDetailmode = BookResourceManager.getBook(PlayerService.currentBookId, false, context);
            }
            initView();
        }
    };
    // 播放器状态改变
    BroadcastReceiver broadcastplayerstateChange = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // True means playing: the button then shows pause, otherwise play.
            boolean result = intent.getBooleanExtra("PlaerStateChange", false);
            // Re-enables the play button that the tap handler locked.
            canClickPlayer = true;
            if (result) {
                canRotation = true;
                player.setImageResource(R.mipmap.play_pause);
            } else {
                canRotation = false;
                player.setImageResource(R.mipmap.play_restar);
            }
            // The audio switch hint is refreshed on every state change.
            updateAudioChangeView();
        }
    };
    /**
     * Set by the two direct share buttons and checked in onRestart.
     */
    boolean isShare = false;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user seek; the percent is turned back into milliseconds, e.g. 30 × 10
        // × 300 = 90,000 ms. Progress set by the time broadcast does not seek.
        if (fromUser) {
            if (playerService != null)
                playerService.seekTo(progress * 10 * totalTime);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Reports the final percent to analytics once the drag ends.
        String progress = String.valueOf(seekBar.getProgress());
        if (bookDetailmode != null)
            UmentUtil.pushClick(pushInitMap, "progressBar", "" + progress, "progress", "0", "" + bookid, "" + bookDetailmode.getBookname());
    }

    @Override
    public void onClick(View v) {
        // Every button here, including the on-screen back, is ignored until the book is known; the
        // hardware back key in onKeyDown still works.
        if (bookDetailmode == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.backImage:
            case R.id.lrc_back:
                // With back equal to "home" the start screen is opened before finishing.
                if ("home".equals(back)) {
                    Intent in = new Intent(context, StartActivity.class);
                    startActivity(in);
                }
                finish();
                overridePendingTransition(0, R.anim.slide_out_to_bottom_fast);
                break;
            case R.id.chapterll: {
                // Opens the book detail screen, care or normal version by the current care
                // setting, at index 1 for the book the service is playing, then closes the player.
                if (Utils.isNull(bookid)) {
                    return;
                }
                BookDetailMode book = BookResourceManager.getBook(PlayerService.currentBookId, false, context);
                if (Common.getIsCare(context)) {
                    Intent in = new Intent(context, BookDetailAtyCare.class);
                    in.putExtra("from", "player");
                    in.putExtra("utilid", book.getUtilid());
                    in.putExtra("userid", book.getUserid());
                    in.putExtra("bookid", book.getBookid());
                    in.putExtra("host", book.getHost());
                    in.putExtra("index", 1);
                    startActivity(in);
                } else {
                    Intent in = new Intent(context, BookDetailAty.class);
                    in.putExtra("from", "player");
                    in.putExtra("utilid", book.getUtilid());
                    in.putExtra("userid", book.getUserid());
                    in.putExtra("bookid", book.getBookid());
                    in.putExtra("host", book.getHost());
                    in.putExtra("index", 1);
                    startActivity(in);
                }
                UmentUtil.pushClick(pushInitMap, "chapterList", "0", "", "0", "" + bookid, "" + bookDetailmode.getBookname());
                finish();
                overridePendingTransition(0, R.anim.slide_out_to_bottom_fast);
                break;
            }
            case R.id.share:
                // Asks GlideUTils for the cover bitmap; the share panel is opened by the 1055
                // case, not here.
                if (bookDetailmode == null && Utils.strtoint(PlayerService.currentBookId) > 0) {
                    bookDetailmode = BookResourceManager.getBook(PlayerService.currentBookId, false, context);
                }
                GlideUTils.getBitMap(context, bookDetailmode.getImageurl(), handler);
                UmentUtil.pushClick(pushInitMap, "share", "0", "", "0", "" + bookid, "" + bookDetailmode.getBookname());
                break;
            case R.id.downll: {
                if (bookDetailmode == null && Utils.strtoint(PlayerService.currentBookId) > 0) {
                    bookDetailmode = BookResourceManager.getBook(PlayerService.currentBookId, false, context);
                }
                Intent intent = new Intent(context, BookLoadMoreAty.class);
                intent.putExtra("bookId", bookDetailmode.getBookid());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                UmentUtil.pushClick(pushInitMap, "download", "0", "", "0", "" + bookid, bookDetailmode.getBookname());
                break;
            }
            case R.id.collectionll: {
                // Like the chapter entry, but always the normal detail screen and at index 2.
                if (Utils.isNull(bookid)) {
                    return;
                }
                BookDetailMode book = BookResourceManager.getBook(PlayerService.currentBookId, false, context);
                Intent in = new Intent(context, BookDetailAty.class);
                in.putExtra("from", "player");
                in.putExtra("utilid", book.getUtilid());
                in.putExtra("userid", book.getUserid());
                in.putExtra("bookid", book.getBookid());
                in.putExtra("host", book.getHost());
                in.putExtra("index", 2);
                startActivity(in);
                UmentUtil.pushClick(pushInitMap, "detail", "0", "", "0", "" + bookid, "" + bookDetailmode.getBookname());
                finish();
                overridePendingTransition(0, R.anim.slide_out_to_bottom_fast);
                break;
            }
            // The captions button and the lyrics close button both go through openLrc(false),
            // which toggles the lyrics view.
            case R.id.bg_zimu:
            case R.id.lrc_close:
                openLrc(false);
                break;
            case R.id.writeCommentRL: {// 写评论
                // Writing a comment requires a logged-in user with a positive uid.
                if (Utils.strtoint(userInfo.getUid()) <= 0) {
                    Intent in = new Intent(context, LoginAty.class);
                    startActivity(in);
                    return;
                }
                Intent in = new Intent(context, CommentDetailAty.class);
                in.putExtra("bookId", bookid);
                in.putExtra("bookName", bookDetailmode.getBookname());
                startActivity(in);
                overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                UmentUtil.pushClick(pushInitMap, "writeComment", "0", "", "0", "" + bookid, "" + bookDetailmode.getBookname());
                break;
            }
            case R.id.bookUpRL:
                if (Utils.strtoint(userInfo.getUid()) <= 0) {
                    Intent in = new Intent(context, LoginAty.class);
                    startActivity(in);
                    return;
                }
                // Book likes are debounced to one per 1000 ms and need the comment data already
                // loaded.
                if (bookUpTime != 0 && System.currentTimeMillis() - bookUpTime < 1000) {
                    return;
                }
                if (bookCommentInfo == null) {
                    return;
                }
                bookUpTime = System.currentTimeMillis();
                // Sends the opposite of the current state: 1 when not yet liked, 0 to take the
                // like back.
                netWorkBookZan(Utils.strtoint(userInfo.getUid()), Utils.strtoint(bookid), bookCommentInfo.getBookUpUserHasUp() == 1 ? 0 : 1);
                UmentUtil.pushClick(pushInitMap, "thumb", "0", "", "0", "" + bookid, "" + bookDetailmode.getBookname());
                break;
            case R.id.clockll:
                showClock();
                UmentUtil.pushClick(pushInitMap, "timer", "0", "", "0", "" + bookid, "" + bookDetailmode.getBookname());
                break;
            case R.id.upOne:
                // Previous chapter uses a 2000 ms debounce against the shared clickTime.
                if (clickTime != 0 && System.currentTimeMillis() - clickTime < 2000) {
                    return;
                }
                clickTime = System.currentTimeMillis();
                if (playerService != null) {
                    playerService.upOne();
                }
                if (!Utils.isNull(chapItem.getCid())) {
                    UmentUtil.pushClick(pushInitMap, "lastChapter", "" + chapItem.getCid(), "" + chapItem.getTitle(), "0", "" + bookid,
                            "" + bookDetailmode.getBookname());
                }
                break;
            case R.id.player:
                // The button stays locked until the play-state broadcast arrives, so quick double
                // taps do not toggle twice. When hasData is false, reStart(true) is called instead
                // of toggling, and the icon waits for the broadcast.
                if (playerService == null) {
                    return;
                }
                if (!canClickPlayer) {
                    return;
                } else {
                    canClickPlayer = false;
                }
                if (playerService.hasData()) {
                    if (playerService.isplaying()) {
                        player.setImageResource(R.mipmap.play_restar);
                        playerService.pause();
                        canRotation = false;
                        UmentUtil.pushClick(pushInitMap, "playButton", "0", "playing", "0", "" + bookid, "" + bookDetailmode.getBookname());
                    } else {
                        player.setImageResource(R.mipmap.play_pause);
                        playerService.start();
                        canRotation = true;
                        UmentUtil.pushClick(pushInitMap, "playButton", "1", "playing", "0", "" + bookid, "" + bookDetailmode.getBookname());
                    }
                } else {
                    playerService.reStart(true);
                    UmentUtil.pushClick(pushInitMap, "playButton", "1", "playing", "0", "" + bookid, "" + bookDetailmode.getBookname());
                }
                break;
            case R.id.next:
                // Next allows one tap per 1000 ms, measured against the same timestamp as
                // previous.
                if (clickTime != 0 && System.currentTimeMillis() - clickTime < 1000) {
                    return;
                }
                clickTime = System.currentTimeMillis();
                if (playerService == null) {
                    return;
                }
                if (playerService != null) {
                    playerService.next();
                }
                if (!Utils.isNull(chapItem.getCid())) {
                    UmentUtil.pushClick(pushInitMap, "nextChapter", "" + chapItem.getCid(), "" + chapItem.getTitle(), "0", "" + bookid, "" + bookDetailmode.getBookname());
                }
                break;
            case R.id.speedll:
                showSpeed();
                UmentUtil.pushClick(pushInitMap, "speed", "0", "", "0", "" + bookid, "" + bookDetailmode.getBookname());
                break;
            // 倒退
            case R.id.left15:
                if (totalTime == 0)
                    return;
                // Jumps back 15 s but not below 0, e.g. 40 gives 25 and 10 gives 0; label and bar
                // change at once, before the service seeks to current × 1000 ms.
                if (current > 15) {
                    current -= 15;
                } else
                    current = 0;
                currentTime.setText((current / 60 < 10 ? "0" + current / 60 : current / 60) + ":" + (current % 60 < 10 ? "0" + current % 60 : current % 60));
                // Same percent formula as the time broadcast: 25 s of 300 s gives 25,000 / 10 /
                // 300 = 8.
                seekBar.setProgress(current * 1000 / 10 / totalTime);
                if (playerService != null)
                    playerService.seek15(current * 1000);
                UmentUtil.pushClick(pushInitMap, "back15", "0", "", "0", "" + bookid, "" + bookDetailmode.getBookname());
                break;
            case R.id.right15:
                if (totalTime == 0)
                    return;
                // Jumps ahead 15 s but stops at the chapter end, e.g. 290 of 300 gives 300.
                if (totalTime > current + 15)
                    current += 15;
                else
                    current = totalTime;
                currentTime.setText((current / 60 < 10 ? "0" + current / 60 : current / 60) + ":" + (current % 60 < 10 ? "0" + current % 60 : current % 60));
                seekBar.setProgress(current * 1000 / 10 / totalTime);
                if (playerService != null)
                    playerService.seek15(current * 1000);
                UmentUtil.pushClick(pushInitMap, "advance15", "0", "", "0", "" + bookid, "" + bookDetailmode.getBookname());
                break;
            case R.id.shareRL:// 关闭分享
                shareRL.setVisibility(View.GONE);
                break;
            case R.id.share_1: {
                // share_1 and share_2 differ only in the boolean passed to Utils.shareBook; the
                // user is reread from the database so a recent login is used.
                isShare = true;
                if (bookDetailmode == null && Utils.strtoint(PlayerService.currentBookId) > 0) {
                    bookDetailmode = BookResourceManager.getBook(PlayerService.currentBookId, false, context);
                }
                UserInfoDao dao = new UserInfoDao(context);
                dao.open();
                userInfo = dao.getUserInfo();
                dao.close();
                Utils.shareBook(context, false, bookDetailmode.getBookid(), bookDetailmode.getSummary(), bookDetailmode.getBookname(), bitmap, userInfo,
                        bookDetailmode.getAuthor(), bookDetailmode.getAothor());
                shareRL.setVisibility(View.GONE);
                break;
            }
            case R.id.share_2: {
                isShare = true;
                if (bookDetailmode == null && Utils.strtoint(PlayerService.currentBookId) > 0) {
                    bookDetailmode = BookResourceManager.getBook(PlayerService.currentBookId, false, context);
                }
                UserInfoDao dao1 = new UserInfoDao(context);
                dao1.open();
                userInfo = dao1.getUserInfo();
                dao1.close();
                Utils.shareBook(context, true, bookDetailmode.getBookid(), bookDetailmode.getSummary(), bookDetailmode.getBookname(), bitmap, userInfo,
                        bookDetailmode.getAuthor(), bookDetailmode.getAothor());
                shareRL.setVisibility(View.GONE);
                break;
            }
            case R.id.share_3: {// 生成海报
                // Opens the poster screen instead of sharing directly; isShare is not set here, so
                // it never triggers the share task in onRestart.
                if (bookDetailmode == null && Utils.strtoint(PlayerService.currentBookId) > 0) {
                    bookDetailmode = BookResourceManager.getBook(PlayerService.currentBookId, false, context);
                }
                Intent intent2 = new Intent(context, SharePosterAty.class);
                intent2.putExtra("summary", bookDetailmode.getSummary());
                intent2.putExtra("bookImgUrl", bookDetailmode.getImageurl());
                intent2.putExtra("bookName", bookDetailmode.getBookname());
                String shareURL = URLManager.getShareBookURL(bookDetailmode.getBookid(), BCUserManager.getSiteId(userInfo, context), userInfo.getAid(), userInfo.getUid());
                intent2.putExtra("shareUrl", shareURL);
                startActivity(intent2);
                shareRL.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sleep-timer popup; a new one is built on each showClock call.
     */
    PopupWindow colckPop;

    // 显示闹钟的界面
    void showClock() {
        // Shows a full-screen popup with six sleep-timer choices; tapping its backdrop closes it.
        View dialog = LayoutInflater.from(context).inflate(R.layout.clock, null);
        if (Common.getIsCare(context)) {
            ((TextView) dialog.findViewById(R.id.clockTitle)).setTextSize(18);
        }
        dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                colckPop.dismiss();
            }
        });

        final View type1 = dialog.findViewById(R.id.type1);
        final View type2 = dialog.findViewById(R.id.type2);
        final View type3 = dialog.findViewById(R.id.type3);
        final View type4 = dialog.findViewById(R.id.type4);
        final View type5 = dialog.findViewById(R.id.type5);
        final View type6 = dialog.findViewById(R.id.type6);

        final View r1 = dialog.findViewById(R.id.rl1);
        final View r2 = dialog.findViewById(R.id.rl2);
        final View r3 = dialog.findViewById(R.id.rl3);
        final View r4 = dialog.findViewById(R.id.rl4);
        final View r5 = dialog.findViewById(R.id.rl5);
        final View r6 = dialog.findViewById(R.id.rl6);

        // Marks the current timer level before the popup opens.
        changeSelece(Common.clock, type1, type2, type3, type4, type5, type6);
        r1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each of the six rows sets playerService.clock to 1 and Common.clock to its level
                // 1 to 6, closes the popup and logs its minutes: 0, 10, 20, 30, 60 or 90.
                if (playerService != null) {
                    playerService.clock = 1;
                }
                colckPop.dismiss();
                Common.clock = 1;
                changeSelece(Common.clock, type2, type3, type4, type5, type6, type1);
                UmentUtil.pushClick(pushInitMap, "setTimer", "0", "time", "0", "" + bookid, "" + bookDetailmode.getBookname());
            }
        });
        r2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (playerService != null) {
                    playerService.clock = 1;
                }
                colckPop.dismiss();
                Common.clock = 2;
                changeSelece(Common.clock, type2, type3, type4, type5, type6, type1);
                UmentUtil.pushClick(pushInitMap, "setTimer", "10", "time", "0", "" + bookid, "" + bookDetailmode.getBookname());
            }
        });
        r3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (playerService != null) {
                    playerService.clock = 1;
                }
                colckPop.dismiss();
                Common.clock = 3;
                changeSelece(Common.clock, type2, type3, type4, type5, type6, type1);
                UmentUtil.pushClick(pushInitMap, "setTimer", "20", "time", "0", "" + bookid, "" + bookDetailmode.getBookname());
            }
        });
        r4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (playerService != null) {
                    playerService.clock = 1;
                }
                colckPop.dismiss();
                Common.clock = 4;
                changeSelece(Common.clock, type2, type3, type4, type5, type6, type1);
                UmentUtil.pushClick(pushInitMap, "setTimer", "30", "time", "0", "" + bookid, "" + bookDetailmode.getBookname());
            }
        });
        r5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (playerService != null) {
                    playerService.clock = 1;
                }
                colckPop.dismiss();
                Common.clock = 5;
                changeSelece(Common.clock, type2, type3, type4, type5, type6, type1);
                UmentUtil.pushClick(pushInitMap, "setTimer", "60", "time", "0", "" + bookid, "" + bookDetailmode.getBookname());
            }
        });
        r6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (playerService != null) {
                    playerService.clock = 1;
                }
                colckPop.dismiss();
                Common.clock = 6;
                changeSelece(Common.clock, type2, type3, type4, type5, type6, type1);
                UmentUtil.pushClick(pushInitMap, "setTimer", "90", "time", "0", "" + bookid, "" + bookDetailmode.getBookname());
            }
        });
        // The popup covers the whole window and is anchored to the bottom of the window holding
        // backGroundImage.
        colckPop = new PopupWindow(dialog, Utils.getWindowWidth(context), Utils.getWindowHeight(context));
        ColorDrawable dw = new ColorDrawable();
        // 据说是全透明
        colckPop.setBackgroundDrawable(dw);
        colckPop.setAnimationStyle(R.style.PopAlphaAnim);
        colckPop.setOutsideTouchable(false);
        // Focusable with a background drawable so the popup takes key input; outside touches do
        // not dismiss it, the inflated backdrop's click does.
        colckPop.setFocusable(true);
        colckPop.showAtLocation(backGroundImage, Gravity.BOTTOM, 0, 0);

    }

    PopupWindow speedPop;

    void showSpeed() {
        // Speed popup built like the timer popup; each row sets Common.speed and calls
        // changeSpeed, which also closes it.
        View dialog = LayoutInflater.from(context).inflate(R.layout.speed, null);
        dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (speedPop != null) {
                    speedPop.dismiss();
                }
            }
        });

        if (isCare) {
            ((TextView) dialog.findViewById(R.id.speedTittle)).setTextSize(18);
        }

        final ImageView type1 = dialog.findViewById(R.id.type1);
        final ImageView type2 = dialog.findViewById(R.id.type2);
        final ImageView type3 = dialog.findViewById(R.id.type3);
        final ImageView type4 = dialog.findViewById(R.id.type4);
        final ImageView type5 = dialog.findViewById(R.id.type5);
        final ImageView type6 = dialog.findViewById(R.id.type6);

        final View r1 = dialog.findViewById(R.id.rl1);
        final View r2 = dialog.findViewById(R.id.rl2);
        final View r3 = dialog.findViewById(R.id.rl3);
        final View r4 = dialog.findViewById(R.id.rl4);
        final View r5 = dialog.findViewById(R.id.rl5);
        final View r6 = dialog.findViewById(R.id.rl6);

        // Preselects the row of the current level; an unknown level marks none.
        switch (Common.speed) {
            case 1:
                type1.setImageResource(R.mipmap.select_y);
                break;
            case 2:
                type2.setImageResource(R.mipmap.select_y);
                break;
            case 3:
                type3.setImageResource(R.mipmap.select_y);
                break;
            case 4:
                type4.setImageResource(R.mipmap.select_y);
                break;
            case 5:
                type5.setImageResource(R.mipmap.select_y);
                break;
            case 6:
                type6.setImageResource(R.mipmap.select_y);
                break;
            default:
                break;
        }

        r1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Common.speed = 1;
                changeSpeed(1, type1, type2, type3, type4, type5, type6);
                // Analytics values per level 1 to 6 are 75, 100, 125, 150, 175 and 200.
                UmentUtil.pushClick(pushInitMap, "setSpeed", "75", "speed", "0", "" + bookid, "" + bookDetailmode.getBookname());
            }
        });

        r2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Common.speed = 2;
                changeSpeed(2, type1, type2, type3, type4, type5, type6);
                UmentUtil.pushClick(pushInitMap, "setSpeed", "100", "speed", "0", "" + bookid, "" + bookDetailmode.getBookname());
            }
        });

        r3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Common.speed = 3;
                changeSpeed(3, type1, type2, type3, type4, type5, type6);
                UmentUtil.pushClick(pushInitMap, "setSpeed", "125", "speed", "0", "" + bookid, "" + bookDetailmode.getBookname());
            }
        });
        r4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Common.speed = 4;
                changeSpeed(4, type1, type2, type3, type4, type5, type6);
                UmentUtil.pushClick(pushInitMap, "setSpeed", "150", "speed", "0", "" + bookid, "" + bookDetailmode.getBookname());
            }
        });

        r5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Common.speed = 5;
                changeSpeed(5, type1, type2, type3, type4, type5, type6);
                UmentUtil.pushClick(pushInitMap, "setSpeed", "175", "speed", "0", "" + bookid, "" + bookDetailmode.getBookname());
            }
        });

        r6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Common.speed = 6;
                changeSpeed(6, type1, type2, type3, type4, type5, type6);
                UmentUtil.pushClick(pushInitMap, "setSpeed", "200", "speed", "0", "" + bookid, "" + bookDetailmode.getBookname());
            }
        });
        speedPop = new PopupWindow(dialog, Utils.getWindowWidth(context), Utils.getWindowHeight(context));
        ColorDrawable dw = new ColorDrawable();
        // 据说是全透明
        speedPop.setBackgroundDrawable(dw);
        speedPop.setAnimationStyle(R.style.PopAlphaAnim);
        speedPop.setOutsideTouchable(false);
        speedPop.setFocusable(true);
        speedPop.showAtLocation(backGroundImage, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置播放的速度
     *
     * @param tag 标记变更到那一个速度
     */
    void changeSpeed(int tag, ImageView type0, ImageView type1, ImageView type2, ImageView type3, ImageView type4, ImageView type5) {
        // Clears all six marks, marks the row for tag, swaps the speed icon, passes the level to
        // the service and closes speedPop, so it may only run while speedPop exists.
        type0.setImageResource(R.mipmap.select_all);
        type1.setImageResource(R.mipmap.select_all);
        type2.setImageResource(R.mipmap.select_all);
        type3.setImageResource(R.mipmap.select_all);
        type4.setImageResource(R.mipmap.select_all);
        type5.setImageResource(R.mipmap.select_all);

        switch (tag) {
            case 1:
                speedImage.setImageResource(R.mipmap.speed07);
                type0.setImageResource(R.mipmap.select_y);
                break;
            case 2:
                speedImage.setImageResource(R.mipmap.speed1);
                type1.setImageResource(R.mipmap.select_y);
                break;
            case 3:
                speedImage.setImageResource(R.mipmap.speed125);
                type2.setImageResource(R.mipmap.select_y);
                break;
            case 4:
                speedImage.setImageResource(R.mipmap.speed15);
                type3.setImageResource(R.mipmap.select_y);
                break;
            case 5:
                speedImage.setImageResource(R.mipmap.speed175);
                type4.setImageResource(R.mipmap.select_y);
                break;
            case 6:
                speedImage.setImageResource(R.mipmap.speed2);
                type5.setImageResource(R.mipmap.select_y);
                break;
            default:
                break;
        }
        if (playerService != null) {
            playerService.changeplayerSpeed(tag);
        }
        speedPop.dismiss();
    }

    /**
     * Clears all six image marks, then marks the view at argument position tag: 1 marks the first
     * view argument, 6 the last, and other values leave all cleared. All six views must be
     * ImageViews.
     */
    void changeSelece(int tag, View type1, View type2, View type3, View type4, View type5, View type6) {
        ImageView img = (ImageView) type1;
        img.setImageResource(R.mipmap.select_all);
        ImageView img2 = (ImageView) type2;
        img2.setImageResource(R.mipmap.select_all);
        ImageView img3 = (ImageView) type3;
        img3.setImageResource(R.mipmap.select_all);
        ImageView img4 = (ImageView) type4;
        img4.setImageResource(R.mipmap.select_all);
        ImageView img5 = (ImageView) type5;
        img5.setImageResource(R.mipmap.select_all);
        ImageView img6 = (ImageView) type6;
        img6.setImageResource(R.mipmap.select_all);
        switch (tag) {
            case 1:
                img.setImageResource(R.mipmap.select_y);
                break;
            case 2:
                img2.setImageResource(R.mipmap.select_y);
                break;
            case 3:
                img3.setImageResource(R.mipmap.select_y);
                break;
            case 4:
                img4.setImageResource(R.mipmap.select_y);
                break;
            case 5:
                img5.setImageResource(R.mipmap.select_y);
                break;
            case 6:
                img6.setImageResource(R.mipmap.select_y);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the service binding and all five receivers.
        super.onDestroy();
        if (playerServiceConnection != null) {
            unbindService(playerServiceConnection);
        }
        unregisterReceiver(broadcastplayer);
        unregisterReceiver(broadcastplayerChange);
        unregisterReceiver(broadcastplayerstateChange);
        unregisterReceiver(allTimeReceiver);
        unregisterReceiver(SIGNOUTReceive);
        // The lyric-postponed tour would otherwise re-post itself and hold this activity.
        handler.removeMessages(1001);

    }

    private ScrollTextView chapterName;
    private LrcView lrc;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume up may show the big-volume hint, only when big volume is possible, the hint flag
        // is still 0, no hint popup is showing and the music volume is above 70% of its maximum;
        // the key is then consumed so the volume does not change.
        if (KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
            if (SPHelper.getInt("CAN_CHANGE_BIG_AUDIO") == 1
                    && SPHelper.getInt("HAVA_TOAST_CHANGE_BIG_AUDIO") == 0) {
                if (popChangeBigVolume == null || !popChangeBigVolume.isShowing()) {
                    if (audioManager != null) {
                        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        int curr_volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        // Integer percent, e.g. 11 of 15 gives 73, which shows the hint, while 10
                        // of 15 gives 66, which does not.
                        int progress = curr_volume * 100 / maxVolume;
                        if (progress > 70) {
                            popChangeBigVolume = ToastManager.showPopChangeBigVolume(context, toastroot, () -> {
                                Intent intent = new Intent(context, SettingAty.class);
                                intent.putExtra("TOAST_CHANGE_BIG_AUDIO", 1);
                                startActivity(intent);
                            });
                            return true;
                        }
                    }
                }
            }
        } else if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back closes the player with the slide-down animation, and the key is reported as
            // unhandled.
            finish();
            overridePendingTransition(0, R.anim.slide_out_to_bottom_fast);
            return false;
        }
        return false;
    }

    private View clockll;
    SwipeBackLayout mSwipeBackLayout;
    PopupWindow popupWindow, popChangeBigVolume;

    /**
     * Click handler for one similar-book slot; index is the slot number sent with the analytics
     * event.
     */
    private class ClickDetail implements View.OnClickListener {

        BookDetailMode bookGL;
        String index;

        public ClickDetail(BookDetailMode book, String index) {
            bookGL = book;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Checks the local library for the book and passes the result as canSave to the detail
            // screen.
            Intent in = new Intent(context, BookDetailAty.class);
            in.putExtra("utilid", userInfo.getAid());
            in.putExtra("userid", userInfo.getUid());
            in.putExtra("bookid", bookGL.getBookid());
            in.putExtra("host", "api.library.example");
            BookLibDao libDao = new BookLibDao(context);
            libDao.open();
            boolean canSave = libDao.queryBook(bookGL.getBookid());
            libDao.close();
            in.putExtra("canSave", canSave);
            context.startActivity(in);
            overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);

            UmentUtil.pushClick(pushInitMap, "bookSimilar", "" + bookGL.getBookid(), "" + bookGL.getBookname(), "" + index, "" + bookid,
                    "" + bookDetailmode.getBookname());
        }
    }

    void networkBook() {
        // needDelete is false only in care mode when opened from "shelf"; e.g. normal mode with
        // from "shelf" still gives true.
        boolean needDelete = isCare == true ? "shelf".equals(from) ? false : true : true;
        OkGo.<String>get(URLManager.getBookItemURL(bookid, "0", needDelete, context)).tag(this).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {

                BookDetailMode bookDetail = JsonAnalysis.getBookDetai(response.body(), bookid);

                // No book or no chapters means the book is unavailable: a toast shows and the
                // screen closes 2000 ms later through message 1006.
                if (bookDetail == null || bookDetail.getChapterlist() == null || bookDetail.getChapterlist().size() <= 0) {
                    ToastManager.showToastShort(toastroot, "此书籍已下架", false);
                    handler.sendEmptyMessageDelayed(1006, 2000);

                    return;
                }

                // The fresh chapters are stored and the book is added to the browse history before
                // playback starts, so the chapter reads below see the new data.
                bookDetail.setBooktype("0");
                // 更新本地书籍信息
                ChapterDao cDao = new ChapterDao(context);
                cDao.open();
                cDao.update(bookDetail);
                cDao.close();

                BrowseDao browseDao = new BrowseDao(context);
                browseDao.open();
                browseDao.save(bookDetail);
                browseDao.close();
                // 启动播放开始的功能

                if (startState == NEW) {// 启动着新的一本
                    // Repeats the launch-mode handling of the service callback, now reading the
                    // chapters just stored.
                    ChapterDao dao = new ChapterDao(context);
                    dao.open();
                    ArrayList<ChapterItem> list = dao.getchapterList(bookid);
                    dao.close();
                    playerService.setPlayNow(true); // 执行播放操作
                    playerService.startFirst(list.get(0));
                    chapItem = list.get(0);
                } else if (startState == HIS) { // 从其他随意某一页
                    ChapterDao dao = new ChapterDao(context);
                    dao.open();
                    ArrayList<ChapterItem> list = dao.getchapterList(bookid);
                    dao.close();
                    int index = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCid().equals(cid)) {
                            chapItem = list.get(i); // 当前所支持的播放章节
                            index = i;
                            break;
                        }
                    }
                    playerService.setPlayNow(true); // 执行播放操作
                    playerService.start(cid, bookid, index, time);
                } else if (startState == CAP) { // 由进度条进入
                    if (cid.equals(PlayerService.currentCid)) {
                        ChapterDao dao = new ChapterDao(context);
                        dao.open();
                        ArrayList<ChapterItem> list = dao.getchapterList(bookid);
                        dao.close();
                        if (!list.isEmpty()) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getCid().equals(cid)) {
                                    chapItem = list.get(i); // 当前所支持的播放章节
                                    break;
                                }
                            }
                        }
                    } else {
                        ChapterDao dao = new ChapterDao(context);
                        dao.open();
                        ArrayList<ChapterItem> list = dao.getchapterList(bookid);
                        dao.close();
                        int index = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getCid().equals(cid)) {
                                chapItem = list.get(i); // 当前所支持的播放章节
                                index = i;
                                break;
                            }
                        }
                        playerService.setPlayNow(true); // 执行播放操作
                        playerService.start(cid, bookid, index, time);
                    }
                } else {
                    if (Utils.isNull(PlayerService.currentCid)) {// 当前还未进行过初始化
                        String history = lastPlayerHistorySP.getString("bookid", null);
                        // Without a saved session the method returns here, so bookDetailmode stays
                        // unset and nothing is drawn.
                        if (Utils.isNull(history))
                            return;
                        String historyBookid = lastPlayerHistorySP.getString("bookid", null);
                        String historyCid = lastPlayerHistorySP.getString("cid", null);
                        int historyTime = lastPlayerHistorySP.getInt("time", 0);
                        int position = lastPlayerHistorySP.getInt("position", 0);
                        playerService.setPlayNow(true); // 执行播放操作
                        playerService.start(historyCid, historyBookid, position, historyTime);
                        chapItem = BookResourceManager.getChapterItem(historyCid, context);
                    } else {
                        // This path resumes playback even when opened from the care detail page.
                        playerService.start();
                        chapItem = BookResourceManager.getChapterItem(PlayerService.currentCid, context);
                    }
                }
                // The fetched book becomes the screen's book, then the screen is drawn and the
                // play button matches the service.
                bookDetailmode = bookDetail;
                initView();
                if (playerService.isplaying()) {
                    player.setImageResource(R.mipmap.play_pause);
                    canRotation = true;
                } else {
                    player.setImageResource(R.mipmap.play_restar);
                    canRotation = false;
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastManager.showToastShort(toastroot, getString(R.string.no_intenet), false);
                // A network failure also closes the screen after 2000 ms.
                handler.sendEmptyMessageDelayed(1006, 2000);
            }
        });
    }

    /**
     * Binds UpdateSQLService with auto-create; uploadservice stays null until the connection
     * arrives.
     */
    private void bindUploadSQLService() {
        serviceConnection = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                uploadservice = ((UpdateSQLService.UpLoadIBinder) service).getService();
            }
        };
        bindService(new Intent(context, UpdateSQLService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Refetches the book with needDelete true: the browse entry is saved, the library copy is
     * replaced only if the book is already there, and chapters are uploaded through
     * UpdateSQLService when stored locally or written locally when not. Failures are ignored.
     */
    void doLog() {
        OkGo.<String>get(URLManager.getBookItemURL(bookid, "0", true, context)).tag(this).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // 初始化所有的数据
                BookDetailMode bookDetail = JsonAnalysis.getBookDetai(response.body(), bookid);
                if (bookDetail != null && Utils.strtoint(bookDetail.getBookid()) > 0) {
                    bookDetail.setBooktype("0");
                    BrowseDao browseDao = new BrowseDao(context);
                    browseDao.open();
                    browseDao.save(bookDetail);
                    browseDao.close();

                    BookLibDao libDao = new BookLibDao(getApplicationContext());
                    libDao.open();
                    boolean canSave = libDao.queryBook(bookid); // (该书籍是否存在书架中)
                    if (canSave) {
                        libDao.save(bookDetail);
                    }
                    libDao.close();

                    ChapterDao dao = new ChapterDao(context);
                    dao.open();
                    ArrayList<ChapterItem> chapterList = dao.getchapterList(bookid);
                    if (chapterList.size() > 0) {
                        if (uploadservice != null) {
                            uploadservice.upLoadChapter(bookDetail);
                        }
                    } else {
                        dao.update(bookDetail);
                    }
                    dao.close();
                }

            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * Two-step caption loading: "query" checks whether the chapter has captions and shows the
     * captions button, then "list" fetches and groups them. Both use the service's current book
     * and chapter.
     */
    void netWorldGetLrc(String action) {
        // action："query" 查询是否有字幕，"list" 获取字幕内容
        String url = URLManager.getBookCaptions(action, PlayerService.currentBookId, PlayerService.currentCid, userInfo.getAid(), userInfo.getUid(),
                BCUserManager.getSiteId(userInfo, context));
        // The chapter is recorded before the request so initView does not start a second query for
        // it.
        lrc.setCurrCid(PlayerService.currentCid);
        OkGo.<String>get(url).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A non-200 reply, a missing field or any exception turns the lyrics
                    // preference off.
                    if (response.code() != 200) {
                        PlayerService.openLrc = false;
                        return;
                    }
                    if (action.equals("query")) {
                        JSONObject json = new JSONObject(response.body());
                        // With hasCaptions 1 the book button gives way to the captions button, the
                        // lyrics reopen if they were open, cached lines are shown at once, and the
                        // list request follows.
                        if (json.has("hasCaptions") && json.getInt("hasCaptions") == 1) {
                            bg_book.setVisibility(View.GONE);
                            bg_zimu.setVisibility(View.VISIBLE);
                            // 之前设置的选项是打开，则直接显示字幕
                            if (PlayerService.openLrc) {
                                openLrc(true);
                            }
                            // 先用缓存的数据初始化
                            ArrayList<LrcEntry> lrcArrays = DataChatchManager.getCations(context, PlayerService.currentBookId, PlayerService.currentCid);
                            if (!lrcArrays.isEmpty()) {
                                lrc.init(context, playerService, lrcArrays);
                            }
                            // 执行网络操作
                            netWorldGetLrc("list");
                        } else {
                            PlayerService.openLrc = false;
                        }
                    } else {
                        JSONObject json = new JSONObject(response.body());
                        if (json.has("captions")) {
                            List<Cations> calList = com.alibaba.fastjson.JSONObject.parseArray(json.getString("captions"), Cations.class);
                            List<Cations> changList = new ArrayList<>();
                            ArrayList<LrcEntry> lrcArrays = new ArrayList<>();
                            if (calList == null || calList.size() < 1) // 未获取文字数据
                            {
                                return;
                            }
                            /* 按句末标点分割文字 */
                            for (int i = 0; i < calList.size(); i++) {
                                // Caption pieces are gathered until one ends with 。, ！ or ？, and
                                // that group becomes one LrcEntry; e.g. ["A", "B。", "C"] gives one
                                // entry of A and B, and the trailing C, lacking such an ending, is
                                // not added.
                                String con = calList.get(i).getContent();
                                changList.add(calList.get(i));
                                if (con.endsWith("。") || con.endsWith("！") || con.endsWith("？")) {
                                    ArrayList<Cations> cations = new ArrayList<>();
                                    for (Cations cation : changList) {
                                        cations.add(cation);
                                    }
                                    lrcArrays.add(new LrcEntry(cations));
                                    changList.clear();
                                }
                            }

                            // View and cache are replaced only when the grouped lines differ from
                            // what the view already holds.
                            if (needUpdateLrc(lrcArrays, lrc.getLrcEntry())) {
                                // 刷新ui界面
                                lrc.init(context, playerService, lrcArrays);

                                DataChatchManager.savaCations(context, PlayerService.currentBookId, PlayerService.currentCid, lrcArrays);
                            }
                        } else {
                            PlayerService.openLrc = false;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    PlayerService.openLrc = false;
                }
            }

        });

    }

    /**
     * Returns true when either list is null, the old one is empty, the sizes differ, or any pair
     * at the same index shows different text; e.g. old ["a","b"] against new ["a","c"] gives true,
     * identical texts give false.
     */
    boolean needUpdateLrc(ArrayList<LrcEntry> newArrayList, ArrayList<LrcEntry> oldLrcEts) {
        if (newArrayList == null || oldLrcEts == null) {
            return true;
        }
        if (oldLrcEts.isEmpty()) // 首次
        {
            return true;
        }
        if (newArrayList.size() != oldLrcEts.size()) {
            return true;
        }
        for (int i = 0; i < oldLrcEts.size(); i++) {
            LrcEntry lrc = oldLrcEts.get(i);
            LrcEntry newLrc = newArrayList.get(i);
            if (!newLrc.getShowText().equals(lrc.getShowText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * open true always shows the lyrics; open false toggles, showing them when hidden and hiding
     * them when shown. Showing hides pager, dots and top bar, keeps the screen on and records the
     * book in PlayerService; the state is saved through the service in both cases.
     */
    void openLrc(boolean open) {
        if (open || lrc.getVisibility() == View.GONE) {
            lrc.setVisibility(View.VISIBLE);
            dotLL.setVisibility(View.GONE);
            viewPagerLayout.setVisibility(View.GONE);
            topRL.setVisibility(View.GONE);
            lrc_topRL.setVisibility(View.VISIBLE);
            PlayerService.openLrc = true;
            PlayerService.lrc_bookId = bookid;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            UmentUtil.pushClick(pushInitMap, "captionOpen", PlayerService.currentBookId, bookDetailmode.getBookname(), "0", PlayerService.currentCid,
                    chapItem.getTitle());
        } else {
            lrc.setVisibility(View.GONE);
            // Hiding restores dotLL as INVISIBLE in care mode, read from Common.isCare, and
            // VISIBLE otherwise, matching careUI.
            if (Common.isCare) {
                dotLL.setVisibility(View.INVISIBLE);
            } else {
                dotLL.setVisibility(View.VISIBLE);
            }
            viewPagerLayout.setVisibility(View.VISIBLE);
            lrc_topRL.setVisibility(View.GONE);
            topRL.setVisibility(View.VISIBLE);
            PlayerService.openLrc = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        playerService.saveCationOpenState();
    }

    /**
     * Pins the font scale to 1 so the system font size setting does not change text size here,
     * e.g. a scale of 1.3 is reset to 1.0. From Android 8.0 the adjusted resources come from a
     * configuration context; older versions update the resources in place.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources == null)
            return null;
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Only a scale other than 1 is rewritten, so unscaled devices get the original resources.
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Context configurationContext = createConfigurationContext(configuration);
                resources = configurationContext.getResources();
                // scaledDensity is recomputed as density × 1 so the metrics agree with the pinned
                // scale.
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            } else {
                resources.updateConfiguration(configuration, displayMetrics);
            }
        }
        return resources;
    }
}
