/*
 * Creates a paid membership order on the server, runs the payment through Alipay or WeChat Pay,
 * and returns a code and message to the calling activity. onCreate reads money, attach, VIPTypeId
 * and paytype from the intent and calls buy. The server reply gives the order number and either an
 * Alipay pay code, paid on a worker thread whose result comes back as message 1004, or WeChat
 * payment info. A result code left in the "payresult" shared preferences is read in onResume. A
 * successful payment triggers udpateUserinfo, and the handler then finishes with code 1 and the
 * order number, or with a failure code.
 */
package com.obrador.xinyulib.pages.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.business.pay.PayResult;
import com.obrador.xinyulib.business.pay.wxPay.WeChatPay;
import com.obrador.xinyulib.business.pay.wxPay.WeChatPayInfo;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateOrderAty extends Activity {

    private CreateOrderAty context;
    private String money;
    String body = "听书会员";
    String attach = "商品描述";
    String VIPTypeId;
    private String orderNum;
    /**
     * "ali" selects Alipay; any other value selects WeChat Pay.
     */
    private String paytype;

    /**
     * Bound to the main looper, so the payment thread's result and the network callbacks are all
     * handled on the UI thread, where finish and setResult run.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // User info was refreshed and saved; the order number from buy is returned, and it
                // can be null if the reply had no "ordernum".
                case 1001:
                    Intent intent = new Intent();
                    intent.putExtra("code", 1);
                    intent.putExtra("msg", "ok");
                    intent.putExtra("orderNum", orderNum);
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.nochange, R.anim.alf_out_fast);
                    break;
                // 1002 means the refresh reply was rejected, 1003 that the request failed; both
                // report code -4.
                case 1002:
                case 1003:
                    Intent intent2 = new Intent();
                    intent2.putExtra("code", -4);
                    intent2.putExtra("msg", "刷新用户信息失败");
                    setResult(RESULT_OK, intent2);
                    finish();
                    overridePendingTransition(R.anim.nochange, R.anim.alf_out_fast);
                    break;
                case 1004:
                    // A null Alipay result finishes without setting a result.
                    if (msg.obj == null) {
                        finish();
                        overridePendingTransition(R.anim.nochange, R.anim.alf_out_fast);
                        return;
                    }
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // Only a status that strtoint turns into 9000 counts as paid; any other status
                    // is returned as the "code" extra as a String, unlike the int codes sent
                    // elsewhere.
                    if (Utils.strtoint(payResult.getResultStatus()) == 9000) {
                        udpateUserinfo();
                    } else {
                        Intent intent3 = new Intent();
                        intent3.putExtra("code", payResult.getResultStatus());
                        intent3.putExtra("msg", "支付失败");
                        setResult(RESULT_OK, intent3);
                        finish();
                        overridePendingTransition(R.anim.nochange, R.anim.alf_out_fast);
                    }
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_create_order);
        this.money = getIntent().getStringExtra("money");
        this.attach = getIntent().getStringExtra("attach");
        VIPTypeId = getIntent().getStringExtra("VIPTypeId");
        this.paytype = Utils.noNULL(getIntent().getStringExtra("paytype"));
        // If money, attach or VIPTypeId is missing, the activity finishes without a result and no
        // order is created.
        if (Utils.isNull(money) || Utils.isNull(attach) || Utils.isNull(VIPTypeId)) {
            finish();
        } else {
            buy();
        }

    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences("payresult", Context.MODE_PRIVATE);
        // -100 marks "nothing pending"; resetting it before acting means a stored result is
        // handled only once, even across later resumes.
        int code = sharedPreferences.getInt("code", -100);
        if (code != -100) {
            sharedPreferences.edit().putInt("code", -100).apply();
            // 0 triggers the user refresh, -2 is reported as cancelled, and any other code is
            // reported as -3.
            if (code == 0) {
                udpateUserinfo();
            } else {
                Intent intent = new Intent();
                if (code == -2) {
                    intent.putExtra("code", -2);
                    intent.putExtra("msg", "取消支付");
                } else {
                    intent.putExtra("code", -3);
                    intent.putExtra("msg", "支付失败");
                }
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.nochange, R.anim.alf_out_fast);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Fetches fresh user info with the stored uid and token; on success the stored record is
     * cleared and replaced with the raw response body before message 1001 is posted.
     */
    public void udpateUserinfo() {
        UserInfo userInfo = new UserInfoDao(context).getUserInfo();
        OkGo.<String>get(URLManager.getUserInfo(userInfo.getUid(), userInfo.getToken()))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UserInfo userInfo = JsonUnitListAnalysis.ansyUserinfo(response.body());
                        // A reply counts as valid only with a non-empty uid and code 1; anything
                        // else posts 1002.
                        if (!Utils.isNull(userInfo.getUid()) && userInfo.getCode() == 1) {
                            UserInfoDao userInfoDao = new UserInfoDao(context);
                            userInfoDao.clear();
                            userInfoDao.saveUserInfo(response.body());
                            userInfoDao.close();
                            handler.obtainMessage(1001).sendToTarget();
                        } else {
                            handler.obtainMessage(1002, JsonUnitListAnalysis.getErrorMsg(response.body())).sendToTarget();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        handler.obtainMessage(1003).sendToTarget();
                    }
                });
    }


    /**
     * Sends the order request with the stored uid; the reply decides which payment path runs.
     */
    public void buy() {
        UserInfo userInfo = new UserInfoDao(context).getUserInfo();
        OkGo.<String>get(URLManager.createOrder(body, money, attach, userInfo.getUid(), VIPTypeId, paytype))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // If the reply has no "ordernum", orderNum keeps its previous value,
                            // which is null on a first order.
                            if (jsonObject.has("ordernum")) {
                                orderNum = jsonObject.getString("ordernum");
                            }
                            // On the Alipay path with no "paycode" in the reply, no payment starts
                            // and the activity stays open.
                            if (paytype.equals("ali")) {
                                if (jsonObject.has("paycode")) {
                                    String paycode = jsonObject.getString("paycode");
                                    startpay(paycode);
                                }
                            } else {
                                WeChatPayInfo weChatPayInfo = JsonAnalysis.getpayInfo(response.body());
                                new WeChatPay(CreateOrderAty.this).pay(weChatPayInfo, CreateOrderAty.this);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not valid JSON finishes the activity without a
                            // result.
                            finish();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed order request also finishes without a result.
                        finish();
                    }
                });
    }

    void startpay(String paycode) {

        // payV2 blocks until the payment flow ends, so it runs on a new thread and its result map
        // is posted to the handler as message 1004.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(CreateOrderAty.this);
            Map<String, String> result = alipay.payV2(paycode, true);
            handler.obtainMessage(1004, result).sendToTarget();
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
