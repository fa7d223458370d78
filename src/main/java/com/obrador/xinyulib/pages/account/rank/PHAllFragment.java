/*
 * One ranking list shown inside PaiHangAty, loaded from the server page by page for the action
 * given to newInstance. netword fetches a page for the stored aid and uid, appends its items to
 * beans (clearing them first for page 1), and posts a message that handler turns into adapter
 * work. Pull-to-refresh resets page to 1, and load-more increments it before fetching. Each
 * response also replaces userPH, whose figures are pushed to the activity header when this tab
 * becomes visible, or when page 1 loads while the activity's current position is 2. ispause, set
 * in onResume and onPause, makes handler only notify the existing adapter while the fragment is
 * not resumed.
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

public class PHAllFragment extends Fragment {

    private Context context;
    PHAdapter adapter;
    private ListView listView;


    UserPH userPH;
    /**
     * Read from the arguments in onCreateView and passed unchanged to every request.
     */
    String action="";
    /**
     * The 1-based page of the latest request. Load-more increments it before asking, and an empty
     * or failed response rolls it back.
     */
    int page=1;
    /**
     * Backs the adapter directly. Pages are appended, so the list grows across load-more calls
     * until a non-empty page 1 clears it.
     */
    ArrayList<PHBean> beans=new ArrayList<>();

    private RefreshLayout refreshLayout;
    boolean ispause;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        ispause=false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        ispause=true;
    }

    public static PHAllFragment newInstance(String action) {
        Bundle args=new Bundle();
        args.putString("action",action);
        PHAllFragment fragment = new PHAllFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Sends the figures from the most recent response. Before the first response userPH is null,
     * so nothing is pushed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser){
            if (userPH!=null){
                ((PaiHangAty)context).updateUserPH(userPH.getUserIndex(),userPH.getUserTime(),userPH.getAverage(),userPH.getBookpage(),action,userPH.getCuserIndex());

            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull  LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_ph, container, false);
        // Must be set here, because onViewCreated issues the first request with it.
        action=getArguments().getString("action");

        refreshLayout = inflate.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setDisableContentWhenRefresh(true);

        listView = inflate.findViewById(R.id.listView);

        context = getContext();
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Starts the initial page-1 load, then init attaches the refresh and load-more listeners,
        // which call netword again.
        netword(action);
        init();
    }

    void init() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With page back at 1, the next non-empty response clears beans and handler builds
                // a new adapter.
                page=1;
                netword(action);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with page 2 loaded, page becomes 3. If page 3 comes back empty or
                // fails, it drops back to 2, so the next load-more asks for 3 again.
                page++;
                netword(action);
            }
        });
    }


    void netword(String action) {

        // The stored user is read for every request, so aid and uid come from whatever record is
        // saved at that moment.
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfoDao.open();
        UserInfo userInfo = userInfoDao.getUserInfo();
        userInfoDao.close();

        OkGo.<String>get(URLManager.getPDUrl(userInfo.getAid(), userInfo.getUid(), action, page)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

               // Assigned before the list check, so even an empty page replaces the figures that
               // setUserVisibleHint later sends.
               userPH =JsonAnalysis.getPHList(response.body());
                if (userPH.getList()!=null&&userPH.getList().size()>0){
                    if (page==1){
                        beans.clear();
                    }
                    beans.addAll(userPH.getList());

                    handler.obtainMessage(1001).sendToTarget();

                    // The last page is reached when total <= page, e.g. total 3 and page 3. A
                    // response arriving while paused also takes this branch.
                    if (userPH.getTotal()<=userPH.getPage()){
                        refreshLayout.finishLoadMoreWithNoMoreData();

                        // The end-of-list footer is added only once. Later last-page responses
                        // find it already present and skip this.
                        if (listView.getFooterViewsCount()==0){
                            TextView textView = new TextView(context);
                            textView.setGravity(Gravity.CENTER);
                            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(Utils.getWindowWidth(context), Utils.dpToPx(context, 40));
                            textView.setTextSize(12);
                            textView.setTextColor(getResources().getColor(R.color.color6));
                            textView.setText("——— 嗨~ 我是底线 ———");
                            textView.setLayoutParams(layoutParams);
                            listView.addFooterView(textView);
                        }
                    }else {
                        // More pages remain, e.g. total 3 and page 2, so load-more is enabled
                        // again after an earlier end was reached.
                        refreshLayout.setNoMoreData(false);
                    }
                }else {
                    // Page 1 is never rolled back. An empty refresh leaves beans as they were, and
                    // handler only stops the indicators.
                    if (page>1) page--;
                    handler.obtainMessage(1002).sendToTarget();
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (page>1) page--;
                handler.obtainMessage(1003).sendToTarget();
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {

            // Both indicators are stopped for every message, which is all that 1002 and 1003 need.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1001:
                    // While paused, beans are already updated and the adapter is only notified.
                    if (ispause) {
                        if (adapter != null) adapter.notifyDataSetChanged();
                        return;
                    }
                    // Page 1 gets a new adapter over the same beans list. Later pages only notify
                    // the existing one.
                    if (page == 1) {
                        adapter = new PHAdapter(context, beans);
                        listView.setAdapter(adapter);

                        // The header is updated from this page-1 response only while the activity
                        // reports position 2.
                        if (((PaiHangAty)context).getCurrentPosition()==2){
                            ((PaiHangAty)context).updateUserPH(userPH.getUserIndex(),userPH.getUserTime(),userPH.getAverage(),userPH.getBookpage(),action,userPH.getCuserIndex());

                        }
                    } else if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };


}
