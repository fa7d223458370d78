/*
 * Shows a list of site rank titles and opens the selected rank in a RankingMainFragment, with a
 * card below for resuming the last-played book. onCreate reads the requested rankId, loads the
 * user, shows any cached rank list at once and then posts CheckUpData to fetch the list from the
 * server. A server list replaces the cached one only if it differs, and then it is saved back to
 * the cache. onResume redraws the last-listen card, starts a cover-spinning animator and posts
 * UpdatePlay. The canRotation flag is set by the handler and by the player-state broadcast, and it
 * decides whether the animator turns the cover.
 */
package com.obrador.xinyulib.pages.rank;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.business.integral.IntegralStatic;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.RankTitleListAdp;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;
import com.obrador.xinyulib.compontent.widget.view.SwipFragmentActivity;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.pages.rank.frg.RankingMainFragment;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.RankMode;
import com.obrador.xinyulib.repository.mode.UPushMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.utils.BroadcastHelp;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.IntegralUtil;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RankingActivity extends SwipFragmentActivity implements View.OnClickListener {
    private ListView titleList;
    private RankTitleListAdp rankTitleListAdp;
    private List<Fragment> fragments;
    private FrameLayout rankFrg;
    private ImageView back;
    /**
     * The list the adapter and fragments read. It is replaced, not edited, when cache or server
     * data arrives.
     */
    private ArrayList<RankMode> rankList = new ArrayList<>();
    /**
     * What the cache held at start. onSuccess compares server data against it to decide whether to
     * rebuild.
     */
    private ArrayList<RankMode> cacheRankList = new ArrayList<>();
    /**
     * A site rank id from the intent, not a list index. createFragments maps it to an index.
     */
    private int rankId = 0;
    private CardView rl5;
    private CricleProgressViewNoText processView;
    private CircleImageView bookimage;
    private ImageView image;
    private Context context;
    private View toastroot;
    private FrameLayout topBar;
    private LinearLayout contentLayout;
    /**
     * 用户信息
     */
    public UserInfo userInfo;
    public String siteId;
    /**
     * 用户行为上报信息
     */
    public UPushMode pushInitMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        context = this;
        ImmersionBar.with(this).transparentStatusBar().navigationBarColor(R.color.white).statusBarDarkFont(false).init();
        // rankId must be read before initData, because initView uses it to pick the first
        // fragment.
        rankId = getIntent().getIntExtra("rankId", 0);
        findView();
        initData();
        IntentFilter filter = new IntentFilter();
        filter.addAction("PlaerStateChange");
        BroadcastHelp.register(context, broadcastplayerstateChange, filter);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses the loaded rankList and only re-selects the rank it asks for.
        rankId = intent.getIntExtra("rankId", 0);
        initView();
    }

    /**
     * Shows the card only when both a book id and a chapter id are stored, then sets the ring from
     * stored progress over chapter length using integer division. For example, time 6000 and
     * length 300 give (6000/10)/300 = 2.
     */
    public void getLastLisenInfo() {
        SharedPreferences sharedPreferences = getSharedPreferences("lastplayerhistory", MODE_PRIVATE);
        if (!Utils.isNull(sharedPreferences.getString("bookid", null))) {
            rl5.setVisibility(View.VISIBLE);
            String bookid = sharedPreferences.getString("bookid", null);
            String contentId = sharedPreferences.getString("cid", null);
            int progress = sharedPreferences.getInt("time", 0);
            if (!Utils.isNull(bookid) && !Utils.isNull(contentId)) {
                rl5.setVisibility(View.VISIBLE);
                // The chapter database is queried only when the chapter id changes, so repeat
                // calls from the animator reuse lastTotalTime.
                if (!contentId.equals(lastCid)) {
                    ChapterDao chapterDao = new ChapterDao(context);
                    chapterDao.open();
                    ChapterItem chapterItem = chapterDao.query(contentId);
                    chapterDao.close();
                    lastTotalTime = Utils.strtoint(chapterItem.getTimes());
                    lastCid = contentId;
                }
                // A length of 0 would divide by zero, so the ring is cleared instead.
                if (lastTotalTime != 0) {
                    processView.setProgress((progress / 10) / lastTotalTime);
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
     * Cached chapter id and its parsed length, kept between calls to getLastLisenInfo.
     */
    private String lastCid;
    private int lastTotalTime;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
        pushInitMap = UmentUtil.pushInit(context, "rank");
        getLastLisenInfo();
        // Creates a fresh animator on every resume. onPause cancels it, so only one runs while the
        // activity is visible.
        initanim();
        // Play state is applied after a 100 ms delay through the handler rather than directly.
        handler.sendEmptyMessageDelayed(UpdatePlay, 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
        valueAnimator.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastplayerstateChange != null) {
            unregisterReceiver(broadcastplayerstateChange);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void findView() {
        titleList = findViewById(R.id.titleList);
        rankFrg = findViewById(R.id.rankFrg);
        back = findViewById(R.id.back);
        rl5 = findViewById(R.id.rl5);
        processView = findViewById(R.id.processView);
        bookimage = findViewById(R.id.bookimage);
        image = findViewById(R.id.image);
        toastroot = findViewById(R.id.toastroot);
        topBar = findViewById(R.id.topBar);
        contentLayout = findViewById(R.id.contentLayout);
        initViewSize();
        setListener();
    }

    private void initViewSize() {
        int screenWitdh = Utils.getWindowWidth(this);
        int screenHeight = Utils.getWindowHeight(this);
        // The top bar height follows screen width. At width 1080 it is (int)(1080*0.576) = 622 px.
        int topBarHeight = (int) (screenWitdh * 0.576);
        topBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topBarHeight));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // A negative top margin pulls the content up over the bar. At bar height 622 it is
        // -(int)(622*0.2314) = -143 px.
        layoutParams.setMargins(0, -(int) (topBarHeight * 0.2314), 0, 0);
        contentLayout.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams bookimgLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        bookimgLayout.setMargins((int) (screenWitdh * 0.0466), (int) (screenHeight * 0.0658), 0, 0);
    }

    private void setListener() {
        titleList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Each scroll callback reports exposure for the rows now on screen.
                // rankTitleExposure keeps duplicates out.
                rankTitleExposure(firstVisibleItem, visibleItemCount);
            }
        });
    }

    /**
     * Cached data is shown first and then checked against the server. With no cache, the server
     * result is the first thing shown.
     */
    private void initData() {
        initUserInfo();
        if (getDataByCache()) {
            initView();
            handler.obtainMessage(CheckUpData).sendToTarget();
        } else {
            getRankDataByHttp();
        }
        int uid = Utils.strtoint(userInfo.getUid());
        // Runs one-off integral task 405 only for a user with a positive uid and only while
        // IntegralStatic.HAS_RANKING is false.
        if (uid > 0 && !IntegralStatic.HAS_RANKING) {
            IntegralUtil.doOneceTask(context, 405, uid);
        }
    }

    private ValueAnimator valueAnimator;
    private int rotation = 0;
    private boolean canRotation = false;
    private int animcount = 0;

    /**
     * The animator's float value is ignored. Each frame adds one degree to rotation while
     * canRotation is true, so speed depends on frame rate. When rotation reaches 360 it resets,
     * and every 21st wrap also refreshes the last-listen card.
     */
    void initanim() {
        valueAnimator = ObjectAnimator.ofFloat(0, 360).setDuration(15000);
        valueAnimator.setRepeatCount(-1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // Wraps are counted only while spinning, because rotation grows only when
                // canRotation is true.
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
        valueAnimator.start();
    }

    /**
     * Message codes handled by handler below.
     */
    final int UpdatePlay = 10001;
    final int CheckUpData = 10002;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Syncs the spin flag and play/stop icon with PlayerService.playerState, then loads
            // the cover of the last-played book.
            if (msg.what == UpdatePlay) {
                if (PlayerService.playerState) {
                    canRotation = true;
                    image.setImageResource(R.mipmap.home_player);
                } else {
                    canRotation = false;
                    image.setImageResource(R.mipmap.home_stop);
                }
                initplayState();
            }
            if (msg.what == CheckUpData) {
                // Sent once after cached data is shown, so the server fetch runs after the cached
                // list is on screen.
                getRankDataByHttp();
            }
        }
    };

    private void initplayState() {
        BookDetailMode bookDetailMode;
        SharedPreferences sharedPreferences = getSharedPreferences("lastplayerhistory", MODE_PRIVATE);
        if (!Utils.isNull(sharedPreferences.getString("bookid", null))) {
            // The cover is loaded only if the stored book id resolves to a book that has an image
            // URL. Otherwise bookimage keeps what it had.
            bookDetailMode = BookResourceManager.getBook(sharedPreferences.getString("bookid", null), false, context);
            if (bookDetailMode != null && bookDetailMode.getImageurl() != null) {
                GlideUTils.loadImage(context, bookDetailMode.getImageurl(), bookimage);
            }
        }
    }


    /**
     * Rebuilds the adapter and fragment from the current rankList. It runs again whenever the list
     * or the requested rankId changes.
     */
    private void initView() {
        rankTitleListAdp = new RankTitleListAdp(rankList, this);
        titleList.setAdapter(rankTitleListAdp);
        createFragments();
        mClick();
    }

    private void createFragments() {
        // With an empty list there is nothing to select, so no fragment is created.
        if (rankList.size() < 1) {
            return;
        }
        fragments = new ArrayList<>();
        boolean isBreak = false;
        int index = rankId;
        for (int i = 0; i < rankList.size(); i++) {
            // Finds the list index of the site rank id rankId, which itself stays an id for later
            // rebuilds. Only the first matching entry counts. With ids "3","7" and rankId 7, the
            // index is 1. If nothing matches, changeFragment treats rankId as an index.
            if (rankList.get(i).getSiteRankId().equals(rankId + "") && !isBreak) {
                index = i;
                isBreak = true;
            }
        }
        changeFragment(index);
    }

    /**
     * Highlights the title and replaces the fragment in rankFrg with one for that rank's id, name
     * and position.
     */
    private void changeFragment(int position) {
        // Network callbacks can arrive after the activity is destroyed, and a rankId used as an
        // index can exceed the list. Both cases are ignored here.
        if (isDestroyed() || position > rankList.size() - 1) {
            return;
        }
        rankTitleListAdp.updateView(position);
        Fragment frg = RankingMainFragment.newInstance(rankList.get(position).getSiteRankId(), rankList.get(position).getRankName(), position);
        getSupportFragmentManager().beginTransaction().replace(rankFrg.getId(), frg).commit();
    }


    void initUserInfo() {
        UserInfoDao userInfoDb = new UserInfoDao(context);
        userInfoDb.open();
        userInfo = userInfoDb.getUserInfo();
        userInfoDb.close();
        // siteId is derived from the loaded user and keys both the cache and the rank request.
        siteId = BCUserManager.getSiteId(userInfo, context);
    }


    public void getRankDataByHttp() {
        // Requests the rank list for this user and site in the "list" form.
        String url = URLManager.getSiteRank(userInfo.getAid(), userInfo.getUid(), siteId, "0", 0, "list");
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ArrayList<RankMode> tmpRankList = JsonAnalysis.getRankMode(response.body());
                // An empty or unparsable reply leaves the shown list alone.
                if (tmpRankList.size() < 1) {
                    return;
                }
                // When a cache was shown, the view is rebuilt and saved only if queryBookList
                // finds a difference. This avoids resetting the selected fragment for identical
                // data.
                if (cacheRankList.size() > 0) {
                    boolean isChange = queryBookList(tmpRankList);
                    if (isChange) {
                        rankList = tmpRankList;
                        initView();
                        DataChatchManager.saveRankAll(rankList, context, siteId);
                    }
                } else {
                    rankList = tmpRankList;
                    initView();
                    DataChatchManager.saveRankAll(rankList, context, siteId);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

    }

    /**
     * Reports each visible title row at most once per pushInitMap. Row i on screen is list
     * position firstVisibleItem + i. For example, first visible 4 with 3 visible reports positions
     * 4, 5 and 6.
     */
    public void rankTitleExposure(int firstVisibleItem, int visibleItemCount) {
        if (titleList != null && rankList.size() >= 1) {
            for (int i = 0; i < visibleItemCount; i++) {
                int count = i + firstVisibleItem;
                if (!pushInitMap.getItemExposure().contains(String.valueOf(count))) {
                    pushInitMap.getItemExposure().add(String.valueOf(count));
                    boolean isSuccess = UmentUtil.pushListExposure(titleList.getChildAt(i),
                            pushInitMap,
                            "rankClass",
                            rankList.get(count).getSiteRankId() + "",
                            rankList.get(count).getRankName() + "",
                            count + "",
                            "0",
                            "");
                    // A failed report takes the position out of the exposure set, so a later
                    // scroll tries it again.
                    if (!isSuccess) {
                        pushInitMap.getItemExposure().remove(String.valueOf(count));
                    }
                }
            }
        }
    }

    /**
     * Fills both rankList and cacheRankList from the cache for siteId. It returns true only for a
     * non-empty list.
     */
    boolean getDataByCache() {
        cacheRankList = DataChatchManager.getRankAll(context, siteId);
        if (cacheRankList != null && cacheRankList.size() > 0) {
            rankList = cacheRankList;
            return true;
        }
        return false;
    }

    /**
     * Returns true if the lists differ in length, or if any position differs in site rank id or
     * rank name. For example, cached [("3","Hot"),("7","New")] against server
     * [("3","Hot"),("8","New")] is a change at index 1.
     */
    boolean queryBookList(ArrayList<RankMode> mode) {
        boolean isChange = true;
        if (mode.size() != cacheRankList.size()) {
            return isChange;
        }
        for (int i = 0; i < mode.size(); i++) {
            if (!mode.get(i).getSiteRankId().equals(cacheRankList.get(i).getSiteRankId()) || !mode.get(i).getRankName().equals(cacheRankList.get(i).getRankName())) {
                return isChange;
            }
        }
        isChange = false;
        return isChange;
    }

    public void mClick() {
        rl5.setOnClickListener(this);
        back.setOnClickListener(this);
        // A tapped title shows its rank and reports the click with the same fields used for
        // exposure.
        titleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rankTitleListAdp.updateView(position);
                changeFragment(position);
                UmentUtil.pushClick(pushInitMap,
                        "rankClass",
                        rankList.get(position).getSiteRankId() + "",
                        rankList.get(position).getRankName() + "",
                        position + "",
                        "0",
                        "");
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == back.getId()) {
            finish();
        } else if (v.getId() == rl5.getId()) {
            // Opens the player only if the stored book id still resolves to a book. Otherwise a
            // no-player toast is shown.
            SharedPreferences sharedPreferences = getSharedPreferences("lastplayerhistory", MODE_PRIVATE);
            if (!Utils.isNull(sharedPreferences.getString("bookid", null))) {
                if (BookResourceManager.getBook(sharedPreferences.getString("bookid", null), false, context) != null) {
                    Intent intent = new Intent(context, PlayerAty.class);
                    startActivity(intent);
                    // 跳转动画
                    overridePendingTransition(R.anim.slide_in_from_bottom_fast, 0);
                } else {
                    ToastManager.showToastShort(toastroot, getString(R.string.no_player), false);
                }
            } else {
                ToastManager.showToastShort(toastroot, getString(R.string.no_player), true);
            }
        }
    }

    /**
     * Shows the play icon and allows spinning when the broadcast's PlaerStateChange extra is true.
     * A missing extra counts as stopped.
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

}
