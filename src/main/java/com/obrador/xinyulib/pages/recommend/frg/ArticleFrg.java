/*
 * Shows a paged, pull-to-refresh list of articles for one content class and reports row exposures
 * and clicks to the hosting TuiJianAty. initData resolves the site id, picks the second class from
 * the cached location info and requests page 1 through netWork. The refresh and load-more
 * listeners call netWork again with currentPage, and its success callback either replaces or
 * extends dataList and the adapter. Exposure tracking runs on resume and on scroll, recording keys
 * in the activity's shared pushInitMap list so that a row position is not reported twice. The host
 * activity must be a TuiJianAty, because both tracking paths cast the context to it.
 */
package com.obrador.xinyulib.pages.recommend.frg;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.pages.recommend.TuiJianAty;
import com.obrador.xinyulib.pages.recommend.adapter.ArticleAdapter;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.FlexClass;
import com.obrador.xinyulib.repository.mode.FlexibleBookBean;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class ArticleFrg extends Fragment implements AdapterView.OnItemClickListener {
    private Context context;

    private RefreshLayout refreshLayout;
    private UserInfo userInfo;
    private ListView listView;
    private ArticleAdapter articleAdapter;
    /**
     * Main-thread handler, used only to delay the top-of-list exposure check by 500 ms.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Class whose articles are listed; it stays null when location info has fewer than two
     * entries, and then refresh and load-more do nothing.
     */
    FlexClass flexClass;
    ArrayList<FlexibleBookBean> dataList;
    /**
     * Page of the most recent request; it is incremented before a load-more call and decremented
     * again if that call fails.
     */
    int currentPage = 1;
    int currentsiteId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        userInfo = new UserInfoDao(context).getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks exposure for the first five rows each time the page becomes visible; keys already
        // recorded are skipped.
        articleExposureByScroll(0, 5);
        MobclickAgent.onPageStart(ArticleFrg.class.getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ArticleFrg.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_article_frg, container, false);
        listView = inflate.findViewById(R.id.listView);
        refreshLayout = inflate.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(true);
        ClassicsHeader classicsHeader = inflate.findViewById(R.id.classicsHeader);
        classicsHeader.setTextSizeTime(14);
        classicsHeader.setAccentColor(getResources().getColor(R.color.color6));
        classicsHeader.setProgressResource(R.mipmap.load_new_red);
        ClassicsFooter mClassicsFooter = inflate.findViewById(R.id.classicsFooter);
        // These footer texts are static fields of ClassicsFooter, so the assignment is
        // process-wide rather than per footer.
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_PULLING = "向上轻拉获取更多";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在努力加载中...";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "已全加载完毕~";
        mClassicsFooter.setProgressResource(R.mipmap.load_new);
        mClassicsFooter.setTextSizeTitle(14);
        mClassicsFooter.setAccentColor(getResources().getColor(R.color.color6));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (flexClass != null) {
                    // The page is advanced before it is requested, and onError rolls it back. A
                    // failed page 3 leaves currentPage at 2, so the next pull asks for page 3
                    // again.
                    currentPage++;
                    netWork(flexClass.getClassId(), currentPage);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (flexClass != null) {
                    // Clears the no-more-data state set by an empty response, so load-more works
                    // again after the list reloads from page 1.
                    refreshlayout.setNoMoreData(false);
                    currentPage = 1;
                    netWork(flexClass.getClassId(), currentPage);
                }

            }
        });
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initListen();
    }

    void initListen() {
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Rows scrolled past the top are checked directly. At the very top, the check for
                // rows 0 to 4 is deferred by 500 ms so that it runs after those rows have had time
                // to lay out.
                if (firstVisibleItem > 0) {
                    articleExposureByScroll(firstVisibleItem, visibleItemCount);
                } else {
                    handler.postDelayed(() -> {
                        articleExposureByScroll(0, 5);
                    }, 500);
                }
            }
        });
    }

    void initData() {
        UserInfoDao userInfoDao = new UserInfoDao(context);
        String siteId = BCUserManager.getSiteId(userInfoDao.getUserInfo(), context);
        int siteid = Utils.strtoint(siteId);
        currentsiteId = siteid;
        ArrayList<FlexClass> locationInfo = DataChatchManager.getLocationInfo(1, context, siteid);
        // At least two entries are needed because the entry at index 1 is the article class;
        // otherwise nothing loads and flexClass stays null.
        if (locationInfo != null && locationInfo.size() >= 2) {
            flexClass = locationInfo.get(1);
            netWork(flexClass.getClassId(), currentPage);
        }
    }

    public void articleExposureByScroll(int first, int visibleCount) {
        // Tracks only while the host's currPageIndex is 1, and returns before touching the list
        // while no rows are loaded.
        if (context == null || ((TuiJianAty) context).currPageIndex != 1) return;
        if (listView != null) {
            if (articleAdapter == null || articleAdapter.getCount() < 1) return;
            for (int i = 0; i < visibleCount; i++) {
                // The exposure list belongs to the activity, so keys such as "article3" outlive
                // each scroll and stop a row from being reported twice.
                ArrayList<String> urls = ((TuiJianAty) context).pushInitMap.getItemExposure();
                int position = first + i;
                String url = "article" + position;
                if (!urls.contains(url)) {
                    // The key is added before reporting and removed again if pushListExposure
                    // returns false, so an unreported row is retried on a later scroll.
                    urls.add(url);
                    // getChildAt takes an index among the visible children, which matches position
                    // first + i. With first = 3 and visibleCount = 4, children 0 to 3 are rows 3
                    // to 6.
                    View childAt = listView.getChildAt(i);
                    if (childAt != null) {
                        // The detail id is nested: the item scheme carries a weburl query
                        // parameter, and that URL carries detailId.
                        Uri parse = Uri.parse(dataList.get(position).getScheme());
                        String quecom = parse.getQueryParameter("weburl");
                        Uri webUrl = Uri.parse(quecom);
                        String detailId = webUrl.getQueryParameter("detailId");
                        boolean exposure = UmentUtil.pushListExposure(childAt, ((TuiJianAty) context).pushInitMap, "article", detailId
                                , dataList.get(position).getContenttitle(), "" + position, "0", "");
                        if (!exposure) urls.remove(url);
                    } else {
                        // A missing child means fewer rows are on screen than visibleCount, so the
                        // key is dropped and the remaining positions are not checked.
                        urls.remove(url);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Uri parse = Uri.parse(dataList.get(position).getScheme());
        String quecom = parse.getQueryParameter("weburl");
        Uri webUrl = Uri.parse(quecom);
        String detailId = webUrl.getQueryParameter("detailId");
        // The item's scheme URI itself is opened with ACTION_VIEW; the parsed detailId is used
        // only for the click report.
        startActivity(new Intent(Intent.ACTION_VIEW, parse));
        UmentUtil.pushClick(((TuiJianAty) context).pushInitMap, "article", "" + detailId, "" +dataList.get(position).getContenttitle(), "" + position, "0", "");

    }


    /**
     * Stops the header animation for callers outside the fragment, and does nothing before the
     * view exists.
     */
    public void endReflash() {
        if (refreshLayout != null) refreshLayout.finishRefresh();
    }


    void netWork(String classId, int page) {
        String flexClassDetail = URLManager.getFlexClassDetail(classId, page);
        OkGo.<String>get(flexClassDetail)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The page number decides which animation to stop: page 1 came from
                        // initData or a refresh, and later pages came from load-more.
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        ArrayList<FlexibleBookBean> flexBBooks_detail = JsonUnitListAnalysis.getFlexBBooks_detail(response.body());
                        if (flexBBooks_detail.size() > 0) {
                            // Page 1, or a first successful page when no list exists yet, replaces
                            // the list and the adapter; later pages are appended in place.
                            if (page == 1 || dataList == null) {
                                dataList = flexBBooks_detail;
                                articleAdapter = new ArticleAdapter(context, dataList);
                                listView.setAdapter(articleAdapter);
                            } else {
                                dataList.addAll(flexBBooks_detail);
                                articleAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty response, even for page 1, marks the footer as having no
                            // more data, and currentPage keeps its advanced value.
                            refreshLayout.setNoMoreData(true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                            currentPage--;
                        }
                    }
                });
    }

}
