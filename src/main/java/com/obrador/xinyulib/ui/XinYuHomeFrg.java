/*
 * Runs the app's home screen: a pull-to-refresh list of home sections whose list header holds a
 * looping banner, a grid of up to five classes and three ranking entries. init reads the signed-in
 * user and chosen site, shows any complete cached data at once and always fetches fresh data
 * through netWork. Network and cache results reach the UI only through the handler: message 1004
 * builds or refreshes the list, 1005 and 1006 show toasts, 2 shows an ad popup, and the 1021 chain
 * auto-scrolls the banner. The classDetail, slides, ranklist and homeModes fields are shared by
 * the cache load, the network callbacks and the handler. The host activity must be StartActivity,
 * which receives colour, offset and second-floor calls.
 */
package com.obrador.xinyulib.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.common.ViewPagerScroll;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.mode.ClassDetail;
import com.obrador.xinyulib.mode.HomeMode;
import com.obrador.xinyulib.mode.RankingMode;
import com.obrador.xinyulib.mode.SlideMode;
import com.obrador.xinyulib.mode.SpecialMode;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.sql.UserInfoDao;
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
 * Listens to list scrolling so that the host's top bar can fade as the first row scrolls away.
 */
public class XinYuHomeFrg extends Fragment implements AbsListView.OnScrollListener {
    private Context context;
    /**
     * Faded to transparent both when the second floor opens and when the layout leaves the
     * TwoLevel state.
     */
    private View second_floor_content;
    private TwoLevelHeader header;
    private ViewPager pager;
    private LinearLayout transcoating;
    private GifView loading;
    private ListView listView;
    private View adver;
    private ImageView adverImg;
    private View inflate;
    CustomGridView classGrid;
    /**
     * One colour per slide, parsed from the slide's colour string or white; the banner blends the
     * host background between neighbouring entries.
     */
    int[] colors;
    HomeModeAdp homeAdp;
    ClasssPagerAdp headerClassPagerAdp;
    /**
     * Raw pager position, not reduced modulo the slide count. Auto-scroll increments it, swipes
     * overwrite it, and it is reset to 0 whenever the header is rebuilt.
     */
    private int currentPageIndex = 0;
    /**
     * Snapshot of the user at the last load; init(true) compares a fresh database read against it
     * to decide whether to reload.
     */
    private UserInfo userinfo;
    /**
     * Site id from BCUserManager.getSiteId, used both as the cache key and as a request parameter.
     */
    String select;
    private RefreshLayout refreshLayout;
    private View toastroot;
    /**
     * True between onPause and onResume; while it is set, 1021 ticks keep the banner from
     * advancing.
     */
    boolean ispost = false;
    /**
     * Set when the second floor opens and cleared when the TwoLevel state ends; the host reads it
     * through getTwoState.
     */
    boolean twostate =false;
    /**
     * Makes the next 1004 message rebuild the adapter and header instead of updating them in
     * place; it is cleared after that rebuild.
     */
    boolean userdoflash = false;
    /**
     * Class grid cells are a fifth of the window wide, so the five classes kept by createHeader
     * fill one row.
     */
    private AbsListView.LayoutParams params;
    /**
     * Spacer attached as the list footer each time case 1004 rebuilds the list.
     */
    private View flooterview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later cast of context to StartActivity relies on the fragment being hosted by that
        // activity.
        context = getActivity();
        windowWidth = Utils.getWindowWidth(context);
        // For example, a 1080 px window gives 216 px cells.
        int w = windowWidth / 5;
        int h = AbsListView.LayoutParams.WRAP_CONTENT;
        params = new AbsListView.LayoutParams(w, h);
        // These ClassicsHeader texts are static, so they change every header of that class, and
        // they are set before onCreateView inflates this one.
        ClassicsHeader.REFRESH_HEADER_UPDATE = "做有价值阅读";
        ClassicsHeader.REFRESH_HEADER_SECONDARY = "释放切换版本";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
        // Initial snapshot; init(true) compares later database reads against it.
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userinfo = userInfoDao.getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        // Lets 1021 ticks advance the banner again.
        ispost = false;
        if (handler != null) {
            // Dropping a pending 1021 before sending a new one keeps a single tick chain, since
            // each tick schedules the next and two chains would double the speed.
            if (handler.hasMessages(1021)) {
                handler.removeMessages(1021);
            }
            // Starting at 6 makes the first tick, 6 s after resume, advance at once. After that
            // the counter goes 0, 1 … 6 over six ticks, so the banner moves every 7 s.
            handlertime = 6;
            handler.sendEmptyMessageDelayed(1021, 6000);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        // Blocks banner advances while the fragment is not visible, even if a tick is still
        // pending.
        ispost = true;
        // Restores the shared static header texts.
        ClassicsHeader.REFRESH_HEADER_RELEASE ="释放刷新";
        ClassicsHeader.REFRESH_HEADER_UPDATE = "做有价值阅读";
        // 1044 and the 1021 chain are removed here. onResume starts the 1021 chain again.
        if (handler.hasMessages(1044)) {
            handler.removeMessages(1044);
        }
        handler.removeMessages(1021);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_xin_yu_home_frg, container, false);
        // The spacer is created here but only attached when case 1004 builds the list.
        flooterview=new View(context);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        ClassicsFooter footer = (ClassicsFooter) view.findViewById(R.id.classicsFooter);
        // Static footer texts, shared by every ClassicsFooter.
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_PULLING = "向上轻拉获取更多";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在努力加载中加载中...";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "已全加载完毕~";
        footer.setProgressResource(R.mipmap.load_new);
        footer.setTextSizeTitle(14);
        footer.setAccentColor(getResources().getColor(R.color.color6));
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
        listView.setOnScrollListener(this);
        transcoating = (LinearLayout) view.findViewById(R.id.loading_trans);
        // An attached click listener makes the loading overlay clickable, so it consumes taps
        // instead of letting them reach the list beneath while data loads.
        transcoating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Needs refreshLayout, header, adver and adverImg, which are looked up above.
        initViews();
        return view;
    }

    private void initViews() {
        refreshLayout.setHeaderTriggerRate(1);//触发刷新距离 与 HeaderHeight 的比率
        refreshLayout.setDragRate(0.5f);//显示刷新距离 与 拖动距离的比率
        header.setMaxRage(3.0f);//下拉释放的比例
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Handles header movement, load-more and state changes. The refresh that pulling starts is
        // handled by the listener set in onViewCreated.
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Each header movement asks the layout to end any running load-more after 100 ms,
                // so a pending footer load does not stay open while the header is being pulled.
                refreshLayout.finishLoadMore(100);
                // Terminal 1 has the second floor disabled. For other terminals the host receives
                // the header offset in pixels to move its second-floor view.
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
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances first, then checks the page. Example: totalPage 3 and currentPage 3
                // give 4 > 3, so no-more-data is set. If the last parse gave 0 pages, the counter
                // is rolled back so that a later pull asks for the same page again.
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
            public void onRefresh(RefreshLayout refreshLayout) {
                // Asks the layout to end this refresh after 1000 ms.
                refreshLayout.finishRefresh(1000);
            }


            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // Leaving the opened second floor hides its content again and clears twostate.
                if (oldState == RefreshState.TwoLevel) {
                    second_floor_content.animate().alpha(0.0f).setDuration(100);
                    twostate=false;
                }

                // Once the released second floor settles, terminal 2 has the host stretch it to
                // full screen.
                if (oldState == RefreshState.TwoLevelReleased) {
                    if (terminal == 2) {
                        ((StartActivity) context).seterlouMatchScreen();
                    }

                }

            }


        });

        // Tapping the backdrop around the ad image closes the popup.
        adver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adver.setVisibility(View.GONE);
            }
        });
        // The ad image is 75% of the window wide and centred; a 1080 px window gives 810 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utils.getWindowWidth(context) * 75 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        adverImg.setLayoutParams(layoutParams);
        // Returning true lets the header go on to open the second floor.
        header.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(RefreshLayout refreshLayout) {
                second_floor_content.animate().alpha(0.0f).setDuration(100);
                twostate=true;
                return true;
            }
        });
    }

    /**
     * Lets the host ask whether the second floor is currently open.
     */
    public boolean getTwoState() {
        return twostate;
    }

    /**
     * Closes the second floor, then reloads only if the user or site changed, because init(true)
     * returns early otherwise.
     */
    public void finishSecend() {
        header.finishTwoLevel();
        init(true);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A user pull sets userdoflash so that the 1004 produced by this fetch rebuilds the list
        // and header, not just their data.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                userdoflash = true;
                netWork();
            }
        });
        // false skips the change check, so the first display always loads.
        init(false);
    }

    /**
     * With isdoflashen true the call is a no-op unless the user or site changed; with false it
     * always reloads.
     */
    void init(boolean isdoflashen) {
        // A fresh database read, compared against the userinfo snapshot.
        UserInfoDao userInfoDao = new UserInfoDao(context);
        UserInfo userInfo = userInfoDao.getUserInfo();
        String oldselect = BCUserManager.getSiteId(userInfo, context);
        if (isdoflashen) {
            // When neither the old nor the new user has a positive uid, only a change of site
            // triggers a reload; other user fields are ignored.
            if (Utils.strtoint(userinfo.getUid()) <= 0 && Utils.strtoint(userInfo.getUid()) <= 0) {
                if (Utils.noNULL(oldselect).equals(Utils.noNULL(select))) {
                    return;
                }
            }
            // For users with a positive uid, the reload happens if any of uid, card number, VIP
            // end time, card state, terminal or site differs. The strings are compared through
            // Utils.noNULL.
            if (Utils.noNULL(userInfo.getUid()).equals(Utils.noNULL(userinfo.getUid())) && Utils.noNULL(userInfo.getCardno()).equals(Utils.noNULL(userinfo.getCardno())) &&
                    Utils.noNULL(userInfo.getVipEndTime()).equals(Utils.noNULL(userinfo.getVipEndTime())) && userInfo.getCardState() == userinfo.getCardState() &&
                    Utils.noNULL(userinfo.getTerminal()).equals(Utils.noNULL(userInfo.getTerminal())) && Utils.noNULL(oldselect).equals(Utils.noNULL(select))) {

                return;
            }
        }
        // The new snapshot, terminal and site are stored before the fetch, so netWork and the
        // cache use the new site.
        userinfo = userInfo;
        terminal = Utils.strtoint(userinfo.getTerminal());
        select = oldselect;
        // Lets an existing adapter use the new user before new data arrives.
        if (homeAdp != null) {
            homeAdp.updateUser(userInfo);
        }
        // Same switch as setTerminal, but with a different release text for the second floor.
        if (terminal == 1) {
            ClassicsHeader.REFRESH_HEADER_RELEASE = "释放刷新";
            header.setEnableTwoLevel(false);
        } else {
            ClassicsHeader.REFRESH_HEADER_RELEASE = "继续下拉，切换内容版本";
            header.setEnableTwoLevel(true);
        }
        // Complete cached data is shown right away through 1004 and then replaced by the network
        // result. Otherwise the loading GIF covers the screen; any handler message stops it, so
        // success, failure and error all remove it.
        if (initChatChData()) {
            handler.obtainMessage(1004).sendToTarget();
            netWork();
        } else {
            LoadingAnimUtil.transCoatingStartGIF(loading, transcoating);
            netWork();
        }
    }

    /**
     * Makes the next 1004 rebuild the list instead of updating it.
     */
    void setuseraction() {
        userdoflash = true;
    }


    /**
     * Parsed from the user record: 1 disables the second floor, and 2 also makes it full screen
     * once released.
     */
    private int terminal;

    /**
     * Only switches the second floor and its release text; it neither changes the user snapshot
     * nor fetches data.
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
     * Filled from the cache by initChatChData, or by netWork, which replaces them only when all
     * four lists are non-empty; case 1004 and createHeader read them.
     */
    ArrayList<ClassDetail> classDetail;
    ArrayList<SlideMode> slides;
    ArrayList<RankingMode> ranklist;
    ArrayList<HomeMode> homeModes;

    /**
     * Loads the four cached home lists for the current site into the fields above, even when the
     * result is false. Returns true only if every list is non-empty.
     */
    public boolean initChatChData() {
        classDetail = DataChatchManager.getHomeClaSS(context, select);
        slides = DataChatchManager.getHomeSlide(context, select);
        ranklist = DataChatchManager.getHomeRank(context, select);
        homeModes = DataChatchManager.getHomeMode(context, select);
        boolean issuccess = (classDetail.size() > 0) & (slides.size() > 0);
        issuccess = issuccess && ranklist.size() > 0;
        issuccess = issuccess && homeModes.size() > 0;
        return issuccess;
    }

    /**
     * Precondition: slides must be non-empty, because the pager takes positions modulo the slide
     * count. ranklist must be non-empty. A missing second ranking or missing books of the first
     * ranking leave their slots unfilled.
     */
    void createHeader() {
        // Sized before the context check, so colors matches the current slides even when the
        // header is not built.
        colors = new int[slides.size()];
        if (context == null) {
            return;
        }
        // The old header and the adapter are taken off before the new header is added. Case 1004
        // sets the adapter again after this method returns.
        if (inflate != null) {
            listView.destroyDrawingCache();
            listView.removeHeaderView(inflate);
            listView.setAdapter(null);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        inflate = inflater.inflate(R.layout.home_header, null);
        // One inflated page per slide; the same view object is handed out for every pager position
        // with that remainder.
        View[] imagViews = new View[slides.size()];
        for (int i = 0; i < slides.size(); i++) {
            View pagerLayt = inflater.inflate(R.layout.slider_headerimage, null);
            ImageView imageView = (ImageView) pagerLayt.findViewById(R.id.pagertran);
            imageView.setOnClickListener(new StartScheme(slides.get(i)));
            GlideUTils.loadImage(context, slides.get(i).getImageUrl(), imageView);
            imagViews[i] = pagerLayt;
            String color = slides.get(i).getColor();
            // Only strings longer than 4 characters are parsed; "#fff" falls back to white, while
            // "#ff0000" is used.
            if (!Utils.isNull(color) && color.length() > 4) {
                colors[i] = Color.parseColor(color);
            } else {
                colors[i] = Color.parseColor("#ffffff");
            }
        }
        pager = (ViewPager) inflate.findViewById(R.id.viewpager);
        // Records drags so that 1021 ticks reset their counter instead of advancing. Returning
        // false leaves the pager free to handle the touch.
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
        // Banner height = (window width − 25 dp) × 3 / 7. With 1080 px and 25 dp = 75 px, that is
        // 1005 × 3 / 7 = 430 px after integer division.
        layoutParams1 = new RelativeLayout.LayoutParams(windowWidth, (windowWidth - Utils.dpToPx(context, 25)) * 3 / 7);
        pager.setLayoutParams(layoutParams1);
        pager.setAdapter(new PagerAdapter() {

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A view may already be attached for a nearby position with the same remainder, so
                // it is added only if it is not already a child.
                if (container.indexOfChild(imagViews[position % imagViews.length]) < 0)
                    pager.addView(imagViews[position % imagViews.length]);
                return imagViews[position % imagViews.length];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // With three slides or fewer, the view is still in use at a neighbouring position.
                if (imagViews.length > 3)
                    container.removeView((View) object);
            }

            @Override
            public int getCount() {
                // An effectively endless count lets auto-scroll keep incrementing currentPageIndex
                // forward without wrapping.
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the page view itself, so identity is the match.
                return arg0 == arg1;
            }

        });
        ViewPagerScroll viewPagerScroll = new ViewPagerScroll(context);
        viewPagerScroll.setScrollDuration(1500);
        viewPagerScroll.initViewPagerScroll(pager);
        ArrayList<ClassDetail> classDetails = new ArrayList<>();
        // At most five classes, matching the fifth-of-window cell width.
        for (int i = 0; i < Math.min(classDetail.size(), 5); i++) {
            classDetails.add(classDetail.get(i));
        }
        classGrid = (CustomGridView) inflate.findViewById(R.id.classGrid);
        headerClassPagerAdp = new ClasssPagerAdp(classDetails, context, params, userinfo);
        classGrid.setAdapter(headerClassPagerAdp);
        LinearLayout dian = (LinearLayout) inflate.findViewById(R.id.dian);
        View view = inflate.findViewById(R.id.view);
        // The overlay view is the banner height less 17 dp.
        view.setLayoutParams(new RelativeLayout.LayoutParams(windowWidth, (windowWidth - Utils.dpToPx(context, 25)) * 3 / 7 - Utils.dpToPx(context, 17)));

        // Each dot is 4 dp wide with an 8 dp right margin, a 12 dp step that matches i below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dpToPx(context, 4), Utils.dpToPx(context, 4));
        layoutParams.rightMargin = Utils.dpToPx(context, 8);
        for (int i = 0; i < slides.size(); i++) {
            View view1 = new View(context);
            view1.setBackgroundResource(R.drawable.button_hollow_write2);
            view1.setLayoutParams(layoutParams);
            dian.addView(view1);
        }
        listView.addHeaderView(inflate);
        View selectdian = inflate.findViewById(R.id.seletedian);
        int i = Utils.dpToPx(context, 12);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) selectdian.getLayoutParams();
        // The host background starts with the first slide's colour.
        if (colors.length > 0) {
            ((StartActivity) context).setBackImage(colors[0]);
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int j = position % imagViews.length;
                // Left margin = 12 dp × (slide index + offset). For example, index 1 at offset 0.5
                // gives 18 dp, halfway between the second and third dots.
                layoutParams2.leftMargin = (int) (i * positionOffset + i * j);
                selectdian.setLayoutParams(layoutParams2);
                // position is the slide on the left of the two in view, whichever way the pager
                // moves, so the background blends from its colour to the next by the scroll
                // offset. The last slide has no next colour, so it gets no blend.
                if (j < colors.length - 1) {
                    ((StartActivity) context).changeBackImage(positionOffset, colors[j], colors[j + 1]);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Saving the swiped-to position lets auto-scroll continue from where the user left
                // the banner.
                currentPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                temp = state;
            }
        });
        TextView rankName1 = (TextView) inflate.findViewById(R.id.rankName1);
        ImageView bookimg1 = (ImageView) inflate.findViewById(R.id.rankbookimg_1);
        ImageView bookimg2 = (ImageView) inflate.findViewById(R.id.rankbookimg_2);
        ImageView bookimg3 = (ImageView) inflate.findViewById(R.id.rankbookimg_3);
        TextView key1 = (TextView) inflate.findViewById(R.id.rankingdesc1);

        TextView rankName2 = (TextView) inflate.findViewById(R.id.rankName2);
        TextView rankName3 = (TextView) inflate.findViewById(R.id.rankName3);

        TextView key2 = (TextView) inflate.findViewById(R.id.rankingdesc2);
        TextView key3 = (TextView) inflate.findViewById(R.id.rankingdesc3);
        View rankingRL1 = inflate.findViewById(R.id.rankingRL1);
        View rankingRL2 = inflate.findViewById(R.id.rankingRL2);
        View rankingRL3 = inflate.findViewById(R.id.rankingRL3);
        View localName = inflate.findViewById(R.id.localName);
        View bookImageRL = inflate.findViewById(R.id.bookImageRL);
        // Runs after layout so that the visible rectangles are known. If the ranking name runs
        // into the book images, the image block is pinned to the end and narrowed to the width
        // left after the name, minus 15; for example, a 600 px row with the name ending at 400
        // leaves 185.
        rankingRL1.post(new Runnable() {
            @Override
            public void run() {
                Rect outRect = new Rect();
                localName.getGlobalVisibleRect(outRect);
                Rect outRectRL = new Rect();
                bookImageRL.getGlobalVisibleRect(outRectRL);
                if (outRect.right > outRectRL.left) {
                    int jiange = rankingRL1.getMeasuredWidth() - outRect.right;
                    RelativeLayout.LayoutParams layoutParamsdf = (RelativeLayout.LayoutParams) bookImageRL.getLayoutParams();
                    layoutParamsdf.addRule(RelativeLayout.ALIGN_PARENT_END);
                    layoutParamsdf.width = jiange - 15;
                    layoutParamsdf.rightMargin = 20;
                    bookImageRL.setLayoutParams(layoutParamsdf);
                }
            }
        });
        // Needs a non-empty ranklist; a second ranking is optional.
        RankingMode rankingMode1 = ranklist.get(0);
        RankingMode rankingMode2 = ranklist.size() > 1 ? ranklist.get(1) : null;
        RankingMode rankingMode3 = ranklist.size() > 2 ? ranklist.get(2) : null;
        rankName1.setText(rankingMode1.getSpecialName());
        if (rankingMode2 != null) {
            rankName2.setText(rankingMode2.getSpecialName());
        }
        // The third slot is always the points-shop entry with fixed text, not a ranking.
        rankName3.setText("积分商城");
        key1.setText(rankingMode1.getValueDec());
        if (rankingMode2 != null) {
            key2.setText(rankingMode2.getValueDec());
        }
        key3.setText("听书赢积分，积分换好礼");
        // Book covers fill the slots in reverse: book 0 goes to the third image and book 2 to the
        // first.
        if (rankingMode1.getBooks().size() > 2) {
            GlideUTils.loadImage(context, rankingMode1.getBooks().get(2).getImageUrl(), bookimg1);
        }
        if (rankingMode1.getBooks().size() > 1) {
            GlideUTils.loadImage(context, rankingMode1.getBooks().get(1).getImageUrl(), bookimg2);
        }
        if (rankingMode1.getBooks().size() > 0) {
            GlideUTils.loadImage(context, rankingMode1.getBooks().get(0).getImageUrl(), bookimg3);
        }
        rankingRL1.setOnClickListener(new RankClick(rankingMode1));
        if (rankingMode2 != null) {
            rankingRL2.setOnClickListener(new RankClick(rankingMode2));
        }
        // Opens the shop page in WebActivity and logs an analytics event with the user's uid and
        // aid.
        rankingRL3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", "https://api.shop-host.example/shop/index.html#/?v=android");
                startActivity(intent);
                UmentUtil.pushUmengEvent(context, "xy_shop_home", "uid", userinfo.getUid(), "aid", userinfo.getAid());
            }
        });

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {


    }

    /**
     * 10 is assumed until the first response sets the real page count.
     */
    int totalPage = 10;
    int currentPage = 1;

    /**
     * Resets paging to page 1 and clears the no-more-data flag. Requests are tagged with the
     * fragment. A complete set of four lists is cached per site and swapped in through 1004; a
     * partial set leaves the current data and shows the load-failure toast.
     */
    void netWork() {
        refreshLayout.setNoMoreData(false);
        currentPage = 1;
        OkGo.<String>get(URLManager.getNewHomeURL(userinfo, select, 1)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The fixed and select counts are saved only when the response carries both.
                HashMap<String, Integer> fixedAndSelect = JsonUnitListAnalysis.getFiexAndselect(response.body());
                if (fixedAndSelect.containsKey("fixed") && fixedAndSelect.containsKey("select")) {
                    int fixsite = fixedAndSelect.get("fixed");
                    int seletsite = fixedAndSelect.get("select");
                    UserInfoDao.saveFlexAndSelectCount(context, fixsite, seletsite);
                }
                ArrayList<ClassDetail> classDetail = JsonUnitListAnalysis.getClassDetail(response.body());
                ArrayList<SlideMode> slides = JsonUnitListAnalysis.getSlides(response.body());
                ArrayList<RankingMode> rankings = JsonUnitListAnalysis.getRankings(response.body());
                ArrayList<HomeMode> homeModes = JsonUnitListAnalysis.getHomeModes(response.body());
                totalPage = JsonUnitListAnalysis.getTotalPage(response.body());
                if (classDetail.size() > 0 && slides.size() > 0 && rankings.size() > 0 && homeModes.size() > 0) {
                    DataChatchManager.saveHome(classDetail, slides, rankings, homeModes, context, select);
                    XinYuHomeFrg.this.classDetail = classDetail;
                    XinYuHomeFrg.this.slides = slides;
                    XinYuHomeFrg.this.ranklist = rankings;
                    XinYuHomeFrg.this.homeModes = homeModes;
                    handler.obtainMessage(1004).sendToTarget();
                } else {
                    handler.obtainMessage(1005).sendToTarget();
                }
            }

            @Override
            public void onError(Response<String> response) {
                handler.obtainMessage(1006).sendToTarget();
                // After a network error, falls back to the cache for the current site and shows it
                // if it is complete.
                if (initChatChData()) {
                    handler.obtainMessage(1004).sendToTarget();
                }
            }
        });
    }

    /**
     * Fetches page currentPage, which onLoadMore has already advanced. Results are appended; an
     * empty page just ends the footer animation.
     */
    void netWorkMore() {
        OkGo.<String>get(URLManager.getNewHomeURL(userinfo, select, currentPage)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ArrayList<HomeMode> homeModes = JsonUnitListAnalysis.getHomeModes(response.body());
                refreshLayout.finishLoadMore();
                if (homeModes.size() > 0) {
                    homeAdp.addData(homeModes);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Rolls the page counter back so that the next pull asks for the same page again.
                currentPage--;
                refreshLayout.finishLoadMore();
                handler.obtainMessage(1006).sendToTarget();
            }
        });
    }

    void netWorkAdvertisement() {
        String url;
        // Non-positive aid or uid values are sent as "0", as they are when there is no user.
        if (userinfo != null) {
            url = URLManager.getadver(Utils.strtoint(userinfo.getAid()) > 0 ? userinfo.getAid() : "0", Utils.strtoint(userinfo.getUid()) > 0 ? userinfo.getUid() : "0",select);
        } else {
            url = URLManager.getadver("0", "0",select);
        }
        OkGo.<String>get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hashMap = JsonAnalysis.getAdvertisement(response.body());
                // Only an isshow value of "1" posts message 2. The error path posts 3, which has
                // no case, so it only stops the GIF and ends the refresh.
                if (hashMap.containsKey("isshow")) {
                    if ("1".equals(hashMap.get("isshow"))) {
                        handler.obtainMessage(2).sendToTarget();
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                handler.obtainMessage(3).sendToTarget();
            }
        });
    }

    /**
     * Last ad response; case 2 and the ad image's click listener read it.
     */
    HashMap<String, String> hashMap;
    /**
     * Every message, each 1021 tick included, first stops the loading GIF and ends the
     * pull-to-refresh before the switch.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
            refreshLayout.finishRefresh();
            switch (msg.what) {
                case 1021:
                    // banner auto-scroll tick, once per second
                    if (pagerTouch || ispost) {
                        handlertime = 0;
                    } else {
                        if (slides != null && slides.size() > 0 && pager != null && handlertime >= 6) {
                            currentPageIndex++;
                            pager.setCurrentItem(currentPageIndex);
                            handlertime = 0;
                        } else {
                            handlertime++;
                        }
                    }
                    // The tick always reschedules itself, so the chain ends only when onPause
                    // removes it.
                    handler.sendEmptyMessageDelayed(1021, 1000);
                    break;
                case 1005:
                    // getResources needs an attached fragment, so the toast is skipped after
                    // detach.
                    if (isAdded()) {
                        ToastManager.showToastShort(toastroot, getResources().getString(R.string.loadfail), false);
                    }
                    break;
                case 1006:
                    if (isAdded()) {
                        ToastManager.showToastShort(toastroot, getResources().getString(R.string.inteneterror), false);
                    }
                    break;
                case 1004:
                    if (context == null) {
                        break;
                    }
                    // A rebuild happens on first data or after a user pull: new adapter, new
                    // header, a re-attached spacer, and an ad request. Other loads only push new
                    // data into the existing adapters.
                    if (homeAdp == null || (userdoflash && isAdded())) {
                        currentPageIndex = 0;
                        homeAdp = new HomeModeAdp(context, homeModes, userinfo);
                        createHeader();
                        listView.setAdapter(homeAdp);
                        flooterview.setBackgroundColor(getResources().getColor(R.color.write));
                        flooterview.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Utils.dpToPx(context, 6)));
                        // Removing the spacer first stops it from being added twice across
                        // rebuilds.
                        if (listView.getFooterViewsCount()>0){
                            listView.removeFooterView(flooterview);
                        }
                            listView.addFooterView(flooterview);
                        netWorkAdvertisement();
                        userdoflash = false;
                    } else {
                        // Only the section list and class grid are refreshed here; the banner and
                        // rankings keep their old content until the next rebuild.
                        homeAdp.updatenewData(homeModes);
                        if (headerClassPagerAdp != null) {
                            headerClassPagerAdp.updateData(classDetail);
                        }
                    }
                    break;
                case 2:
                    // Needs both an image and a scheme. An isrepeat of "0" shows each advid once
                    // ever, remembered in SharedPreferences; other values show one ad while
                    // Common.adverisShow is 0; a missing isrepeat shows nothing.
                    if (hashMap.containsKey("imgurl") && hashMap.containsKey("scheme")) {
                        boolean isSHow = false;
                        if (hashMap.containsKey("isrepeat")) {
                            if ("0".equals(hashMap.get("isrepeat"))) {
                                SharedPreferences hasplan = context.getSharedPreferences("hasplan", Context.MODE_PRIVATE);
                                boolean isread = hasplan.getBoolean(hashMap.get("advid") + "isshow", false);
                                if (!isread) {
                                    isSHow = true;
                                    hasplan.edit().putBoolean(hashMap.get("advid") + "isshow", true).apply();
                                }
                            } else {
                                if (Common.adverisShow == 0) {
                                    isSHow = true;
                                    Common.adverisShow = 1;
                                }
                            }
                        }
                        if (isSHow) {
                            adver.setVisibility(View.VISIBLE);
                            GlideUTils.loadImage(context, hashMap.get("imgurl"), adverImg);
                            adverImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    adver.setVisibility(View.GONE);
                                    String scheme = hashMap.get("scheme");
                                    if (!Utils.isNull(scheme)) {
                                        // Only schemes containing this app's scheme string are
                                        // opened; any other value just closes the popup.
                                        if (scheme.contains("xinyuscheme")) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                                            startActivity(intent);
                                            ((StartActivity) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
                                        }
                                    }
                                }
                            });
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Number of ticks since the banner last advanced; advancing needs at least 6.
     */
    int handlertime = 0;
    int temp = 0;
    boolean pagerTouch = false;
    private int windowWidth;
    RelativeLayout.LayoutParams layoutParams1;

    /**
     * Fade factor = |top of first row| / 500, capped at 1; a top of −250 px gives 0.5.
     * currentIsFirst makes fixedColor fire once per change between the first row being visible and
     * not visible.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        float height = 500.0f;
        if (firstVisibleItem == 0 && view.getChildAt(firstVisibleItem) != null) {
            float percent = Math.abs(view.getChildAt(firstVisibleItem).getTop()) / height;
            if (percent > 1) {
                percent = 1;
            }
            ((StartActivity) context).changetopRLImage(percent, trans, red);
        }
        if (firstVisibleItem == 0 && !currentIsFirst) {
            currentIsFirst = true;
            ((StartActivity) context).fixedColor(true);
        }
        if (firstVisibleItem != 0 && currentIsFirst) {
            currentIsFirst = false;
            ((StartActivity) context).fixedColor(false);
        }
    }

    int red = Color.parseColor("#ffffffff");
    int trans = Color.parseColor("#00000000");
    boolean currentIsFirst = true;

    /**
     * Per-slide click handler. It opens only URIs containing the app's scheme and logs a banner
     * event with that scheme.
     */
    private class StartScheme implements View.OnClickListener {
        SlideMode slideMode;

        StartScheme(SlideMode slideMode) {
            this.slideMode = slideMode;
        }


        @Override
        public void onClick(View v) {
            String scheme = slideMode.getSlideUri();
            if (!Utils.isNull(scheme)) {
                if (scheme.contains("xinyuscheme")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                    startActivity(intent);
                    ((StartActivity) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
                    UmentUtil.pushUmengEvent(context, "xy_home_banner", "uid", userinfo.getUid(), "aid", userinfo.getAid(), "scheme", scheme);
                }
            }
        }
    }

    /**
     * Opens SpecialDetailAty for one ranking. The intent carries only its special id and the
     * source "rank", and an analytics event records the id and name.
     */
    private class RankClick implements View.OnClickListener {
        RankingMode mode;

        public RankClick(RankingMode mode) {
            this.mode = mode;
        }

        @Override
        public void onClick(View v) {
            SpecialMode mode = new SpecialMode();
            mode.setClassico(this.mode.getClassico());
            mode.setSpecialName(this.mode.getSpecialName());
            mode.setSpecialId(this.mode.getSpecialId());
            mode.setValueDec(this.mode.getValueDec());
            mode.setChildTittle(this.mode.getChildTittle());
            mode.setChildTittleColor(this.mode.getChildTittleColor());
            mode.setBooks(this.mode.getBooks());
            Intent intent = new Intent(context, SpecialDetailAty.class);
            intent.putExtra("specialId", mode.getSpecialId());
            intent.putExtra("from", "rank");
            context.startActivity(intent);
            ((StartActivity) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
            UmentUtil.pushUmengEvent(context, "xy_home_rank", "uid", userinfo.getUid(), "aid", userinfo.getAid(), "special_id", "" + this.mode.getSpecialId(), "special_name", this.mode.getSpecialName());
        }
    }
}
