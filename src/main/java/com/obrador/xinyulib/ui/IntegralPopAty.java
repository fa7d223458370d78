/*
 * Shows a short-lived pop-up with a rule description and a "+count" line taken from the launching
 * intent, and closes itself after three seconds through handler message 1034. initData reads the
 * extras and closes at once when "location" is 0 or absent; otherwise showData fills the texts and
 * schedules the close. Tapping the shop button opens WebActivity and reports an analytics event
 * with the user's uid and aid. Tapping the root area closes the pop-up early.
 */
package com.obrador.xinyulib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

public class IntegralPopAty extends Activity{

    private IntegralPopAty context;
    private TextView ruleName,integralNum;
    private View gotoShop;
    private UserInfo userInfo;
    private String ruleNameString;
    private int integralCount,location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context =this;
        setContentView(R.layout.content_integral_pop_aty);
        findViews();
        initData();
    }

    void findViews(){
        ruleName=(TextView)findViewById(R.id.ruleDesc);
        integralNum=(TextView)findViewById(R.id.integralNum);
        gotoShop=findViewById(R.id.gotoshop);
        gotoShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pending auto-close is removed before leaving, so handler does not call
                // finish again after this tap has already finished the pop-up.
                if(handler.hasMessages(1034)){
                    handler.removeMessages(1034);
                }
                Intent intent = new Intent(context,WebActivity.class);
                intent.putExtra("url","https://api.appservice.example/shop/index.html#/?v=android");
                startActivity(intent);
                finish();
                // userInfo is normally loaded in initData. It is reloaded here only if that load
                // returned null.
                if(userInfo==null){
                    UserInfoDao userInfoDao = new UserInfoDao(context);
                    userInfo = userInfoDao.getUserInfo();
                }
                UmentUtil.pushUmengEvent(context,"xy_integral_pop","uid",userInfo.getUid(),"aid",userInfo.getAid());
            }
        });
        findViewById(R.id.rootRL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(handler.hasMessages(1034)){
                    handler.removeMessages(1034);
                }
                finish();
            }
        });
        // Unlike the root area, this tap closes the pop-up without removing the pending 1034
        // message.
        findViewById(R.id.poproot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    void initData(){
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfo =userInfoDao.getUserInfo();
        location=getIntent().getIntExtra("location",0);
        integralCount=getIntent().getIntExtra("integralNum",0);
        ruleNameString=getIntent().getStringExtra("ruleName");
        // A missing "location" extra also reads as 0, so the pop-up closes before anything is
        // shown.
        if(location==0){
            finish();
        }else {
            showData();
        }
    }
    void showData(){
        ruleName.setText(Utils.noNULL(ruleNameString));
        // The count follows a "+" and is followed by a fixed suffix. For example, integralNum 5
        // gives "+5" and then the suffix.
        integralNum.setText("+"+integralCount+ "\u79ef\u5206");
        // Schedules the automatic close 3000 ms after the texts are shown. The taps above cancel
        // it by removing message 1034.
        handler.sendEmptyMessageDelayed(1034,3000L);
    }
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1034){
                IntegralPopAty.this.finish();
            }
        }
    };
}
