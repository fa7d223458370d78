/*
 * Points pop-up. It reads location, points, rule name and optional experience from the intent. If
 * location is 0 it closes at once. Otherwise it shows the gain and closes itself after 3 seconds
 * through handler message 1034. Tapping the card cancels that timer, opens WebActivity on the
 * points shop, closes the pop-up and logs a "xy_integral_pop" event with uid and aid. Tapping the
 * outer area just closes it.
 */
package com.obrador.xinyulib.compontent.aty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

/**
 * 积分弹窗
 */
public class IntegralPopAty extends Activity {

    private IntegralPopAty context;
    private TextView ruleName;
    private TextView integralNum;
    private UserInfo userInfo;
    private int location;// 动作
    private int integralCount;// 获取的积分
    private String ruleNameString;// 规则名称
    private String exp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.content_integral_pop_aty);
        findViews();
        initData();


    }

    void findViews() {
        ruleName = (TextView) findViewById(R.id.ruleDesc);
        integralNum = (TextView) findViewById(R.id.integralNum);

        findViewById(R.id.rootRL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击弹窗跳转积分商城
                if (handler.hasMessages(1034)) {
                    handler.removeMessages(1034);
                }

                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", "https://api.library-app.example/shop/index.html#/");

                startActivity(intent);

                finish();

                // userInfo is normally loaded in initData; it is only read again here if it is
                // missing.
                if (userInfo == null) {
                    userInfo = new UserInfoDao(context).getUserInfo();
                }
                UmentUtil.pushUmengEvent(context, "xy_integral_pop", "uid",userInfo.getUid(),"aid",userInfo.getAid());

            }
        });


        findViewById(R.id.poproot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    void initData() {
        userInfo = new UserInfoDao(context).getUserInfo();
        /**
         * location 为 0 时不展示弹窗，直接关闭
         */
        location = getIntent().getIntExtra("location", 0);
        integralCount = getIntent().getIntExtra("integralNum", 0);
        ruleNameString = getIntent().getStringExtra("ruleName");
        exp = getIntent().getStringExtra("exp");

        // A missing "location" extra defaults to 0, so the pop-up closes without showing anything.
        if (location == 0) {
            finish();
        } else {
            showData();
        }
    }

    void showData() {
        ruleName.setText(Utils.noNULL(ruleNameString));

        StringBuilder integralAndExpBuilder = new StringBuilder();

        // For example, integralNum 5 and exp "10" show "+5积分   +10经验". If Utils.isNull(exp) is
        // true, only "+5积分" is shown.
        integralAndExpBuilder.append("+").append(integralCount).append("积分");
        if (!Utils.isNull(exp)) {
            integralAndExpBuilder.append("   +").append(exp).append("经验");
        }

        integralNum.setText(integralAndExpBuilder);


        // This timer is the only automatic close; the click handler above can cancel it.
        handler.sendEmptyMessageDelayed(1034, 3000);
    }

    /**
     * Built on the thread that constructs the activity, so handleMessage runs there. Message 1034
     * closes the pop-up, and any other message is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1034:
                    finish();
                    break;
            }
        }
    };




}
