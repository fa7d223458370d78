/*
 * Lets the user write a reply to a comment and submits it. onCreate reads the reply target from
 * the launching Intent, wires the views, opens the soft keyboard and starts an IP-location lookup
 * that fills ipLocation in the background. Pressing submit runs reply(), which shows the loading
 * overlay and passes the text, the activity and handler to a Utils call. Message 1071 in handler
 * then calls netWork(), which sends the reply as a GET request and, on success, returns RESULT_OK
 * and closes the screen. Messages 1072 and 1073 and failed requests hide the overlay and show a
 * toast instead.
 */
package com.obrador.xinyulib.pages.comment.replyedittext;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.business.integral.IntegralRuleImpl;
import com.obrador.xinyulib.business.integral.IntegralStatic;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.AndroidBug5497Workaround;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复编辑页面
 */
public class ReplyEditTextAty extends Activity implements View.OnClickListener {

    private ReplyEditTextAty context;
    private View rootRL;
    private EditText editText;
    private View cancel, submit;
    private UserInfo userinfo;
    private LinearLayout transcoating;
    private GifView loading;
    private View toastroot;
    /**
     * Text captured by reply() at submit time. netWork() sends this copy rather than the live
     * EditText content, so edits made while the request is pending are not sent.
     */
    String commentDescText = "";

    int toReplyType = 0;
    int toReplyId = 0; //回复Id
    int toPerUserId = 0; //个人id
    int commentId = 0; //评论Id
    String toUserName = "";
    /**
     * Filled asynchronously by netWorkIpLocation() and stays null until that lookup returns code
     * 1. netWork() passes whatever value it holds at the moment the reply is sent.
     */
    String ipLocation ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_reply_edit_text_aty);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)     // 状态栏颜色，不写默认透明色
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
        // Must run before the setHint call below, which reads toUserName from the Intent extras.
        initData();

        // The stored user supplies the ids that both netWork() and netWorkIpLocation() put into
        // their URLs.
        userinfo = new UserInfoDao(context).getUserInfo();

        loading = findViewById(R.id.loading);
        toastroot = findViewById(R.id.toastroot);
        transcoating = findViewById(R.id.loading_trans);
        editText = findViewById(R.id.editText);
        editText.setHint("答复："+toUserName);
        cancel = findViewById(R.id.cancel);
        submit = findViewById(R.id.submit);
        rootRL = findViewById(R.id.rootRL);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps input at 800 characters: pasting 850 characters shows the toast and keeps
                // only the first 800. The setText call fires this watcher again, but the text is
                // then exactly 800 long, so the check does not repeat.
                if (s.toString().length() > 800) {
                    ToastManager.showToastShort(toastroot, "最多评论800字", false);
                    editText.setText(s.toString().substring(0, 800));
                }
            }
        });
        cancel.setOnClickListener(this);
        submit.setOnClickListener(this);
        rootRL.setOnClickListener(this);

        AndroidBug5497Workaround.assistActivity(this);//支持沉浸式
        // Posted so that focus and the keyboard request run after the view is attached, rather
        // than during onCreate.
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                //调用系统输入法
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        });

        // Runs while the user types; reply() does not wait for it, so a fast submit can go out
        // without a location.
        netWorkIpLocation();
    }

    /**
     * Missing int extras default to 0. A missing toUserName becomes null, and the hint then shows
     * it as the text "null" after the prefix.
     */
    void initData() {
        toReplyType = getIntent().getIntExtra("toReplyType", 0);
        toReplyId = getIntent().getIntExtra("toReplyId", 0); //回复Id
        toPerUserId = getIntent().getIntExtra("toPerUserId", 0); //个人id
        commentId = getIntent().getIntExtra("commentId", 0); //评论Id
        toUserName = getIntent().getStringExtra("toUserName");
    }

    /*
    回复评论
     */
    void reply() {
        String s = editText.getText().toString();
        // Only an empty string is rejected; whitespace-only text passes on to the request.
        if (s.length() == 0) {
            ToastManager.showToastShort(toastroot, "请输入评论内容", false);
            return;
        }
        commentDescText = s;
        // The overlay stays up until it is stopped by handler case 1072 or 1073 or by one of the
        // two netWork() callbacks.
        LoadingAnimUtil.transCoatingStartGIF(loading, transcoating);
        Utils.getBaiDuTokenForTextCensor(commentDescText, context, handler);
    }

    @Override
    public void onClick(View v) {
        // Tapping the backdrop and tapping cancel behave the same: the screen closes, with a
        // slide-down exit animation set right after finish().
        switch (v.getId()){
            case R.id.rootRL:
                finish();
                this.overridePendingTransition(R.anim.nochange,
                        R.anim.slide_out_to_bottom_fast);
                break;
            case R.id.cancel:
                finish();
                this.overridePendingTransition(R.anim.nochange,
                        R.anim.slide_out_to_bottom_fast);
                break;
            case R.id.submit:
                reply();
                break;
        }
    }
    /**
     * Created without a Looper argument, so it binds to the thread that constructs the activity,
     * the main thread, and these cases run where views may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Goes on to the actual submission and leaves the overlay running for netWork() to
                // stop.
                case 1071:
                    netWork();
                    break;
                // Shows the message carried in obj when one is present, otherwise a generic
                // failure text.
                case 1072:
                    if (msg.obj != null) {
                        ToastManager.showToastShort(toastroot, msg.obj.toString(), false);
                    } else {
                        ToastManager.showToastShort(toastroot, "提交失败请稍后重试", false);
                    }
                    LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
                    break;
                case 1073:
                    LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
                    ToastManager.showToastShort(toastroot, getResources().getString(R.string.no_intenet), false);
                    break;
            }

        }
    };

    /*
    发送回复
     */
    void netWork() {
        // The URL carries the user ids, the site id, the comment id, the text captured by reply(),
        // the reply target from the Intent and the ipLocation known at this point.
        String temp_url = URLManager.createCommentReply(userinfo.getAid(),
                userinfo.getUid(), BCUserManager.getSiteId(userinfo,context),commentId ,commentDescText, toReplyType, toReplyId,
                toPerUserId,ipLocation);
        GetRequest<String> request = OkGo.<String>get(temp_url).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The overlay is stopped before parsing, so a malformed body that throws
                // JSONException still leaves the screen usable; only a stack trace is logged.
                LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Success requires a code field equal to 1. Any other value, or a missing
                    // field, leads to the error toast below.
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 1) {
                        // The daily task is recorded only when IntegralStatic.completeComment()
                        // returns false and the stored uid parses to a positive number; otherwise
                        // it is skipped without notice.
                        if(!IntegralStatic.completeComment()){
                            int uid = Utils.strtoint(new UserInfoDao(context).getUserInfo().getUid());
                            if (uid > 0) {
                                new IntegralRuleImpl(context).completeDailyTasks(201, uid,false);
                            }
                        }
                        // RESULT_OK tells a caller that started this screen for a result that a
                        // reply was posted. The failure paths here set no result.
                        setResult(Activity.RESULT_OK);
                        finish();
                        overridePendingTransition(R.anim.nochange,
                                R.anim.slide_out_to_bottom_fast);
                    } else {
                        // The server's msg text is preferred over the generic message.
                        if(jsonObject.has("msg")){
                            ToastManager.showToastShort(toastroot, jsonObject.getString("msg"), false);
                        }else{
                            ToastManager.showToastShort(toastroot, "评论失败，请稍后重试", false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
                ToastManager.showToastShort(toastroot, getResources().getString(R.string.no_intenet), false);
            }
        });

    }



    /*
获取IP
 */
    void netWorkIpLocation() {
        // Looks up the user's location with the stored ids. Errors are ignored, which leaves
        // ipLocation unchanged.
        String temp_url = URLManager.getIpLocation(userinfo.getAid(),
                userinfo.getUid());
        GetRequest<String> request = OkGo.<String>get(temp_url).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Only a code of 1 updates ipLocation. getString throws if location is absent,
                    // and that exception is only printed.
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 1) {
                        ipLocation = jsonObject.getString("location");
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
