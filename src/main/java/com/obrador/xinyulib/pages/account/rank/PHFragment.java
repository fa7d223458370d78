/*
 * A ranking list for one action inside PaiHangAty, fetched page by page with the stored aid and
 * uid and shown through a PHAdapter over beans. Refresh sets page to 1 and load-more adds one
 * before netword runs. A non-empty page is appended to beans, after clearing them on page 1, and
 * handler then builds or notifies the adapter. It differs from PHAllFragment in two ways: it
 * pushes userPH to the activity header on page 1 when the current position is 0, and it adds the
 * end-of-list footer only while resumed. An empty or failed page undoes any load-more increment
 * and only stops the refresh and load-more indicators.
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

public class PHFragment extends Fragment {

    private Context context;
    PHAdapter adapter;
    private ListView listView;


    UserPH userPH;
    String action="";
    /**
     * The current 1-based page, shared by the listeners, netword and handler. handler tests it to
     * choose between building a new adapter and notifying the existing one.
     */
    int page=1;
    ArrayList<PHBean> beans=new ArrayList<>();

    private RefreshLayout refreshLayout;
    /**
     * True between onPause and onResume. Both handler and the footer code in netword read it.
     */
    boolean ispause;


    public static PHFragment newInstance(String action) {
        Bundle args=new Bundle();
        args.putString("action",action);
        PHFragment fragment = new PHFragment();
        fragment.setArguments(args);
        return fragment;
    }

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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible, this pushes the last response's figures to the
        // activity. Before any response userPH is null and nothing is sent.
        if (isVisibleToUser){
            if (userPH!=null){
                ((PaiHangAty)context).updateUserPH(userPH.getUserIndex(),userPH.getUserTime(),userPH.getAverage(),userPH.getBookpage(),action,userPH.getCuserIndex());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_ph, container, false);
        // Set here so that the first request, sent from onViewCreated, already uses it.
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
        // Loads page 1 at once, then attaches the refresh and load-more listeners.
        netword(action);
        init();
    }


    void init() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, whatever page load-more had reached.
                page=1;
                netword(action);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request; netword's failure paths undo this if the new
                // page is empty or the request fails.
                page++;
                netword(action);
            }
        });
    }


    void netword(String action) {

        // Each request reads the stored user again to get aid and uid.
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfoDao.open();
        UserInfo userInfo = userInfoDao.getUserInfo();
        userInfoDao.close();

        OkGo.<String>get(URLManager.getPDUrl(userInfo.getAid(), userInfo.getUid(), action, page)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                // Stored before the list check, so even an empty page updates the figures that
                // setUserVisibleHint sends.
                userPH =JsonAnalysis.getPHList(response.body());
                if (userPH.getList()!=null&&userPH.getList().size()>0){
                    if (page==1){
                        beans.clear();
                    }
                    beans.addAll(userPH.getList());

                    handler.obtainMessage(1001).sendToTarget();

                   // Example: total 3 with page 2 takes the else branch and keeps load-more open,
                   // while total 3 with page 3 marks the end.
                   if (userPH.getTotal()<=userPH.getPage()){
                       refreshLayout.finishLoadMoreWithNoMoreData();

                       // Skipped while paused, so a last page that arrives in the background gets
                       // no footer until a later last-page response arrives while resumed.
                       if (listView.getFooterViewsCount()==0&&  !ispause){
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
                       refreshLayout.setNoMoreData(false);
                   }
                }else {
                    // Only a load-more step is undone: e.g. page 4 comes back empty and page
                    // returns to 3. An empty page 1 leaves beans unchanged.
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

            // Every message stops both indicators first. 1002 and 1003 have no other handling.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1001:
                    // A paused fragment keeps the new beans and only notifies the existing
                    // adapter.
                    if (ispause) {
                        if (adapter != null) adapter.notifyDataSetChanged();
                        return;
                    }
                    // On page 1 the adapter is recreated over the same beans list instead of being
                    // notified.
                    if (page == 1) {
                        adapter = new PHAdapter(context, beans);
                        listView.setAdapter(adapter);

                        // Header figures are pushed from here only while the activity reports
                        // position 0.
                        if (((PaiHangAty)context).getCurrentPosition()==0){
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
