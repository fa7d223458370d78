/*
 * Lists the comments for one book with pull-to-refresh and paged load-more, and lets the user
 * toggle zan on a comment or open an approved comment's replies. netWorkComment resets page to 1,
 * replaces bookCommentModes and the adapter, and pushes the totals to the host BookDetailAty.
 * netWorkMore appends the next page to that same list, and commentAdp.updateData redraws it. The
 * zan callback and onItemClick both read bookCommentModes by position, and that list exists only
 * after a first non-empty load. Every request is tagged with the fragment, and onDestroy cancels
 * them by that tag.
 */
package com.obrador.xinyulib.pages.bookdetail.frg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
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
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.CommentAdp;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.comment.commentreply.CommentRepylAty;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookCommentInfo;
import com.obrador.xinyulib.repository.mode.BookCommentMode;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentFrg extends Fragment implements AdapterView.OnItemClickListener {

    private Context context;
    private ListView listView;
    private String bookid;
    private String bookName;
    private View nodata;
    private View toastroot;
    private RefreshLayout refreshLayout;
    /**
     * Holds the latest first-page response; its totals are forwarded to BookDetailAty after each
     * refresh.
     */
    BookCommentInfo bookCommentInfo;
    /**
     * Row data shared with the adapter: it is replaced on refresh and appended to on load-more, so
     * positions stay aligned with list rows.
     */
    ArrayList<BookCommentMode> bookCommentModes;
    /**
     * Re-read from UserInfoDao before each page request, so a login that happens between requests
     * is picked up.
     */
    private String userId;
    /**
     * 0 means no zan tap has been accepted yet; otherwise it holds the time in ms of the last
     * accepted tap.
     */
    long clickTime = 0;
    CommentAdp commentAdp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        if (getArguments() != null) {
            bookid = getArguments().getString("bookid");
            bookName = getArguments().getString("bookName");
        }
    }


    public static CommentFrg newInstance(Bundle bundle) {
        CommentFrg mMaintActivityFragment = new CommentFrg();
        mMaintActivityFragment.setArguments(bundle);
        return mMaintActivityFragment;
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


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_book_comment_frg, container, false);
        listView = root.findViewById(R.id.listView);
        toastroot = root.findViewById(R.id.toastroot);
        nodata = root.findViewById(R.id.nodata);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        // Refresh reloads page 1 and load-more asks for the next page. Content is disabled while a
        // refresh runs, so rows can't be tapped while the list is being replaced.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                netWorkComment();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                netWorkMore();
            }
        });
        return root;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts as soon as the view exists, with the same code path that
        // pull-to-refresh uses.
        netWorkComment();
        listView.setOnItemClickListener(this);
    }

    /**
     * Number of the last requested comment page, counted from 1. netWorkComment resets it and
     * netWorkMore advances it.
     */
    private int page = 1;

    private void netWorkComment() {
        // A refresh always restarts from page 1, so the next load-more asks for page 2.
        page = 1;
        // The uid is refreshed from storage on each load, so the login check in the zan callback
        // uses the uid current at the latest request.
        userId = new UserInfoDao(context).getUserInfo().getUid();
        OkGo.<String>get(URLManager.getCommentByBookId(Utils.strtoint(userId), Utils.strtoint(bookid), page))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        refreshLayout.finishRefresh();
                        bookCommentInfo = JsonAnalysis.getCommentModes(response.body());
                        // A non-empty first page replaces the adapter and list. An empty one shows
                        // the nodata view and leaves any earlier adapter in place.
                        if (bookCommentInfo.getCommetList() != null && bookCommentInfo.getCommetList().size() > 0) {
                            nodata.setVisibility(View.GONE);
                            bookCommentModes = bookCommentInfo.getCommetList();
                            commentAdp = new CommentAdp(context, bookCommentModes, new CommentAdp.ChangeZanCallBack() {
                                @Override
                                public void changeZan(int postion) {
                                    if (Utils.strtoint(userId) <= 0) {
                                        Intent intent = new Intent(context, LoginAty.class);
                                        startActivity(intent);
                                        return;
                                    }
                                    // The first tap passes because clickTime is 0; after that,
                                    // taps under 1000 ms apart are dropped. The request sends the
                                    // opposite of the row's isUserHasUp, so true becomes false and
                                    // false becomes true.
                                    if (clickTime == 0 || System.currentTimeMillis() - clickTime >= 1000) {
                                        clickTime = System.currentTimeMillis();
                                        netWorkZan(Utils.strtoint(userId), bookCommentModes.get(postion).getCommentId(),
                                                bookCommentModes.get(postion).isUserHasUp() ? false : true,
                                                postion);
                                    }
                                }
                            });
                            listView.setAdapter(commentAdp);
                            // Checking the footer count keeps repeated refreshes from stacking
                            // extra 70dp spacers.
                            if (listView.getFooterViewsCount() == 0) {
                                FrameLayout frameLayout = new FrameLayout(context);
                                frameLayout.setPadding(0, Utils.dpToPx(context, 70), 0, 0);
                                listView.addFooterView(frameLayout);
                            }
                        } else {
                            nodata.setVisibility(View.VISIBLE);
                        }
                        // Load-more stays open only while pages remain: totalPage 3 with
                        // currentPage 2 allows more, while currentPage 3 sets no more data. The
                        // totals are then pushed to the host activity.
                        if (bookCommentInfo.getTotalPage() > bookCommentInfo.getCurrentPage()) {
                            refreshLayout.setNoMoreData(false);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                        ((BookDetailAty) context).updateCommentInfo(bookCommentInfo.getTotalCount(),
                                bookCommentInfo.getBookUpCount(), bookCommentInfo.getBookUpUserHasUp());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        refreshLayout.finishRefresh();
                        ToastManager.showToastShort(toastroot, "没有网络", false);
                    }
                });
    }

    private void netWorkMore() {
        userId = new UserInfoDao(context).getUserInfo().getUid();
        // page is incremented before the request is built; from 1 it asks for 2, and onError steps
        // it back to 1 so the next load-more retries the same page.
        OkGo.<String>get(URLManager.getCommentByBookId(Utils.strtoint(userId), Utils.strtoint(bookid), ++page))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        refreshLayout.finishLoadMore();
                        BookCommentInfo info = JsonAnalysis.getCommentModes(response.body());
                        if (info.getCommetList() != null && info.getCommetList().size() > 0) {
                            // Rows are appended only when a first page has already created the
                            // adapter; otherwise this page's rows are not kept, but page stays
                            // advanced.
                            if (commentAdp != null) {
                                bookCommentModes.addAll(info.getCommetList());
                                commentAdp.updateData();
                            }
                        }
                        if (info.getTotalPage() > info.getCurrentPage()) {
                            refreshLayout.setNoMoreData(false);
                        } else {
                            refreshLayout.setNoMoreData(true);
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

    /**
     * The row's state and count are updated when the response JSON contains a "code" key; e.g. a
     * count of 3 becomes 4 when zan is true and 2 when it is false. A non-JSON body is logged, and
     * a network error shows a toast.
     */
    void netWorkZan(int userid, int commentId, final boolean zan, final int position) {
        OkGo.<String>get(URLManager.zanComment(userid, commentId, zan))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.has("code")) {
                                bookCommentModes.get(position).setUserHasUp(zan);
                                int upCount = bookCommentModes.get(position).getUpCount();
                                bookCommentModes.get(position).setUpCount(upCount + (zan ? 1 : -1));
                                commentAdp.updateData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastManager.showToastShort(toastroot, context.getResources().getString(R.string.no_intenet), false);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests tagged with this fragment before the fragment is torn down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Footer taps land one past the last row; with 5 comments, a tap at position 5 returns
        // here.
        if (position > bookCommentModes.size() - 1) {
            return;
        }
        BookCommentMode commentMode = bookCommentModes.get(position);


        // only approved comments (state 1) can be opened for replies
        if (commentMode.getCommentState() != 1) {
            String showText;
            // State 0 shows a pending-review toast. Any other state except 1 shows a failure toast
            // with the state description, passed through Utils.noNULL.
            if (commentMode.getCommentState() == 0) {
                showText = "审核中...";
            } else {
                showText = "审核失败：" + Utils.noNULL(commentMode.getCommentStateDesc());
            }
            ToastManager.showToastShort(toastroot, showText, false);
            return;
        }
        Intent intent = new Intent(context, CommentRepylAty.class);
        // The whole comment is serialized with fastjson and passed to CommentRepylAty as the
        // "commentJson" extra.
        intent.putExtra("commentJson", JSON.toJSON(commentMode).toString());
        startActivity(intent);
        ((BookDetailAty) context).overridePendingTransition
                (R.anim.slide_in_from_right_fast, R.anim.nochange);

        // Analytics click event with this book's id and name, a fixed "0", and the tapped
        // comment's id.
        UmentUtil.pushClick(((BookDetailAty) context).pushInitMap, "replyComment", bookid + "", bookName + "",
                "0", commentMode.getCommentId() + "", "");
    }
}
