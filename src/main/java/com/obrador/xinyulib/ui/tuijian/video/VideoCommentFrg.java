/*
 * Shows the paged comment list for one video inside the hosting VideoPlayAty, whose id comes from
 * the arguments set by newInstance. The first page is fetched when the view is created, on
 * pull-to-refresh and through updateData; netWorkComment resets page to 1 and swaps in a new list
 * and adapter, while netWorkMore appends later pages to that same list. Like taps from the adapter
 * go through a one-second debounce to upComment, which changes the local like state only after the
 * server answers. Tapping an approved comment passes it as JSON to the host's showReply, and the
 * host is cast to VideoPlayAty in several places, so it must be that activity.
 */
package com.obrador.xinyulib.ui.tuijian.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.obrador.xinyulib.adapter.VideoCommentAdp;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.ToastManager;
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

public class VideoCommentFrg extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {


    /**
     * Taken from getContext in onCreate and later cast to VideoPlayAty by the edit bar, the
     * swipe-back listener and the item click handler.
     */
    private Context context;

    private View toastroot;
    private View nodata;
    private View editLayout;
    private ImageView userImage;
    private RefreshLayout refreshLayout;
    private ListView listView;
    /**
     * Stays 0 if the fragment was created without arguments.
     */
    private int videoId;

    /**
     * Replaced as a whole by a non-empty first page and appended to by later pages; adapter
     * positions from like taps and item clicks index straight into it.
     */
    ArrayList<VideoCommentMode> videoCommentList;
    VideoCommentAdp commentAdp;

    private UserInfo userInfo;
    /**
     * Time in milliseconds of the last accepted like tap; 0 means no tap has been accepted yet.
     */
    long clickTime = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        if (getArguments() != null) {
            videoId = getArguments().getInt("videoId");
        }
        // The user record is read here and again in onResume; the request builders, the login
        // checks and the avatar load all dereference userInfo without a null check.
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfo = userInfoDao.getUserInfo();
    }


    /**
     * Stores the id under "videoId", the same key onCreate reads back.
     */
    public static VideoCommentFrg newInstance(int videoId) {
        VideoCommentFrg fragment = new VideoCommentFrg();
        Bundle args = new Bundle();
        args.putInt("videoId", videoId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        // Re-reading on resume means a login finished in LoginAty is seen by later requests and by
        // the logged-in checks.
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfo = userInfoDao.getUserInfo();
    }

    @Override
    public void onPause() {

        MobclickAgent.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_video_comment_frg, container, false);
        listView = view.findViewById(R.id.listView);
        toastroot = view.findViewById(R.id.toastroot);
        nodata = view.findViewById(R.id.nodata);
        editLayout = view.findViewById(R.id.editLayout);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        userImage = view.findViewById(R.id.userImage);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Content touches are blocked while a refresh is running, so rows cannot be tapped while
        // the list is about to be replaced.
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
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A uid that parses through Utils.strtoint to a value above zero counts as logged
                // in; otherwise the login screen opens instead of the editor.
                if (Utils.strtoint(userInfo.getUid()) > 0) {
                    VideoPlayAty aty = (VideoPlayAty) context;
                    // The host's own videoDetail is serialized and handed to its editor, so this
                    // fragment does not need to hold the video itself.
                    aty.openOrCloseEdit(true, JSON.toJSON(aty.videoDetail).toString(), 1);
                } else {
                    startActivity(new Intent(context, LoginAty.class));
                }
            }
        });

        SwipeBackLayout swipeBackLayout = view.findViewById(R.id.swipeBackLayout);
        swipeBackLayout.setSwipeBackListener(new SwipeBackLayout.OnSwipeBackListener() {
            @Override
            public void onViewPositionChanged(View mView, float swipeBackFraction, float swipeBackFactor) {
            }
            @Override
            public void onViewSwipeFinished(View mView, boolean isEnd) {
                ((VideoPlayAty)context).moveToBottom();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is requested as soon as the views exist; the list click listener does not
        // depend on the data having arrived.
        netWorkComment();
        listView.setOnItemClickListener(this);

        // The avatar is loaded only when Utils.isNull reports a head image, so the layout's
        // default image stays otherwise.
        if (!Utils.isNull(userInfo.getHeadImg())) {
            GlideUTils.loadImage(context, userInfo.getHeadImg(),userImage);
        }
    }


    /**
     * Public entry that lets the host reload from the first page.
     */
    public void updateData() {
        netWorkComment();
    }

    /**
     * Last page requested; netWorkComment resets it to 1 and netWorkMore raises it.
     */
    private int page = 1;

    private void netWorkComment() {
        page = 1;
        // The URL combines aid, uid, site id, video id and page; the request is tagged with this
        // fragment.
        GetRequest<String> request = (GetRequest<String>) OkGo.<String>get(URLManager.getVideoCommentByVideoId(userInfo.getAid(), userInfo.getUid(), BCUserManager.getSiteId(userInfo, context),videoId,page)).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The refresh spinner is stopped before parsing, so it stops whether or not the
                // page had items.
                refreshLayout.finishRefresh();
                ArrayList<VideoCommentMode> list = JsonAnalysis.getVideoCommentMode(response.body());
                if (list != null && list.size() > 0) {
                    // A new adapter is built around the fresh list, so later appends from
                    // netWorkMore reach the list that is actually shown.
                    videoCommentList = list;
                    nodata.setVisibility(View.GONE);
                    commentAdp = new VideoCommentAdp(context, videoCommentList, new VideoCommentAdp.ChangeZanCallBack() {
                        @Override
                        public void changeZan(int position) {
                            if (Utils.strtoint(userInfo.getUid()) > 0) {//已登录
                                // Taps within 1000 ms of the last accepted one are dropped; with
                                // the last accepted tap at 5000, a tap at 5600 is ignored and one
                                // at 6100 goes through.
                                if (clickTime != 0 && System.currentTimeMillis() - clickTime < 1000) {
                                    return;
                                }
                                clickTime = System.currentTimeMillis();
                                // Asks for the opposite of the current isUserHasUp state; the row
                                // itself does not change until upComment gets a response.
                                upComment(!videoCommentList.get(position).isUserHasUp(), position);
                            } else {//未登录
                                startActivity(new Intent(context, LoginAty.class));
                            }

                        }
                    });
                    listView.setAdapter(commentAdp);
                    // Clears an earlier end-of-data state so load-more works again after a
                    // refresh.
                    refreshLayout.setNoMoreData(false);//恢复上拉状态
                } else {
                    // An empty or unparsed first page shows the empty view and blocks load-more;
                    // any list and adapter from before are left as they were.
                    nodata.setVisibility(View.VISIBLE);
                    refreshLayout.setNoMoreData(true);
                }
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
        // page advances before the request and stays advanced on an empty result; an error steps it back.
        page++;
        GetRequest<String> request = (GetRequest<String>) OkGo.<String>get(URLManager.getVideoCommentByVideoId(userInfo.getAid(), userInfo.getUid(), BCUserManager.getSiteId(userInfo, context),videoId,page)).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                refreshLayout.finishLoadMore();
                ArrayList<VideoCommentMode> list = JsonAnalysis.getVideoCommentMode(response.body());
                if (list != null && list.size() > 0) {
                    // Items are appended only once a first page has built the adapter; otherwise
                    // this page is dropped while page stays advanced.
                    if (commentAdp != null) {
                        videoCommentList.addAll(list);
                        commentAdp.updateData();
                    }
                } else {
                    refreshLayout.setNoMoreData(true);//没有更多
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // With page at 2, a failed load asks for 3 and drops back to 2, so the next pull
                // asks for 3 again.
                page--;
                refreshLayout.finishLoadMore();
                ToastManager.showToastShort(toastroot, "没有网络", false);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            ToastManager.showToastShort(toastroot, "评论成功", true);
        }
    }

    //点赞踩
    public void upComment(boolean is_up, int position) {
        // The request carries the comment's id and the wanted state is_up.
        GetRequest<String> request = (GetRequest<String>) OkGo.<String>get(URLManager.zanVideoComment(userInfo.getAid(), userInfo.getUid(), BCUserManager.getSiteId(userInfo, context), videoCommentList.get(position).getVideoCommentId(), is_up)).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    // Success is judged only by the presence of a "code" key, not by its value;
                    // the like flag and count are then updated locally, for example upCount 7 with
                    // is_up true becomes 8 and with false becomes 6.
                    if (object.has("code")) {
                        videoCommentList.get(position).setUserHasUp(is_up);
                        int upCount = videoCommentList.get(position).getUpCount();
                        videoCommentList.get(position).setUpCount(upCount + (is_up ? 1 : -1));
                        commentAdp.updateData();
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object leaves the row unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * 查看回复
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the list index, because this list view has no header
        // rows added.
        VideoCommentMode mode = videoCommentList.get(position);

        // Only commentState 1 opens replies; 0 shows a pending-review message, and any other value
        // shows a rejection message followed by getCommentStateDesc passed through Utils.noNULL.
        if (mode.getCommentState() != 1) {
            String msg = "";
            if (mode.getCommentState() == 0) {
                msg = "审核中...";
            } else {
                msg = "未通过审核：" + Utils.noNULL(mode.getCommentStateDesc());
            }
            ToastManager.showToastShort(toastroot, msg, false);
            return;
        }
        // The selected comment is serialized and handed to the host, which shows its replies.
        String json = JSON.toJSON(videoCommentList.get(position)).toString();
        ((VideoPlayAty)context).showReply(json);
    }



    /**
     * Both methods only change the visibility of the comment entry bar, editLayout; its click
     * handler stays attached.
     */
    public void hideSearchView(){
        editLayout.setVisibility(View.GONE);
    }

    public void showSearchView(){
        editLayout.setVisibility(View.VISIBLE);
    }

}
