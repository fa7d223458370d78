/*
 * Runs the bookshelf screen: it hosts the shelf fragment, shows a recommended special list of up
 * to four books, and shows a round "last listened" cover with a progress ring. onCreate binds
 * views, registers the player-state receiver and loads the user and site id. Each onResume
 * restarts the cover rotation and refreshes the last-listened state; a delayed message builds the
 * fragment, download and sign-out receivers, and the recommendation request only on the first
 * resume. A book found through an incoming "url" extra is fetched, then saved to the shelf on the
 * main-thread handler. Dragging the top area moves the recommendation panel, and it snaps to one
 * of two positions when the finger lifts.
 */
package com.obrador.xinyulib.pages.my;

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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;
import com.obrador.xinyulib.compontent.widget.view.SwipFragmentActivity;
import com.obrador.xinyulib.compontent.widget.view.swipe.ViewDragHelper;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.pages.specialdetail.SpecialDetailAty;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.BookItemMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.SpecialMode;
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

public class BookShelfAty extends SwipFragmentActivity implements View.OnClickListener {
    /**
     * Stays null until the delayed message 1 from onResume reaches init(); the receivers, handler
     * cases and changeEdit all act on it only after that.
     */
    BookShelfFrg bookShelfrg;
    private View editRL;
    private View wancheng;
    private TextView delete;
    private TextView detail;
    private View baclRL;
    private View toastroot;

    private ImageView image;
    private CircleImageView bookimage;

    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ImageView image4;
    private ImageView hotImg1;
    private ImageView hotImg2;
    private ImageView hotImg3;
    private ImageView hotImg4;

    private TextView aName;
    private View moreRL;
    private ImageView transLine;
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TextView text4;
    /**
     * Holds this activity as the Context for DAOs, Glide loads, intents and analytics calls; it is
     * set at the start of onCreate.
     */
    private BookShelfAty context;
    private View rl5;
    private CricleProgressViewNoText processView;
    /**
     * Holds the "url" extra passed to this activity; netWorkBookItem fetches it when the screen is
     * opened to add a book.
     */
    private String BookDetailURL;
    /**
     * Parsed result of netWorkBookItem; handler case 1001 reads it, and that case only runs after
     * a successful parse.
     */
    private BookItemMode bookItemMode;
    private View topscroll;
    private View secondLL;
    private View hotBook;
    private View secondView;
    private View bookImg_bg;
    private UserInfo userInfo;
    private String siteId;

    RelativeLayout.LayoutParams layoutParamsSecond;
    ValueAnimator valueAnimator;
    /**
     * Static handle set in onCreate to the most recently created instance, so other code can reach
     * the shelf screen.
     */
    public static BookShelfAty bookShelfAty;
    /**
     * Switches the play/stop icon and turns cover rotation on or off when the player broadcasts
     * "PlaerStateChange". A missing extra counts as stopped.
     */
    BroadcastReceiver broadcastplayerstateChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            boolean isplayer = intent.getBooleanExtra("PlaerStateChange", false);
            if (isplayer) {
                image.setImageResource(R.mipmap.home_player);
                canRotation = true;
            } else {
                image.setImageResource(R.mipmap.home_stop);
                canRotation = false;
            }

        }
    };

    /**
     * Degrees turned by the cover, counted up by one on each animator frame; it is not taken from
     * the animator's value.
     */
    int rotation = 0;
    /**
     * Gates rotation so the cover only turns while audio plays; it is set by the player-state
     * broadcast and by the delayed check in onResume.
     */
    boolean canRotation = false;
    /**
     * Counts full 360-degree turns, so the last-listened progress is refreshed once every 21
     * turns.
     */
    int animcount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The window must draw the system bar background, or the status bar color set next has no
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(getResources().getColor(R.color.write));
        context = BookShelfAty.this;
        // Sets the static handle so other screens can call back into this activity.
        bookShelfAty = BookShelfAty.this;
        /** Activity滑动插件部分 */
        setSwipeBackEnable(true);
        getSwipeBackLayout().setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        // Sets a static flag shared through ViewDragHelper that goes with left-edge tracking.
        ViewDragHelper.isleft = true;
        setContentView(R.layout.activity_book_shelf_aty);
        PushAgent.getInstance(context).onAppStart();
        // findViews must run before setLisenter, which reads the views and transLine's layout
        // params that findViews stores.
        findViews();
        setLisenter();

        // The battery-optimization permission is only checked on Android M and later; the result
        // comes back under request code 1003.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                // 没有拥有该权限，申请该权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS}, 1003);
            }
        }

        // The player-state receiver is registered here in onCreate, with no condition, which is
        // why onDestroy unregisters it without checking a flag.
        IntentFilter f = new IntentFilter();
        f.addAction("PlaerStateChange");
        BroadcastHelp.register(this, broadcastplayerstateChange, f);

        // Lower snap position, in pixels, for the recommendation panel; moveto animates to it when
        // the drag does not end higher than it started.
        maxbottom = Utils.dpToPx(context, 260);
        UserInfoDao uf = new UserInfoDao(context);
        // userInfo and siteId must be loaded here because networkRecommend and the book-detail
        // intents read them after the delayed init.
        userInfo = uf.getUserInfo();
        siteId = BCUserManager.getSiteId(userInfo, context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
        // Refreshes the analytics context used by every pushClick call on this screen.
        pushInitMap = UmentUtil.pushInit(context, "bookShelf");
        // Defers building the fragment and network work by 200 ms through handler case 1; resume()
        // only does this work while the fragment is still null.
        handler.sendEmptyMessageDelayed(1, 200);
        getLastLisenInfo();
        // Starts a fresh infinite animator on each resume; onPause cancels the one stored in
        // valueAnimator.
        initanim();
        // After 100 ms, syncs the play icon and rotation flag with PlayerService.playerState, then
        // reloads the cover of the last book played.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PlayerService.playerState) {
                    //播放状态
                    canRotation = true;
                    image.setImageResource(R.mipmap.home_player);

                } else {
                    //暂停状态
                    canRotation = false;
                    image.setImageResource(R.mipmap.home_stop);

                }
                initplayState();
            }
        }, 100);
    }

    void initanim() {
        // The 0 to 360 range and 15 s duration only drive frame callbacks; the listener ignores
        // the animated value and steps rotation itself.
        valueAnimator = ObjectAnimator.ofFloat(0F, 360F).setDuration(15000);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // When rotation reaches 360 it wraps to 0. After 20 wraps (animcount goes 0 to
                // 20), the next wrap resets the count and calls getLastLisenInfo. rotation only
                // grows while canRotation is true, so this refresh only happens during playback.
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
                    // The pre-increment runs before the modulo. From 359 it sets 360 % 360 = 0
                    // degrees and leaves rotation at 360, so the next frame takes the wrap branch
                    // above.
                    bookimage.setRotation(++rotation % 360);
                }

            }
        });
        valueAnimator.start();
    }

    /**
     * Reads the last played book, chapter and position from the "lastplayerhistory" preferences.
     * It shows the round last-listened view only when both ids exist; otherwise it hides that view
     * and clears the progress.
     */
    public void getLastLisenInfo() {
        SharedPreferences sp = this.getSharedPreferences("lastplayerhistory", this.MODE_PRIVATE);
        if (!Utils.isNull(sp.getString("bookid", null))) {
            rl5.setVisibility(View.VISIBLE);
            String bookid = sp.getString("bookid", null);
            String cid = sp.getString("cid", null);
            int time = sp.getInt("time", 0);
            if (!Utils.isNull(bookid) && !Utils.isNull(cid)) {
                rl5.setVisibility(View.VISIBLE);
                // The chapter length is read from the database only when the chapter id changes;
                // lastTotalTime and lastCid cache it across calls from onResume and the rotation
                // listener.
                if (!cid.equals(lastCid)) {
                    ChapterDao chapterDao = new ChapterDao(context);
                    chapterDao.open();
                    ChapterItem item = chapterDao.query(cid);
                    chapterDao.close();
                    lastTotalTime = Utils.strtoint(item.getTimes());
                    lastCid = cid;
                }
                if (lastTotalTime != 0) {
                    // Uses integer division, so any fraction is dropped. For example, time 120000
                    // with lastTotalTime 300 gives 12000 / 300 = 40. The zero check prevents a
                    // division by zero when the chapter length is unknown or 0.
                    processView.setProgress(time / 10 / lastTotalTime);
                } else {
                    processView.setProgress(0);
                }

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
     * Loads the cover of the last played book into the rotating image. Nothing is loaded when
     * there is no book id, or when the book or its image URL is null.
     */
    private void initplayState() {
        SharedPreferences sp = this.getSharedPreferences("lastplayerhistory", this.MODE_PRIVATE);
        if (!Utils.isNull(sp.getString("bookid", null))) {
            BookDetailMode book = BookResourceManager.getBook(sp.getString("bookid", null), false, context);
            if (book != null && book.getImageurl() != null)
                GlideUTils.loadImage(context,book.getImageurl(), bookimage);
        }
    }

    /**
     * Guarded by the null fragment, so init() runs once per activity instance even though onResume
     * posts message 1 every time.
     */
    private void resume() {
        if (bookShelfrg == null) {
            init();
        }
    }

    private void findViews() {
        editRL = findViewById(R.id.editRL);
        wancheng = findViewById(R.id.wancheng);
        delete = (TextView) findViewById(R.id.delete);
        detail = (TextView) findViewById(R.id.detail);
        baclRL = findViewById(R.id.baclRL);
        toastroot = findViewById(R.id.toastroot);
        image = (ImageView) findViewById(R.id.image);
        bookimage = (CircleImageView) findViewById(R.id.bookimage);
        toastroot = findViewById(R.id.toastroot);
        rl5 = findViewById(R.id.rl5);
        processView = (CricleProgressViewNoText) findViewById(R.id.processView);

        image1 = (ImageView) findViewById(R.id.image1);
        hotImg1 = (ImageView) findViewById(R.id.hotImage1);
        text1 = (TextView) findViewById(R.id.text1);

        image2 = (ImageView) findViewById(R.id.image2);
        hotImg2 = (ImageView) findViewById(R.id.hotImage2);
        text2 = (TextView) findViewById(R.id.text2);

        image3 = (ImageView) findViewById(R.id.image3);
        hotImg3 = (ImageView) findViewById(R.id.hotImage3);
        text3 = (TextView) findViewById(R.id.text3);

        image4 = (ImageView) findViewById(R.id.image4);
        hotImg4 = (ImageView) findViewById(R.id.hotImage4);
        text4 = (TextView) findViewById(R.id.text4);

        aName = (TextView) findViewById(R.id.aName);
        transLine = (ImageView) findViewById(R.id.transLine);
        topscroll = findViewById(R.id.topscroll);
        secondLL = findViewById(R.id.secondLL);
        moreRL = findViewById(R.id.moreRL);
        // Stores transLine's params in the layoutParams field; setLisenter and moveto resize
        // transLine through this same object.
        layoutParams = (RelativeLayout.LayoutParams) transLine.getLayoutParams();
        hotBook = findViewById(R.id.hotBook);
        secondView = findViewById(R.id.secondView);
        bookImg_bg = findViewById(R.id.bookImg_bg);
    }

    private void setLisenter() {
        moreRL.setOnClickListener(this);
        wancheng.setOnClickListener(this);
        delete.setOnClickListener(this);
        detail.setOnClickListener(this);
        baclRL.setOnClickListener(this);
        rl5.setOnClickListener(this);
        // In the mode where Common.getIsCare is true, the recommendation area, its divider and the
        // draggable top are hidden, and the last-listened views are sized to 52 to 53 dp. The else
        // branch, which sets up dragging, is skipped.
        if (Common.getIsCare(context)) {//不需要推荐
            hotBook.setVisibility(View.GONE);
            secondView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) secondLL.getLayoutParams();
            layoutParams.topMargin = Utils.dpToPx(context, 40);
            secondView.setLayoutParams(layoutParams);
            topscroll.setVisibility(View.GONE);

            bookimage.getLayoutParams().width = Utils.dpToPx(context, 52);
            bookimage.getLayoutParams().height = Utils.dpToPx(context, 52);

            processView.getLayoutParams().width = Utils.dpToPx(context, 53);
            processView.getLayoutParams().height = Utils.dpToPx(context, 53);

            bookImg_bg.getLayoutParams().width = Utils.dpToPx(context, 52);
            bookImg_bg.getLayoutParams().height = Utils.dpToPx(context, 52);

            rl5.getLayoutParams().height = Utils.dpToPx(context, 53);
            rl5.getLayoutParams().width = Utils.dpToPx(context, 53);

        } else {
            // Starts with the panel open: transLine shows the 21x63 dp image, which moveto puts
            // back when the panel snaps down.
            layoutParams.height = Utils.dpToPx(context, 21);
            layoutParams.width = Utils.dpToPx(context, 63);
            transLine.setLayoutParams(layoutParams);
            Glide.with(this).load(R.mipmap.test).into(transLine);
            layoutParamsSecond = (RelativeLayout.LayoutParams) secondLL.getLayoutParams();
            topscroll.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Masking with ACTION_MASK removes the pointer index bits, so multi-touch down
                    // and up variants map to the plain action codes.
                    int ea = event.getAction() & MotionEvent.ACTION_MASK;
                    switch (ea) {
                        case MotionEvent.ACTION_DOWN:
                            // lastY follows the finger for each move step; downY keeps the start
                            // point so moveto can tell which way the whole gesture went.
                            lastY = (int) event.getRawY();
                            downY = lastY;
                            break;

                        case MotionEvent.ACTION_UP:
                            upY = (int) event.getRawY();
                            moveto();
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            upY = (int) event.getRawY();
                            moveto();
                            break;
                        case MotionEvent.ACTION_MOVE:

                            // Moves the panel by the raw-Y change since the last event. For
                            // example, lastY 500 and a new rawY of 480 move secondLL's top up by
                            // 20 px.
                            int totalMabvX = (int) event.getRawY() - lastY;
                            layoutParamsSecond.topMargin = (secondLL.getTop() + totalMabvX);

                            secondLL.setLayoutParams(layoutParamsSecond);
                            lastY = (int) event.getRawY();


                            break;
                    }
                    secondLL.invalidate();
                    // Returns true to consume the whole gesture; otherwise later MOVE and UP
                    // events would not reach this listener.
                    return true;
                }
            });
        }


    }

    /**
     * Drag state for the top touch area: the last raw Y, the gesture's start and end Y, the margin
     * when the finger lifts, and the lower snap limit.
     */
    int lastY = 0;
    int downY = 0;
    int upY = 0;
    int nowTop = 0;
    int maxbottom;

    /**
     * Snaps the panel when the finger lifts. If the gesture ended higher than it began, the panel
     * animates up to 40 dp and transLine becomes a thin 3x50 dp line; otherwise it animates down
     * to maxbottom and gets back the 21x63 dp image. For example, down at 800 and up at 650 give
     * 150 > 0, so the panel snaps up.
     */
    private void moveto() {
        // The animation starts from the margin left by the last drag step, so the panel does not
        // jump.
        nowTop = layoutParamsSecond.topMargin;
        if (downY - upY > 0) {
            ValueAnimator vtop = ValueAnimator.ofInt(nowTop, Utils.dpToPx(context, 40));
            vtop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatorValue = (int) animation.getAnimatedValue();
                    layoutParamsSecond.topMargin = animatorValue;
                    secondLL.setLayoutParams(layoutParamsSecond);
                    secondLL.invalidate();
                }
            });

            vtop.setDuration(300);
            vtop.start();
            layoutParams.height = Utils.dpToPx(context, 3);
            layoutParams.width = Utils.dpToPx(context, 50);
            transLine.setLayoutParams(layoutParams);
            Glide.with(this).load(R.mipmap.self_line).into(transLine);
        } else {
            ValueAnimator vtop = ValueAnimator.ofInt(nowTop, maxbottom);
            vtop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatorValue = (int) animation.getAnimatedValue();
                    layoutParamsSecond.topMargin = animatorValue;
                    secondLL.setLayoutParams(layoutParamsSecond);
                    secondLL.invalidate();
                }
            });

            vtop.setDuration(300);
            vtop.start();
            layoutParams.height = Utils.dpToPx(context, 21);
            layoutParams.width = Utils.dpToPx(context, 63);
            transLine.setLayoutParams(layoutParams);
            Glide.with(this).load(R.mipmap.test).into(transLine);
        }
    }


    /**
     * Runs once, from the delayed message 1. It registers the download and sign-out receivers,
     * starts the fetch for a book passed by "url", attaches the shelf fragment, and requests
     * recommendations unless Common.getIsCare is true.
     */
    private void init() {
        registerDownLoadBroadcast();
        //check is find book
        Bundle b = getIntent().getExtras();
        if (null != b) {
            String url = b.getString("url");
            if (null != url) {//find book
                BookDetailURL = url;
                netWorkBookItem();
            }
        }
        bookShelfrg = new BookShelfFrg();
        // Uses commitAllowingStateLoss because this runs from a delayed message, which may fire
        // after the activity state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.shelfContener, bookShelfrg).commitAllowingStateLoss();
        if (!Common.getIsCare(context)) {
            networkRecommend();
        }

    }

    ArrayList<BookGL> specialBooks;
    SpecialMode specialInfo;

    /**
     * Fetches the recommended special for this site and user, then fills up to four cover slots in
     * order. Slot 1 is filled only when the special info is present and the list is not empty;
     * slots 2 to 4 are filled only when the list has that many books. On error nothing changes,
     * and moreRL stays inert because specialInfo is still null.
     */
    void networkRecommend() {
        OkGo.<String>get(URLManager.getRecomment(siteId, userInfo)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                specialBooks = JsonUnitListAnalysis.getSpecialBooks(response.body());
                specialInfo = JsonUnitListAnalysis.getSpecialInfo(response.body());
                if (specialInfo != null && specialBooks.size() > 0) {
                    aName.setText(specialInfo.getSpecialName());
                    GlideUTils.loadImage(context,specialBooks.get(0).getImageUrl(), image1);
                    text1.setText(specialBooks.get(0).getBookname());

                    // Shows the badge image only when the book has a non-empty isfine value, which
                    // is used as the badge image URL; otherwise the badge is hidden.
                    if (!Utils.isNull(specialBooks.get(0).getIsfine())) {
                        hotImg1.setVisibility(View.VISIBLE);
                        GlideUTils.loadImage(context,specialBooks.get(0).getIsfine(), hotImg1);
                    } else {
                        hotImg1.setVisibility(View.GONE);
                    }
                    image1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the book from specialBooks when clicked, not when bound.
                            // "canSave" tells the detail page whether the local library already
                            // has the book. The trailing argument 0 in pushClick is this slot's
                            // position.
                            BookGL book = specialBooks.get(0);
                            Intent i = new Intent(context, BookDetailAty.class);
                            i.putExtra("utilid", userInfo.getAid());
                            i.putExtra("userid", userInfo.getUid());
                            i.putExtra("bookid", book.getBookid());
                            i.putExtra("host", "api.books.example");

                            BookLibDao bookLibDao = new BookLibDao(context);
                            bookLibDao.open();
                            boolean isExit = bookLibDao.queryBook(book.getBookid());
                            i.putExtra("canSave", isExit);
                            bookLibDao.close();

                            startActivity(i);
                            overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                            UmentUtil.pushClick(pushInitMap,
                                    "specialBookList",
                                    book.getBookid() + "", book.getBookname() + "", 0 + "",
                                    specialInfo.getSpecialId() + "", specialInfo.getSpecialName() + "");
                        }
                    });
                    if (specialBooks.size() > 1) {
                        GlideUTils.loadImage(context,specialBooks.get(1).getImageUrl(), image2);
                        text2.setText(specialBooks.get(1).getBookname());
                        if (!Utils.isNull(specialBooks.get(1).getIsfine())) {
                            hotImg2.setVisibility(View.VISIBLE);
                            GlideUTils.loadImage(context,specialBooks.get(1).getIsfine(), hotImg2);
                        } else {
                            hotImg2.setVisibility(View.GONE);
                        }
                        image2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same detail launch as the first slot; 1 is the position reported
                                // to analytics.
                                BookGL book = specialBooks.get(1);
                                Intent i = new Intent(context, BookDetailAty.class);
                                i.putExtra("utilid", userInfo.getAid());
                                i.putExtra("userid", userInfo.getUid());
                                i.putExtra("bookid", book.getBookid());
                                i.putExtra("host", "api.books.example");

                                BookLibDao bookLibDao = new BookLibDao(context);
                                bookLibDao.open();
                                boolean isExit = bookLibDao.queryBook(book.getBookid());
                                i.putExtra("canSave", isExit);
                                bookLibDao.close();

                                startActivity(i);
                                overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                                UmentUtil.pushClick(pushInitMap,
                                        "specialBookList",
                                        book.getBookid() + "", book.getBookname() + "", 1 + "",
                                        specialInfo.getSpecialId() + "", specialInfo.getSpecialName() + "");
                            }
                        });
                    }
                    if (specialBooks.size() > 2) {
                        GlideUTils.loadImage(context,specialBooks.get(2).getImageUrl(), image3);
                        text3.setText(specialBooks.get(2).getBookname());
                        if (!Utils.isNull(specialBooks.get(2).getIsfine())) {
                            hotImg3.setVisibility(View.VISIBLE);
                            GlideUTils.loadImage(context,specialBooks.get(2).getIsfine(), hotImg3);
                        } else {
                            hotImg3.setVisibility(View.GONE);
                        }
                        image3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same detail launch as the first slot; 2 is the position reported
                                // to analytics.
                                BookGL book = specialBooks.get(2);
                                Intent i = new Intent(context, BookDetailAty.class);
                                i.putExtra("utilid", userInfo.getAid());
                                i.putExtra("userid", userInfo.getUid());
                                i.putExtra("bookid", book.getBookid());
                                i.putExtra("host", "api.books.example");
                                BookLibDao bookLibDao = new BookLibDao(context);
                                bookLibDao.open();
                                boolean isExit = bookLibDao.queryBook(book.getBookid());
                                i.putExtra("canSave", isExit);
                                bookLibDao.close();
                                startActivity(i);
                                overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                                UmentUtil.pushClick(pushInitMap,
                                        "specialBookList",
                                        book.getBookid() + "", book.getBookname() + "", 2 + "",
                                        specialInfo.getSpecialId() + "", specialInfo.getSpecialName() + "");
                            }
                        });
                    }
                    if (specialBooks.size() > 3) {
                        GlideUTils.loadImage(context,specialBooks.get(3).getImageUrl(), image4);
                        text4.setText(specialBooks.get(3).getBookname());
                        if (!Utils.isNull(specialBooks.get(3).getIsfine())) {
                            hotImg4.setVisibility(View.VISIBLE);
                            GlideUTils.loadImage(context,specialBooks.get(3).getIsfine(), hotImg4);
                        } else {
                            hotImg4.setVisibility(View.GONE);
                        }
                        image4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same detail launch as the first slot; 3 is the position reported
                                // to analytics.
                                BookGL book = specialBooks.get(3);
                                Intent i = new Intent(context, BookDetailAty.class);
                                i.putExtra("utilid", userInfo.getAid());
                                i.putExtra("userid", userInfo.getUid());
                                i.putExtra("bookid", book.getBookid());
                                i.putExtra("host", "api.books.example");
                                BookLibDao bookLibDao = new BookLibDao(context);
                                bookLibDao.open();
                                boolean isExit = bookLibDao.queryBook(book.getBookid());
                                i.putExtra("canSave", isExit);
                                bookLibDao.close();
                                startActivity(i);
                                overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                                UmentUtil.pushClick(pushInitMap,
                                        "specialBookList",
                                        book.getBookid() + "", book.getBookname() + "", 3 + "",
                                        specialInfo.getSpecialId() + "", specialInfo.getSpecialName() + "");
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
        // Stops the frame-driven rotation while the screen is hidden; onResume builds a new
        // animator.
        valueAnimator.cancel();
    }

    /**
     * These flags record whether init() registered the receivers, so onDestroy only unregisters
     * receivers that were registered.
     */
    boolean broadcastReceiverHasBind = false;
    boolean SIGNOUTReceiveHasBind = false;

    /**
     * One receiver handles all four download actions and passes the intent's "bookid" to the
     * fragment. The second receiver closes this screen on "Signout".
     */
    void registerDownLoadBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("XinYuLib_DowmLoad");
        filter.addAction("startdownload_ebook");
        filter.addAction("startdownload_ebook_error");
        filter.addAction("downloadebook_ok");
        BroadcastHelp.register(this, broadcastReceiver, filter);
        broadcastReceiverHasBind = true;
        IntentFilter signout = new IntentFilter();
        signout.addAction("Signout");
        BroadcastHelp.register(this, SIGNOUTReceive, signout);
        SIGNOUTReceiveHasBind = true;
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String book = intent.getStringExtra("bookid");
            // Download broadcasts that arrive before the fragment exists are ignored.
            if (null != bookShelfrg) {
                bookShelfrg.downLoadOk(book);
            }
        }
    };

    BroadcastReceiver SIGNOUTReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes the screen with the same slide-out animation as the back button.
            finish();
            overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
        }
    };

    /**
     * Bound to the main looper, so network callbacks and clicks that post here update views and
     * the fragment on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Deferred first-time setup, posted 200 ms after each onResume.
                case 1:
                    resume();
                    break;
                // Adds the book fetched from the "url" extra. If the shelf already holds it with
                // openCount -1, it toasts and highlights the existing entry and stops. Otherwise
                // it saves a new record marked -1 and adds it to the fragment; if a record existed
                // with another count, it only shows the toast after saving.
                case 1001:
                    BookDetailMode oldbook = BookResourceManager.getShelfBook(bookItemMode.getBookid(), context);
                    if (oldbook != null && oldbook.getOpenCount() == -1) {//有这本书
                        ToastManager.showToastShort(toastroot, getString(R.string.alert_hasLoad), true);
                        if (null != bookShelfrg) {
                            bookShelfrg.showCF(oldbook.getBookid());
                        }
                        return;
                    }
                    BookDetailMode bookDetailMode = new BookDetailMode();
                    bookDetailMode.setBookid(bookItemMode.getBookid());
                    bookDetailMode.setBookname(bookItemMode.getBookname());
                    bookDetailMode.setUtilid(bookItemMode.getUtilid());
                    bookDetailMode.setHost(bookItemMode.getHost());
                    bookDetailMode.setImageurl(bookItemMode.getImageurl());
                    bookDetailMode.setUserid(bookItemMode.getUserid());
                    bookDetailMode.setBooktype(bookItemMode.getBooktype());
                    // -1 is the value that the existence check above tests for, so this book will
                    // be found as already loaded next time.
                    bookDetailMode.setOpenCount(-1);

                    BookLibDao bookLibDao = new BookLibDao(context);
                    bookLibDao.open();
                    bookLibDao.save(bookDetailMode);
                    bookLibDao.close();
                    if (null != bookShelfrg) {
                        if (oldbook == null) {
                            bookShelfrg.addbook(bookDetailMode);
                        } else {
                            ToastManager.showToastShort(toastroot, getString(R.string.alert_hasLoad), true);
                        }

                    }
                    break;

                // Switches the fragment to delete mode, from the delete button.
                case 1122:
                    bookShelfrg.showdelete();
                    break;
                // Leaves edit mode, from the finish button.
                case 1123:
                    if (null != bookShelfrg) {
                        bookShelfrg.noedit();
                    }
                    break;
            }
        }
    };


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 请求相机权限
     */
    private void requestContactPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // 没有拥有该权限，申请该权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    1002);
        }
    }

    /**
     * Routes the screen's buttons. The edit buttons go through the handler to the fragment; back
     * and more navigate; rl5 opens the player for the last played book.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wancheng://完成
                handler.obtainMessage(1123).sendToTarget();
                editRL.setVisibility(View.GONE);
                break;
            case R.id.delete://删除
                handler.obtainMessage(1122).sendToTarget();
                break;
            case R.id.baclRL:
                finish();
                overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
                break;
            case R.id.moreRL:
                // specialInfo stays null until a recommendation loads, and it never loads when
                // Common.getIsCare is true, so the button does nothing then.
                if (specialInfo == null) {
                    return;
                }
                Intent i = new Intent(context, SpecialDetailAty.class);
                i.putExtra("specialId", specialInfo.getSpecialId());
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                UmentUtil.pushClick(pushInitMap, "specialMore", specialInfo.getSpecialId() + "", specialInfo.getSpecialName() + "", 0 + "", 0 + "", "");
                break;
            case R.id.rl5:
                // The player opens only when the stored book id can be resolved to a book;
                // otherwise a "no player" toast is shown. Only the toast flag differs between the
                // two failing cases.
                SharedPreferences sp = this.getSharedPreferences("lastplayerhistory", this.MODE_PRIVATE);
                if (!Utils.isNull(sp.getString("bookid", null))) {
                    BookDetailMode book = BookResourceManager.getBook(sp.getString("bookid", null), false, context);
                    if (book != null) {
                        startActivity(new Intent(context, PlayerAty.class));
                        overridePendingTransition(R.anim.slide_in_from_bottom_fast, 0);
                    } else {
                        ToastManager.showToastShort(toastroot, getString(R.string.no_player), false);
                    }

                } else {
                    ToastManager.showToastShort(toastroot, getString(R.string.no_player), true);
                }
                break;
            default:

        }
    }

    /**
     * Fetches the book passed to this screen. A parsed item is handed to handler case 1001, which
     * saves it to the shelf.
     */
    private void netWorkBookItem() {
        OkGo.<String>get(BookDetailURL).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                bookItemMode = JsonAnalysis.getBookItemMode(response.body());
                if (null != bookItemMode) {
                    handler.obtainMessage(1001).sendToTarget();
                } else {
                    handler.obtainMessage(1002).sendToTarget();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                handler.obtainMessage(1003).sendToTarget();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BookLibAdp starts the detail page from this activity (request 1011); the shelf fragment
        // handles its result.
        if (bookShelfrg != null) {
            bookShelfrg.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiverHasBind) {
            unregisterReceiver(broadcastReceiver);
        }
        if (SIGNOUTReceiveHasBind) {
            unregisterReceiver(SIGNOUTReceive);
        }
        // The player-state receiver is unregistered with no flag because onCreate always registers
        // it.
        unregisterReceiver(broadcastplayerstateChange);
    }

    /**
     * Analytics context, rebuilt on each onResume by UmentUtil.pushInit; the click handlers pass
     * it to pushClick.
     */
    public UPushMode pushInitMap;

    /**
     * Ignores the user's system font size: any fontScale other than 1 is set back to 1. This
     * override also serves the getResources call in onCreate for the status bar color.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (null == res) {
            return null;
        }
        Configuration config = res.getConfiguration();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        if (config.fontScale != 1) {//非默认值
            config.fontScale = 1;
            // On Android O and later, the resources come from a configuration context built with
            // fontScale 1, and scaledDensity is set equal to density (density times 1). Older
            // versions update the existing resources in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Context configurationContext = createConfigurationContext(config);
                res = configurationContext.getResources();
                displayMetrics.scaledDensity = displayMetrics.density * config.fontScale;
            } else {
                res.updateConfiguration(config, displayMetrics);
            }
        }
        return res;
    }

    /**
     * true hides the edit bar and ends fragment edit mode; false shows the bar and starts edit
     * mode. The fragment must already exist, because bookShelfrg is used without a null check.
     */
    public void changeEdit(boolean isEdit) {
        if (isEdit) {
            editRL.setVisibility(View.GONE);
        } else {
            editRL.setVisibility(View.VISIBLE);
        }

        if (isEdit) {
            bookShelfrg.noedit();//取消编辑
        } else {
            bookShelfrg.doedit();

        }
    }

    /**
     * transLine's layout params, stored once in findViews and reused whenever transLine is
     * resized.
     */
    private RelativeLayout.LayoutParams layoutParams;

    /**
     * Cached chapter length and chapter id for getLastLisenInfo; the chapter length is read from
     * the database again only when the stored chapter id changes.
     */
    int lastTotalTime;
    String lastCid;
}
