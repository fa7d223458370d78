/*
 * Edits one profile field, chosen by the "from" extra, by saving it to the server and then
 * updating the local user record. init loads the stored user and sets the input hint for that
 * field; tapping the save view checks the text, shows a loading overlay and calls saveNetWork with
 * only the edited field filled in. The OkGo callback writes a successful result into UserInfoDao
 * and posts a code to the handler. The handler hides the overlay and then either closes with the
 * new value as the result or shows the server message or a network-error toast. getResources
 * cancels font scaling from the system settings.
 */
package com.obrador.xinyulib.pages.account;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.widget.view.SwipActivity;
import com.obrador.xinyulib.compontent.widget.view.swipe.ViewDragHelper;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.HashMap;

public class UpdateUserinfo extends SwipActivity implements View.OnClickListener {

    /**
     * from selects the field being edited; change holds the trimmed value sent last and is
     * returned as the "change" extra after a successful save.
     */
    private String sex, from, change;
    private View back;
    private TextView outlogin;
    private EditText nameView;
    private UserInfo userinfo;
    private LinearLayout transcoating;
    private UpdateUserinfo content;
    private GifView loading;

    private View toastroot;

    /**
     * Created on the thread that builds the activity, so callback messages are handled there; each
     * message first stops the loading overlay, so it is cleared whatever the outcome. Codes: 1001
     * saved, 1002 refused by the server with its message in obj, 1003 request failed.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);

            switch (msg.what) {
                case 1002:
                    // When obj is null no toast is shown, though the overlay is still hidden.
                    if (msg.obj != null)
                        ToastManager.showToastShort(toastroot, msg.obj.toString(), false);
                    break;
                case 1001:
                    Intent intent = new Intent();
                    intent.putExtra("change", change);
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in_from_left_fast,
                            R.anim.slide_out_to_right_fast);
                    break;
                case 1003:
                    ToastManager.showToastShort(toastroot, "网络错误", false);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Let the window draw the status bar background
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Change the status bar color
        window.setStatusBarColor(getResources().getColor(R.color.write));
        // The activity itself, used as the Context wherever one is needed, including inside the
        // network callback.
        content = this;
        setContentView(R.layout.activity_update_userinfo);
        setSwipeBackEnable(true);
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        ViewDragHelper.isleft = true;
        findViews();
        // Care mode sets both text views to 18 sp instead of 14 sp; because getResources pins
        // fontScale to 1.0, the system font setting does not scale these sizes further.
        if (Common.getIsCare(content)) {
            outlogin.setTextSize(18);
            nameView.setTextSize(18);
        } else {
            outlogin.setTextSize(14);
            nameView.setTextSize(14);
        }
        init();
        setLisenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(content);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(content);
    }

    void init() {
        UserInfoDao userInfoDao = new UserInfoDao(content);
        userInfoDao.open();
        userinfo = userInfoDao.getUserInfo();
        userInfoDao.close();
        // getExtras() is used without a null check, so the launching intent must carry extras; a
        // missing "from" becomes an empty string, which matches no field.
        from = getIntent().getExtras().getString("from", "");
        // 姓名
        if ("name".equals(from)) {
            nameView.setHint("请输入姓名");
        }

        // 手机号码
        if ("phone".equals(from)) {
            nameView.setHint("请输入手机号");
        }

        // 邮箱
        if ("email".equals(from)) {
            nameView.setHint("请输入邮箱");
        }

        // 地区
        if ("address".equals(from)) {
            nameView.setHint("请输入区域/单位");
        }
    }

    void findViews() {
        back = findViewById(R.id.back);
        nameView = (EditText) findViewById(R.id.name);
        outlogin = (TextView) findViewById(R.id.outlogin);
        toastroot = findViewById(R.id.toastroot);
        loading = (GifView) findViewById(R.id.loading);
        transcoating = (LinearLayout) findViewById(R.id.loading_trans);
    }

    void setLisenter() {
        back.setOnClickListener(this);
        outlogin.setOnClickListener(this);
        transcoating.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.back) {

            finish();
            overridePendingTransition(R.anim.slide_in_from_left_fast,
                    R.anim.slide_out_to_right_fast);
        }
        // Tapping this view saves the edited field.
        if (v.getId() == R.id.outlogin) {
            // 显示加载
            LoadingAnimUtil.transCoatingStartGIF(loading, transcoating);
            UserInfoDao userInfoDao = new UserInfoDao(content);
            userInfoDao.open();
            // Reads the user again instead of using the field loaded in init, so aid and uid are
            // taken fresh for the request.
            UserInfo userinfo = userInfoDao.getUserInfo();
            userInfoDao.close();

            // 姓名
            if ("name".equals(from)) {
                // 新姓名
                change = Utils.noNULL(nameView.getText().toString().trim());

                // An empty name is refused; each refusal has to stop the overlay itself, because
                // no request and so no handler message follows.
                if (Utils.isNull(change)) {
                    ToastManager.showToastShort(toastroot, "姓名不能为空", false);

                    LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);

                    return;
                }

                // 联网
                saveNetWork(Utils.noNULL(userinfo.getAid()), userinfo.getUid(),
                        change, -1, "", "", "");
            }

            // 邮箱
            if ("email".equals(from)) {

                change = Utils.noNULL(nameView.getText().toString().trim());
                if (change.length() == 0 || checkEmail(change)) {
                    saveNetWork(Utils.noNULL(userinfo.getAid()), userinfo.getUid(), "", -1,
                            change, "", "");
                } else {
                    ToastManager.showToastShort(toastroot, "请输入正确的邮箱", false);
                    LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
                    return;
                }
            }
            // 地址
            if ("address".equals(from)) {

                change = Utils.noNULL(nameView.getText().toString().trim());
                if (Utils.isNull(change)) {
                    ToastManager.showToastShort(toastroot, "输入为空", false);
                    LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
                    return;
                }
                saveNetWork(Utils.noNULL(userinfo.getAid()), userinfo.getUid(), "", -1, "",
                        change, "");
            }

        }

    }

    /**
     * Sends all editable fields in one request; callers fill only the field being changed and pass
     * empty strings and -1 for the rest. terminal is not a request parameter, but it is handed to
     * getuserextjson when building the locally stored record.
     */
    void saveNetWork(final String aid, final String uid, final String name, final int sex,
                     final String email, final String address, final String terminal) {

        // 参数
        HttpParams params = URLManager.getParams(aid, uid, name, sex, email, address);

        OkGo.<String>post(URLManager.saveuserinfo()).tag(this)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // A code of 1 means success, and only then is the local record updated, so
                        // a refused save leaves the database unchanged.
                        if (JsonAnalysis.getCode(response.body()) == 1) {

                            // 1.联网 返回code ==1
                            // 2.加载至数据库
                            String json = JsonAnalysis.getuserextjson(response.body(), aid, uid, name, sex,
                                    email, address, terminal);
                            HashMap<String, String> userInfo = JsonAnalysis.getUserExt(json);
                            UserInfoDao userInfoDao = new UserInfoDao(content);
                            userInfoDao.open();
                            userInfoDao.updateUserInfo(userInfo);
                            userInfoDao.close();
                            // Posted after the database write, so the result the caller receives
                            // follows the stored update.
                            handler.obtainMessage(1001).sendToTarget();
                        } else {
                            handler.obtainMessage(1002, JsonAnalysis.getMSG(response.body())).sendToTarget();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {

                        // A transport failure has no server message, so the handler shows a fixed
                        // network-error text.
                        handler.obtainMessage(1003).sendToTarget();
                    }

                });
    }

    /**
     * 验证邮箱
     */
    public static boolean checkEmail(String email) {
        // The local part is runs of letters or digits, each optionally followed by one "-", "|" or
        // ".", and it ends in a letter or digit. The domain needs at least one dotted label and a
        // final part of two or more letters.
        String check = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        return email.matches(check);
    }

    /**
     * Returns resources with fontScale forced to 1.0, so sp sizes ignore the system font-size
     * setting; a scale of 1.3, for example, is reset, and scaledDensity becomes equal to density.
     * On API 26 and later a configuration context supplies new resources, while earlier versions
     * update the existing ones in place.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res == null) {
            return null;
        }
        Configuration config = res.getConfiguration();
        DisplayMetrics metrics = res.getDisplayMetrics();
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                res = this.createConfigurationContext(config).getResources();
                metrics.scaledDensity = metrics.density * config.fontScale;
            } else {
                res.updateConfiguration(config, metrics);
            }
        }
        return res;
    }
}
