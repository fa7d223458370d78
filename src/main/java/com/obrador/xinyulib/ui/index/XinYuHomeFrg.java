/*
 * Fragment for a home feed: a pull-to-refresh list whose header holds an endlessly looping slide
 * pager, a grid of up to five categories and three fixed entry tiles, followed by paged home
 * items. Data is first read from a local cache keyed by the site code in select, then fetched by
 * netWork, which on success caches the four lists, replaces them and posts message 1004 so the
 * handler rebuilds the adapter and header; load-more appends further pages through netWorkMore.
 * The same handler drives slide auto-advance (1021), error toasts (1005, 1006) and an
 * advertisement overlay (2) fetched after each rebuild. Scroll callbacks pass header color
 * progress to the host activity and report exposure of visible items, using an id list kept on the
 * host to avoid repeats. The host must be StartActivity, since context is cast to it throughout.
 */
package com.obrador.xinyulib.ui.index;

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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.adapter.ClasssPagerAdp;
import com.obrador.xinyulib.adapter.HomeModeAdp;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.CustomGridView;
import com.obrador.xinyulib.common.CustomListView;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.common.ViewPagerScroll;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.mode.BookGL;
import com.obrador.xinyulib.mode.ClassDetail;
import com.obrador.xinyulib.mode.HomeMode;
import com.obrador.xinyulib.mode.RankingMode;
import com.obrador.xinyulib.mode.SlideMode;
import com.obrador.xinyulib.mode.SpecialMode;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.ui.WebActivity;
import com.obrador.xinyulib.ui.rank.RankingActivity;
import com.obrador.xinyulib.ui.special.SubjectActivity;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class XinYuHomeFrg extends Fragment {


    /**
     * Faded to transparent whenever the header opens or leaves its second level.
     */
    private View second_floor_content;
    private TwoLevelHeader header;
    private RefreshLayout refreshLayout;
    private LinearLayout transcoating;
    private GifView loading;
    private View toastroot;
    /**
     * The four lists are filled from cache by initChatChData, where they may be empty, and
     * replaced by netWork only when all four parsed lists are non-empty.
     */
    ArrayList<ClassDetail> classDetail;
    ArrayList<SlideMode> slides;
    ArrayList<RankingMode> ranklist;
    ArrayList<HomeMode> homeModes;
    HomeModeAdp homeAdp;
    /**
     * Virtual pager position, never wrapped to the slide count; auto-advance increments it, a
     * rebuild resets it to 0 and a manual page change overwrites it.
     */
    private int currentPageIndex = 0;//当前显示的页
    View rankingRL1, rankingRL3;
    ImageView rankingRL2;
    /**
     * True while paused; the auto-advance chain keeps ticking but never flips a page while this is
     * set.
     */
    boolean ispost = false;
    /**
     * Set once the second level opens and cleared when the refresh state leaves TwoLevel; the host
     * reads it through getTwoState.
     */
    boolean twostate = false;
    /**
     * Gate for message 1004: once an adapter exists, 1004 rebuilds only while this is true, and
     * the rebuild clears it again.
     */
    boolean userdoflash = false;
    private ListView listView;
    HashMap<String, String> hashMap;
    private View adver;
    private ImageView adverImg;
    private View flooterview;
    private ViewPager pager;
    private AbsListView.LayoutParams params;
    private View inflate;
    ClasssPagerAdp headerClassPagerAdp;
    private View backToTop;
    RelativeLayout.LayoutParams layoutParams1;
    CustomGridView classGrid;
    /**
     * handlertime counts one-second auto-advance ticks since the last page flip; temp only stores
     * the last pager scroll state.
     */
    int handlertime = 0, temp = 0;
    /**
     * True between a move and the following up or cancel on the pager, so auto-advance does not
     * fight a finger drag.
     */
    boolean pagerTouch = false;
    /**
     * currentPage is 1-based and counts loaded feed pages; totalPage is overwritten from each
     * first-page response.
     */
    int totalPage = 10, currentPage = 1;


    private Context context;
    /**
     * Parsed from the stored user; value 1 disables the two-level header, and 2 also lets a
     * released second level be expanded by the host.
     */
    private int terminal;
    /**
     * Opaque white and fully transparent, the two ends the host blends between while the first
     * list row scrolls away.
     */
    int red = Color.parseColor("#ffffffff");
    int trans = Color.parseColor("#00000000");
    private UserInfo userinfo;
    private int windowWidth;
    static public int headerHeight = 1000;
    /**
     * Tracks whether row 0 is first visible, so fixedColor is called only when that changes rather
     * than on every scroll event.
     */
    boolean currentIsFirst = true;
    /**
     * Both are updated on each scroll and read by exposureByScroll to map visible child views to
     * adapter items.
     */
    int scrollFirstItem = 0;
    int visibleCount = 2;
    /**
     * Site code used as the cache key and request parameter; init(true) compares it with a fresh
     * value to decide whether to reload.
     */
    String select;
    /**
     * One background color per slide, indexed like slides and imageViews.
     */
    int[] colors;


    /**
     * Splits the window width into five category cells, e.g. 1080 px gives 216 px each, for the
     * grid adapter built later. The ClassicsHeader texts are static, so they change every such
     * header, not only this one. The stored user read here is the baseline that init(true)
     * compares against.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        windowWidth = Utils.getWindowWidth(context);
        int w = windowWidth / 5;
        params = new AbsListView.LayoutParams(w, AbsListView.LayoutParams.WRAP_CONTENT);
        ClassicsHeader.REFRESH_HEADER_UPDATE = "做有价值阅读";
        ClassicsHeader.REFRESH_HEADER_SECONDARY = "释放切换版本";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
        UserInfoDao dao = new UserInfoDao(context);
        userinfo = dao.getUserInfo();

    }

    /**
     * Restarts auto-advance: pending 1021 messages are removed so two tick chains never run at
     * once. With handlertime at 6 the first tick, 6 s later, flips at once; after that a flip
     * needs six more one-second ticks plus the flipping tick, so pages change about every 7 s.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        ispost = false;
        if (handler != null) {
            if (handler.hasMessages(1021)) {
                handler.removeMessages(1021);
            }
            handlertime = 6;
            handler.sendEmptyMessageDelayed(1021, 6000);
        }
    }

    /**
     * Setting ispost keeps the 1021 chain alive but holds it, and restores the static header texts
     * that init or setTerminal may have changed.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        ispost = true;
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放刷新";
        ClassicsHeader.REFRESH_HEADER_UPDATE = "做有价值阅读";
        if (handler.hasMessages(1044)) {
            handler.removeMessages(1044);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xin_yu_home_frg, container, false);
        // Empty spacer view that the 1004 rebuild styles to 6 dp and re-adds as the list footer.
        flooterview = new View(context);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        ClassicsFooter classicsFooter = (ClassicsFooter) view
                .findViewById(R.id.classicsFooter);
        // These footer texts are static fields, shared by every ClassicsFooter in the app.
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_PULLING = "向上轻拉获取更多";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在努力加载中加载中...";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "已全加载完毕~";
        classicsFooter.setProgressResource(R.mipmap.load_new);
        classicsFooter.setTextSizeTitle(14);
        classicsFooter.setAccentColor(getResources().getColor(R.color.color6));
        header = (TwoLevelHeader) view.findViewById(R.id.header);
        ClassicsHeader classicsHeader = (ClassicsHeader) view.findViewById(R.id.classicsHeader);
        classicsHeader.setTextSizeTime(14);
        classicsHeader.setAccentColor(getResources().getColor(R.color.white));
        listView = (ListView) view.findViewById(R.id.listView);
        loading = (GifView) view.findViewById(R.id.loading);
        adver = view.findViewById(R.id.adver);
        adverImg = (ImageView) view.findViewById(R.id.adverImg);
        second_floor_content = view.findViewById(R.id.second_floor_content);
        toastroot = view.findViewById(R.id.toastroot);
        backToTop = view.findViewById(R.id.backToTop);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While row 0 is at the top, its scrolled-off distance over 500 px gives the blend
                // fraction, e.g. a top of -250 gives 0.5, and 500 px or more is clamped to 1.
                if (firstVisibleItem == 0) {
                    if (view.getChildAt(firstVisibleItem) != null) {
                        float shdf = (float) Math.abs(view.getChildAt(firstVisibleItem).getTop()) / 500;
                        if (shdf > 1) {
                            shdf = 1;
                        }
                        ((StartActivity) context).changeTopRLImage(shdf, trans, red);
                    }
                }
                if (firstVisibleItem == 0 && !currentIsFirst) {
                    currentIsFirst = true;
                    ((StartActivity) context).fixedColor(true);
                }
                if (firstVisibleItem != 0 && currentIsFirst) {
                    currentIsFirst = false;
                    ((StartActivity) context).fixedColor(false);
                }
                // The back-to-top button shows once the first visible position passes 2; position
                // 0 is the header.
                if (firstVisibleItem > 2) {
                    backToTop.setVisibility(View.VISIBLE);
                } else {
                    backToTop.setVisibility(View.GONE);
                }
                // Kept for exposureByScroll, which runs on every scroll callback.
                visibleCount = visibleItemCount;
                scrollFirstItem = firstVisibleItem;
                exposureByScroll();
            }
        });
        transcoating = (LinearLayout) view.findViewById(R.id.loading_trans);
        // An empty click listener makes the loading overlay swallow taps so the list beneath
        // cannot be used while it shows.
        transcoating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Reloads from cache and resets paging; userdoflash lets 1004 rebuild with a new adapter,
        // which brings the list back to its start even when an adapter already exists.
        backToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initChatChData();
                currentPage = 1;
                userdoflash = true;
                refreshLayout.setNoMoreData(false);
                handler.obtainMessage(1004).sendToTarget();
            }
        });
        initViews();
        return view;
    }

    private void initViews() {
        // The header triggers at its full height and follows half the finger distance; a max rate
        // of 3 lets it be pulled to three times its height to reach the second level.
        refreshLayout.setHeaderTriggerRate((float) 1.0);
        refreshLayout.setDragRate((float) 0.5);
        header.setMaxRage((float) 3.0);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currentPage++;
                if (currentPage <= totalPage) {
                    netWorkMore();
                } else {
                    if (totalPage > 0) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        currentPage--;
                    }
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                refreshLayout.finishLoadMore(100);
                if (terminal != 1) {
                    ((StartActivity) context).chageErlou(offset);
                }

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                if (oldState == RefreshState.TwoLevel) {
                    second_floor_content.animate().alpha(0f).setDuration(100);
                    twostate = false;
                }
                if (oldState == RefreshState.TwoLevelReleased) {
                    if (terminal == 2) {
                        ((StartActivity) context).seterlouMatchScreen();
                    }
                }
            }
        });
        // Tapping the overlay backdrop closes the advertisement.
        adver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adver.setVisibility(View.GONE);
            }
        });
        // The advertisement image is 75% of the window width and centered, e.g. 810 px on a 1080
        // px screen.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utils.getWindowWidth(context) * 75 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        adverImg.setLayoutParams(layoutParams);
        // Returning true lets the header open its second level; twostate then stays true until
        // onStateChanged sees TwoLevel end.
        header.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(RefreshLayout refreshLayout) {
                second_floor_content.animate().alpha(0f).setDuration(100);
                twostate = true;
                return true;
            }
        });
    }

    public boolean getTwoState() {
        return twostate;
    }

    /**
     * Closes the second level, then reloads only if user or site changed, since init(true) returns
     * early otherwise.
     */
    public void finishSecend() {
        header.finishTwoLevel();
        init(true);
    }

    public void enterErLou() {
        second_floor_content.animate().alpha(0f).setDuration(100);
    }

    /**
     * The refresh listener sets userdoflash so the result of netWork rebuilds the list;
     * init(false) always loads, skipping the change check.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                userdoflash = true;
                netWork();
            }
        });
        init(false);
    }

    /**
     * Reads the stored user and site code again and, when onlychange is true, returns early unless
     * something relevant changed. Otherwise it adopts the new user and site, updates the adapter
     * and the two-level header, and loads. A complete cache is shown at once, then refreshed from
     * the network; with no complete cache the loading overlay shows only while fewer than three
     * items are listed.
     */
    void init(boolean onlychange) {
        UserInfoDao dao = new UserInfoDao(context);
        UserInfo userInfo = dao.getUserInfo();
        String selectCode = BCUserManager.getSiteId(userInfo, context);
        if (onlychange) {
            boolean dohomeflash = true;
            // No reload when both the old and the new user have a uid of 0 or less, meaning
            // neither is logged in, and the site code is unchanged.
            if (((Utils.strtoint(userinfo.getUid()) <= 0) && (Utils.strtoint(userInfo.getUid()) <= 0)) && (Utils.noNULL(selectCode).equals(Utils.noNULL(select)))) {
                dohomeflash = false;
            } else {
                // For logged-in users, no reload when uid, card number, VIP end time, card state,
                // terminal and site code all match.
                if (Utils.noNULL(userInfo.getUid()).equals(Utils.noNULL(userinfo.getUid()))
                        && Utils.noNULL(userInfo.getCardno()).equals(Utils.noNULL(userinfo.getCardno()))
                        && Utils.noNULL(userInfo.getVipEndTime()).equals(Utils.noNULL(userinfo.getVipEndTime()))
                        && userInfo.getCardState() == userinfo.getCardState()
                        && Utils.noNULL(userinfo.getTerminal()).equals(userInfo.getTerminal())
                        && Utils.noNULL(selectCode).equals(Utils.noNULL(select))) {
                    dohomeflash = false;
                }
            }
            if (!dohomeflash) {
                return;
            }
        }

        // The new user and site must be stored before loading, because cache keys, request URLs
        // and adapters read these fields.
        userinfo = userInfo;
        terminal = Utils.strtoint(userinfo.getTerminal());
        select = selectCode;
        if (homeAdp != null) {
            homeAdp.updateUser(userinfo);
        }
        if (terminal == 1) {
            ClassicsHeader.REFRESH_HEADER_RELEASE = "释放刷新";
            header.setEnableTwoLevel(false);
        } else {
            ClassicsHeader.REFRESH_HEADER_RELEASE = "继续下拉，切换内容版本";
            header.setEnableTwoLevel(true);
        }
        // Message 1004 rebuilds here only if no adapter exists yet or userdoflash is set;
        // otherwise the current list stays until a later 1004 is let through.
        if (initChatChData()) {
            handler.obtainMessage(1004).sendToTarget();
            netWork();
        } else {
            if ((homeAdp == null) || (homeAdp.getCount() < 3)) {
                LoadingAnimUtil.transCoatingStartGIF(loading, transcoating);
            }
            netWork();
        }
    }

    /**
     * Lets the next 1004 message rebuild the list even though an adapter exists.
     */
    void setuseraction() {
        userdoflash = true;
    }

    /**
     * Changes only the header behavior and the field; userinfo keeps its terminal value, so a
     * later init(true) still compares against it.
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
     * Loads all four cached lists for the current site code and reports true only when every list
     * is non-empty. The single & evaluates all four sizes, so every list must be non-null.
     */
    public boolean initChatChData() {
        classDetail = DataChatchManager.getHomeClaSS(context, select);
        slides = DataChatchManager.getHomeSlide(context, select);
        ranklist = DataChatchManager.getHomeRank(context, select);
        homeModes = DataChatchManager.getHomeMode(context, select);
        return (classDetail.size() > 0 & slides.size() > 0 & ranklist.size() > 0 & homeModes.size() > 0);
    }

    /**
     * One inflated view per slide; the endless pager reuses them through position modulo their
     * count.
     */
    View[] imageViews;

    /**
     * Builds a fresh list header from slides, classDetail and the fixed tiles. Any previous header
     * is removed and the adapter detached first, so the new header is added before 1004 sets the
     * new adapter. colors is sized before the context check, so it always matches the current
     * slide count.
     */
    void createHeader() {
        colors = new int[slides.size()];
        if (context == null) {
            return;
        }
        if (inflate != null) {
            listView.destroyDrawingCache();
            listView.removeHeaderView(inflate);
            listView.setAdapter(null);
        }
        LayoutInflater from = LayoutInflater.from(context);
        inflate = from.inflate(R.layout.home_header, null);
        imageViews = new View[slides.size()];
        // Each slide gets its click handler, image and color; color strings of five or more
        // characters go to Color.parseColor, which throws on a malformed value, and shorter or
        // empty ones fall back to white, e.g. "#fff" has four characters and gives white.
        for (int i = 0; i < slides.size(); i++) {
            View inflate1 = from.inflate(R.layout.slider_headerimage, null);
            ImageView viewById = (ImageView) inflate1.findViewById(R.id.pagertran);
            viewById.setOnClickListener(new StartScheme(slides.get(i), i));
            GlideUTils.loadImage(context, slides.get(i).getImageUrl(), viewById);
            imageViews[i] = inflate1;
            String color = slides.get(i).getColor();
            if ((!Utils.isNull(color)) && (color.length() > 4)) {
                colors[i] = Color.parseColor(color);
            } else {
                colors[i] = Color.parseColor("#ffffff");
            }
        }
        pager = (ViewPager) inflate.findViewById(R.id.viewpager);
        // Returns false so the pager still handles the touch itself; this only records whether a
        // drag is in progress for auto-advance.
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    pagerTouch = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    pagerTouch = false;
                }
                return false;
            }
        });
        // Pager height is (width minus 25 dp) times 3/7: with 1080 px width and 25 dp = 75 px,
        // 1005 * 3 / 7 = 430 px after integer division.
        layoutParams1 = new RelativeLayout.LayoutParams(windowWidth, (windowWidth - Utils.dpToPx(context, 25)) * 3 / 7);
        pager.setLayoutParams(layoutParams1);
        // An effectively endless count lets auto-advance keep incrementing the position; position
        // modulo the slide count picks the view, e.g. position 9 with 4 slides shows slide 1.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // With three slides or fewer, positions in or entering the pager's window share a
                // view (with three, p - 1 and p + 2 when swiping back), so it is kept.
                if (imageViews.length > 3) {
                    container.removeView((View) object);
                }
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // The same view serves many positions, so it is added only when not already a
                // child; adding a view twice would throw.
                if (container.indexOfChild(imageViews[position % imageViews.length]) < 0) {
                    pager.addView(imageViews[position % imageViews.length]);
                }
                return imageViews[position % imageViews.length];
            }
        });
        ViewPagerScroll pagerScroll = new ViewPagerScroll(context);
        pagerScroll.setScrollDuration(1500);
        pagerScroll.initViewPagerScroll(pager);
        // Only the first five categories go to the header grid, e.g. 8 categories give 5 cells;
        // the five-column cell width from onCreate matches this.
        ArrayList<ClassDetail> details = new ArrayList<>();
        for (int i = 0; i < Math.min(classDetail.size(), 5); i++) {
            details.add(classDetail.get(i));
        }
        classGrid = (CustomGridView) inflate.findViewById(R.id.classGrid);
        headerClassPagerAdp = new ClasssPagerAdp(details, context, params, userinfo);
        classGrid.setAdapter(headerClassPagerAdp);
        LinearLayout viewById3 = (LinearLayout) inflate.findViewById(R.id.dian);
        // The view under the pager is sized to the pager height minus 17 dp.
        inflate.findViewById(R.id.view).setLayoutParams(new RelativeLayout.LayoutParams(windowWidth, (windowWidth - Utils.dpToPx(context, 25)) * 3 / 7 - Utils.dpToPx(context, 17)));
        // Each dot is 4 dp wide with an 8 dp right margin, so dots are 12 dp apart, the same step
        // used to move the selection marker.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dpToPx(context, 4), Utils.dpToPx(context, 4));
        params.rightMargin = Utils.dpToPx(context, 8);
        for (int i = 0; i < slides.size(); i++) {
            View view = new View(context);
            view.setBackgroundResource(R.drawable.button_hollow_write2);
            view.setLayoutParams(params);
            viewById3.addView(view);
        }
        listView.addHeaderView(inflate);
        View selectdian = inflate.findViewById(R.id.seletedian);
        int dotStep = Utils.dpToPx(context, 12);
        RelativeLayout.LayoutParams selectLayoutParams = (RelativeLayout.LayoutParams) selectdian.getLayoutParams();
        // Sets the host background to the first slide color before any page scroll happens.
        if (colors.length > 0) {
            ((StartActivity) context).setBackImage(colors[0]);
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float prcent, int arg2) {
                int index = position % imageViews.length;
                selectLayoutParams.leftMargin = (int) (index * dotStep + prcent * dotStep);
                selectdian.setLayoutParams(selectLayoutParams);
                int next = (index + 1) % colors.length;
                ((StartActivity) context).changeBackImage(prcent, colors[index], colors[next]);
            }

            @Override
            public void onPageSelected(int arg0) {
                // Storing the selected position makes auto-advance continue from where a manual
                // swipe left the pager.
                currentPageIndex = arg0;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                temp = arg0;
            }
        });
        TextView rankName1 = (TextView) inflate.findViewById(R.id.rankName3);
        TextView rankingdesc3 = (TextView) inflate.findViewById(R.id.rankingdesc3);
        rankingRL1 = inflate.findViewById(R.id.rankingRL1);
        rankingRL2 = (ImageView) inflate.findViewById(R.id.rankingRL2);
        rankingRL3 = inflate.findViewById(R.id.rankingRL3);
        ImageView rankingRL1Ima = (ImageView) inflate.findViewById(R.id.rankingRL1Ima);
        ImageView rankingRL3Ima = (ImageView) inflate.findViewById(R.id.rankingRL3Ima);
        GlideUTils.loadAndCutCornerDy(context, context.getDrawable(R.mipmap.paih_b_ma), rankingRL1Ima, 20);
        GlideUTils.loadAndCutCornerDy(context, context.getDrawable(R.mipmap.zhuan_t_ks), rankingRL2, 20);
        GlideUTils.loadAndCutCornerDy(context, context.getDrawable(R.mipmap.jif_sha_ka), rankingRL3Ima, 20);
        rankName1.setText("积分商城");
        rankingdesc3.setText("听书赢积分，积分换好礼");

        // Each tile opens its screen and reports a click with the same labels that
        // exposureByScroll uses for it.
        rankingRL1.setOnClickListener(v -> {
            Intent intent2 = new Intent(context, RankingActivity.class);
            startActivity(intent2);
            UmentUtil.pushClick(((StartActivity) context).pushInitMap, "rank", "0", "排行榜", "0", "0", "");
        });
        rankingRL2.setOnClickListener(v -> {
            Intent intent2 = new Intent(context, SubjectActivity.class);
            intent2.putExtra("from", "home");
            startActivity(intent2);
            UmentUtil.pushClick(((StartActivity) context).pushInitMap, "rank", "0", "专题", "0", "0", "");
        });
        rankingRL3.setOnClickListener(v -> {
            Intent intent2 = new Intent(context, WebActivity.class);
            intent2.putExtra("url", "https://api.shop.example/shop/index.html#/?v=android");
            startActivity(intent2);
            UmentUtil.pushClick(((StartActivity) context).pushInitMap, "rank", "0", "积分商城", "0", "0", "");
        });


    }


    /**
     * Click handler for one slide; index is the slide position sent with the click report.
     */
    private class StartScheme implements View.OnClickListener {

        SlideMode slidemode;
        int index = 0;

        StartScheme(SlideMode slide, int i) {
            slidemode = slide;
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Only URIs containing "xinyuscheme" are opened, as an ACTION_VIEW intent with a
            // slide-in animation; any other or empty URI makes the click do nothing.
            String schuri = slidemode.getSlideUri();
            if ((!Utils.isNull(schuri)) && (schuri.contains("xinyuscheme"))) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schuri));
                startActivity(intent);
                ((StartActivity) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
                UmentUtil.pushClick(((StartActivity) context).pushInitMap, "slide", "" + slidemode.getSlideid(), "", "" + index, "0", "");
            }
        }
    }

    /**
     * Header parts are reported only while the header is the first visible row: the current slide,
     * each grid cell with the category at the same index, and the three tiles. Feed rows are then
     * mapped from child views to adapter items, one less than their list position because of the
     * header.
     */
    public void exposureByScroll() {
        if (scrollFirstItem == 0) {
            if ((pager != null) && (imageViews.length > 0) && (slides.size() > 0)) {
                // The pager position is reduced modulo the slide count to find the slide on
                // screen.
                int current = pager.getCurrentItem() % slides.size();
                if (current > (imageViews.length - 1)) {
                    return;
                }
                UmentUtil.pushItemExposure(imageViews[current], ((StartActivity) context).pushInitMap, "slide", "" + slides.get(current).getSlideid(), "", "" + current, "0", "");
            }
            if ((classGrid != null) && (classGrid.getChildCount() > 0) && (classDetail.size() > 0)) {
                for (int i = 0; i < classGrid.getChildCount(); i++) {
                    UmentUtil.pushItemExposure(classGrid.getChildAt(i), ((StartActivity) context).pushInitMap, "class", "" + classDetail.get(i).getClassId(), "" + classDetail.get(i).getClassName(), "0", "0", "");
                }
            }
            if (rankingRL1 != null) {
                UmentUtil.pushItemExposure(rankingRL1, ((StartActivity) context).pushInitMap, "rank", "0", "排行榜", "0", "0", "");
            }
            if (rankingRL2 != null) {
                UmentUtil.pushItemExposure(rankingRL2, ((StartActivity) context).pushInitMap, "rank", "0", "专题", "0", "0", "");
            }
            if (rankingRL3 != null) {
                UmentUtil.pushItemExposure(rankingRL3, ((StartActivity) context).pushInitMap, "rank", "0", "积分商城", "0", "0", "");
            }
        }
        if ((homeAdp != null) && (homeModes.size() > 0)) {
            // Beyond position 1, child i maps to adapter item scrollFirstItem + i - 1, e.g. first
            // 5 and 3 visible give items 4, 5 and 6. At positions 0 and 1, child 0 is skipped.
            if (scrollFirstItem > 1) {
                for (int i = 0; i < visibleCount; i++) {
                    homeListExposure(i, scrollFirstItem + i - 1);
                }
            } else {
                for (int i = 1; i < visibleCount; i++) {
                    homeListExposure(i, scrollFirstItem + i - 1);
                }
            }
        }
    }

    /**
     * Reports one feed item at most once: its id goes into the host's shared exposure list before
     * reporting and is taken out again if the report fails or the type is not 1, 2 or 3, so a
     * later scroll can try again.
     */
    public void homeListExposure(int viewIndex, int itemIndex) {
        if (itemIndex >= homeAdp.getCount()) {
            return;
        }
        HomeMode classs = (HomeMode) homeAdp.getItem(itemIndex);
        ArrayList<Integer> exposurelist = ((StartActivity) context).pushInitMap.getListExposure();
        int id = (int) homeAdp.getItemId(itemIndex);
        if (!Utils.containIntegerKey(exposurelist, id)) {
            exposurelist.add(id);
            int type = classs.getType();
            boolean pusoed = false;
            View childItemView = listView.getChildAt(viewIndex);
            if (childItemView == null) {
                return;
            }
            if (type == 1) {//专题
                pusoed = specialExposure(childItemView, classs, itemIndex);
            }
            if (type == 2) {//联动
                pusoed = bookClassExposure(childItemView, classs, itemIndex);
            }
            if (type == 3) {//关键字
                pusoed = keyWordExposure(childItemView, classs, itemIndex);
            }
            if (!pusoed) {
                Utils.removeInteger(exposurelist, id);
            }
        }
    }

    /**
     * Reports a topic item only when the row contains the bgimg view; the result of the report
     * decides whether the id stays recorded.
     */
    public boolean specialExposure(View view, HomeMode homeMode, int position) {
        SpecialMode special = homeMode.getSpecials();
        View viewById = view.findViewById(R.id.bgimg);
        if (viewById == null) {
            return false;
        }
        return UmentUtil.pushListExposure(view, ((StartActivity) context).pushInitMap, "special", "" + special.getSpecialId(), "" + special.getSpecialName(), "" + position, "0", "");
    }

    /**
     * Skips the row when UmentUtil.isCover reports true; otherwise it reports the first four books
     * with the category id and name and counts as sent. The list must hold at least four books or
     * get throws.
     */
    public boolean bookClassExposure(View view, HomeMode homeMode, int position) {
        ArrayList<BookGL> bookGLS = homeMode.getClassBooks().getClassDetail();
        if (UmentUtil.isCover(view)) {
            return false;
        }
        for (int i = 0; i < 4; i++) {
            BookGL book = bookGLS.get(i);
            UmentUtil.pushListExposure(((StartActivity) context).pushInitMap, "bookClass", "" + book.getBookid(), "" + book.getBookname(), "" + position, "" + homeMode.getClassBooks().getClassId(), "" + homeMode.getClassBooks().getClassName());
        }
        return true;
    }

    /**
     * Reports the first three child rows of the nested list; the returned value is that of the
     * third report only.
     */
    public boolean keyWordExposure(View view, HomeMode homeMode, int position) {
        CustomListView viewById = (CustomListView) view.findViewById(R.id.listView);
        if (viewById == null) {
            return false;
        }
        ArrayList<BookGL> bookGLS = homeMode.getBooks();
        boolean pushed = false;
        for (int i = 0; i < 3; i++) {
            pushed = UmentUtil.pushItemExposure(viewById.getChildAt(i), ((StartActivity) context).pushInitMap, "keywordBook", "" + bookGLS.get(i).getBookid(), "" + bookGLS.get(i).getBookname(), "" + position, "0", "" + homeMode.getKeyWord());
        }
        return pushed;
    }

    /**
     * Runs on the looper of the thread that constructs the fragment. Every message first ends the
     * refresh animation, and all are dropped while the fragment is detached or has no context.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message message) {
            if ((!isAdded()) || (context == null)) {
                return;
            }
            refreshLayout.finishRefresh();
            switch (message.what) {

                case 1005: {
                    if (isAdded()) {//首页json分析失败
                        ToastManager.showToastShort(toastroot, getResources().getString(R.string.loadfail), false);
                    }
                    break;
                }
                case 1006: {
                    if (isAdded()) {//网络请求发生异常
                        ToastManager.showToastShort(toastroot, getResources().getString(R.string.inteneterror), false);
                    }
                    break;
                }
                case 1004: {//首页刷新
                    // After the first build, a rebuild happens only when userdoflash is set;
                    // otherwise the message just ends the refresh.
                    if (homeAdp != null && (!userdoflash || !isAdded())) {
                        break;
                    }
                    currentPageIndex = 0;

                    // A new adapter with a new header each time; the old header and adapter were
                    // removed in createHeader.
                    homeAdp = new HomeModeAdp(context, homeModes, userinfo);

                    createHeader();
                    listView.setAdapter(homeAdp);
                    flooterview.setBackgroundColor(getResources().getColor(R.color.write));
                    flooterview.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Utils.dpToPx(context, 6)));
                    // The spacer is removed before it is re-added so the list never holds it
                    // twice.
                    if (listView.getFooterViewsCount() > 0) {
                        listView.removeFooterView(flooterview);
                    }
                    listView.addFooterView(flooterview);
                    // Each rebuild asks for the advertisement again; a positive answer posts
                    // message 2.
                    netWorkAdvertisement();
                    userdoflash = false;
                    homeAdp.updatenewData(homeModes);
                    if (headerClassPagerAdp != null) {
                        headerClassPagerAdp.updateData(classDetail);
                    }
                    break;
                }
                // Runs as a chain of one-second ticks that only this case and onResume reschedule.
                case 1021: {//轮播图自动翻页
                    // A drag or a paused fragment resets the counter, so the next flip waits six
                    // idle ticks after release.
                    if (pagerTouch || ispost) {
                        handlertime = 0;
                        handler.sendEmptyMessageDelayed(1021, 1000);
                        break;
                    }
                    // Counts ticks until slides and the pager exist and six ticks have passed.
                    if ((slides == null) || (slides.size() <= 0) || (pager == null) || (handlertime < 6)) {
                        handlertime++;
                        handler.sendEmptyMessageDelayed(1021, 1000);
                        break;
                    }
                    currentPageIndex++;
                    pager.setCurrentItem(currentPageIndex);
                    handlertime = 0;
                    handler.sendEmptyMessageDelayed(1021, 1000);
                    break;
                }
                // Needs both an image URL and a scheme. With isrepeat "0" the advertisement shows
                // once per advid, remembered in the "hasplan" preferences under advid plus
                // "isshow". With another isrepeat value it shows only while Common.adverisShow is
                // 0, which is then set to 1. Without isrepeat it is not shown.
                case 2: {//广告弹窗
                    if (hashMap.containsKey("imgurl") && hashMap.containsKey("scheme")) {
                        boolean willshow;
                        if (hashMap.containsKey("isrepeat")) {
                            if ("0".equals(hashMap.get("isrepeat"))) {
                                SharedPreferences hasplan = context.getSharedPreferences("hasplan", Context.MODE_PRIVATE);
                                boolean isshow = hasplan.getBoolean(hashMap.get("advid") + "isshow", false);
                                if (!isshow) {
                                    hasplan.edit().putBoolean(hashMap.get("advid") + "isshow", true).apply();
                                    willshow = true;
                                } else {
                                    willshow = false;
                                }
                            } else {
                                if (Common.adverisShow == 0) {
                                    Common.adverisShow = 1;
                                    willshow = true;
                                } else {
                                    willshow = false;
                                }
                            }
                        } else {
                            willshow = false;
                        }
                        if (willshow) {
                            adver.setVisibility(View.VISIBLE);
                            GlideUTils.loadImage(context, hashMap.get("imgurl"), adverImg);
                            adverImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    adver.setVisibility(View.GONE);
                                    String istart = hashMap.get("scheme");
                                    // Same rule as for slides: only schemes containing
                                    // "xinyuscheme" are opened, and the overlay closes either way.
                                    if ((Utils.isNull(istart)) || !istart.contains("xinyuscheme")) {
                                        return;
                                    }
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(istart));
                                    startActivity(intent);
                                    ((StartActivity) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
                                }
                            });
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * Reloads page 1 and clears no-more-data. A response counts only when all four lists parse
     * non-empty; it is then cached under the current site code and shown through 1004, while a
     * partial response posts the load-failure toast. totalPage is taken from every response,
     * accepted or not. Requests are tagged with this fragment so OkGo can group them by tag.
     */
    void netWork() {
        refreshLayout.setNoMoreData(false);
        currentPage = 1;
        GetRequest<String> netHome = OkGo.<String>get(URLManager.getNewHomeURL(userinfo, select, 1)).tag(this);
        netHome.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The fixed and select counts are saved only when both keys are present in the
                // response.
                HashMap<String, Integer> flexAndSelect = JsonUnitListAnalysis.getFiexAndselect(response.body());
                if (flexAndSelect.containsKey("fixed") && flexAndSelect.containsKey("select")) {
                    UserInfoDao.saveFlexAndSelectCount(context, flexAndSelect.get("fixed"), flexAndSelect.get("select"));
                }
                ArrayList<ClassDetail> classDetail = JsonUnitListAnalysis.getClassDetail(response.body());
                ArrayList<SlideMode> slidemodes = JsonUnitListAnalysis.getSlides(response.body());
                ArrayList<RankingMode> rankingModes = JsonUnitListAnalysis.getRankings(response.body());
                ArrayList<HomeMode> categroy = JsonUnitListAnalysis.getHomeModes(response.body());
                totalPage = JsonUnitListAnalysis.getTotalPage(response.body());
                if ((classDetail.size() > 0) & (slidemodes.size() > 0) & (rankingModes.size() > 0) & (categroy.size() > 0)) {
                    DataChatchManager.saveHome(classDetail, slidemodes, rankingModes, categroy, context, select);
                    XinYuHomeFrg.this.classDetail = classDetail;
                    XinYuHomeFrg.this.slides = slidemodes;
                    XinYuHomeFrg.this.ranklist = rankingModes;
                    XinYuHomeFrg.this.homeModes = categroy;
                    handler.obtainMessage(1004).sendToTarget();
                    LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
                } else {
                    handler.obtainMessage(1005).sendToTarget();
                    LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
                }
            }

            @Override
            public void onError(Response<String> response) {
                handler.obtainMessage(1006).sendToTarget();
                LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
                // After a network error the cached lists are reloaded and shown if all four are
                // present.
                if (initChatChData()) {
                    handler.obtainMessage(1004).sendToTarget();
                }
            }
        });
    }

    /**
     * Fetches the page already advanced by onLoadMore and appends non-empty results to the
     * existing adapter; an empty page only closes the footer.
     */
    void netWorkMore() {
        GetRequest<String> netHome = OkGo.<String>get(URLManager.getNewHomeURL(userinfo, select, currentPage)).tag(this);
        netHome.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ArrayList<HomeMode> categroy = JsonUnitListAnalysis.getHomeModes(response.body());
                refreshLayout.finishLoadMore();
                if (categroy.size() > 0) {
                    homeAdp.addData(categroy);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Undoing the increment makes the next load-more ask for the same page again.
                currentPage--;
                refreshLayout.finishLoadMore();
                handler.obtainMessage(1006).sendToTarget();
            }
        });
    }

    /**
     * Asks for the advertisement with account and user ids, each sent as "0" unless it parses to a
     * positive number, or both "0" when no user is stored. Only an isshow value of "1" posts
     * message 2; an error posts 3, which the handler has no case for, so it only ends the refresh.
     */
    void netWorkAdvertisement() {
        GetRequest<String> netAdvertisement;
        if (userinfo != null) {
            String aid = "0";
            String uid = "0";
            if (Utils.strtoint(userinfo.getAid()) > 0) {
                aid = userinfo.getAid();
            }
            if (Utils.strtoint(userinfo.getUid()) > 0) {
                uid = userinfo.getUid();
            }
            netAdvertisement = OkGo.<String>get(URLManager.getadver(aid, uid, select)).tag(this);
        } else {
            netAdvertisement = OkGo.<String>get(URLManager.getadver("0", "0", select)).tag(this);
        }
        netAdvertisement.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hashMap = JsonAnalysis.getAdvertisement(response.body());
                if (hashMap.containsKey("isshow") && ("1".equals(hashMap.get("isshow")))) {
                    handler.obtainMessage(2).sendToTarget();
                }
            }

            @Override
            public void onError(Response<String> response) {
                handler.obtainMessage(3).sendToTarget();
            }
        });
    }

}
