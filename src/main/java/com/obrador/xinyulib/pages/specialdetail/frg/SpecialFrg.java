/*
 * Lists specials for the user's site and opens the detail page for a tapped one, reporting list
 * exposures and clicks to analytics. onCreate keeps the activity and, when it is a
 * SubjectActivity, a second reference used for push reporting. findViews styles the refresh header
 * and footer and wires listeners, then onViewCreated reads the user record, derives the site id
 * into select and requests the list. A successful response with entries replaces specialList and
 * the adapter, and pull-to-refresh repeats the request. Scrolling reports each visible position
 * once, tracked in a list shared through the activity's pushInitMap.
 */
package com.obrador.xinyulib.pages.specialdetail.frg;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.SpecialListAdapter;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.pages.specialdetail.SpecialDetailAty;
import com.obrador.xinyulib.pages.subject.SubjectActivity;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.SpecialMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class SpecialFrg extends Fragment implements AdapterView.OnItemClickListener {

    ListView listView;
    ArrayList<SpecialMode> specialList;
    RefreshLayout refreshLayout;
    private GifView loading;
    private View loading_trans;


    private FragmentActivity context;
    private UserInfo userInfo;

    /**
     * Site id used in the list URL; set in init before the first request.
     */
    String select = "";

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page timing, paired with the onPause call below.
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onDestroyView() {
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        try {
            // The cast throws ClassCastException under another host activity; the catch leaves
            // subjectActivity null, which turns off exposure and click reporting.
            subjectActivity = (SubjectActivity) getActivity();
        }catch (Exception e) {}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_special_frg, container, false);
        findViews(view);
        return view;
    }

    private SubjectActivity subjectActivity;

    private void findViews(View view) {
        loading = view.findViewById(R.id.loading);
        loading_trans = view.findViewById(R.id.loading_trans);
        listView = view.findViewById(R.id.listView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        ClassicsHeader header = view.findViewById(R.id.classicsHeader);
        header.setTextSizeTime(14);
        header.setAccentColor(getResources().getColor(R.color.color6));
        header.setProgressResource(R.mipmap.load_new_red);
        ClassicsFooter footer = view.findViewById(R.id.classicsFooter);
        // These are static fields on ClassicsFooter, so the texts are shared by every footer of
        // that class, not only this one.
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_PULLING = "向上轻拉获取更多";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在努力加载中...";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "已全加载完毕~";
        footer.setProgressResource(R.mipmap.load_new);
        footer.setTextSizeTitle(14);
        footer.setAccentColor(getResources().getColor(R.color.color6));

        listView.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getspecial();
            }
        });

        //智能push：滑动曝光
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Each scroll callback passes the visible window on to exposure reporting.
                specialExposureByScroll(firstVisibleItem, visibleItemCount);
            }
        });
    }

    void init() {
        UserInfoDao userInfoDao = new UserInfoDao(context);
        // The DAO is opened only around the single read of the user record.
        userInfoDao.open();
        userInfo = userInfoDao.getUserInfo();
        userInfoDao.close();
        select = BCUserManager.getSiteId(userInfo, context);
        getspecial();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // findViews already ran in onCreateView, so init can use the list and refresh views.
        init();
    }

    void getspecial() {
        LoadingAnimUtil.transCoatingStartGIF(loading, loading_trans);
        OkGo.<String>get(URLManager.getSpecialUrl(select, userInfo))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<SpecialMode> list = JsonUnitListAnalysis.getSpecialList(response.body());
                        // An empty result keeps the previous adapter and data.
                        if (list.size()>0) {
                            specialList = list;
                            listView.setAdapter(new SpecialListAdapter(context, specialList));
                        }
                        refreshLayout.finishRefresh();
                        LoadingAnimUtil.transCoatingStopGIF(loading, loading_trans);
                    }
                    @Override
                    public void onError(Response<String> response) {
                        refreshLayout.finishRefresh();
                        LoadingAnimUtil.transCoatingStopGIF(loading, loading_trans);
                    }
                });
    }
    /**
     * Lets outside code end a running refresh; the null check covers calls made before
     * onCreateView has run.
     */
    public void endReflash() {
        if (refreshLayout!=null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 滑动曝光
     * @param firstVisibleItem
     * @param visibleItemCount
     */
    public void specialExposureByScroll(int firstVisibleItem, int visibleItemCount) {
        // Does nothing until the list has loaded and the host is a SubjectActivity.
        if (listView != null && specialList != null && subjectActivity != null) {
            for (int i = 0; i < visibleItemCount; i++) {
                // The activity owns this list, so positions already reported stay recorded across
                // scrolls.
                ArrayList<Integer> listExposure = subjectActivity.pushInitMap.getListExposure();
                // i indexes visible child views and position the data; with firstVisibleItem 5 and
                // three items visible, children 0, 1 and 2 map to positions 5, 6 and 7.
                int position = firstVisibleItem + i;
                if (!Utils.containIntegerKey(listExposure, position)) {//没有曝光过
                    // Marked before reporting and unmarked on failure, so a position whose report
                    // fails is tried again on a later scroll.
                    listExposure.add(position);
                    boolean result = UmentUtil.pushListExposure(listView.getChildAt(i), subjectActivity.pushInitMap,
                            "specialList", "" + specialList.get(position).getSpecialId(), "" + specialList.get(position).getSpecialName(),
                            position + "", "0", "");
                    if (!result) {//没有记录到曝光，则移除
                        Utils.removeInteger(listExposure, position);
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has no header, so the click position indexes specialList directly.
        SpecialMode specialMode = specialList.get(position);
        Intent intent = new Intent(context, SpecialDetailAty.class);
        intent.putExtra("specialId", specialMode.getSpecialId());
        startActivity(intent);
        if (getActivity()!=null) {
            // Overrides the transition of the activity just started with a fast slide-in from the
            // right.
            getActivity().overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
        }

        //智能push - 点击曝光
        if (subjectActivity != null) {
            // The click is reported with the same category and fields as the scroll exposure.
            UmentUtil.pushClick(subjectActivity.pushInitMap, "specialList", "" + specialMode.getSpecialId(), "" + specialMode.getSpecialName(), position + "", "0", "");
        }
    }
}
