/*
 * Binds a library card to the logged-in user. The user picks a unit in ChoseUnitAty. The result
 * either loads hint texts for the account and password fields or opens Auth2WebActivity for web
 * sign-in. Login validates the fields and calls fulllogin. Every network callback reports back
 * through the handler as a numeric message code. On success, queryUserinfo stores the refreshed
 * user record and loginOK closes the host activity with RESULT_OK. Shared state lives in aid,
 * userInfo and cansee. The host activity must be a BBindAty, because context is cast to it.
 */
package com.obrador.xinyulib.pages.account.bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.aty.Auth2WebActivity;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.account.ChoseUnitAty;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Bind_B_LibFrg extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreate and cast to BBindAty in several places, so this fragment only works when
     * attached to that activity.
     */
    private Context context;
    TextView selectUnit;
    EditText libNum;
    EditText libPassWord;
    private GifView loading;
    private View login;
    ImageView seeChange;
    /**
     * Starts false, so the password field begins hidden; each tap on seeChange flips it.
     */
    boolean cansee;
    private View toastroot;
    /**
     * Reloaded from UserInfoDao on each login attempt or web-auth result, then replaced by the
     * parsed bind response when fulllogin succeeds.
     */
    UserInfo userInfo;
    private View delete;
    EditText unit;
    /**
     * Given a click listener in setLisenter that onClick ignores. The listener makes the overlay
     * clickable, so while it is shown it consumes taps before they reach the views beneath.
     */
    private LinearLayout transCoating;

    @Override
    public void onResume() {
        super.onResume();
        // Reports page visibility to Umeng analytics; paired with the onPause call below.
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here so the click handlers and network callbacks can reach the host activity.
        context = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout_ attributes on the layout's root element are not
        // applied.
        View view = inflater.inflate(R.layout.blogin_lib, null);
        selectUnit = (TextView) view.findViewById(R.id.selectUnit);
        unit = (EditText) view.findViewById(R.id.editText);
        libNum = (EditText) view.findViewById(R.id.editText1);
        libPassWord = (EditText) view.findViewById(R.id.editText2);
        seeChange = (ImageView) view.findViewById(R.id.seeChange);
        login = view.findViewById(R.id.login);
        toastroot = view.findViewById(R.id.toastroot);
        delete = view.findViewById(R.id.delete);
        loading = (GifView) view.findViewById(R.id.loading);
        transCoating = (LinearLayout) view.findViewById(R.id.loading_trans);
        // In care mode the four input fields get 16sp text; setTextSize(float) interprets the
        // value as sp.
        if (Common.getIsCare(context)) {
            unit.setTextSize(16.0F);
            selectUnit.setTextSize(16.0F);
            libNum.setTextSize(16.0F);
            libPassWord.setTextSize(16.0F);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Listeners are attached only after onCreateView has assigned every view field they use.
        setLisenter();
    }

    void setLisenter() {
        selectUnit.setOnClickListener(this);
        login.setOnClickListener(this);
        seeChange.setOnClickListener(this);
        delete.setOnClickListener(this);
        transCoating.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectUnit:
                // Request code 1001 is matched in onActivityResult; it is unrelated to handler
                // message 1001.
                startActivityForResult(new Intent(context, ChoseUnitAty.class), 1001);
                ((BBindAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
                break;
            case R.id.login:
                // Read fresh on each tap so the bind request carries the current uid and token.
                userInfo = new UserInfoDao(context).getUserInfo();
                String num = libNum.getText().toString().trim();
                String password = libPassWord.getText().toString().trim();
                // When several inputs are missing, the unit is reported first, then the account,
                // then the password. For example, an empty account and no chosen unit show only
                // the choose-unit toast.
                if (Utils.isNull(num) || Utils.isNull(password) || Utils.isNull(aid)) {
                    if (Utils.isNull(aid)) {
                        ToastManager.showToastShort(toastroot, "请选择单位", false);
                    } else if (Utils.isNull(num)) {
                        ToastManager.showToastShort(toastroot, "账号不能为空", false);
                    } else if (Utils.isNull(password)) {
                        ToastManager.showToastShort(toastroot, "密码不能为空", false);
                    }
                } else {
                    // The loading overlay started here is stopped only by handler codes 1004, 1005
                    // or 1006.
                    LoadingAnimUtil.transCoatingStartGIF(loading, transCoating);
                    fulllogin(userInfo.getUid(), num, password, aid, userInfo.getToken());
                }
                break;
            case R.id.seeChange:
                if (cansee) {
                    cansee = false;
                    seeChange.setImageResource(R.mipmap.cant_see);
                    // Changing the input type moves the cursor, so setSelection puts it back after
                    // the last character.
                    libPassWord.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    libPassWord.setSelection(libPassWord.length());
                } else {
                    cansee = true;
                    seeChange.setImageResource(R.mipmap.can_see);
                    libPassWord.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    libPassWord.setSelection(libPassWord.length());
                }
                break;
            case R.id.delete:
                // Clears only the account field; the password and unit stay.
                libNum.setText("");
                break;
            default:
                break;
        }

    }

    /**
     * Reached through handler message 1001 after saveNetWork succeeds. It re-fetches the user
     * record, replaces the stored copy and, via 1021, closes the activity.
     */
    void updateUserinfo() {
        UserInfo userInfo = new UserInfoDao(context).getUserInfo();
        String url = URLManager.getUserInfo(userInfo.getUid(), userInfo.getToken());
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UserInfo userInfo = JsonUnitListAnalysis.ansyUserinfo(response.body());
                        // A missing uid or a code other than 1 counts as failure. The error
                        // message is attached, but case 1022 shows a fixed toast instead.
                        if (Utils.isNull(userInfo.getUid()) || userInfo.getCode() != 1) {
                            handler.obtainMessage(1022, JsonUnitListAnalysis.getErrorMsg(response.body())).sendToTarget();
                        } else {
                            UserInfoDao userInfoDao = new UserInfoDao(context);
                            // Clears the stored record before writing the fresh response body.
                            userInfoDao.clear();
                            userInfoDao.saveUserInfo(response.body());
                            userInfoDao.close();
                            handler.obtainMessage(1021).sendToTarget();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        handler.obtainMessage(1033).sendToTarget();
                    }
                });
    }

    /**
     * Constructed without a Looper, so it binds to the thread that creates the fragment. The OkGo
     * callbacks post their outcomes here as codes: 1001 to 1003 for saveNetWork, 1004 to 1006 for
     * fulllogin, and 1021, 1022 and 1033 for updateUserinfo.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message code, separate from request code 1001 used with startActivityForResult.
                case 1001:
                    updateUserinfo();
                    break;
                case 1021:
                    ((BBindAty) context).finish();
                    ((BBindAty) context).overridePendingTransition(R.anim.slide_in_from_left_fast, R.anim.slide_out_to_right_fast);
                    break;
                case 1022:
                case 1033:
                    ToastManager.showToastShort(toastroot, "切换失败，请检查网络稍后重试", false);
                    break;
                case 1002:
                case 1003:
                    ToastManager.showToastShort(toastroot, "更新用户信息失败，请重新登录", false);
                    break;
                case 1004:
                    queryUserinfo();
                    // queryUserinfo only starts an asynchronous request. The overlay therefore
                    // disappears before that second request finishes.
                    LoadingAnimUtil.transCoatingStopGIF(loading, transCoating);
                    break;
                case 1005:
                    // obj holds the server's error text from fulllogin; when it is null, a generic
                    // bind-failure toast is used.
                    if (msg.obj != null) {
                        LoadingAnimUtil.transCoatingStopGIF(loading, transCoating);
                        ToastManager.showToastShort(toastroot, msg.obj.toString(), false);
                    } else {
                        LoadingAnimUtil.transCoatingStopGIF(loading, transCoating);
                        ToastManager.showToastShort(toastroot, "绑定失败", false);
                    }
                    break;
                case 1006:
                    LoadingAnimUtil.transCoatingStopGIF(loading, transCoating);
                    ToastManager.showToastShort(toastroot, "网络失败", false);
                    break;
            }
        }
    };

    /**
     * Posts the account settings built by URLManager.getParams. Result code 1 leads to 1001 and a
     * user refresh; any other code gives 1002; a network error gives 1003.
     */
    void saveNetWork(String uid, String token, String lirbid, int ac_mode, String ac_id, String ac_password, String des) {
        HttpParams params = URLManager.getParams(uid, token, lirbid, ac_mode, ac_id, ac_password);
        OkGo.<String>post(URLManager.saveuserinfo())
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (JsonAnalysis.getCode(response.body()) == 1) {
                            handler.obtainMessage(1001).sendToTarget();
                        } else {
                            handler.obtainMessage(1002).sendToTarget();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        handler.obtainMessage(1003).sendToTarget();
                    }
                });
    }


    /**
     * Sends the bind request as a GET built by URLManager.bindCard. Code 1 leads to 1004 and the
     * user query; any other code gives 1005 with the server message; a network error gives 1006.
     */
    void fulllogin(String uid, String num, String password, String aid, String token) {

        String url = URLManager.bindCard(uid, num, password, aid, token);
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Overwrites the field with the parsed response, whatever the code turns
                        // out to be.
                        userInfo = JsonUnitListAnalysis.ansyUserinfo(response.body());
                        if (userInfo.getCode() == 1) {
                            handler.obtainMessage(1004).sendToTarget();
                        } else {
                            handler.obtainMessage(1005, JsonUnitListAnalysis.getErrorMsg(response.body())).sendToTarget();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        handler.obtainMessage(1006).sendToTarget();
                    }
                });
    }

    /**
     * Sends a request only when the stored uid parses to a positive number; otherwise nothing
     * happens and no toast appears.
     */
    void queryUserinfo() {
        UserInfo userInfo = new UserInfoDao(context).getUserInfo();
        if (Utils.strtoint(userInfo.getUid()) > 0) {
            String url = URLManager.getUserInfo(userInfo.getUid(), userInfo.getToken());
            OkGo.<String>get(url)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            UserInfo userInfo = JsonUnitListAnalysis.ansyUserinfo(response.body());
                            if (Utils.isNull(userInfo.getUid()) || userInfo.getCode() != 1) {
                                // An invalid or expired session clears the stored user and leaves
                                // the page open.
                                new UserInfoDao(context).clear();
                                ToastManager.showToastShort(toastroot, "登录已过期", false);
                            } else {
                                new UserInfoDao(context).saveUserInfo(response.body());
                                // The new record is saved before loginOK closes the activity.
                                loginOK();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            ToastManager.showToastShort(toastroot, "网络错误", false);
                        }
                    });
        }

    }

    /**
     * Empty until a unit is chosen; the login click refuses to proceed while it is empty.
     */
    String aid = "";

    /**
     * Fetches the per-unit labels for the account and password fields. Each hint changes only if
     * its key is present. A malformed body is only logged, and the current hints stay.
     */
    void getTitle(String aid) {
        String url = "https://api.library-service.example/api/getNumAndPwdTitle?aid=" + aid;
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // numTitle and pwdTitle are checked separately, so a response may
                            // change just one hint.
                            if (jsonObject.has("numTitle")) {
                                libNum.setHint(jsonObject.getString("numTitle"));
                            }
                            if (jsonObject.has("pwdTitle")) {
                                libPassWord.setHint(jsonObject.getString("pwdTitle"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastManager.showToastShort(toastroot, "网络失败", false);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result from ChoseUnitAty. It carries the unit's aid, its display name and an authType.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            aid = data.getStringExtra("aid");
            unit.setText(data.getStringExtra("name"));
            //院校认证登录
            if (data.getIntExtra("authType", 0) == 101) {
                Intent opac = new Intent(context, Auth2WebActivity.class);
                opac.putExtra("authType", data.getIntExtra("authType", 0));
                opac.putExtra("opacUrl", data.getStringExtra("opacUrl"));
                opac.putExtra("aid", aid);
                opac.putExtra("name", data.getStringExtra("name"));
                startActivityForResult(opac, 1002);
            } else {
                getTitle(aid);
            }
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            aid = data.getStringExtra("aid");
            unit.setText(data.getStringExtra("name"));
            String lendCardNo = data.getStringExtra("userId");
            userInfo = new UserInfoDao(context).getUserInfo();
            LoadingAnimUtil.transCoatingStartGIF(loading, transCoating);
            // Starts the overlay just like a manual login, so the same handler codes stop it.
            fulllogin(userInfo.getUid(), lendCardNo, lendCardNo, aid, userInfo.getToken());
        }
    }

    /**
     * Marks the host's result as RESULT_OK for whoever started BBindAty, then closes it with the
     * reverse slide animation.
     */
    void loginOK() {

        ((BBindAty) context).setResult(Activity.RESULT_OK);
        ((BBindAty) context).finish();
        ((BBindAty) context).overridePendingTransition(R.anim.slide_in_from_left_fast, R.anim.slide_out_to_right_fast);

    }
}
