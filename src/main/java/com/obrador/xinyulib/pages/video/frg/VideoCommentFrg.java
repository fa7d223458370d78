/*
 * Shows a paged list of comments for one video, fetched over HTTP with OkGo and parsed by
 * JsonAnalysis. Pull-to-refresh reloads page 1 and rebuilds the adapter, and load-more appends the
 * next page to the same shared list. Tapping a row's like control toggles the like on the server,
 * then adjusts the local count. Tapping an approved row opens its replies in the host, and the
 * context is always cast to VideoActivity, so the fragment must live inside one. Every request is
 * tagged with the fragment and cancelled in onDestroy.
 */
package com.obrador.xinyulib.pages.video.frg;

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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.video.VideoActivity;
import com.obrador.xinyulib.pages.video.adapter.VideoCommentAdp;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.repository.mode.VideoCommentMode;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCommentFrg extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context context;
    private ListView listView;
    private View nodata;
    private View editLayout;
    private RefreshLayout refreshLayout;
    private ImageView userImage;
    private View toastroot;
    private UserInfo userInfo;
    /**
     * Stays 0 when the fragment is created without arguments.
     */
    private int videoId;
    /**
     * Read by refresh, load-more, likes and row taps: refresh replaces it, and load-more appends
     * to it before calling commentAdp.updateData().
     */
    ArrayList<VideoCommentMode> videoCommentList;
    VideoCommentAdp commentAdp;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Arguments are null when the fragment was not built through newInstance, and videoId then
        // stays 0.
        if (getArguments() != null) {
            videoId = getArguments().getInt("videoId");
        }
        // Loaded here because onCreateView and onViewCreated read userInfo and would fail on null.
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfo = userInfoDao.getUserInfo();
    }
    public static VideoCommentFrg newInstance(int videoId) {
        VideoCommentFrg fragment = new VideoCommentFrg();
        Bundle args = new Bundle();
        // Uses the same "videoId" key that onCreate reads back.
        args.putInt("videoId", videoId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        // Read again on each resume, so a login done in LoginAty is seen when the user comes back.
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfo = userInfoDao.getUserInfo();

    }

    @Override
    public void onPause() {
        MobclickAgent.onPause(getActivity());
        super.onPause();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_comment_frg, container, false);
        listView = view.findViewById(R.id.listView);
        toastroot = view.findViewById(R.id.toastroot);
        nodata = view.findViewById(R.id.nodata);
        editLayout = view.findViewById(R.id.editLayout);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        userImage = view.findViewById(R.id.userImage);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setDisableContentWhenRefresh(true);//刷新时禁止操作内容
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                netWorkComment();
            }
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            netWorkMore();
        });
        editLayout.setOnClickListener(view1 -> {
            // A uid that parses to a number above 0 counts as logged in; otherwise the login
            // screen opens instead of the editor.
            if(Utils.strtoint(userInfo.getUid())>0) {
                ((VideoActivity)context).openOrCloseEdit(true,JSON.toJSON(((VideoActivity)context).videoBean).toString(),1);
            }else{
                startActivity(new Intent(context, LoginAty.class));
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts only once the views exist, because the callbacks touch
        // refreshLayout, listView and nodata.
        netWorkComment();
        listView.setOnItemClickListener(this);
        if(!Utils.isNull(userInfo.getHeadImg())){
            GlideUTils.loadImage(context,userInfo.getHeadImg(), userImage);
        }
    }
    /**
     * Public way to reload from page 1, dropping any pages added by load-more.
     */
    public void updateData(){
        netWorkComment();
    }
    /**
     * One-based number of the last page requested: refresh sets it to 1, load-more adds 1, and a
     * failed load-more takes it back.
     */
    private int page = 1;
    private void netWorkComment() {
        page = 1;
        OkGo.<String>get(URLManager.getVideoCommentByVideoId(userInfo.getAid(),userInfo.getUid(), BCUserManager.getSiteId(userInfo,context),videoId,page))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        refreshLayout.finishRefresh();
                        videoCommentList = JsonAnalysis.getVideoCommentMode(response.body());
                        // An empty first page removes the adapter and nulls commentAdp, so a later
                        // load-more does not append to the old list, and it blocks further
                        // load-more.
                        if (videoCommentList.isEmpty()) {
                            nodata.setVisibility(View.VISIBLE);
                            listView.setAdapter(null);
                            commentAdp = null;
                            refreshLayout.setNoMoreData(true);
                            return;
                        }else{
                            nodata.setVisibility(View.GONE);
                        }
                        // Like taps are throttled: with clickTime at 10000, a tap at 10500 is
                        // ignored (500 ms < 1000), and a tap at 11200 goes through and sets
                        // clickTime to 11200. The request asks for the opposite of the row's
                        // current like state.
                        commentAdp = new VideoCommentAdp(context,videoCommentList,(position) -> {
                                    if(Utils.strtoint(userInfo.getUid())>0){
                                        if(clickTime!=0 && (System.currentTimeMillis()-clickTime)<1000){
                                            return;
                                        }
                                        clickTime = System.currentTimeMillis();
                                        upComment(!videoCommentList.get(position).isUserHasUp(),position);
                                    }else {
                                        startActivity(new Intent(context, LoginAty.class));
                                    }
                                }
                        );
                        // 设置适配器
                        listView.setAdapter(commentAdp);
                        // Clears an earlier no-more-data flag, since a fresh first page may have
                        // more pages after it.
                        refreshLayout.setNoMoreData(false);
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        refreshLayout.finishRefresh();
                        ToastManager.showToastShort(toastroot,"没有网络",false);
                    }
                });
    }
    private void netWorkMore() {
        // The page moves forward before the request, so after a refresh (page 1) this asks for
        // page 2.
        page = page+1;
        OkGo.<String>get(URLManager.getVideoCommentByVideoId(userInfo.getAid(),userInfo.getUid(), BCUserManager.getSiteId(userInfo,context),videoId,page))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        refreshLayout.finishLoadMore();
                        ArrayList<VideoCommentMode> videoCommentList = JsonAnalysis.getVideoCommentMode(response.body());
                        // A non-empty page is appended only while an adapter exists.
                        if (videoCommentList.size()>0) {
                            if(commentAdp!=null){
                                VideoCommentFrg.this.videoCommentList.addAll(videoCommentList);
                                commentAdp.updateData();
                            }else{
                                // With no adapter, which happens when the first page came back
                                // empty, the rows are dropped and the page is rolled back so the
                                // next attempt asks for the same page.
                                page = page-1;
                            }
                        }else{
                            // An empty page ends paging until the next refresh, and page keeps its
                            // advanced value.
                            refreshLayout.setNoMoreData(true);
                            return;
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Rolled back so a retry asks for the same page again. For example, a
                        // failed request for page 3 leaves page at 2.
                        page = page-1;
                        refreshLayout.finishLoadMore();
                        ToastManager.showToastShort(toastroot,"没有网络",false);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code for the comment screen.
        if (requestCode == 1001  && resultCode == Activity.RESULT_OK) {
            ToastManager.showToastShort(toastroot,"评论成功",true);

        }
    }
    /**
     * isUp true adds a like and false removes it. position indexes videoCommentList both when the
     * URL is built and when the reply arrives.
     */
    public void upComment(boolean isUp,final int position){
        OkGo.<String>get(URLManager.zanVideoComment(userInfo.getAid(),userInfo.getUid(), BCUserManager.getSiteId(userInfo,context),videoCommentList.get(position).getVideoCommentId(),isUp))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The local state changes only when the reply has code 1; the
                            // count moves by one, e.g. 5 becomes 6 on like and 4 on unlike.
                            if(jsonObject.optInt("code")==1){
                                // The list is reached through VideoCommentFrg.this because it is a
                                // field of the fragment and not of the callback.
                                VideoCommentFrg.this.videoCommentList.get(position).setUserHasUp(isUp);
                                int upCount = videoCommentList.get(position).getUpCount();
                                videoCommentList.get(position).setUpCount(upCount+(isUp?1:-1));
                                // Redraws the rows so the new like state and count are shown.
                                commentAdp.updateData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // A failed like request changes nothing on screen and shows no message.
                    @Override
                    public void onError(Response<String> response) {

                    }
                });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
    @Override
    public void onDestroy() {
        // Cancels every request tagged with this fragment, so no callback runs against views after
        // the fragment is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
    /**
     * Time in milliseconds of the last accepted like tap; 0 means none yet, and the throttle check
     * skips it.
     */
    long clickTime = 0;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        VideoCommentMode videoCommentMode = videoCommentList.get(position);
        // State 1 passes the comment as JSON to the host to show its replies. State 0 shows an
        // under-review toast, and any other state shows a not-approved toast followed by the
        // server's description.
        if(videoCommentMode.getCommentState()==1){
            ((VideoActivity)context).showReply(JSON.toJSON(videoCommentList.get(position)).toString());
        }else{
            String msg = "";
            if(videoCommentMode.getCommentState()==0){
                msg = "审核中...";
            }else{
                // Utils.noNULL is applied to the description before it is joined to the message.
                msg = "未通过审核："+ Utils.noNULL(videoCommentMode.getCommentStateDesc());
            }
            ToastManager.showToastShort(toastroot,msg,false);
        }
    }
    /**
     * Hides editLayout, the bar that opens the comment editor or the login screen.
     */
    public void hideSearchView(){
        editLayout.setVisibility(View.GONE);
    }
    public void showSearchView(){
        // Makes the comment-entry bar visible again.
        editLayout.setVisibility(View.VISIBLE);
    }
}
