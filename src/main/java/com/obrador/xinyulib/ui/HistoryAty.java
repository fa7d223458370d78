/*
 * Shows the listening history and a small "last played" badge with a rotating cover and a progress
 * ring. initData loads the user and the local browse records, keeps entries that have a last
 * chapter id and binds them to HistoryAdp. Pull-to-refresh downloads the history and stores it
 * through BrowseDao, then posts message 1001 so the handler reloads the local list. The badge
 * reads the "lastplayerhistory" preferences; its icon and rotation follow the "PlaerStateChange"
 * broadcast and PlayerService.playerState. In care mode the badge views are enlarged and tapping
 * an entry resumes playback instead of opening the book detail.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.adapter.HistoryAdp;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.common.view.CircleImageView;
import com.obrador.xinyulib.common.view.CricleProgressViewNoText;
import com.obrador.xinyulib.common.view.SwipActivity;
import com.obrador.xinyulib.common.view.swipe.ViewDragHelper;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.mode.BookDetailMode;
import com.obrador.xinyulib.mode.ChapterItem;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.sql.BookLibDao;
import com.obrador.xinyulib.sql.BrowseDao;
import com.obrador.xinyulib.sql.ChapterDao;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class HistoryAty extends SwipActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private HistoryAty context;
    private ArrayList<BookDetailMode> list;
    private ListView listView;
    private View backImage;
    private RefreshLayout refreshLayout;
    private ImageView image;
    private CircleImageView bookimage;
    /**
     * Registered in onCreate and unregistered in onDestroy. The boolean extra sets both the play
     * icon and canRotation, which gates the cover spin in the animator.
     */
    BroadcastReceiver broadcastplayerstateChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("PlaerStateChange", false)) {
                image.setImageResource(R.mipmap.home_player);
                canRotation = true;
            } else {
                image.setImageResource(R.mipmap.home_stop);
                canRotation = false;
            }
        }
    };
    private View toastroot;
    private View rl5;
    private UserInfo userInfo;
    /**
     * Every message ends the refresh animation. Only 1001, posted after server history was stored,
     * reloads the list; 1003 (empty response or error) just stops the spinner.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshLayout.finishRefresh();
            if (msg.what == 1001) {
                initData();
                return;
            }

        }
    };
    private CricleProgressViewNoText processView;
    private View nodata;
    private View bookImg_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.write));
        context = this;
        setSwipeBackEnable(true);
        getSwipeBackLayout().setEdgeTrackingEnabled(0x1);
        ViewDragHelper.isleft = true;
        setContentView(R.layout.activity_history_aty);
        findViews();
        setLisener();
        initData();
        PushAgent.getInstance(context).onAppStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PlaerStateChange");
        registerReceiver(broadcastplayerstateChange, intentFilter);
    }

    void findViews() {
        listView = (ListView) findViewById(R.id.listView);
        backImage = findViewById(R.id.backImage);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setNoMoreData(true);//是否是没有更多数据
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        ClassicsHeader classicsHeader = (ClassicsHeader) findViewById(R.id.classicsHeader);
        classicsHeader.setTextSizeTime(14);
        nodata = findViewById(R.id.nodata);
        image = (ImageView) findViewById(R.id.image);
        bookimage = (CircleImageView) findViewById(R.id.bookimage);
        toastroot = findViewById(R.id.toastroot);
        rl5 = findViewById(R.id.rl5);
        processView = (CricleProgressViewNoText) findViewById(R.id.processView);
        bookImg_bg = findViewById(R.id.bookImg_bg);
        // Care mode enlarges the cover, progress ring, background and badge container to about
        // 52–53 dp.
        if (Common.getIsCare(context)) {
            bookimage.getLayoutParams().width = Utils.dpToPx(context, 52);
            bookimage.getLayoutParams().height = Utils.dpToPx(context, 52);
            processView.getLayoutParams().width = Utils.dpToPx(context, 53);
            processView.getLayoutParams().height = Utils.dpToPx(context, 53);
            bookImg_bg.getLayoutParams().width = Utils.dpToPx(context, 52);
            bookImg_bg.getLayoutParams().height = Utils.dpToPx(context, 52);
            rl5.getLayoutParams().height = Utils.dpToPx(context, 53);
            rl5.getLayoutParams().width = Utils.dpToPx(context, 53);
        }
    }

    void setLisener() {
        backImage.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                networkHisList();
            }
        });
        rl5.setOnClickListener(this);
    }

    /**
     * Uses userInfo, which initData sets in onCreate, so a refresh can only start after that first
     * load.
     */
    void networkHisList() {
        OkGo.<String>get(URLManager.getHisList(userInfo.getAid(), userInfo.getUid())).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ArrayList<BookDetailMode> hisLists = JsonUnitListAnalysis.getHisList(response.body());
                if (hisLists.size() > 0) {
                    BrowseDao browseDao = new BrowseDao(context);
                    browseDao.open();
                    browseDao.updateHisList(hisLists, userInfo);
                    browseDao.close();
                    handler.obtainMessage(1001).sendToTarget();
                } else {
                    handler.obtainMessage(1003).sendToTarget();
                }
            }

            @Override
            public void onError(Response<String> response) {
                handler.obtainMessage(1003).sendToTarget();
            }
        });

    }

    /**
     * Entries whose last chapter id is empty are dropped, so a book that was browsed but never
     * played does not appear; a null result from BrowseDao leaves the list empty.
     */
    void initData() {
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfoDao.open();
        userInfo = userInfoDao.getUserInfo();
        userInfoDao.close();
        BrowseDao browseDao = new BrowseDao(context);
        browseDao.open();
        ArrayList<BookDetailMode> hislist = browseDao.get();
        browseDao.close();
        list = new ArrayList<>();
        if (hislist != null) {
            for (int i = 0; i < hislist.size(); i++) {
                if (!Utils.isNull(hislist.get(i).getLastCid())) {
                    list.add(hislist.get(i));

                }
            }
        }
        // When the list is empty the adapter is not replaced, so any previously bound rows stay
        // under the "no data" view.
        if (list.size() > 0) {
            nodata.setVisibility(View.GONE);
            initView();
        } else {
            nodata.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
        // Runs before the 100 ms delayed check of PlayerService.playerState. The delay sets the
        // icon and rotation flag and then loads the cover image.
        getLastLisenInfo();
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
                initplayState();
            }
        }, 100);

    }

    ValueAnimator valueAnimator;

    void initanim() {
        // The animator runs forever only as a frame tick. The angle comes from the rotation
        // counter, which gains one degree per update while canRotation is true, not from the
        // animated value.
        valueAnimator = ObjectAnimator.ofFloat(0, 360).setDuration(15000);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // After each full turn the counter wraps to 0. On every 21st wrap (animcount
                // counts 0 to 20) the badge progress is re-read, so it refreshes only while the
                // cover is spinning.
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
                    bookimage.setRotation(++rotation % 360);
                }
            }
        });
        valueAnimator.start();
    }

    int rotation = 0;
    boolean canRotation = false;
    int animcount = 0;

    /**
     * Hides the badge and zeroes the ring when the book id or chapter id is empty. Otherwise it
     * shows the badge and computes progress from the saved time and the chapter's total time.
     */
    public void getLastLisenInfo() {
        SharedPreferences historyLis = getSharedPreferences("lastplayerhistory", 0);
        if (!Utils.isNull(historyLis.getString("bookid", null))) {
            rl5.setVisibility(View.VISIBLE);
            String bookid = historyLis.getString("bookid", null);
            String cid = historyLis.getString("cid", null);
            int time = historyLis.getInt("time", 0);
            if (Utils.isNull(bookid) || Utils.isNull(cid)) {
                rl5.setVisibility(View.GONE);
                processView.setProgress(0);
                return;
            } else {
                rl5.setVisibility(View.VISIBLE);
            }
            // The chapter's total time is looked up in ChapterDao only when the saved chapter id
            // changes; lastCid and lastTotalTime cache the previous lookup.
            if (!cid.equals(lastCid)) {
                ChapterDao chapterDao = new ChapterDao(context);
                chapterDao.open();
                ChapterItem query = chapterDao.query(cid);
                chapterDao.close();
                lastTotalTime = Utils.strtoint(query.getTimes());
                lastCid = cid;
            }
            if (lastTotalTime != 0) {
                // Integer division: time 60000 with total 600 gives 60000/10 = 6000, then 6000/600
                // = 10. A zero total is handled in the else branch to avoid dividing by zero.
                processView.setProgress(time / 10 / lastTotalTime);
            } else {
                processView.setProgress(0);
            }
        } else {
            rl5.setVisibility(View.GONE);
            processView.setProgress(0);
        }
    }

    String lastCid;
    int lastTotalTime;

    private void initplayState() {
        SharedPreferences historyLis = getSharedPreferences("lastplayerhistory", 0);
        // The cover is loaded only when a book is found for the saved id and it has an image URL.
        if (!Utils.isNull(historyLis.getString("bookid", null))) {
            BookDetailMode book =
                    BookResourceManager.getBook
                            (historyLis.getString("bookid", null), false, context);
            if (book != null && book.getImageurl() != null) {
                GlideUTils.loadImage(context, book.getImageurl(), bookimage);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
        // The animator is recreated by initanim on every resume, so cancelling it here stops the
        // spin while the screen is in the background.
        valueAnimator.cancel();
    }

    void initView() {
        listView.setAdapter(new HistoryAdp(context, list, Utils.getWindowWidth(context), null));
    }

    @Override
    public void onClick(View v) {
        // The badge opens the player only if the saved book id resolves to a book; otherwise it
        // shows the "no player" toast. Any other click, namely the back image, closes the screen
        // with a slide-out.
        if (v.getId() == R.id.rl5) {
            SharedPreferences historyLis = getSharedPreferences("lastplayerhistory", 0);
            if (!Utils.isNull(historyLis.getString("bookid", null))) {
                BookDetailMode book = BookResourceManager.getBook
                        (historyLis.getString("bookid", null), false, context);
                if (book != null) {
                    startActivity(new Intent(context, PlayerAty.class));
                    overridePendingTransition(R.anim.slide_in_from_bottom_fast, 0);
                } else {
                    ToastManager.showToastShort(toastroot, getString(R.string.no_player), false);
                }
            } else {
                ToastManager.showToastShort(toastroot, getString(R.string.no_player), true);
            }
        } else {
            finish();
            overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastplayerstateChange);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In normal mode this opens the book detail with the user's ids and whether the book is in
        // the library (canSave). In care mode it starts the player at the entry's last chapter and
        // last time, parsed with strtoint.
        if (!Common.getIsCare(context)) {
            BookDetailMode mode = list.get(position);
            Intent intent = new Intent(context, BookDetailAty.class);
            intent.putExtra("utilid", userInfo.getAid());
            intent.putExtra("userid", userInfo.getUid());
            intent.putExtra("bookid", mode.getBookid());
            intent.putExtra("host", "api.audiobooks.example");
            BookLibDao bookLibDao = new BookLibDao(context);
            bookLibDao.open();
            intent.putExtra("canSave", bookLibDao.queryBook(mode.getBookid()));
            bookLibDao.close();
            context.startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
        } else {
            BookDetailMode mode = list.get(position);
            String lastTime = mode.getLastTime();
            String lastCid = mode.getLastCid();
            if (!Utils.isNull(lastCid)) {
                Intent intent = new Intent(context, PlayerAty.class);
                intent.putExtra("bookid", mode.getBookid());
                intent.putExtra("cid", lastCid);
                intent.putExtra("his", "his");
                intent.putExtra("from", "detail");
                intent.putExtra("time", Utils.strtoint(lastTime));
                intent.putExtra("doLog", true);
                context.startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_bottom_fast, R.anim.nochange);
            }
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Calls setToDefaults on the configuration these resources report, for example resetting
        // font scale to 1, every time resources are requested.
        config.setToDefaults();
        return res;
    }
}
