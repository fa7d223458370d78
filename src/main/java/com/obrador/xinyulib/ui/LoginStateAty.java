/*
 * Shows a dialog-style screen, opened when playing or downloading needs a login check, whose
 * message and button labels depend on the stored user. onCreate makes the window draw behind
 * transparent system bars and loads the user once from UserInfoDao. findViews then picks the texts
 * by uid and terminal, and setLisenter wires the two buttons and the background. Every click
 * closes the screen, and only the right-hand button first opens a follow-up screen, chosen by the
 * same uid and terminal tests.
 */
package com.obrador.xinyulib.ui;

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
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.utils.Utils;

/**
 * 播放/下载的时候检测登陆状态弹框
 */

public class LoginStateAty extends Activity implements View.OnClickListener {

    /**
     * cancle is the left button, queding the right one and message the text; findViews sets all
     * three labels.
     */
    private TextView cancle,queding,message;
    private LoginStateAty context;
    private View alert;
    /**
     * Loaded once in onCreate before findViews runs; the terminal tests in findViews and onClick
     * read this copy.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        Window window = getWindow();
        // requestFeature must come before setContentView further down, or the platform throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // Transparent status and navigation bars
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // Lays the content out under the status and navigation bars, so the dialog's root fills
        // the whole screen behind the transparent bars set next.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        // Without this flag the status and navigation bar colours set on the next two lines are
        // not applied.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        setContentView(R.layout.item_pop);
        userInfo=new UserInfoDao(context).getUserInfo();
        findViews();
        setLisenter();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reports the start of this page's session to Umeng analytics; onPause reports its end.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    private void findViews() {
        message=(TextView )findViewById(R.id.desc);
        cancle = findViewById(R.id.left);
        queding = findViewById(R.id.right);
        alert = findViewById(R.id.rootRL);

        // A uid that Utils.strtoint turns into 0 or less gives the login prompt whatever the
        // terminal is; otherwise terminal 0 asks for certification, 2 asks for VIP and any other
        // value asks to rebind the card.
        if (Utils.strtoint(new UserInfoDao(context).getUserInfo().getUid())<=0){
            message.setText("您还未登录");
            queding.setText("登录");
            cancle.setText("取消");

        }else {
            if (Utils.strtoint(userInfo.getTerminal())==0){
                message.setText("完成认证才能播放此章节");
                queding.setText("前往认证");
                cancle.setText("暂不认证");
            }else if (Utils.strtoint(userInfo.getTerminal())==2){
                message.setText("VIP会员才可以播放/下载此章节");
                queding.setText("开通会员");
                cancle.setText("暂不开通");
            }else {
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.right:
                // The routing mirrors findViews: no uid opens LoginAty, terminal 2 opens
                // VipBuyAty, and every other terminal, including 0, opens Select_UserBC with
                // action "buy".
                if (Utils.strtoint(new UserInfoDao(context).getUserInfo().getUid())<=0){
                    startActivity(new Intent(context,LoginAty.class));
                }else {
                    if (Utils.strtoint(userInfo.getTerminal())==2){
                        startActivity(new Intent(context,VipBuyAty.class));
                    }else {
                        Intent intent=new Intent(context,Select_UserBC.class);
                        intent.putExtra("action","buy");
                        startActivity(intent);
                    }
                }
                break;
        }
        // Runs for every click, including the cancel button and the background root, so each one
        // closes the dialog with a fast fade-out.
        finish();
        overridePendingTransition(R.anim.nochange,R.anim.alf_out_fast);
    }
}
