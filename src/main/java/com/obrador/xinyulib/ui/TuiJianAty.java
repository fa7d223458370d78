/*
 * Runs a home screen with a tab pager of video, article and special fragments under a sliding
 * indicator bar, plus a bottom row that opens other screens or the player. onCreate wires the
 * views, sizes them for care mode, loads the cover of the last played book and fetches location
 * data for the site id taken from the stored user info. A successful fetch reaches the handler,
 * which installs the pager adapter, while failures only end the fragments' refresh. Between
 * onResume and onPause an animator spins the cover while playback is on and periodically redraws
 * the listening progress ring. After each resume, a request for the user's reply counts shows or
 * hides a badge.
 */
package com.obrador.xinyulib.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.FlexClass;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.common.view.CircleImageView;
import com.obrador.xinyulib.common.view.CricleProgressViewNoText;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.mode.BookDetailMode;
import com.obrador.xinyulib.mode.ChapterItem;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.sql.ChapterDao;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TuiJianAty extends FragmentActivity implements View.OnClickListener {

    private TextView location0, location1, location2;
    private ViewPager viewpager;
    private CircleImageView bookimage;
    private ImageView image;
    private View bar, rl1, rl2, rl3, rl4, rl5;
    private TuiJianAty context;
    private CricleProgressViewNoText processView;
    private String from;
    RelativeLayout.LayoutParams params;
    int pageCount = 3;
    /**
     * Keeps canRotation and the play/stop icon in step with the player; registered in onCreate for
     * the same action name it reads as an extra, and unregistered in onDestroy.
     */
    BroadcastReceiver broadcastplayerstateChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing extra counts as stopped, so the cover stops spinning and the stop icon is
            // shown.
            Boolean state = intent.getBooleanExtra("PlaerStateChange", false);
            if (state) {
                canRotation = true;
                image.setImageResource(R.mipmap.home_player);
            } else {
                canRotation = false;
                image.setImageResource(R.mipmap.home_stop);
            }
        }
    };

    /**
     * windowWidth and dp15 are filled in by setLisenter and used for every indicator margin;
     * iniViewpager also relies on them, so setLisenter must run before any network response is
     * handled.
     */
    int windowWidth, dp15;
    /**
     * Cover angle in whole degrees, advanced by one on each animator frame while canRotation is
     * true; it is not taken from the animator's own value.
     */
    int rotation = 0;
    /**
     * Counts completed 360-degree turns so the progress ring is refreshed once every 21 turns
     * instead of on every frame.
     */
    int animcount = 0;
    boolean canRotation = false;
    /**
     * lastCid and lastTotalTime cache the chapter length, so the chapter table is queried only
     * when the stored chapter id changes.
     */
    int lastTotalTime;
    String lastCid;
    ValueAnimator valueAnimator;

    /**
     * Page to select when the adapter is next installed; onResume sets it to 1 when the launch
     * intent's "from" extra is "special", and updatedata sets it directly.
     */
    int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        //允许绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //给顶部标题栏设置颜色
        window.setStatusBarColor(getResources().getColor(R.color.write));
        // The order of the calls below matters: findViews fills the view fields that careUI and
        // setLisenter use, and setLisenter sets params, windowWidth and dp15, which iniViewpager
        // needs once netWork's response arrives.
        context = TuiJianAty.this;
        setContentView(R.layout.activity_tuijian_aty);
        // Sets the text shown by the refresh header's update line; it is assigned to a static
        // field, so it applies to every ClassicsHeader in the process.
        ClassicsHeader.REFRESH_HEADER_UPDATE="做有价值阅读";

        findViews();
        careUI();
        setLisenter();
        initplayState();
        initdata();
        IntentFilter filter = new IntentFilter();
        filter.addAction("PlaerStateChange");
        registerReceiver(broadcastplayerstateChange, filter);
        from = getIntent().getStringExtra("from");
        // Loaded here, before onPostResume runs, because onPostResume and netWorkReplyCount read
        // userInfo.
        userInfo=new UserInfoDao(context).getUserInfo();
    }

    // Reset the configuration to defaults so system font scaling is ignored
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Care mode uses larger labels (16 instead of 10), tighter icon padding (3dp instead of 6dp),
     * larger cover, ring and backdrop (52dp instead of 41dp) and larger tab titles (18 instead of
     * 16).
     */
    void careUI() {
        View bg = findViewById(R.id.bookImg_bg);
        if (Common.getIsCare(context)) {
            int padd = Utils.dpToPx(context, 3);
            TextView textView = (TextView) findViewById(R.id.text1);
            textView.setCompoundDrawablePadding(padd);
            textView.setTextSize(16);

            textView = (TextView) findViewById(R.id.text2);
            textView.setTextSize(16);
            textView.setCompoundDrawablePadding(padd);

            textView = (TextView) findViewById(R.id.text3);
            textView.setTextSize(16);
            textView.setCompoundDrawablePadding(padd);

            textView = (TextView) findViewById(R.id.text4);
            textView.setTextSize(16);
            textView.setCompoundDrawablePadding(padd);

            bookimage.getLayoutParams().width = Utils.dpToPx(context, 52);
            bookimage.getLayoutParams().height = Utils.dpToPx(context, 52);
            processView.getLayoutParams().width = Utils.dpToPx(context, 52);
            processView.getLayoutParams().height = Utils.dpToPx(context, 52);
            bg.getLayoutParams().width = Utils.dpToPx(context, 52);
            bg.getLayoutParams().height = Utils.dpToPx(context, 52);

            location0.setTextSize(18);
            location1.setTextSize(18);
            location2.setTextSize(18);

            // With only two pages, the first tab title is hidden, and location1 and location2
            // serve as the article and special tabs.
            if (pageCount == 2) {
                location0.setVisibility(View.GONE);
            }
        } else {
            int padd = Utils.dpToPx(context, 6);
            TextView textView = (TextView) findViewById(R.id.text1);
            textView.setCompoundDrawablePadding(padd);
            textView.setTextSize(10);

            textView = (TextView) findViewById(R.id.text2);
            textView.setTextSize(10);
            textView.setCompoundDrawablePadding(padd);

            textView = (TextView) findViewById(R.id.text3);
            textView.setTextSize(10);
            textView.setCompoundDrawablePadding(padd);

            textView = (TextView) findViewById(R.id.text4);
            textView.setTextSize(10);
            textView.setCompoundDrawablePadding(padd);

            bookimage.getLayoutParams().width = Utils.dpToPx(context, 41);
            bookimage.getLayoutParams().height = Utils.dpToPx(context, 41);
            processView.getLayoutParams().width = Utils.dpToPx(context, 41);
            processView.getLayoutParams().height = Utils.dpToPx(context, 41);

            bg.getLayoutParams().width = Utils.dpToPx(context, 41);
            bg.getLayoutParams().height = Utils.dpToPx(context, 41);

            location0.setTextSize(16);
            location1.setTextSize(16);
            location2.setTextSize(16);

            if (pageCount == 2) {
                location0.setVisibility(View.GONE);
            }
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
        // toastroot is the parent view that ToastManager draws its short messages into; replyCount
        // is the badge toggled by netWorkReplyCount.
        toastroot = findViewById(R.id.toastroot);
        replyCount = findViewById(R.id.replyCount);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
        // Progress is redrawn right away, and a new animator is started each resume; onPause
        // cancels the one started here.
        getLastLisenInfo();
        initanim();

        // Reads the service's static state directly, so the icon is correct even if no broadcast
        // arrived for the latest change.
        if (PlayerService.playerState) {
            canRotation = true;
            image.setImageResource(R.mipmap.home_player);
        } else {
            canRotation = false;
            image.setImageResource(R.mipmap.home_stop);
        }
        if (from!=null&&"special".equals(from)){
            index=1;
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The reply-count request is made only outside care mode and only when the uid parses to a
        // positive number; both stored counts default to 0, so with nothing saved any positive
        // server count shows the badge.
        if (!Common.getIsCare(context)){
            if (Utils.strtoint(userInfo.getUid())>0){
                SharedPreferences prf = context.getSharedPreferences("userCount", 0);
                int userSendCount=prf.getInt("userSendCount", 0);
                int userVideoSendCount=prf.getInt("userVideoSendCount", 0);
                netWorkReplyCount(userSendCount,userVideoSendCount);
            }
        }
    }

    void initanim() {
        // The 15-second duration is only there to drive frames; the repeat is infinite, so the
        // animation runs until onPause cancels it.
        valueAnimator = ObjectAnimator.ofFloat(0f, 360f).setDuration(15000);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: on the frame after rotation reaches 360 it is reset to 0; animcount
                // goes 0 to 20 over 20 such resets, and on the 21st it returns to 0 and
                // getLastLisenInfo redraws the ring.
                if (rotation >= 360) {
                    rotation = 0;
                    if (animcount < 20) {
                        animcount++;
                    } else {
                        animcount = 0;
                        getLastLisenInfo();
                    }
                }
                // rotation only grows while canRotation is true, so a stopped player freezes both
                // the spin and the turn counting.
                if (canRotation) {
                    bookimage.setRotation(++rotation % 360);
                }
            }
        });
        valueAnimator.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity so no callback runs after destruction.
        OkGo.getInstance().cancelTag(this);
        unregisterReceiver(broadcastplayerstateChange);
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

        // The bar sits under the centre of each tab: with pageCount tabs the screen is split into
        // pageCount + 1 equal steps, and dp15 pulls the bar left so it is centred on the step
        // point.
        params = (RelativeLayout.LayoutParams) bar.getLayoutParams();
        windowWidth = Utils.getWindowWidth(context);
        dp15 = Utils.dpToPx(context, 15);
        params.leftMargin = windowWidth / (pageCount + 1) - dp15;
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example with windowWidth 1080 and three pages: a step is 270, so halfway from
                // page 0 to page 1 (offset 0.5) gives 540 + 135 - dp15; at offset 0 the margin is
                // left as it was.
                if (positionOffset != 0) {
                    params.leftMargin = windowWidth * (position + 1) / (pageCount + 1)
                            + (int) (positionOffset * windowWidth / (pageCount + 1)) - dp15;
                }
                bar.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the selected tab title with color24, greys the others with color6,
                // and records the selected index in currentPosition.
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


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows the cover of the last played book, using the book id saved in the "lastplayerhistory"
     * preferences; nothing is loaded when no id is saved or the book has no image URL.
     */
    private void initplayState() {
        SharedPreferences prf = getSharedPreferences("lastplayerhistory", 0);
        if (!Utils.isNull(prf.getString("bookid", null))) {
            BookDetailMode book = BookResourceManager.getBook(prf.getString("bookid", null), false, context);
            if (book != null && book.getImageurl() != null) {
                GlideUTils.loadImage(context, book.getImageurl(), bookimage);
            }
        }

    }

    /**
     * Sets the progress ring from the last playback record: 0 when no book id is saved, unchanged
     * when the chapter id is missing or its length is 0, otherwise the saved time divided by 10
     * and then by the chapter length.
     */
    public void getLastLisenInfo() {
        SharedPreferences prf = getSharedPreferences("lastplayerhistory", 0);
        if (!Utils.isNull(prf.getString("bookid", null))) {
            String bookid = prf.getString("bookid", null);
            String cid = prf.getString("cid", null);
            int currentPlayerProgress = prf.getInt("time", 0);
            if (Utils.isNull(bookid)) {
                return;
            }
            if (Utils.isNull(cid)) {
                return;
            }
            if (!cid.equals(lastCid)) {
                ChapterDao cd = new ChapterDao(context);
                cd.open();
                ChapterItem ci = cd.query(cid);
                cd.close();
                lastTotalTime = Utils.strtoint(ci.getTimes());
                lastCid = cid;
            }
            if (lastTotalTime == 0) {
                return;
            }
            // Example: a saved time of 30000 with a chapter length of 300 gives 3000 / 300 = 10;
            // both divisions are integer divisions.
            processView.setProgress((currentPlayerProgress / 10) / lastTotalTime);
        } else {
            processView.setProgress(0);
        }
    }

    /**
     * Written by onPageSelected with the index of the selected page.
     */
    int currentPosition;

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
        valueAnimator.cancel();


    }

    /**
     * Site id parsed to an int; netWork sends it in the location request and saves the result
     * under it.
     */
    int currentsiteId;

    void initdata() {
        UserInfo userInfo = new UserInfoDao(context).getUserInfo();
        String siteId = BCUserManager.getSiteId(userInfo, context);
        currentsiteId = Utils.strtoint(siteId);
        netWork();
    }

    private View toastroot;

    ArrayList<FlexClass> locationInfo;

    /**
     * Requests location data for the current site and reports the outcome to the handler: 1004
     * when the parsed list is non-empty and its first entry is non-null (the list is saved first),
     * 1005 for an empty list or null first entry, 1006 on a request error.
     */
    void netWork() {
        GetRequest request = OkGo.get(URLManager.getFlexInfo("" + currentsiteId, "1"))
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                locationInfo = JsonUnitListAnalysis.getLocationInfo(response.body());
                if (locationInfo.size() > 0) {
                    if (locationInfo.get(0) != null) {
                        DataChatchManager.saveLocationInfo(locationInfo, 1, context, currentsiteId);
                        handler.obtainMessage(1004).sendToTarget();
                    } else {
                        handler.obtainMessage(1005).sendToTarget();
                    }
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

    SpecialFrg specialFrg;
    ArticleFrg articleFrg;
    private View replyCount;
    private UserInfo userInfo;

    void iniViewpager() {
        // A new adapter is installed on each successful fetch, but the fragments are kept in
        // fields and created only when first asked for, so later fetches reuse the same instances.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public Fragment getItem(int position) {
                // Page order is article then special for two pages, and video, article, special
                // for three.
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
            }
        });
        viewpager.setCurrentItem(index);

        // Places the bar under the page chosen by index straight away, because onPageScrolled
        // leaves the margin unchanged when the offset is 0.
        params.leftMargin = windowWidth * (index + 1) / (pageCount + 1) - dp15;
        bar.setLayoutParams(params);
    }

    /**
     * Created with the no-argument constructor, so messages are handled on the looper of the
     * thread that built the activity, and the pager is set up there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1004:
                    iniViewpager();
                    break;
                // Codes 1005 and 1006 both land here and only stop the pull-to-refresh in
                // whichever fragments exist.
                default:
                    if (specialFrg != null) {
                        specialFrg.endReflash();
                    }
                    if (articleFrg != null) {
                        articleFrg.endReflash();
                    }
                    break;

            }

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each of these three bottom items opens its screen with a fade-in and finishes this
            // activity.
            case R.id.rl1:
                context.startActivity(new Intent(context, Home_UserAty.class));
                context.overridePendingTransition(R.anim.alf_in, R.anim.nochange);
                context.finish();
                break;
            case R.id.rl2:
                context.startActivity(new Intent(context, StartActivity.class));
                context.overridePendingTransition(R.anim.alf_in, R.anim.nochange);
                context.finish();
                break;
            case R.id.rl3:
                context.startActivity(new Intent(context, UserAty.class));
                context.overridePendingTransition(R.anim.alf_in, R.anim.nochange);
                context.finish();
                break;
            case R.id.rl5:
                // The player opens only when a last played book id is saved and the book resolves;
                // otherwise a short no-player message is shown, with the boolean flag differing
                // between the two cases.
                SharedPreferences prf = getSharedPreferences("lastplayerhistory", 0);
                if (!Utils.isNull(prf.getString("bookid", null))) {
                    BookDetailMode book = BookResourceManager.getBook(prf.getString("bookid", null), false, context);
                    if (book != null) {
                        Intent intent_player = new Intent(context, PlayerAty.class);
                        context.startActivity(intent_player);
                        overridePendingTransition(R.anim.slide_in_from_bottom_fast, 0);
                    } else {
                        ToastManager.showToastShort(toastroot, getString(R.string.no_player), false);
                    }
                } else {
                    ToastManager.showToastShort(toastroot, getString(R.string.no_player), true);
                }

                break;
            case R.id.location0:
                viewpager.setCurrentItem(0);
                break;
            case R.id.location1:
                viewpager.setCurrentItem(1);
                break;
            case R.id.location2:
                viewpager.setCurrentItem(2);
                break;
            default:

                break;
        }
    }

    VideoFrg videoFrg;

    boolean canfinish = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press only shows a toast and sets canfinish; canfinish is never cleared
        // in this class, so every later back press finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canfinish) {
                finish();
            } else {
                canfinish = true;
                ToastManager.showToastShort(toastroot, getString(R.string.outtitle), true);
            }
        }
        return false;
    }

    /**
     * Sets the page to select and fetches again, so on success the adapter is reinstalled with
     * that page shown.
     */
    public void updatedata(int i) {
        index = i;
        netWork();
    }

    /**
     * size1 and size2 are the locally stored send counts that the server's reply counts are
     * compared with.
     */
    void netWorkReplyCount(int size1,int size2) {
        GetRequest request = OkGo.get(URLManager.getUserReplyCount(
                userInfo.getAid(),
                userInfo.getUid(),
                BCUserManager.getSiteId(userInfo,context)))
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject=new JSONObject(response.body());
                    // The badge is updated only when the response has code 1 and both count fields
                    // can be read; any other reply leaves it as it was, and a parse error is only
                    // logged.
                    if (jsonObject.has("code")){
                        int code=jsonObject.getInt("code");
                        if (code==1){
                            if (JsonAnalysis.canAnalysis(jsonObject,"userReplyCount")&&JsonAnalysis.
                                    canAnalysis(jsonObject,"userVideoReplyCount")){
                                int size3=jsonObject.getInt("userReplyCount");
                                int size4=jsonObject.getInt("userVideoReplyCount");
                                // The badge shows if userReplyCount exceeds the stored
                                // userSendCount, or if userVideoReplyCount exceeds the stored
                                // userVideoSendCount. Otherwise it is hidden.
                                if (size3>size1||size4>size2){
                                    replyCount.setVisibility(View.VISIBLE);
                                } else{
                                    replyCount.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request leaves the badge unchanged.
                super.onError(response);
            }
        });
    }
}
