/*
 * Shows one paged ranking list inside PaiHangAty. netword fetches a page over HTTP using the
 * stored user ids, and the callback merges the rows into beans and posts message 1001. The handler
 * then binds or refreshes the ListView adapter and pushes the parsed header figures to the
 * activity. Pull-to-refresh resets page to 1 and load-more increments it. While the fragment is
 * paused, ispause defers adapter binding to onResume.
 */
package com.obrador.xinyulib.pages.account.rank;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.PHAdapter;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.PHBean;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.repository.mode.UserPH;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class PHMonthFragment extends Fragment {
    private Context context;
    private ListView listView;
    private RefreshLayout refreshLayout;
    String action = "";
    /**
     * 1-based page number sent with each request; 1 means the list is rebuilt from scratch, and
     * higher values append.
     */
    int page = 1;
    /**
     * Rows from every loaded page in order; passed to the adapter, and later pages refresh it via
     * notifyDataSetChanged after adding here.
     */
    ArrayList<PHBean> beans = new ArrayList<PHBean>();
    PHAdapter adapter;
    /**
     * Last parsed response; it stays null until the first successful load, which the visibility
     * hint relies on.
     */
    UserPH userPH;
    /**
     * True between onPause and onResume, so the handler skips touching the list while paused.
     */
    boolean ispause;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Both spinners are stopped for every message, so the empty result (1002) and the
            // error (1003) need no branch of their own.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (msg.what == 1001) {
                if (ispause) {
                    // The rows are already in beans; onResume binds them when the fragment comes
                    // back.
                    return;
                }
                // Page 1 gets a fresh adapter because beans was just cleared; later pages only
                // notify.
                if (page == 1) {
                    adapter = new PHAdapter(context, beans);
                    listView.setAdapter(adapter);
                    // The header is shared by all three tabs, so it is only written while the
                    // month tab (position 1) is the one shown.
                    if (((PaiHangAty) context).getCurrentPosition() == 1)
                        ((PaiHangAty) context).updateUserPH(userPH.getUserIndex(), userPH.getUserTime(), userPH.getAverage(), userPH.getBookpage(), action,userPH.getCuserIndex());
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());//友盟
        ispause = false;
        // Covers data that arrived while paused: binds an adapter if none exists yet, otherwise
        // refreshes the existing one.
        if (listView != null && !beans.isEmpty()) {
            if (adapter == null) {
                adapter = new PHAdapter(context, beans);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());//友盟
        ispause = true;
    }

    /**
     * action is read back in onCreateView and sent with every request; the activity passes
     * "month".
     */
    public static PHMonthFragment newInstance(String action) {
        Bundle args = new Bundle();
        args.putString("action", action);
        PHMonthFragment fragment = new PHMonthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The activity calls this 300 ms after the tab is selected, so the header shows this tab's
        // figures instead of the previous tab's.
        if (isVisibleToUser) {
            //刷新页头的用户排名信息
            if (userPH != null)
                ((PaiHangAty) context).updateUserPH(userPH.getUserIndex(), userPH.getUserTime(), userPH.getAverage(), userPH.getBookpage(), action,userPH.getCuserIndex());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ph, container, false);
        action = getArguments().getString("action");
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        listView = (ListView) view.findViewById(R.id.listView);
        context = getContext();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Starts the first request while page is still 1.
        netword(action);//获取排行数据
        init();
    }

    void init() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                netword(action);//获取排行数据
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; onError steps it back so that a retry asks for the
                // same page.
                page = page + 1;
                netword(action);//获取排行数据
            }
        });
    }


    void netword(String action) {
        // User ids are read from the local database on each request and go into the ranking URL
        // together with action and page.
        UserInfoDao dao = new UserInfoDao(context);
        dao.open();
        UserInfo info = dao.getUserInfo();
        dao.close();
        //获取排行数据
        OkGo.<String>get(URLManager.getPDUrl(info.getAid(), info.getUid(), action, page)).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        userPH = JsonAnalysis.getPHList(response.body());

                        // An empty or missing list ends the load with message 1002 and leaves
                        // beans unchanged.
                        if (userPH.getList() != null && userPH.getList().size() > 0) {
                            if (page == 1) {
                                beans.clear();
                            }
                            beans.addAll(userPH.getList());
                            handler.obtainMessage(1001).sendToTarget();
                            // The response carries the total page count; for example, total 3 and
                            // page 3 means this is the last page, so load-more is switched off.
                            if (userPH.getTotal() <= userPH.getPage()) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                // The footer is added at most once, because later last-page
                                // responses find one already present; it is also skipped while
                                // paused.
                                if (listView.getFooterViewsCount() == 0&&!ispause) {
                                    TextView textView = new TextView(context);
                                    textView.setGravity(Gravity.CENTER);
                                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(Utils.getWindowWidth(context), Utils.dpToPx(context, 40));
                                    textView.setTextSize(12);
                                    textView.setTextColor(getResources().getColor(R.color.color6));
                                    textView.setText("——— 嗨~ 我是底线 ———");
                                    textView.setLayoutParams(layoutParams);
                                    listView.addFooterView(textView);
                                }
                            } else {
                                // Re-enables load-more, for example after a refresh that follows a
                                // no-more-data state.
                                refreshLayout.setNoMoreData(false);
                            }
                        } else {
                            handler.obtainMessage(1002).sendToTarget();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Undoes the increment from onLoadMore; page 1 stays 1, so a failed
                        // refresh still rebuilds on retry.
                        if (page > 1) {
                            page = page - 1;
                        }
                        handler.obtainMessage(1003).sendToTarget();
                    }
                });
    }
}
