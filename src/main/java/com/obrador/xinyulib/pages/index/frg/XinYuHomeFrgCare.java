/*
 * Builds a home screen fragment: a pull-to-refresh ListView whose single header holds an endlessly
 * looping banner ViewPager, a grid of up to three classes plus an "all" entry, and the books of
 * the first ranking, with class details in the list body. Data for the current site id is first
 * read from a local cache and then fetched over the network; a successful fetch replaces the three
 * list fields, saves them to the cache and posts message 1004, which either rebuilds the adapters
 * and header or updates the class data in place. The same Handler runs a one-second carousel tick
 * (1021) between onResume and onPause. init() must run after onCreateView because it configures
 * the header, which is why onViewCreated calls it.
 */
package com.obrador.xinyulib.pages.index.frg;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.BookListAdpCare;
import com.obrador.xinyulib.compontent.adapter.ClasssPagerAdpCare;
import com.obrador.xinyulib.compontent.widget.view.CustomGridView;
import com.obrador.xinyulib.compontent.widget.view.ViewPagerScroll;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.pages.index.adapter.HomeAdpCare;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.pages.specialdetail.SpecialDetailAty;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.ClassDetail;
import com.obrador.xinyulib.repository.mode.RankingMode;
import com.obrador.xinyulib.repository.mode.SlideMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class XinYuHomeFrgCare extends Fragment {
    private ListView listView;
    /**
     * Width is one fifth of the window and height wraps content (-2); passed to the class grid
     * adapter, e.g. a 1080 px window gives 216 px cells.
     */
    private AbsListView.LayoutParams params;
    ArrayList<ClassDetail> classDetail;
    ArrayList<SlideMode> slides;
    ArrayList<RankingMode> rankings;
    ClasssPagerAdpCare headerClassPagerAdp;
    HomeAdpCare homeAdp;
    private Context context;
    private GifView loading;
    /**
     * Absolute ViewPager position; it only grows as the carousel advances and is reset to 0
     * whenever the header is rebuilt.
     */
    private int currentPageIndex = 0;
    /**
     * True between onPause and onResume; while set, each 1021 tick resets the idle counter instead
     * of advancing the banner.
     */
    boolean ispost = false;
    private LinearLayout transcoating;
    private View toastroot;
    private TwoLevelHeader header;
    private View second_floor_content;
    /**
     * True once the second floor has opened and false again when the layout leaves the TwoLevel
     * state; the host reads it through getTwoState().
     */
    boolean twostate = false;
    private RefreshLayout refreshLayout;
    private View backToTop;
    private int windowWidth;
    RelativeLayout.LayoutParams layoutParams1;
    /**
     * Parsed from the user's terminal value; 1 disables the two-level header and the background
     * callback to StartActivity, any other value enables both.
     */
    private int terminal;
    private ViewGroup.LayoutParams params1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        windowWidth = Utils.getWindowWidth(context);
        int w = windowWidth / 5;
        params = new AbsListView.LayoutParams(w, -2);
        // Full window width by 168 dp.
        params1 = new ViewGroup.LayoutParams(windowWidth, Utils.dpToPx(context, 168));
        // These are static ClassicsHeader fields, so the texts set here and in onPause, init and
        // setTerminal apply process-wide rather than to this fragment's header only.
        ClassicsHeader.REFRESH_HEADER_UPDATE = "做有价值阅读";
        ClassicsHeader.REFRESH_HEADER_SECONDARY = "释放切换版本";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
        // Snapshot of the user at creation; init(true) compares a fresh read against it to decide
        // whether anything changed.
        userinfo = new UserInfoDao(context).getUserInfo();
    }

    /**
     * When true, the next 1004 message rebuilds the adapter and header instead of updating them in
     * place; it is cleared after that rebuild.
     */
    boolean userdoflash = false;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        // Pending ticks are removed first so resuming never starts a second loop; handlertime = 6
        // makes the first tick, six seconds later, advance at once, after which an advance happens
        // every seventh tick (counter climbs 0 to 6, then the next tick moves the pager).
        ispost = false;
        if (handler != null) {
            if (handler.hasMessages(1021)) {
                handler.removeMessages(1021);
            }
            handlertime = 6;
            handler.sendEmptyMessageDelayed(1021, 6 * 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        // Besides removing the pending tick, setting ispost makes any tick already being handled
        // stop advancing.
        ispost = true;
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放刷新";
        ClassicsHeader.REFRESH_HEADER_UPDATE = "做有价值阅读";
        if (handler.hasMessages(1021)) {
            handler.removeMessages(1021);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request that netWork tagged with this fragment, so no callback posts to
        // the handler after destruction.
        OkGo.getInstance().cancelTag(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xin_yu_home_frg_care, container, false);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        header = (TwoLevelHeader) view.findViewById(R.id.header);
        backToTop = view.findViewById(R.id.backToTop);
        ClassicsHeader classicsHeader = (ClassicsHeader) view.findViewById(R.id.classicsHeader);
        classicsHeader.setTextSizeTime(14);
        classicsHeader.setAccentColor(getResources().getColor(R.color.white));
        classicsHeader.setAccentColor(getResources().getColor(R.color.color10));
        listView = (ListView) view.findViewById(R.id.listView);
        loading = (GifView) view.findViewById(R.id.loading);
        second_floor_content = view.findViewById(R.id.second_floor_content);
        toastroot = view.findViewById(R.id.toastroot);
        transcoating = (LinearLayout) view.findViewById(R.id.loading_trans);
        // An empty listener still makes the loading overlay clickable, so taps on it are consumed
        // and never reach the list beneath.
        transcoating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        backToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads cached data and forces a rebuild through 1004; setting a new adapter
                // shows the list again from its first row.
                initChatChData();
                userdoflash = true;
                refreshLayout.setNoMoreData(false);
                handler.obtainMessage(1004).sendToTarget();
            }
        });
        initViews();
        return view;
    }

    private void initViews() {
        // A trigger rate of 1 means the refresh fires once the drag reaches the full header
        // height; a drag rate of 0.5 moves the header half as far as the finger; max rage 3 lets
        // the two-level header be pulled to three times its height.
        refreshLayout.setHeaderTriggerRate(1f);
        refreshLayout.setDragRate(0.5f);
        header.setMaxRage(3f);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                refreshLayout.finishLoadMore(100);
                // For terminal 1 the host background is left alone; otherwise each drag offset is
                // passed to StartActivity, so the host must be a StartActivity.
                if (terminal == 1) {

                } else {
                    //改变背景的变换
                    ((StartActivity) context).chageErlou(offset);
                }
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                //刷新
                layout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // Leaving the second floor hides its content and clears the flag; leaving the
                // released two-level state with terminal 2 asks the host to stretch the second
                // floor to the full screen.
                if (oldState == RefreshState.TwoLevel) {
                    second_floor_content.animate().alpha(0f).setDuration(100);
                    twostate = false;
                }
                if (oldState == RefreshState.TwoLevelReleased && terminal == 2) {
                    ((StartActivity) context).seterlouMatchScreen();
                }
            }
        });
        header.setOnTwoLevelListener(new OnTwoLevelListener() {//刷新监听----二楼
            @Override
            public boolean onTwoLevel(RefreshLayout refreshLayout) {
                //打开二楼
                second_floor_content.animate().alpha(0f).setDuration(100);
                // Returning true lets the second floor open; the flag records that it did.
                twostate = true;
                return true;//返回true表示允许打开二楼，返回false表示不允许打开
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Index 0 is the header view, so the button appears only once the header and the
                // first body row have scrolled past.
                if (firstVisibleItem > 1) {
                    backToTop.setVisibility(View.VISIBLE);
                } else {
                    backToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    public boolean getTwoState() {
        return twostate;
    }

    /**
     * Closes the second floor, then init(true) reloads only if the user or site changed while it
     * was open.
     */
    public void finishSecend() {
        header.finishTwoLevel();
        init(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A user pull always leads to a full rebuild when the fetched data arrives.
                userdoflash = true;
                netWork();
            }
        });
        init(false);
    }

    /**
     * Site id from BCUserManager; it keys the cache reads, the cache write and the home URL, and
     * init compares against it to detect a site change.
     */
    String select;

    /**
     * isseting false loads unconditionally; true reloads only on change. If either the stored or
     * the fresh uid parses above 0 the user counts as logged in and uid, card number, VIP end
     * time, card state, terminal and site are compared; otherwise only the site is. Example:
     * stored uid "0", fresh uid "57" takes the logged-in branch, the uids differ, so data reloads.
     */
    public void init(boolean isseting) {
        UserInfoDao userInfoDao = new UserInfoDao(context);
        UserInfo userInfo = userInfoDao.getUserInfo();
        String ss = BCUserManager.getSiteId(userInfo, context);
        if (isseting) {
            if (Utils.strtoint(userinfo.getUid()) > 0 || Utils.strtoint(userInfo.getUid()) > 0) {
                //判断用户是否改变，1.登陆状态，2.cardno，3uid等
                if (Utils.noNULL(userInfo.getUid()).equals(Utils.noNULL(userinfo.getUid())) &&
                        Utils.noNULL(userInfo.getCardno()).equals(Utils.noNULL(userinfo.getCardno())) &&
                        Utils.noNULL(userInfo.getVipEndTime()).equals(Utils.noNULL(userinfo.getVipEndTime())) &&
                        userInfo.getCardState() == userinfo.getCardState() &&
                        Utils.noNULL(userinfo.getTerminal()).equals(Utils.noNULL(userInfo.getTerminal())) &&
                        Utils.noNULL(ss).equals(Utils.noNULL(select))) {

                } else {
                    userinfo = userInfo;
                    terminal = Utils.strtoint(userInfo.getTerminal());
                    select = ss;
                    if (terminal == 1) {
                        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放刷新";
                        header.setEnableTwoLevel(false);
                    } else {
                        ClassicsHeader.REFRESH_HEADER_RELEASE = "继续下拉，切换内容版本";
                        header.setEnableTwoLevel(true);
                    }
                    // With complete cached data the screen is drawn at once and the network
                    // refresh runs behind it; otherwise the loading overlay stays until the
                    // handler's next message stops it.
                    if (initChatChData()) {
                        handler.obtainMessage(1004).sendToTarget();
                        netWork();
                    } else {
                        LoadingAnimUtil.transCoatingStartGIF(loading,transcoating);
                        netWork();
                    }
                }
            } else {
                //伪用户的情况，未登陆，只判断站点是否改变
                if (Utils.noNULL(ss).equals(Utils.noNULL(select))) {

                } else {
                    userinfo = userInfo;
                    terminal = Utils.strtoint(userInfo.getTerminal());
                    select = ss;
                    if (terminal == 1) {
                        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放刷新";
                        header.setEnableTwoLevel(false);
                    } else {
                        ClassicsHeader.REFRESH_HEADER_RELEASE = "继续下拉，切换内容版本";
                        header.setEnableTwoLevel(true);
                    }
                    if (initChatChData()) {
                        handler.obtainMessage(1004).sendToTarget();
                        netWork();
                    } else {
                        LoadingAnimUtil.transCoatingStartGIF(loading,transcoating);
                        netWork();
                    }
                }
            }
        } else {
            userinfo = userInfo;
            terminal = Utils.strtoint(userInfo.getTerminal());
            select = ss;
            if (terminal == 1) {
                ClassicsHeader.REFRESH_HEADER_RELEASE = "释放刷新";
                header.setEnableTwoLevel(false);
            } else {
                ClassicsHeader.REFRESH_HEADER_RELEASE = "继续下拉，切换内容版本";
                header.setEnableTwoLevel(true);
            }
            if (initChatChData()) {
                handler.obtainMessage(1004).sendToTarget();
                netWork();
            } else {
                LoadingAnimUtil.transCoatingStartGIF(loading,transcoating);
                netWork();
            }
        }
    }

    /**
     * Lets the host force the next 1004 message to rebuild rather than update.
     */
    public void setuseraction() {
        userdoflash = true;
    }

    /**
     * Changes only the header mode and release text; no data is reloaded, and the release text
     * here differs from the one init sets.
     */
    public void setTerminal(int terminal) {
        this.terminal = terminal;
        if (terminal == 1) {
            ClassicsHeader.REFRESH_HEADER_RELEASE = "释放刷新";
            header.setEnableTwoLevel(false);
        } else {
            ClassicsHeader.REFRESH_HEADER_RELEASE = "释放刷新,继续切换版本";
            header.setEnableTwoLevel(true);
        }
    }

    /**
     * Replaces all three list fields with the cached lists for the current site and reports true
     * only when all three are non-empty; the fields are replaced even when it returns false.
     */
    public boolean initChatChData() {
        classDetail = DataChatchManager.getHomeClaSSCare(context, select);
        slides = DataChatchManager.getHomeSlideCare(context, select);
        rankings = DataChatchManager.getHomeRankCare(context, select);
        return classDetail.size() > 0 & slides.size() > 0 && rankings.size() > 0;
    }

    private ViewPager pager;
    /**
     * Every message first stops the loading overlay and the refresh header, so a failure toast
     * also ends the spinner.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LoadingAnimUtil.transCoatingStopGIF(loading,transcoating);
            refreshLayout.finishRefresh();
            switch (msg.what) {
                case 1004:
                    if (context == null) {
                        return;
                    }
                    // A rebuild happens when there is no adapter yet, or after a user-triggered
                    // refresh while the fragment is attached; currentPageIndex is reset before
                    // createHeader builds a new pager.
                    if (homeAdp == null || (userdoflash&&isAdded())) {
                        currentPageIndex = 0;
                        homeAdp = new HomeAdpCare(context, classDetail, userinfo);
                        createHeader();
                        listView.setAdapter(homeAdp);
                        userdoflash = false;
                    } else {
                        // The in-place path pushes only class data; the banner and ranking grid
                        // keep whatever the last rebuild showed.
                        homeAdp.updatenewData(classDetail);
                        if (headerClassPagerAdp != null) {
                            headerClassPagerAdp.updateData(classDetail);
                        }
                    }
                    break;
                case 1005:
                    // getResources needs an attached fragment, hence the isAdded checks on both
                    // toasts.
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
                    // Touching or pausing resets the counter, so after the user lets go the banner
                    // waits a full idle period before moving.
                    if (pagerTouch || ispost) {
                        handlertime = 0;
                    } else {
                        if (slides != null && slides.size() > 0 && pager != null && handlertime >= 6) {
                            currentPageIndex++;
                            pager.setCurrentItem(currentPageIndex);
                            handlertime = 0;
                        }else {
                            handlertime++;
                        }
                    }
                    // The carousel tick re-posts itself every second for as long as the fragment
                    // is resumed, so any code that starts it again must first remove pending 1021
                    // messages or two loops will run at once.
                    handler.sendEmptyMessageDelayed(1021, 1 * 1000);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Ticks since the last automatic page change.
     */
    int handlertime = 0;
    /**
     * True while a finger moves on the banner, set by the pager's touch listener.
     */
    boolean pagerTouch = false;
    private View inflate;
    private UserInfo userinfo;

    /**
     * Removes the previous header and clears the adapter before inflating a new one, so the header
     * is added while the list has no adapter; the 1004 handler sets the adapter afterwards.
     */
    void createHeader() {
        if (context == null) {
            return;
        }
        if (inflate != null) {
            listView.destroyDrawingCache();
            listView.removeHeaderView(inflate);
            listView.setAdapter(null);
        }
        LayoutInflater from = LayoutInflater.from(context);
        inflate = from.inflate(R.layout.home_header_care, null);
        // Repeats the slides until there are at least four page views, because the pager keeps the
        // current page and its neighbours attached and one View can have only one parent.
        // Examples: 1 slide gives 4, 2 give 4, 3 give 6, 5 stay 5, 0 skips the loop.
        int viewCount = slides.size();
        while (viewCount > 0 && viewCount < 4) {
            viewCount += slides.size();
        }
        final View allview[] = new View[viewCount];
        LinearLayout dianLL = (LinearLayout) inflate.findViewById(R.id.dianLL);
        dianLL.removeAllViews();
        int f = Utils.dpToPx(context, 8);
        int s = Utils.dpToPx(context, 12);
        LinearLayout.LayoutParams vl = new LinearLayout.LayoutParams(f, f);
        // One dot per real slide, not per padded view.
        final View[] diandian = new View[slides.size()];
        for (int i = 0; i < slides.size(); i++) {
            View inflate = from.inflate(R.layout.slider_headerimage, null);
            final ImageView imgSl = (ImageView) inflate.findViewById(R.id.pagertran);
            imgSl.setScaleType(ImageView.ScaleType.FIT_XY);
            imgSl.setOnClickListener(new StartScheme(slides.get(i)));
            GlideUTils.loadImage(context, slides.get(i).getImageUrl(), imgSl);
            allview[i] = inflate;
            View viewdian = new View(context);
            vl = new LinearLayout.LayoutParams(f, f);
            // The first dot has no left margin and the selected drawable; the others sit 12 dp
            // apart with the plain drawable.
            if (i == 0) {
                vl.setMargins(0, 0, 0, 0);
            } else {
                vl.setMargins(s, 0, 0, 0);
            }
            viewdian.setLayoutParams(vl);
            if (i == 0) {
                viewdian.setBackgroundResource(R.drawable.button_hollow_write2_care2);
            } else {
                viewdian.setBackgroundResource(R.drawable.button_hollow_write2_care);
            }
            dianLL.addView(viewdian);
            diandian[i] = viewdian;
        }
        // Padding views reuse slide i modulo the slide count, so each copy shows and opens the
        // same banner as its original.
        for (int i = slides.size(); i < allview.length; i++) {
            View copy = from.inflate(R.layout.slider_headerimage, null);
            ImageView copyImg = (ImageView) copy.findViewById(R.id.pagertran);
            copyImg.setScaleType(ImageView.ScaleType.FIT_XY);
            SlideMode slide = slides.get(i % slides.size());
            copyImg.setOnClickListener(new StartScheme(slide));
            GlideUTils.loadImage(context, slide.getImageUrl(), copyImg);
            allview[i] = copy;
        }
        pager = (ViewPager) inflate.findViewById(R.id.viewpager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The absolute position is stored for the carousel, then reduced to a dot index;
                // with 2 slides, position 5 lights dot 1.
                currentPageIndex = position;
                position = position % diandian.length;
                for (int i = 0; i < diandian.length; i++) {
                    if (i == position) {
                        diandian[i].setBackgroundResource(R.drawable.button_hollow_write2_care2);
                    } else {
                        diandian[i].setBackgroundResource(R.drawable.button_hollow_write2_care);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false keeps the ViewPager's own swiping working while the flag pauses
                // the carousel.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    pagerTouch = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    pagerTouch = false;
                }
                return false;
            }
        });
        // Height is half of the window width minus 25 dp, with 8 dp side margins; at density 3 a
        // 1080 px window gives (1080 − 75) / 2 = 502 px.
        layoutParams1 = new RelativeLayout.LayoutParams(windowWidth, (windowWidth - Utils.dpToPx(context, 25)) / 2);
        layoutParams1.leftMargin = Utils.dpToPx(context, 8);
        layoutParams1.rightMargin = Utils.dpToPx(context, 8);
        pager.setLayoutParams(layoutParams1);
        PagerAdapter pagerAdp = new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same View serves every position that shares a remainder, so it is only added
                // when not already a child of the container.
                if (container.indexOfChild(allview[position % allview.length]) < 0) {
                    container.addView(allview[position % allview.length]);
                }
                return allview[position % allview.length];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                // An effectively endless count lets the carousel keep increasing the position
                // forward.
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        pager.setAdapter(pagerAdp);
        ViewPagerScroll viewPagerScroll = new ViewPagerScroll(context);
        viewPagerScroll.setScrollDuration(1500);
        viewPagerScroll.initViewPagerScroll(pager);
        ArrayList<ClassDetail> batach = new ArrayList<>();
        // At most three real classes plus a synthetic entry with id "-100": 10 classes give 4
        // cells, 2 classes give 3.
        int cmode = Math.min(classDetail.size(), 3);
        for (int i = 0; i < cmode; i++) {
            batach.add(classDetail.get(i));
        }
        // This local shadows the classDetail field for the rest of the method.
        ClassDetail classDetail = new ClassDetail();
        classDetail.setClassId("-100");
        classDetail.setClassName("全部分类");
        classDetail.setClassimg("https://cdn.example/uploadimg/site/classfyimg/25/%E6%9B%B4%E5%A4%9A%E5%88%86%E7%B1%BB(1).png");
        batach.add(classDetail);
        CustomGridView classGrid = inflate.findViewById(R.id.classGrid);
        headerClassPagerAdp = new ClasssPagerAdpCare(batach, context, params, userinfo);
        classGrid.setAdapter(headerClassPagerAdp);

        TextView className = inflate.findViewById(R.id.className);
        View moreRL = inflate.findViewById(R.id.moreRL);//点击查看更多
        GridView booksGridView = inflate.findViewById(R.id.booksGridView);

        // Only the first ranking is shown, so rankings must hold at least one entry here.
        final RankingMode rankingMode = rankings.get(0);
        final ArrayList<BookGL> books = rankingMode.getBooks();
        className.setText(rankingMode.getSpecialName());
        moreRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SpecialDetailAty.class);
                intent.putExtra("specialId", rankingMode.getSpecialId());
                intent.putExtra("from", "rank");
                context.startActivity(intent);
                ((StartActivity) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
            }
        });
        booksGridView.setAdapter(new BookListAdpCare(books, context));
        booksGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /**
                 * 做跳转
                 */
                BookGL bookGL = books.get(position);
                // No local record or no saved chapter opens the book fresh; otherwise the intent
                // resumes at the saved chapter id with the saved time parsed as an int.
                BookDetailMode book = BookResourceManager.getBook(bookGL.getBookid(), false, context);
                Intent intent = new Intent(context, PlayerAty.class);
                intent.putExtra("doLog", true);
                if (book == null) {
                    intent.putExtra("bookid", bookGL.getBookid());
                    intent.putExtra("his", "new");
                } else {
                    String lastCid = book.getLastCid();
                    String lastTime = book.getLastTime();
                    if (Utils.isNull(lastCid)) {
                        intent.putExtra("bookid", bookGL.getBookid());
                        intent.putExtra("his", "new");
                    } else {
                        intent.putExtra("bookid", bookGL.getBookid());
                        intent.putExtra("cid", lastCid);
                        intent.putExtra("his", "his");
                        intent.putExtra("from", "detail");
                        intent.putExtra("time", Utils.strtoint(lastTime));
                    }
                }
                context.startActivity(intent);
                ((StartActivity) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
            }
        });
        // The header goes in last, after all its views and listeners are wired.
        listView.addHeaderView(inflate);
    }

    void netWork() {
        // Tagged with the fragment so onDestroy can cancel it; the URL depends on the user
        // snapshot and the site id.
        GetRequest<String> request = OkGo.<String>get(URLManager.getHomeURL(userinfo, select)).tag(this);
        request.execute(new StringCallback() {


            @Override
            public void onSuccess(Response<String> response) {
                ArrayList<ClassDetail> classDetail = JsonUnitListAnalysis.getClassDetail(response.body());
                ArrayList<SlideMode> slides = JsonUnitListAnalysis.getSlides(response.body());
                ArrayList<RankingMode> rankings = JsonUnitListAnalysis.getRankings(response.body());
                // Only a response in which all three lists are non-empty is cached and replaces
                // the fields; otherwise the fields keep their previous data and a load-failure
                // toast is posted.
                if (classDetail.size() > 0 && slides.size() > 0 && rankings.size() > 0) {
                    DataChatchManager.saveHomeCare(classDetail, slides, rankings, context, select);
                    XinYuHomeFrgCare.this.classDetail = classDetail;
                    XinYuHomeFrgCare.this.slides = slides;
                    XinYuHomeFrgCare.this.rankings = rankings;
                    handler.obtainMessage(1004).sendToTarget();
                } else {
                    handler.obtainMessage(1005).sendToTarget();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // After the network-error toast, falls back to the cache and redraws only if all
                // three cached lists are non-empty.
                handler.obtainMessage(1006).sendToTarget();
                if (initChatChData()) {
                    handler.obtainMessage(1004).sendToTarget();
                }
            }
        });
    }

    /**
     * Opens a banner's target; only URIs containing "xinyuscheme" are launched through ACTION_VIEW
     * and logged as an analytics event with uid, aid and the URI, while empty or other URIs do
     * nothing.
     */
    private class StartScheme implements View.OnClickListener {
        SlideMode slideMode;

        StartScheme(SlideMode slideMode) {
            this.slideMode = slideMode;
        }

        @Override
        public void onClick(View v) {
            String slideUri = slideMode.getSlideUri();
            if (!Utils.isNull(slideUri)) {
                if (slideUri.contains("xinyuscheme")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(slideUri));
                    startActivity(intent);
                    ((StartActivity) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
                    UmentUtil.pushUmengEvent(context, "xy_home_banner", "uid", userinfo.getUid(), "aid", userinfo.getAid(), "scheme", slideUri);
                }
            }
        }
    }
}
