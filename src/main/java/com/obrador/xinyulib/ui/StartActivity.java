/*
 * Drives the app's home screen. It picks between a standard layout and a simplified care layout,
 * and hosts the matching home fragment in the contener view. It also shows a spinning cover with a
 * progress ring for the last played book. onCreate loads the stored user and registers a
 * player-state receiver, onResume restarts the cover animator and refreshes progress, and
 * onPostResume binds the layout variant and reloads the fragment. A hidden erlou panel slides in
 * as the fragment scrolls and lets the user switch between the male-voice and female-voice site
 * after solving a small multiplication quiz. OkGo requests fetch popups, reply counts, history and
 * invitation results, and report back through toasts and stored data.
 */
package com.obrador.xinyulib.ui;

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
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.app.App;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.common.view.CircleImageView;
import com.obrador.xinyulib.common.view.CricleProgressViewNoText;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.manager.PopManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.mode.AtyMode;
import com.obrador.xinyulib.mode.BookDetailMode;
import com.obrador.xinyulib.mode.BookGL;
import com.obrador.xinyulib.mode.ChapterItem;
import com.obrador.xinyulib.mode.PopSettingMode;
import com.obrador.xinyulib.mode.RemindMode;
import com.obrador.xinyulib.mode.SpecialMode;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.sevice.AIService;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.sql.BrowseDao;
import com.obrador.xinyulib.sql.ChapterDao;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends FragmentActivity implements View.OnClickListener {
    private View top;
    private ImageView image, backImage, searchimg;
    private CircleImageView  bookimage;
    private CricleProgressViewNoText processView;
    private View rl2, aty1, aty3, psw, rl4, rl5, tsqp;
    private View top_care, care_rl;//简约版首页相关
    /**
     * rotation is the cover angle in whole degrees, animcount counts completed turns since the
     * last progress refresh, and canRotation says whether the player is playing.
     */
    int rotation = 0;
    int animcount = 0;
    boolean canRotation = false;
    private ImageView womanImage, manIamge, scanningImage;
    private TextView womannamename, mannamename, psw1, psw3, psw4, searchText;
    private View womanLL, manLL, erlou, queding, toastroot, womanselectFL, manselectFL, canclePSW,replyCount;
    private EditText editTextpsw;
    /**
     * currentsite is the selected voice site id: initErlou sets it and a correct quiz answer flips
     * it. siteId is the site read in onCreate and used for the popup request.
     */
    String currentsite, siteId;
    int dp142;
    private Fragment frg;
    private View bookImg_bg;
    /**
     * Window height in pixels, read in initErlou; chageErlou uses it for erlou's offset and fade.
     */
    private int windowHeight;
    private UserInfo userInfo;
    private StartActivity context;
    ValueAnimator valueAnimator;
    private View topimg, searchLayout;
    private boolean isCare;//是否为简约模式

    /**
     * Mirrors player state pushed by broadcast. A true PlaerStateChange extra turns cover rotation
     * on and shows the playing icon. Anything else, including a missing extra (read as false),
     * stops rotation and shows the stopped icon. It is registered in onCreate and unregistered in
     * onDestroy, so it lives for the whole activity instance.
     */
    BroadcastReceiver broadcastplayerstateChange = new BroadcastReceiver() {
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
     * Order matters here: the user and site id are loaded before findViews, because findViews
     * calls initErlou, which reads userInfo to pick the highlighted voice site. The mode is stored
     * in Common.isCare, and Common.isCareHasInit marks that value as set, before any fragment is
     * created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.activity_start);

        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfo = userInfoDao.getUserInfo();
        siteId = BCUserManager.getSiteId(userInfo, context);

        isCare = BCUserManager.getUI(context);
        Common.isCare = isCare;
        Common.isCareHasInit = true;
        findViews();
        setlisener();

        // The action string and the extra read in the receiver share the same spelling. A sender
        // using any other spelling will not reach this receiver.
        IntentFilter itFilter = new IntentFilter();
        itFilter.addAction("PlaerStateChange");
        registerReceiver(broadcastplayerstateChange, itFilter);
        /*开启语音唤醒时启动AIService*/
        SharedPreferences share = getSharedPreferences("setting", 0);
        // Voice wake-up needs the microphone. Without RECORD_AUDIO, the service start is deferred
        // to onRequestPermissionsResult under request code 1003. With it, AIService is started
        // unless App reports it is already running.
        if (share.getBoolean("wakeup", false)) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        1003);
            } else {
                if (!App.isServiceRunning(getApplicationContext(), AIService.class.getName())) {
                    // From Android 8 (API 26), a service started while the app may be in the
                    // background must use startForegroundService, so the call is chosen by SDK
                    // level.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(new Intent(getApplicationContext(), AIService.class));
                    } else {
                        startService(new Intent(getApplicationContext(), AIService.class));
                    }
                }
            }
        }

        //外部传入的广告scheme
        String adScheme = getIntent().getStringExtra("adScheme");
        // An ad scheme passed in the launch intent takes priority. It is forwarded to SchemeAty as
        // tongdaourl, and both the popup fetch and the first-run login prompt are skipped for this
        // launch.
        if (!Utils.isNull(adScheme)) {
            Intent intent = new Intent(context, SchemeAty.class);
            intent.putExtra("tongdaourl", adScheme);
            startActivity(intent);
        } else {
            // A uid that parses to a positive number counts as logged in. Such users in standard
            // mode get the server-configured popup check; care-mode users get none.
            if (Utils.strtoint(userInfo.getUid()) > 0) {
                if (!Common.getIsCare(context)) {
                    netWrokPop();
                }
            } else {
                //判断是否为应该出现新手登录
                SharedPreferences hasfirst = context.getSharedPreferences("xinyufirstlogin", 0);
                if (!hasfirst.getBoolean("hasfirst", false)) {
                    Intent intent = new Intent(context, LoginAty.class);
                    intent.putExtra("from", "first");
                    startActivity(intent);
                    context.getSharedPreferences("xinyufirstlogin", 0).edit().putBoolean("hasfirst", true).apply();
                }
            }
        }
    }
    /**
     * Returns 25 dp in pixels, rounded up. For example, a density of 2.75 gives 68.75, which ceil
     * turns into 69.
     */
    int getTitleViewHeight(){
            return (int) Math.ceil(25*context.getResources().getDisplayMetrics().density);
    }
    /**
     * Shows the tsqp hint at most once per install, guarded by the hasshowts flag in the setting
     * preferences. The padding is set in a posted runnable on a later turn of the UI thread:
     * terminal 1 gets 40 dp of right padding, every other terminal none. Tapping tsqp hides it
     * through onClick.
     */
    void showTS() {
        SharedPreferences hasshowts = getSharedPreferences("setting", 0);
        if (!hasshowts.getBoolean("hasshowts", false)) {
            tsqp.post(new Runnable() {
                @Override
                public void run() {
                    if (Utils.strtoint(userInfo.getTerminal()) == 1) {
                        tsqp.setPadding(0, 0, Utils.dpToPx(context, 40), 0);
                    } else {
                        tsqp.setPadding(0, 0, Utils.dpToPx(context, 0), 0);
                    }
                }
            });
            tsqp.setVisibility(View.VISIBLE);
            hasshowts.edit().putBoolean("hasshowts", true).apply();
        }

    }

    /**
     * Offers the care layout once per install, guarded by hasshowCare. changeByPop is set first on
     * every call, whether or not the popup shows, which stops onWindowFocusChanged from running
     * its popup logic again. The ToastManager cancel callback switches to care mode: views are
     * rebound, initData swaps the fragment, and the choice is saved through BCUserManager.setUI
     * and Common.isCare. The other button only logs an event.
     */
    void showCare() {
        changeByPop = true;
        SharedPreferences hasshowcare = getSharedPreferences("setting", 0);
        if (!hasshowcare.getBoolean("hasshowCare", false)) {
            ToastManager.showpopCare(context, new ToastManager.PopClick() {
                @Override
                public void cancleClick() {
                    isCare = true;
                    findViews_isCare();
                    initData();
                    BCUserManager.setUI(StartActivity.this, true);
                    Common.isCare = true;
                    UmentUtil.pushUmengEvent(context, "xy_care_home", "uid", userInfo.getUid(), "aid",userInfo.getAid(), "action","open");
                }
                @Override
                public void quedingClick() {
                    UmentUtil.pushUmengEvent(context, "xy_care_home", "uid", userInfo.getUid(), "aid",userInfo.getAid(), "action","cancel");
                }
            }, rl4);
            hasshowcare.edit().putBoolean("hasshowCare", true).apply();
        }
    }

    /**
     * Each resume builds and starts a fresh rotation animator, which onPause cancels. After 100 ms
     * it syncs the cover icon and rotation flag from PlayerService.playerState, then it refreshes
     * the progress ring.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        initanim();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PlayerService.playerState) {
                    canRotation = true;
                    image.setImageResource(R.mipmap.home_player);
                } else {
                    canRotation = false;
                    image.setImageResource(R.mipmap.home_stop);
                }
            }
        }, 100);
        getLastLisenInfo();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // findViews_isCare is what first assigns top, so a null top means the layout variant has
        // not been bound yet. Later resumes rebind only when the stored mode differs from isCare,
        // for example after another screen switched modes.
        if (top == null) {
            isCare = Common.getIsCare(context);
            findViews_isCare();
        } else {
            boolean isCareTemp = Common.getIsCare(context);
            if (isCareTemp != isCare) {
                isCare = isCareTemp;
                findViews_isCare();
            }
        }
        /*用户回复*/
        if (!isCare && (Utils.strtoint(userInfo.getUid()) > 0)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("userCount", Context.MODE_PRIVATE);
            int userSendCount = sharedPreferences.getInt("userSendCount", 0);
            int userVideoSendCount = sharedPreferences.getInt("userVideoSendCount", 0);
            netWorkReplyCount(userSendCount, userVideoSendCount);
        }
        // initData runs on every post-resume, so the home fragment is either replaced or
        // re-initialised each time the screen comes back.
        initData();
    }

    /**
     * Set to true by showCare and by the validity popup's buttons. This class never sets it back
     * to false, so once it is set, focus changes no longer trigger popups.
     */
    boolean changeByPop;

    /**
     * The body runs only on a focus gain while changeByPop is false. Because showCare sets
     * changeByPop on its first call, this means the first focus gain of this activity instance. It
     * reloads the user and, when PopManager allows it for this uid, builds an expiry popup whose
     * text depends on the terminal type.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !changeByPop) {
            showCare();
            userInfo = new UserInfoDao(context).getUserInfo();
            if (Utils.strtoint(userInfo.getUid()) > 0) {
                if (PopManager.canShowValidityedPop(context, userInfo.getUid())) {
                    String msg;
                    String button1;
                    String button2;
                    boolean isCard = false;
                    boolean isMember = false;
                    // Terminal 2 is a member account. A negative result from Utils.daysBetween of
                    // today and the VIP end time marks the membership expired and selects the
                    // renewal wording.
                    if (Utils.strtoint(userInfo.getTerminal()) == 2) {
                        //会员
                        int day = Utils.daysBetween(Utils.getday(), userInfo.getVipEndTime());
                        if (day < 0) {
                            isCard = true;
                            isMember = true;
                        } else {
                            isCard = false;
                            isMember = false;
                        }
                    } else if (Utils.strtoint(userInfo.getTerminal()) == 1) {
                        if (userInfo.getCardState() != 1) {
                            isCard = true;
                            isMember = false;
                        } else {
                            isCard = false;
                            isMember = false;
                        }
                    }
                    if (isCard) {
                        if (isMember) {
                            msg = "您的会员已过期";
                            button1 = "暂不续费";
                            button2 = "立即续费";
                        } else {
                            // cardType 0 selects the listening-card wording; any other type
                            // selects the library-card wording.
                            if (userInfo.getCardType() == 0) {
                                msg = "您的听书卡已过期";
                                button1 = "暂不处理";
                                button2 = "重新绑定";
                            } else {
                                msg = "您绑定的借书证已失效";
                                button1 = "暂不处理";
                                button2 = "重新绑定";
                            }
                        }
                        // The shown state is saved before the popup is displayed, so
                        // PopManager.canShowValidityedPop can suppress it later even if the user
                        // never taps a button.
                        PopManager.saveHasShowValidityedPopState(context, userInfo.getUid());
                        ToastManager.showpop(context, msg, button1, button2, findViewById(R.id.contener), new ToastManager.PopClick() {
                            @Override
                            public void cancleClick() {
                                changeByPop = true;
                            }

                            @Override
                            public void quedingClick() {
                                changeByPop = true;
                                // The confirm button sends members to VipBuyAty and card users to
                                // Select_UserBC with action=buy.
                                if (Utils.strtoint(userInfo.getTerminal()) == 2) {
                                    startActivity(new Intent(context, VipBuyAty.class));
                                } else {
                                    Intent intent1 = new Intent(context, Select_UserBC.class);
                                    intent1.putExtra("action", "buy");
                                    startActivity(intent1);
                                }
                            }
                        }, true);
                    }
                }
            }
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    /**
     * The animator runs from 0 to 360 over 15 s and repeats forever, but its value is never read;
     * it only supplies one callback per frame. Each frame while canRotation is true adds one
     * degree to the cover, so the turning speed follows the frame rate rather than the 15 s
     * duration.
     */
    void initanim() {
        valueAnimator = ObjectAnimator.ofFloat(0, 360).setDuration(1000 * 15);
        valueAnimator.setRepeatCount(-1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // rotation only grows while playing, so animcount counts completed turns during
                // playback. It climbs to 20, and the next completed turn resets it and refreshes
                // progress. The refresh therefore happens on every 21st turn.
                if (rotation >= 360) {
                    rotation = 0;
                    //每转20圈刷新一次收听进度
                    if (animcount < 20) {
                        animcount++;
                    } else {
                        animcount = 0;
                        getLastLisenInfo();
                    }
                }
                if (canRotation) {
                    // The modulo keeps the applied angle in 0..359: going from 359, rotation
                    // becomes 360 and the cover is set to 0. On the next frame rotation is reset
                    // to 0 and then set to 1.
                    bookimage.setRotation((++rotation) % 360);
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * Binds and styles the header variant that matches isCare. The search, voice-search and scan
     * views exist twice in the layout, so searchimg, searchLayout, scanningImage and searchText
     * are rebound to the visible copy and their listeners reattached on every call. Care mode uses
     * larger tab text (16 sp against 10), tighter icon padding (3 dp against 6) and a larger cover
     * (52 dp with a 53 dp ring, against 41 and 42 dp). findViews must have run first, because the
     * cover, ring and rl5 are resized here.
     */
    private void findViews_isCare() {
        top = findViewById(R.id.top);
        top_care = findViewById(R.id.top_care);
        care_rl = findViewById(R.id.care_rl);
        if (isCare) {
            top.setVisibility(View.GONE);
            top_care.setVisibility(View.VISIBLE);
            searchimg = findViewById(R.id.searchimg_care);
            searchLayout = findViewById(R.id.searchLayout_care);
            scanningImage = findViewById(R.id.scanningImage_care);
            searchText = findViewById(R.id.searchView_care);
            // Care mode asks for dark status-bar icons over the transparent bar; the standard
            // branch leaves the ImmersionBar default.
            ImmersionBar.with(this).statusBarColor(R.color.trans).fitsSystemWindows(false).statusBarDarkFont(true).init();

            int paddingbottom = Utils.dpToPx(context, 3);

            TextView text1 = findViewById(R.id.text1);
            text1.setCompoundDrawablePadding(paddingbottom);
            text1.setTextSize(16);

            TextView text2 = findViewById(R.id.text2);
            text2.setTextSize(16);
            text2.setCompoundDrawablePadding(paddingbottom);

            TextView text3 = findViewById(R.id.text3);
            text3.setTextSize(16);
            text3.setCompoundDrawablePadding(paddingbottom);

            TextView text4 = findViewById(R.id.text4);
            text4.setTextSize(16);
            text4.setCompoundDrawablePadding(paddingbottom);

            bookimage.getLayoutParams().width = Utils.dpToPx(context, 52);
            bookimage.getLayoutParams().height = Utils.dpToPx(context, 52);

            // In both modes the ring is 1 dp larger than the cover, and rl5's height follows the
            // ring.
            processView.getLayoutParams().width = Utils.dpToPx(context, 53);
            processView.getLayoutParams().height = Utils.dpToPx(context, 53);

            bookImg_bg.getLayoutParams().width = Utils.dpToPx(context, 52);
            bookImg_bg.getLayoutParams().height = Utils.dpToPx(context, 52);

            rl5.getLayoutParams().height = Utils.dpToPx(context, 53);

        } else {
            top.setVisibility(View.VISIBLE);
            top_care.setVisibility(View.GONE);
            searchimg = findViewById(R.id.searchimg);
            searchLayout = findViewById(R.id.searchLayout);
            scanningImage = findViewById(R.id.scanningImage);
            searchText = findViewById(R.id.searchView);
            ImmersionBar.with(this).statusBarColor(R.color.trans).fitsSystemWindows(false).init();

            int paddingbottom = Utils.dpToPx(context, 6);

            TextView text1 = findViewById(R.id.text1);
            text1.setCompoundDrawablePadding(paddingbottom);
            text1.setTextSize(10);

            TextView text2 = findViewById(R.id.text2);
            text2.setTextSize(10);
            text2.setCompoundDrawablePadding(paddingbottom);

            TextView text3 = findViewById(R.id.text3);
            text3.setTextSize(10);
            text3.setCompoundDrawablePadding(paddingbottom);

            TextView text4 = findViewById(R.id.text4);
            text4.setTextSize(10);
            text4.setCompoundDrawablePadding(paddingbottom);

            bookimage.getLayoutParams().width = Utils.dpToPx(context, 41);
            bookimage.getLayoutParams().height = Utils.dpToPx(context, 41);

            processView.getLayoutParams().width = Utils.dpToPx(context, 42);
            processView.getLayoutParams().height = Utils.dpToPx(context, 42);

            bookImg_bg.getLayoutParams().width = Utils.dpToPx(context, 41);
            bookImg_bg.getLayoutParams().height = Utils.dpToPx(context, 41);

            rl5.getLayoutParams().height = Utils.dpToPx(context, 42);
        }
        // Voice search needs the microphone. Request code 1002 is shared with the camera request
        // for scanning, so onRequestPermissionsResult tells them apart by the first permission
        // name.
        searchimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ContextCompat.checkSelfPermission(StartActivity.this,
                        Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(StartActivity.this,
                            new String[]{Manifest.permission.RECORD_AUDIO},
                            1002);
                } else {
                    Intent it = new Intent(context, AIAty.class);
                    startActivity(it);
                }
            }
        });
        // care_rl asks whether to return to the standard layout. Confirming reverses what
        // showCare's care choice set up and saves false through BCUserManager.setUI.
        care_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastManager.showpop(context, "是否切换成标准版", "取消", "确定", searchLayout, new ToastManager.PopClick() {
                    @Override
                    public void quedingClick() {
                        isCare = false;
                        findViews_isCare();
                        initData();
                        BCUserManager.setUI(StartActivity.this, false);
                        Common.isCare = false;
                        UmentUtil.pushUmengEvent(context, "xy_care_home", "uid", userInfo.getUid(), "aid",userInfo.getAid(), "action","close");
                    }
                    @Override
                    public void cancleClick() {}
                }, false);
            }
        });
        scanningImage.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }

    /**
     * Binds the views that exist once in the layout and sets up erlou. It does not bind top, so
     * top stays null until findViews_isCare runs in onPostResume.
     */
    private void findViews() {
        tsqp = findViewById(R.id.tsqp);
        aty1 = findViewById(R.id.rl1);
        aty3 = findViewById(R.id.rl3);
        rl4 = findViewById(R.id.rl4);
        rl5 = findViewById(R.id.rl5);
        rl2 = findViewById(R.id.rl2);
        image = findViewById(R.id.image);
        bookimage = findViewById(R.id.bookimage);
        processView = findViewById(R.id.processView);
        backImage = findViewById(R.id.backImage);
        toastroot = findViewById(R.id.toastroot);
        erlou = findViewById(R.id.erlou);//二楼
        manLL = findViewById(R.id.manLL);//男声
        womanLL = findViewById(R.id.womanLL);//女声
        manIamge = findViewById(R.id.manIamge);//男声
        womanImage = findViewById(R.id.womanImage);//女声
        mannamename = findViewById(R.id.mannamename);//男声
        womannamename = findViewById(R.id.womannamename);//女声
        womanselectFL = findViewById(R.id.womanselectFL);//女声选中标识
        manselectFL = findViewById(R.id.manselectFL);//男声选中标识

        initErlou();
        psw = findViewById(R.id.psw);//密码框
        psw1 = findViewById(R.id.psw1);
        psw3 = findViewById(R.id.psw3);
        psw4 = findViewById(R.id.psw4);
        canclePSW = findViewById(R.id.canclePSW);
        queding = findViewById(R.id.queding);
        editTextpsw = findViewById(R.id.editTextpsw);
        topimg = findViewById(R.id.topimg);
        bookImg_bg = findViewById(R.id.bookImg_bg);
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // The title spacer takes the real status-bar height when ImmersionBar reports one; a value
        // of 0 or less keeps the layout's own height.
        if (statusBarHeight > 0) {
            findViewById(R.id.titleView).getLayoutParams().height = statusBarHeight;
        }
        replyCount = findViewById(R.id.replyCount);
    }

    /**
     * Parks erlou one window height plus 400 px above its place, fully transparent, so chageErlou
     * can slide it in. It also marks the selected voice site: a site id equal to
     * BCUserManager.getSiteId(true) highlights the male voice, any other value the female one, and
     * currentsite is set to the matching id. It runs from findViews and again after a site switch.
     */
    void initErlou() {
        erlou.setOnClickListener(this);
        windowHeight = Utils.getWindowHeight(context);
        erlou.setVisibility(View.VISIBLE);
        erlou.setTranslationY(-windowHeight - 400);
        erlou.setAlpha(0);
        dp142 = Utils.dpToPx(context, 142);
        //选中的状态
        String siteId = BCUserManager.getSiteId(userInfo, context);
        if (BCUserManager.getSiteId(true).equals(siteId)) {//选中的是男声
            currentsite = BCUserManager.getSiteId(true);
            manIamge.setImageResource(R.mipmap.man_y);
            mannamename.setTextColor(getResources().getColor(R.color.colora));
            manLL.setBackgroundResource(R.drawable.button_hollow_write_s15_lidered);
            manselectFL.setVisibility(View.VISIBLE);
            womanImage.setImageResource(R.mipmap.woman_n);
            womannamename.setTextColor(getResources().getColor(R.color.color4));
            womanLL.setBackgroundResource(R.drawable.button_hollow_write_15);
            womanselectFL.setVisibility(View.GONE);
        } else {//选中的是女声
            currentsite = BCUserManager.getSiteId(false);
            manIamge.setImageResource(R.mipmap.man_n);
            mannamename.setTextColor(getResources().getColor(R.color.color4));
            manLL.setBackgroundResource(R.drawable.button_hollow_write_15);
            womanImage.setImageResource(R.mipmap.woman_y);
            womannamename.setTextColor(getResources().getColor(R.color.colora));
            womanLL.setBackgroundResource(R.drawable.button_hollow_write_s15_lidered);
            manselectFL.setVisibility(View.GONE);
            womanselectFL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts erlou at its resting offset and hides topimg, for when the panel should cover the
     * screen at once.
     */
    public void seterlouMatchScreen() {
        erlou.setTranslationY(0);
        topimg.setVisibility(View.GONE);
    }

    /**
     * Maps a scroll offset onto erlou. Above 200, the alpha is (scrollY + 400) / windowHeight and
     * top is hidden. Below 200, erlou is transparent and the headers return; exactly 200 changes
     * neither. With windowHeight 2000 and scrollY 500, alpha is 0.45 and the translation is -1100.
     * Under 150 the panel is pushed a further 400 px up, so scrollY 100 gives -1900. Once
     * -windowHeight + scrollY + 400 exceeds 0 (for example scrollY 1700), the panel is pinned at 0
     * and topimg is hidden.
     */
    public void chageErlou(int scrollY) {
        if (scrollY > 200) {
            erlou.setAlpha((scrollY + 400) / (float) windowHeight);
            top.setVisibility(View.INVISIBLE);
        }
        if (scrollY < 200) {
            erlou.setAlpha(0);
            topimg.setVisibility(View.VISIBLE);
            top.setVisibility(View.VISIBLE);
        }
        float translationScrollY = -windowHeight + scrollY + 400;
        if (translationScrollY <= 0) {
            if (scrollY < 150) {
                erlou.setTranslationY(translationScrollY - 400);
            } else {
                erlou.setTranslationY(translationScrollY);
            }
        } else {
            topimg.setVisibility(View.GONE);
            erlou.setTranslationY(0);
        }
    }

    /**
     * Keeps the hosted fragment in step with isCare. With no fragment, it creates the one for the
     * current mode. With a fragment of the wrong kind, it replaces it. With one of the right kind,
     * it calls init(true) instead of recreating it. Any fragment that is not XinYuHomeFrg is
     * treated as XinYuHomeFrgCare.
     */
    private void initData() {
        initplayState();
        if (frg == null) {
            if(isCare) {
                frg = new XinYuHomeFrgCare();
            }else {
                frg = new XinYuHomeFrg();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.contener, frg).commit();
        } else {
            if (frg instanceof XinYuHomeFrg) {
                if (isCare) {
                    frg = new XinYuHomeFrgCare();
                    getSupportFragmentManager().beginTransaction().replace(R.id.contener, frg).commit();
                } else {
                    XinYuHomeFrg frg1 = (XinYuHomeFrg) (frg);
                    frg1.init(true);
                }
            } else {
                if (isCare) {
                    XinYuHomeFrgCare frg1 = (XinYuHomeFrgCare) (frg);
                    frg1.init(true);
                } else {
                    frg = new XinYuHomeFrg();
                    getSupportFragmentManager().beginTransaction().replace(R.id.contener, frg).commit();
                }
            }
        }
        /*有用户信息且未更新历史*/
        if (Common.HISTORYHASUPDATE == 0 && Utils.strtoint(new UserInfoDao(context).getUserInfo().getUid()) > 0) {
            networkHisList();
            Common.HISTORYHASUPDATE = 1;
        }
    }

    /**
     * Loads the last played book's cover into the rotating image, using the bookid stored in
     * lastplayerhistory. Nothing changes when there is no id, no book from BookResourceManager, or
     * no image URL.
     */
    private void initplayState() {
        SharedPreferences lastplayerhistory = getSharedPreferences("lastplayerhistory", 0);
        if (!Utils.isNull(lastplayerhistory.getString("bookid", null))) {
            String string = lastplayerhistory.getString("bookid", null);
            BookDetailMode book = BookResourceManager.getBook(string, false, context);
            if (book != null && book.getImageurl() != null) {
                GlideUTils.loadImage(context, book.getImageurl(), bookimage);
            }
        }
    }

    /**
     * Most clicks go to onClick. The search and scan views are wired in findViews_isCare instead,
     * because they are rebound for each mode.
     */
    private void setlisener() {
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
        editTextpsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // psw4 mirrors the trimmed answer as it is typed.
                psw4.setText(s.toString().trim());
            }
        });
        tsqp.setOnClickListener(this);
    }
    /**
     * Caches the last chapter id whose length was read, so the database is queried only when the
     * chapter changes.
     */
    String lastCid;
    /**
     * Chapter length in seconds for lastCid; 0 skips the progress update.
     */
    int lastTotalTime;
    /**
     * Progress is the percent of the chapter played. time is in ms and the chapter length in s, so
     * time/10/length matches time/1000/length × 100 under integer division. For example, 90000 ms
     * into a 300 s chapter gives 9000 / 300 = 30. A stored bookid without a cid leaves the ring
     * untouched; no bookid resets it to 0. It is called from onResume and on every 21st cover
     * turn.
     */
    public void getLastLisenInfo() {//获取上次收听信息，并更新进度条
        SharedPreferences lastplayerhistory = getSharedPreferences("lastplayerhistory", 0);
        if (!Utils.isNull(lastplayerhistory.getString("bookid", null))) {
            String bookid = lastplayerhistory.getString("bookid", null);
            String cid = lastplayerhistory.getString("cid", null);
            int time = lastplayerhistory.getInt("time", 0);//毫秒
            if(!Utils.isNull(bookid)&&!Utils.isNull(cid)) {
                if(!cid.equals(lastCid)) {
                    //获取上次收听时长
                    ChapterDao chapterDao = new ChapterDao(context);
                    chapterDao.open();
                    ChapterItem chapterItem = chapterDao.query(cid);
                    chapterDao.close();
                    lastTotalTime = Utils.strtoint(chapterItem.getTimes());//秒
                    lastCid = cid;
                }
                // Guards the division: a chapter whose times field parses to 0 never updates the
                // ring.
                if(lastTotalTime!=0) {
                    processView.setProgress((time / 10) / lastTotalTime);
                }
            }
        } else {
            processView.setProgress(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Cancelling stops the per-frame callback; onResume builds a new animator rather than
        // restarting this one.
        valueAnimator.cancel();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the standard and the care search bar open SearchAty with a fade-in.
            case R.id.searchLayout:
            case R.id.searchLayout_care:
                Intent intent = new Intent(context, SearchAty.class);
                startActivity(intent);
                overridePendingTransition(R.anim.alf_in, R.anim.nochange);
                UmentUtil.pushUmengEvent(context, "xy_home_search", "uid", userInfo.getUid(), "aid",userInfo.getAid());
                break;
            case R.id.scanningImage:
            case R.id.scanningImage_care:
                // Scanning needs the camera. Once it is granted, ScanningAty returns under request
                // code 1113, handled in onActivityResult; a fresh grant is routed there through
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            1002);
                } else {
                    startActivityForResult(new Intent(context, ScanningAty.class), 1113);
                    overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                    UmentUtil.pushUmengEvent(context, "xi_home_scan", "uid", userInfo.getUid(), "aid",userInfo.getAid());
                }
                break;
            case R.id.canclePSW:
                psw.setVisibility(View.GONE);
                closeSoftInput();
                break;
            case R.id.queding:
                // The answer must equal the product of the two shown digits, all parsed with
                // Utils.strtoint; for 7 and 8 the user must enter 56. A correct answer flips
                // currentsite to the other voice site, saves it, closes the quiz and keyboard, has
                // the fragment close its second view and refresh, and redraws erlou's highlight. A
                // wrong answer clears the field and shows a toast.
                if (Utils.strtoint(editTextpsw.getText().toString()) == Utils.strtoint(psw1.getText().toString())
                        * Utils.strtoint(psw3.getText().toString())) {
                    if (BCUserManager.getSiteId(true).equals(currentsite)) {//选中的是男声
                        UserInfoDao.setSelectSite(context, BCUserManager.getSiteId(false));
                        currentsite = BCUserManager.getSiteId(false);
                    } else {
                        UserInfoDao.setSelectSite(context, BCUserManager.getSiteId(true));
                        currentsite = BCUserManager.getSiteId(true);
                    }
                    psw.setVisibility(View.GONE);
                    closeSoftInput();
                    // Any fragment that is not XinYuHomeFrg is cast to XinYuHomeFrgCare, matching
                    // the two kinds initData creates.
                    if (frg instanceof XinYuHomeFrg) {
                        ((XinYuHomeFrg) frg).finishSecend();
                        ((XinYuHomeFrg) frg).setuseraction();
                    } else {
                        ((XinYuHomeFrgCare) frg).finishSecend();
                        ((XinYuHomeFrgCare) frg).setuseraction();
                    }
                    initErlou();
                    editTextpsw.setText("");
                    UmentUtil.pushUmengEvent(context, "xy_home_second_type", "uid", userInfo.getUid(), "aid",userInfo.getAid(), "site_id",currentsite);
                } else {
                    editTextpsw.setText("");
                    ToastManager.showToastShort(toastroot, "计算错误，再接再厉！", false);
                }
                break;
            case R.id.manLL:
                // Tapping the voice that is already selected does nothing; tapping the other one
                // opens the quiz.
                if (currentsite.equals(BCUserManager.getSiteId(true))) {//选中的是男声
                    return;
                }
                showpsw();
                break;
            case R.id.womanLL:
                if (currentsite.equals(BCUserManager.getSiteId(false))) {//选中的是女声
                    return;
                }
                showpsw();
                break;
            // The bottom tabs start their activity and finish this one, so the home screen is not
            // kept underneath.
            case R.id.rl1:
                Intent it = new Intent(context, Home_UserAty.class);
                startActivity(it);
                overridePendingTransition(R.anim.alf_in, R.anim.nochange);
                finish();
                break;
            case R.id.rl3:
                it = new Intent(context, UserAty.class);
                startActivity(it);
                overridePendingTransition(R.anim.alf_in, R.anim.nochange);
                finish();
                break;
            case R.id.rl4:
                it = new Intent(context, TuiJianAty.class);
                startActivity(it);
                overridePendingTransition(R.anim.alf_in, R.anim.nochange);
                finish();
                break;
            case R.id.erlou:
                // A tap on erlou closes the fragment's second view when it is open.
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
            case R.id.rl5:
                // The player opens only when the stored bookid resolves to a book. Otherwise a
                // no-player toast is shown: the third argument is false when an id is stored but
                // no book is found, and true when no id is stored.
                SharedPreferences lastplayerhistory = getSharedPreferences("lastplayerhistory", 0);
                if (!Utils.isNull(lastplayerhistory.getString("bookid", null))) {
                    BookDetailMode book = BookResourceManager.getBook(lastplayerhistory.getString("bookid", null), false, context);
                    if (book != null) {
                        it = new Intent(context, PlayerAty.class);
                        startActivity(it);
                        overridePendingTransition(R.anim.slide_in_from_bottom_fast, 0);
                    } else {
                        ToastManager.showToastShort(toastroot, getString(R.string.no_player), false);
                    }
                } else {
                    ToastManager.showToastShort(toastroot, getString(R.string.no_player), true);
                }
                break;
            case R.id.tsqp:
                tsqp.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Shows the quiz with two new random digits from 0 to 9, so answers range from 0 to 81. The
     * keyboard is requested in a post, after the field has been made visible and focusable.
     */
    void showpsw() {
        psw.setVisibility(View.VISIBLE);
        Random r = new Random();
        psw1.setText("" + r.nextInt(10));
        psw3.setText("" + r.nextInt(10));

        editTextpsw.setFocusable(true);
        editTextpsw.setFocusableInTouchMode(true);

        editTextpsw.post(new Runnable() {
            @Override
            public void run() {
                showSoftInput();
            }
        });
    }

    public void showSoftInput() {
        if (editTextpsw == null) {
            return;
        }
        editTextpsw.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editTextpsw, 0);
    }


    public void closeSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor exists; in that case there is no
        // token and nothing is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            IBinder binder = view.getWindowToken();
            imm.hideSoftInputFromWindow(binder, 0);
        }
    }

    /**
     * Used only for postDelayed in onResume; no messages are handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    /**
     * Set by the first back press that reaches the exit path. This class never clears it, so any
     * later back press there finishes the activity.
     */
    boolean canfinish = false;
    /**
     * True while the top bar shows its dark icons, so changetopRLImage swaps resources only when f
     * crosses 0.5.
     */
    boolean bigchange = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. An open second view in the fragment takes the press and is
        // closed. Otherwise the first press shows the exit toast and the next one finishes. The
        // method returns false for every key.
        if (keyCode == 4) {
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
            if (canfinish == true) {
                finish();
            } else {
                canfinish = true;
                ToastManager.showToastShort(toastroot, getString(R.string.outtitle), true);
            }

        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(broadcastplayerstateChange);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the ScanningAty result. A URL containing invitation has its invitation query
        // parameter redeemed; one containing xinyu opens BookShelfAty with the URL; anything else
        // is reported as an invalid code. An empty URL is ignored. The invitation check comes
        // first, so a URL containing both words is treated as an invitation.
        if (requestCode == 1113 && resultCode == RESULT_OK) {

            String url = data.getStringExtra("url");
            if (!Utils.isNull(url)) {
                if (url.contains("invitation")) {
                    String invitation = Uri.parse(url).getQueryParameter("invitation");
                    netWorkInvitation(invitation);
                } else if (url.contains("xinyu")) {
                    Intent it = new Intent(context, BookShelfAty.class);
                    it.putExtra("url", url);
                    startActivity(it);
                } else {
                    ToastManager.showToastShort(toastroot, "无效二维码", false);
                }
            }
        }
    }

    /**
     * Reloads the stored user and requires a logged-in uid and an invitation of at least 6
     * characters; a shorter or empty one gets a toast instead of a request. The server's msg is
     * shown either way, and code 1 is followed by queryUserinfo to refresh the stored user.
     */
    void netWorkInvitation(String invitation) {
        userInfo = new UserInfoDao(context).getUserInfo();
        if (Utils.strtoint(userInfo.getUid()) <= 0) {
            ToastManager.showToastShort(toastroot, "请先登录", false);
            return;
        }
        if (Utils.isNull(invitation) || invitation.length() < 6) {
            ToastManager.showToastShort(toastroot, "您已经下载新语听书App", false);
            return;
        }
        OkGo.<String>get(URLManager.invitation(Utils.strtoint(userInfo.getUid()), Utils.strtoint(userInfo.getAid()), invitation))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String msg = "";
                            if (jsonObject.has("msg")) {
                                msg = jsonObject.getString("msg");
                            }
                            // A missing code counts as failure; a body that is not valid JSON is
                            // only logged.
                            if (jsonObject.has("code") && jsonObject.getInt("code") == 1) {
                                ToastManager.showToastShort(toastroot, msg, true);
                                queryUserinfo();
                            } else {
                                ToastManager.showToastShort(toastroot, msg, false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastManager.showToastShort(toastroot, "没有网络", false);
                    }
                });
    }

    /**
     * Fetches the user with the current uid and token. A reply with a uid and code 1 is stored as
     * the raw body. Anything else clears the stored user and shows a login-expired toast. Network
     * errors are ignored.
     */
    void queryUserinfo() {
        OkGo.<String>get(URLManager.getUserInfo(userInfo.getUid(), userInfo.getToken()))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // This local shadows the userInfo field, which is not updated here.
                        UserInfo userInfo = JsonUnitListAnalysis.ansyUserinfo(response.body());
                        if (!Utils.isNull(userInfo.getUid()) && userInfo.getCode() == 1) {
                            UserInfoDao selectUserInfoDao = new UserInfoDao(context);
                            selectUserInfoDao.saveUserInfo(response.body());
                        } else {
                            UserInfoDao selectUserInfoDao = new UserInfoDao(context);
                            selectUserInfoDao.clear();
                            ToastManager.showToastShort(toastroot, "登录已过期", false);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }

    /**
     * Reads the user from an explicitly opened UserInfoDao, then downloads the history list. A
     * non-empty list is written to BrowseDao on a new thread, so the database writes stay off the
     * UI thread. An empty list or a network error changes nothing.
     */
    void networkHisList() {
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfoDao.open();
        UserInfo userInfo = userInfoDao.getUserInfo();
        userInfoDao.close();
        OkGo.<String>get(URLManager.getHisList(userInfo.getAid(), userInfo.getUid()))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList modes = JsonUnitListAnalysis.getHisList(response.body());
                        if (modes.size() > 0) {
                            new Thread() {
                                @Override
                                public void run() {
                                    BrowseDao browseDao = new BrowseDao(context);
                                    browseDao.open();
                                    browseDao.updateHisList(modes, userInfo);
                                    browseDao.close();
                                }
                            }.start();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                    }
                });
    }

    /**
     * Fetches the popup settings and shows the first entry that may still appear. An entry is
     * skipped when its show count has reached its repeat value or it was already shown today. For
     * example, with repeat 2 and a count of 2 the entry is skipped and the next one is tried. At
     * most one popup is shown per call.
     */
    void netWrokPop() {
        OkGo.<String>get(URLManager.getPopSetting(siteId, userInfo.getAid(), userInfo.getUid()))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final ArrayList<PopSettingMode> modes = JsonUnitListAnalysis.getPopSetting(response.body());
                        if (modes.size() > 0) {
                            PopSettingMode popMode;
                            for (int i = 0; i < modes.size(); i++) {
                                popMode = modes.get(i);
                                if (DataChatchManager.getPopShowCount(context, popMode.getPopId()) >= popMode.getRepeat()
                                        || DataChatchManager.getPopHasShowToday(context, popMode.getPopId())) {
                                    continue;
                                } else {
                                    showPop(popMode);
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                    }
                });
    }

    /**
     * Once Common.HASPOP is true the call returns at once, and this class only ever sets it to
     * true. The show is counted before the view is built. popupType picks the layout: 1 is an
     * activity card, 2 and 3 a book card, 4 a ranking reminder, and any other value the activity
     * layout left unfilled. A popBgImg is loaded when present, and the window is anchored on rl5.
     */
    void showPop(final PopSettingMode popMode) {
        if (Common.HASPOP) {
            return;
        }
        Common.HASPOP = true;
        DataChatchManager.savePopShowCount(context, popMode.getPopId());
        View popRoot = null;
        switch (popMode.getPopupType()) {
            case 1:
                popRoot = LayoutInflater.from(context).inflate(R.layout.pop_layout_aty, null);
                AtyMode atyMode = popMode.getAtyMode();
                if (!Utils.isNull(atyMode.getAtyTitle())) {
                    ((TextView) popRoot.findViewById(R.id.atyname)).setText(atyMode.getAtyTitle());
                }
                if (!Utils.isNull(atyMode.getAtyTime())) {
                    ((TextView) popRoot.findViewById(R.id.atytime)).setText(atyMode.getAtyTime());
                }
                if (!Utils.isNull(atyMode.getAtyDesc())) {
                    ((TextView) popRoot.findViewById(R.id.atydesc)).setText(atyMode.getAtyDesc());
                }
                break;
            case 2:
            case 3:
                popRoot = LayoutInflater.from(context).inflate(R.layout.pop_layout_book, null);
                SpecialMode specialMode = popMode.getSpecialMode();
                ((TextView) popRoot.findViewById(R.id.popname)).setText(Utils.noNULL(specialMode.getSpecialName()));
                final TextView childTile =  popRoot.findViewById(R.id.popchildTitle);
                childTile.setText(Utils.noNULL(specialMode.getChildTittle()));
                ((TextView) popRoot.findViewById(R.id.popdesc)).setText(Utils.noNULL(specialMode.getValueDec()));
                final View childBG =  popRoot.findViewById(R.id.childTitleBG);
                // The child-title background is sized to the title text in a post, since getWidth
                // is 0 until the view has been measured.
                childTile.post(new Runnable() {
                    @Override
                    public void run() {
                        int width = childTile.getWidth();
                        ViewGroup.LayoutParams layoutParams = childBG.getLayoutParams();
                        layoutParams.width = width;
                        childBG.setLayoutParams(layoutParams);
                    }
                });
                ArrayList<BookGL> books = specialMode.getBooks();
                // Covers are loaded only for exactly one or exactly three books; with two or more
                // than three books, no cover is loaded.
                if (books != null && books.size() > 0) {
                    if (books.size() == 1) {
                        GlideUTils.loadImage(context, books.get(0).getImageUrl(), (ImageView) popRoot.findViewById(R.id.bookImg));
                    }
                    if (books.size() == 3) {
                        GlideUTils.loadImage(context, books.get(0).getImageUrl(), (ImageView) popRoot.findViewById(R.id.bookImg));
                        GlideUTils.loadImage(context, books.get(1).getImageUrl(), (ImageView) popRoot.findViewById(R.id.bookImg_l));
                        GlideUTils.loadImage(context, books.get(2).getImageUrl(), (ImageView) popRoot.findViewById(R.id.bookImg_r));
                    }
                }
                break;
            case 4:
                popRoot = LayoutInflater.from(context).inflate(R.layout.pop_layout_remind, null);
                RemindMode remindMode = popMode.getRemindMode();
                if (remindMode.getRemindTitle() != null) {
                    ((TextView) popRoot.findViewById(R.id.popname)).setText(remindMode.getRemindTitle());
                }
                int rank = remindMode.getRank();
                // A positive rank puts the rank in value1 and the minutes in value2. A rank of 0
                // or below shows the minutes in value1 and a not-ranked label in value2, with the
                // descriptions swapped to match.
                if (rank > 0) {//上榜
                    String s = "第 " + rank + " 名";
                    SpannableString spannableString = new SpannableString(s);
                    AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(Utils.spToPx(context, 47));
                    // The span skips the two-character prefix and the two-character suffix, so
                    // only the number is enlarged. Rank 12 gives a six-character string with the
                    // span on indexes 2 to 4.
                    spannableString.setSpan(textSizeSpan, 2, s.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (!Utils.isNull(remindMode.getRankDesc())) {
                        ((TextView) popRoot.findViewById(R.id.dec1)).setText(remindMode.getRankDesc());
                    }
                    ((TextView) popRoot.findViewById(R.id.value1)).setText(spannableString);
                    ((TextView) popRoot.findViewById(R.id.dec2)).setText(remindMode.getLisenTimeDesc());
                    ((TextView) popRoot.findViewById(R.id.value2)).setText(remindMode.getLisenTime() + " 分钟");
                } else {
                    String s = remindMode.getLisenTime() + " 分钟";
                    SpannableString spannableString = new SpannableString(s);
                    AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(Utils.spToPx(context, 47));
                    // The suffix is a space plus two characters, so length - 3 ends the span at
                    // the number. 45 minutes gives a five-character string with indexes 0 to 2
                    // enlarged.
                    spannableString.setSpan(textSizeSpan, 0, s.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (!Utils.isNull(remindMode.getRankDesc())) {
                        ((TextView) popRoot.findViewById(R.id.dec2)).setText(remindMode.getRankDesc());
                    }
                    ((TextView) popRoot.findViewById(R.id.value2)).setText("未上榜");
                    ((TextView) popRoot.findViewById(R.id.dec1)).setText(remindMode.getLisenTimeDesc());
                    ((TextView) popRoot.findViewById(R.id.value1)).setText(spannableString);
                }
                ((TextView) popRoot.findViewById(R.id.valueDec)).setText(remindMode.getLisenTimeToPage());
                break;
            default:
                popRoot = LayoutInflater.from(context).inflate(R.layout.pop_layout_aty, null);
                break;
        }
        if (!Utils.isNull(popMode.getPopBgImg())) {
            GlideUTils.loadImage(context, popMode.getPopBgImg(), (ImageView) popRoot.findViewById(R.id.bgImgView));
        }
        // The view with id cancle is passed as the close control. Cancel logs action 0; confirm
        // opens SchemeAty with the popup's scheme and logs action 1.
        ToastManager.showPopupWindow(context, popRoot, rl5, popRoot.findViewById(R.id.cancle), new ToastManager.PopClick() {
            @Override
            public void cancleClick() {
                UmentUtil.pushUmengEvent(context, "xy_pop", "uid", userInfo.getUid(), "aid",userInfo.getAid(), "pop_id", ""+popMode.getPopId(),"action","0");
            }

            @Override
            public void quedingClick() {
                Intent intent = new Intent(context, SchemeAty.class);
                // If parsing throws, the exception is swallowed and SchemeAty is still started,
                // just without data.
                try {
                    intent.setData(Uri.parse(popMode.getScheme()));
                } catch (Exception e) {
                }
                startActivity(intent);
                UmentUtil.pushUmengEvent(context, "xy_pop", "uid", userInfo.getUid(), "aid",userInfo.getAid(), "pop_id", ""+popMode.getPopId(),"action","1");
            }
        });
    }

    /**
     * Inputs of the last changeBackImage blend, kept so fixedColor(true) can restore it.
     */
    float current_f;//0-1
    int current_start;
    int current_end;

    /**
     * Blends start into end by f for the background (0 gives start, 1 gives end) and remembers the
     * three inputs.
     */
    public void changeBackImage(float f, int start, int end) {
        backImage.setBackgroundColor(ColorUtils.blendARGB(start, end, f));
        current_f = f;
        current_start = start;
        current_end = end;
    }

    /**
     * true restores the last remembered blend; false sets the fixed color40 background without
     * forgetting the blend.
     */
    public void fixedColor(boolean is_start) {
        if (is_start) {
            backImage.setBackgroundColor(ColorUtils.blendARGB(current_start, current_end, current_f));
        } else {
            backImage.setBackgroundColor(getResources().getColor(R.color.color40));
        }
    }

    /**
     * Blends the standard top bar and switches the header icons at the halfway point. f above 0.5
     * selects the dark scan, voice and search icons, dark text and a dark outline; 0.5 or below
     * restores the light set. bigchange limits the swap to the moment f crosses 0.5: going from
     * 0.4 to 0.6 swaps once, and 0.6 to 0.7 does nothing.
     */
    public void changetopRLImage(float f, int start, int end) {
        top.setBackgroundColor(ColorUtils.blendARGB(start, end, f));
        if (f > 0.5) {
            if (!bigchange) {
                scanningImage.setImageResource(R.mipmap.zxing_b);
                searchimg.setImageResource(R.mipmap.search_sound_black);
                Drawable drawable = getDrawable(R.mipmap.search_b);
                searchText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                searchText.setTextColor(getResources().getColor(R.color.color24));
                searchLayout.setBackgroundResource(R.drawable.button_hollow_trans_b);
                bigchange = true;
            }
        } else {
            if (bigchange) {
                searchimg.setImageResource(R.mipmap.search_sound);
                scanningImage.setImageResource(R.mipmap.zxing);
                Drawable drawable = getDrawable(R.mipmap.search);
                searchText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                searchText.setTextColor(getResources().getColor(R.color.write));
                searchLayout.setBackgroundResource(R.drawable.button_hollow_trans);
                bigchange = false;
            }
        }
    }

    /**
     * Sets a solid colour and stores it as both ends with f at 1, so a later fixedColor(true)
     * reproduces the same colour.
     */
    public void setBackImage(int start) {
        backImage.setBackgroundColor(start);
        current_start = start;
        current_end = start;
        current_f = 1;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 1003 comes from the wake-up check in onCreate and starts AIService once the
        // microphone is granted. Any other code is the shared 1002 request: a granted RECORD_AUDIO
        // opens AIAty, and any other granted first permission is taken as the camera and opens the
        // scanner. A denial does nothing.
        if (requestCode == 1003) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!App.isServiceRunning(getApplicationContext(), AIService.class.getName())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(new Intent(getApplicationContext(), AIService.class));
                    } else {
                        startService(new Intent(getApplicationContext(), AIService.class));
                    }
                }
            }
        } else {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (permissions.length > 0 && Manifest.permission.RECORD_AUDIO.equals(permissions[0])) {
                        startActivity(new Intent(context, AIAty.class));
                    } else {
                        startActivityForResult(new Intent(context, ScanningAty.class), 1113);
                        overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                    }
                }
            }
        }
    }

    /**
     * Resets the configuration to defaults on every lookup, so resources use the default font
     * scale of 1.0 whatever the system text-size setting is. The sp sizes set in findViews_isCare
     * follow this too.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Asks the server for the user's reply and video-reply counts on the current site and compares
     * them with the sent counts saved in userCount, to show or hide the badge. Errors go only to
     * the default handler.
     */
    void netWorkReplyCount(final int userSendCount, final int userVideoSendCount) {
        String url = URLManager.getUserReplyCount(userInfo.getAid(), userInfo.getUid(), BCUserManager.getSiteId(userInfo, context));
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            if (json.has("code") && json.getInt("code") == 1
                                    && JsonAnalysis.canAnalysis(json, "userReplyCount")
                                    && JsonAnalysis.canAnalysis(json, "userVideoReplyCount")
                                    ) {
                                int userReplyCount = json.getInt("userReplyCount");
                                int userVideoReplyCount = json.getInt("userVideoReplyCount");
                                // The badge is hidden only when the reply count is at most the
                                // sent count and the video reply count is at most the video sent
                                // count. Otherwise it is shown. A reply without a code of 1 or
                                // without both counts leaves the badge as it is.
                                if (userReplyCount <= userSendCount && userVideoReplyCount <= userVideoSendCount) {
                                    replyCount.setVisibility(View.GONE);
                                } else {
                                    replyCount.setVisibility(View.VISIBLE);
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
}
