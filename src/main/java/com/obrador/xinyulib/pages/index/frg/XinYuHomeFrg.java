/*
 * Drives the home screen: a paged list of home sections in a RecyclerView, inside a
 * pull-to-refresh layout whose header can open a second floor. init reads the current user and
 * site id and loads the cached lists. It posts message 1004 to build the adapter, then netWork
 * fetches page 1, saves it to the cache and forces a rebuild. Scrolling near the end calls
 * netWorkMore, which appends later pages, and scrolling also drives the host activity's header
 * colour, the back-to-top button and exposure reporting. Network callbacks reach the views through
 * the Handler, which also runs a one-second tick that advances the slide header and shows the
 * advertisement overlay. The fragment casts its context to StartActivity throughout, so it only
 * works inside that activity.
 */
package com.obrador.xinyulib.pages.index.frg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.widget.view.CustomListView;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.manager.HttpManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.pages.index.adapter.HomeAdpR;
import com.obrador.xinyulib.repository.ListCallBack;
import com.obrador.xinyulib.repository.ListResult;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.ClassDetail;
import com.obrador.xinyulib.repository.mode.HomeMode;
import com.obrador.xinyulib.repository.mode.RankingMode;
import com.obrador.xinyulib.repository.mode.SlideMode;
import com.obrador.xinyulib.repository.mode.SpecialMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页
 */
public class XinYuHomeFrg extends Fragment {
    /**
     * Holds the hosting activity, taken in onCreate; later code casts it to StartActivity.
     */
    private Context context;
    private RecyclerView listView;
    private RefreshLayout refreshLayout;
    private GifView loading;
    private LinearLayout transcoating;
    private View second_floor_content;
    private TwoLevelHeader header;
    private View toastroot;
    private View backToTop;
    private View adver;
    private ImageView adverImg;
    /**
     * Filled by netWorkAdvertisement's success callback and read by message 2 and its click
     * listener; the keys used are imgurl, scheme, isrepeat, advid and isshow.
     */
    HashMap<String, String> hashMap;//接口数据
    private UserInfo userinfo;
    /**
     * Parsed from the user's terminal string. Value 1 turns off the two-level header and the
     * second-floor offset callback; value 2 also stretches the second floor to the screen when it
     * is released.
     */
    private int terminal;
    HomeAdpR homeAdp;
    /**
     * True from onPause until onResume; while it is set, each 1021 tick only resets its counter
     * and never turns the slide page.
     */
    boolean ispost = false;
    /**
     * Running sum of vertical scroll deltas, reset to zero by back-to-top; it fades the activity's
     * top bar over the first 500 pixels.
     */
    float scrollY = 0f;


    /**
     * The Handler is bound to the looper of the thread that constructs the fragment, and every
     * view change that follows a network callback goes through it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Messages can arrive after the fragment is detached, so this guard keeps getResources
            // and view calls from running without a host. finishRefresh runs for every message, so
            // even a tick or an error toast ends a pull-to-refresh animation.
            if (isAdded() && null != context) {
                refreshLayout.finishRefresh();
                switch (msg.what) {
                    case 1004:
                        // The adapter is built once and rebuilt only when a user action or fresh
                        // network data sets userdoflash. Otherwise a built adapter keeps the lists
                        // it was given.
                        if (null == homeAdp || (userdoflash && isAdded())) {
                            // The adapter takes the current list fields. netWork later replaces
                            // those fields, and new lists only reach the screen when this branch
                            // rebuilds the adapter.
                            homeAdp = new HomeAdpR(context, homeModes, userinfo, slides, classDetail);
                            listView.setAdapter(homeAdp);
                            // Each rebuild requests the advertisement again; message 2's rules
                            // decide whether it actually appears.
                            netWorkAdvertisement();
                            //更新完用户操作
                            userdoflash = false;
                        }
                        break;
                    case 1005:
                        if (isAdded()) {
                            ToastManager.showToastShort(toastroot, getResources().getString(R.string.loadfail), false);
                        }
                        break;
                    case 1006:
                        if (isAdded()) {
                            ToastManager.showToastShort(toastroot, getResources().getString(R.string.inteneterror), false);
                        }
                        break;
                    case 1021:
                        // Worked timing: from handlertime 0 the tick counts 1 to 6 over six
                        // seconds, and the seventh tick sees 6, turns the slide page and resets to
                        // 0, so the header advances every seven seconds. If the slides or adapter
                        // are missing, the counter keeps growing, and the page turns on the first
                        // tick after they appear.
                        if (ispost) {
                            handlertime = 0;
                        } else {
                            if (null != slides && !slides.isEmpty() && null != homeAdp && handlertime >= 6) {
                                homeAdp.updateHeadPageSelect();
                                handlertime = 0;
                            } else {
                                handlertime++;
                            }
                        }
                        // The tick always reposts itself, so the loop runs until onPause removes
                        // it. onResume clears pending ticks so that only one chain exists.
                        handler.sendEmptyMessageDelayed(1021, 1000);
                        break;
                    case 2:
                        // The overlay is considered only when the response carried an image, a
                        // scheme and a repeat flag.
                        if (hashMap.containsKey("imgurl") && hashMap.containsKey("scheme") && hashMap.containsKey("isrepeat")) {
                            //广告显示策略：不重复的广告按广告ID记录是否已显示，否则每次启动只显示一次
                            if ("0".equals(hashMap.get("isrepeat"))) {
                                // The flag key is the ad id followed by "isshow", so ad id 12 uses
                                // key "12isshow". Once that key is true, this ad returns early on
                                // every later launch.
                                SharedPreferences sp = context.getSharedPreferences("hasplan", context.MODE_PRIVATE);
                                if (!sp.getBoolean(hashMap.get("advid") + "isshow", false)) {
                                    sp.edit().putBoolean(hashMap.get("advid") + "isshow", true).apply();
                                } else {
                                    return;
                                }
                            } else {
                                // Common.adverisShow is a static field. The first repeatable ad
                                // sets it to 1, and later repeatable ads return here for as long
                                // as it stays 1.
                                if (Common.adverisShow == 0) {
                                    Common.adverisShow = 1;
                                } else {
                                    return;
                                }
                            }
                            adver.setVisibility(View.VISIBLE);
                            GlideUTils.loadImage(context, hashMap.get("imgurl"), adverImg);
                            adverImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    adver.setVisibility(View.GONE);
                                    String sch = hashMap.get("scheme");
                                    // Only URIs containing "xinyuscheme" open an activity; any
                                    // other scheme just hides the overlay.
                                    if (!Utils.isNull(sch) && sch.contains("xinyuscheme")) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sch)));
                                        ((StartActivity) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
                                    }
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };
    /**
     * Counts one-second ticks since the slide header last turned; onResume presets it to 6.
     */
    int handlertime = 0;
    /**
     * Site id from BCUserManager. It keys both the cache and the home URL, and it is null until
     * init first runs.
     */
    String select;
    ArrayList<ClassDetail> classDetail;
    ArrayList<SlideMode> slides;
    ArrayList<RankingMode> ranklist;
    ArrayList<HomeMode> homeModes;
    /**
     * totalPage stays 10 until a page-1 response replaces it; currentPage counts from 1.
     */
    int totalPage = 10, currentPage = 1;
    /**
     * Opaque white and fully transparent are the two end colours passed to changeTopRLImage,
     * together with the scroll fraction.
     */
    int red = Color.parseColor("#ffffffff");
    int trans = Color.parseColor("#00000000");

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // These header texts are static fields, so the values are shared by every ClassicsHeader
        // in the process rather than set per header.
        ClassicsHeader.REFRESH_HEADER_UPDATE = "做有价值阅读";
        ClassicsHeader.REFRESH_HEADER_SECONDARY = "释放切换版本";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
        // Snapshot of the user. init(true) compares it with a fresh read to decide whether a
        // reload is needed.
        userinfo = new UserInfoDao(context).getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        ispost = false;
        // Any pending tick is removed first so that only one tick chain runs. Presetting the
        // counter to 6 means the first tick, six seconds later, turns the slide page at once.
        if(null!=handler){
            if(handler.hasMessages(1021)){
                handler.removeMessages(1021);
            }
            handlertime = 6;
            handler.sendEmptyMessageDelayed(1021, 6000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        // Stops the slide rotation while the fragment is paused; onResume starts it again.
        ispost = true;
        // Restores the plain release text over the two-level wording that init or setTerminal may
        // have set.
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放刷新";
        ClassicsHeader.REFRESH_HEADER_UPDATE = "做有价值阅读";
        if (handler.hasMessages(1021))
            handler.removeMessages(1021);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every OkGo request in this class is tagged with this fragment, so cancelling the tag
        // drops their pending callbacks.
        OkGo.getInstance().cancelTag(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_xin_yu_home_frg, container, false);
        refreshLayout = (RefreshLayout) root.findViewById(R.id.refreshLayout);
        ClassicsFooter mClassicsFooter = (ClassicsFooter) root.findViewById(R.id.classicsFooter);
        // Static footer texts, shared by all ClassicsFooter instances in the process.
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_PULLING = "向上轻拉获取更多";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在努力加载中...";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "已全加载完毕~";
        mClassicsFooter.setProgressResource(R.mipmap.load_new);
        mClassicsFooter.setTextSizeTitle(14);
        mClassicsFooter.setAccentColor(getResources().getColor(R.color.color6));
        header = (TwoLevelHeader) root.findViewById(R.id.header);
        ClassicsHeader mClassicsHeader = (ClassicsHeader) root.findViewById(R.id.classicsHeader);
        mClassicsHeader.setTextSizeTime(14);
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.white));
        listView = (RecyclerView) root.findViewById(R.id.listView);
        final LinearLayoutManager llmanager = new LinearLayoutManager(context);//添加布局管理器
        llmanager.setOrientation(RecyclerView.VERTICAL);//设置为垂直布局，这也是默认的
        listView.setLayoutManager(llmanager);
        loading = (GifView) root.findViewById(R.id.loading);
        adver = root.findViewById(R.id.adver);
        adverImg = (ImageView) root.findViewById(R.id.adverImg);
        second_floor_content = root.findViewById(R.id.second_floor_content);
        toastroot = root.findViewById(R.id.toastroot);
        backToTop = root.findViewById(R.id.backToTop);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is checked each time the scroll state changes, which includes when the
                // list comes to rest.
                exposureByScroll();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                if (scrollY < 500) {
                    // Inside this branch scrollY is below 500, so the fraction stays below 1. For
                    // example, scrollY 250 gives 0.5, which is passed to the activity to blend its
                    // top bar colour.
                    float falg = scrollY / 500 >= 1 ? 1 : scrollY / 500;
                    ((StartActivity) context).changeTopRLImage(falg, trans, red);
                }
                int firstListItem = llmanager.findFirstVisibleItemPosition();
                // Stored for exposureByScroll, which runs from the state-change callback and has
                // no layout manager of its own.
                scrollFirstItem = firstListItem;
                // fixedColor is sent only when the first visible item changes between index 0 and
                // any other index, not on every scroll event.
                if (firstListItem == 0 && !currentIsFirst) {
                    currentIsFirst = true;
                    ((StartActivity) context).fixedColor(true);
                }
                if (firstListItem != 0 && currentIsFirst) {
                    currentIsFirst = false;
                    ((StartActivity) context).fixedColor(false);
                }
                //判断当前是不是显示回到顶部数据
                if (firstListItem > 2) {
                    backToTop.setVisibility(View.VISIBLE);
                } else {
                    backToTop.setVisibility(View.GONE);
                }
                //判断上拉加载
                if (null != homeAdp && currentPage < totalPage && homeAdp.getItemCount() - firstListItem <= 6 && !scrollLoadMore) {
                    scrollLoadMore = true;
                    currentPage++;
                    netWorkMore();
                }
            }
        });
        //上方蒙版视图，拦截点击
        transcoating = (LinearLayout) root.findViewById(R.id.loading_trans);
        transcoating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        backToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rather than scrolling, this reloads the cached page-1 lists and resets paging.
                // Message 1004 then rebuilds the adapter, so any appended pages are dropped.
                initChatChData();
                currentPage = 1;
                scrollY = 0f;
                userdoflash = true;
                refreshLayout.setNoMoreData(false);
                handler.obtainMessage(1004).sendToTarget();
            }
        });
        initViews();
        return root;
    }

    private void initViews() {
        refreshLayout.setHeaderTriggerRate(1.0f);  //触发刷新距离 与 HeaderHeight 的比率
        refreshLayout.setDragRate(0.5f);//显示下拉高度/手指真实下拉高度=阻尼效果
        header.setMaxRage(3f);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Any footer load-more animation is ended as soon as the header moves, so the
                // header and footer are never both active.
                refreshLayout.finishLoadMore(100);
                // The header offset is forwarded so the activity can track the second-floor drag,
                // except for terminal 1, which has no second floor.
                if (terminal != 1) ((StartActivity) context).chageErlou(offset);
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only schedules the header to finish after one second. The data fetch comes from
                // the separate refresh listener installed in onViewCreated.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If a scroll-triggered fetch is already running, this returns without finishing,
                // and the footer waits for that fetch's callback to call finishLoadMore.
                if (scrollLoadMore)
                    return;
                currentPage++;
                // Example: with totalPage 3 and currentPage already 3, the counter becomes 4, no
                // request is sent, and no-more-data is shown. If totalPage is 0, the counter is
                // stepped back so that a later pull tries the same page again.
                if (currentPage <= totalPage) {
                    scrollLoadMore = true;
                    netWorkMore();
                } else {
                    if (totalPage > 0)
                        refreshLayout.setNoMoreData(true);
                    else
                        currentPage--;
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // Leaving the open second floor fades its content and clears twostate, which
                // getTwoState reports to the host.
                if (oldState == RefreshState.TwoLevel) {
                    second_floor_content.animate().alpha(0).setDuration(100);
                    twostate = false;
                }
                if (oldState == RefreshState.TwoLevelReleased && terminal == 2)
                    ((StartActivity) context).seterlouMatchScreen();
            }
        });
        adver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adver.setVisibility(View.GONE);
            }
        });
        // The ad image takes three quarters of the window width; for example, a 1080-pixel window
        // gives 810 pixels. It is centred at its natural height.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Utils.getWindowWidth(context) * 75 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        adverImg.setLayoutParams(lp);
        header.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(@NonNull RefreshLayout refreshLayout) {
                second_floor_content.animate().alpha(0).setDuration(100);
                twostate = true;
                // Returning true lets the header go on to open the second floor.
                return true;
            }
        });
    }

    /**
     * Set by both the scroll trigger and onLoadMore; cleared in both netWorkMore callbacks.
     */
    boolean scrollLoadMore = false;//避免网络慢情况下用户不断上拉加载，联网获取未完成造成原地踏步的情况
    boolean twostate = false;

    public boolean getTwoState() {
        return twostate;
    }

    //二楼业务代码
    public void finishSecend() {
        // The second floor is closed first, then init(true) reloads only if the user or site has
        // changed since the last load.
        header.finishTwoLevel();
        init(true);
    }

    public void enterErLou() {
        second_floor_content.animate().alpha(0).setDuration(100);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The rebuild flag is set before fetching, so message 1004 replaces the adapter
                // even if the network fails and cached data is shown instead.
                userdoflash = true;
                netWork();
            }
        });
        // The first view creation always loads, because iserlou false skips the change check.
        init(false);
    }

    public void init(boolean iserlou) {
        // The user is read fresh from storage on each call and compared with the userinfo
        // snapshot.
        UserInfo currentuser = new UserInfoDao(context).getUserInfo();
        String sel = BCUserManager.getSiteId(currentuser, context);

        /****本地缓存 和 联网数据处理**/
        if (iserlou) {
            //检查里面资料是否有更换
            if (Utils.strtoint(userinfo.getUid()) > 0 || Utils.strtoint(currentuser.getUid()) > 0 || !Utils.noNULL(sel).equals(Utils.noNULL(select))) {
                if (!Utils.noNULL(currentuser.getUid()).equals(Utils.noNULL(userinfo.getUid())) || !Utils.noNULL(currentuser.getCardno()).equals(Utils.noNULL(userinfo.getCardno())) || !Utils.noNULL(currentuser.getVipEndTime()).equals(Utils.noNULL(userinfo.getVipEndTime())) || currentuser.getCardState() != userinfo.getCardState() || !Utils.noNULL(userinfo.getTerminal()).equals(currentuser.getTerminal()) || !Utils.noNULL(sel).equals(Utils.noNULL(select))) {
                } else return;
            } else return;
        }

        // The snapshot, terminal and site are committed before any loading, so the cache keys and
        // URLs below use the new site id.
        userinfo = currentuser;
        terminal = Utils.strtoint(userinfo.getTerminal());
        select = sel;

        if (null != homeAdp) {
            // Pushes the new user into the existing adapter right away, before any rebuild.
            homeAdp.updateUser(currentuser);
        }
        if (terminal == 1) {
            ClassicsHeader.REFRESH_HEADER_RELEASE = "释放刷新";
            header.setEnableTwoLevel(false);
        } else {
            ClassicsHeader.REFRESH_HEADER_RELEASE = "继续下拉，切换内容版本";
            header.setEnableTwoLevel(true);
        }
        // A complete cache shows immediately and the network refreshes it. Otherwise the loading
        // overlay is shown only when the list has fewer than three items, so a filled list stays
        // visible while it updates.
        boolean isDataExist = initChatChData();

        if (isDataExist) {
            // If an adapter already exists and no rebuild flag is set, this message leaves the
            // screen as it is, and the cached lists wait for netWork's forced rebuild.
            handler.obtainMessage(1004).sendToTarget();
            netWork();
        } else {
            if (null == homeAdp || homeAdp.getItemCount() < 3) {
                //显示加载框
                LoadingAnimUtil.transCoatingStartGIF(loading, transcoating);
            }
            netWork();
        }
    }

    /**
     * Set by setuseraction, back-to-top, pull-to-refresh and a complete page-1 response; message
     * 1004 clears it after rebuilding.
     */
    boolean userdoflash = false;

    public void setuseraction() {
        userdoflash = true;
    }

    /**
     * Switches the two-level header like init does, with different release text and without
     * reloading data.
     */
    public void setTerminal(int t) {
        terminal = t;
        if (terminal == 1) {
            ClassicsHeader.REFRESH_HEADER_RELEASE = "释放刷新";
            header.setEnableTwoLevel(false);
        } else {
            ClassicsHeader.REFRESH_HEADER_RELEASE = "释放刷新,继续切换版本";
            header.setEnableTwoLevel(true);
        }
    }

    public boolean initChatChData() {
        // All four fields are replaced even when the method returns false, so a later rebuild uses
        // whatever partial lists the cache held for this site.
        classDetail = DataChatchManager.getHomeClaSS(context, select);
        slides = DataChatchManager.getHomeSlide(context, select);
        ranklist = DataChatchManager.getHomeRank(context, select);
        homeModes = DataChatchManager.getHomeMode(context, select);
        return classDetail.size() > 0 & slides.size() > 0 && ranklist.size() > 0 && homeModes.size() > 0;
    }

    //联网获取数据
    void netWork() {
        // Each page-1 load resets paging and the no-more-data state, so a later scroll starts
        // again from page 2.
        refreshLayout.setNoMoreData(false);
        currentPage = 1;
        OkGo.<String>get(URLManager.getNewHomeURL(userinfo, select, 1)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                HashMap<String, Integer> number = JsonUnitListAnalysis.getFiexAndselect(response.body());
                if (number.containsKey("fixed") && number.containsKey("select"))
                    UserInfoDao.saveFlexAndSelectCount(context, number.get("fixed"), number.get("select"));
                ArrayList<ClassDetail> cd = JsonUnitListAnalysis.getClassDetail(response.body());
                ArrayList<SlideMode> sm = JsonUnitListAnalysis.getSlides(response.body());
                ArrayList<RankingMode> rm = JsonUnitListAnalysis.getRankings(response.body());
                ArrayList<HomeMode> hmd = JsonUnitListAnalysis.getHomeModes(response.body());
                // totalPage is taken from every page-1 response, including ones whose lists turn
                // out incomplete.
                totalPage = JsonUnitListAnalysis.getTotalPage(response.body());
                // All four lists must be non-empty to be accepted. Otherwise message 1005 shows a
                // load-failure toast, and the fields keep their previous data.
                if (!cd.isEmpty() && !sm.isEmpty() && !rm.isEmpty() && !hmd.isEmpty()) {
                    DataChatchManager.saveHome(cd, sm, rm, hmd, context, select);
                    classDetail = cd;
                    slides = sm;
                    ranklist = rm;
                    homeModes = hmd;
                    //特定站点更新分类数据
                    netWorkMusicClass(cd);
                    // Forces message 1004 to rebuild the adapter, because a built adapter keeps
                    // the old list references.
                    userdoflash = true;
                    handler.obtainMessage(1004).sendToTarget();
                    LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
                } else handler.obtainMessage(1005).sendToTarget();
            }

            @Override
            public void onError(Response<String> response) {
                handler.obtainMessage(1006).sendToTarget();
                // After the network-error toast, cached data is reloaded and shown, but only
                // through a rebuild that 1004 allows.
                if (initChatChData()) {
                    handler.obtainMessage(1004).sendToTarget();
                }
            }
        });
    }

    void netWorkMore() {
        // currentPage has already been incremented by the caller, so this requests the next page;
        // only home sections are read from later pages.
        OkGo.<String>get(URLManager.getNewHomeURL(userinfo, select, currentPage)).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<HomeMode> morehome = JsonUnitListAnalysis.getHomeModes(response.body());
                        // The guard is cleared before anything else, so the next scroll or pull
                        // can trigger another page even if this one was empty.
                        scrollLoadMore = false;
                        refreshLayout.finishLoadMore();
                        if (morehome.size() > 0) {
                            //只追加，不重排
                            homeAdp.addData(morehome);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        scrollLoadMore = false;
                        refreshLayout.finishLoadMore();
                        handler.obtainMessage(1006).sendToTarget();
                    }
                });
    }

    //广告网络请求
    void netWorkAdvertisement() {
        // The aid and uid are sent only if they parse to positive integers; otherwise, including
        // when userinfo is null, "0" is sent for each.
        OkGo.<String>get(null != userinfo ? URLManager.getadver(Utils.strtoint(userinfo.getAid()) > 0 ? userinfo.getAid() : "0", Utils.strtoint(userinfo.getUid()) > 0 ? userinfo.getUid() : "0", select) : URLManager.getadver("0", "0", select))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hashMap = JsonAnalysis.getAdvertisement(response.body());//得到广告数据
                        // Message 2 is posted only when the response says isshow is "1".
                        if (hashMap.containsKey("isshow") && "1".equals(hashMap.get("isshow"))) {
                            handler.obtainMessage(2).sendToTarget();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The handler has no case for message 3, so it falls through to default
                        // and does nothing.
                        handler.obtainMessage(3).sendToTarget();
                    }
                });
    }

    /**
     * Click listener that holds a slide and its index; it opens the slide's scheme URI and reports
     * the click.
     */
    private class StartScheme implements View.OnClickListener {
        SlideMode slideMode;
        int index;

        StartScheme(SlideMode slideMode, int index) {
            this.slideMode = slideMode;
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            String sch = slideMode.getSlideUri();
            if (!Utils.isNull(sch) && sch.contains("xinyuscheme")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sch)));
                ((StartActivity) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
                // The slide click is reported with the slide id and its index in the header.
                UmentUtil.pushClick(((StartActivity) context).pushInitMap, "slide", slideMode.getSlideid() + "", "", index + "", 0 + "", "");
            }
        }
    }

    /**
     * Starts true because the list opens at its first item, so fixedColor(false) is sent the first
     * time another item reaches the top.
     */
    boolean currentIsFirst = true;//当前第一个可见Item是否为首项
    int scrollFirstItem = 0;
    /**
     * Number of rows checked for exposure after each scroll state change.
     */
    int visibleCount = 2;//获取下方可显示item
    /**
     * 页面滑动时曝光
     */
    public void exposureByScroll() {
        // Example: with the first visible position 5, children 0 and 1 map to adapter indices 4
        // and 5. With position 0 or 1, child 0 is skipped, so only child 1 is checked, at index 0
        // or 1.
        if (null != homeAdp && homeModes.size() > 0) {
            //下拉刷新视图部分暂不统计
            if (scrollFirstItem > 1)
            {
                for (int i = 0; i < visibleCount; i++) {
                    int position = scrollFirstItem + i;
                    homeListExposure(i, position - 1);          //绝对下标比位置小1
                }
            } else {
                for (int i = 1; i < visibleCount; i++) {
                    int position = scrollFirstItem + i;
                    homeListExposure(i, position - 1);          //绝对下标比位置小1
                }
            }
        }
    }

    /**
     * 页面内Item曝光，本方法判断显示的View或者Item的类型，分门别类曝光
     *
     * @param index 可显示条目内的下标
     * @param i     绝对下标
     */
    public void homeListExposure(int index, int i) {

        // Indices past the adapter's end, which happen near the bottom of the list, are ignored.
        if (i >= homeAdp.getItemCount())
            return;

        HomeMode homeMode = homeAdp.getItem(i);
        if (homeMode == null)
            return;

        // The id list belongs to the activity, so each item is reported once for the whole
        // session. The id is claimed before checking, then released below if nothing was reported,
        // so a later scroll can try again.
        ArrayList<Integer> itemIdList = ((StartActivity) context).pushInitMap.getListExposure();
        int itemId = (int) homeAdp.getItemId(i);
        if (!Utils.containIntegerKey(itemIdList, itemId)) {
            itemIdList.add(itemId);
        } else {
            return;
        }

        int type = homeMode.getType();
        boolean isReport = false;

        // getChildAt takes the on-screen child index, not the adapter index, which is why both
        // indices are passed in.
        View view = listView.getChildAt(index);
        if (view == null)
            return;

        //判断Item是否全部显示在屏幕上
        if (type == 1)
            isReport = specialExposure(view, homeMode, i);
        if (type == 2)
            isReport = bookClassExposure(view, homeMode, i);
        if (type == 3)
            isReport = keyWordExposure(view, homeMode, i);

        if (!isReport)
            Utils.removeInteger(itemIdList, itemId);
    }

    /**
     * Reports only if the row has the bgimg view; the push helper decides from the view whether
     * the row counts as shown.
     */
    public boolean specialExposure(View view, HomeMode homeMode, int index) {
        SpecialMode specialMode = homeMode.getSpecials();
        View special = view.findViewById(R.id.bgimg);
        if (special == null) {
            return false;
        }
        return UmentUtil.pushListExposure(
                view,
                ((StartActivity) context).pushInitMap,
                "special",
                specialMode.getSpecialId() + "",
                specialMode.getSpecialName() + "",
                index + "",
                0 + "",
                ""
        );
    }

    /**
     * If the row is not covered, the first four books of the class are reported and true is
     * returned whatever the pushes return. The class must hold at least four books, or get throws
     * IndexOutOfBoundsException.
     */
    public boolean bookClassExposure(View view, HomeMode homeMode, int index) {
        ArrayList<BookGL> bookGLS = homeMode.getClassBooks().getClassDetail();

        boolean isCover = UmentUtil.isCover(view);
        if (!isCover) {
            for (int j = 0; j < 4; j++) {
                UmentUtil.pushListExposure(
                        ((StartActivity) context).pushInitMap,
                        "bookClass",
                        bookGLS.get(j).getBookid() + "",
                        bookGLS.get(j).getBookname() + "",
                        index + "",
                        homeMode.getClassBooks().getClassId() + "",
                        homeMode.getClassBooks().getClassName() + ""
                );
            }
            return true;
        }

        return false;
    }

    /**
     * Each of the first three visible rows in the inner list is reported separately. The result is
     * whatever the last call returned, for the third row, and books needs at least three entries.
     */
    public boolean keyWordExposure(View view, HomeMode homeMode, int index) {
        CustomListView rankbook = (CustomListView) view.findViewById(R.id.listView);
        if (rankbook == null)
            return false;
        ArrayList<BookGL> books = homeMode.getBooks();
        boolean isReport = false;
        for (int k = 0; k < 3; k++) {
            isReport = UmentUtil.pushItemExposure(
                    rankbook.getChildAt(k),
                    ((StartActivity) context).pushInitMap,
                    "keywordBook",
                    books.get(k).getBookid() + "",
                    books.get(k).getBookname() + "",
                    index + "",
                    0 + "",
                    homeMode.getKeyWord() + ""
            );
        }

        return isReport;
    }

    //特定站点联网获取分类数据
    void netWorkMusicClass(final ArrayList<ClassDetail> lst) {
        // Only sites 70 and 71 fetch the separate class list; every other site goes straight to
        // stopping the overlay.
        if (select.equals("70") || select.equals("71")) {
            HttpManager.getList("http://api.library.example:36500/api/tempAPI?action=class&siteId=" + select)
                    .execute(new ListCallBack<ClassDetail>(ClassDetail.class) {
                        @Override
                        public void onResult(final ListResult<ClassDetail> moni) {
                            if (moni.getCode() == 1 && null != moni.getData() && !moni.getData().isEmpty()) {
                                // Entries are replaced in place by index, so the response must not
                                // hold more items than lst, or set throws
                                // IndexOutOfBoundsException.
                                for (int i = 0; i < moni.getData().size(); i++) {
                                    ClassDetail classdetail = moni.getData().get(i);
                                    // Each item's img value is copied into classimg before it is
                                    // stored.
                                    classdetail.setClassimg(classdetail.getImg());
                                    lst.set(i, classdetail);
                                }
                                classDetail = lst;
                                // Stored in the cache under the same site id, so the next
                                // initChatChData returns these classes.
                                DataChatchManager.saveHomeClass(lst, select, context);
                                if (null != homeAdp) {
                                    // Posting to the list view runs the header update on the UI
                                    // thread, whatever thread delivers the callback.
                                    listView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            homeAdp.updateHeadClass(classDetail);
                                        }
                                    });

                                }
                            }
                        }
                    });
        }
        // Runs as soon as the request is issued, not when it completes, so the overlay stops
        // without waiting for the class data.
        LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
    }

}
