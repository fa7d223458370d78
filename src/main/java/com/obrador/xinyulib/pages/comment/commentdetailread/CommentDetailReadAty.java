/*
 * Shows one book comment handed in as JSON through the launching intent, together with its book
 * name, and lets the user toggle their like on it. onCreate styles the system bars, inflates the
 * layout, then runs findViews, setLiseneter, initData and initView in that order. Views must exist
 * before listeners and data are bound, and initData must run before initView, which reads
 * commentDetail. A tap on the like area calls netWorkZan, whose success callback updates
 * commentDetail's like flag and count and redraws them; requests carry this activity as tag and
 * are cancelled in onDestroy.
 */
package com.obrador.xinyulib.pages.comment.commentdetailread;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.LevelView;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookCommentMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentDetailReadAty extends Activity implements View.OnClickListener{

    private Context context;
    /**
     * Parsed once from the commentJson extra; the like callback later changes its like flag and up
     * count in place.
     */
    private BookCommentMode commentDetail;
    private TextView bookNameView;
    private UserInfo userInfo ;

    private String bookName;
    private String bookid;

    private View backImage;

    private CircleImageView userImage;
    private TextView userName;
    /**
     * Five star slots filled from the left by initView according to the comment's star count.
     */
    private ImageView showStarImg1,showStarImg2,showStarImg3,showStarImg4,showStarImg5;
    private ImageView userZan;
    private TextView commentDescShow;
    private TextView zanCountText;
    /**
     * Anchor view that ToastManager uses to show the network error message.
     */
    private View toastroot;
    /**
     * Clickable container of the like icon and count; its id routes taps in onClick.
     */
    private View zanLL;
    /**
     * Badge hidden when the comment state is 1; other states choose one of two images.
     */
    private ImageView commentStateImg;

    private LevelView levelIcon;
    private TextView levelText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status and navigation bars both take color10 with light status text; per the existing
        // note, fitsSystemWindows needs the status bar color to be set.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.color10)
                .statusBarDarkFont(false)//状态栏字体为亮色
                .navigationBarColor(R.color.color10)
                .init();

        // Kept for UserInfoDao and GlideUTils, which need a Context.
        context = this;
        setContentView(R.layout.activity_comment_detail_read_aty);
        findViews();
        setLiseneter();
        initData();
        initView();
    }

    private void initData() {
        userInfo = new UserInfoDao(context).getUserInfo();

        String jsondata =  getIntent().getStringExtra("commentJson");
        // initView dereferences this result without a null check, so the commentJson extra must
        // hold a parsable comment.
        commentDetail = JSON.parseObject(jsondata,BookCommentMode.class);
        bookName = getIntent().getStringExtra("bookName");
        bookid = getIntent().getStringExtra("bookid");

    }

    //初始化view
    void findViews() {
        bookNameView = findViewById(R.id.bookname);
        backImage = findViewById(R.id.backImage);

        userImage = (CircleImageView) findViewById(R.id.userImage);
        userName = (TextView) findViewById(R.id.userName);
        showStarImg1 = (ImageView)findViewById(R.id.showStarImg1);
        showStarImg2 = (ImageView)findViewById(R.id.showStarImg2);
        showStarImg3 = (ImageView)findViewById(R.id.showStarImg3);
        showStarImg4 = (ImageView)findViewById(R.id.showStarImg4);
        showStarImg5 = (ImageView)findViewById(R.id.showStarImg5);

        userZan = (ImageView)findViewById(R.id.userZan);
        zanCountText = (TextView)findViewById(R.id.zanCountText);
        toastroot = findViewById(R.id.toastroot);
        commentDescShow = (TextView)findViewById(R.id.commentDescShow);

        zanLL=  findViewById(R.id.zanLL);
        commentStateImg = (ImageView)findViewById(R.id.commentStateImg);
        levelText =(TextView) findViewById(R.id.levelText);
        levelIcon = (LevelView)findViewById(R.id.levelIcon);
    }


    //设置数据
    void initView() {

        bookNameView.setText(bookName);

        userName.setText(commentDetail.getUserName());
        // Concatenating with an empty string passes a String, because setText with a bare int
        // would be read as a string resource id.
        zanCountText.setText(""+commentDetail.getUpCount());
        // The level title below is set only when present; otherwise the layout's default text
        // stays.
        levelIcon.setLevel(commentDetail.getUserLevel());
        //如果等级名字不为空
        if(!Utils.isNull(commentDetail.getUserLevelTitle()))
        {
            levelText.setText(commentDetail.getUserLevelTitle());
        }

        //加载头像
        if(Utils.noNULL(commentDetail.getHeadImg()).length()>0)
        {
            // Skipped when the head image URL is null or empty, leaving the layout's default
            // avatar.
            GlideUTils.loadImage(context,commentDetail.getHeadImg(),userImage);
        }

        //加载 是否点过赞
        if(commentDetail.isUserHasUp())
        {
            // Filled icon when the current user has already liked this comment, outline icon
            // otherwise.
            userZan.setImageResource(R.mipmap.zan_player_y);
        }else{
            userZan.setImageResource(R.mipmap.zan_player_n);
        }

        //加载星星的显示
        switch (commentDetail.getStarCount())
        {
            // Each case fills the first N stars and clears the rest, e.g. a count of 3 gives three
            // star_select then two star_no_select; counts outside 1 to 5 fall to default and leave
            // the layout images untouched.
            case 1:
                showStarImg1.setImageResource(R.mipmap.star_select);
                showStarImg2.setImageResource(R.mipmap.star_no_select);
                showStarImg3.setImageResource(R.mipmap.star_no_select);
                showStarImg4.setImageResource(R.mipmap.star_no_select);
                showStarImg5.setImageResource(R.mipmap.star_no_select);

                break;
            case 2:
                showStarImg1.setImageResource(R.mipmap.star_select);
                showStarImg2.setImageResource(R.mipmap.star_select);
                showStarImg3.setImageResource(R.mipmap.star_no_select);
                showStarImg4.setImageResource(R.mipmap.star_no_select);
                showStarImg5.setImageResource(R.mipmap.star_no_select);

                break;
            case 3:
                showStarImg1.setImageResource(R.mipmap.star_select);
                showStarImg2.setImageResource(R.mipmap.star_select);
                showStarImg3.setImageResource(R.mipmap.star_select);
                showStarImg4.setImageResource(R.mipmap.star_no_select);
                showStarImg5.setImageResource(R.mipmap.star_no_select);

                break;
            case 4:
                showStarImg1.setImageResource(R.mipmap.star_select);
                showStarImg2.setImageResource(R.mipmap.star_select);
                showStarImg3.setImageResource(R.mipmap.star_select);
                showStarImg4.setImageResource(R.mipmap.star_select);
                showStarImg5.setImageResource(R.mipmap.star_no_select);

                break;
            case 5:
                showStarImg1.setImageResource(R.mipmap.star_select);
                showStarImg2.setImageResource(R.mipmap.star_select);
                showStarImg3.setImageResource(R.mipmap.star_select);
                showStarImg4.setImageResource(R.mipmap.star_select);
                showStarImg5.setImageResource(R.mipmap.star_select);

                break;
            default:
                break;
        }
        commentDescShow.setText(commentDetail.getCommentDesc());

        // Example: state 1 hides the badge, state 0 shows commentstate_y, and any other value such
        // as 2 shows commentstate_n.
        if(commentDetail.getCommentState()==1)
        {
            commentStateImg.setVisibility(View.GONE);
        }else{
            commentStateImg.setVisibility(View.VISIBLE);

            if(commentDetail.getCommentState()==0)
            {
                commentStateImg.setImageResource(R.mipmap.commentstate_y);
            }else{
                commentStateImg.setImageResource(R.mipmap.commentstate_n);
            }
        }
    }

    //设置监听器
    void setLiseneter() {
        backImage.setOnClickListener(this);
        zanLL.setOnClickListener(this);
    }

    /**
     * Time of the last like request sent; it starts at 0, so the first tap always passes the
     * throttle.
     */
    long currentTime;
    @Override
    public void onClick(View view) {
        int id = view.getId();
        //后退按钮
        if (id == R.id.backImage) {
            // Setting the transition right after finish keeps the underlying screen still while
            // this one slides out to the right.
            finish();
            overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
        }
        //赞操作
        else if (id == R.id.zanLL) {
            //屏蔽频繁点击
            if(System.currentTimeMillis()-currentTime>1000)
            {
                // Sends only if more than 1000 ms passed since the last send, e.g. taps at t and
                // t+800 ms send once. The uid comes fresh from UserInfoDao, and the negated like
                // flag makes each tap a toggle.
                netWorkZan(Utils.strtoint(new UserInfoDao(context).getUserInfo().getUid()), commentDetail.getCommentId(),!commentDetail.isUserHasUp());

                // Stamped when the request is sent, not when it answers, so a slow reply does not
                // extend the throttle window.
                currentTime = System.currentTimeMillis();
            }
        }

    }

    //赞评论
    void netWorkZan(int uid,int reviewId,boolean isUp){
        // URLManager builds the like or unlike URL from the three arguments; the tag lets
        // onDestroy cancel this call.
        OkGo.<String>get(URLManager.zanComment(uid,reviewId,isUp))
                .tag(this)

                .execute(new StringCallback(){

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The update runs whenever the body contains a code key; the key's
                            // value is not read.
                            if(jsonObject.has("code")){
                                commentDetail.setUserHasUp(isUp);
                                int currentupCount = commentDetail.getUpCount();
                                if(isUp)
                                {
                                    // Example: a count of 12 becomes 13 on a like and 11 on an
                                    // unlike, and the flag takes isUp.
                                    commentDetail.setUpCount(currentupCount+1);
                                }else{
                                    commentDetail.setUpCount(currentupCount-1);
                                }
                                // Same icon rule as initView, reapplied so the screen matches the
                                // updated model.
                                zanCountText.setText(""+commentDetail.getUpCount());

                                //加载 是否点过赞
                                if(commentDetail.isUserHasUp())
                                {
                                    userZan.setImageResource(R.mipmap.zan_player_y);
                                }else{
                                    userZan.setImageResource(R.mipmap.zan_player_n);
                                }
                            }

                        } catch (JSONException e) {
                            // A body that is not valid JSON only prints a stack trace; the like
                            // state and screen stay as they were.
                            e.printStackTrace();
                        }



                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport failures show the no_intenet string as a short toast; the
                        // model is not changed, so tapping again retries the same toggle.
                        String data = getResources().getString(R.string.no_intenet);
                        ToastManager.showToastShort(toastroot,data,false);

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any like request still tagged with this activity so its callback does not run
        // after the screen is gone.
        OkGo.getInstance().cancelTag(this);
    }

    //响应后退按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key closes the screen with the same slide-out animation as the back
        // image.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: //响应后退按钮
                finish();
                overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
                break;
            default:
                break;
        }
        // Returns false for every key, the back key included.
        return false;
    }

}
