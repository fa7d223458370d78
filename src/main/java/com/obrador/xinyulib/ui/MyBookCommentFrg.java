/*
 * Shows the signed-in user's comments and replies as a paged, pull-to-refresh list, and lets the
 * user delete their own entries with a long press. onViewCreated and refresh load page 1 and
 * load-more loads the next page, all through netWorkComment. Its callbacks build or extend
 * userCommentModes, the list the adapter reads. The page field holds the last requested page,
 * while each request's own page number decides whether its result replaces or extends the list. A
 * deletion removes the entry at its position once the server returns code 1.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.adapter.UserCommentListAdp;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.mode.ReplyUserInfo;
import com.obrador.xinyulib.mode.UserCommentAndReply;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的评论
 */

public class MyBookCommentFrg extends Fragment {


    private RefreshLayout refreshLayout;
    private ListView listView;
    private Context context;
    private UserInfo userInfo;
    /**
     * Null until the first non-empty page arrives; after that it is the same list object the
     * adapter holds, so the in-place addAll, clear and remove followed by updateData change what
     * is shown.
     */
    ArrayList<UserCommentAndReply> userCommentModes;
    UserCommentListAdp userCommentListAdp;
    private View toastroot,nodata;
    /**
     * The 1-based number of the last requested page; onLoadMore raises it before requesting, and
     * onError may lower it again.
     */
    int page=1;




    public MyBookCommentFrg() {
    }

    public static MyBookCommentFrg newInstance() {
        MyBookCommentFrg fragment = new MyBookCommentFrg();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getContext();
        // Read once here; the owner check on long press and the list requests use this copy, while
        // deleteReply reads the user again.
        userInfo=new UserInfoDao(context).getUserInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_book_comment_frg, container,false);
        findViews(view);
        setLisenter();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset because the view can be created again while this fragment instance and its field
        // stay alive, so the first load always starts at page 1.
        page=1;
        netWorkComment(1);



    }

    @Override
    public void onDestroyView() {
        // Cancels every request tagged with this fragment, meaning the list load and both
        // deletions, so their callbacks do not run against views that are gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    void findViews(View view){
        toastroot=view.findViewById(R.id.toastroot);
        refreshLayout=view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Blocks interaction with the list while a refresh is running.
        refreshLayout.setDisableContentWhenRefresh(true);

        listView=view.findViewById(R.id.listView);
        nodata=view.findViewById(R.id.nodata);
    }
    void setLisenter(){
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                netWorkComment(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                // Clears the no-more-data flag that an empty later page sets, so load-more works
                // again after a refresh.
                refreshLayout.setNoMoreData(false);
                netWorkComment(page);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only an entry whose commenter id equals the current uid gets the delete popup;
                // other entries, or one with no commenter, get "不能删除". Returning true consumes the
                // long press so no normal click follows it.
                ReplyUserInfo commentUserInfo = userCommentModes.get(position).getCommentUserInfo();
                if (commentUserInfo!=null&&Utils.strtoint(userInfo.getUid())==commentUserInfo.getPerUserId()){
                    ToastManager.showpop(context, "确定删除此条评论？", "取消", "确定",
                            listView, new ToastManager.PopClick() {
                                @Override
                                public void quedingClick() {
                                    // sourceType 1 goes to the comment endpoint; any other value
                                    // is treated as a reply.
                                    if (userCommentModes.get(position).getSourceType()==1){
                                        deleteComment(userCommentModes.get(position).getSourceId(),position);
                                    }else {
                                        deleteReply(userCommentModes.get(position).getSourceId(),position);
                                    }
                                }

                                @Override
                                public void cancleClick() {

                                }
                            },true);
                }else {
                    ToastManager.showToastShort(toastroot,"不能删除",false);
                }
                return true;
            }
        });
    }

    /**
     * The parameter shadows the field, so each callback works with the page number its own request
     * was made for.
     */
    private void netWorkComment(final int page){
        OkGo.<String>get(URLManager.getUserCommentAndReply(userInfo.getAid(),
                userInfo.getUid(), BCUserManager.getSiteId(userInfo, context),page)).tag(this).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Stops whichever indicator, refresh or load-more, started this request.
                        if (page==1){
                            refreshLayout.finishRefresh();
                        }else {
                            refreshLayout.finishLoadMore();
                        }
                        ArrayList<UserCommentAndReply> userCommentAndReply = JsonAnalysis
                                .getUserCommentAndReply(response.body());
                        if (userCommentAndReply.size()>0){
                            // A first page, or any page when no list exists yet, replaces the list
                            // and builds a new adapter around it. Other pages append to the same
                            // list the adapter holds and only notify it.
                            if (page==1||userCommentModes==null){
                                userCommentModes = userCommentAndReply;
                                nodata.setVisibility(View.GONE);
                                userCommentListAdp=new UserCommentListAdp(context, userCommentModes, true,
                                        new UserCommentListAdp.ClickCallBack() {
                                            @Override
                                            public void clickShow(int position) {
                                                Intent intent=new Intent(context,BookDetailAty.class);
                                                intent.putExtra("bookid",userCommentModes.get(position).getBookId()+"");
                                                intent.putExtra("position",2);
                                                startActivity(intent);
                                            }
                                        });
                                listView.setAdapter(userCommentListAdp);
                            }else {
                                userCommentModes.addAll(userCommentAndReply);
                                userCommentListAdp.updateData();
                            }

                        }else {
                            // An empty page 1 shows nodata and clears the list in place so the
                            // adapter shows nothing. An empty later page marks that there is no
                            // more data, which stops load-more until a refresh resets it.
                            if (page==1){
                                nodata.setVisibility(View.VISIBLE);
                                if (userCommentModes!=null){
                                    userCommentModes.clear();
                                    userCommentListAdp.updateData();
                                }

                            }else {
                                refreshLayout.setNoMoreData(true);
                            }
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On failure the indicator stops and the list stays as it is. A failed
                        // later page rolls the counter back so it is requested again.
                        if (page==1){
                            refreshLayout.finishRefresh();
                        }else {
                            refreshLayout.finishLoadMore();
                            // The rollback happens only if no newer load-more has moved the
                            // counter on since. Example: page 3 fails while the field is still 3,
                            // so the field becomes 2 and the next load-more asks for page 3 again.
                            if (MyBookCommentFrg.this.page==page){
                                MyBookCommentFrg.this.page=page-1;
                            }
                        }
                    }
                });
    }

    private void deleteComment(int id,final int position) {
        // Here the uid is sent as an int from Utils.strtoint, while the list and reply requests
        // pass the stored string.
        OkGo.<String>get(URLManager.getDeleteComment(id, Utils.strtoint(userInfo.getUid())))
                .tag(this).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.has("code") && jsonObject.getInt("code") == 1) {
                                // position was captured at the long press, and the entry is
                                // removed by that index.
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

    private void deleteReply(int id,final int position) {
        UserInfoDao userInfoDao = new UserInfoDao(context);
        // This local userInfo shadows the field and is read fresh from the DAO for this request
        // only.
        UserInfo userInfo = userInfoDao.getUserInfo();
        OkGo.<String>get(URLManager.deleteReply( userInfo.getAid(),userInfo.getUid(),BCUserManager.getSiteId
                (userInfo,context),id)).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.has("code") && jsonObject.getInt("code") == 1) {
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
