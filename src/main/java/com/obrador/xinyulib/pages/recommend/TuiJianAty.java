/*
 * Runs the recommendation home screen: a swipeable pager of article, video and special-topic
 * fragments under a tab row with a sliding indicator bar, a bottom navigation row, and a round
 * book cover that spins while audio plays and shows listening progress. onCreate sizes the views
 * for care mode or normal mode, wires the listeners, and starts a network fetch whose result
 * reaches the main thread through the handler, which then builds the pager. onResume restarts the
 * spin animator, re-reads the last-played chapter progress, and fetches live-stream info;
 * onPostResume checks for unread replies. The last-played book, chapter and time come from the
 * "lastplayerhistory" preferences, and player broadcasts switch the spin and play icon on or off.
 */
package com.obrador.xinyulib.pages.recommend;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.account.UserAty;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.pages.my.Home_UserAty;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.pages.recommend.frg.ArticleFrg;
import com.obrador.xinyulib.pages.recommend.frg.VideoFrg;
import com.obrador.xinyulib.pages.specialdetail.frg.SpecialFrg;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.FlexClass;
import com.obrador.xinyulib.repository.mode.UPushMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.utils.BroadcastHelp;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TuiJianAty extends FragmentActivity implements View.OnClickListener {
    /**
     * Number of pager tabs; careUI sets it to 3 in care mode or 2 otherwise, and the adapter, tab
     * colouring and indicator maths all read it.
     */
    int pageCount = 3;
    /**
     * Pager page last reported by onPageSelected; set in both modes (in care mode only when
     * pageCount is not 2).
     */
    public int currPageIndex;
    ArticleFrg articleFrg;
    VideoFrg videoFrg;
    int currentsiteId;
    /**
     * Parsed flex-location list from the last successful fetch, also saved through
     * DataChatchManager for later use.
     */
    ArrayList<FlexClass> locationInfo;
    /**
     * Layout params of the indicator bar, kept so scroll callbacks can change leftMargin without
     * fetching them each frame.
     */
    RelativeLayout.LayoutParams params;
    /**
     * Screen width in pixels and 15 dp in pixels, read once in setLisenter for the indicator
     * position maths.
     */
    int windowWidth, dp15;
    public UPushMode pushInitMap;
    int currentPosition;
    public int currPage = 0;
    private TuiJianAty context;
    private View rl1, rl2, rl3, rl4, rl5;
    private ViewPager viewpager;
    private View bar;
    SpecialFrg specialFrg;
    private CircleImageView bookimage;
    int lastTotalTime;
    private CricleProgressViewNoText processView;

    private TextView location0, location1, location2;


    //一些动画控件
    private ImageView image;

    // 捕获监听事件
    BroadcastReceiver broadcastplayerstateChange = new BroadcastReceiver() {

        // Extra true means playback started: show the playing icon and let the animator turn the
        // cover; false stops the turning and shows the stopped icon.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("PlaerStateChange", false)) {
                canRotation = true;
                image.setImageResource(R.mipmap.home_player);
            } else {
                canRotation = false;
                image.setImageResource(R.mipmap.home_stop);
            }
        }
    };
    /**
     * Degrees turned so far in the current turn; only advances while canRotation is true.
     */
    int rotation = 0;
    /**
     * Completed turns since the last progress refresh; after the 21st, progress is re-read from
     * preferences.
     */
    int animcount = 0;
    boolean canRotation = false;
    private View toastroot;
    /**
     * Page the pager opens on when it is built; 1 when opened with from "special", or whatever
     * updatedata was given.
     */
    int index = 0;
    // 加载书籍元素
    Handler handler = new Handler() {
        // What 1004 means the location list loaded and the pager can be built; 1005 (empty list)
        // and 1006 (request error) only stop the pull-to-refresh spinners of the fragments already
        // made.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1004) {
                iniViewpager();

            } else {
                if (specialFrg != null)
                    specialFrg.endReflash();
                if (articleFrg != null)
                    articleFrg.endReflash();
            }
        }
    };
    private View replyCount;
    private UserInfo userInfo;
    private String from;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status and navigation bars are set before setContentView so the layout is laid out
        // with the system bars already fitted.
        ImmersionBar.with(this).fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
        context = this;
        setContentView(R.layout.activity_tuijian_aty);
        ClassicsHeader.REFRESH_HEADER_UPDATE = "做有价值阅读";
        // Views must be found before careUI and setLisenter, which both resize or read them;
        // setLisenter also needs pageCount as chosen by careUI.
        findViews();
        careUI();
        setLisenter();
        initplayState();
        initdata();

        // 播放状态监听
        IntentFilter filter = new IntentFilter();
        filter.addAction("PlaerStateChange");
        // Playback-state broadcasts arrive under the "PlaerStateChange" action; the receiver reads
        // an extra of the same name.
        BroadcastHelp.register(TuiJianAty.this, broadcastplayerstateChange, filter);
        from = getIntent().getStringExtra("from");
        // userInfo is read after initdata, but it is only used later in onResume, onPostResume and
        // the reply-count request.
        userInfo = new UserInfoDao(context).getUserInfo();
    }

    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        // Forces fontScale to 1.0 so system font-size settings do not enlarge text; with scale
        // already 1.0 the resources are returned unchanged.
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration() != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            configuration.fontScale = 1.0f;
            // From API 26 a new configuration context supplies the resources and scaledDensity is
            // set to density times 1.0; older versions update the existing resources in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Context ctx = createConfigurationContext(configuration);
                resources = ctx.getResources();
                metrics.scaledDensity = metrics.density * configuration.fontScale;
            } else {
                resources.updateConfiguration(configuration, metrics);
            }
        }
        return resources;
    }

    /**
     * Care mode uses three tabs, bigger tab and bottom-bar text, and a 47 dp cover with a 48 dp
     * progress ring; normal mode uses two tabs, 10 sp bottom-bar text, and a 41 dp cover with a 42
     * dp ring.
     */
    void careUI() {
        View imgbg = findViewById(R.id.bookImg_bg);
        if (Common.getIsCare(context)) {

            int padding = Utils.dpToPx(context, 3);
            TextView text1 = (TextView) findViewById(R.id.text1);
            text1.setCompoundDrawablePadding(padding);
            text1.setTextSize(16);
            TextView text2 = (TextView) findViewById(R.id.text2);
            text2.setTextSize(16);
            text2.setCompoundDrawablePadding(padding);
            TextView text3 = (TextView) findViewById(R.id.text3);
            text3.setTextSize(16);
            text3.setCompoundDrawablePadding(padding);
            TextView text4 = (TextView) findViewById(R.id.text4);
            text4.setTextSize(16);
            text4.setCompoundDrawablePadding(padding);

            // The progress ring is 1 dp larger than the cover in both modes so it shows as an
            // outline around it.
            bookimage.getLayoutParams().width = Utils.dpToPx(context, 47);
            bookimage.getLayoutParams().height = Utils.dpToPx(context, 47);
            processView.getLayoutParams().width = Utils.dpToPx(context, 48);
            processView.getLayoutParams().height = Utils.dpToPx(context, 48);

            imgbg.getLayoutParams().width = Utils.dpToPx(context, 47);
            imgbg.getLayoutParams().height = Utils.dpToPx(context, 47);

            rl5.getLayoutParams().height = Utils.dpToPx(context, 48);
            location0.setTextSize(18);
            location1.setTextSize(18);
            location2.setTextSize(18);

            // location2 is the third tab, shown only in care mode; in normal mode it keeps its
            // layout visibility and no pager page exists for it.
            pageCount = 3;
            location2.setVisibility(View.VISIBLE);
            if (pageCount == 2) {
                location0.setVisibility(View.GONE);
            }
        } else {
            pageCount = 2;
            int padding = Utils.dpToPx(context, 6);
            TextView text1 = (TextView) findViewById(R.id.text1);
            text1.setCompoundDrawablePadding(padding);
            text1.setTextSize(10);
            TextView text2 = (TextView) findViewById(R.id.text2);
            text2.setTextSize(10);
            text2.setCompoundDrawablePadding(padding);
            TextView text3 = (TextView) findViewById(R.id.text3);
            text3.setTextSize(10);
            text3.setCompoundDrawablePadding(padding);
            TextView text4 = (TextView) findViewById(R.id.text4);
            text4.setTextSize(10);
            text4.setCompoundDrawablePadding(padding);

            bookimage.getLayoutParams().width = Utils.dpToPx(context, 41);
            bookimage.getLayoutParams().height = Utils.dpToPx(context, 41);
            processView.getLayoutParams().width = Utils.dpToPx(context, 42);
            processView.getLayoutParams().height = Utils.dpToPx(context, 42);

            imgbg.getLayoutParams().width = Utils.dpToPx(context, 41);
            imgbg.getLayoutParams().height = Utils.dpToPx(context, 41);

            rl5.getLayoutParams().height = Utils.dpToPx(context, 42);
            location0.setTextSize(16);
            location1.setTextSize(16);
        }
    }

    void findViews() {
        rl1 = findViewById(R.id.rl1);
        rl2 = findViewById(R.id.rl2);
        rl3 = findViewById(R.id.rl3);
        rl4 = findViewById(R.id.rl4);
        rl5 = findViewById(R.id.rl5);
        bar = findViewById(R.id.bar);

        location0 = (TextView) findViewById(R.id.location0);
        location1 = (TextView) findViewById(R.id.location1);
        location2 = (TextView) findViewById(R.id.location2);

        viewpager = (ViewPager) findViewById(R.id.viewpager);
        image = (ImageView) findViewById(R.id.image);
        bookimage = (CircleImageView) findViewById(R.id.bookimage);
        processView = (CricleProgressViewNoText) findViewById(R.id.processView);
        toastroot = findViewById(R.id.toastroot);
        replyCount = findViewById(R.id.replyCount);


    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Push setup is redone on each resume with the "recommend" page key, and the result is
        // kept in a public field.
        pushInitMap = UmentUtil.pushInit(context, "recommend");
        // Progress is refreshed before the animator starts so the ring is right even when nothing
        // is playing.
        getLastLisenInfo();
        initanim();

        networkLiveInfo();

        // The broadcast receiver only catches changes; the static player state is read here so the
        // icon is right after coming back to this screen.
        if (PlayerService.playerState) {
            canRotation = true;
            image.setImageResource(R.mipmap.home_player);
        } else {
            canRotation = false;
            image.setImageResource(R.mipmap.home_stop);
        }
        // When opened from a special page the pager opens on page 1; this only takes effect when
        // iniViewpager runs afterwards.
        if ("special".equals(from)) {
            index = 1;
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        //获取提醒点
        if (!Common.getIsCare(context)) {
            //关爱模式下不弹出提醒框等
            if (Utils.strtoint(userInfo.getUid()) > 0) {
                // 登录了才提醒
                SharedPreferences preferences = context.getSharedPreferences("userCount", MODE_PRIVATE);
                // Counts stored on the device are the reply totals the user has already seen; the
                // request compares them with server totals to decide on the red dot.
                netWorkReplyCount(preferences.getInt("userSendCount", 0), preferences.getInt("userVideoSendCount", 0));
            }
        }
    }

    // 转速控制器
    ValueAnimator valueAnimator;

    /**
     * Animated values are ignored; the 15000 ms infinite animator is only a per-frame tick, so the
     * cover turns 1 degree per frame and its speed depends on frame rate.
     */
    void initanim() {
        valueAnimator = ObjectAnimator.ofFloat(0f, 360f).setDuration(15000);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each full turn (360 ticks while playing) resets the angle; animcount goes 0 to
                // 20 over 20 turns, and the 21st turn resets it and re-reads progress, so the ring
                // updates while playing without leaving the screen.
                if (rotation >= 360) {
                    rotation = 0;
                    if (animcount < 20) {
                        animcount++;
                    } else {
                        animcount = 0;
                        getLastLisenInfo();
                    }
                }
                if (canRotation) {
                    bookimage.setRotation((++rotation) % 360);
                }

            }
        });
        // A new animator is made on every onResume and the previous one is cancelled in onPause,
        // so only one ticks at a time.
        valueAnimator.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered through BroadcastHelp in onCreate is removed here with the
        // activity's own unregisterReceiver.
        TuiJianAty.this.unregisterReceiver(broadcastplayerstateChange);
    }

    void setLisenter() {
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
        rl4.setOnClickListener(this);
        rl5.setOnClickListener(this);

        location0.setOnClickListener(this);
        location1.setOnClickListener(this);
        location2.setOnClickListener(this);


        params = (RelativeLayout.LayoutParams) bar.getLayoutParams();
        windowWidth = Utils.getWindowWidth(context);
        dp15 = Utils.dpToPx(context, 15);
        // Tabs are centred at multiples of windowWidth/(pageCount+1) and the bar is 15 dp left of
        // that; for example 1080 px wide, two tabs, density 3 gives 360 - 45 = 315 px for the
        // first tab.
        params.leftMargin = windowWidth / (pageCount + 1) - dp15;


        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a swipe the bar moves with the page offset: going from page 0 with offset
                // 0.5 on the same 1080 px screen gives 360 + 180 - 45 = 495 px, halfway between
                // the tab centres at 360 and 720. At offset 0 the margin is kept and the params
                // are only reapplied.
                if (positionOffset != 0) {
                    params.leftMargin = (position + 1) * windowWidth / (pageCount + 1) + (int) (positionOffset * windowWidth / (pageCount + 1)) - dp15;
                }
                bar.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                // color24 marks the selected tab and color6 the others; currentPosition is only
                // updated in care mode.
                if (Common.getIsCare(context)) {
                    if (pageCount == 2) {
                        if (position == 0) {
                            location1.setTextColor(getResources().getColor(R.color.color24));
                            location2.setTextColor(getResources().getColor(R.color.color6));
                            currentPosition = 0;
                        } else {
                            location1.setTextColor(getResources().getColor(R.color.color6));
                            location2.setTextColor(getResources().getColor(R.color.color24));
                            currentPosition = 1;
                        }
                    } else {
                        currPageIndex = position;
                        if (position == 0) {
                            location0.setTextColor(getResources().getColor(R.color.color24));
                            location1.setTextColor(getResources().getColor(R.color.color6));
                            location2.setTextColor(getResources().getColor(R.color.color6));
                            currentPosition = 0;
                        } else if (position == 1) {
                            location0.setTextColor(getResources().getColor(R.color.color6));
                            location1.setTextColor(getResources().getColor(R.color.color24));
                            location2.setTextColor(getResources().getColor(R.color.color6));
                            currentPosition = 1;
                        } else {
                            location0.setTextColor(getResources().getColor(R.color.color6));
                            location1.setTextColor(getResources().getColor(R.color.color6));
                            location2.setTextColor(getResources().getColor(R.color.color24));
                            currentPosition = 2;
                        }
                    }
                } else {
                    if (position == 0) {
                        currPageIndex = 0;
                        location0.setTextColor(getResources().getColor(R.color.color24));
                        location1.setTextColor(getResources().getColor(R.color.color6));
                    } else {
                        currPageIndex = 1;
                        if (articleFrg != null) {
                            // Switching to the article page reports items 0 to 5 as exposed, since
                            // no scroll has happened yet to report them.
                            articleFrg.articleExposureByScroll(0, 5);
                        }
                        location0.setTextColor(getResources().getColor(R.color.color6));
                        location1.setTextColor(getResources().getColor(R.color.color24));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Only the cover image of the last-played book is loaded here; progress is handled by
     * getLastLisenInfo.
     */
    private void initplayState() {
        SharedPreferences preferences = getSharedPreferences("lastplayerhistory", MODE_PRIVATE);
        if (!Utils.isNull(preferences.getString("bookid", null))) {
            BookDetailMode mode = BookResourceManager.getBook(preferences.getString("bookid", null), false, context);
            if (mode != null) {
                if (mode.getImageurl() != null) {
                    GlideUTils.loadImage(context, mode.getImageurl(), bookimage);
                }
            }
        }
    }

    /**
     * Chapter id whose total length is cached in lastTotalTime, so the database is only queried
     * when the last-played chapter changes.
     */
    String lastCid;

    public void getLastLisenInfo() {
        SharedPreferences preferences = getSharedPreferences("lastplayerhistory", MODE_PRIVATE);
        if (!Utils.isNull(preferences.getString("bookid", null))) {
            String bookid = preferences.getString("bookid", null);
            String cid = preferences.getString("cid", null);
            int time = preferences.getInt("time", 0);
            if (!Utils.isNull(bookid) && !Utils.isNull(cid)) {
                if (!cid.equals(lastCid)) {
                    ChapterDao dao = new ChapterDao(context);
                    dao.open();
                    ChapterItem mode = dao.query(cid);
                    dao.close();
                    // Chapter length is parsed with strtoint; a length of 0 makes the check below
                    // skip the progress update and avoids dividing by zero.
                    lastTotalTime = Utils.strtoint(mode.getTimes());

                    lastCid = cid;
                }
                if (lastTotalTime != 0) {
                    // Integer maths: time 30000 with length 30 gives 30000 / 10 / 30 = 100; any
                    // remainder is dropped at each step.
                    processView.setProgress(time / 10 / lastTotalTime);
                }
            }
        } else {
            //没有播放历史
            processView.setProgress(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Stops the cover ticking while the screen is hidden; onResume makes and starts a fresh
        // animator.
        valueAnimator.cancel();
    }

    void initdata() {


        UserInfoDao infoDao = new UserInfoDao(context);
        // Site id comes from the stored user and is kept in currentsiteId for the flex and
        // live-info requests.
        currentsiteId = Utils.strtoint(BCUserManager.getSiteId(infoDao.getUserInfo(), context));

        netWork();

    }

    void netWork() {
        // Request tagged with this activity; the callbacks only post handler messages, so pager
        // building and refresh ending run in the handler.
        OkGo.<String>get(URLManager.getFlexInfo(currentsiteId + "", "1"))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        locationInfo = JsonUnitListAnalysis.getLocationInfo(response.body());
                        // The first entry must be non-null as well as the list non-empty before
                        // the result is saved and the pager is built.
                        if (locationInfo.size() > 0 && locationInfo.get(0) != null) {
                            // 保存提示用
                            DataChatchManager.saveLocationInfo(locationInfo, 1, context, currentsiteId);
                            handler.obtainMessage(1004).sendToTarget();
                        } else {
                            handler.obtainMessage(1005).sendToTarget();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        handler.obtainMessage(1006).sendToTarget();
                    }
                });
    }

    void iniViewpager() {
        // A new adapter is set on every successful fetch; fragments are kept in fields and reused,
        // so the handler can end their refresh and onPageSelected can report exposure.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Care mode with three pages gives video, article, special at positions 0, 1, 2;
                // normal mode gives video at 0 and article at 1.
                if (Common.getIsCare(context)) {
                    if (pageCount == 2) {
                        if (position == 0) {
                            if (articleFrg == null) {
                                articleFrg = new ArticleFrg();
                            }
                        } else {
                            if (specialFrg == null) {
                                specialFrg = new SpecialFrg();
                            }
                        }
                        if (position == 0) {
                            return articleFrg;
                        } else {
                            return specialFrg;
                        }
                    } else {
                        if (position == 0) {
                            if (videoFrg == null) {
                                videoFrg = new VideoFrg();
                            }
                        } else if (position == 1) {
                            if (articleFrg == null) {
                                articleFrg = new ArticleFrg();
                            }
                        } else {
                            if (specialFrg == null) {
                                specialFrg = new SpecialFrg();
                            }
                        }
                        if (position == 0) {
                            return videoFrg;
                        } else if (position == 1) {
                            return articleFrg;
                        } else {
                            return specialFrg;
                        }
                    }
                } else {
                    if (position == 1) {
                        if (articleFrg == null) {
                            articleFrg = new ArticleFrg();
                        }
                        return articleFrg;
                    } else {
                        if (videoFrg == null) {
                            videoFrg = new VideoFrg();
                        }
                        return videoFrg;
                    }

                }
            }

            @Override
            public int getCount() {
                return pageCount;
            }
        });
        // The bar is placed directly for the chosen start page because onPageScrolled only moves
        // it while the offset is non-zero.
        viewpager.setCurrentItem(index);
        // Start page 1 with two tabs on a 1080 px, density 3 screen gives 2 * 1080 / 3 - 45 = 675
        // px.
        params.leftMargin = (index + 1) * windowWidth / (pageCount + 1) - dp15;
        bar.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tab labels jump the pager to their page; page changes then recolour the tabs and
            // move the bar through the page listener.
            case R.id.location0:
                viewpager.setCurrentItem(0);
                break;
            case R.id.location1:
                viewpager.setCurrentItem(1);
                break;
            case R.id.location2:
                viewpager.setCurrentItem(2);
                break;
            // The bottom navigation entries open another top-level screen with a fade-in and
            // finish this one instead of stacking it.
            case R.id.rl1:
                startActivity(new Intent(context, Home_UserAty.class));
                overridePendingTransition(R.anim.alf_in, R.anim.nochange);
                finish();
                break;
            case R.id.rl2:
                startActivity(new Intent(context, StartActivity.class));
                overridePendingTransition(R.anim.alf_in, R.anim.nochange);
                finish();
                break;
            case R.id.rl3:
                startActivity(new Intent(context, UserAty.class));
                overridePendingTransition(R.anim.alf_in, R.anim.nochange);
                finish();
                break;
            // The player opens only if the last-played book id is stored and can be loaded as a
            // book; otherwise the same no-player message is shown, with a different last argument
            // in the two cases.
            case R.id.rl5:
                SharedPreferences preferences = getSharedPreferences("lastplayerhistory", MODE_PRIVATE);
                if (!Utils.isNull(preferences.getString("bookid", null))) {
                    BookDetailMode mode = BookResourceManager.getBook(preferences.getString("bookid", null), false, context);
                    if (mode != null) {
                        startActivity(new Intent(context, PlayerAty.class));
                        overridePendingTransition(R.anim.slide_in_from_bottom_fast, 0);

                    } else {
                        ToastManager.showToastShort(toastroot, getString(R.string.no_player), false);
                    }

                } else {
                    ToastManager.showToastShort(toastroot, getString(R.string.no_player), true);
                }
                break;

        }
    }

    boolean canfinish = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // First back press shows the exit hint and sets the flag; a later back press finishes. The
        // flag is not reset afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canfinish) {
                finish();
            } else {
                canfinish = true;
                ToastManager.showToastShort(toastroot, getString(R.string.outtitle), true);
            }
        }
        // False is returned for every key, including back.
        return false;
    }

    /**
     * Stores the start page then refetches, so the pager is rebuilt opening on that page once the
     * response arrives.
     */
    public void updatedata(int index) {
        this.index = index;
        this.netWork();
    }

    void netWorkReplyCount(int sendCount, int sendVideoCount) {
        OkGo.<String>get(URLManager.getUserReplyCount(userInfo.getAid(), userInfo.getUid(), BCUserManager.getSiteId(userInfo, context)))
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Only a code of 1 with both count fields present changes the dot; any
                            // other reply leaves its visibility as it is.
                            if (object.has("code") && object.getInt("code") == 1) {
                                if (!JsonAnalysis.canAnalysis(object, "userReplyCount"))
                                    return;
                                if (!JsonAnalysis.canAnalysis(object, "userVideoReplyCount"))
                                    return;
                                int userReplyCount = object.getInt("userReplyCount");
                                int userVideoReplyCount = object.getInt("userVideoReplyCount");
                                // The red dot shows if either the text or the video reply total on
                                // the server is higher than the stored count seen by the user, and
                                // is hidden otherwise.
                                if (userReplyCount > sendCount
                                        || userVideoReplyCount > sendVideoCount) {
                                    replyCount.setVisibility(View.VISIBLE);
                                } else {
                                    replyCount.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });

    }

    /**
     * Live-stream flag and id are static, so they keep the last fetched values across instances of
     * this activity.
     */
    public static int hasLive;
    public static String webcast_id = "";

    void networkLiveInfo() {
        // With the teenager setting on, no request is made and the static live values keep
        // whatever they held before.
        if (context.getSharedPreferences("setting", MODE_PRIVATE).getBoolean("teenager", false)) {
            return;
        }

        OkGo.<String>get(URLManager.getLiveInfo(userInfo.getAid(), userInfo.getAid(), currentsiteId + ""))
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Only a reply with code 1 updates both values; a missing field throws
                            // JSONException, which is logged and leaves the values as they were.
                            if (object.has("code") && object.getInt("code") == 1) {
                                hasLive = object.getInt("hasLive");
                                webcast_id = object.getString("webcast_id");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
