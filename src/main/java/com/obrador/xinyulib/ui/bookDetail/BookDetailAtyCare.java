/*
 * Shows a book's detail screen as two swipeable pages, a chapter list and similar books, with a
 * tab indicator bar that follows the swipe and a spinning cover button for the last played book.
 * The book id and start page come from the intent. Each onResume reloads the book, rebuilds the
 * indicator and pager, restarts the cover animation and reads progress from the lastplayerhistory
 * preferences. A registered broadcast receiver toggles the play icon and whether the cover
 * rotates. On window focus it may show an expiry reminder, and a right swipe on the first page
 * closes the screen.
 */
package com.obrador.xinyulib.ui.bookDetail;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.view.CircleImageView;
import com.obrador.xinyulib.common.view.CricleProgressViewNoText;
import com.obrador.xinyulib.integral.IntegralRuleImpl;
import com.obrador.xinyulib.integral.IntegralStatic;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.PopManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.mode.BookDetailMode;
import com.obrador.xinyulib.mode.ChapterItem;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.sql.ChapterDao;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.ui.PlayerAty;
import com.obrador.xinyulib.ui.account.Select_UserBC;
import com.obrador.xinyulib.ui.account.VipBuyAty;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.MPagerTranFrom;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

public class BookDetailAtyCare extends FragmentActivity implements View.OnClickListener {

    /**
     * Holds this activity itself, so inner listeners and anonymous classes can pass it where a
     * Context is needed.
     */
    private BookDetailAtyCare context;
    private View                 backImage;
    private TextView             chapter, similar;
    private ViewPager                  viewpager;
    /**
     * Selected page index: 0 is the chapter page and 1 the similar page. onClick reads it to
     * ignore a tap on the tab that is already showing.
     */
    private int                  currentPosition = 0;
    BookChapterFrgCare    chapterFrg;
    private String                 bookid;
    private BookDetailMode         mode;
    private FragmentPagerAdapter pageAdapter;
    BookSimilarFrgCare     similarFrg;
    private int windowWidth;
    private View bar;
    /**
     * Cover rotation in degrees. It rises by one per animation frame while canRotation is true and
     * is reset to 0 on reaching 360.
     */
    int rotation = 0;
    boolean canRotation = false;
    /**
     * Counts completed rotation turns. It lets the animator refresh listening progress only every
     * 21st turn instead of every frame.
     */
    int animcount = 0;
    private ImageView image1;
    /**
     * While false, a long rightward drag on the first page closes the screen in
     * dispatchTouchEvent.
     */
    boolean moveviewpager = false;
    float currentx;
    int dp10 =0;
    int dp38 =0;
    /**
     * Layout params of the indicator bar. initview creates them and onPageScrolled adjusts their
     * left margin, so initview must run before any scroll callback.
     */
    private android.widget.RelativeLayout.LayoutParams params;
    boolean broadcastplayerhas = false;
    /**
     * Page count reported by the adapter. It is set to 2 only once a book has been found.
     */
    int pagecount =  0;
    private CircleImageView bookimage;
    private View rl5;
    int colort ;
    int colorw;
    private CricleProgressViewNoText processView;
    private View toastVality;
    private UserInfo userInfo;
    private View toastroot;
    public boolean isShare;
    /**
     * Shared arguments bundle for the chapter fragment. It is filled in initViewpager and getItem
     * before the fragment is created.
     */
    Bundle bundle = new Bundle();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = BookDetailAtyCare.this;
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(false).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_book_detail_aty_care);
        findViews();
        setLisenter();
        // Umeng push statistics for an app start, run once per creation of this screen.
        PushAgent.getInstance(context).onAppStart();
        // Reads the arguments before onResume, where init uses bookid and currentPosition to build
        // the pager.
        getargs(getIntent());
        // Registers the player-state receiver. onDestroy unregisters it only when
        // broadcastplayerhas was set here.
        register();
        userInfo = new UserInfoDao(context).getUserInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity is reused for a new book. Dropping both cached fragments forces getItem to
        // build fresh ones for the new book id when onResume runs init again.
        if (chapterFrg != null) {
            getSupportFragmentManager().beginTransaction().remove(chapterFrg)
                    .commit();
            chapterFrg = null;
        }
        if (similarFrg != null) {
            getSupportFragmentManager().beginTransaction().remove(similarFrg)
                    .commit();
            similarFrg = null;
        }
        // Resets to the chapter page first, because getargs only overrides currentPosition when
        // the intent carries a non-zero position.
        currentPosition = 0;
        getargs(intent);
    }

    private void register() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("PlaerStateChange");
        registerReceiver(broadcastplayerstateChange, mFilter);
        broadcastplayerhas = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Remembers where the finger went down, so later move events can measure the horizontal
        // drag from that point.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            currentx = ev.getX();
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE
                && viewpager.getCurrentItem() == 0) {
            // The drag must exceed 300 pixels to the right. Example: down at x 100 and a move at x
            // 450 gives 350, so the screen closes and the event is consumed.
            if (ev.getX() - currentx > 300 && !moveviewpager) {
                bdFinish();
                return true;

            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
        // Refreshes the resume-chapter button and its progress ring before the animator starts, so
        // the values are current right away.
        getLastLisenInfo();
        initanim();
        // Waits 100 ms before reading PlayerService.playerState and setting the icon and rotation
        // flag. initplayState then loads the cover of the last played book.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PlayerService.playerState) {
                    image1.setImageResource(R.mipmap.home_player);
                    canRotation = true;
                } else {
                    image1.setImageResource(R.mipmap.home_stop);
                    canRotation = false;
                }
                initplayState();
            }
        }, 100);
        // Rebuilds the indicator bar and the pager on every resume with the current width and
        // book.
        init();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Only users with a positive numeric uid get expiry reminders. The block runs only
            // when PopManager.canShowValidityPop returns false for this uid and the bookDetail
            // key.
            if (Utils.strtoint(userInfo.getUid()) > 0) {
                boolean flag = PopManager.canShowValidityPop(context,userInfo.getUid(),"bookDetail");
                if(!flag){
                    String msg = "";
                    String str = "";
                    boolean flag1 = false;
                    int terminal = Utils.strtoint(userInfo.getTerminal());
                    // Terminal 2 is checked against VIP end time and terminal 1 against card
                    // validity. Any other terminal shows nothing.
                    if (terminal == 2){
                        if(Utils.isNull(userInfo.getVipEndTime())){
                        }else if(Utils.daysBetween(Utils.getDay(), userInfo.getVipEndTime()) >= 0 && Utils.daysBetween(Utils.getDay(), userInfo.getVipEndTime()) <= 2){
                            msg  = "您的会员还有" + (Utils.daysBetween(Utils.getDay(), userInfo.getVipEndTime()) +1) + "天到期";
                            flag1 = true;
                            str= "立即续费";
                        }else if(Utils.daysBetween(Utils.getDay(), userInfo.getVipEndTime()) >= 0){
                            // more than two days left: no reminder
                        }else{
                            flag1 = true;
                            msg ="您的会员已过期";
                            str= "立即续费";
                        }
                    }else if(Utils.strtoint(userInfo.getTerminal()) == 1){

                        // For a card in state 1, a reminder appears only with 0 to 2 days left.
                        // Other day counts show nothing in this state, while any other card state
                        // always shows the expired message.
                        if(userInfo.getCardState() == 1){
                            if(Utils.daysBetween(Utils.getDay(), userInfo.getValidity()) >= 0 && Utils.daysBetween(Utils.getDay(), userInfo.getValidity()) <= 2){
                                // Card type 0 and the other card types get different names in the
                                // message. The rest of the flow is the same.
                                if(userInfo.getCardType() == 0){
                                    msg = "您的听书卡还有" + (Utils.daysBetween(Utils.getDay(), userInfo.getValidity()) + 1) + "天到期";
                                }else{
                                    msg = "您的借书证还有" + (Utils.daysBetween(Utils.getDay(), userInfo.getValidity()) + 1) + "天到期";
                                }
                                flag1 = true;
                                str = "重新绑定";
                            }
                        }else{
                            if(userInfo.getCardType() == 0){
                                msg ="您的听书卡已过期";
                            }else{
                                msg ="您的借书证已过期";
                            }
                            flag1 = true;
                            str =  "重新绑定";
                        }

                    }
                    // flag1 is set only in branches that build a message, so an empty msg never
                    // reaches the toast.
                    if(flag1){
                        showToast(msg,str);
                    }
                }
            }
        }
    }


    private void showToast(String msg, String str) {
        // The confirm action depends on terminal again. Terminal 2 opens VIP purchase, and
        // everything else opens the account selection screen with action buy and from button.
        ToastManager.showToastPowerShort(toastVality, msg, str, new ToastManager.ToastClick() {
            @Override
            public void confirmClick() {
                if(Utils.strtoint( userInfo.getTerminal()) == 2){
                    startActivity(new Intent(context,VipBuyAty.class));
                }else{
                    Intent intent = new Intent(context,Select_UserBC.class);
                    intent.putExtra("action","buy");
                    intent.putExtra("from","button");
                    startActivity(intent);
                }
            }
        });
        // Records that the reminder was shown for this uid and screen, which PopManager consults
        // on the next focus change.
        PopManager.saveHasShowValidityPopState(context,userInfo.getUid(),"bookDetail");
    }

    void initanim() {
        // Infinite 15 second animator used only as a per-frame tick. Rotation speed follows the
        // frame rate, since each update adds one degree. A new animator is made on every resume
        // and onPause cancels it.
        valueAnimator = ObjectAnimator.ofFloat(0,360).setDuration(15000);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Wrap check runs before the increment. A full turn (360 updates while rotating)
                // bumps animcount, and when animcount has reached 20 the next wrap resets it and
                // reloads listening progress.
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
                    rotation += 1;
                    bookimage.setRotation(rotation % 360);
                }
            }
        });
        valueAnimator.start();
    }

    public void getLastLisenInfo() {
        SharedPreferences preferences = getSharedPreferences(
                "lastplayerhistory", Context.MODE_PRIVATE);
        String bkid = preferences.getString("bookid", null);
        // Without a stored book id the resume button is hidden and the ring cleared. A stored book
        // also needs a stored chapter id before the button shows.
        if (!Utils.isNull(bkid)) {
            rl5.setVisibility(View.VISIBLE);
            String bookid = preferences.getString("bookid", null);
            String cid = preferences.getString("cid", null);
            int time = preferences.getInt("time", 0);
            if (!Utils.isNull(cid)) {
                rl5.setVisibility(View.VISIBLE);
                // Looks up the chapter's total time only when the chapter changed since the last
                // call, so the frequent calls from the animator avoid a database query.
                if (!cid.equals(lastCid)) {
                    ChapterDao dao = new ChapterDao(context);
                    dao.open();
                    ChapterItem mode = dao.query(cid);
                    dao.close();
                    lastTotalTime = Utils.strtoint(mode.getTimes());
                    lastCid = cid;
                }
                if (lastTotalTime != 0) {
                    // Integer division in two steps. Example: time 30000 and lastTotalTime 100
                    // give 30000 / 10 = 3000, then 3000 / 100 = 30. A total of 0 skips the
                    // division and shows 0.
                    processView.setProgress(time / 10 / lastTotalTime);
                } else
                    processView.setProgress(0);
            } else {
                rl5.setVisibility(View.GONE);
                processView.setProgress(0);
            }
        } else {
            rl5.setVisibility(View.GONE);
            processView.setProgress(0);
        }
    }
    /**
     * Chapter id whose total time is cached in lastTotalTime.
     */
    String lastCid;
    int lastTotalTime;
    ValueAnimator valueAnimator;
    private void initplayState() {
        SharedPreferences preferences = getSharedPreferences(
                "lastplayerhistory", Context.MODE_PRIVATE);
        String bookid = preferences.getString("bookid", null);
        if (!Utils.isNull(bookid)) {
            // Resolves the last played book and loads its cover into the rotating image. Nothing
            // changes when the book or its image url is missing.
            BookDetailMode book = BookResourceManager.getBook(preferences.getString("bookid", null), false, context);
            if (book != null && book.getImageurl() != null)
                GlideUTils.loadImage(context, book.getImageurl(), bookimage);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code -1 is Activity.RESULT_OK. A successful result switches the pager to the
        // similar page.
        if(resultCode==-1) {
            viewpager.setCurrentItem(1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
        // Stops the rotation tick while the screen is in the background. onResume creates a new
        // animator.
        valueAnimator.cancel();
    }

    private void findViews() {
        backImage = findViewById(R.id.backImage);
        chapter = (TextView) findViewById(R.id.chapter);
        similar = (TextView) findViewById(R.id.similar);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        bar = findViewById(R.id.bar);
        image1 = (ImageView) findViewById(R.id.image1);
        bookimage = (CircleImageView) findViewById(R.id.bookimage);
        toastroot = findViewById(R.id.toastroot);
        rl5 = findViewById(R.id.rl5);
        processView = (CricleProgressViewNoText) findViewById(R.id.processView);
        toastVality  = findViewById(R.id.poproot);
    }

    private void setLisenter() {
        backImage.setOnClickListener(this);
        similar.setOnClickListener(this);
        chapter.setOnClickListener(this);
        rl5.setOnClickListener(this);
        // Transparent white and opaque white, parsed once here.
        colort = Color.parseColor("#00ffffff");
        colorw = Color.parseColor("#ffffffff");
        viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    return false;
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab text colors and currentPosition in step with the selected page,
                // whether it was chosen by swipe or by tapping a tab.
                if (position == 0) {
                    chapter.setTextColor(getResources().getColor(R.color.color24));
                    similar.setTextColor(getResources().getColor(R.color.color6));
                    currentPosition = 0;
                } else if (position == 1) {
                    chapter.setTextColor(getResources().getColor(R.color.color6));
                    similar.setTextColor(getResources().getColor(R.color.color24));
                    currentPosition = 1;
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // move the tab indicator along with the page scroll
                if(positionOffset!=0){
                    // The indicator slides 75dp between the two tab positions. With windowWidth
                    // 1080, density 1 and offset 0.5 this gives 540 - 38 + 37 - 10 = 529. At
                    // offset 0 it gives 492, matching the start margin set in initview. params is
                    // created in initview on every init.
                    params.leftMargin = (position + 1) * windowWidth / 2 - dp38 + (int)(positionOffset * Utils.dpToPx(context,75))-dp10;
                }
                // Runs even when the offset is 0, re-applying the margin already in params.
                bar.setLayoutParams(params);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 获得所有传入的参数
     */
    private void getargs(Intent intent) {
        // Without extras, bookid and currentPosition keep their previous values.
        if(intent!=null&&intent.getExtras()!=null) {
            Bundle b = intent.getExtras();
            bookid = b.getString("bookid");
            // A missing position key reads as 0. Since 0 is ignored, the chapter page is the
            // default only because currentPosition starts at 0 or was reset in onNewIntent.
            int position = b.getInt("position");
            if(position!=0) {
                currentPosition = position;
            }
        }
    }

    private void init() {
        windowWidth = Utils.getWindowWidth(context);
        initData();
    }

    private void initview() {
        // Page transformer keyed to the view id pagertran. Both pages stay attached, since the
        // limit of 2 covers the only other page.
        viewpager.setPageTransformer(false, new MPagerTranFrom(R.id.pagertran));
        viewpager.setOffscreenPageLimit(2);
        // Pixel values are converted once here for reuse in onPageScrolled. Example at density 2:
        // dp38 is 76 and dp10 is 20.
        dp38 = Utils.dpToPx(context, 38);

        params = new android.widget.RelativeLayout.LayoutParams(Utils.dpToPx(
                context, 20), Utils.dpToPx(context, 3));
        dp10 = Utils.dpToPx(context, 10);
        // Places the 20dp-wide bar under the opening tab: half the screen width, minus 38dp,
        // minus half the bar width, plus the 75dp tab step for the second tab.
        params.leftMargin = windowWidth / 2 - dp10-dp38 + currentPosition * Utils.dpToPx(context, 75);
        bar.setLayoutParams(params);
        // Always colors the chapter tab as selected, even when currentPosition is 1.
        // onPageSelected recolors when setCurrentItem changes the page.
        chapter.setTextColor(getResources().getColor(R.color.color24));
        similar.setTextColor(getResources().getColor(R.color.color6));
    }
    private void initData() {
        // Loads the book (the false argument is passed through to BookResourceManager.getBook),
        // then lays out the indicator before the pager so params exists for scroll callbacks.
        mode = BookResourceManager.getBook(bookid,false,context);
        initview();
        initViewpager();
    }
    private void initViewpager() {
        // Without a book no adapter is set, so an earlier adapter, if any, stays in place.
        if (mode == null) {
            return;

        }
        bundle.putString("bookid", bookid);
        pagecount = 2;
        // FragmentPagerAdapter calls getItem only for positions whose fragment is not already in
        // the fragment manager. The cached fields also keep one instance per page.
        pageAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pagecount;
            }
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                // Marks the shared bundle as not opened from the shelf. The chapter fragment is
                // created with this same bundle.
                bundle.putBoolean("fromshelf", false);
                 if (position == 0) {
                    if (chapterFrg == null) {
                        chapterFrg = BookChapterFrgCare.newInstance(bundle);
                    }
                    fragment = chapterFrg;
                } else if (position == 1) {
                    if (similarFrg == null) {
                        // The similar page gets its own bundle carrying the book name, so it does
                        // not share the chapter fragment's arguments.
                        Bundle b = new Bundle();
                        b.putString("bookid", bookid);
                        b.putString("bookName", mode.getBookname());
                        similarFrg = BookSimilarFrgCare.newInstance(b);

                    }
                    fragment = similarFrg;
                }
                return fragment;
            }
        };
        viewpager.setAdapter(pageAdapter);
        // Opens the page from the intent, or page 0.
        viewpager.setCurrentItem(currentPosition);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When isShare is set and IntegralStatic reports the share task as not yet done, a
        // logged-in user gets daily task 200 completed. The flag is then cleared so this runs only
        // once per share.
        if(isShare){
            if(!IntegralStatic.completeShare()) {
                int intUid = Utils.strtoint(new UserInfoDao(context).getUserInfo().getUid());
                if(intUid>0)
                    new IntegralRuleImpl(context).completeDailyTasks(200, intUid, false);
            }
            isShare = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImage:
                bdFinish();
                break;
            case R.id.similar:
                // Tapping the tab already shown does nothing and sends no analytics event.
                if(currentPosition==1)
                    return;
                viewpager.setCurrentItem(1);
                // Analytics event only when the book loaded, since it reports the book id and
                // name.
                if(mode!=null)
                    UmentUtil.pushUmengEvent(context,"xy_detail_similar","uid",userInfo.getUid(),"aid",userInfo.getAid(),"book_id",mode.getBookid(),"book_name" ,mode.getBookname());
                break;
            case R.id.chapter:
                if(currentPosition==0)
                    return;
                viewpager.setCurrentItem(0);
                if(mode!=null)
                    UmentUtil.pushUmengEvent(context,"xy_detail_chapter","uid",userInfo.getUid(),"aid",userInfo.getAid(),"book_id",mode.getBookid(),"book_name" ,mode.getBookname());
                break;
            case R.id.vipbuy:
                startActivity(new Intent(context,VipBuyAty.class));
                overridePendingTransition(R.anim.slide_in_from_right_fast,R.anim.nochange);
                UmentUtil.pushUmengEvent(context,"xy_detail_vip","uid",userInfo.getUid(),"aid",userInfo.getAid());
                break;
            case R.id.rl5:
                SharedPreferences preferences = getSharedPreferences(
                        "lastplayerhistory", Context.MODE_PRIVATE);
                String bookid = preferences.getString("bookid", null);
                // Opens the player only when the last played book id is stored and still resolves
                // to a book. Otherwise a no-player toast is shown, with false or true passed
                // depending on which check failed.
                if (!Utils.isNull(bookid)) {
                    if(BookResourceManager.getBook(preferences.getString("bookid",null),false,context)!=null) {
                        startActivity(new Intent(context, PlayerAty.class));
                        overridePendingTransition(R.anim.slide_in_from_bottom_fast,0);
                    }else
                        ToastManager.showToastShort(toastroot, getString(R.string.no_player),false);
                }else
                    ToastManager.showToastShort(toastroot, getString(R.string.no_player),true);

                break;
            default:
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if register ran, since unregistering a receiver that was never
        // registered throws.
        if(broadcastplayerhas)
            unregisterReceiver(broadcastplayerstateChange);
    }

    // keeps text size independent of the system font scale
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Returns null unchanged if the superclass has no resources yet.
        if (resources == null){
            return null;
        }
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Sets the font scale back to 1.0 on the configuration object read from resources, so
        // scaled text matches plain density.
        if(configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            // From Android O a configuration context supplies the resources, and scaledDensity is
            // set to density times 1.0. Older versions update the existing resources in place.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                resources = createConfigurationContext(configuration).getResources();
                float scale = displayMetrics.density * configuration.fontScale;
                displayMetrics.scaledDensity = scale;
            } else {
                resources.updateConfiguration(configuration, displayMetrics);
            }
        }
        return resources;
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key closes through bdFinish so the slide-out animation is used. The method then
        // returns false for every key.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            bdFinish();
        }
        return false;
    }

    private void bdFinish() {
        // overridePendingTransition must follow finish to apply to this exit, keeping the old
        // screen still while this one slides out to the right.
        finish();
        overridePendingTransition(R.anim.nochange,R.anim.slide_out_to_right_fast);
    }
    BroadcastReceiver broadcastplayerstateChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A true PlaerStateChange extra means playing: the player icon shows and the cover
            // rotates. A false or missing extra shows the stop icon and freezes rotation.
            if (intent.getBooleanExtra("PlaerStateChange", false)) {
                image1.setImageResource(R.mipmap.home_player);
                canRotation = true;
            } else {
                image1.setImageResource(R.mipmap.home_stop);
                canRotation = false;
            }
        }
    };



    /**
     * Handler on the main thread, used in onResume for the delayed play-state check. handleMessage
     * does nothing with messages.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

        }
    };
}
