/*
 * Account logout screen: the back button closes it, and the logout button first asks for
 * confirmation in a popup before sending a logout request with the stored uid and token. The
 * network callback only turns the result into a message code, and handler does all UI work. Code
 * 1001 means the server returned code 1, 1002 means any other code and carries the server's
 * message, and 1003 means the request failed. On success the user record is cleared, the BrowseDao
 * and LoadedDao tables are cleared on a background thread, and the app opens StartActivity while
 * this screen slides out to the right.
 */
package com.obrador.xinyulib.pages.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.repository.dao.BrowseDao;
import com.obrador.xinyulib.repository.dao.LoadedDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.JsonAnalysis;

public class LogoutAty extends Activity implements View.OnClickListener{

    private ImageView back;
    private TextView logout;
    private Context context;
    private UserInfo userInfo;
    private ImageView imageView;
    private RelativeLayout toastroot;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);  //设置系统状态栏的背景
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


    private void initview(){
        logout=findViewById(R.id.logout);
        back=findViewById(R.id.back);
        imageView=findViewById(R.id.image);
        toastroot=findViewById(R.id.toastroot);

    }
    private void initlisten(){
        logout.setOnClickListener(this);
        back.setOnClickListener(this);
    }
    /**
     * Opens the DAO, reads the stored user and closes it again on every call. network calls it
     * first, so each request uses the current uid and token.
     */
    public void initUserInfo() {
        UserInfoDao userInfoDao = new UserInfoDao(this);
        userInfoDao.open();
        userInfo = userInfoDao.getUserInfo();
        userInfoDao.close();
    }

    public void network(){
        initUserInfo();
        OkGo.<String>get(URLManager.logoutUser(userInfo.getUid(),userInfo.getToken())).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only a body code of 1 counts as success. The message text is forwarded in both
                // cases, so the toast shows whatever the server said.
                int code =  JsonAnalysis.getCode(response.body());
                String msg= JsonAnalysis.getMSG(response.body());
                if (code == 1) {
                    handler.obtainMessage(1001,msg).sendToTarget();
                }else {
                    handler.obtainMessage(1002,msg).sendToTarget();
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed request has no server message, so the handler shows a fixed failure
                // text instead.
                handler.obtainMessage(1003).sendToTarget();
            }
        });
    }


    /**
     * Bound to the main looper, so toasts, navigation and finish run on the UI thread, whatever
     * thread posts the message.
     */
    Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case 1001:
               // The user record is cleared here on the UI thread before StartActivity is started.
               // The other two tables are cleared on a separate thread, which may still be running
               // when the next screen opens.
               new UserInfoDao(context).clear();
               new Thread(){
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

                    // The last argument is true only on this success path and false for both
                    // failure cases.
                    ToastManager.showToastShort(toastroot, msg.obj.toString(), true);
                    startActivity(new Intent(context, StartActivity.class));
                    finish();
                    overridePendingTransition(R.anim.nochange,R.anim.slide_out_to_right_fast);
                    break;
                case 1002:
                    ToastManager.showToastShort(toastroot, msg.obj.toString(), false);
                    break;
                case 1003:
                    ToastManager.showToastShort(toastroot, "注销失败!", false);
                    break;
            }
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.back:
                finish();
                break;

            case R.id.logout:
                // Nothing is sent until the popup's confirm button calls network. cancelClick is
                // empty, so cancelling sends no request.
                ToastManager.showPoP(context, getString(R.string.logoutWarn), "返回", "确定", imageView, new ToastManager.PopClick() {
                    @Override
                    public void confirmClick() {
                        network();
                    }

                    @Override
                    public void cancelClick() {

                    }
                },false);
        }

    }
}
