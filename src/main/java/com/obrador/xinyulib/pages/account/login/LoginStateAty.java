/*
 * Shows a small dialog-style screen that says why a chapter can't be played and offers one next
 * step, based on the stored user record. The uid separates the signed-out case from the signed-in
 * ones, and for signed-in users the terminal value picks one of three messages. onCreate loads the
 * record once into userInfo, and findViews sets the texts from it. onClick repeats the same tests,
 * so the confirm button opens the screen that matches the message shown. Every click, on either
 * button or on the root view, closes the screen with a fade-out.
 */
package com.obrador.xinyulib.pages.account.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.pages.account.Select_UserBC;
import com.obrador.xinyulib.pages.account.VipBuyAty;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.Utils;

public class LoginStateAty extends Activity implements View.OnClickListener {


    private TextView message;
    private TextView cancle;
    private TextView queding;
    private LoginStateAty context;
    private UserInfo userInfo;
    private View alert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        requestWindowFeature(1);

        // The window is laid out edge to edge with transparent status and navigation bars, so the
        // popup layout covers the whole screen, including the area behind both bars.
        final Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);


        setContentView(R.layout.item_pop);

        // Cached for the terminal checks in findViews and onClick, while the uid checks read a
        // fresh record from a new UserInfoDao each time.
        userInfo = new UserInfoDao(context).getUserInfo();

        findViews();

        setLisenter();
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

    private void findViews() {
        message = findViewById(R.id.desc);
        cancle = findViewById(R.id.left);
        queding = findViewById(R.id.right);
        alert = findViewById(R.id.rootRL);

        // A uid that converts to zero or less counts as signed out. For a signed-in user, terminal
        // 0 asks for verification, 2 asks for a VIP purchase, and any other value reports an
        // expired card or library-card binding.
        if (Utils.strtoint(new UserInfoDao(context).getUserInfo().getUid()) <= 0) {
            message.setText("您还未登录");
            queding.setText("登录");
            cancle.setText("取消");
        } else {
            if (Utils.strtoint(userInfo.getTerminal()) == 0) {
                message.setText("完成认证才能播放此章节");
                queding.setText("前往认证");
                cancle.setText("暂不认证");
            } else if (Utils.strtoint(userInfo.getTerminal()) == 2) {
                message.setText("VIP会员才可以播放/下载此章节");
                queding.setText("开通会员");
                cancle.setText("暂不开通");
            } else {
                message.setText("听书卡或借书证已失效");
                queding.setText("重新绑定");
                cancle.setText("暂不处理");
            }
        }
    }

    private void setLisenter() {

        cancle.setOnClickListener(this);
        queding.setOnClickListener(this);
        alert.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Only the confirm button (right) opens another screen. Terminal 0 and the expired-binding
        // case both go to Select_UserBC with action "buy", even though their messages differ.
        switch (view.getId()) {
            case R.id.right:
                if (Utils.strtoint(new UserInfoDao(context).getUserInfo().getUid()) <= 0) {
                    startActivity(new Intent(context, LoginAty.class));
                } else if (Utils.strtoint(userInfo.getTerminal()) == 2) {
                    startActivity(new Intent(context, VipBuyAty.class));
                } else {
                    Intent intent = new Intent(context, Select_UserBC.class);
                    intent.putExtra("action", "buy");
                    startActivity(intent);
                }
                break;
        }
        // Runs for every click, so the cancel button and a tap on the root view both simply
        // dismiss.
        finish();
        overridePendingTransition(R.anim.nochange, R.anim.alf_out_fast);
    }
}
