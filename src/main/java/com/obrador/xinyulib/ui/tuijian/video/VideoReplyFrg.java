/*
 * Shows one video comment and the paged list of replies to it, inside a swipe-back layout hosted
 * by VideoPlayAty. The comment arrives as a JSON string in the arguments, is parsed in onCreate
 * and drawn as a list header. Replies are fetched page by page: page 1 replaces the list, and
 * later pages are appended. Replacing the list posts message 1004 to the handler, which builds a
 * new adapter and rebuilds the header. Likes on the comment and on replies update the stored
 * models and views only when the server answers with code 1, and taps that write hand the comment
 * or reply JSON to the activity's editor after a login check.
 */
package com.obrador.xinyulib.ui.tuijian.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.obrador.xinyulib.adapter.VideoCommentReplyAdp;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.common.view.LevelView;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.mode.CommentReplyMode;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.mode.VideoCommentMode;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.ui.account.login.LoginAty;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class VideoReplyFrg extends Fragment {


    /**
     * Taken from getContext() in onCreate; every call to the activity casts it to VideoPlayAty, so
     * the host must be that activity.
     */
    private Context context;
    private SwipeBackLayout swipeBackLayout;
    private View toastroot, editLayout;
    private VideoCommentMode commentDetail;//一级回复
    /**
     * Replies in list order; entry i is shown at ListView position i+1 because the header takes
     * position 0. Null until the first page arrives.
     */
    private ArrayList<CommentReplyMode> replyModes;

    private ListView listView;
    private RefreshLayout refreshLayout;
    /**
     * Snapshot of the stored user, loaded in onCreateView and again in onResume so a login done in
     * LoginAty is seen on return; its ids go into every request URL.
     */
    private UserInfo userinfo;

    public VideoReplyFrg() {
    }

    /**
     * Stores the comment JSON under "videoComment"; onCreate parses it back, so the string must
     * deserialize to VideoCommentMode.
     */
    public static VideoReplyFrg newInstance(String commentDetail) {
        VideoReplyFrg fragment = new VideoReplyFrg();
        Bundle args = new Bundle();
        args.putString("videoComment", commentDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Without arguments commentDetail stays null, yet the header and every request read it, so
        // the fragment has to be created through newInstance.
        if (getArguments() != null) {
            String vieoComment = getArguments().getString("videoComment");
            commentDetail = JSON.parseObject(vieoComment, VideoCommentMode.class);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
            userinfo = new UserInfoDao(context).getUserInfo();
        MobclickAgent.onResume(context);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    /**
     * Same reset as pull-to-refresh: reload page 1 and re-enable load-more after an earlier empty
     * page turned it off.
     */
    public void updateData() {
        page = 1;
        netWorkReplyList(page);
        refreshLayout.setNoMoreData(false);
    }

    void initView(View rootView){
        swipeBackLayout = rootView.findViewById(R.id.swipeBackLayout);
        swipeBackLayout.setSwipeBackListener(new SwipeBackLayout.OnSwipeBackListener() {
            @Override
            public void onViewPositionChanged(View mView, float swipeBackFraction, float SWIPE_BACK_FACTOR) {
            }
            @Override
            public void onViewSwipeFinished(View mView, boolean isEnd) {
                // Only a completed swipe (isEnd true) calls the host's deleteReply; partial drags
                // do nothing.
                if (isEnd) {
                    VideoPlayAty videoPlayAty = (VideoPlayAty) context;
                    videoPlayAty.deleteReply();
                }
            }
        });
        toastroot = rootView.findViewById(R.id.toastroot);
        listView = rootView.findViewById(R.id.listView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Blocks touches on the list content while a refresh runs.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                netWorkReplyList(page);
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The pre-increment moves the counter before the request is sent; onError moves it
                // back when that page fails.
                netWorkReplyList(++page);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A uid that parses to zero or less means no logged-in user; this reads the
                // userinfo field refreshed in onResume.
                if (Utils.strtoint(userinfo.getUid()) <= 0) {
                    startActivity(new Intent(context, LoginAty.class));
                    return;
                }
                // Position 0 is the header comment, answered with mode 2; a reply row is answered
                // with mode 3, shifted by one for the header, e.g. position 3 opens
                // replyModes.get(2).
                if (position == 0) {
                    VideoPlayAty videoPlayAty = (VideoPlayAty) context;
                    videoPlayAty.openOrCloseEdit(true, JSON.toJSON(commentDetail).toString(), 2);
                } else {
                    VideoPlayAty videoPlayAty = (VideoPlayAty) context;
                    videoPlayAty.openOrCloseEdit(true, JSON.toJSON( replyModes.get(position-1)).toString(), 3);

                }
            }
        });
        editLayout = rootView.findViewById(R.id.editLayout);
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom edit bar always targets the top comment, the same as tapping the
                // header row.
                if (Utils.strtoint(userinfo.getUid()) <= 0) {
                    startActivity(new Intent(context, LoginAty.class));
                    return;
                }
                VideoPlayAty videoPlayAty = (VideoPlayAty) context;
                videoPlayAty.openOrCloseEdit(true, JSON.toJSON(commentDetail).toString(), 2);
            }
        });
    }

    /**
     * Header currently attached to listView, kept so the handler can remove it before adding a new
     * one; otherwise each page-1 load would stack another header and the position-1 offset would
     * no longer match.
     */
    View view;
    /**
     * Inflates a fresh header from commentDetail and rebinds zanImg and zanCount to its views,
     * which upComment later writes to; called on every list replacement.
     */
    View initReplyHeader() {
        View header = LayoutInflater.from(context).inflate(R.layout.video_reply_header, null);
        TextView replyCount = header.findViewById(R.id.replyCount);//回复数量
        ImageView userImage = header.findViewById(R.id.userImage);
        TextView userName = header.findViewById(R.id.userName);
        LevelView levelIcon = header.findViewById(R.id.levelIcon);
        TextView levelText = header.findViewById(R.id.levelText);
        levelIcon.setLevel(commentDetail.getUserLevel());
        if (!Utils.isNull(commentDetail.getUserLevelTitle())) {
            levelText.setText(commentDetail.getUserLevelTitle());
        }
        zanImg = header.findViewById(R.id.zanImg);
        zanCount = header.findViewById(R.id.zanCount);
        TextView comment = header.findViewById(R.id.commentDesc);
        TextView time_location = header.findViewById(R.id.timeAndLocation);

        replyCount.setText("全部回复 " + commentDetail.getReplyCount());
        GlideUTils.loadImage(context, commentDetail.getHeadImg(), userImage);
        userName.setText(commentDetail.getUserName());
        comment.setText(commentDetail.getCommentDesc());

        zanCount.setText(commentDetail.getUpCount() + "");

        String location = Utils.noNULL(commentDetail.getIpLocation());
        // The separator is added only when a location exists, so createTime "T" with location "L"
        // shows "T . L", and an empty location shows just "T".
        if (location.length() > 0) location = " . " + location;
        time_location.setText(commentDetail.getCreateTime() + location);

        // One of two icons is chosen by whether the user has liked the comment; upComment repeats
        // the same choice after a change.
        if (commentDetail.isUserHasUp()) {
            zanImg.setImageResource(R.mipmap.icon166);
        } else {
            zanImg.setImageResource(R.mipmap.icon16);
        }

        zanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!userHasLogin()) {
                    startActivity(new Intent(context, LoginAty.class));
                    return;
                }
                // Clicks within 1000 ms of the last accepted one are dropped, and 0 means none
                // yet: accepted at t, a click at t+600 is ignored, one at t+1000 goes through.
                if (commentClickTime != 0 && System.currentTimeMillis() - commentClickTime < 1000) {
                    return;
                }
                commentClickTime = System.currentTimeMillis();
                // Asks for the opposite of the current like state; the model itself changes only
                // in the response.
                upComment(!commentDetail.isUserHasUp());
            }
        });

        return header;
    }
    /**
     * Time in ms of the last accepted like click on the header comment, kept apart from clickTime
     * for replies.
     */
    long commentClickTime = 0;

    public void upComment(final boolean isUp) {

        // The success path writes to zanImg and zanCount, so initReplyHeader must have run first.
        GetRequest getRequest = OkGo.get(URLManager.zanVideoComment(userinfo.getAid(), userinfo.getUid(), BCUserManager.getSiteId(userinfo, context), commentDetail.getVideoCommentId(), isUp)).tag(this);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    JSONObject jsonObject = new JSONObject(response.body());
                    // Only a "code" of 1 is taken as success, as for a reply like.
                    if (jsonObject.optInt("code") == 1) {
                        commentDetail.setUserHasUp(isUp);
                        // The count is adjusted locally rather than re-read: 5 becomes 6 on a like
                        // and 4 on an unlike.
                        int up = commentDetail.getUpCount() + (isUp ? 1 : -1);
                        commentDetail.setUpCount(up);
                        zanCount.setText(up + "");
                        if (commentDetail.isUserHasUp()) {
                            zanImg.setImageResource(R.mipmap.icon166);
                        } else {
                            zanImg.setImageResource(R.mipmap.icon16);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On failure the like state and count are left as they were.
                ToastManager.showToastShort(toastroot, getResources().getString(R.string.no_intenet), false);
            }
        });
    }

    /**
     * Same toggle as upComment but for one reply: replyId selects it on the server, while index is
     * read against replyModes as it is when the response arrives.
     */
    void netWorkZan(int replyId, final boolean isUp, final int index) {
        GetRequest getRequest = OkGo.get(URLManager.zanVideoCommentReply(userinfo.getAid(), userinfo.getUid(), BCUserManager.getSiteId(userinfo, context), replyId, isUp)).tag(this);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // A missing "code" or any value other than 1 changes nothing.
                    if (jsonObject.has("code")) {
                        int code = jsonObject.getInt("code");
                        if (code == 1) {
                            replyModes.get(index).setUserHasUp(isUp);
                            int upCount = replyModes.get(index).getUpCount();
                            upCount = (isUp ? 1 : -1) + upCount;
                            replyModes.get(index).setUpCount(upCount);
                            adapter.updateData();
                        }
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
     * Reads the stored user afresh instead of the userinfo field, so a login made since the last
     * onResume counts; it applies the same uid <= 0 rule as the click handlers.
     */
    boolean userHasLogin() {
        UserInfoDao userInfoDao = new UserInfoDao(context);
        UserInfo userInfo = userInfoDao.getUserInfo();
        if (Utils.strtoint(userInfo.getUid()) <= 0) {
            return false;
        } else {
            return true;
        }
    }

    TextView zanCount;
    ImageView zanImg;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_video_reply_frg, container, false);
        // initView only looks up views and attaches listeners, so loading userinfo right after it
        // is enough; it must be set before onViewCreated sends the first request.
        initView(rootView);
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userinfo = userInfoDao.getUserInfo();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // First load: page 1 with load-more enabled, the same reset as updateData.
        refreshLayout.setNoMoreData(false);
        page = 1;
        netWorkReplyList(page);
    }

    int page = 1;

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that builds the
     * fragment. Only message 1004 is handled, sent whenever replyModes is replaced.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1004) {
                adapter = new VideoCommentReplyAdp(context, replyModes, new VideoCommentReplyAdp.ChangeZanCallBack() {
                    @Override
                    public void changeZan(int index) {
                        // One 1000 ms debounce shared by all reply rows: liking one row right
                        // after another is also dropped.
                        if (clickTime == 0 || System.currentTimeMillis() - clickTime >= 1000 ) {
                            clickTime = System.currentTimeMillis();
                            netWorkZan(replyModes.get(index).getReplyId(), !replyModes.get(index).isUserHasUp(), index);
                        } else {
                            return;
                        }
                    }
                });

                // 重建头布局
                if (view != null) {
                    listView.removeHeaderView(view);
                }

                view = initReplyHeader();
                listView.addHeaderView(view);
                // setAdapter comes after addHeaderView, which keeps the header at position 0.
                listView.setAdapter(adapter);
            }
        }
    };

    VideoCommentReplyAdp adapter;
    /**
     * cPage decides which spinner is stopped and whether the parsed replies replace or extend
     * replyModes.
     */
    void netWorkReplyList(final int cPage) {
        GetRequest getRequest = OkGo.get(URLManager.getVideoCommentReply(userinfo.getAid(), userinfo.getUid(), BCUserManager.getSiteId(userinfo, context), commentDetail.getVideoCommentId(), cPage)).tag(this);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (cPage == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                ArrayList<CommentReplyMode> tmp = JsonAnalysis.getVideoReply(response.body());
                // Page 1, or any page when no list exists yet, replaces the list, so a
                // pull-to-refresh drops rows loaded earlier.
                if (cPage == 1 || replyModes == null) {
                    replyModes = tmp;
                    handler.obtainMessage(1004).sendToTarget();

                } else {

                    // An empty later page marks the end, so load-more stays off until a refresh
                    // calls setNoMoreData(false); page keeps the empty page's number until then.
                    if (tmp.size() > 0) {
                        replyModes.addAll(tmp);
                        adapter.updateData();
                    } else {
                        refreshLayout.setNoMoreData(true);

                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only the spinner that this request's page started is stopped.
                if (cPage == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    // page is rolled back only while it still equals cPage, so if a refresh reset
                    // page to 1 while page 3 was loading, the reset stands.
                    refreshLayout.finishLoadMore();
                    // A failed later page is asked for again on the next load-more.
                    if (page == cPage) page = cPage - 1;
                }
                ToastManager.showToastShort(toastroot, "没有网络", false);
            }
        });
    }

    /**
     * Time in ms of the last accepted reply-like click; 0 until the first one.
     */
    long clickTime=0;
    /**
     * GONE hides the bottom edit bar and also removes its space from the layout; showSearchView
     * brings it back.
     */
    public void hideSearchView(){
        editLayout.setVisibility(View.GONE);
    }

    public void showSearchView(){
        editLayout.setVisibility(View.VISIBLE);

    }
}
