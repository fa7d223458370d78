/*
 * Shows one book comment with a paged list of its replies, and lets a logged-in user like the
 * comment or a reply and open the reply editor. onCreate parses the comment from the "commentJson"
 * extra, loads the stored user, builds the views and fetches page 1. A page-1 response replaces
 * replyModes and posts message 1004 to the handler, which builds a new adapter and rebuilds the
 * comment header above the list. Later pages are appended to the same list and the adapter is told
 * to update. The shared page field holds the last requested page and is stepped back when a
 * load-more fails. A reply sent from the editor with request code 1001 reloads from page 1.
 */
package com.obrador.xinyulib.pages.comment.commentreply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.CommentReplyAdp;
import com.obrador.xinyulib.compontent.widget.view.LevelView;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.comment.replyedittext.ReplyEditTextAty;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookCommentMode;
import com.obrador.xinyulib.repository.mode.CommentReplyMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentRepylAty extends Activity {


    /**
     * The activity itself, used as the Context for DAOs, inflaters, intents and the adapter.
     */
    private CommentRepylAty context;
    private View toastroot;
    private TextView topName;
    private ListView listView;
    private RefreshLayout refreshLayout;

    private CommentReplyAdp adapter;
    private View backLL;
    /**
     * Replaced wholesale by each page-1 result and grown by addAll for later pages; the adapter
     * built on message 1004 is given the list present at that moment.
     */
    private ArrayList<CommentReplyMode> replyModes;
    /**
     * The comment shown in the header; like responses change its like state and count in place.
     */
    private BookCommentMode commentDetail;
    /**
     * Re-read from UserInfoDao before each like request, so requests use the ids stored at that
     * time.
     */
    private UserInfo userinfo;
    /**
     * zanCount and zanImg point to the views of the most recently inflated header, and
     * netWorkCommentZan writes to them.
     */
    TextView zanCount;
    ImageView zanImg;
    /**
     * Times of the last accepted like tap on the comment and on any reply. A tap within 1000 ms of
     * the stored time is ignored: a tap at 5000 is accepted, one at 5600 is dropped, one at 6100
     * is accepted.
     */
    long commentClickTime = 0;
    long clickTime = 0;

    private View editLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_repyl_aty);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();

        context = this;
        // initView and every request read commentDetail directly, so this extra must hold a
        // comment.
        commentDetail = JSON.parseObject(getIntent().getStringExtra("commentJson"), BookCommentMode.class);
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userinfo = userInfoDao.getUserInfo();


        initView();
        // page starts at 1, so this first load goes through the handler and creates the adapter
        // and header.
        netWorkReplyList(page);

    }


    void initView() {
        editLayout = findViewById(R.id.editLayout);

        topName = ((TextView) findViewById(R.id.topName));
        // A count of 12 gives "12回复"; a count of 0 shows the word alone.
        topName.setText((commentDetail.getReplyCount() == 0 ? "" : commentDetail.getReplyCount() + "") + "回复");


        toastroot = findViewById(R.id.toastroot);
        listView = ((ListView) findViewById(R.id.listView));
        refreshLayout = ((RefreshLayout) findViewById(R.id.refreshLayout));
        backLL = findViewById(R.id.backLL);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Blocks touches on the list while a refresh runs.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 and clears the no-more-data flag, so load-more
                // works again after the end had been reached.
                page = 1;
                netWorkReplyList(page);
                refreshLayout.setNoMoreData(false);

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Until page 1 has loaded, page 1 is fetched again instead of the next page.
                if (adapter == null) {
                    refreshLayout.finishLoadMore();
                    netWorkReplyList(page);
                    return;
                }
                // page moves forward before the request; onError moves it back if that page fails.
                page = page + 1;
                netWorkReplyList(page);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (!userHasLogin()) {//没有登陆
                    startActivity(new Intent(context, LoginAty.class));
                    return;
                }

                Intent it = new Intent(context, ReplyEditTextAty.class);
                // Position 0 is the header added in the handler, so list positions are shifted by
                // one: position 3 maps to replyModes.get(2).
                if (position == 0) {//回复评论
                    // toReplyType 0 with toReplyId 0 targets the comment itself; type 1 with a
                    // reply id targets that reply.
                    it.putExtra("toReplyType", 0);
                    it.putExtra("toReplyId", 0);
                    it.putExtra("toPerUserId", commentDetail.getPerUserId());
                    it.putExtra("commentId", commentDetail.getCommentId());
                    it.putExtra("toUserName", Utils.noNULL(commentDetail.getUserName()));
                } else {//回复回复
                    CommentReplyMode replyMode = replyModes.get(position - 1);
                    it.putExtra("toReplyType", 1);
                    it.putExtra("toReplyId", replyMode.getReplyId());
                    it.putExtra("toPerUserId", replyMode.getPerUserId());
                    it.putExtra("commentId", commentDetail.getCommentId());
                    if (replyMode.getUserInfo() != null) {
                        it.putExtra("toUserName", Utils.noNULL(replyMode.getUserInfo().getTrueName()));
                    }
                }
                // Request code 1001 is matched in onActivityResult to reload the replies.
                startActivityForResult(it, 1001);

            }
        });


        // The input bar always replies to the comment, with the same extras as tapping the header.
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!userHasLogin()) {//没有登陆
                    startActivity(new Intent(context, LoginAty.class));
                    return;
                }

                Intent it = new Intent(context, ReplyEditTextAty.class);
                it.putExtra("toReplyType", 0);
                it.putExtra("toReplyId", 0);
                it.putExtra("toPerUserId", commentDetail.getPerUserId());
                it.putExtra("commentId", commentDetail.getCommentId());
                it.putExtra("toUserName", Utils.noNULL(commentDetail.getUserName()));
                startActivityForResult(it, 1001);
            }
        });

        backLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The header currently attached to listView, kept so the next page-1 load can remove it before
     * adding a new one and the list keeps a single header.
     */
    View view = null;

    /**
     * Built with no Looper argument, so it binds to the looper of the thread that creates the
     * activity, and messages run on it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1004) {
                // Each page-1 load gets a new adapter; its like callback uses the position it
                // receives directly as an index into replyModes.
                adapter = new CommentReplyAdp(context, replyModes, new CommentReplyAdp.ChangeZanCallBack() {
                    @Override
                    public void changeZan(int position) {
                        if (clickTime != 0 && (System.currentTimeMillis() - clickTime) < 1000) {
                            return;//在1000毫秒内不可以重复点击
                        }
                        clickTime = System.currentTimeMillis();
                        userinfo = new UserInfoDao(context).getUserInfo();
                        // Asks the server for the opposite of the reply's current like state.
                        netWorkZan(replyModes.get(position).getReplyId(), !replyModes.get(position).isUserHasUp(), position);
                    }
                });
                // The header is removed, rebuilt from commentDetail and added again before
                // setAdapter.
                if (view != null) {
                    listView.removeHeaderView(view);
                }
                view = initReplyHeader();
                listView.addHeaderView(view);
                listView.setAdapter(adapter);
            }
        }
    };

    /**
     * Inflates the comment header, fills it from commentDetail, and reassigns the zanImg and
     * zanCount fields to the new views.
     */
    View initReplyHeader() {
        View view = LayoutInflater.from(context).inflate(R.layout.reply_header, null);

        ImageView userImage = (ImageView) view.findViewById(R.id.userImage);
        TextView userName = (TextView) view.findViewById(R.id.userName);
        ImageView starImg1 = (ImageView) view.findViewById(R.id.starImg1);
        ImageView starImg2 = (ImageView) view.findViewById(R.id.starImg2);
        ImageView starImg3 = (ImageView) view.findViewById(R.id.starImg3);
        ImageView starImg4 = (ImageView) view.findViewById(R.id.starImg4);
        ImageView starImg5 = (ImageView) view.findViewById(R.id.starImg5);
        LevelView levelIcon = (LevelView) view.findViewById(R.id.levelIcon);
        TextView levelText = (TextView) view.findViewById(R.id.levelText);
        zanImg = (ImageView) view.findViewById(R.id.zanImg);
        zanCount = (TextView) view.findViewById(R.id.zanCount);
        levelIcon.setLevel(commentDetail.getUserLevel());
        if (!Utils.isNull(commentDetail.getUserLevelTitle())) {
            levelText.setText(commentDetail.getUserLevelTitle());
        }

        TextView commentDesc = (TextView) view.findViewById(R.id.commentDesc);
        TextView timeAndLocation = (TextView) view.findViewById(R.id.timeAndLocation);

        if (!Utils.isNull(commentDetail.getHeadImg())) {
            GlideUTils.loadImage(context, commentDetail.getHeadImg(), userImage);
        }
        userName.setText(commentDetail.getUserName());


        starImg1.setImageResource(R.mipmap.star_no_select);
        starImg2.setImageResource(R.mipmap.star_no_select);
        starImg3.setImageResource(R.mipmap.star_no_select);
        starImg4.setImageResource(R.mipmap.star_no_select);
        starImg5.setImageResource(R.mipmap.star_no_select);

        // Stars are lit cumulatively: a starCount of 3 lights the first three, 0 or below leaves
        // all five empty, and above 5 lights all five.
        if (commentDetail.getStarCount() >= 1) {
            starImg1.setImageResource(R.mipmap.star_select);
        }
        if (commentDetail.getStarCount() >= 2) {
            starImg2.setImageResource(R.mipmap.star_select);
        }
        if (commentDetail.getStarCount() >= 3) {
            starImg3.setImageResource(R.mipmap.star_select);
        }
        if (commentDetail.getStarCount() >= 4) {
            starImg4.setImageResource(R.mipmap.star_select);
        }
        if (commentDetail.getStarCount() >= 5) {
            starImg5.setImageResource(R.mipmap.star_select);
        }

        //多行文本
        commentDesc.setText(commentDetail.getCommentDesc());

        zanCount.setText(commentDetail.getUpCount() + "");

        // The location is appended with a " . " separator only when present; an empty location
        // leaves the creation time alone.
        String loc = Utils.noNULL(commentDetail.getIpLocation());
        if (loc.length() > 0) {
            loc = " . " + loc;
        }

        timeAndLocation.setText(commentDetail.getCreateTime() + loc);

        if (commentDetail.isUserHasUp()) {
            zanImg.setImageResource(R.mipmap.zan_y);
        } else {
            zanImg.setImageResource(R.mipmap.zan_n);
        }

        zanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!userHasLogin()) {//没有登陆
                    startActivity(new Intent(context, LoginAty.class));
                    return;
                }

                // Taps within 1000 ms of the last accepted comment-like tap are ignored.
                if (commentClickTime != 0 && (System.currentTimeMillis() - commentClickTime) < 1000) {
                    return;//在1000毫秒内不可以重复点击
                }
                commentClickTime = System.currentTimeMillis();

                // The uid string is turned into an int for the request, which asks for the
                // opposite of the comment's current like state.
                userinfo = new UserInfoDao(context).getUserInfo();
                netWorkCommentZan(Utils.strtoint(userinfo.getUid()), commentDetail.getCommentId(), !commentDetail.isUserHasUp());

            }
        });

        return view;

    }

    int page = 1;

    /**
     * Loads one page of replies. The request is tagged with the activity so onDestroy can cancel
     * it. Page 1 ends the refresh animation; any other page ends the load-more animation.
     */
    void netWorkReplyList(int pageIndex) {
        GetRequest request = OkGo.get(URLManager.getCommentReply(userinfo.getAid(), userinfo.getUid(), BCUserManager.getSiteId(userinfo, context), commentDetail.getCommentId(), pageIndex)).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Both outcomes end whichever animation matches the requested page.
                if (pageIndex == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                ArrayList<CommentReplyMode> replyModes1 = JsonAnalysis.getReply(response.body());
                // Page 1 replaces the list and rebuilds the adapter and header through the
                // handler; other pages append.
                if (pageIndex == 1) {
                    CommentRepylAty.this.replyModes = replyModes1;
                    handler.obtainMessage(1004).sendToTarget();

                } else {
                    // An empty later page marks the end of the data and stops further load-more.
                    if (replyModes1.size() > 0) {
                        CommentRepylAty.this.replyModes.addAll(replyModes1);
                        adapter.updateData();
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (pageIndex == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    // A failed load-more rolls page back: if page 3 fails, page becomes 2 and the
                    // next load-more asks for page 3 again.
                    page = pageIndex - 1;
                }
                ToastManager.showToastShort(toastroot, "没有网络", false);
            }
        });
    }

    /**
     * Likes or unlikes one reply. The local state changes only on a response with code 1, moving
     * the count by one: liking at 7 gives 8, unliking at 8 gives 7. Other codes leave the reply
     * unchanged, and a body that is not JSON is caught and logged.
     */
    void netWorkZan(int replyId, boolean up, int position) {
        GetRequest request = OkGo.get(URLManager.zanCommentReply(userinfo.getAid(), userinfo.getUid(),
                BCUserManager.getSiteId(userinfo, context), replyId, up)).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.has("code")) {
                        int code = jsonObject.getInt("code");
                        if (code == 1) {
                            replyModes.get(position).setUserHasUp(up);
                            int zanCount = replyModes.get(position).getUpCount();
                            zanCount = zanCount + (up ? 1 : -1);
                            replyModes.get(position).setUpCount(zanCount);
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
     * Likes or unlikes the comment itself and, on code 1, updates commentDetail and the header's
     * count and icon; other responses leave them unchanged.
     */
    void netWorkCommentZan(int uid, int commentId, boolean up) {
        GetRequest request = OkGo.get(URLManager.zanComment(uid, commentId, up)).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 1) {
                        // A response with code 1 flips the header's like state and moves
                        // its count by one.
                        commentDetail.setUserHasUp(up);
                        int zanCount = commentDetail.getUpCount();
                        zanCount = zanCount + (up ? 1 : -1);
                        commentDetail.setUpCount(zanCount);
                        CommentRepylAty.this.zanCount.setText(commentDetail.getUpCount() + "");
                        CommentRepylAty.this.zanCount.setText(commentDetail.getUpCount() + "");
                        // The icon follows the state just stored, so it matches the count shown.
                        if (commentDetail.isUserHasUp()) {
                            zanImg.setImageResource(R.mipmap.zan_y);
                        } else {
                            zanImg.setImageResource(R.mipmap.zan_n);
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful reply reloads page 1 and clears the no-more-data flag, so the new reply
        // appears at the top of a fresh list.
        if (requestCode == 1001 && resultCode == RESULT_OK) {//评论成功
            page = 1;
            netWorkReplyList(page);
            refreshLayout.setNoMoreData(false);
            ToastManager.showToastShort(toastroot, "评论成功", true);
        }
    }


    @Override
    protected void onDestroy() {
        // Cancels every request tagged with this activity, so no callback updates views after the
        // activity is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }


    /**
     * Reads the stored user each time rather than the userinfo field, so a login completed in
     * LoginAty is seen at once. A uid that converts to 0 or below counts as not logged in.
     */
    boolean userHasLogin() {
        UserInfoDao userInfoDao = new UserInfoDao(context);
        UserInfo userinfo = userInfoDao.getUserInfo();
        int uid = Utils.strtoint(userinfo.getUid());
        if (uid <= 0) {//没有登陆
            return false;
        }
        return true;
    }
}
