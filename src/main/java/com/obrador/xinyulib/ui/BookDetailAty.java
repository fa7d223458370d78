/*
 * Shows one audiobook's detail screen: a cover header, a panel the user can drag up or down, and a
 * three-tab pager for chapters, similar books and comments. The book record is read from the shelf
 * or browse database and the pager is built at once when chapters are cached; a background
 * service, bound once, then keeps the record in sync. Without cached chapters the details are
 * fetched over HTTP, and the handler saves them and rebuilds the pager. getargs must run before
 * init, because init reads bookid, from and currentPosition. onResume re-runs init only the first
 * time or after the user's account state has changed.
 */
package com.obrador.xinyulib.ui;

import android.Manifest.permission;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.app.App;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.common.view.CircleImageView;
import com.obrador.xinyulib.common.view.CricleProgressViewNoText;
import com.obrador.xinyulib.integral.IntegralRuleImpl;
import com.obrador.xinyulib.integral.IntegralStatic;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.PopManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.mode.BookDetailMode;
import com.obrador.xinyulib.mode.ChapterItem;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.sevice.UpdateSQLService;
import com.obrador.xinyulib.sql.BookLibDao;
import com.obrador.xinyulib.sql.BrowseDao;
import com.obrador.xinyulib.sql.ChapterDao;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.MPagerTranFrom;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import jp.wasabeef.blurry.Blurry;

/**
 * 详情界面
 */
public class BookDetailAty extends FragmentActivity implements View.OnClickListener {
    /**
     * X coordinate of the latest ACTION_DOWN; dispatchTouchEvent compares later moves against it
     * to detect a rightward swipe.
     */
    float currentx;
    private RelativeLayout detailAtyRoot;
    private View backImage;
    private View detailCountent;
    private TextView chapter, similar, comment;
    private ViewPager viewpager;
    /**
     * Selected tab: 0 chapters, 1 similar, 2 comments. Intent extras can preset it, onNewIntent
     * resets it to 0, and onPageSelected updates it.
     */
    private int currentPosition = 0;
    /**
     * Intent value read once in initViewpager: 1 opens the panel fully at the top, any larger
     * value parks it at maxbottom. It is then reset to 0, so later rebuilds leave the panel where
     * it is.
     */
    private int index;
    private BookDetailMode mode;
    private RelativeLayout.LayoutParams params;
    private int windowWidth, windowHeight;
    private int dp10;
    private View bar;
    private String bookid, from, host, userid;
    /**
     * Stays null until initViewpager first runs, so onResume treats null as "init has never run".
     */
    private FragmentPagerAdapter pageAdapter;
    private GifView loading;
    private ImageView backGroundImage;
    private View secondLL;
    private View topscroll;
    private View share;
    View shareRL;
    View share_1, share_2;
    private View share_3;
    /**
     * Layout params shared by the drag handler and every panel animator; its topMargin is the
     * panel's current offset from the top, in pixels.
     */
    RelativeLayout.LayoutParams layoutParamsSecond;
    private TextView bookname, vipdesc;
    private View vipRL;
    private TextView vipbuy;
    /**
     * Fully transparent and opaque white; the book title blends between them as the panel moves.
     */
    int colort, colorw;
    /**
     * Cover bitmap stored by message 1055 and passed to both share actions.
     */
    Bitmap bitmap;
    ValueAnimator valueAnimator;
    /**
     * Cached duration of chapter lastCid, so getLastLisenInfo queries the chapter table only when
     * the last-played chapter changes.
     */
    int lastTotalTime;
    String lastCid;
    private CircleImageView bookimage;
    private ImageView image1;
    private View toastVality;
    private View toastroot;
    private CricleProgressViewNoText processView;
    private LinearLayout transcoating;
    private ImageView secondBar;
    LinearLayout.LayoutParams secondBarParams;

    private TextView commentCount;
    private View writeComment;
    /**
     * Starts as NOLOGIN; init raises it to USERLOGIN or UNITLOGIN and hands it to the description
     * fragment through the shared bundle.
     */
    private int loginstate = Common.NOLOGIN;
    BookChapterFrg chapterFrg;
    BookSimilarFrg similarFrg;
    CommentFrg commentFrg;
    BookDescFrg bookDescFrg;
    private int dp84;
    /**
     * Measured height of detailCountent after layout; initViewpager derives maxbottom from it.
     */
    private int measuredHeight;
    private int dp44;
    private BookDetailAty context;
    private int dp30;
    /**
     * lastY holds the raw Y of the previous touch sample and downY the raw Y of ACTION_DOWN;
     * moveto compares downY with upY to choose the snap direction.
     */
    private float lastY = 0;
    private float downY = 0;
    private int upY = 0;
    private int nowTop = 0;
    /**
     * True while a finger is on the drag handle, so dispatchTouchEvent does not treat a sideways
     * move as a swipe to close.
     */
    private boolean moveviewpager = false;
    /**
     * Lowest panel position, in pixels from the top; the panel snaps here on a downward release.
     */
    private int maxbottom = 0;
    private UpdateSQLService uploadservice;
    private ServiceConnection serviceConnection;
    private boolean uploadhasbind = false;
    BroadcastReceiver uploadsql;

    /**
     * Forces init on the next onResume even if the account is unchanged; set by onNewIntent and by
     * a successful comment result.
     */
    boolean isOnNewIntent = false;
    BroadcastReceiver broadcastplayerstateChange;
    private boolean canSave;
    private UserInfo userInfo;

    /**
     * Degrees applied to the cover image, advanced by 1 per animator frame while canRotation is
     * true.
     */
    int rotation = 0;
    private boolean canRotation = false;
    /**
     * Counts completed cover turns; after 20 turns are counted, the next completed turn resets it
     * and refreshes the listening progress.
     */
    int animcount = 0;
    boolean broadcastplayerhas = false;
    /**
     * Open count read from the shelf database in initData, because the shelf record is deleted and
     * saved again right after.
     */
    int fromshelf_openCount = 0;
    private int pagecount = 0;
    /**
     * One bundle shared by the description fragment and the chapter fragment; getItem adds
     * openCount and fromshelf to it later.
     */
    Bundle bundle = new Bundle();
    /**
     * Set when a share is launched; onRestart uses it to credit the daily share task once and then
     * clears it.
     */
    public boolean isShare;
    /**
     * Handles the results of loading and image work: 1001 stores fetched details and rebuilds the
     * pager, 1002 and 1003 report failures, 1055 opens the share panel, and 1061 blurs the cover
     * into the background.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    // Database writes run on a plain thread, and only the fragment reset and pager
                    // rebuild are posted back through runOnUiThread, because views may only be
                    // touched on the UI thread.
                    new Thread() {
                        public void run() {
                            if (mode != null) {
                                // The book is saved with type "0". Its user id is the real one
                                // only when opened from the shelf, and "0" otherwise.
                                mode.setBooktype("0");
                                if (!"bookshelf".equals(from)) {
                                    mode.setUserid("0");
                                } else {
                                    mode.setUserid(userid);
                                }
                                // 加入书架才加入书架数据库
                                if ("bookshelf".equals(from)) {
                                    BookLibDao librarydao = new BookLibDao(context);
                                    librarydao.open();
                                    librarydao.save(mode);
                                    librarydao.close();
                                }
                                // The browse history is written for every source, unlike the shelf
                                // table above.
                                BrowseDao browsedao = new BrowseDao(context);
                                browsedao.open();
                                browsedao.save(mode);
                                browsedao.close();
                                // 判断数据库中的本书的章节数是否有更新
                                ChapterDao chapterDao = new ChapterDao(context);
                                chapterDao.open();
                                ArrayList<ChapterItem> chapterList = chapterDao.getchapterList(bookid);
                                // An empty chapter list means the table has nothing for this book
                                // yet, so the chapters are written directly from mode; otherwise
                                // the bound service, if there is one, syncs them.
                                if (chapterList.size() <= 0) {
                                    // 数据库中可能没有查到本书
                                    chapterDao.update(mode);
                                } else {
                                    if (uploadservice != null) {
                                        uploadservice.upLoadChapter(mode);
                                    }
                                }
                                chapterDao.close();

                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        // All four fragment references are cleared, so
                                        // initViewpager builds new fragments holding the freshly
                                        // fetched data instead of reusing the old ones.
                                        chapterFrg = null;
                                        bookDescFrg = null;
                                        similarFrg = null;
                                        commentFrg = null;
                                        initViewpager();
                                    }
                                });

                            }
                        }
                    }.start();
                    break;
                case 1002:
                    // Failure path: the loading overlay is hidden, and the server's message, if
                    // any, is shown.
                    LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
                    if (msg.obj != null) {
                        // 显示失败的原因
                        ToastManager.showToastLong(toastroot, msg.obj.toString());
                    }

                    break;
                case 1003:
                    LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
                    ToastManager.showToastLong(toastroot, getString(R.string.no_intenet));

                    break;

                case 1055:

                    if (msg.obj != null) {
                        // The cover is kept for sharing, and the share panel is raised above the
                        // pager so its buttons receive clicks.
                        bitmap = (Bitmap) msg.obj;
                        shareRL.setVisibility(View.VISIBLE);
                        shareRL.bringToFront();
                    }

                    break;
                case 1061:
                    if (msg.obj != null) {
                        Bitmap bitmap2 = (Bitmap) msg.obj;
                        Matrix matrix = new Matrix();
                        //设置缩放
                        matrix.postScale(2f, 2f);
                        Bitmap bitmap3 = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix, false);
                        // Blur radius 5 with downsampling 50, fading in over 500 ms.
                        Blurry.with(context).radius(5).sampling(50).animate(500).from(bitmap3).into(backGroundImage);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The status bar is made transparent and content draws under it.
        ImmersionBar.with(this)
                .statusBarColor(R.color.trans) //状态栏颜色，不写默认透明色
                .fitsSystemWindows(false)
                .init();
        setContentView(R.layout.activity_book_detail_aty);

        // findViews must come before setLisenter, which attaches listeners to the views found
        // here.
        findViews();
        setLisenter();
        PushAgent.getInstance(context).onAppStart();
        // The intent extras are read before register and before the first onResume, which calls
        // init with bookid and from.
        getargs(getIntent());
        register();
        UserInfoDao dao = new UserInfoDao(context);
        // Snapshot of the account; onResume compares it with a fresh read to decide whether to
        // rebuild.
        userInfo = dao.getUserInfo();
        requestContactPermission();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This flag makes the next onResume re-run init for the new book.
        isOnNewIntent = true;

        // Each old fragment is removed from the fragment manager and its reference cleared, so
        // getItem and initViewpager create new ones for the new book.
        if (bookDescFrg != null) {
            getSupportFragmentManager().beginTransaction().remove(bookDescFrg).commit();
            bookDescFrg = null;
        }
        if (chapterFrg != null) {
            getSupportFragmentManager().beginTransaction().remove(chapterFrg).commit();
            chapterFrg = null;
        }
        if (similarFrg != null) {
            getSupportFragmentManager().beginTransaction().remove(similarFrg).commit();
            similarFrg = null;
        }
        if (commentFrg != null) {
            getSupportFragmentManager().beginTransaction().remove(commentFrg).commit();
            commentFrg = null;
        }

        // Reset first, because getargs changes currentPosition only when the new intent carries a
        // nonzero position.
        currentPosition = 0;
        getargs(intent);
        // Stops the description fragment's activity for the previous book.
        stop();
    }

    /**
     * 绑定同步数据库的service
     */
    private void bindUploadSQLService() {
        // The service is usable only after binding completes, so the first sync starts from
        // onServiceConnected rather than right after bindService.
        serviceConnection = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                uploadhasbind = true;
                // The binder is cast to the service's own binder type, which only works for a
                // service in this same process.
                uploadservice = ((UpdateSQLService.UpLoadIBinder) service).getService();
                startquerybook();
            }
        };
        Intent service = new Intent(context, UpdateSQLService.class);
        bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void startquerybook() {
        // Any entry point other than the shelf uses the anonymous user id "0", as netWorkDetails
        // does.
        if (!"bookshelf".equals(from)) {
            userid = "0";
        }
        // The sync is skipped when bookid does not parse to a non-negative number.
        if (Utils.strtoint(bookid) >= 0) {
            uploadservice.upLoadSQL(host, bookid, "2457", mode);
        }
    }

    /**
     * 注册广播
     */
    private void register() {
        uploadsql = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts about other books are ignored; a match refreshes the description and
                // chapter fragments that exist.
                String bookId = intent.getStringExtra("bookId");
                if (bookId.equals(bookid)) {

                    if (bookDescFrg != null) {
                        bookDescFrg.update();
                    }
                    if (chapterFrg != null) {
                        chapterFrg.update();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("upload_sql");
        registerReceiver(uploadsql, intentFilter);

        broadcastplayerstateChange = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // 播放状态发生变化 监听发送来的广播
                if (intent.getBooleanExtra("PlaerStateChange", false)) {
                    // 当前正在播放
                    image1.setImageResource(R.mipmap.home_player);
                    canRotation = true;
                } else {
                    // 当前暂停状态
                    image1.setImageResource(R.mipmap.home_stop);
                    canRotation = false;
                }
            }
        };
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("PlaerStateChange");
        registerReceiver(broadcastplayerstateChange, intentFilter1);
        // Marks both receivers as registered, so onDestroy unregisters them together.
        broadcastplayerhas = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The start X is saved before the base dispatch, so every later move in the gesture is
        // measured from it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            currentx = ev.getX();// 获取初始按下事件时的横坐标
        }
        // Closing needs all of these: the chapter tab is showing, the finger has moved more than
        // 300 px to the right of the down point, and the panel is not being dragged. For example,
        // down at x=100 and move to x=420 gives 320 and closes the screen.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && viewpager.getCurrentItem() == 0
                && ev.getX() - currentx > 300 && !moveviewpager) {

            bdFinish();
            // Returning true consumes the event, so no child sees the move that closed the screen.
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    private void requestContactPermission() {
        // 判断是否有查看读取和写入内存的权限
        if (ContextCompat.checkSelfPermission(BookDetailAty.this,
                permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Both storage permissions are requested together, with request code 1002, whenever
            // the write permission is missing.
            ActivityCompat.requestPermissions(BookDetailAty.this,
                    new String[]{permission.WRITE_EXTERNAL_STORAGE,
                            permission.READ_EXTERNAL_STORAGE}, 1002);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
        // The progress ring is refreshed on every resume, because playback may have moved on while
        // this screen was hidden.
        getLastLisenInfo();
        // 开启动画
        initanim();

        // 初始化播放状态
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (PlayerService.playerState) {
                    image1.setImageResource(R.mipmap.home_player);
                    canRotation = true;
                } else {
                    // 当前暂停状态
                    image1.setImageResource(R.mipmap.home_stop);
                    canRotation = false;
                }
                initplayState();
            }
        }, 100);

        // On later resumes init runs again only after a new intent or a successful comment result,
        // or when the uid, VIP end date, terminal type or card state differs from the snapshot
        // taken earlier.
        if (pageAdapter != null) {
            UserInfoDao dao = new UserInfoDao(context);
            UserInfo info = dao.getUserInfo();
            if (isOnNewIntent || Utils.strtoint(info.getUid()) != Utils.strtoint(userInfo.getUid())
                    || !Utils.noNULL(info.getVipEndTime()).equals(Utils.noNULL(userInfo.getVipEndTime()))
                    || Utils.strtoint(info.getTerminal()) != Utils.strtoint(userInfo.getTerminal())
                    || (info.getCardState()) != (userInfo.getCardState())) {
                // Cleared before init, so one flagged change triggers only one rebuild.
                isOnNewIntent = false;
                init();
            }
        } else {
            init();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The expiry reminder is considered only when focus is gained and a user is logged in (uid
        // > 0).
        if (hasFocus) {
            if (Utils.strtoint(userInfo.getUid()) > 0) {
                boolean canShow = PopManager
                        .canShowValidityPop(context, userInfo.getUid(), "bookDetail");

                // The reminder is built only when canShowValidityPop returns false for this user
                // and screen.
                if (!canShow) {
                    boolean isNeedshow = false;
                    int terminal = Utils.strtoint(userInfo.getTerminal());
                    String text = "";
                    String quedingText = "";
                    // Terminal 2 uses the VIP end date; terminal 1 uses the card state, card type
                    // and validity date.
                    if (terminal == 2) {
                        // 会员
                        if (Utils.isNull(userInfo.getVipEndTime())) {
                        } else {
                            // Between 0 and 2 days left produces a countdown. The shown figure is
                            // daysBetween + 1, so 0 days left reads as 1 day and 2 days left reads
                            // as 3.
                            if (Utils.daysBetween(Utils.getday(),
                                    userInfo.getVipEndTime()) >= 0
                                    && Utils.daysBetween(Utils.getday(),
                                    userInfo.getVipEndTime()) <= 2) {
                                // 还有两天到期
                                isNeedshow = true;
                                text = "您的会员还有"
                                        + (Utils.daysBetween(Utils.getday(),
                                        userInfo.getVipEndTime()) + 1)
                                        + "天到期";
                                quedingText = "立即续费";

                            } else {
                                // A negative day count means the end date has passed, so the
                                // expired text is used.
                                if (Utils.daysBetween(Utils.getday(),
                                        userInfo.getVipEndTime()) >= 0) {
                                } else {
                                    // 已经过期了
                                    isNeedshow = true;
                                    text = "您的会员已过期";
                                    quedingText = "立即续费";
                                }
                            }
                        }

                    } else if (Utils.strtoint(userInfo.getTerminal()) == 1) {
                        // 集团用户
                        if (userInfo.getCardState() == 1) {
                            if (Utils.daysBetween(Utils.getday(),
                                    userInfo.getValidity()) >= 0
                                    && Utils.daysBetween(Utils.getday(),
                                    userInfo.getValidity()) <= 2) {
                                // Card type 0 selects the listening-card wording; every other type
                                // selects the borrowing-card wording.
                                if (userInfo.getCardType() == 0) {
                                    text = "您的听书卡还有"
                                            + (Utils.daysBetween(Utils.getday(),
                                            userInfo.getValidity()) + 1)
                                            + "天到期";
                                    quedingText = "重新绑定";
                                    isNeedshow = true;
                                } else {// 借书证
                                    text = "您的借书证还有"
                                            + (Utils.daysBetween(Utils.getday(),
                                            userInfo.getValidity()) + 1)
                                            + "天到期";
                                    quedingText = "重新绑定";
                                    isNeedshow = true;
                                }

                            }

                        } else {
                            isNeedshow = true;
                            // 已经到期了
                            if (userInfo.getCardType() == 0) {
                                text = "您的听书卡已过期";
                                quedingText = "重新绑定";
                            } else {// 借书证
                                text = "您的借书证已过期";
                                quedingText = "重新绑定";
                            }
                        }

                    }
                    if (isNeedshow) {
                        showToast(text, quedingText);
                    }
                }
            }
        }
    }

    private void showToast(String text, String quedingText) {
        // The confirm button opens the VIP purchase screen for terminal 2; every other terminal
        // goes to the group binding screen with the "buy" action.
        ToastManager.showToastPowerShort(toastVality, text, quedingText,
                new ToastManager.ToastClick() {

                    @Override
                    public void quedingClick() {
                        if (Utils.strtoint(userInfo.getTerminal()) == 2) {
                            startActivity(new Intent(context, VipBuyAty.class));
                        } else {
                            // 集团用户
                            Intent intent = new Intent(context, Select_UserBC.class);
                            intent.putExtra("action", "buy");
                            intent.putExtra("from", "button");
                            startActivity(intent);
                        }

                    }
                });
        // The shown state is saved as soon as the reminder is displayed, whatever the user then
        // taps.
        PopManager.saveHasShowValidityPopState(context, userInfo.getUid(),
                "bookDetail");
    }

    void initanim() {
        // The 0 to 360 float range serves only as a per-frame tick: the listener ignores the
        // animated value and steps the rotation field itself. The animator repeats every 15 s
        // until onPause cancels it.
        valueAnimator = ObjectAnimator.ofFloat(0, 360).setDuration(15000);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The wrap is checked before the increment. For example, rotation 359 becomes 360
                // and is drawn as 0, and the next frame resets it to 0 and counts the turn.
                if (rotation >= 360) {
                    rotation = 0;
                    if (animcount < 20) {
                        animcount++;
                    } else {
                        animcount = 0;
                        getLastLisenInfo();
                    }
                }
                // While playback is paused, rotation never advances, so no turns are counted and
                // the periodic progress refresh also stops.
                if (canRotation) {
                    bookimage.setRotation(++rotation % 360);

                }
            }
        });
        valueAnimator.start();
    }

    public void getLastLisenInfo() {
        // The last-played book id, chapter id and play time are read from the "lastplayerhistory"
        // preferences.
        SharedPreferences historyPlayer = context.getSharedPreferences(
                "lastplayerhistory", 0);
        if (!Utils.isNull(historyPlayer.getString("bookid", null))) {
            // The mini-player entry is shown only when a last-played book id exists; a missing
            // book id or chapter id hides it and resets the progress ring.
            rl5.setVisibility(View.VISIBLE);
            // 存在播放数据
            historyPlayer.getString("bookid", null);
            String lastCidTemp = historyPlayer.getString("cid", null);
            int lastTimeTemp = historyPlayer.getInt("time", 0);
            if (!Utils.isNull(lastCidTemp)) {
                rl5.setVisibility(View.VISIBLE);
                // The chapter table is queried only when the stored chapter differs from the
                // cached lastCid, and the chapter's duration is cached with it.
                if (!(lastCidTemp.equals(lastCid))) {
                    ChapterDao dao = new ChapterDao(context);
                    dao.open();
                    ChapterItem query = dao.query(lastCidTemp);
                    dao.close();
                    lastTotalTime = Utils.strtoint(query.getTimes());
                    lastCid = lastCidTemp;
                }
                // A zero duration would be a division by zero, so the ring is set to 0 instead.
                if (lastTotalTime != 0) {
                    processView.setProgress((lastTimeTemp / 10) / lastTotalTime);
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

    private void initplayState() {
        SharedPreferences historyPlayer = context.getSharedPreferences(
                "lastplayerhistory", 0);

        if (!Utils.isNull(historyPlayer.getString("bookid", null))) {
            // Looks up the last-played book, not the one on this screen, so the turning cover
            // always shows what the player last played.
            BookDetailMode bookDetai = BookResourceManager.getBook(
                    historyPlayer.getString("bookid", null), false,
                    context);
            if (bookDetai != null && bookDetai.getImageurl() != null) {
                GlideUTils.loadImage(context, bookDetai.getImageurl(), bookimage);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 is the comment screen; a successful return flags a rebuild in
        // onResume, so new comments appear. Any other successful result switches to the similar
        // tab.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            isOnNewIntent = true;
        } else if (resultCode == RESULT_OK) {
            viewpager.setCurrentItem(1);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
        // Stops the frame ticks that turn the cover and refresh progress while the screen is
        // hidden.
        valueAnimator.cancel();
    }

    /**
     * 找界面中所关联的view
     */
    private void findViews() {
        detailAtyRoot = (RelativeLayout) findViewById(R.id.detailAtyRoot);
        backImage = findViewById(R.id.backImage);
        detailCountent = findViewById(R.id.detailCountent);
        chapter = (TextView) findViewById(R.id.chapter);
        similar = (TextView) findViewById(R.id.similar);
        comment = (TextView) findViewById(R.id.comment);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        bar = findViewById(R.id.bar);
        loading = (GifView) findViewById(R.id.loading);
        backGroundImage = (ImageView) findViewById(R.id.backGroundImage);

        secondLL = findViewById(R.id.secondLL);
        topscroll = findViewById(R.id.topscroll);
        share = findViewById(R.id.share);
        shareRL = findViewById(R.id.shareRL);
        share_1 = findViewById(R.id.share_1);
        share_2 = findViewById(R.id.share_2);
        share_3 = findViewById(R.id.share_3);
        bookname = (TextView) findViewById(R.id.bookname);
        vipdesc = (TextView) findViewById(R.id.vipdesc);
        vipRL = findViewById(R.id.vipRL);
        vipbuy = (TextView) findViewById(R.id.vipbuy);

        image1 = (ImageView) findViewById(R.id.image1);
        bookimage = (CircleImageView) findViewById(R.id.bookimage);
        toastroot = findViewById(R.id.toastroot);
        rl5 = findViewById(R.id.rl5);
        processView = (CricleProgressViewNoText) findViewById(R.id.processView);
        transcoating = (LinearLayout) findViewById(R.id.loading_trans);

        secondBar = (ImageView) findViewById(R.id.secondBar);

        // The cast requires secondBar's parent to be a LinearLayout; init and the panel animators
        // resize the bar through these params.
        secondBarParams = (android.widget.LinearLayout.LayoutParams) secondBar.getLayoutParams();

        commentCount = (TextView) findViewById(R.id.commentCount);
        writeComment = findViewById(R.id.writeComment);
        toastVality = findViewById(R.id.poproot);

    }

    /**
     * Container of the mini-player entry: getLastLisenInfo toggles it, and clicking it opens the
     * player.
     */
    private View rl5;

    /**
     * 对相应的控件设置监听
     */
    private void setLisenter() {
        backImage.setOnClickListener(this);
        similar.setOnClickListener(this);
        comment.setOnClickListener(this);
        chapter.setOnClickListener(this);
        share.setOnClickListener(this);
        shareRL.setOnClickListener(this);
        share_1.setOnClickListener(this);
        share_2.setOnClickListener(this);
        share_3.setOnClickListener(this);

        vipbuy.setOnClickListener(this);
        rl5.setOnClickListener(this);
        transcoating.setOnClickListener(this);
        writeComment.setOnClickListener(this);

        // Transparent and opaque white, the two ends of the title blend.
        colort = Color.parseColor("#00ffffff");
        colorw = Color.parseColor("#ffffffff");
        windowHeight = Utils.getWindowHeight(context);

        // The panel is one screen wide and tall and starts half a screen down, until initViewpager
        // or a drag moves it.
        layoutParamsSecond = new RelativeLayout.LayoutParams(Utils.getWindowWidth(context),
                windowHeight);

        layoutParamsSecond.topMargin = windowHeight / 2;
        secondLL.setLayoutParams(layoutParamsSecond);

        topscroll.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // The handle drags the panel: each move shifts its top by the finger's vertical
                // delta since the previous sample, and releasing it snaps the panel through
                // moveto.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = event.getRawY();
                        downY = lastY;
                        // 阻止上层viewpager的滑动
                        moveviewpager = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float det = event.getRawY() - lastY;

                        // The new margin is based on the panel's current laid-out top, not on the
                        // margin last written, so moves that arrive before a layout pass use the
                        // same base.
                        layoutParamsSecond.topMargin = (int) (secondLL.getTop() + det);
                        secondLL.setLayoutParams(layoutParamsSecond);
                        lastY = event.getRawY();
                        // The title colour follows the panel position: min(topMargin, 500) is
                        // subtracted from 500 and divided by 500. A margin of 0 gives 1 (white),
                        // 250 gives 0.5, and 500 or more gives 0 (transparent).
                        int bottoms = (500 - (layoutParamsSecond.topMargin > 500 ? 500
                                : layoutParamsSecond.topMargin));
                        float bili = (bottoms * 1.0f) / (500f);
                        int blendARGB = ColorUtils.blendARGB(colort, colorw, bili);
                        bookname.setTextColor(blendARGB);
                        moveviewpager = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        upY = (int) event.getRawY();
                        moveto();
                        // Up and cancel both clear the flag, so swipe to close works again once
                        // the drag ends.
                        moveviewpager = false;
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        upY = (int) event.getRawY();
                        moveto();
                        moveviewpager = false;
                        break;

                    default:
                        break;
                }
                secondLL.invalidate();
                // The handle consumes every touch, so views below it never receive the gesture.
                return true;
            }

        });

        viewpager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return false;
            }

        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator follows the finger: it starts under the centre of tab position and
                // moves a third of the screen per page. With a width of 1080, position 0 and
                // offset 0.5 give 180 + 180 - dp10, halfway between the first and second centres.
                if (positionOffset != 0.0) {
                    params.leftMargin = ((position * 2 + 1) * windowWidth) / 6
                            + (int) ((positionOffset * windowWidth) / 3f) - dp10;
                }
                // Applied even at offset 0, keeping the bar where the last nonzero offset put it.
                bar.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab gets color24 and the others color6; the comment count follows
                // the comment tab.
                if (position == 0) {
                    chapter.setTextColor(getResources().getColor(R.color.color24));
                    similar.setTextColor(getResources().getColor(R.color.color6));
                    comment.setTextColor(getResources().getColor(R.color.color6));
                    commentCount.setTextColor(getResources().getColor(R.color.color6));

                    currentPosition = 0;
                } else if (position == 1) {
                    chapter.setTextColor(getResources().getColor(R.color.color6));
                    similar.setTextColor(getResources().getColor(R.color.color24));
                    comment.setTextColor(getResources().getColor(R.color.color6));
                    commentCount.setTextColor(getResources().getColor(R.color.color6));
                    currentPosition = 1;
                } else {
                    chapter.setTextColor(getResources().getColor(R.color.color6));
                    similar.setTextColor(getResources().getColor(R.color.color6));
                    comment.setTextColor(getResources().getColor(R.color.color24));
                    commentCount.setTextColor(getResources().getColor(R.color.color24));
                    currentPosition = 2;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void movetoTop() {

        // nowTop is set to the current margin inside the call, and the panel animates from there
        // to 0 over 300 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(
                nowTop = layoutParamsSecond.topMargin, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                layoutParamsSecond.topMargin = (Integer) animation.getAnimatedValue();
                secondLL.setLayoutParams(layoutParamsSecond);
                secondLL.invalidate();

                int bottoms = (500 - (layoutParamsSecond.topMargin > 500 ? 500
                        : layoutParamsSecond.topMargin));
                float bili = (bottoms * 1.0f) / (500f);
                int blendARGB = ColorUtils.blendARGB(colort, colorw, bili);
                bookname.setTextColor(blendARGB);
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();

        // At the top the handle shows a thin 50x3 dp line; at the bottom it shows a 63x21 dp
        // image.
        secondBarParams.height = Utils.dpToPx(context, 3);
        secondBarParams.width = Utils.dpToPx(context, 50);

        secondBar.setLayoutParams(secondBarParams);
        Glide.with(this).load(R.mipmap.self_line).into(secondBar);
    }

    private void moveto() {
        nowTop = layoutParamsSecond.topMargin;

        // 手指上滑时收到顶部，否则回到底部
        if ((downY - upY) > 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(nowTop, 0);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    layoutParamsSecond.topMargin = (Integer) animation.getAnimatedValue();
                    secondLL.setLayoutParams(layoutParamsSecond);
                    secondLL.invalidate();

                    int bottoms = (500 - (layoutParamsSecond.topMargin > 500 ? 500
                            : layoutParamsSecond.topMargin));
                    float bili = (bottoms * 1.0f) / (500f);
                    int blendARGB = ColorUtils.blendARGB(colort, colorw, bili);
                    bookname.setTextColor(blendARGB);

                }
            });
            valueAnimator.setDuration(300);
            valueAnimator.start();

            secondBarParams.height = Utils.dpToPx(context, 3);
            secondBarParams.width = Utils.dpToPx(context, 50);

            secondBar.setLayoutParams(secondBarParams);
            Glide.with(this).load(R.mipmap.self_line).into(secondBar);
        } else {
            // maxbottom is computed after layout in initViewpager; before that it is 0, and this
            // branch then also animates to the top.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(nowTop, maxbottom);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    layoutParamsSecond.topMargin = (Integer) animation.getAnimatedValue();
                    secondLL.setLayoutParams(layoutParamsSecond);
                    secondLL.invalidate();
                    int bottoms = (500 - (layoutParamsSecond.topMargin > 500 ? 500
                            : layoutParamsSecond.topMargin));
                    float bili = (bottoms * 1.0f) / (500f);
                    int blendARGB = ColorUtils.blendARGB(colort, colorw, bili);
                    bookname.setTextColor(blendARGB);
                }
            });
            valueAnimator.setDuration(300);
            valueAnimator.start();

            secondBarParams.height = Utils.dpToPx(context, 21);
            secondBarParams.width = Utils.dpToPx(context, 63);

            secondBar.setLayoutParams(secondBarParams);
            Glide.with(this).load(R.mipmap.test).into(secondBar);
        }
    }

    private void getargs(Intent intent) {
        // Without extras the previous values are kept, so onNewIntent with an empty intent reloads
        // the same book.
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            userid = extras.getString("userid");
            bookid = extras.getString("bookid");
            host = extras.getString("host");
            from = extras.getString("from", null);
            canSave = extras.getBoolean("canSave", false);
            index = extras.getInt("index");
            int positions = extras.getInt("position");
            // A position of 0, including a missing extra, keeps the current tab, so only tabs 1
            // and 2 can be preset from the intent.
            if (positions != 0) {
                currentPosition = positions;
            }
        }
    }

    private void init() {
        windowWidth = Utils.getWindowWidth(context);
        dp84 = Utils.dpToPx(context, 94);
        dp44 = Utils.dpToPx(context, 44);
        dp30 = Utils.dpToPx(context, 30);
        // The account is re-read so the login state and the onResume snapshot match the current
        // user; a uid above 0 means logged in, and terminal 1 marks a group login.
        UserInfoDao dao = new UserInfoDao(context);
        userInfo = dao.getUserInfo();
        if (Utils.strtoint(userInfo.getUid()) > 0) {
            loginstate = Common.USERLOGIN;
            if (Utils.strtoint(userInfo.getTerminal()) == 1) {
                loginstate = Common.UNITLOGIN;
            }
        }
        initData();

        // The handle matches the starting tab: the thin line for comments, otherwise the larger
        // image.
        if (currentPosition == 2) {
            secondBarParams.height = Utils.dpToPx(context, 3);
            secondBarParams.width = Utils.dpToPx(context, 50);

            secondBar.setLayoutParams(secondBarParams);
            Glide.with(this).load(R.mipmap.self_line).into(secondBar);
        } else {
            secondBarParams.height = Utils.dpToPx(context, 21);
            secondBarParams.width = Utils.dpToPx(context, 63);

            secondBar.setLayoutParams(secondBarParams);
            Glide.with(this).load(R.mipmap.test).into(secondBar);
        }
    }

    /**
     * viewpager的界面初始化操作
     */
    private void initview() {
        // Two offscreen pages keep all three tab fragments alive at once.
        viewpager.setPageTransformer(false, new MPagerTranFrom(R.id.pagertran));
        viewpager.setOffscreenPageLimit(2);
        // The indicator params are created only for positions 0 to 2 and are later reused by
        // onPageScrolled.
        if (currentPosition == 0) {
            params = new RelativeLayout.LayoutParams(Utils.dpToPx(context, 20),
                    Utils.dpToPx(context, 3));
            dp10 = Utils.dpToPx(context, 10);
            // The 20 dp bar is centred under the first third (width/6 - 10 dp), the middle third
            // (1/2) or the last third (5/6).
            params.leftMargin = windowWidth / 6 - dp10; // 初始值
            bar.setLayoutParams(params);
        }
        if (currentPosition == 1) {
            params = new RelativeLayout.LayoutParams(Utils.dpToPx(context, 20),
                    Utils.dpToPx(context, 3));
            dp10 = Utils.dpToPx(context, 10);
            params.leftMargin = windowWidth / 2 - dp10;
            bar.setLayoutParams(params);
        }
        if (currentPosition == 2) {
            params = new RelativeLayout.LayoutParams(Utils.dpToPx(context, 20),
                    Utils.dpToPx(context, 3));
            dp10 = Utils.dpToPx(context, 10);
            params.leftMargin = windowWidth * 5 / 6 - dp10;
            bar.setLayoutParams(params);
        }
        chapter.setTextColor(getResources().getColor(R.color.color24));
        similar.setTextColor(getResources().getColor(R.color.color6));
    }

    /**
     * 初始化加载数据
     */
    private void initData() {
        // Opening from the shelf also deletes the book and saves it again, which moves it to the
        // latest place on the shelf; the open count is read first, before that rewrite.
        if ("bookshelf".equals(from)) {
            BookLibDao librarydao = new BookLibDao(context);
            librarydao.open();
            mode = librarydao.getMode(bookid);
            fromshelf_openCount = mode.getOpenCount();
            canSave = librarydao.queryBook(bookid);
            // 书架要更新到最新位置
            librarydao.delete(bookid);
            librarydao.save(mode);
            librarydao.close();
        } else {
            BrowseDao browsedao = new BrowseDao(context);
            browsedao.open();
            mode = browsedao.getMode(bookid);
            browsedao.close();
        }

        // 获取章节列表数据
        LoadingAnimUtil.transCoatingStartGIF(loading, transcoating);
        ChapterDao dao = new ChapterDao(context);
        dao.open();
        ArrayList<ChapterItem> chapterList = dao.getchapterList(bookid);
        dao.close();
        initview();
        // The cached path needs cached chapters plus a stored record with a book id and a
        // non-empty chapter count; otherwise everything comes from the network through handler
        // message 1001.
        if (chapterList.size() > 0 && mode != null && !Utils.isNull(mode.getBookid())
                && !"".equals(mode.getChaptercount())) {
            initViewpager();
            // Binding happens only once; after that the existing service is reused for each sync.
            if (uploadservice == null) {
                bindUploadSQLService();
            } else {
                startquerybook();
            }

        } else {
            netWorkDetails();
        }

    }

    /**
     * viewpager的初始化操作
     */
    private void initViewpager() {
        // Posted so it runs after layout, when detailCountent has a measured height to derive
        // maxbottom from.
        detailCountent.post(new Runnable() {

            @Override
            public void run() {
                measuredHeight = detailCountent.getMeasuredHeight();
                // Terminal 2 with open level 2 also subtracts dp44, leaving room for the VIP bar
                // shown below.
                if ("2".equals(userInfo.getTerminal()) && "2".equals(mode.getOpenLevel())) {
                    // 顶部滚动的最大高度
                    maxbottom = measuredHeight - dp44 - dp30 - dp84 - dp10;
                } else {
                    // 顶部滚动的最大高度
                    maxbottom = measuredHeight - dp84 - dp30 - dp10;
                }
                if (index > 0) {
                    if (index == 1) {
                        layoutParamsSecond = new RelativeLayout.LayoutParams(
                                Utils.getWindowWidth(context), windowHeight);
                        layoutParamsSecond.topMargin = 0;
                        secondLL.setLayoutParams(layoutParamsSecond);
                        bookname.setTextColor(Color.WHITE);
                    } else {
                        // 直接到声音状态
                        layoutParamsSecond = new RelativeLayout.LayoutParams(
                                Utils.getWindowWidth(context), windowHeight);
                        layoutParamsSecond.topMargin = maxbottom;

                        secondLL.setLayoutParams(layoutParamsSecond);

                    }
                    index = 0;
                }

            }
        });
        UserInfoDao dao = new UserInfoDao(context);
        UserInfo loginUserInfoMode = dao.getUserInfo();

        // The sizing runnable is already posted by this point, but without a book record nothing
        // else is set up.
        if (mode == null) {
            return;
        }

        // The VIP bar is shown only for terminal 2: there is no end date before purchase, and with
        // an end date the text depends on comparedate's result.
        if (Utils.strtoint(loginUserInfoMode.getTerminal()) == 2) {
            // 显示包月提示
            vipRL.setVisibility(View.VISIBLE);
            String vipEndTime = loginUserInfoMode.getVipEndTime();
            if (Utils.isNull(vipEndTime)) {
                vipdesc.setText("低至每天1元");
                vipbuy.setText("立即开通");
            } else {
                if (Utils.comparedate(Utils.getday(), vipEndTime)) {
                    vipdesc.setText("有效期至 " + vipEndTime);
                } else {
                    vipdesc.setText("已于" + vipEndTime + "过期");
                }
                vipbuy.setText("立即续费");
            }

        } else {
            // 不显示包月提示
            vipRL.setVisibility(View.GONE);
        }
        // 设置上部简介等信息的内容

        bookname.setText(mode.getBookname());

        // 获取高斯模糊的图片
        GlideUTils.getBitMapForBlu(context, mode.getImageurl(), handler);

        // These keys are written before the description fragment is created, so it receives them
        // through the shared bundle.
        bundle.putString("bookid", bookid);

        bundle.putBoolean("isSelf", canSave);
        bundle.putString("from", from);
        bundle.putInt("loginstate", loginstate);

        if (bookDescFrg == null) {
            bookDescFrg = BookDescFrg.newInstance(bundle);
        }
        // commitAllowingStateLoss lets the rebuild run even after the activity has saved its
        // state, for example when handler message 1001 arrives late.
        getSupportFragmentManager().beginTransaction().replace(R.id.detailCountent, bookDescFrg)
                .commitAllowingStateLoss();
        pagecount = 3;
        // A new adapter is made on every rebuild, but getItem returns the cached fragments unless
        // they were cleared first.
        pageAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return pagecount;
            }

            @Override
            public Fragment getItem(int position) {
                // The shelf path uses the count captured before the shelf record was rewritten.
                if ("bookshelf".equals(from)) {
                    bundle.putInt("openCount", fromshelf_openCount);
                } else {
                    bundle.putInt("openCount", mode.getOpenCount());
                }
                bundle.putBoolean("fromshelf", "bookshelf".equals(from)); // 是否从书架跳转过来
                if (position == 0) {
                    if (chapterFrg == null) {
                        chapterFrg = BookChapterFrg.newInstance(bundle);
                    }
                    return chapterFrg;
                } else if (position == 1) {
                    if (similarFrg == null) {
                        Bundle args = new Bundle();
                        args.putString("bookid", bookid);
                        args.putString("bookName", mode.getBookname());
                        similarFrg = BookSimilarFrg.newInstance(args);
                    }
                    return similarFrg;
                } else {
                    if (commentFrg == null) {
                        Bundle args = new Bundle();
                        args.putString("bookid", bookid);
                        args.putString("bookName", mode.getBookname());
                        commentFrg = CommentFrg.newInstance(args);
                    }
                    return commentFrg;
                }
            }
        };
        LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
        viewpager.setAdapter(pageAdapter);
        // Restores the tab chosen by the intent or onActivityResult, or the one selected before
        // the rebuild.
        viewpager.setCurrentItem(currentPosition);
    }

    /**
     * 网络请求该本图书的具体详情
     */
    private void netWorkDetails() {
        // Non-shelf requests are made anonymously with user id "0".
        if (!"bookshelf".equals(from)) {
            userid = "0";
        }
        String url = URLManager.getBookItemURL(host, bookid, userid, !"bookshelf".equals(from), context);
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    public void onSuccess(Response<String> response) {
                        String res = response.body();
                        BookDetailMode bookDetailForSql = JsonAnalysis.getBookDetai(res, bookid);
                        // A parsed record moves on to saving and the pager; a failed parse sends
                        // the server's message, or an empty string when there is none.
                        if (bookDetailForSql != null) {
                            mode = bookDetailForSql;
                            handler.obtainMessage(1001).sendToTarget();
                        } else {
                            String msg = Utils.noNULL(JsonAnalysis.getMSG(res));
                            handler.obtainMessage(1002, msg).sendToTarget();
                        }
                    }

                    public void onError(Response<String> response) {
                        super.onError(response);
                        handler.obtainMessage(1003).sendToTarget();
                    }

                });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The share credit is applied when the user comes back from the share target, and only
        // when the static flag shows the daily share task is not yet done and a user is logged in.
        if (isShare) {
            if (!IntegralStatic.HASSHARE) {
                UserInfoDao dao = new UserInfoDao(context);
                UserInfo userInfo = dao.getUserInfo();
                int uid = Utils.strtoint(userInfo.getUid());
                if (uid > 0) {
                    IntegralRuleImpl integralRuleImpl = new IntegralRuleImpl(context);
                    integralRuleImpl.completeDailyTasks(200, uid, false);
                }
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
            case R.id.chapter:
                // A tap on the tab already selected does nothing; otherwise the pager switches,
                // the event is logged and the panel opens to the top.
                if (currentPosition == 0) {

                } else {
                    viewpager.setCurrentItem(0);
                    UmentUtil.pushUmengEvent(context, "xy_detail_chapter", "uid", userInfo.getUid()
                            , "aid", userInfo.getAid(), "book_id", mode.getBookid(), "book_name", mode.getBookname());
                    movetoTop();
                }

                break;
            case R.id.similar:
                if (currentPosition == 1) {

                } else {
                    movetoTop();
                    viewpager.setCurrentItem(1);
                    UmentUtil.pushUmengEvent(context, "xy_detail_similar", "uid", userInfo.getUid()
                            , "aid", userInfo.getAid(), "book_id", mode.getBookid(), "book_name", mode.getBookname());
                }
                break;
            case R.id.comment:
                if (currentPosition == 2) {

                } else {
                    movetoTop();
                    viewpager.setCurrentItem(2);
                    UmentUtil.pushUmengEvent(context, "xy_detail_comment", "uid", userInfo.getUid()
                            , "aid", userInfo.getAid(), "book_id", mode.getBookid(), "book_name", mode.getBookname());
                }
                break;
            case R.id.share:
                if (mode != null) {
                    // The cover is loaded first; the share panel appears only when handler message
                    // 1055 delivers it.
                    GlideUTils.getBitMap(context, mode.getImageurl(), handler);
                }
                break;
            case R.id.shareRL:
                // A tap on the dimmed share background closes the panel and logs a share event.
                shareRL.setVisibility(View.GONE);
                UmentUtil.pushUmengEvent(context, "xy_detail_share", "uid", userInfo.getUid()
                        , "aid", userInfo.getAid());
                break;
            case R.id.share_1:
                // share_1 and share_2 differ only in the boolean passed to shareBook; both set
                // isShare, so onRestart can credit the share.
                stop();
                Utils.shareBook(context, false, mode.getBookid(), mode.getSummary(), mode.getBookname(), bitmap,
                        userInfo, mode.getAuthor(), mode.getAothor());
                shareRL.setVisibility(View.GONE);
                isShare = true;
                break;
            case R.id.share_2:
                stop();
                Utils.shareBook(context, true, mode.getBookid(), mode.getSummary(), mode.getBookname(), bitmap,
                        userInfo, mode.getAuthor(), mode.getAothor());
                shareRL.setVisibility(View.GONE);
                isShare = true;
                break;
            case R.id.share_3:
                stop();
                Intent intent = new Intent(context, SharePosterAty.class);
                intent.putExtra("summary", mode.getSummary());
                intent.putExtra("bookImgUrl", mode.getImageurl());
                intent.putExtra("bookName", mode.getBookname());
                intent.putExtra("bookId", mode.getBookid());
                // The poster link is built from the book, the user's site id and the user's ids.
                intent.putExtra("shareUrl", URLManager.getShareBookURL(
                        mode.getBookid(), BCUserManager.getSiteId(userInfo, context), userInfo.getAid(), userInfo.getUid()));
                startActivity(intent);
                shareRL.setVisibility(View.GONE);
                UmentUtil.pushUmengEvent(context, "xy_detail_share_poster", "uid", userInfo.getUid()
                        , "aid", userInfo.getAid(), "book_id", mode.getBookid(), "book_name", mode.getBookname());
                break;
            case R.id.vipbuy:
                // 开通vip
                stop();
                startActivity(new Intent(context, VipBuyAty.class));
                overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                UmentUtil.pushUmengEvent(context, "xy_detail_vip", "uid", userInfo.getUid()
                        , "aid", userInfo.getAid());
                break;

            case R.id.rl5:
                stop();
                SharedPreferences historyPlayer = context.getSharedPreferences(
                        "lastplayerhistory", 0);
                // The player opens only when the last-played book id resolves to a book record;
                // the two failures show the same message with different flags.
                if (!Utils.isNull(historyPlayer.getString("bookid", null))) {
                    // 存在播放数据
                    BookDetailMode book = BookResourceManager.getBook(historyPlayer.getString("bookid", null),
                            false, context);
                    if (book == null) {
                        ToastManager.showToastShort(toastroot, getString(R.string.no_player), false);
                    } else {
                        startActivity(new Intent(context, PlayerAty.class));
                        overridePendingTransition(R.anim.slide_in_from_bottom_fast, 0);
                    }

                } else {

                    ToastManager.showToastShort(toastroot, getString(R.string.no_player), true);
                }


                break;
            case R.id.writeComment:
                // 写评论 判断当前是否够登录

                if (Utils.strtoint(userInfo.getUid()) <= 0) {
                    // 启动登录界面
                    startActivity(new Intent(context, LoginAty.class));
                    return;
                }
                Intent itemComment = new Intent(context, CommentDetailAty.class);
                itemComment.putExtra("bookId", bookid);
                itemComment.putExtra("bookName", mode.getBookname());
                // Started for a result, so onActivityResult can mark the page for a rebuild.
                startActivityForResult(itemComment, 1001);
                overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending detail requests are cancelled and queued handler work is dropped, so no callback
        // touches this screen's views after it is destroyed.
        OkGo.getInstance().cancelTag(this);
        handler.removeCallbacksAndMessages(null);
        // The connection is unbound whenever a bind was requested, and both receivers were
        // registered together, so each check covers its own cleanup.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        if (broadcastplayerhas) {
            // 断开广播
            unregisterReceiver(broadcastplayerstateChange);
            unregisterReceiver(uploadsql);
        }
    }

    @Override
    public Resources getResources() {
        // Every call resets the configuration to defaults, which sets the font scale to 1, so text
        // sizes ignore the system font setting.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is routed through bdFinish for the same cleanup and exit animation; the method
            // always returns false and never calls super.
            case KeyEvent.KEYCODE_BACK:
                bdFinish();
                break;
        }
        return false;
    }

    /**
     * 关闭本界面
     */
    private void bdFinish() {
        stop();
        // When App.activitynum is 1 or less, StartActivity is launched before finishing, so
        // leaving this screen opens it rather than leaving the task empty.
        if (App.activitynum <= 1) {
            startActivity(new Intent(context, StartActivity.class));
        }
        finish();
        overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
    }

    /**
     * Stops whatever the description fragment is running; called before leaving the screen,
     * sharing or loading a new book.
     */
    public void stop() {
        if (bookDescFrg != null) {
            bookDescFrg.stop();
        }
    }

    public void updateCommentInfo(int commentNum, int stepOn, int agree) {
        // A count of 0 leaves the label empty instead of showing "0".
        if (commentNum == 0) {
            commentCount.setText("");
        } else {

            commentCount.setText(commentNum + "");
        }
        if (bookDescFrg != null) {
            // The agree and step-on counts are passed on to the description fragment in that
            // order.
            bookDescFrg.upDataBookUp(agree, stepOn);
        }
    }
}
