package com.obrador.xinyulib.pages.my.comment;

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
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.UserCommentListAdp;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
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

public class MyBookCommentFrg extends Fragment {

    UserCommentListAdp userCommentListAdp;


    private View toastroot;
    private RefreshLayout refreshLayout;
    private ListView listView;
    private View nodata;

    ArrayList<UserCommentAndReply> userCommentModes;
    private Context context;

    public UserLevelBean userLevelBean;

    private UserInfo userInfo;

    public static MyBookCommentFrg newInstance() {
        return new MyBookCommentFrg();
    }

    int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        userInfo = new UserInfoDao(context).getUserInfo();
        userLevelBean = DataChatchManager.getUserLevel(context,userInfo.getUid());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_book_comment_frg, container, false);
        findViews(view);
        setLisenter();
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        page = 1;
        netWorkComment(page);
    }

    @Override
    public void onDestroyView() {
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    void findViews(View view) {
        toastroot = view.findViewById(R.id.toastroot);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        listView = view.findViewById(R.id.listView);
        nodata = view.findViewById(R.id.nodata);
    }

    void setLisenter() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                netWorkComment(page);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                refreshLayout.setNoMoreData(false);
                netWorkComment(page);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                ReplyUserInfo brInfo = userCommentModes.get(position).getCommentUserInfo();
                if(brInfo!=null && Utils.strtoint(userInfo.getUid())==brInfo.getPerUserId()){
                    ToastManager.showPoP(context, "确定删除此条评论？", "取消", "确定", listView, new ToastManager.PopClick() {
                        @Override
                        public void confirmClick() {
                            if(userCommentModes.get(position).getSourceType()==1){
                                deleteComment(userCommentModes.get(position).getSourceId(), position);
                            }else{
                                deleteReply(userCommentModes.get(position).getSourceId(), position);
                            }
                        }
                        @Override
                        public void cancelClick() {
                        }
                    }, true);
                }else{
                    ToastManager.showToastShort(toastroot, "不能删除", false);
                }
                return true;
            }
        });
    }

    /**
     * 书籍评论
     */

    private void netWorkComment(final int page) {
        OkGo.<String>get(URLManager.getUserCommentAndReply(userInfo.getAid(),userInfo.getUid(), BCUserManager.getSiteId(userInfo,context),page)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                ArrayList<UserCommentAndReply> userCommentModeslist = JsonAnalysis.getUserCommentAndReply(response.body());
                if (userCommentModeslist.size() > 0) {
                    if (page == 1) {
                        userCommentModes = userCommentModeslist;
                        nodata.setVisibility(View.GONE);
                        userCommentListAdp = new UserCommentListAdp(context, userCommentModes, userLevelBean,true, new UserCommentListAdp.ClickCallBack() {
                            @Override
                            public void clickShow(int position) {
                                Intent intent=new Intent(context, BookDetailAty.class);
                                intent.putExtra("bookid",userCommentModes.get(position).getBookId()+"");
                                intent.putExtra("position",2);
                                startActivity(intent);
                                UmentUtil.pushClick(((MyCommentAty)context).pushInitMap,"bookGo",""+userCommentModes.get(position).getBookId(),""+userCommentModes.get(position).getBookName(),"0",""+userCommentModes.get(position).getSourceId(),"");
                            }
                        });
                        listView.setAdapter(userCommentListAdp);
                    } else {
                        userCommentModes.addAll(userCommentModeslist);
                        userCommentListAdp.updateData();
                    }
                } else {
                    if (page == 1) {
                        if (userCommentModes != null) {
                            userCommentModes.clear();
                            userCommentListAdp.updateData();
                        }
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                            refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    MyBookCommentFrg.this.page--;
                }
            }
        });
    }
    private void deleteComment(int commentId, final int position) {
        OkGo.<String>get(URLManager.getDeleteComment(commentId, Utils.strtoint(userInfo.getUid()))).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject=new JSONObject(response.body());
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 1) {
                        userCommentModes.remove(position);
                        userCommentListAdp.updateData();
                        if (userCommentModes.size() == 0) {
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

    private void deleteReply(int replyId, final int position) {
        UserInfo userInfo = new UserInfoDao(context).getUserInfo();
        OkGo.<String>get(URLManager.deleteReply(userInfo.getAid(),userInfo.getUid(), BCUserManager.getSiteId(userInfo,context),replyId)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject=new JSONObject(response.body());
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 1) {
                        userCommentModes.remove(position);
                        userCommentListAdp.updateData();
                        if (userCommentModes.size() == 0) {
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
