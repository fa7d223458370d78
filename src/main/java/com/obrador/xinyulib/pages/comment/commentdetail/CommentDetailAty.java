/*
 * An Android screen where the user gives a book one to five stars, writes a review and submits it.
 * onCreate reads the book name and id from the intent, binds the views, wires the listeners, loads
 * the stored user, and starts an IP-location lookup whose result waits in ipLocation for the later
 * submit. Submitting first sends the text to the censor call in Utils together with the handler.
 * The message code the handler receives decides whether to show an error or call netWork, which
 * posts the comment. When the post succeeds, the screen may complete a daily points task, returns
 * RESULT_OK and closes.
 */
package com.obrador.xinyulib.pages.comment.commentdetail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.business.integral.IntegralRuleImpl;
import com.obrador.xinyulib.business.integral.IntegralStatic;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书籍评论细节
 */
public class CommentDetailAty extends Activity implements View.OnClickListener {

    private String bookName;
    private TextView bookNameView;
    private String bookId;
    private View backImage;
    private TextView starDesc;
    private ImageView starImg1;
    private ImageView starImg2;
    private ImageView starImg3;
    private ImageView starImg4;
    private ImageView starImg5;
    private ImageView starDescImg;
    private EditText commentDesc;
    private View commentSubmit;
    private View toastroot;
    private CheckBox checkbox;
    /**
     * Holds this activity so the anonymous callbacks can pass it to UserInfoDao, IntegralRuleImpl
     * and the censor call.
     */
    private CommentDetailAty context;
    private UserInfo userInfo;
    /**
     * Rating sent with the comment; it stays 5 unless a star is tapped, and each star tap
     * overwrites it with a value from 1 to 5.
     */
    int starCount = 5;
    private GifView loading;
    private LinearLayout transcoating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color1).statusBarDarkFont(false).navigationBarColor(R.color.white).init();
        setContentView(R.layout.activity_comment_detail_aty);
        bookName = getIntent().getStringExtra("bookName");
        bookId = getIntent().getStringExtra("bookId");
        findViews();
        setLiseneter();
        init();
        // Started at creation so that ipLocation is usually filled before the user submits; if the
        // lookup has not answered yet, the comment goes out with an empty location.
        netWorkIpLocation();
    }

    private void init() {
        bookNameView.setText(bookName);
        // Loaded once here and read again in the handler's submit case, so a missing stored user
        // would fail only at that point.
        userInfo = new UserInfoDao(context).getUserInfo();

    }

    void findViews() {
        bookNameView = (TextView) findViewById(R.id.bookname);
        backImage = findViewById(R.id.backImage);
        starDesc = (TextView) findViewById(R.id.starDesc);
        starImg1 = (ImageView) findViewById(R.id.starImg1);
        starImg2 = (ImageView) findViewById(R.id.starImg2);
        starImg3 = (ImageView) findViewById(R.id.starImg3);
        starImg4 = (ImageView) findViewById(R.id.starImg4);
        starImg5 = (ImageView) findViewById(R.id.starImg5);
        starDescImg = (ImageView) findViewById(R.id.starDescImg);
        commentDesc = (EditText) findViewById(R.id.commentDesc);
        commentSubmit = findViewById(R.id.commentSubmit);
        toastroot = findViewById(R.id.toastroot);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        loading = (GifView) findViewById(R.id.loading);
        transcoating = (LinearLayout) findViewById(R.id.loading_trans);
    }

    void setLiseneter() {
        starImg1.setOnClickListener(this);
        starImg2.setOnClickListener(this);
        starImg3.setOnClickListener(this);
        starImg4.setOnClickListener(this);
        starImg5.setOnClickListener(this);
        backImage.setOnClickListener(this);
        commentSubmit.setOnClickListener(this);
        commentDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text over 800 characters is cut back to its first 800, so pasting 850 characters
                // keeps characters 0 to 799. The setText call fires this watcher again, but the
                // length is then exactly 800, so it does not loop.
                if (s.toString().length() > 800) {
                    ToastManager.showToastShort(toastroot, "最多评论800字", false);
                    commentDesc.setText(s.toString().substring(0, 800));
                }
            }
        });
    }

    /**
     * The text is captured at submit time and reused when the censor result arrives, so edits made
     * while the check is running are not sent.
     */
    String commentDescText;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImage:
                finish();
                overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
                break;
            // Tapping star n fills stars 1 to n and empties the rest, then sets starCount to n.
            // Stars 1 and 2 show face3, star 3 shows face2, and stars 4 and 5 show face1.
            case R.id.starImg1:
                starImg1.setImageResource(R.mipmap.star_select);
                starImg2.setImageResource(R.mipmap.star_no_select);
                starImg3.setImageResource(R.mipmap.star_no_select);
                starImg4.setImageResource(R.mipmap.star_no_select);
                starImg5.setImageResource(R.mipmap.star_no_select);
                starCount = 1;
                starDescImg.setImageResource(R.mipmap.face3);
                starDesc.setText("1星，差劲");
                break;
            case R.id.starImg2:
                starImg1.setImageResource(R.mipmap.star_select);
                starImg2.setImageResource(R.mipmap.star_select);
                starImg3.setImageResource(R.mipmap.star_no_select);
                starImg4.setImageResource(R.mipmap.star_no_select);
                starImg5.setImageResource(R.mipmap.star_no_select);
                starCount = 2;
                starDescImg.setImageResource(R.mipmap.face3);
                starDesc.setText("2星，差劲");
                break;
            case R.id.starImg3:
                starImg1.setImageResource(R.mipmap.star_select);
                starImg2.setImageResource(R.mipmap.star_select);
                starImg3.setImageResource(R.mipmap.star_select);
                starImg4.setImageResource(R.mipmap.star_no_select);
                starImg5.setImageResource(R.mipmap.star_no_select);
                starCount = 3;
                starDescImg.setImageResource(R.mipmap.face2);
                starDesc.setText("3星，还行");
                break;
            case R.id.starImg4:
                starImg1.setImageResource(R.mipmap.star_select);
                starImg2.setImageResource(R.mipmap.star_select);
                starImg3.setImageResource(R.mipmap.star_select);
                starImg4.setImageResource(R.mipmap.star_select);
                starImg5.setImageResource(R.mipmap.star_no_select);
                starCount = 4;
                starDescImg.setImageResource(R.mipmap.face1);
                starDesc.setText("4星，非常好");
                break;
            case R.id.starImg5:
                starImg1.setImageResource(R.mipmap.star_select);
                starImg2.setImageResource(R.mipmap.star_select);
                starImg3.setImageResource(R.mipmap.star_select);
                starImg4.setImageResource(R.mipmap.star_select);
                starImg5.setImageResource(R.mipmap.star_select);
                starCount = 5;
                starDescImg.setImageResource(R.mipmap.face1);
                starDesc.setText("5星，非常好");
                break;
            case R.id.commentSubmit:
                commentDescText = commentDesc.getText().toString();
                // Only an empty field is rejected here; text made only of spaces passes because it
                // is not trimmed.
                if (commentDescText.length() <= 0) {
                    ToastManager.showToastShort(toastroot, "请输入评论内容", false);
                } else {
                    // The loading overlay shown here is hidden by the handler's error cases or by
                    // netWork's callbacks; the pass case leaves it running until the post
                    // finishes.
                    LoadingAnimUtil.transCoatingStartGIF(loading, transcoating);
                    Utils.getBaiDuTokenForTextCensor(commentDescText, context,handler);
                }
                break;
        }
    }
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so handleMessage can touch views directly.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // no network
                case 1073:
                    LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
                    ToastManager.showToastShort(toastroot, getResources().getString(R.string.no_intenet), false);
                    break;
                // text censor rejected or failed
                case 1072:
                    if (msg.obj != null) {
                        ToastManager.showToastShort(toastroot, msg.obj.toString(), false);
                    } else {
                        ToastManager.showToastShort(toastroot,"提交失败请稍后重试", false);
                    }
                    LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
                    break;
                // text censor passed, submit the comment
                case 1071:
                    // A ticked checkbox is sent as anonymity 1 and an unticked one as 0. The uid
                    // and bookId strings are turned into ints by Utils.strtoint, and bookId goes
                    // in as the isbn argument.
                    netWork(commentDescText, Utils.strtoint(userInfo.getUid()), checkbox.isChecked() ? 1 : 0, starCount, Utils.strtoint(bookId));
                    break;
            }
        }
    };

    void netWork(String detail, int userId, int isanonymity, int stars, int isbn) {
        // The URL built by URLManager.createComment carries whatever ipLocation holds at this
        // moment. Tagging the request with this activity ties it to the screen in OkGo.
        GetRequest getRequest = OkGo.get(URLManager.createComment(detail, userId, isanonymity, stars, isbn,ipLocation)).tag(this);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Only a body whose code is exactly 1 counts as success; a body without a code
                    // falls through to the failure branch.
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 1) {
                        //评论成功
                        ToastManager.showToastShort(toastroot, "评论成功", true);
                        // When IntegralStatic.completeComment() returns false, daily task 201 is
                        // completed for the user. The uid is read afresh from UserInfoDao rather
                        // than from the field, and uids of zero or less are skipped.
                        if (!IntegralStatic.completeComment()) {
                            int uid = Utils.strtoint(new UserInfoDao(context).getUserInfo().getUid());
                            if (uid > 0) {
                                new IntegralRuleImpl(context).completeDailyTasks(201, uid, false);
                            }
                        }
                        // Signals success to any activity that started this one for a result,
                        // before the screen closes with the same slide-out as the back button.
                        setResult(RESULT_OK);
                        finish();
                        overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
                    } else {
                        // The server's own msg text is preferred; the generic failure toast
                        // appears only when no msg field is present.
                        if (jsonObject.has("msg")) {
                            ToastManager.showToastShort(toastroot,jsonObject.getString("msg"), false);
                        } else {
                            ToastManager.showToastShort(toastroot,"评论失败，请稍后重试", false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastManager.showToastShort(toastroot,"评论失败，请稍后重试", false);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Every transport error is reported with the same no-internet text, whatever its
                // cause.
                LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
                ToastManager.showToastShort(toastroot, getResources().getString(R.string.no_intenet), false);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The hardware back key closes the screen with the same animation as the on-screen back
        // button, and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
        }
        return false;
    }
    /**
     * Empty until the location lookup returns code 1; it stays empty after an error or any other
     * code.
     */
    String ipLocation = "";

    void netWorkIpLocation() {
        // Reads its own UserInfo rather than the field, and passes both the aid and the uid into
        // the location URL.
        UserInfo userInfo = new UserInfoDao(context).getUserInfo();
        GetRequest getRequest = OkGo.get(URLManager.getIpLocation(userInfo.getAid(), userInfo.getUid())).tag(this);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 1) {
                        // Only the location field is kept, after passing through Utils.noNULL; the
                        // rest of the response is ignored.
                        ipLocation = Utils.noNULL(jsonObject.getString("location"));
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
