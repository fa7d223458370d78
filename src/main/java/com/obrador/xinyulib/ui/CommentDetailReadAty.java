/*
 * Shows one book comment handed over as JSON in the launching intent (book name, author avatar and
 * name, star rating, text, review-state badge and like count) and lets the user like or unlike it.
 * onCreate binds the views, attaches click listeners, reads the intent extras and the stored user,
 * then fills the views. initData must run before initView, because initView reads commentDetail
 * and bookName. A like tap sends a GET request built by URLManager; only a reply whose code is 1
 * updates the in-memory comment, the icon and the count. Requests are tagged with this activity
 * and cancelled in onDestroy.
 */
package com.obrador.xinyulib.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.common.view.CircleImageView;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.mode.BookCommentMode;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentDetailReadAty extends Activity implements View.OnClickListener{
    private Context context;
    private ImageView commentStateImg;
    private View zanLL;
    private TextView commentDescShow;
    private View toastroot;
    private TextView zanCountText;
    private ImageView userZan;
    private ImageView showStarImg1;
    private ImageView showStarImg2;
    private ImageView showStarImg3;
    private ImageView showStarImg4;
    private ImageView showStarImg5;
    private TextView userName;
    private CircleImageView userRight;
    private View backImage;
    private TextView bookNameView;
    private UserInfo userInfo;
    /**
     * The comment on screen, parsed from the intent. Like results are written back into this
     * object, so each later tap toggles from the updated state.
     */
    private BookCommentMode commentDetail;
    private String bookName;
    private String bookid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_comment_detail_read_aty);
        findViews();
        setLiseneter();
        initData();
        initView();
    }

    private void initData() {
        userInfo = new UserInfoDao(context).getUserInfo();
        // The extra keys "commentJson", "bookName" and "bookid" must match the ones the launching
        // code puts into the intent.
        commentDetail = JSON.parseObject(getIntent().getStringExtra("commentJson"), BookCommentMode.class);
        bookName = getIntent().getStringExtra("bookName");
        bookid = getIntent().getStringExtra("bookid");

    }

    void findViews(){
        bookNameView = (TextView) findViewById(R.id.bookname);
        backImage = findViewById(R.id.backImage);
        userRight = (CircleImageView) findViewById(R.id.userRight);
        userName = (TextView) findViewById(R.id.userName);
        showStarImg1 = (ImageView) findViewById(R.id.showStarImg1);
        showStarImg2 = (ImageView) findViewById(R.id.showStarImg2);
        showStarImg3 = (ImageView) findViewById(R.id.showStarImg3);
        showStarImg4 = (ImageView) findViewById(R.id.showStarImg4);
        showStarImg5 = (ImageView) findViewById(R.id.showStarImg5);
        userZan = (ImageView) findViewById(R.id.userZan);
        zanCountText = (TextView) findViewById(R.id.zanCountText);
        toastroot =  findViewById(R.id.toastroot);

        commentDescShow = (TextView) findViewById(R.id.commentDescShow);

        zanLL = findViewById(R.id.zanLL);
        commentStateImg = (ImageView) findViewById(R.id.commentStateImg);

    }

    void initView(){
        bookNameView.setText(bookName);
        userName.setText(commentDetail.getUserName());

        // Appending "" turns the int into text. Passing a bare int to setText would be taken as a
        // string resource id.
        zanCountText.setText(commentDetail.getUpCount() + "");

        // The avatar is loaded only when the head-image value is non-empty after Utils.noNULL.
        // Otherwise the layout's own image stays.
        if (Utils.noNULL(commentDetail.getHeadImg()).length() > 0){
            GlideUTils.loadImage(context, commentDetail.getHeadImg(), userRight);
        }

        if (commentDetail.isUserHasUp()){
            userZan.setImageResource(R.mipmap.zan_player_y);
        }else {
            userZan.setImageResource(R.mipmap.zan_player_n);
        }

        // Each case sets all five stars, so the row shows exactly starCount filled stars; for
        // example, 3 gives three filled and then two empty. A value outside 1 to 5 matches no case
        // and leaves the stars as the layout defines them.
        switch (commentDetail.getStarCount()){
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
        }

        commentDescShow.setText(commentDetail.getCommentDesc());

        // State 1 hides the badge. State 0 shows commentstate_y, and any other value, such as 2 or
        // -1, shows commentstate_n.
        if (commentDetail.getCommentState() == 1){
            commentStateImg.setVisibility(View.GONE);
        }else{
            commentStateImg.setVisibility(View.VISIBLE);
            if (commentDetail.getCommentState() == 0){
                commentStateImg.setImageResource(R.mipmap.commentstate_y);
            }else {
                commentStateImg.setImageResource(R.mipmap.commentstate_n);
            }
        }

    }

    void setLiseneter(){
        backImage.setOnClickListener(this);
        zanLL.setOnClickListener(this);
    }

    /**
     * Time in milliseconds when the last like request was sent. It starts at 0, so the first tap
     * always passes the one-second check.
     */
    long currentTime;
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backImage) {
            finish();
            overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
        } else if (id == R.id.zanLL) {
            // 防止一秒内重复点赞
            if (System.currentTimeMillis() - currentTime > 1000){
                // The uid is read again from UserInfoDao and converted with Utils.strtoint. isUp
                // is the opposite of the current state, so tapping a liked comment sends an
                // unlike.
                netWorkZan(Utils.strtoint(new UserInfoDao(context).getUserInfo().getUid()), commentDetail.getCommentId(), !commentDetail.isUserHasUp());
                // The timestamp is updated only when a request is actually sent. Taps inside the
                // window are dropped, not queued.
                currentTime = System.currentTimeMillis();
            }
        }
    }

    void netWorkZan(int uid , int cid, final boolean isUp){
        // tag(this) links the request to this activity, so cancelTag in onDestroy can find it.
        OkGo.<String>get(URLManager.zanComment(uid, cid, isUp))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Only a JSON reply with code 1 counts as success. A body that is not
                            // JSON is caught below and leaves the UI unchanged.
                            if (object.optInt("code") == 1){
                                // The count is adjusted locally by one instead of being fetched
                                // again. For example, 7 likes with isUp true becomes 8, and a
                                // later unlike brings it back to 7. The server is not asked for
                                // the real total, so the shown count can differ from it if others
                                // like the comment meanwhile.
                                commentDetail.setUserHasUp(isUp);
                                int cuont = commentDetail.getUpCount();
                                commentDetail.setUpCount(cuont + (isUp ? +1 : -1));
                                zanCountText.setText(commentDetail.getUpCount() + "");
                                if (commentDetail.isUserHasUp()){
                                    userZan.setImageResource(R.mipmap.zan_player_y);
                                }else {
                                    userZan.setImageResource(R.mipmap.zan_player_n);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Any request failure shows the no-internet toast inside toastroot. The
                        // comment state is left unchanged, so another tap retries the same toggle.
                        ToastManager.showToastShort(toastroot, getResources().getString(R.string.no_intenet), false);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops pending like requests, so their callbacks do not update views of
        // a destroyed activity.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // event.KEYCODE_BACK is the static KeyEvent constant reached through the instance. The
        // back key finishes with the same slide-out animation as the back image, and the method
        // returns false for every key.
        if(keyCode == event.KEYCODE_BACK){//按下了返回键
            finish();
            overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
        }
        return false;
    }
}
