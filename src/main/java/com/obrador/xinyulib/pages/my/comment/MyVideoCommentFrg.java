/*
 * Shows the signed-in user's comments and replies on videos, fetched page by page over HTTP, with
 * pull-to-refresh, load-more and long-press deletion of the user's own entries. onCreate reads the
 * local user record and level before any view exists, and every request URL is built from that
 * record. The page counter and the userCommentModes list are shared by the fetch callback, the
 * long-press handler and both delete callbacks. A first page replaces the list and builds a new
 * adapter, and later pages append to it. A delete removes the row at the long-pressed position
 * once the server answers with code 1.
 */
package com.obrador.xinyulib.pages.my.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.UserCommentListAdp;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.video.VideoActivity;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.ReplyUserInfo;
import com.obrador.xinyulib.repository.mode.UserCommentAndReply;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.repository.mode.UserLevelBean;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的播放评论
 * A simple {@link Fragment} subclass.
 */
public class MyVideoCommentFrg extends Fragment {


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public MyVideoCommentFrg() {
        // Required empty public constructor
    }
    /**
     * No argument Bundle is set, because all state comes from local storage and the network.
     */
    public static MyVideoCommentFrg newInstance() {
        return new MyVideoCommentFrg();
    }

    /**
     * toastroot anchors the short "cannot delete" toast, and nodata is the empty-state view shown
     * when there are no rows.
     */
    private View toastroot,nodata;
    private RefreshLayout refreshLayout;
    private ListView listView;
    UserCommentListAdp userCommentListAdp;
    /**
     * Stays null until the first non-empty page arrives, and every click, long-press and delete
     * index points into this list.
     */
    ArrayList<UserCommentAndReply> userCommentModes;
    private UserInfo userInfo;
    /**
     * Passed unchanged to each adapter built for the first page.
     */
    public UserLevelBean userLevelBean;
    private FragmentActivity context;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is later cast to MyCommentAty in the row click handler, so this
        // fragment has to live in that activity.
        this.context = getActivity();
        // The user record supplies aid, uid and site id for every request and the uid for the
        // ownership check on long press.
        userInfo = new UserInfoDao(context).getUserInfo();
        userLevelBean = DataChatchManager.getUserLevel(context, userInfo.getUid());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_my_video_comment_frg, container, false);
        findViews(view);
        setLisenter();
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view starts again from the first page, whatever page an earlier view had
        // reached.
        page=1;
        netWorkComment(page);
    }

    void findViews(View view){
        toastroot = view.findViewById(R.id.toastroot);
        refreshLayout= (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Keeps the list from taking touches while a refresh is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        listView= (ListView) view.findViewById(R.id.listView);
        nodata=view.findViewById(R.id.nodata);
    }
    void setLisenter(){
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves forward before the request is sent, and onError moves it back
                // if that request fails.
                page++;
                netWorkComment(page);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                refreshLayout.setNoMoreData(false);//防止刷新后底部显示没有更多数据，但是实际上还有更多数据
                netWorkComment(page);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Only entries whose commenter id equals the user's uid, parsed to int, can be
                // deleted; any other entry gets the toast.
                ReplyUserInfo replyUserInfo = userCommentModes.get(position).getCommentUserInfo();
                if (replyUserInfo!=null && Utils.strtoint(userInfo.getUid())==replyUserInfo.getPerUserId()){
                    ToastManager.showPoP(context, "确定删除此条评论？", "取消", "确定", listView, new ToastManager.PopClick() {
                        @Override
                        public void confirmClick() {
                            // A sourceType of 1 goes to the comment-delete endpoint, and any other
                            // value goes to the reply-delete endpoint.
                            if (userCommentModes.get(position).getSourceType()==1){
                                deleteComment(userCommentModes.get(position).getSourceId(),position);
                            }else {
                                deleteReply(userCommentModes.get(position).getSourceId(),position);
                            }
                        }

                        @Override
                        public void cancelClick() {

                        }
                    }, true);
                }else {
                    ToastManager.showToastShort(toastroot, "不能删除", false);
                }
                // Returning true consumes the long press, so it is not also handled as an ordinary
                // click.
                return true;
            }
        });
    }
    /**
     * This field is shadowed by the parameter of netWorkComment, and the callbacks compare the two
     * to tell whether a failed request is still the latest one.
     */
    int page=1;
    private void netWorkComment(final int page) {
        String url = URLManager.getUserVideoCommentAndReply(userInfo.getAid(), userInfo.getUid(), BCUserManager.getSiteId(userInfo,context), page);
        // The request is tagged with this fragment, so OkGo can cancel it by that tag.
        OkGo.<String>get(url).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Closes whichever indicator started this request: the refresh header for
                        // page 1 and the load-more footer for later pages.
                        if (page==1) {
                            refreshLayout.finishRefresh();
                        }else {
                            refreshLayout.finishLoadMore();
                        }
                        ArrayList<UserCommentAndReply> arrayList = JsonAnalysis.getUserCommentAndReply(response.body());
                        if (!arrayList.isEmpty()) {
                            // A first page, or a later page arriving with no list yet, replaces
                            // the data. For example, refreshing after three loaded pages leaves
                            // only the new page 1 rows, backed by a fresh adapter.
                            if (page==1 || userCommentModes==null) {
                                userCommentModes = arrayList;
                                nodata.setVisibility(View.GONE);
                                userCommentListAdp = new UserCommentListAdp(context, userCommentModes, userLevelBean,false, new UserCommentListAdp.ClickCallBack() {
                                    @Override
                                    public void clickShow(int position) {
                                        UserCommentAndReply userCommentAndReply = userCommentModes.get(position);
                                        VideoActivity.start(context, userCommentAndReply.getBookId(), true);
                                        // Records the click for analytics, using the host's
                                        // pushInitMap together with the book id, book name and
                                        // source id as strings.
                                        UmentUtil.pushClick(((MyCommentAty)context).pushInitMap, "videoGo", userCommentAndReply.getBookId()+"", userCommentAndReply.getBookName()+"", "0", userCommentAndReply.getSourceId()+"", "");
                                    }
                                });
                                listView.setAdapter(userCommentListAdp);
                            }else {
                                // Later pages are appended to the same list object the adapter
                                // holds, so calling updateData is enough.
                                userCommentModes.addAll(arrayList);
                                userCommentListAdp.updateData();
                            }
                        } else {
                            // An empty first page clears any old rows and shows the empty view. An
                            // empty later page marks no more data, and the page counter is left at
                            // the empty page.
                            if (page==1) {
                                if (userCommentModes!=null) {
                                    userCommentModes.clear();
                                    userCommentListAdp.updateData();
                                }
                                nodata.setVisibility(View.VISIBLE);
                            }else {
                                refreshLayout.setNoMoreData(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failure stops the indicator and, for load-more, steps the page counter
                        // back; the list on screen is kept.
                        if (page==1) {
                            refreshLayout.finishRefresh();
                        }else {
                            refreshLayout.finishLoadMore();
                            // The counter is stepped back only if nothing has moved it since. For
                            // example, a failed load of page 3 with the field still at 3 sets it
                            // to 2, but if a refresh has reset it to 1, it stays 1.
                            if (MyVideoCommentFrg.this.page==page) {
                                MyVideoCommentFrg.this.page--;
                            }
                        }
                    }
                });
    }

    /**
     * The position was captured when the row was long-pressed, and the row at that index is
     * removed after the server confirms.
     */
    private void deleteComment(int commentId,final int position){
        String url = URLManager.deleteVideoComment(userInfo.getAid(), userInfo.getUid(), BCUserManager.getSiteId(userInfo,context), commentId);
        OkGo.<String>get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object=new JSONObject(response.body());
                    // Only a JSON body with code 1 removes the row. Any other code leaves the list
                    // as it is, and a body that does not parse is only printed.
                    if (object.has("code") && object.getInt("code")==1){
                        userCommentModes.remove(position);
                        userCommentListAdp.updateData();
                        // Shows the empty view once the last row is gone.
                        if (userCommentModes.size()==0){
                            nodata.setVisibility(View.VISIBLE);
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
     * Follows the same confirm-then-remove steps as deleteComment, but sends the reply id to the
     * reply-delete endpoint.
     */
    private void deleteReply(int replayId,final int position){
        // This re-reads the user record into a local that shadows the field.
        UserInfoDao userInfoDao = new UserInfoDao(context);
        UserInfo userInfo = userInfoDao.getUserInfo();
        String url = URLManager.deleteVideoReply(userInfo.getAid(),userInfo.getUid(),BCUserManager.getSiteId(userInfo,context),replayId);
        OkGo.<String>get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object=new JSONObject(response.body());
                    if (object.has("code") && object.getInt("code")==1){
                        userCommentModes.remove(position);
                        userCommentListAdp.updateData();
                        if (userCommentModes.size()==0){
                            nodata.setVisibility(View.VISIBLE);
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
