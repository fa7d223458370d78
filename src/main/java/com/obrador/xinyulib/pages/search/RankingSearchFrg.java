/*
 * Builds the search screen's ranking tabs. It loads the user and site id, requests the list of
 * rankings, then creates one ViewPager2 page per ranking through SearchRankViewPagerAdapter and
 * one tab per ranking, each with a colour-switching TextView. Selecting a tab moves the pager; a
 * page change selects the matching tab, reports the click and tab exposure, and 500 ms later asks
 * the current page's RankingSearchContentFrg to report its books. rankList feeds tabs, pages and
 * analytics, so initView may only run after the response has filled it.
 */
package com.obrador.xinyulib.pages.search;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.SearchRankViewPagerAdapter;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.RankMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.UmentUtil;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 说明:排行榜页面
 */
public class RankingSearchFrg extends Fragment{


    LinearLayout root;
    private TabLayout tabLayout;
    private ViewPager2 viewpager2;
    /**
     * Filled only by the response; tab i, page i and analytics index i all refer to entry i.
     */
    private ArrayList<RankMode> rankList;
    private RankingSearchContentFrg rankingSearchContentFrg;
    private UserInfo userInfo;
    private String siteId;
    private int activeColor=Color.parseColor("#EC1C26");
    private int normalColor=Color.parseColor("#1f1f1f");
    private  int activeSize=20;
    private  int normalSize=14;
    SearchRankViewPagerAdapter adapter;
    private TabLayoutMediator mediator;
    public static RankingSearchFrg newInstance() {
        return new RankingSearchFrg();
    }
    public SearchAty searchAty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws if the host is not a SearchAty; initView uses its fragment manager and
        // the analytics calls use its pushInitMap.
        searchAty=(SearchAty)getActivity();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ranking_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        initData();
    }
    protected void findViews(View view){
        tabLayout=(TabLayout) view.findViewById(R.id.tabLayout);
        viewpager2=(ViewPager2)view.findViewById(R.id.viewPager2);
        root= (LinearLayout)  view.findViewById(R.id.root);
    }
    protected void initData(){
        userInfo = new UserInfoDao(getContext()).getUserInfo();
        siteId = BCUserManager.getSiteId(userInfo, getContext());
        getRankDataByHttp();
    }
    public void getRankDataByHttp(){
        // Uses rank id "0", 0 and "list" mode, and the body is parsed into RankMode entries that
        // drive everything in initView.
        OkGo.<String>get(URLManager.getSiteRank(userInfo.getAid(), userInfo.getUid(), siteId, "0", 0, "list")).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                rankList = JsonAnalysis.getRankMode(response.body());
                initView();
            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }
    public  void initView(){
        // -1 is ViewPager2's default offscreen limit, leaving off-screen pages to normal
        // RecyclerView caching; saving is turned off so the pager does not restore its own state.
        viewpager2.setOffscreenPageLimit(-1);
        viewpager2.setSaveEnabled(false);
        // Pages are fragments in the activity's fragment manager, tied to this fragment's
        // lifecycle.
        adapter=new SearchRankViewPagerAdapter(searchAty.getSupportFragmentManager(),getLifecycle(),rankList);
       viewpager2.setAdapter(adapter);
        for (int i=0; i<rankList.size();i++){
            final TabLayout.Tab tab=tabLayout.newTab();
            TextView textView=new TextView(searchAty);
            // Order matters: ColorStateList picks the first matching set and the empty set matches
            // every state, so "selected" must come first for activeColor to show.
            int [][] states=new int[][]{
                    new int[]{android.R.attr.state_selected},
                    new int[]{}};
            int [] colors=new int[]{activeColor,normalColor};
            ColorStateList list=new ColorStateList(states,colors);
            textView.setText(rankList.get(i).getRankName());
            textView.setTextSize( normalSize);
            textView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            textView.setTextColor(list);
            tab.setCustomView(textView);
            tabLayout.addTab(tab);
        }
        // Tab-to-pager direction: the selected tab turns bold and the others plain, all at
        // normalSize.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager2.setCurrentItem(tab.getPosition());
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextSize(normalSize);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextSize(normalSize);
                textView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextSize(normalSize);
                textView.setTypeface(Typeface.DEFAULT);
            }
        });
        // Pager-to-tab direction; it is registered after the tabs exist because onPageSelected
        // looks up tabs and rankList by position.
        viewpager2.registerOnPageChangeCallback(changeCallback);
        // View.setOnScrollChangeListener exists only from API 23, so on older devices tab exposure
        // is reported only on page changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tabLayout.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                rankTitleExposure();
            });
        }
    }
        /**
         * Bound to the looper of the thread that constructs the fragment; used only for the
         * delayed book exposure.
         */
        Handler handler=new Handler(Looper.myLooper());
        private  ViewPager2.OnPageChangeCallback changeCallback=new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
            initRootParam();
            // Selects the tab only when it is not already selected, so a change that started from
            // a tab click does not select it again; requireNonNull throws if the position has no
            // tab.
            if (!Objects.requireNonNull(tabLayout.getTabAt(position)).isSelected())
                tabLayout.selectTab(tabLayout.getTabAt(position),true);
            UmentUtil.pushClick(searchAty.pushInitMap,"rank",""+rankList.get(position).getSiteRankId(),
                    ""+rankList.get(position).getRankName(), ""+position,"0","");
            rankTitleExposure();
            // Book exposure runs 500 ms later and goes to whichever page is current at that
            // moment.
            handler.postDelayed(() -> {rankBookExposure();}, 500);
        }
    };
    public  void rankTitleExposure(){
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            // A null tab or custom view ends the loop for all remaining tabs.
            if (tabAt==null) return;
            View v=tabAt.getCustomView();
            if (v==null)  return;
            UmentUtil.pushItemExposure(v,searchAty.pushInitMap,"rank",""+rankList.get(i).getSiteRankId(),
                    ""+rankList.get(i).getRankName(),
                    ""+i,"0","");
        }
    }
    public void rankBookExposure(){
        if(viewpager2!=null&&adapter!=null){
            // Only the page currently shown reports its books, and nothing happens before the
            // adapter exists.
            RankingSearchContentFrg frg = adapter.getFrg(viewpager2.getCurrentItem());
            if (frg!=null){
                frg.rankBookExposure();
            }
        }
    }
    /**
     * Stays false until initRootParam has sized root once.
     */
    boolean  setRoot;
    public  void initRootParam(){
        if (!setRoot){
            // Fixes root to the pager's measured height on the first page change; later changes
            // keep that height even if the pager's height changes.
            root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewpager2.getMeasuredHeight()));
            setRoot=true;
        }


    }
}
