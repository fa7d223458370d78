/*
 * Shows the signed-in user's video comments and replies as a paged list with pull-to-refresh and
 * load-more, and lets the user delete their own entries by long press. onCreate loads the stored
 * user and their level, onViewCreated asks for page 1, and refresh and load-more both go through
 * netWorkComment with a page number. A page-1 result replaces userCommentModes and builds a new
 * adapter; later pages are appended to that list. A delete removes the pressed row only when the
 * server answers code 1. Every request is tagged with the fragment, so onDestroyView cancels any
 * still in flight.
 */
package com.obrador.xinyulib.ui.my.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.adapter.UserCommentListAdp;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.mode.ReplyUserInfo;
import com.obrador.xinyulib.mode.UserCommentAndReply;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.mode.UserLevelBean;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.ui.tuijian.video.VideoPlayAty;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 我的页面-我的评论-视频评论frg
 */
public class MyVideoCommentFrg extends Fragment {


    /**
     * Host activity captured in onCreate; clickShow casts it to MyCommentAty, so hosting this
     * fragment elsewhere throws ClassCastException on a row click.
     */
    private FragmentActivity context;
    private View toastroot;
    private RefreshLayout refreshLayout;
    private ListView listView;
    private View nodata;
    /**
     * Rows shown by the adapter. It stays null until a non-empty first page arrives; later pages
     * are appended to it, and deletes remove from it by row position.
     */
    ArrayList<UserCommentAndReply> userCommentModes;

    UserCommentListAdp userCommentListAdp;
    private UserInfo userInfo;
    /**
     * 1-based number of the last page asked for. Load-more raises it before the request, and
     * onError can lower it again.
     */
    int page = 1;

    public MyVideoCommentFrg() {
    }

    public static MyVideoCommentFrg newInstance() {
        MyVideoCommentFrg fragment = new MyVideoCommentFrg();
        return fragment;
    }
    /**
     * Read once in onCreate and handed to each adapter built for page 1.
     */
    public UserLevelBean userLevelBean;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Stored user record; its aid and uid go into every request and into the owner check on
        // long press.
        userInfo = new UserInfoDao(context).getUserInfo();
        userLevelBean =DataChatchManager.getUserLevel(context, userInfo.getUid()) ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_video_comment_frg, container, false);
        findViews(view);
        setLisenter();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recreating the view starts again from the first page instead of keeping a page number
        // from before.
        page = 1;
        netWorkComment(page);
    }

    @Override
    public void onDestroyView() {
        // Cancels every request tagged with this fragment, so no callback touches views that have
        // been destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    void findViews(View view) {
        toastroot = view.findViewById(R.id.toastroot);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Blocks touches on the list while a refresh is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        listView = view.findViewById(R.id.listView);
        nodata = view.findViewById(R.id.nodata);
    }

    void setLisenter() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request; a failed load-more is undone in onError.
                page++;
                netWorkComment(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Clears the no-more-data flag that an empty later page sets, so load-more works
                // again after a refresh.
                refreshlayout.setNoMoreData(false);
                netWorkComment(page);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                ReplyUserInfo commentUserInfo = userCommentModes.get(position).getCommentUserInfo();
                // Deletion is offered only when the entry's author id equals the current uid
                // parsed as an int; any other entry, or one without author info, just shows a
                // toast.
                if (commentUserInfo != null && Utils.strtoint(userInfo.getUid()) == commentUserInfo.getPerUserId()) {
                    ToastManager.showPoP(context, "确定删除此条评论？", "取消", "确定", listView, new ToastManager.PopClick() {
                        @Override
                        public void confirmClick() {
                            // sourceType 1 uses the comment endpoint; every other value is sent to
                            // the reply endpoint.
                            if (userCommentModes.get(position).getSourceType() == 1) {
                                deleteComment(userCommentModes.get(position).getSourceId(), position);
                            } else {
                                deleteReply(userCommentModes.get(position).getSourceId(), position);
                            }
                        }

                        @Override
                        public void cancelClick() {
                        }
                    }, true);
                } else {
                    ToastManager.showToastShort(toastroot, "不能删除", false);
                }
                // Returning true consumes the long press in every case.
                return true;
            }
        });
    }


    private void netWorkComment(final int page) {
        // The page number is passed in and captured, so callbacks test the page this request was
        // for, not the field, which may have changed since.
        OkGo.<String>get(URLManager.getUserVideoCommentAndReply(userInfo.getAid(), userInfo.getUid()
                , BCUserManager.getSiteId(userInfo, context), page)).tag(this).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // The matching spinner is stopped first, whatever the response holds.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                ArrayList<UserCommentAndReply> userCommentAndReply = JsonAnalysis.getUserCommentAndReply(response.body());
                if (userCommentAndReply.size() > 0) {
                    if (page == 1) {
                        // Page 1 replaces the list and builds a new adapter. The row-click
                        // callback reads userCommentModes when it is clicked, so it sees the
                        // current list.
                        userCommentModes = userCommentAndReply;
                        nodata.setVisibility(View.GONE);
                        userCommentListAdp = new UserCommentListAdp(context, userCommentModes, userLevelBean, false, new UserCommentListAdp.ClickCallBack() {
                            @Override
                            public void clickShow(int position) {
                                UserCommentAndReply userCommentAndReply = userCommentModes.get(position);
                                // The entry's bookId and bookImg are passed to the video player as
                                // videoId and videoImg.
                                Intent intent = new Intent(context, VideoPlayAty.class);
                                intent.putExtra("videoId", userCommentAndReply.getBookId());
                                intent.putExtra("videoImg", userCommentAndReply.getBookImg());
                                intent.setPackage("com.obrador.xinyulib");
                                context.startActivity(intent);
                                // Reports the click for analytics using the host activity's
                                // pushInitMap.
                                UmentUtil.pushClick(((MyCommentAty) context).pushInitMap,"videoGo", "" + userCommentAndReply.getBookId(),
                                        "" + userCommentAndReply.getBookName(), "" + 0, ""
                                                + userCommentAndReply.getSourceId(), "");
                            }
                        });
                        listView.setAdapter(userCommentListAdp);
                    } else {
                        // Later pages are appended to the list given to the adapter, then the
                        // adapter is told to update.
                        userCommentModes.addAll(userCommentAndReply);
                        userCommentListAdp.updateData();
                    }
                } else {
                    // An empty first page shows the empty view. An empty later page turns off
                    // further loading. For example, if pages 1 to 3 hold data and page 4 comes
                    // back empty, page stays 4 until a refresh resets it.
                    if (page == 1) {
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On failure the spinner is stopped and a failed later page is asked for again next
                // time; the list is left as it was.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    // Example: load-more raises page from 2 to 3 and that request fails. The field
                    // still reads 3, so it goes back to 2. If a refresh has already set it to 1,
                    // it is left alone.
                    if (MyVideoCommentFrg.this.page == page) {
                        MyVideoCommentFrg.this.page = page - 1;
                    }
                }
            }
        });
    }

    /**
     * 删除评论
     */
    private void deleteComment(int commentId, final int position) {
        // The site id here comes straight from the user field, while deleteReply gets it through
        // BCUserManager.
        OkGo.<String>get(URLManager.deleteVideoComment(userInfo.getAid(), userInfo.getUid(),
                userInfo.getSiteid(), commentId))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The row is removed only for code 1. Any other code, a missing code,
                            // unparsable JSON or a network error leaves the list as it is, with no
                            // message.
                            if (jsonObject.has("code")) {
                                int code = jsonObject.getInt("code");
                                if (code == 1) {
                                    // The position was captured at long press time, so the row is
                                    // removed by that index.
                                    userCommentModes.remove(position);
                                    userCommentListAdp.updateData();
                                    // Once the last row is gone, the empty view is shown.
                                    if (userCommentModes.size() == 0) {
                                        nodata.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }


    /**
     * 删除回复
     */
    private void deleteReply(int replyId, final int position) {
        // Reads a fresh user record from the database; this local hides the field of the same
        // name.
        UserInfo userInfo = new UserInfoDao(context).getUserInfo();
        OkGo.<String>get(URLManager.deleteVideoReply(userInfo.getAid(), userInfo.getUid(),
                BCUserManager.getSiteId(userInfo, context), replyId))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.has("code")) {
                                int code = jsonObject.getInt("code");
                                // Same rule as deleteComment: only code 1 removes the row.
                                if (code == 1) {
                                    userCommentModes.remove(position);
                                    userCommentListAdp.updateData();
                                    if (userCommentModes.size() == 0) {
                                        nodata.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }
}
