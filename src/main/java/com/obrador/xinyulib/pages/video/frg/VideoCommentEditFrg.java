/*
 * Lets the user write a comment on a video, a reply to a comment, or a reply to a reply, selected
 * by the type argument (1, 2 or 3) with a matching JSON model. onCreate parses the model and sets
 * the reply target ids, and onCreateView wires the views and starts an IP-location request whose
 * result is sent with the comment. Submit hands the text and this fragment's handler to a Utils
 * text-check call, and the handler's 1071 case then posts either a new comment or a reply. A
 * successful post sends 1044, which hides the keyboard, closes the editor, shows a toast and
 * refreshes through the host, so the host must be a VideoActivity.
 */
package com.obrador.xinyulib.pages.video.frg;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.video.VideoActivity;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.CommentReplyMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.repository.mode.VideoBean;
import com.obrador.xinyulib.repository.mode.VideoCommentMode;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCommentEditFrg extends Fragment implements View.OnClickListener {
    /**
     * Set to 0 when replying to a comment (type 2) and 1 when replying to a reply (type 3).
     */
    int toReplyType;
    int toPerUserId;//:被回复用户ID
    int toReplyId;//:被回复评论ID
    /**
     * The comment that a reply attaches to; for type 3 it comes from the reply's own getCommentId.
     */
    int commentId;
    /**
     * Stays 1 when the fragment has no arguments, though videoBean is then null.
     */
    int type = 1;
    VideoBean videoBean = null;
    VideoCommentMode videoCommentMode = null;
    CommentReplyMode replyMode;
    /**
     * Null until netWorkIpLocation succeeds; both submit requests send it as it stands at that
     * moment.
     */
    String ipLocation;
    private View cancel, submit, rootRL;
    private EditText editText;
    /**
     * Filled from the EditText only when the handler gets 1071, just before the request is built.
     */
    private String commentDescText;
    private Context context;
    private View toastroot;
    private GifView loading;
    private LinearLayout transcoating;
    private UserInfo userinfo;


    /**
     * dataModeJson must be fastjson-serialized VideoBean for type 1, VideoCommentMode for type 2,
     * or CommentReplyMode for type 3.
     */
    public static VideoCommentEditFrg newInstance(String dataModeJson,int type) {
        VideoCommentEditFrg editFrg = new VideoCommentEditFrg();
        Bundle args = new Bundle();
        args.putString("mode", dataModeJson);
        args.putInt("type", type);
        editFrg.setArguments(args);
        return editFrg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for later casts to VideoActivity, system service lookups and MobclickAgent calls.
        context = getContext();
        if (getArguments() != null) {
            type  = getArguments().getInt("type");
            // A type other than 1, 2 or 3 leaves every model null, and onViewCreated then sets no
            // hint.
            if (type == 1) {
                videoBean = JSON.parseObject(getArguments().getString("mode"), VideoBean.class);
            }else if (type == 2) {
                videoCommentMode = JSON.parseObject(getArguments().getString("mode"), VideoCommentMode.class);
                commentId = videoCommentMode.getVideoCommentId();
                toReplyType = 0;
                toPerUserId = videoCommentMode.getPerUserId();
            }else if (type == 3) {
                replyMode = JSON.parseObject(getArguments().getString("mode"), CommentReplyMode.class);
                commentId = replyMode.getCommentId();
                toReplyType = 1;
                toReplyId = replyMode.getReplyId();
                toPerUserId = replyMode.getPerUserId();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_comment_edit_frg, container, false);
        // Read here before netWorkIpLocation runs, since that request needs aid and uid.
        userinfo = new UserInfoDao(context).getUserInfo();
        loading = view.findViewById(R.id.loading);
        toastroot = view.findViewById(R.id.toastroot);
        transcoating = view.findViewById(R.id.loading_trans);
        editText = view.findViewById(R.id.editText);
        cancel = view.findViewById(R.id.cancel);
        submit = view.findViewById(R.id.submit);
        rootRL = view.findViewById(R.id.rootRL);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Pasting 900 characters shows the toast and keeps the first 799; the setText call
                // runs this watcher again, but 799 is under the limit, so it does not loop.
                if (editable.toString().length() > 800) {
                    ToastManager.showToastShort(toastroot, "最多评论800字", false);
                    editText.setText(editable.toString().substring(0, 799));
                }
            }
        });
        cancel.setOnClickListener(this);
        submit.setOnClickListener(this);
        rootRL.setOnClickListener(this);
        // Started with the view so the location is likely known before the user submits.
        netWorkIpLocation();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so each visible period is recorded.
        MobclickAgent.onResume(this.context);//统计时长
        showSoftKey();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this.context);
    }

    public void showSoftKey() {
        if (editText != null) {
            // The focus and keyboard request waits 100 ms instead of running inside onResume.
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    editText.requestFocus();
                    editText.setFocusable(true);
                    // Puts the caret at the start of any existing text.
                    editText.setSelection(0);
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                }
            }, 100);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hint names the target: the video title for type 1, the commenter for type 2, the
        // replier's true name for type 3 when their user info exists.
        if (type == 1) {
            editText.setHint("评论：" + videoBean.getVideoName());
        }else if (type == 2) {
            editText.setHint("回复：" + videoCommentMode.getUserName());
        }else if (type == 3) {
            if(replyMode.getUserInfo()!=null){
                editText.setHint("回复：" + Utils.noNULL(replyMode.getUserInfo().getTrueName()));
            }
        }
    }
    /**
     * Only a response with code 1 sets ipLocation from "location"; other codes, errors and JSON
     * failures leave it as it was.
     */
    void netWorkIpLocation(){
        GetRequest<String> getRequest = OkGo
                .<String>get(URLManager.getIpLocation(userinfo.getAid(),userinfo.getUid()))
                .tag(this);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    if(object.has("code") && object.getInt("code") == 1){
                        //ip属地
                        ipLocation = object.getString("location");
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    public void hideSoftKey() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token is taken from the host's decor view, so this needs context to be a
        // VideoActivity.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(((VideoActivity) context).getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Built without a Looper, so it handles messages on the thread that creates the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted by saveComment and netWork when the server returns code 1.
                case 1044:
                    hideSoftKey();
                    ((VideoActivity) context).openOrCloseEdit(false, null, 0);
                    ((VideoActivity) context).showToast("评论成功");
                    ((VideoActivity) context).updateData();
                    break;
                case 1071:
                    // Reads the EditText as it is when the message arrives; type 1 creates a
                    // comment, and types 2 and 3 send a reply.
                    commentDescText = editText.getText().toString();
                    if(type == 1){
                        saveComment();
                    }else{
                        netWork();
                    }
                    break;
                case 1072:
                    // Shows the message text carried in msg.obj, or a generic failure toast when
                    // there is none.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the backdrop behaves like cancel: keyboard hidden and editor closed without
            // saving.
            case R.id.rootRL:
            case R.id.cancel:
                hideSoftKey();
                ((VideoActivity) context).openOrCloseEdit(false, null, 0);
                break;
            case R.id.submit:
                String s = editText.getText().toString();
                // Only empty text is rejected here; anything else goes with handler to the Utils
                // text-check call, whose result comes back through handleMessage.
                if (s.length() > 0) {
                    Utils.getBaiDuTokenForTextCensor(s, context, handler);
                } else {
                    ToastManager.showToastShort(toastroot, "请输入评论内容", false);
                }


                break;
        }
    }
    /**
     * Posts a new comment on videoBean with the captured text and ipLocation. JsonAnalysis code 1
     * sends 1044; any other code shows the server's message, or a generic failure when it is
     * empty.
     */
    void saveComment(){
        GetRequest<String> getRequest = OkGo
            .<String>get(URLManager.createVideoComment(
                userinfo.getAid(),
                userinfo.getUid(),
                BCUserManager.getSiteId(userinfo,context),
                commentDescText,
                videoBean.getVideoId(),
                ipLocation
            ))
            .tag(this);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                int code = JsonAnalysis.getCode(response.body());
                if(code == 1){
                    handler.obtainMessage(1044).sendToTarget();
                }else{
                    String msg = JsonAnalysis.getMSG(response.body());
                    if(!Utils.isNull(msg)){
                        ToastManager.showToastShort(toastroot, msg, false);
                    }else{
                        ToastManager.showToastShort(toastroot, "评论失败，请稍后重试", false);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a network error the loading overlay is stopped before the no-internet toast.
                LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
                ToastManager.showToastShort(toastroot, context.getResources().getString(R.string.no_intenet), false);
            }
        });
    }

    /**
     * Posts a reply to commentId, targeting toReplyId and toPerUserId with toReplyType. The
     * loading overlay is stopped first, then code 1 sends 1044 and other codes toast the server's
     * "msg" or a generic failure.
     */
    void netWork() {
        GetRequest<String> getRequest = OkGo
                .<String>get(URLManager.createVideoCommentReply(
                        userinfo.getAid(),
                        userinfo.getUid(),
                        BCUserManager.getSiteId(userinfo,context),
                        commentId,
                        commentDescText,
                        toReplyType,
                        toReplyId,
                        toPerUserId,
                        ipLocation
                ))
                .tag(this);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
                try {
                    JSONObject object = new JSONObject(response.body());
                    if(object.has("code") && object.getInt("code") == 1){
                        handler.obtainMessage(1044).sendToTarget();
                    }else{
                        if(object.has("msg")){
                            String msg = object.getString("msg");
                            ToastManager.showToastShort(toastroot, msg, false);
                        }else{
                            ToastManager.showToastShort(toastroot, "评论失败，请稍后重试", false);
                        }
                    }
                }catch (JSONException e){
                    // An unparsable body only logs the exception; the overlay was already stopped
                    // above, so the user can submit again.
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
}
