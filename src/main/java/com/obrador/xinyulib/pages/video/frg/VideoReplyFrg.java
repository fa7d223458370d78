/*
 * Shows the replies to one video comment in a pull-to-refresh list, with the comment itself as the
 * list header. The comment arrives as JSON in the fragment arguments; onViewCreated then requests
 * page 1, and that response goes through the main-thread handler, which rebuilds the adapter and
 * the header. Later pages are appended to the same list. Likes on the comment (upComment) and on
 * replies (netWorkZan) are GET requests that change the local flag and count only when the server
 * answers with code 1. Taps open the editor in the hosting VideoActivity, or the login screen when
 * no uid is stored.
 */
package com.obrador.xinyulib.pages.video.frg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.gw.swipeback.SwipeBackLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.widget.view.LevelView;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.video.VideoActivity;
import com.obrador.xinyulib.pages.video.adapter.VideoCommentReplyAdp;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.CommentReplyMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.repository.mode.VideoCommentMode;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoReplyFrg extends Fragment {
    private SwipeBackLayout swipeBackLayout;
    private View toastroot;
    private Context context;
    private View editLayout;
    VideoCommentReplyAdp adapter;
    private VideoCommentMode commentDetail;
    private RefreshLayout refreshLayout;
    /**
     * Timestamps for the 1000 ms like debounce: commentClickTime guards the header like, and
     * clickTime is shared by every reply row.
     */
    long commentClickTime = 0, clickTime = 0;
    private UserInfo userinfo;
    TextView zanCount;
    ImageView zanImg;

    private ListView listView;

    /**
     * Bound to the main looper so the adapter and header are rebuilt on the UI thread, whichever
     * thread posts message 1004.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // first page loaded: rebuild the adapter and the header
                case 1004:
                    // Each first-page load builds a fresh adapter over the newly replaced
                    // replyModes, so the like callback always indexes the current list.
                    adapter = new VideoCommentReplyAdp(context, replyModes
                            , new VideoCommentReplyAdp.ChangeZanCallBack() {
                        @Override
                        public void changeZan(int position) {
                            // Drops taps that come within a second of the last accepted one on any
                            // reply: taps at 5000 and 5600 ms send one request, and a tap at 6200
                            // ms sends another.
                            if (clickTime != 0 && System.currentTimeMillis() - clickTime < 1000) {
                                return;
                            }
                            clickTime = System.currentTimeMillis();
                            netWorkZan(replyModes.get(position).getReplyId()
                                    , !replyModes.get(position).isUserHasUp(), position);
                        }
                    });
                    // Removes the previous header before adding a new one, so repeated refreshes
                    // never stack several comment headers above the list.
                    if (view != null) listView.removeHeaderView(view);
                    view = initReplyHeader();
                    listView.addHeaderView(view);
                    listView.setAdapter(adapter);
                    break;
            }
        }
    };
    /**
     * The header view currently attached to listView, kept so the next first-page load can remove
     * it.
     */
    View view;

    /**
     * Reply list shared by the adapter and the like callbacks; page 1 replaces it and later pages
     * append to it.
     */
    private ArrayList<CommentReplyMode> replyModes;

    public static VideoReplyFrg newInstance(String comment) {
        VideoReplyFrg fragment = new VideoReplyFrg();
        Bundle args = new Bundle();
        args.putString("videoComment", comment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        if (getArguments() != null) {
            String comment = getArguments().getString("videoComment");
            // newInstance stores the comment as JSON under "videoComment"; it is parsed back here
            // into commentDetail, which the header and every request use.
            commentDetail = JSON.parseObject(comment, VideoCommentMode.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the stored user each time the fragment resumes, so a login made in LoginAty is
        // seen by later taps and requests.
        UserInfoDao dao = new UserInfoDao(context);
        userinfo = dao.getUserInfo();
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    /**
     * Last page requested; refresh resets it to 1, load-more increments it, and a failed load-more
     * rolls it back.
     */
    int page = 1;

    /**
     * Restarts the list from page 1 and clears the no-more-data flag, the same steps as a
     * pull-to-refresh, for callers outside the fragment.
     */
    public void updateData() {
        page = 1;
        netWorkReplyList(1);
        refreshLayout.setNoMoreData(false);
    }

    void initView(View view) {
        swipeBackLayout = view.findViewById(R.id.swipeBackLayout);
        swipeBackLayout.setSwipeBackListener(new SwipeBackLayout.OnSwipeBackListener() {
            @Override
            public void onViewPositionChanged(View mView, float swipeBackFraction, float swipeBackFactor) {
            }

            // A swipe that reaches the end hands control to the host activity's deleteReply; the
            // cast requires the host to be a VideoActivity.
            @Override
            public void onViewSwipeFinished(View mView, boolean isEnd) {
                if (isEnd) {
                    ((VideoActivity) context).deleteReply();
                }

            }

        });
        toastroot = view.findViewById(R.id.toastroot);
        listView = view.findViewById(R.id.listView);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Blocks interaction with the list while a refresh is running, so rows are not tapped
        // while replyModes is being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                netWorkReplyList(page);
                VideoReplyFrg.this.refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                netWorkReplyList(page);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Uses the cached userinfo; a uid that parses to zero or less counts as logged out
                // and opens LoginAty instead of the editor.
                if (Utils.strtoint(userinfo.getUid()) <= 0) {
                    startActivity(new Intent(context, LoginAty.class));
                    return;
                }
                // Position 0 is the header, so it opens the editor on the comment (mode 2); other
                // rows are offset by one into replyModes (mode 3).
                if (position == 0) {
                    ((VideoActivity) context).openOrCloseEdit(true, JSON.toJSON(commentDetail).toString(), 2);
                } else {
                    ((VideoActivity) context).openOrCloseEdit(true, JSON.toJSON(replyModes.get(position - 1)).toString(), 3);
                }
            }
        });
        editLayout = view.findViewById(R.id.editLayout);
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom edit bar always opens the editor on the comment itself with mode 2,
                // after the same login check as the rows.
                if (Utils.strtoint(userinfo.getUid()) <= 0) {
                    startActivity(new Intent(context, LoginAty.class));
                    return;
                }
                ((VideoActivity) context).openOrCloseEdit(true, JSON.toJSON(commentDetail).toString(), 2);
            }
        });
    }

    /**
     * Inflates the header without a parent, fills it from commentDetail, and keeps zanImg and
     * zanCount in fields so upComment can update them in place.
     */
    View initReplyHeader() {
        View view = LayoutInflater.from(context).inflate(R.layout.video_reply_header, null);
        TextView replyCount = view.findViewById(R.id.replyCount);
        ImageView userImage = view.findViewById(R.id.userImage);
        TextView userName = view.findViewById(R.id.userName);
        LevelView levelIcon = view.findViewById(R.id.levelIcon);
        TextView levelText = view.findViewById(R.id.levelText);
        levelIcon.setLevel(commentDetail.getUserLevel());
        if (!Utils.isNull(commentDetail.getUserLevelTitle())) {
            levelText.setText(commentDetail.getUserLevelTitle());
        }
        zanImg = view.findViewById(R.id.zanImg);
        zanCount = view.findViewById(R.id.zanCount);
        TextView commentDesc = view.findViewById(R.id.commentDesc);
        TextView timeAndLocation = view.findViewById(R.id.timeAndLocation);
        replyCount.setText("全部回复 " + commentDetail.getReplyCount());
        GlideUTils.loadImage(context, commentDetail.getHeadImg(), userImage);
        userName.setText(commentDetail.getUserName());
        commentDesc.setText(commentDetail.getCommentDesc());
        zanCount.setText("" + commentDetail.getUpCount());
        String location = Utils.noNULL(commentDetail.getIpLocation());
        // The separator is added only when a location exists: location "X" shows createTime
        // followed by " . X", and an empty location leaves createTime alone.
        if (location.length() > 0) location = " . " + location;
        timeAndLocation.setText(commentDetail.getCreateTime() + location);
        // icon166 is shown when the user has liked the comment and icon16 when not; upComment
        // switches between them the same way.
        if (commentDetail.isUserHasUp()) {
            zanImg.setImageResource(R.mipmap.icon166);
        } else {
            zanImg.setImageResource(R.mipmap.icon16);
        }
        zanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads a fresh user record through userHasLogin, not the cached userinfo, before
                // allowing a like.
                if (!userHasLogin()) {
                    startActivity(new Intent(context, LoginAty.class));
                    return;
                }
                if (commentClickTime != 0 && System.currentTimeMillis() - commentClickTime < 1000) {
                    return;
                }
                commentClickTime = System.currentTimeMillis();
                upComment(!commentDetail.isUserHasUp());
            }
        });
        return view;
    }

    /**
     * Sends a like when isUp is true and an unlike when it is false; the request is tagged with
     * this fragment so OkGo can cancel it by tag.
     */
    public void upComment(final boolean isUp) {
        GetRequest request = OkGo.get(URLManager.zanVideoComment(userinfo.getAid(), userinfo.getUid(), BCUserManager.getSiteId(userinfo, context)
                , commentDetail.getVideoCommentId(), isUp)).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    // As with a reply like, the like flag and count change locally only when code
                    // is 1.
                    if (!object.has("code")) return;
                    if (1 != object.getInt("code")) return;
                    commentDetail.setUserHasUp(isUp);
                    int count = commentDetail.getUpCount();
                    // A count of 7 becomes 8 on a like and 6 on an unlike; the view shows the
                    // stored value again so the text and the model match.
                    commentDetail.setUpCount(count + (isUp? 1:-1));
                    zanCount.setText("" + commentDetail.getUpCount());
                    if (commentDetail.isUserHasUp()) {
                        zanImg.setImageResource(R.mipmap.icon166);
                    } else {
                        zanImg.setImageResource(R.mipmap.icon16);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request only shows a toast; the flag and count stay unchanged.
                ToastManager.showToastShort(toastroot, getResources().getString(R.string.no_intenet), false);
            }
        });
    }

    /**
     * position is an index into replyModes, as passed by the adapter callback; on success
     * adapter.updateData redraws the changed row.
     */
    void netWorkZan(int commentId, final boolean isUp, final int position) {
        GetRequest request = OkGo.get(URLManager.zanVideoCommentReply(userinfo.getAid(), userinfo.getUid(), BCUserManager.getSiteId(userinfo, context)
                , commentId, isUp)).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    if (!object.has("code")) return;
                    int code = object.getInt("code");
                    // As with the comment like, a reply like changes local state only when code
                    // is 1.
                    if (1 == code) {
                        replyModes.get(position).setUserHasUp(isUp);
                        int count = replyModes.get(position).getUpCount();
                        replyModes.get(position).setUpCount(count + (isUp? 1:-1));
                        adapter.updateData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastManager.showToastShort(toastroot, getResources().getString(R.string.no_intenet), false);
            }
        });
    }

    /**
     * True only when the uid stored now parses to a positive number.
     */
    boolean userHasLogin() {
        return Utils.strtoint(new UserInfoDao(context).getUserInfo().getUid()) > 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_reply_frg, container, false);
        initView(view);
        // Loads userinfo here because onViewCreated starts the first request, which reads aid and
        // uid, before onResume has run.
        UserInfoDao dao = new UserInfoDao(context);
        userinfo = dao.getUserInfo();
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resets paging and clears any earlier no-more-data state before the first page is
        // requested.
        refreshLayout.setNoMoreData(false);
        page = 1;
        netWorkReplyList(page);
    }

    /**
     * cPage is the page this request was made for; it decides which refresh indicator to stop and
     * whether the result replaces or extends the list.
     */
    void netWorkReplyList(final int cPage) {
        GetRequest request = OkGo.get(URLManager.getVideoCommentReply(userinfo.getAid(), userinfo.getUid(), BCUserManager.getSiteId(userinfo, context)
                , commentDetail.getVideoCommentId(), cPage)).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (cPage == 1)
                    refreshLayout.finishRefresh();
                else refreshLayout.finishLoadMore();
                ArrayList<CommentReplyMode> adds = JsonAnalysis.getVideoReply(response.body());
                if (cPage == 1) {
                    // A first page replaces the whole list and posts message 1004 so the handler
                    // rebuilds the adapter and header.
                    replyModes = adds;
                    handler.obtainMessage(1004).sendToTarget();
                } else {
                    // An empty later page marks the list as fully loaded, so load-more stops
                    // firing.
                    if (adds.isEmpty()) {
                        refreshLayout.setNoMoreData(true);
                        return;
                    }
                    replyModes.addAll(adds);
                    adapter.updateData();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (cPage == 1)
                    refreshLayout.finishRefresh();
                else refreshLayout.finishLoadMore();
                // If loading page 3 fails while page is still 3, page goes back to 2 so the next
                // load-more retries page 3; the page == cPage check keeps a refresh made meanwhile
                // from being undone.
                if (cPage > 1 && page == cPage) page = cPage - 1;
                ToastManager.showToastShort(toastroot, "没有网络", false);
            }
        });

    }

    /**
     * Hides the bottom edit bar so it is not tappable while the host shows something else.
     */
    public void hideSearchView() {
        editLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the bottom edit bar again; it opens the editor on the comment when tapped.
     */
    public void showSearchView() {
        editLayout.setVisibility(View.VISIBLE);
    }
}
