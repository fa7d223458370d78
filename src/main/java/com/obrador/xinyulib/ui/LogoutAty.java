/*
 * Lets the signed-in user log out of their account from a confirmation popup. A confirmed click
 * runs network(), which reads the stored user and requests the logout URL with that user's uid and
 * token. The outcome is posted to handler as 1001 for server code 1, 1002 for any other code with
 * the server's message, or 1003 when the request fails. On 1001 the handler wipes the stored user,
 * clears the browse and loaded records on a worker thread and restarts at StartActivity; the other
 * two only show a toast.
 */
package com.obrador.xinyulib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.sql.BrowseDao;
import com.obrador.xinyulib.sql.LoadedDao;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.utils.JsonAnalysis;

/**
 * 注销账户
 */

public class LogoutAty extends Activity implements View.OnClickListener {

    private Context context;
    private UserInfo userInfo;
    private TextView logout;
    private ImageView back;
    /**
     * toastroot is the container ToastManager draws toasts into; imageView is the view the
     * confirmation popup is anchored to.
     */
    private RelativeLayout toastroot;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be set on the line above for this status bar
        // colour to be applied.
        window.setStatusBarColor(getResources().getColor(R.color.write));
        setContentView(R.layout.activity_logout);
        initview();
        initlisten();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initview() {
        logout = findViewById(R.id.logout);
        back = findViewById(R.id.back);
        imageView = findViewById(R.id.image);
        toastroot = findViewById(R.id.toastroot);

    }

    private void initlisten() {
        logout.setOnClickListener(this);
        back.setOnClickListener(this);

    }

    /**
     * Opens the DAO, reads the stored user and closes it again; network calls this on every
     * request, so the uid and token sent are the ones stored at that moment.
     */
    public void initUserInfo() {
        UserInfoDao userInfoDao = new UserInfoDao(this);
        userInfoDao.open();
        userInfo = userInfoDao.getUserInfo();
        userInfoDao.close();
    }

    public void network() {
        initUserInfo();
        // The request is tagged with this activity so OkGo can cancel it by tag; the result is not
        // handled here but passed to handler as a message.
        OkGo.<String>get(URLManager.logoutUser(userInfo.getUid(),userInfo.getToken())).tag(this).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Code 1 means success; the server's message is passed along in both cases
                        // so the toast can show it.
                        int code = JsonAnalysis.getCode(response.body());
                        String msg = JsonAnalysis.getMSG(response.body());
                        if (code == 1) {
                            handler.obtainMessage(1001, msg).sendToTarget();
                        } else {
                            handler.obtainMessage(1002, msg).sendToTarget();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        handler.obtainMessage(1003).sendToTarget();
                    }
                });
    }
    /**
     * Built with the no-argument constructor while the activity is being constructed, which
     * happens on the main thread, so handleMessage runs there; that is where the toasts and the
     * activity start have to happen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    // The user record is cleared here straight away, while the browse and loaded
                    // tables are cleared on a separate thread so those deletes do not hold up the
                    // toast and the navigation.
                    UserInfoDao userInfoDao = new UserInfoDao(context);
                    userInfoDao.clear();
                    new Thread() {
                        @Override
                        public void run() {
                            BrowseDao browseDao = new BrowseDao(context);
                            browseDao.open();
                            browseDao.clear();
                            browseDao.close();

                            LoadedDao loadedDao = new LoadedDao(context);
                            loadedDao.open();
                            loadedDao.clear();
                            loadedDao.close();
                        }
                    }.start();
                    ToastManager.showToastShort(toastroot, msg.obj.toString(), true);
                    // StartActivity is opened first, then this screen is finished with a slide-out
                    // to the right.
                    startActivity(new Intent(context, StartActivity.class));
                    finish();
                    overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
                    break;
                case 1002:
                    ToastManager.showToastShort(toastroot,msg.obj.toString(),false);
                    break;
                case 1003:
                    // A fixed text is shown because message 1003 carries no server message.
                    ToastManager.showToastShort(toastroot,"注销失败!",false);
                    break;
            }
        }
    };


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.logout:
                // Only the confirm button (quedingClick) sends the logout request; the cancel
                // button does nothing and just closes the popup.
                ToastManager.showpop(context, getString(R.string.logoutWarn),
                        "返回", "确定",
                        imageView, new ToastManager.PopClick() {
                            @Override
                            public void quedingClick() {
                                network();

                            }

                            @Override
                            public void cancleClick() {

                            }
                        },false);
                break;
        }
    }
}
