/*
 * Shows one book's comments in a ListView with pull-to-refresh and paged load-more, and lets the
 * user like or unlike a comment. netWorkComment loads page 1, rebuilds the list and adapter, and
 * pushes comment and like totals to the host BookDetailAty. netWorkMore appends later pages to the
 * same list, and netWorkZan updates one entry's like state after the server replies. The list
 * bookCommentModes is shared by the adapter, the item click handler and the like callback, so each
 * change to it is followed by commentAdp.updateData().
 */
package com.obrador.xinyulib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.adapter.CommentAdp;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.mode.BookCommentInfo;
import com.obrador.xinyulib.mode.BookCommentMode;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书籍评论Fragment
 */
public class CommentFrg extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Taken from getContext() in onCreate and later cast to BookDetailAty, so the fragment must be
     * hosted by that activity.
     */
    private Context context;

    private ListView listView;
    private View toastroot;
    private View nodata;
    CommentAdp commentAdp;
    /**
     * The same list object is handed to CommentAdp; netWorkMore appends to it and netWorkZan edits
     * its entries in place.
     */
    ArrayList<BookCommentMode> bookCommentModes;
    /**
     * Read again from UserInfoDao on each page request; the like callback checks it at click time,
     * so a login after the last request is not seen until the next refresh or load.
     */
    private String userId;       //存储用户信息
    BookCommentInfo bookCommentInfo;
    //当前阅览的书籍
    private String bookid;
    private String bookName;
    //分页
    private int page = 1;
    private RefreshLayout refreshLayout;
    //连续点击一秒1次
    long clickTime = 0;

    public CommentFrg() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        //获取传递参数  书籍id
        if (getArguments() != null) {
            // Without arguments both bookid and bookName stay null.
            this.bookid = getArguments().getString("bookid");
            this.bookName = getArguments().getString("bookName");
        }
    }

    /**
     * 创建Fragment
     */
    public static CommentFrg newInstance(Bundle args) {
        // Callers put "bookid" and "bookName" in args; onCreate reads them back from the
        // arguments.
        CommentFrg fragment = new CommentFrg();
        //绑定传递参数
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        MobclickAgent.onPause(getActivity());
        super.onPause();
    }

    //初始化布局
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_comment_frg, container, false);
        listView = view.findViewById(R.id.listView);
        toastroot = view.findViewById(R.id.toastroot);
        nodata = view.findViewById(R.id.nodata);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Content is disabled while refreshing, so rows cannot be tapped while the list is about
        // to be replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netWorkComment();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                netWorkMore();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //请求网络拿到数据
        netWorkComment();
        listView.setOnItemClickListener(this);
    }

    /**
     * 获取评论，分页
     */
    private void netWorkComment() {
        // A refresh always restarts from page 1; netWorkMore pre-increments this field, so the
        // next load-more after a refresh asks for page 2.
        page = 1;
        UserInfoDao userdao = new UserInfoDao(context);
        UserInfo userInfo = userdao.getUserInfo();
        userId = userInfo.getUid();
        OkGo.<String>get(URLManager.getCommentByBookId(Utils.strtoint(userId),
                Utils.strtoint(bookid), page))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        refreshLayout.finishRefresh();

                        bookCommentInfo = JsonAnalysis.getCommentModes(response.body());

                        // Only a non-empty first page replaces the list and adapter; an empty one
                        // shows the no-data view and leaves any earlier adapter and rows in place.
                        if (bookCommentInfo.getCommetList() != null && bookCommentInfo.getCommetList().size() > 0) {
                            nodata.setVisibility(View.GONE);
                            bookCommentModes = bookCommentInfo.getCommetList();

                            // A new adapter is built on each successful refresh; its callback
                            // reads the userId and bookCommentModes fields at click time, not at
                            // build time.
                            commentAdp = new CommentAdp(context, bookCommentModes, new CommentAdp.ChangeZanCallBack() {
                                @Override
                                public void changeZan(int position) {
                                    //未登录，弹出登陆框
                                    if (Utils.strtoint(userId) <= 0) {
                                        Intent intent = new Intent(context, LoginAty.class);
                                        startActivity(intent);
                                    } else {
                                        // Allows one like request per second. With clickTime at
                                        // 5000 ms, a tap at 5400 is ignored, and a tap at 6000 is
                                        // sent and becomes the new clickTime. The first tap passes
                                        // because clickTime starts at 0.
                                        if (clickTime == 0 || System.currentTimeMillis() - clickTime >= 1000) {
                                            clickTime = System.currentTimeMillis();
                                            //取消点赞
                                            if (bookCommentModes.get(position).isUserHasUp()) {
                                                netWorkZan(Utils.strtoint(userId), bookCommentModes.get(position).getCommentId(), false, position);
                                            } else {
                                                //点赞
                                                netWorkZan(Utils.strtoint(userId), bookCommentModes.get(position).getCommentId(), true, position);
                                            }
                                        }
                                    }
                                }
                            });
                            listView.setAdapter(commentAdp);
                        } else {
                            nodata.setVisibility(View.VISIBLE);
                        }
                        // Example: totalPage 3 with currentPage 1 keeps load-more enabled;
                        // totalPage 1 with currentPage 1 marks the list as having no more data.
                        if (bookCommentInfo.getTotalPage() > bookCommentInfo.getCurrentPage()) {
                            refreshLayout.setNoMoreData(false);//恢复上拉状态
                        } else {
                            refreshLayout.setNoMoreData(true);//没有更多数据
                        }

                        //设置评论数量
                        ((BookDetailAty) context).updateCommentInfo(bookCommentInfo.getTotalCount()
                                , bookCommentInfo.getBookUpCount(), bookCommentInfo.getBookUpUserHasUp());

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure the spinner stops and the current list is kept as it was.
                        refreshLayout.finishRefresh();
                        ToastManager.showToastShort(toastroot, "没有网络", false);
                    }
                });
    }

    /**
     * 加载下一页评论
     */
    private void netWorkMore() {
        UserInfoDao userdao = new UserInfoDao(context);
        UserInfo userInfo = userdao.getUserInfo();
        userId = userInfo.getUid();
        // ++page advances the shared counter before the request, for example from 1 to 2; onError
        // undoes it so that a retry asks for the same page again.
        OkGo.<String>get(URLManager.getCommentByBookId(Utils.strtoint(userId),
                Utils.strtoint(bookid), ++page))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        refreshLayout.finishLoadMore();

                        BookCommentInfo commentInfo = JsonAnalysis.getCommentModes(response.body());

                        // Rows are appended only once an adapter exists, that is after a refresh
                        // has returned a non-empty first page.
                        if (commentInfo.getCommetList() != null && commentInfo.getCommetList().size() > 0 && commentAdp != null) {
                            bookCommentModes.addAll(commentInfo.getCommetList());
                            commentAdp.updateData();
                        }

                        // Uses the same end-of-data rule as the refresh, applied to this page's
                        // totals.
                        if (commentInfo.getTotalPage() > commentInfo.getCurrentPage()) {
                            refreshLayout.setNoMoreData(false);//恢复上拉状态
                        } else {
                            refreshLayout.setNoMoreData(true);//没有更多数据
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        page--;
                        refreshLayout.finishLoadMore();
                        ToastManager.showToastShort(toastroot, "没有网络", false);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onDestroy() {
        // Cancels every request tagged with this fragment, which covers the refresh, load-more and
        // like calls.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * 点击条目，打开评论回复详情
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The position indexes bookCommentModes directly, so it must match the adapter's rows.
        BookCommentMode commentMode = bookCommentModes.get(i);
        //检测评论是否通过审核
        if (commentMode.getCommentState() != 1) {
            String desc = "审核中...";
            if (commentMode.getCommentState() != 0) {
                desc = "审核失败：" + Utils.noNULL(commentMode.getCommentStateDesc());
            }
            ToastManager.showToastShort(toastroot, desc, false);
            return;
        }
        Intent intent = new Intent(context, CommentRepylAty.class);
        // The whole comment is serialized with fastjson and passed as the "commentJson" extra to
        // the reply screen.
        String comm = JSON.toJSON(commentMode).toString();
        intent.putExtra("commentJson", comm);
        startActivity(intent);

        //跳转动画
        ((BookDetailAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
    }


    /**
     * 点赞
     */
    void netWorkZan(int uid, int commentid, boolean isClear, int position) {
        // isClear true adds a like and false removes it; position is the row in bookCommentModes
        // to update once the server answers.
        OkGo.<String>get(URLManager.zanComment(uid, commentid, isClear)).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Any JSON body with a "code" key is taken as success. The row's liked
                            // flag is then set to isClear and its count moves by one, so 7 becomes
                            // 8 on a like and 6 on an unlike. A body that is not JSON is logged
                            // and leaves the row unchanged.
                            if (jsonObject.has("code")) {
                                //修改点赞状态
                                bookCommentModes.get(position).setUserHasUp(isClear);
                                int count = bookCommentModes.get(position).getUpCount();
                                count = isClear ? count + 1 : count - 1;
                                bookCommentModes.get(position).setUpCount(count);
                                commentAdp.updateData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only a toast is shown; the row's like state was never changed, so there
                        // is nothing to roll back.
                        String content = CommentFrg.this.getResources().getString(R.string.no_intenet);
                        ToastManager.showToastShort(toastroot, content, false);
                    }
                });
    }
}
