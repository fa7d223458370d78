/*
 * Serves as the app's home screen. It loads the stored user and the care-mode choice, hosts either
 * the standard or the care home fragment in R.id.contener, and shows a top bar and a bottom bar.
 * The bottom bar has a rotating cover and a progress ring for the last played book, and there is
 * also a hidden "second floor" panel for switching between two sites. onCreate binds views, wires
 * listeners and registers a player-state receiver; onResume and onPostResume re-read the user,
 * fire the network queries and end in initData, which picks or refreshes the fragment.
 * seterlouMatchScreen, changeBackImage, fixedColor, changeTopRLImage and setBackImage are not
 * called within this class and only move the panel or recolour the bars. onClick is the one
 * dispatcher for every view registered with this as its listener.
 */
package com.obrador.xinyulib.pages.index;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.App;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.SPHelper;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.aty.AIAty;
import com.obrador.xinyulib.compontent.aty.IntegralPopAty;
import com.obrador.xinyulib.compontent.aty.ScanningAty;
import com.obrador.xinyulib.compontent.aty.SchemeAty;
import com.obrador.xinyulib.compontent.aty.WebActivity;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;
import com.obrador.xinyulib.compontent.widget.view.DragFloatActionButton;
import com.obrador.xinyulib.compontent.widget.view.VerticalPageTurningView;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.manager.PopManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.WebAIActivity;
import com.obrador.xinyulib.pages.account.Select_UserBC;
import com.obrador.xinyulib.pages.account.SettingAty;
import com.obrador.xinyulib.pages.account.UserAty;
import com.obrador.xinyulib.pages.account.VipBuyAty;
import com.obrador.xinyulib.pages.account.bind.BBindAty;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.index.frg.XinYuHomeFrg;
import com.obrador.xinyulib.pages.index.frg.XinYuHomeFrgCare;
import com.obrador.xinyulib.pages.my.BookShelfAty;
import com.obrador.xinyulib.pages.my.Home_UserAty;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.pages.recommend.TuiJianAty;
import com.obrador.xinyulib.pages.search.SearchAty;
import com.obrador.xinyulib.repository.dao.BrowseDao;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.AtyMode;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.PopSettingMode;
import com.obrador.xinyulib.repository.mode.RemindMode;
import com.obrador.xinyulib.repository.mode.SpecialMode;
import com.obrador.xinyulib.repository.mode.UPushMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.repository.mode.UserLevelBean;
import com.obrador.xinyulib.sevice.AIService;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.utils.BroadcastHelp;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;
import com.obrador.xinyulib.utils.ViewAnimUtils;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that every view given "this" in setlisener, initErlou and
 * findViews_isCare is routed through the single switch in onClick, keyed by view id.
 */
public class StartActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance and outlives this activity. netWorkAI sets it to 1
     * when the AI endpoint answers with code 1 and to 0 otherwise. The voice button, the
     * microphone permission result and changeTopRLImage read it to choose between AIAty and
     * WebAIActivity and between icon sets.
     */
    public static int isSoundOrAI = 0;
    private View aty1;
    private View aty3;
    AudioManager audioManager;
    private ImageView backImage;
    private CircleImageView bookImage;
    private View bookImg_bg;
    private View canclePSW;
    /**
     * Becomes true once either button of the expiry pop has been pressed; after that,
     * onWindowFocusChanged skips the expiry check for the rest of this instance's life.
     */
    private boolean changeByPop;
    private View closeLive;
    private View container;
    StartActivity context;
    /**
     * The last colour blend applied by changeBackImage or setBackImage, kept so fixedColor(true)
     * can restore the same background after it was replaced by the fixed colour.
     */
    private int current_end;
    private float current_f;
    private int current_start;
    String currentsite;
    int dp142;
    PopupWindow dropMenu;
    private EditText editTextpsw;
    private View erLou;
    private Fragment frg;
    private ImageView image;
    private boolean isCare ;
    /**
     * Cache for getLastLisenInfo: the chapter whose length is in lastTotalTime. The chapter table
     * is queried again only when the stored cid differs from this value.
     */
    String lastCid;
    int lastTotalTime;
    View live;
    private DragFloatActionButton liveLayout;
    private ImageView manImage;
    private View manLL;
    private TextView manName;
    private View manselectFL;
    private View menuLayout;
    private VerticalPageTurningView menuText;
    private ImageView moreMenu;
    PopupWindow popChangeBigVolume;
    View pop_aty;
    private CricleProgressViewNoText processView;
    private View psw;
    private TextView psw1;
    private TextView psw3;
    private TextView psw4;
    public UPushMode pushInitMap;
    private View queding;
    private View replyCount;
    private View rl2;
    private View rl4;
    private View rl5;
    private View searchLayout;
    private TextView searchText;
    private String siteId;
    String tempNum;
    String tempPwd;
    private View toastRoot;
    private View top;
    private View topimg;
    private View tsqp;
    private UserInfo userInfo;
    ValueAnimator valueAnimator;
    TextView versionText;
    private ImageView voice;
    private int windowHeight;
    private int windowWidth;
    private ImageView womanImage;
    private View womanLL;
    private View womanselectFL;
    private TextView womenName;
    /**
     * 1 when the live-info response reported a live show. Together with hasActivity it decides
     * whether liveLayout stays visible and whether floatingWindowAnimation keeps alternating.
     */
    private int hasLive = 0;
    private String webcast_id = "";
    /**
     * Copied from the "teenager" flag in the "setting" preferences by networkLiveInfo.
     * onPostResume calls networkLiveInfo before networkActivity, so networkActivity sees the
     * current value when it returns early on true.
     */
    boolean teenager = false;
    /**
     * State of the cover spin driven by initanim: rotation is the current angle in whole degrees,
     * animcount counts full turns between progress refreshes, and canRotation is set from the
     * player state.
     */
    int rotation = 0;
    int animcount = 0;
    boolean canRotation = false;
    /**
     * Listens for the "PlaerStateChange" action. The boolean extra of the same name, false when
     * absent, switches the bottom play icon and turns the cover spin on or off.
     */
    BroadcastReceiver broadcastplayerstateChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean playerstateChange = intent.getBooleanExtra("PlaerStateChange", false);
            if (playerstateChange) {
                canRotation = true;
                image.setImageResource(R.mipmap.home_player);
            } else {
                canRotation = false;
                image.setImageResource(R.mipmap.home_stop);
            }
        }
    };
    /**
     * Bound to the main looper, so posted work runs on the UI thread. onDestroy clears every
     * pending callback, including the delayed icon refresh and the floatingWindowAnimation loop.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
    };

    /**
     * Sets up the screen once. The user, site and care mode are read before findViews because
     * initErlou and initRightTopMenu, called from inside findViews, use userInfo. setlisener must
     * follow findViews since it dereferences the bound views. When the "wakeup" setting is on, it
     * either asks for the microphone (request 1003, answered in onRequestPermissionsResult) or
     * starts AIService if it is not running. On API 26 and later it uses startForegroundService,
     * which that API level requires for a service started from here.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        context = this;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .init();
        setContentView(R.layout.activity_start);
        userInfo = new UserInfoDao(context).getUserInfo();
        siteId = BCUserManager.getSiteId(userInfo, context);
        isCare = BCUserManager.getUI(context);
        // Publishes the care choice to the shared Common fields and marks it initialised, so other
        // code reading Common sees the same mode as this activity.
        Common.isCare = isCare;
        Common.isCareHasInit = true;
        findViews();
        setlisener();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PlaerStateChange");
        // Registered through BroadcastHelp but released in onDestroy with unregisterReceiver; both
        // must refer to this same receiver object.
        BroadcastHelp.register(this, broadcastplayerstateChange, intentFilter);
        boolean wakeup = context.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("wakeup", false);
        if (wakeup) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1003);
                ToastManager.showPrivacyToast(toastRoot, 1003);
            } else {
                //开启AIService
                if (!App.isServiceRunning(getApplicationContext(), AIService.class.getName())) {
                    //此处判断SDK版本
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        startForegroundService(new Intent(getApplicationContext(), AIService.class));
                    } else {
                        startService(new Intent(getApplicationContext(), AIService.class));
                    }
                }
            }
        }
        //接受广告跳转信息
        String adScheme = getIntent().getStringExtra("adScheme");
        if (!Utils.isNull(adScheme)) {
            Intent intent = new Intent(context, SchemeAty.class);
            intent.putExtra("tongdaourl", adScheme);
            startActivity(intent);
        }
    }


    /**
     * Runs each time the screen comes to the front. It creates a fresh spin animator, because
     * onPause cancels the previous one. The play icon is re-synced 100 ms later from
     * PlayerService.playerState, which covers state changes broadcast while the screen was paused.
     * It also refreshes the progress ring and rebuilds the right-top menu, and asks a standard
     * fragment to report exposure for its current scroll position.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pushInitMap = UmentUtil.pushInit(context, "index");
        MobclickAgent.onResume(context);
        initanim();
        handler.postDelayed(() -> {
            if (PlayerService.playerState) {
                canRotation = true;
                image.setImageResource(R.mipmap.home_player);
            } else {
                canRotation = false;
                image.setImageResource(R.mipmap.home_stop);
            }
        }, 100);
        getLastLisenInfo();
        if (menuText != null)
            initRightTopMenu();
        if (frg != null && frg instanceof XinYuHomeFrg) {
            ((XinYuHomeFrg) frg).exposureByScroll();
        }
    }

    /**
     * Re-reads the user on every resume, because login state, aid or site may have changed on
     * another screen. Only a positive uid is treated as logged in: the ids are copied into
     * SPHelper and, outside care mode, the pop, live, activity and level queries are fired.
     * netWorkAI runs for everyone. The top bar is bound on the first pass (top is still null) and
     * rebound only when the stored care mode differs from the field. initData runs last so the
     * fragment matches the isCare value just settled.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        userInfo = new UserInfoDao(context).getUserInfo();
        siteId = BCUserManager.getSiteId(userInfo, context);
        if (Utils.strtoint(userInfo.getUid()) > 0) {
            SPHelper.setString("uid", userInfo.getUid());
            SPHelper.setString("aid", userInfo.getAid());
            SPHelper.setString("siteId", BCUserManager.getSiteId(userInfo, this));
            if (!Common.getIsCare(context)) {
                netWrokPop();
                networkLiveInfo();
                networkActivity();
                queryIfLevel();
            }
        }
        netWorkAI();
        if (dropMenu != null) {
            dropMenu.dismiss();
        }
        if (top == null) {
            isCare = Common.getIsCare(context);
            findViews_isCare();
        } else {
            boolean care = Common.getIsCare(context);
            if (care != isCare) {
                isCare = care;
                findViews_isCare();
            }
        }
        // The reply badge query runs only in standard mode for a logged-in user. The counts saved
        // in the "userCount" preferences are the baseline the server counts are compared with;
        // they default to 0.
        if (!isCare && Utils.strtoint(userInfo.getUid()) > 0) {
            SharedPreferences usercount = context.getSharedPreferences("userCount", MODE_PRIVATE);
            int userSendCount = usercount.getInt("userSendCount", 0);
            int userVideoSendCount = usercount.getInt("userVideoSendCount", 0);
            netWorkReplyCount(userSendCount, userVideoSendCount);
        }
        initData();
    }

    /**
     * When the window gains focus, decides whether to show the expiry pop for a logged-in user,
     * subject to PopManager's once-per-user state. For terminal 2 it shows when the VIP end day is
     * before today, meaning daysBetween is negative, and offers renewal. For terminal 1 it shows
     * when the card state is not 1 and offers rebinding. Any other terminal value shows nothing.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (!changeByPop && Utils.strtoint((userInfo = new UserInfoDao(context).getUserInfo()).getUid()) > 0) {
                boolean show = false;
                boolean isTime = false;
                if (PopManager.canShowValidityedPop(context, userInfo.getUid())) {
                    int terminal = Utils.strtoint(userInfo.getTerminal());
                    if (terminal == 2) {
                        if (Utils.daysBetween(Utils.getDay(), userInfo.getVipEndTime()) < 0) {
                            isTime = true;
                            show = true;
                        }
                    } else if (Utils.strtoint(userInfo.getTerminal()) == 1) {
                        if (userInfo.getCardState() != 1) {
                            show = true;
                        }
                    }
                    if (show) {
                        String title;
                        String cancle;
                        String buy;
                        if (isTime) {
                            title = "您的会员已过期";
                            cancle = "暂不续费";
                            buy = "立即续费";
                        } else {
                            // Card type 0 gets the listening-card text; every other type gets the
                            // library-card text.
                            title = (userInfo.getCardType() == 0 ? "您的听书卡已过期" : "您绑定的借书证已失效");
                            cancle = "暂不处理";
                            buy = "重新绑定";
                        }

                        // The shown state is saved before the pop appears, so a repeat focus event
                        // cannot show it twice for the same uid.
                        PopManager.saveHasShowValidityedPopState(context, userInfo.getUid());
                        ToastManager.showPoP(context, title, cancle, buy, findViewById(R.id.contener), new ToastManager.PopClick() {
                            @Override
                            public void cancelClick() {
                                changeByPop = true;
                            }

                            @Override
                            public void confirmClick() {
                                changeByPop = true;
                                // The terminal is re-read at click time: terminal 2 goes to VIP
                                // purchase, every other value goes to Select_UserBC with action
                                // "buy".
                                if (Utils.strtoint(userInfo.getTerminal()) == 2) {
                                    Intent intent = new Intent(context, VipBuyAty.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(context, Select_UserBC.class);
                                    intent.putExtra("action", "buy");
                                    startActivity(intent);
                                }
                            }
                        }, true);
                    }
                }
            }
        }
    }

    /**
     * Only forwards to the superclass; fragment refresh is done in initData instead.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    /**
     * Drives the cover spin. The animator's own 0 to 360 value is ignored: each frame adds one
     * degree while canRotation is true, so the spin speed follows the frame rate rather than the
     * 15 s duration, and repeat count -1 keeps it running until onPause cancels it. Each time the
     * angle reaches 360 it resets. Every 21st full turn also calls getLastLisenInfo: animcount
     * climbs 0 to 20 over twenty turns, and the next turn takes the else branch, resets it and
     * refreshes the progress ring.
     */
    void initanim() {
        valueAnimator = ObjectAnimator.ofFloat(0, 360).setDuration(15000);
        valueAnimator.setRepeatCount(-1);
        valueAnimator.addUpdateListener(valueAnimator -> {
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
                bookImage.setRotation((++rotation) % 360);
            }
        });
        valueAnimator.start();
    }

    /**
     * Binds the top bar for the current isCare value. Care and standard layouts both exist in the
     * view tree; the visible one is chosen here, and the shared fields voice, searchLayout and
     * searchText point into it, so netWorkAI and changeTopRLImage change whichever bar is showing.
     * It must run after findViews because it resizes bookImage, processView, bookImg_bg and rl5
     * and uses menuLayout. Listeners are set again on each call, replacing the earlier ones.
     */
    private void findViews_isCare() {
        top = findViewById(R.id.top);
        View top_care = findViewById(R.id.top_care);
        View care_rl = findViewById(R.id.care_rl);
        if (isCare) {
            top.setVisibility(View.GONE);
            top_care.setVisibility(View.VISIBLE);
            voice = (ImageView) findViewById(R.id.voice_care);
            searchLayout = findViewById(R.id.searchLayout_care);
            findViewById(R.id.scanningImage_care).setOnClickListener(this);
            searchText = (TextView) findViewById(R.id.searchView_care);
            ImmersionBar.with(this).statusBarColor(R.color.trans).fitsSystemWindows(false).statusBarDarkFont(true).init();
            // Care sizing uses 16 sp labels with 3 dp icon padding and a 47 dp cover. The ring and
            // rl5 are 48 dp, one dp larger than the cover so the ring surrounds it.
            int dp = Utils.dpToPx(context, 3);
            TextView text1 = (TextView) findViewById(R.id.text1);
            text1.setCompoundDrawablePadding(dp);
            text1.setTextSize(16);
            TextView text2 = (TextView) findViewById(R.id.text2);
            text2.setTextSize(16);
            text2.setCompoundDrawablePadding(dp);
            TextView text3 = (TextView) findViewById(R.id.text3);
            text3.setTextSize(16);
            text3.setCompoundDrawablePadding(dp);
            TextView text4 = (TextView) findViewById(R.id.text4);
            text4.setTextSize(16);
            text4.setCompoundDrawablePadding(dp);
            bookImage.getLayoutParams().width = Utils.dpToPx(context, 47);
            bookImage.getLayoutParams().height = Utils.dpToPx(context, 47);
            processView.getLayoutParams().width = Utils.dpToPx(context, 48);
            processView.getLayoutParams().height = Utils.dpToPx(context, 48);
            bookImg_bg.getLayoutParams().width = Utils.dpToPx(context, 47);
            bookImg_bg.getLayoutParams().height = Utils.dpToPx(context, 47);
            rl5.getLayoutParams().height = Utils.dpToPx(context, 48);
        } else {
            top.setVisibility(View.VISIBLE);
            top_care.setVisibility(View.GONE);
            voice = (ImageView) findViewById(R.id.voice);
            searchLayout = findViewById(R.id.searchLayout);
            searchText = (TextView) findViewById(R.id.searchView);
            ImmersionBar.with(this).statusBarColor(R.color.trans).fitsSystemWindows(false).init();
            // Standard sizing uses 10 sp labels with 6 dp icon padding and a 41 dp cover, with the
            // ring and rl5 at 42 dp, again one dp larger than the cover.
            int dp = Utils.dpToPx(context, 6);
            TextView text1 = (TextView) findViewById(R.id.text1);
            text1.setCompoundDrawablePadding(dp);
            text1.setTextSize(10);
            TextView text2 = (TextView) findViewById(R.id.text2);
            text2.setTextSize(10);
            text2.setCompoundDrawablePadding(dp);
            TextView text3 = (TextView) findViewById(R.id.text3);
            text3.setTextSize(10);
            text3.setCompoundDrawablePadding(dp);
            TextView text4 = (TextView) findViewById(R.id.text4);
            text4.setTextSize(10);
            text4.setCompoundDrawablePadding(dp);
            bookImage.getLayoutParams().width = Utils.dpToPx(context, 41);
            bookImage.getLayoutParams().height = Utils.dpToPx(context, 41);
            processView.getLayoutParams().width = Utils.dpToPx(context, 42);
            processView.getLayoutParams().height = Utils.dpToPx(context, 42);
            bookImg_bg.getLayoutParams().width = Utils.dpToPx(context, 41);
            bookImg_bg.getLayoutParams().height = Utils.dpToPx(context, 41);
            rl5.getLayoutParams().height = Utils.dpToPx(context, 42);
        }
        // Without microphone permission it asks with request 1003; onRequestPermissionsResult then
        // opens the voice page itself once permission is granted. With permission it opens AIAty
        // or WebAIActivity according to isSoundOrAI.
        voice.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1003);
                ToastManager.showPrivacyToast(toastRoot, 1003);
            } else {
                if (isSoundOrAI == 0)
                    startActivity(new Intent(context, AIAty.class));
                else
                    startActivity(new Intent(context, WebAIActivity.class));
                UmentUtil.pushClick(context, pushInitMap, "voice");
            }
        });
        //关爱长辈
        care_rl.setOnClickListener(v -> {
            ToastManager.showPoP(context, "是否切换成标准版", "取消", "确定", searchLayout, new ToastManager.PopClick() {
                @Override
                public void cancelClick() {

                }

                @Override
                public void confirmClick() {
                    // The order matters: isCare is cleared first so findViews_isCare shows the
                    // standard bar and initData replaces the care fragment, whose type no longer
                    // matches. Only then is the choice persisted and mirrored to Common.
                    isCare = false;
                    //初始化关闭关爱模式视图
                    findViews_isCare();
                    //初始化数据
                    initData();
                    //记录模式
                    BCUserManager.setUI(context, false);
                    Common.isCare = false;
                    //关知模式点击量 -> 首页
                    UmentUtil.pushUmengEvent(context, "xy_care_home", "uid", userInfo.getUid(),
                            "aid", userInfo.getAid(), "action", "close");
                }
            }, false);
        });
        //更多
        menuLayout.setOnClickListener(this);
        //搜索
        searchLayout.setOnClickListener(this);
    }

    //init
    private void findViews() {
        liveLayout = findViewById(R.id.liveLayout);
        tsqp = findViewById(R.id.tsqp);
        aty1 = findViewById(R.id.rl1);
        aty3 = findViewById(R.id.rl3);
        rl4 = findViewById(R.id.rl4);
        rl5 = findViewById(R.id.rl5);
        rl2 = findViewById(R.id.rl2);
        image = (ImageView) findViewById(R.id.image);
        bookImage = (CircleImageView) findViewById(R.id.bookimage);
        processView = (CricleProgressViewNoText) findViewById(R.id.processView);
        backImage = (ImageView) findViewById(R.id.backImage);
        menuText = (VerticalPageTurningView) findViewById(R.id.menuText);
        toastRoot = findViewById(R.id.toastroot);
        erLou = findViewById(R.id.erlou);
        manLL = findViewById(R.id.manLL);
        womanLL = findViewById(R.id.womanLL);
        manImage = (ImageView) findViewById(R.id.manIamge);
        womanImage = (ImageView) findViewById(R.id.womanImage);
        manName = (TextView) findViewById(R.id.mannamename);
        womenName = (TextView) findViewById(R.id.womannamename);
        womanselectFL = findViewById(R.id.womanselectFL);
        manselectFL = findViewById(R.id.manselectFL);
        moreMenu = findViewById(R.id.moreMenu);
        menuLayout = findViewById(R.id.menuLayout);
        closeLive = findViewById(R.id.closeLive);

        initErlou();

        initRightTopMenu();
        psw = findViewById(R.id.psw);
        psw1 = (TextView) findViewById(R.id.psw1);
        psw3 = (TextView) findViewById(R.id.psw3);
        psw4 = (TextView) findViewById(R.id.psw4);
        canclePSW = findViewById(R.id.canclePSW);
        queding = findViewById(R.id.queding);
        editTextpsw = (EditText) findViewById(R.id.editTextpsw);
        topimg = findViewById(R.id.topimg);
        bookImg_bg = findViewById(R.id.bookImg_bg);
        container = findViewById(R.id.contener);
        live = findViewById(R.id.live);

        pop_aty = findViewById(R.id.pop_aty);

        //占位替换
        int statusBarHigh = ImmersionBar.getStatusBarHeight(this);
        if (statusBarHigh > 0) {
            findViewById(R.id.titleView).getLayoutParams().height = statusBarHigh;
        }

        replyCount = findViewById(R.id.replyCount);
    }

    //初始化二楼视图
    void initErlou() {
        erLou.setOnClickListener(this);
        windowHeight = Utils.getWindowHeight(context);
        windowWidth = Utils.getWindowWidth(context);
        erLou.setVisibility(View.VISIBLE);
        //二楼默认初始位置
        erLou.setTranslationY(-windowHeight - 400);
        erLou.setAlpha(0);
        dp142 = Utils.dpToPx(context, 142);
        String selectSiteId = BCUserManager.getSiteId(userInfo, context);

        if (BCUserManager.getSiteId(true).equals(selectSiteId)) {
            currentsite = BCUserManager.getSiteId(true);
            manImage.setImageResource(R.mipmap.man_y);
            manName.setTextColor(getResources().getColor(R.color.colora));
            manLL.setBackgroundResource(R.drawable.button_hollow_write_s15_lidered);
            manselectFL.setVisibility(View.VISIBLE);
            womanImage.setImageResource(R.mipmap.woman_n);
            womenName.setTextColor(getResources().getColor(R.color.color4));
            womanLL.setBackgroundResource(R.drawable.button_hollow_write_15);
            womanselectFL.setVisibility(View.GONE);

        } else {
            currentsite = BCUserManager.getSiteId(false);
            manImage.setImageResource(R.mipmap.man_n);
            manName.setTextColor(getResources().getColor(R.color.color4));
            manLL.setBackgroundResource(R.drawable.button_hollow_write_15);
            womanImage.setImageResource(R.mipmap.woman_y);
            womenName.setTextColor(getResources().getColor(R.color.colora));
            womanLL.setBackgroundResource(R.drawable.button_hollow_write_s15_lidered);
            manselectFL.setVisibility(View.GONE);
            womanselectFL.setVisibility(View.VISIBLE);
        }
    }

    public void seterlouMatchScreen() {
        erLou.setTranslationY(0);
        topimg.setVisibility(View.GONE);
    }

    //改变交互位置
    public void chageErlou(int y) {
        erLou.setVisibility(View.VISIBLE);
        //y的起点是200
        if (y > 200) {
            erLou.setAlpha(((float) y + 400) / ((float) windowHeight));
            top.setVisibility(View.INVISIBLE);
        }

        //初始位置顶置
        if (y < 200) {
            erLou.setAlpha(0);
            topimg.setVisibility(View.VISIBLE);
            top.setVisibility(View.VISIBLE);
        }

        float erlouY = -windowHeight + y + 400;
        if (erlouY <= 0) {
            if (y < 150) {
                erLou.setTranslationY(erlouY - 400);
            } else
                erLou.setTranslationY(erlouY);
        } else {
            topimg.setVisibility(View.GONE);
            erLou.setTranslationY(0);
        }
    }


    //右上角menu
    private void initRightTopMenu() {
        ArrayList<VerticalPageTurningView.ViewBean> viewBeans = new ArrayList<>();
        viewBeans.add(new VerticalPageTurningView.ViewBean("扫一扫", R.mipmap.saod_asa, 0xFF000000));
        viewBeans.add(new VerticalPageTurningView.ViewBean("拍照识别", R.mipmap.ca_b, 0xFF000000));
        viewBeans.add(new VerticalPageTurningView.ViewBean("关怀模式", R.mipmap.guanx_md, 0xFF000000));
        ArrayList<VerticalPageTurningView.ViewBean> viewBeans_dark = new ArrayList<>();
        viewBeans_dark.add(new VerticalPageTurningView.ViewBean("扫一扫", R.mipmap.saod_asa_white, 0xFFFFFFFF));

        viewBeans_dark.add(new VerticalPageTurningView.ViewBean("拍照识别", R.mipmap.ca, 0xFFFFFFFF));

        viewBeans_dark.add(new VerticalPageTurningView.ViewBean("关怀模式", R.mipmap.guanx_md_white, 0xFFFFFFFF));

        if (Utils.strtoint(userInfo.getTerminal()) != 1) {
            viewBeans.add(new VerticalPageTurningView.ViewBean("综合版", R.mipmap.neir_dqh, 0xFF000000));
            viewBeans.add(new VerticalPageTurningView.ViewBean("青少年版", R.mipmap.neir_dqh, 0xFF000000));

            viewBeans_dark.add(new VerticalPageTurningView.ViewBean("综合版", R.mipmap.neir_dqh_white, 0xFFFFFFFF));
            viewBeans_dark.add(new VerticalPageTurningView.ViewBean("青少年版", R.mipmap.neir_dqh_white, 0xFFFFFFFF));
        }
        // The dark list is passed first and the light list second, matching the order initWithDark
        // takes them.
        menuText.initWithDark(viewBeans_dark, viewBeans, R.layout.item_home_menu);
        menuText.setShowIcon(false);
    }

    //初始化frg
    private void initData() {
        initplayState();
        if (frg == null) {
            if (isCare)
                frg = new XinYuHomeFrgCare();
            else
                frg = new XinYuHomeFrg();
            getSupportFragmentManager().beginTransaction().replace(R.id.contener, frg).commit();
        } else {
            if (frg instanceof XinYuHomeFrg) {
                if (isCare) {
                    frg = new XinYuHomeFrgCare();
                    getSupportFragmentManager().beginTransaction().replace(R.id.contener, frg).commit();
                } else
                    ((XinYuHomeFrg) frg).init(true);
            } else {
                if (isCare)
                    ((XinYuHomeFrgCare) frg).init(true);
                else {
                    frg = new XinYuHomeFrg();
                    getSupportFragmentManager().beginTransaction().replace(R.id.contener, frg).commit();
                }
            }
        }

        if (Common.HISTORYHASUPDATE == 0) {
            if (Utils.strtoint(new UserInfoDao(context).getUserInfo().getUid()) > 0) {
                networkHisList();
                Common.HISTORYHASUPDATE = 1;
            }
        }
    }

    //上次播放状态
    private void initplayState() {
        SharedPreferences lastplayerhistory = context.getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);
        if (!Utils.isNull(lastplayerhistory.getString("bookid", null))) { // 有历史数据
            BookDetailMode bookMode = BookResourceManager.getBook(lastplayerhistory.getString("bookid", null), false, context);
            //判断来源
            if (bookMode != null && bookMode.getImageurl() != null)
                GlideUTils.loadImage(context, bookMode.getImageurl(), bookImage);
        }
    }

    //设置监听
    private void setlisener() {
        psw.setOnClickListener(this);
        psw.setOnClickListener(this);
        rl2.setOnClickListener(this);
        aty1.setOnClickListener(this);
        aty3.setOnClickListener(this);
        rl4.setOnClickListener(this);
        rl5.setOnClickListener(this);
        queding.setOnClickListener(this);
        manLL.setOnClickListener(this);
        womanLL.setOnClickListener(this);
        canclePSW.setOnClickListener(this);
        liveLayout.setOnClickListener(this);
        editTextpsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                psw4.setText(s.toString().trim());
            }
        });
        closeLive.setOnClickListener(view -> {
            liveLayout.setVisibility(View.GONE);
        });
        tsqp.setOnClickListener(this);
    }

    //读取上次播放记录 耗时操作
    public void getLastLisenInfo() {
        SharedPreferences lastplayerhistory = context.getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);
        if (!Utils.isNull(lastplayerhistory.getString("bookid", null))) {
            String bookid = lastplayerhistory.getString("bookid", null);
            String cid = lastplayerhistory.getString("cid", null);
            int time = lastplayerhistory.getInt("time", 0);
            if (!Utils.isNull(bookid) && !Utils.isNull(cid)) {
                //若上次播放章节与当前不匹配 读取一次章节信息 再设置上次播放时间
                if (!cid.equals(lastCid)) {
                    ChapterDao chapterDao = new ChapterDao(context);
                    chapterDao.open();
                    ChapterItem query = chapterDao.query(cid);
                    chapterDao.close();
                    int times = Utils.strtoint(query.getTimes());
                    lastTotalTime = times;
                    lastCid = cid;
                }
                if (lastTotalTime != 0) {
                    processView.setProgress(time / 10 / lastTotalTime);
                }
            }
        } else {
            processView.setProgress(0);
        }
    }

    /**
     * Stops the spin animator, which onResume recreates, and ends the menu text's automatic
     * flipping by clearing its loop flag.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
        valueAnimator.cancel();
        //终止自动翻转
        if (menuText != null) {
            menuText.loop = false;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击二楼
            case R.id.erlou:
                erLou.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                top.setVisibility(View.VISIBLE);
                if (frg != null) {
                    if (frg instanceof XinYuHomeFrg) {
                        if (((XinYuHomeFrg) frg).getTwoState()) {
                            ((XinYuHomeFrg) frg).finishSecend();
                        }
                    } else {
                        if (((XinYuHomeFrgCare) frg).getTwoState()) {
                            ((XinYuHomeFrgCare) frg).finishSecend();
                        }
                    }
                }
                break;
            //切换青少年循环
            case R.id.manLL:
                if (!currentsite.equals(BCUserManager.getSiteId(true))) {
                    showPassWord();
                }
                break;
            case R.id.womanLL:
                if (!currentsite.equals(BCUserManager.getSiteId(false))) {
                    showPassWord();
                }
                break;
            // When the activity entry is the one showing, the web page opens the activity URL for
            // this user; otherwise it opens the live page with the webcast id from
            // networkLiveInfo.
            case R.id.liveLayout:
                Intent intent = new Intent(context, WebActivity.class);
                if (hasActivity && pop_aty != null && pop_aty.getVisibility() == View.VISIBLE) {
                    String atyURL = URLManager.getAtyURL(userInfo.getAid(), userInfo.getUid());
                    intent.putExtra("url", atyURL);
                } else {
                    intent.putExtra("onLive", true);
                    intent.putExtra("webcastId", webcast_id);
                }
                context.startActivity(intent);
                UmentUtil.pushClick(pushInitMap, "live", webcast_id, "webcast_id", "0", "", "");
                break;
            //点击右上角menu
            case R.id.menuLayout:
                showDropMenu(menuLayout);
                UmentUtil.pushClick(context, pushInitMap, "dropMenu");
                break;
            //点击关闭输密码对话框
            case R.id.canclePSW:
                psw.setVisibility(View.GONE);
                closeSoftInput();
                break;
            //点击输完密码，确定切换
            case R.id.queding:
                int pswsum = Utils.strtoint(editTextpsw.getText().toString());
                int pswplay = Utils.strtoint(psw1.getText().toString()) * Utils.strtoint(psw3.getText().toString());
                if (pswsum == pswplay) {
                    if (BCUserManager.getSiteId(true).equals(currentsite)) {
                        UserInfoDao.setSelectSite(context, BCUserManager.getSiteId(false));
                        currentsite = BCUserManager.getSiteId(false);
                    } else {
                        UserInfoDao.setSelectSite(context, BCUserManager.getSiteId(true));
                        currentsite = BCUserManager.getSiteId(true);
                    }
                    psw.setVisibility(View.GONE);
                    closeSoftInput();//关闭键盘
                    if (frg instanceof XinYuHomeFrg) {
                        ((XinYuHomeFrg) frg).finishSecend();
                        ((XinYuHomeFrg) frg).setuseraction();
                    } else {
                        ((XinYuHomeFrgCare) frg).finishSecend();
                        ((XinYuHomeFrgCare) frg).setuseraction();
                    }
                    erLou.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    top.setVisibility(View.VISIBLE);
                    initErlou();
                    editTextpsw.setText("");
                    UmentUtil.pushUmengEvent(context, "xy_home_second_type", "uid", userInfo.getUid(),
                            "aid", userInfo.getAid(), "site_id", currentsite);
                } else {
                    editTextpsw.setText("");
                    ToastManager.showToastShort(toastRoot, "计算错误，再接再厉！", false);
                }
                break;
            //个人中心
            case R.id.rl1:
                startActivity(new Intent(context, Home_UserAty.class));
                overridePendingTransition(R.anim.alf_in, R.anim.nochange);
                finish();
                break;
            case R.id.rl3:
                startActivity(new Intent(context, UserAty.class));
                overridePendingTransition(R.anim.alf_in, R.anim.nochange);
                finish();
                break;
            //推荐
            case R.id.rl4:
                startActivity(new Intent(context, TuiJianAty.class));
                overridePendingTransition(R.anim.alf_in, R.anim.nochange);
                finish();
                break;

            // Opens the player for the last played book. A known book with an empty chapter list
            // gets "doLog" plus either a fresh start ("new") or a resume ("his") with the saved
            // cid and time from the book record. A known book with chapters is opened with no
            // extras. A book BookResourceManager cannot return is opened by its raw id as "new".
            // With no saved book only a toast is shown.
            case R.id.rl5:
                SharedPreferences lastplayerhistory = context.getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);
                String bookid = lastplayerhistory.getString("bookid", null);
                if (!Utils.isNull(bookid)) {
                    BookDetailMode book = BookResourceManager.getBook(bookid, false, context);
                    Intent intent1 = new Intent(context, PlayerAty.class);
                    if (book != null) {
                        if (book.getChapterlist().isEmpty()) {
                            intent1.putExtra("doLog", true);
                            String lastCid = book.getLastCid();
                            String lastTime = book.getLastTime();
                            if (Utils.isNull(lastCid)) {
                                intent1.putExtra("bookid", book.getBookid());
                                intent1.putExtra("his", "new");
                            } else {
                                intent1.putExtra("bookid", book.getBookid());
                                intent1.putExtra("cid", lastCid);
                                intent1.putExtra("his", "his");
                                intent1.putExtra("from", "detail");
                                intent1.putExtra("time", Utils.strtoint(lastTime));
                            }
                        }
                    } else {
                        intent1.putExtra("bookid", bookid);
                        intent1.putExtra("his", "new");
                    }

                    startActivity(intent1);
                    overridePendingTransition(R.anim.slide_in_from_bottom_fast,0);
                } else {
                    ToastManager.showToastShort(toastRoot, getString(R.string.no_player), true);
                }
                break;
            case R.id.searchLayout:
            case R.id.searchLayout_care:
                startActivity(new Intent(context, SearchAty.class));
                overridePendingTransition(R.anim.alf_in, R.anim.nochange);
                UmentUtil.pushClick(context, pushInitMap, "search");
                break;
            case R.id.tsqp:
                tsqp.setVisibility(View.GONE);
                break;
            // The care bar's scan icon asks for the camera with request 1002, which
            // onRequestPermissionsResult turns into opening the scanner once granted; with
            // permission it opens the scanner for result 1113.
            case R.id.scanningImage_care:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ToastManager.showPrivacyToast(toastRoot, 1002);
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1002);
                } else {
                    startActivityForResult(new Intent(context, ScanningAty.class), 1113);
                    overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                    UmentUtil.pushUmengEvent(context, "xi_home_scan", "uid", userInfo.getUid(), "aid"
                            , userInfo.getAid());
                }
                break;
        }
    }

    //输入密码框打开
    void showPassWord() {
        psw.setVisibility(View.VISIBLE);

        psw1.setText("" + new Random().nextInt(10));
        psw3.setText("" + new Random().nextInt(10));
        editTextpsw.setFocusable(true);
        editTextpsw.setFocusableInTouchMode(true);
        editTextpsw.post(() -> {
            showSoftInput();
        });
    }

    /**
     * 打开键盘
     */
    public void showSoftInput() {
        if (editTextpsw == null)
            return;
        editTextpsw.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editTextpsw, 0);
    }

    /**
     * 关闭键盘
     */
    public void closeSoftInput() {
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * First back press on the home screen shows a toast and sets this; any later back press
     * finishes the activity, because nothing here sets it back to false.
     */
    boolean canfinish = false;

    /**
     * Volume up may show the large-volume suggestion when SPHelper allows it and it has not been
     * shown. With a max of 15, a volume of 11 gives 1100 / 15 = 73, above 70, so the pop is shown
     * and the key is consumed; a volume of 10 gives 66 and the key passes through. Back first
     * closes the fragment's second floor if it is open, then applies the two-press exit. Every
     * other path returns false without calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //音量加
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (SPHelper.getInt("CAN_CHANGE_BIG_AUDIO") == 1 && SPHelper.getInt("HAVA_TOAST_CHANGE_BIG_AUDIO") == 0) {
                if (popChangeBigVolume != null && popChangeBigVolume.isShowing()) return false;
                if (audioManager != null) {
                    int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    if (streamVolume * 100 / streamMaxVolume > 70) {
                        popChangeBigVolume = ToastManager.showPopChangeBigVolume(context, toastRoot, () -> {
                            Intent intent = new Intent(context, SettingAty.class);
                            intent.putExtra("TOAST_CHANGE_BIG_AUDIO", 1);
                            startActivity(intent);
                        });

                        return true;
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (frg != null) {
                if (frg instanceof XinYuHomeFrg) {
                    if (((XinYuHomeFrg) frg).getTwoState()) {
                        ((XinYuHomeFrg) frg).finishSecend();
                        return false;
                    }
                } else {
                    if (((XinYuHomeFrgCare) frg).getTwoState()) {
                        ((XinYuHomeFrgCare) frg).finishSecend();
                        return false;
                    }
                }
            }
            if (canfinish) {
                finish();
            } else {
                canfinish = true;
                ToastManager.showToastShort(toastRoot, getString(R.string.outtitle), true);
            }
        }
        return false;
    }

    /**
     * Releases what this screen owns: the player receiver, the drop menu, and every OkGo request
     * tagged with this activity. The level queries are not tagged and are not cancelled here. The
     * handler is emptied so delayed posts such as the floating-entry loop cannot touch views after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastplayerstateChange != null)
            unregisterReceiver(broadcastplayerstateChange);
        if (dropMenu != null)
            dropMenu.dismiss();
        OkGo.getInstance().cancelTag(this);
        if (handler != null) {
            // 清空Handler，避免内存泄漏
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Handles the scan and binding chain. Result 1113 from the scanner may carry a URL or a card
     * number and password. A card scanned while logged in goes straight to BBindAty (10011). A
     * card scanned while logged out goes to LoginAty (10012) after saving the pair in tempNum and
     * tempPwd; a successful login comes back here as 10012 and opens BBindAty with the saved pair.
     * A successful bind (10011) shows a toast, and 1117 reloads the fragment for the current site.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10012 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, BBindAty.class);
            intent.putExtra("num", tempNum);
            intent.putExtra("pwd", tempPwd);
            intent.putExtra("index", 2);
            startActivityForResult(intent, 10011);
        }
        if (requestCode == 10011 && resultCode == RESULT_OK) {
            ToastManager.showToastShort(toastRoot, "绑定听书卡成功", true);
        }

        if (requestCode == 1113 && resultCode == RESULT_OK) {
            String url = data.getStringExtra("url");
            String num = data.getStringExtra("num");
            String pwd = data.getStringExtra("pwd");
            if (!Utils.isNull(url)) {
                //绑定邀请码
                if (url.contains("invitation")) {
                    Uri parse = Uri.parse(url);
                    String code = parse.getQueryParameter("invitation");
                    netWorkInvitation(code);
                } else if (url.contains("xinyu")) {
                    Intent intent = new Intent(context, BookShelfAty.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    ToastManager.showToastShort(toastRoot, "无效二维码", false);
                }
                //扫码绑定uid、pwd
            } else if (num != null && pwd != null) {
                if (Utils.strtoint(userInfo.getUid()) > 0) {
                    Intent intent = new Intent(this, BBindAty.class);
                    intent.putExtra("num", num);
                    intent.putExtra("pwd", pwd);
                    intent.putExtra("index", 2);
                    startActivityForResult(intent, 10011);
                } else {
                    Intent intent = new Intent(this, LoginAty.class);
                    intent.putExtra("num", num);
                    intent.putExtra("pwd", pwd);
                    intent.putExtra("action", "bindCard");
                    tempNum = num;
                    tempPwd = pwd;
                    startActivityForResult(intent, 10012);
                }
            }
        } else if (requestCode == 1117 && resultCode == RESULT_OK) {
            if (frg instanceof XinYuHomeFrg) {
                ((XinYuHomeFrg) frg).finishSecend();
                ((XinYuHomeFrg) frg).setuseraction();
            } else {
                ((XinYuHomeFrgCare) frg).finishSecend();
                ((XinYuHomeFrgCare) frg).setuseraction();
            }
        }
    }

    //首页POP ui
    void showPop(PopSettingMode popMode) {
        if (Common.HASPOP) return;
        Common.HASPOP = true;
        DataChatchManager.savePopShowCount(context, popMode.getPopId());
        View popView;
        //ui创建-添加数据
        int popupType = popMode.getPopupType();
        if (popupType == 1) {
            popView = LayoutInflater.from(context).inflate(R.layout.pop_layout_aty, null);
            if (Utils.isNull(popMode.getPopBgImg())) {
                AtyMode atyMode = popMode.getAtyMode();
                if (!Utils.isNull(atyMode.getAtyTitle())) {
                    ((TextView) popView.findViewById(R.id.atyname)).setText(atyMode.getAtyTitle());
                }
                if (!Utils.isNull(atyMode.getAtyTime())) {
                    popView.findViewById(R.id.atytime).setVisibility(View.VISIBLE);
                    ((TextView) popView.findViewById(R.id.atytime)).setText(atyMode.getAtyTime());
                }
                if (!Utils.isNull(atyMode.getAtyDesc())) {
                    ((TextView) popView.findViewById(R.id.atydesc)).setText(atyMode.getAtyDesc());
                }
            }
        } else if (popupType == 2 || popupType == 3) {
            popView = LayoutInflater.from(context).inflate(R.layout.pop_layout_book, null);
            SpecialMode specialMode = popMode.getSpecialMode();
            ((TextView) popView.findViewById(R.id.popname)).setText(Utils.noNULL(specialMode.getSpecialName()));
            TextView popdesc = popView.findViewById(R.id.popchildTitle);
            popdesc.setText(Utils.noNULL(specialMode.getChildTittle()));
            ((TextView) popView.findViewById(R.id.popdesc)).setText(Utils.noNULL(specialMode.getValueDec()));
            View childTitleBG = popView.findViewById(R.id.childTitleBG);
            // The child title's background is sized to the title text after layout, because the
            // text's width is known only once the view has been measured.
            popdesc.post(() -> {
                int width = popdesc.getWidth();
                ViewGroup.LayoutParams layoutParams = childTitleBG.getLayoutParams();
                layoutParams.width = width;
                childTitleBG.setLayoutParams(layoutParams);
            });
            ArrayList<BookGL> glArrayList = specialMode.getBooks();
            if (glArrayList != null && !glArrayList.isEmpty()) {
                // Covers are loaded only for exactly one or exactly three books; any other count
                // leaves the image views as inflated.
                if (glArrayList.size() == 1) {
                    GlideUTils.loadImage(context, glArrayList.get(0).getImageUrl(), (ImageView) popView.findViewById(R.id.bookImg));
                }
                if (glArrayList.size() == 3) {
                    GlideUTils.loadImage(context, glArrayList.get(0).getImageUrl(), (ImageView) popView.findViewById(R.id.bookImg));
                    GlideUTils.loadImage(context, glArrayList.get(1).getImageUrl(), (ImageView) popView.findViewById(R.id.bookImg_l));
                    GlideUTils.loadImage(context, glArrayList.get(2).getImageUrl(), (ImageView) popView.findViewById(R.id.bookImg_r));
                }
            }

        } else if (popupType == 4) {
            popView = LayoutInflater.from(context).inflate(R.layout.pop_layout_remind, null);
            RemindMode remindMode = popMode.getRemindMode();
            if (remindMode.getRemindTitle() != null) {
                ((TextView) popView.findViewById(R.id.popname)).setText(remindMode.getRemindTitle());
            }
            int rank = remindMode.getRank();
            // The number is enlarged with a 47 sp span. Rank 12 gives "第 12 名", six characters,
            // and the span from 2 to 6 - 2 = 4 covers "12". Without a rank, a time of 30 gives "30
            // 分钟", five characters, and the span 0 to 5 - 3 = 2 covers "30", while the rank slot
            // shows "未上榜".
            if (rank > 0) {
                String s = "第 " + rank + " 名";
                SpannableString spannableString = new SpannableString(s);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(Utils.spToPx(context, 47), false);
                spannableString.setSpan(absoluteSizeSpan, 2, s.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!Utils.isNull(remindMode.getRankDesc()))
                    (((TextView) popView.findViewById(R.id.dec1))).setText(remindMode.getRankDesc());
                (((TextView) popView.findViewById(R.id.value1))).setText(spannableString);
                (((TextView) popView.findViewById(R.id.dec2))).setText(remindMode.getLisenTimeDesc());
                (((TextView) popView.findViewById(R.id.value2))).setText(remindMode.getLisenTime() + " 分钟");
            } else {
                String s = remindMode.getLisenTime() + " 分钟";
                SpannableString spannableString = new SpannableString(s);
                spannableString.setSpan(new AbsoluteSizeSpan(Utils.spToPx(context, 47), false), 0, s.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!Utils.isNull(remindMode.getRankDesc()))
                    (((TextView) popView.findViewById(R.id.dec2))).setText(remindMode.getRankDesc());
                (((TextView) popView.findViewById(R.id.value2))).setText("未上榜");
                (((TextView) popView.findViewById(R.id.dec1))).setText(remindMode.getLisenTimeDesc());
                (((TextView) popView.findViewById(R.id.value1))).setText((spannableString));
            }
            (((TextView) popView.findViewById(R.id.valueDec))).setText(remindMode.getLisenTimeToPage());
        } else {
            popView = LayoutInflater.from(context).inflate(R.layout.pop_layout_aty, null);
        }
        //背景
        if (!Utils.isNull(popMode.getPopBgImg()))
            GlideUTils.loadImage(context, popMode.getPopBgImg(), (ImageView) popView.findViewById(R.id.bgImgView));

        //弹窗事件
        ToastManager.showPopupWindow(context, popView, rl5, popView.findViewById(R.id.cancle), new ToastManager.PopClick() {
            @Override
            public void cancelClick() {
                UmentUtil.pushUmengEvent(context, "xy_pop", "uid", userInfo.getUid(), "aid",
                        userInfo.getAid(), "pop_id", "" + popMode.getPopId(), "action", "0");
            }

            // A scheme that fails to parse is only logged; SchemeAty is still started, without
            // data. Both buttons report the pop id with action 1 or 0.
            @Override
            public void confirmClick() {
                Intent intent = new Intent(context, SchemeAty.class);
                try {
                    intent.setData(Uri.parse(popMode.getScheme()));
                } catch (Exception e) {
                    Log.d("===", e.toString());
                }
                startActivity(intent);
                UmentUtil.pushUmengEvent(context, "xy_pop", "uid", userInfo.getUid(), "aid",
                        userInfo.getAid(), "pop_id", "" + popMode.getPopId(), "action", "1");
            }
        });
    }

    //changedBy Drag
    public void changeBackImage(float current_f, int current_start, int current_end) {
        backImage.setBackgroundColor(ColorUtils.blendARGB(current_start, current_end, current_f));
        this.current_f = current_f;
        this.current_start = current_start;
        this.current_end = current_end;
    }

    //固定首页背景
    public void fixedColor(boolean isBottomState) {
        if (isBottomState) {
            backImage.setBackgroundColor(ColorUtils.blendARGB(current_start, current_end, current_f));
        } else
            backImage.setBackgroundColor(getResources().getColor(R.color.color40));
    }

    /**
     * Records which icon set the top bar is showing, so changeTopRLImage reworks the bar only when
     * the blend ratio crosses 0.5 rather than on every call.
     */
    boolean bigchange = false;//当前状态，黑色

    /**
     * Tints the top bar with the blended colour on every call. Above a ratio of 0.5 it switches
     * once to the dark set: dark status-bar text on API 23 and later, black icons, a dark search
     * box and the menu's dark items. At 0.5 or below it switches back once. The voice icon follows
     * isSoundOrAI in both directions.
     */
    public void changeTopRLImage(float current_f, int current_start, int current_end) {
        top.setBackgroundColor(ColorUtils.blendARGB(current_start, current_end, current_f));

        if (current_f > 0.5f) {
            if (!bigchange) {
                if (Build.VERSION.SDK_INT >= 23) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    getWindow().setStatusBarColor(getColor(R.color.transparent));
                }
                menuText.changeDark();
                moreMenu.setImageResource(R.mipmap.more_black);
                if (isSoundOrAI == 0)
                    voice.setImageResource(R.mipmap.search_sound_black);
                else
                    voice.setImageResource(R.mipmap.aisearch);
                searchText.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.search_b), null, null, null);
                searchText.setTextColor(getResources().getColor(R.color.color24));
                searchLayout.setBackgroundResource(R.drawable.button_hollow_trans_b);
                bigchange = true;
            }
        } else {
            if (bigchange) {
                if (Build.VERSION.SDK_INT >= 23) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    getWindow().setStatusBarColor(getColor(R.color.transparent));
                }
                menuText.changeLight();
                moreMenu.setImageResource(R.mipmap.more_white);
                if (isSoundOrAI == 0)
                    voice.setImageResource(R.mipmap.search_sound);
                else
                    voice.setImageResource(R.mipmap.aisearchw);
                searchText.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.search), null, null, null);
                searchText.setTextColor(getResources().getColor(R.color.write));
                searchLayout.setBackgroundResource(R.drawable.button_hollow_trans);
                bigchange = false;
            }
        }
    }


    //显示更多弹框
    private void showDropMenu(View showView) {
        initRightTopMenu();
        int[] showViewLoc = new int[2];
        showView.getLocationOnScreen(showViewLoc);//获取目标控件的location信息，坐标为绝对坐标
        int dpToPx = Utils.dpToPx(context, 1);
        if (dropMenu != null) {
            String siteId = BCUserManager.getSiteId(userInfo, context);
            if (BCUserManager.getSiteId(true).equals(siteId))
                versionText.setText("青少年版");
            else
                versionText.setText("综合版");
            dropMenu.showAsDropDown(showView, 0, 0);
            return;
        }
        boolean isTeenager = false;
        int terminal = Utils.strtoint(userInfo.getTerminal());
        if (terminal == 2) isTeenager = false;
        else if (terminal == 1) isTeenager = true;
        View inflate = View.inflate(context, R.layout.pop_home_menu, null);
        dropMenu = new PopupWindow(inflate, Utils.getWindowWidth(this), Utils.getWindowHeight(this) / 2);
        dropMenu.setBackgroundDrawable(context.getDrawable(R.color.trans));
        dropMenu.setFocusable(true);
        dropMenu.setOutsideTouchable(false);
        View root = inflate.findViewById(R.id.root);
        View scan = inflate.findViewById(R.id.scan);
        View cameraView = inflate.findViewById(R.id.cameraView);
        View changeU = inflate.findViewById(R.id.changeU);
        View changeCare = inflate.findViewById(R.id.changeCare);
        versionText = (TextView) inflate.findViewById(R.id.versionText);
        if (isCare) {
            changeCare.setVisibility(View.GONE);
            inflate.findViewById(R.id.line2).setVisibility(View.GONE);
            root.setPadding(0, 0, windowWidth - showViewLoc[0] - showView.getWidth(), 0);
        } else {
            changeCare.setVisibility(View.VISIBLE);
            inflate.findViewById(R.id.line2).setVisibility(View.VISIBLE);
            root.setPadding(0, 0, windowWidth - showViewLoc[0] - showView.getWidth() + dpToPx, 0);
        }
        if (isTeenager) {
            changeU.setVisibility(View.GONE);
            inflate.findViewById(R.id.line0).setVisibility(View.GONE);
        } else {
            String siteId = BCUserManager.getSiteId(userInfo, context);
            if (BCUserManager.getSiteId(true).equals(siteId))
                versionText.setText("青少年版");
            else
                versionText.setText("综合版");
            changeU.setVisibility(View.VISIBLE);
            inflate.findViewById(R.id.line1).setVisibility(View.VISIBLE);
            // The site entry closes the menu, hides the fragment container and calls chageErlou
            // with the full window height. That gives a positive erlouY, which pins the
            // second-floor panel at 0 on screen.
            changeU.setOnClickListener(v -> {
                dropMenu.dismiss();
                container.setVisibility(View.GONE);
                chageErlou(windowHeight);
                UmentUtil.pushClick(pushInitMap, "dropMenuItem", "0", versionText.getText().toString(), "0", "0", "");
            });
        }
        root.setOnClickListener(v -> dropMenu.dismiss());
        //扫一扫直接跳转扫描
        scan.setOnClickListener(v -> {
            dropMenu.dismiss();
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ToastManager.showPrivacyToast(toastRoot, 1002);
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1002);
            } else {
                startActivityForResult(new Intent(context, ScanningAty.class), 1113);
                overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                UmentUtil.pushClick(pushInitMap, "dropMenuItem", "0", "扫一扫", "0", "0", "");
            }
        });
        // Photo recognition opens the same scanner with index 1 and uses request 1004 when it must
        // ask for the camera first; scan results arrive as 1113 either way.
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropMenu.dismiss();
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ToastManager.showPrivacyToast(toastRoot, 1004);
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 1004);
                } else {
                    Intent intent = new Intent(context, ScanningAty.class);
                    intent.putExtra("index", 1);
                    startActivityForResult(intent, 1113);
                    overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                    UmentUtil.pushClick(pushInitMap, "dropMenuItem", "0", "扫一扫", "0", "0", "");
                }
            }
        });
        //切换关怀模式
        changeCare.setOnClickListener(v -> {
            dropMenu.dismiss();
            isCare = true;
            if (Build.VERSION.SDK_INT >= 33) {//Android 13 通知权限
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1004);
                    ToastManager.showPrivacyToast(toastRoot, 1004);
                }
            }
            //初始切换模式
            findViews_isCare();
            //初始化数据
            initData();
            //记录模式
            BCUserManager.setUI(context, true);
            Common.isCare = true;
            UmentUtil.pushClick(pushInitMap, "dropMenuItem", "0", "关怀模式", "0", "0", "");
        });
        dropMenu.showAsDropDown(showView, 0, 0);
    }


    /**
     * Sets a solid background and stores it as both blend ends with ratio 1, so a later
     * fixedColor(true) restores exactly this colour.
     */
    public void setBackImage(int currentColor) {
        backImage.setBackgroundColor(currentColor);
        this.current_start = currentColor;
        this.current_end = currentColor;
        this.current_f = 1;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ToastManager.closeToast(toastRoot);
        // 1003 is the microphone request. On grant, when isSoundOrAI is 0, AIService is started if
        // it is not already running and the voice page opens; otherwise the web AI page opens. On
        // a camera grant, 1002 and 1004 open ScanningAty, with index 1 added for 1004; 1004 is
        // also the notification request of the care switch, which opens nothing.
        if (requestCode == 1003) {
            if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (isSoundOrAI == 0) {
                    //开启AIService
                    if (!App.isServiceRunning(getApplicationContext(), AIService.class.getName())) {
                        //此处判断SDK API
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(new Intent(getApplicationContext(), AIService.class));
                        } else {
                            startService(new Intent(getApplicationContext(), AIService.class));
                        }
                    }
                    startActivity(new Intent(context, AIAty.class));
                } else
                    startActivity(new Intent(context, WebAIActivity.class));
            }
        } else if (requestCode == 1002 || requestCode == 1004) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && permissions.length > 0 && Manifest.permission.CAMERA.equals(permissions[0])) {
                Intent intent = new Intent(context, ScanningAty.class);
                if (requestCode == 1004) intent.putExtra("index", 1);
                startActivityForResult(intent, 1113);
                overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
            }
        }
    }

    /**
     * 固定字体缩放为1，不随系统字体大小变化
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res == null) return null;
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = res.getConfiguration();
            DisplayMetrics dm = res.getDisplayMetrics();
            newConfig.fontScale = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                res = createConfigurationContext(newConfig).getResources();
                dm.scaledDensity = dm.density * newConfig.fontScale;
            } else
                res.updateConfiguration(newConfig, dm);
        }
        return res;
    }

    /**
     * Shows or hides the reply badge by comparing the server's reply counts with the counts passed
     * in. The response must have code 1 and both count fields; otherwise the badge keeps its
     * current state, and a parse error is only logged.
     */
    void netWorkReplyCount(int userSendCount, int userVideoSendCount) {
        GetRequest<String> stringGetRequest = OkGo.<String>get(URLManager.getUserReplyCount(userInfo.getAid(), userInfo.getUid()
                , BCUserManager.getSiteId(userInfo, context))).tag(this);
        stringGetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    if (object.has("code") && object.getInt("code") == 1) {
                        //反馈
                        if (JsonAnalysis.canAnalysis(object, "userReplyCount") && JsonAnalysis.canAnalysis(object, "userVideoReplyCount")) {
                            int userReplyCountNew = object.getInt("userReplyCount");
                            int userVideoReplyCountNew = object.getInt("userVideoReplyCount");
                            // The badge is hidden only when neither server count is above the
                            // stored one (userSendCount, userVideoSendCount).
                            if (userReplyCountNew <= userSendCount && userVideoReplyCountNew <= userVideoSendCount) {
                                replyCount.setVisibility(View.GONE);
                            } else {
                                replyCount.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (JSONException e) {
                    Log.d("===", e.toString());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

    }

    /**
     * Fetches the pop settings and shows at most one: the first entry, in server order, that has
     * been shown fewer than "repeat" times in all and fewer than dayMaxCount times today, and
     * whose last showing is more than intervalTime seconds ago. With repeat 3, a count of 2, 0 of
     * 1 daily shows and a last show 7200 s ago against an interval of 3600, that entry is shown.
     */
    void netWrokPop() {
        GetRequest<String> stringGetRequest = OkGo.<String>get(URLManager.getPopSetting(siteId, userInfo.getAid(), userInfo.getUid())).tag(this);
        stringGetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                ArrayList<PopSettingMode> popSetting = JsonUnitListAnalysis.getPopSetting(body);
                if (popSetting.isEmpty()) {
                    return;
                }
                for (int m = 0; m < popSetting.size(); m++) {
                    PopSettingMode popMode = popSetting.get(m);
                    //判断
                    int popShowDailyCount = DataChatchManager.getPopShowDailyCount(context, popMode.getPopId());
                    int popShowCount = DataChatchManager.getPopShowCount(context, popMode.getPopId());
                    long popShowTime = DataChatchManager.getPopShowTime(context, popMode.getPopId());
                    long passTime = (System.currentTimeMillis() - popShowTime) / 1000;
                    if (popShowCount < popMode.getRepeat() && popShowDailyCount < popMode.getDayMaxCount()
                            && passTime > popMode.getIntervalTime()) {
                        showPop(popMode);
                        break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    //==============================网络请求==============================
    //查询历史记录
    void networkHisList() {
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfoDao.open();
        UserInfo userInfo = userInfoDao.getUserInfo();
        userInfoDao.close();
        GetRequest<String> stringGetRequest = OkGo.<String>get(URLManager.getHisList(userInfo.getAid(), userInfo.getUid())).tag(this);
        stringGetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ArrayList hisList = JsonUnitListAnalysis.getHisList(response.body());
                if (hisList.isEmpty()) return;
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        BrowseDao browseDao = new BrowseDao(context);
                        browseDao.open();
                        browseDao.updateHisList(hisList, userInfo);
                        browseDao.close();
                    }
                };
                thread.start();
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }


    /*邀请码绑定*/
    void queryUserinfo() {
        GetRequest<String> request_get = OkGo.<String>get(URLManager.getUserInfo(userInfo.getUid(), userInfo.getToken())).tag(this);
        request_get.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UserInfo user = JsonUnitListAnalysis.ansyUserinfo(response.body());
                if (!Utils.isNull(user.getUid()) && user.getCode() == 1) {
                    new UserInfoDao(context).saveUserInfo(response.body());
                } else {
                    new UserInfoDao(context).clear();
                    ToastManager.showToastShort(toastRoot, "登录已过期", false);
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * Sends an invitation code for the logged-in user. There are two early exits with a toast
     * each: a non-positive uid, and a null, empty or shorter-than-6 code. On success the server
     * message is shown and the user record is reloaded; on failure the message is shown as an
     * error, and a network error reports no connection.
     */
    void netWorkInvitation(String code) {
        userInfo = new UserInfoDao(context).getUserInfo();

        if (Utils.strtoint(userInfo.getUid()) <= 0) {
            ToastManager.showToastShort(toastRoot, "请先登录", false);
            return;
        }

        if (Utils.isNull(code) || code.length() < 6) {
            ToastManager.showToastShort(toastRoot, "您已经下载新语听书App", false);
            return;
        }


        GetRequest<String> stringPostRequest = OkGo.<String>get(URLManager.invitation(Utils.strtoint(userInfo.getUid()), Utils.strtoint(userInfo.getAid()), code)).tag(this);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String msg = "";
                try {
                    JSONObject object = new JSONObject(response.body());
                    if (object.has("msg")) {
                        msg = object.getString("msg");
                    }

                    if (object.has("code") && object.getInt("code") == 1) {
                        ToastManager.showToastShort(toastRoot, msg, true);
                        queryUserinfo();
                    } else {
                        ToastManager.showToastShort(toastRoot, msg, false);
                    }
                } catch (JSONException e) {
                    Log.d("===", e.toString());
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastManager.showToastShort(toastRoot, "没有网络", false);
            }
        });
    }


    /**
     * Set from the activity query: true makes the floating entry open the activity page and lets
     * floatingWindowAnimation alternate it with the live entry.
     */
    boolean hasActivity = false;

    //请求活动
    void networkActivity() {
        if (teenager) return;
        if (userInfo != null && Utils.strtoint(userInfo.getAid()) > 0) {
            GetRequest<String> stringPostRequest = OkGo.<String>get(URLManager.queryAty(userInfo.getAid())).tag(this);
            stringPostRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    hasActivity = JsonAnalysis.queryResult(body);
                    if (hasActivity) {
                        pop_aty.setVisibility(View.VISIBLE);
                        if (!floatingWindowAnimationRunning) {
                            floatingWindowAnimation();
                        }
                    }
                    if (!hasActivity && hasLive != 1) {
                        liveLayout.setVisibility(View.GONE);
                    } else {
                        liveLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }


    //直播入口
    void networkLiveInfo() {
        boolean isTeenager = getSharedPreferences("setting", MODE_PRIVATE).getBoolean("teenager", false);
        teenager = isTeenager;
        if (isTeenager) {
            if (liveLayout != null) {
                liveLayout.setVisibility(View.GONE);
            }
            return;
        }
        GetRequest<String> request = OkGo.<String>get(URLManager.getLiveInfo(userInfo.getAid(), userInfo.getAid(), siteId)).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    if (object.has("code") && object.getInt("code") == 1) {
                        hasLive = object.getInt("hasLive");
                        webcast_id = object.getString("webcast_id");
                        if (hasLive == 1 && !webcast_id.isEmpty() && liveLayout != null) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) liveLayout.getLayoutParams();
                            int marginTop = (int) ((double) windowWidth / 2.35) + Utils.dpToPx(context, 300);
                            params.topMargin = marginTop;
                            liveLayout.setLayoutParams(params);
                            liveLayout.initView(hasLive, webcast_id);
                            live.setVisibility(View.VISIBLE);
                            if (!floatingWindowAnimationRunning)
                                floatingWindowAnimation();
                        }
                    }
                } catch (JSONException e) {
                    Log.d("===", e.toString());
                }
            }
        });
    }

    /**
     * Guards against starting a second alternation chain; floatingWindowAnimation clears it once
     * live or activity is no longer both present.
     */
    boolean floatingWindowAnimationRunning = false;

    //漂浮窗口动画
    void floatingWindowAnimation() {
        if (!(hasLive == 1 && hasActivity)) {
            floatingWindowAnimationRunning = false;
            return;
        }

        //显示直播
        if (live != null && live.getVisibility() == View.VISIBLE) {
            long l = 1000;
            ViewAnimUtils.hideViewWithAnim(live, l, Utils.dpToPx(context, 100));
            ViewAnimUtils.showViewWithAnim(pop_aty, l, Utils.dpToPx(context, 100));
            handler.postDelayed(this::floatingWindowAnimation, 30000);
        } else if (pop_aty != null) {
            long l = 1000;
            ViewAnimUtils.hideViewWithAnim(pop_aty, l, Utils.dpToPx(context, 100));
            ViewAnimUtils.showViewWithAnim(live, l, Utils.dpToPx(context, 100));
            handler.postDelayed(this::floatingWindowAnimation, 10000);
        }
        floatingWindowAnimationRunning = true;
    }

    //查询用户是否升级
    void queryIfLevel() {
        if (userInfo != null && Utils.strtoint(userInfo.getUid()) > 0) {
            long currentTime = System.currentTimeMillis();
            long time = currentTime - Common.LEVEL_UPDATE_TIME;
            if (time > 10000) {
                Common.LEVEL_UPDATE_TIME = currentTime;
                GetRequest<String> stringGetRequest = OkGo.get(URLManager.getUserLevel("upLevel", userInfo.getAid(), userInfo.getUid()));
                stringGetRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.has("code") && object.getInt("code") == 1) {
                                String st_level = "";
                                int integral = 0;
                                if (object.has("level")) st_level = object.getString("level");
                                if (object.has("integral")) {
                                    try {
                                        integral = Integer.parseInt(object.getString("integral"));
                                    } catch (Exception e) {
                                        Log.d("===", e.toString());
                                    }
                                }
                                if (!st_level.isEmpty() && integral != 0) {
                                    Intent intent = new Intent(context, IntegralPopAty.class);
                                    intent.putExtra("location", 406);
                                    intent.putExtra("ruleName", "恭喜升到Lv" + st_level);
                                    intent.putExtra("integralNum", integral);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                    //upload
                                    queryUserLevel();
                                }

                            }
                        } catch (Exception e) {
                            Log.d("===", e.toString());
                        }
                    }
                });
            }
        }
    }

    //更新用户积分信息
    void queryUserLevel() {

        UserInfo userbean = new UserInfoDao(context).getUserInfo();
        if (Utils.strtoint(userbean.getUid()) > 0) {

            GetRequest<String> request = OkGo.get(URLManager.getUserLevel("userLevelInfo", userbean.getAid(),
                    userbean.getUid()));
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        if (object.has("code") && object.getInt("code") == 1) {
                            if (object.has("levelInfo")) {
                                UserLevelBean bean = JSON.parseObject(object.getString("levelInfo"), UserLevelBean.class);
                                if (object.has("currentLevelExp"))
                                    bean.setCurrentLevelExp(object.getInt("currentLevelExp"));
                                if (object.has("upExp")) bean.setUpExp(object.getInt("upExp"));
                                if (object.has("title")) bean.setTitle(object.getString("title"));
                                bean.setUid(userbean.getUid());
                                DataChatchManager.saveUserLevel(context, userbean.getUid(), bean);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Decides whether the voice button opens the AI page. Code 1 stores the AI URL in Common, sets
     * isSoundOrAI to 1 and shows the white AI icon; any other code sets 0 and shows the white
     * sound icon. Errors change nothing.
     */
    void netWorkAI() {
        GetRequest<String> getRequest = OkGo.<String>get(URLManager.hasAI(userInfo, context)).tag(context);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                if (JsonUnitListAnalysis.getCode(s) == 1) {
                    String aiUrl = JsonUnitListAnalysis.getAIUrl(s);
                    Common.AIUrl = aiUrl;
                    isSoundOrAI = 1;
                    voice.setImageResource(R.mipmap.aisearchw);
                } else {
                    isSoundOrAI = 0;
                    voice.setImageResource(R.mipmap.search_sound);
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }
}
