/*
 * Runs a VIP membership purchase page. onCreate binds the views and requests the plan list. The
 * response is parsed into plans and privilege texts, and handler message 1001 builds the plan
 * cards on the main thread. onResume checks the login and shows the user's avatar and VIP status.
 * Picking a payment option starts CreateOrderAty for a result. A successful order opens a result
 * panel where a one-second countdown runs while the order status is polled. When polling sets
 * queryOrderOk, the page reports success and closes with RESULT_OK. Otherwise the panel offers a
 * customer-service link.
 */
package com.obrador.xinyulib.pages.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.aty.WebActivity;
import com.obrador.xinyulib.compontent.widget.view.MacherTextView;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.repository.mode.VIPMode;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.Utils;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VipBuyAty extends Activity implements View.OnClickListener {

    /**
     * Holds this activity so anonymous callbacks and listeners can pass it as a Context, since
     * `this` inside them is the callback object.
     */
    private VipBuyAty context;

    private LinearLayout ScrollLL;

    private View backImage;

    private LinearLayout powLL;

    private TextView viptext;

    private TextView pay;

    MacherTextView tiaokuan;

    private ImageView userhead;

    private View share_1;

    private View share_2;
    private View shareRL;

    private View orderResRl;
    private View orderResClose;

    private TextView orderCountDown;
    private TextView orderMsg;

    private View toastroot;

    int select = 0;//选中的vip位置
    /**
     * Plan type id requested by the caller through the "vipTypeId" extra; 0 means no preselection.
     */
    int paramSelectVipId;

    boolean queryOrderOk;//查询订单结果
    /**
     * Counts order-status requests for the current order; queryOrder stops once it passes 3 and
     * resets it on success.
     */
    int queryOrderTime;

    /**
     * Stays null until the plan request succeeds, which is why the order branch of onClick checks
     * it.
     */
    ArrayList<VIPMode> vipModes;
    /**
     * Privilege descriptions parsed from the same response as the plans and rendered by
     * initVIPPower.
     */
    ArrayList<String> list;

    /**
     * Bound to the main looper so the network callback can hand results to UI code; only message
     * 1001 is acted on here.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                // The price label first shows plan 0; the block below switches it if the caller
                // asked for another plan.
                pay.setText("立即支付 ¥ " + vipModes.get(0).getMoney());
                initbuyitem();
                initVIPPower();
                // Finds the plan whose type id equals the requested one. For example, with type
                // ids 3, 5 and 7 and a request for 5, select becomes 1 and the cards are rebuilt
                // with the second one highlighted.
                if (paramSelectVipId != 0) {
                    int posi = -1;
                    for (int i = 0; i < vipModes.size(); i++) {
                        int vtypeid = Utils.strtoint(vipModes.get(i).getVIPTypeId());
                        if (paramSelectVipId == vtypeid) {
                            posi = i;
                            break;
                        }
                    }
                    if (posi > -1) {
                        select = posi;//选中第*项
                        pay.setText("立即支付 ¥ " + vipModes.get(select).getMoney());
                        initbuyitem();
                    }
                }

            }
        }
    };

    /**
     * Seconds shown on the order result panel. startCountDown decrements it before each tick, so
     * the display runs 5 down to 0.
     */
    int countDown = 6;
    /**
     * Filled from a successful order query and used in the success message.
     */
    String vipTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ImmersionBar.with(this).statusBarColor(R.color.trans).fitsSystemWindows(false).init();//透明状态栏
        setContentView(R.layout.activity_vip_buy);
        findViews();
        networkvipList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
        // Read here rather than in onCreate; the 1001 handler uses it when the plan list arrives.
        paramSelectVipId = getIntent().getIntExtra("vipTypeId", 0);
        // Posted through ScrollLL so it runs after the view is attached to the window, because the
        // login popup uses ScrollLL as its anchor.
        ScrollLL.post(new Runnable() {
            @Override
            public void run() {
                inituserpow();
                initdata();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    private void inituserpow() {
        int uid = Utils.strtoint(new UserInfoDao(context).getUserInfo().getUid());
        // Any uid at or below zero counts as logged out. Cancel closes the page and confirm opens
        // login. Since the check runs from onResume, it repeats when the user comes back from the
        // login screen.
        if (uid <= 0) {
            ToastManager.showPoP(context, "为了保证您的权益，购买VIP会员需要先登录", "取消", "去登录", ScrollLL, new ToastManager.PopClick() {
                @Override
                public void cancelClick() {
                    finish();
                }

                @Override
                public void confirmClick() {
                    startActivity(new Intent(context, LoginAty.class));
                }
            }, false);
        }
    }

    void findViews() {
        toastroot = findViewById(R.id.toastroot);

        ScrollLL = findViewById(R.id.ScrollLL);
        backImage = findViewById(R.id.backImage);
        powLL = findViewById(R.id.powLL);
        viptext = findViewById(R.id.viptext);
        pay = findViewById(R.id.pay);
        tiaokuan = findViewById(R.id.tiaokuan);
        // Colors only the agreement title inside the sentence; tapping the view opens the
        // agreement page in onClick.
        tiaokuan.setSpecifiedTextsColor("开通会员且并同意《付费会员服务协议》", "付费会员服务协议", context.getResources().getColor(R.color.colora));
        userhead = findViewById(R.id.userhead);
        share_1 = findViewById(R.id.share_1);
        share_2 = findViewById(R.id.share_2);
        shareRL = findViewById(R.id.shareRL);
        orderResRl = findViewById(R.id.order_res_rl);
        orderResClose = findViewById(R.id.order_res_close);
        orderCountDown = findViewById(R.id.order_countdown);

        orderMsg = findViewById(R.id.order_msg);
        tiaokuan.setOnClickListener(this);
        pay.setOnClickListener(this);
        backImage.setOnClickListener(this);
        share_1.setOnClickListener(this);
        share_2.setOnClickListener(this);
        shareRL.setOnClickListener(this);
        orderResRl.setOnClickListener(this);
        orderResClose.setOnClickListener(this);
        orderMsg.setOnClickListener(this);
    }

    void initdata() {
        UserInfo userInfo = new UserInfoDao(context).getUserInfo();
        if (!Utils.isNull(userInfo.getHeadImg())) {
            GlideUTils.loadImage(context, userInfo.getHeadImg(), userhead);
        } else {
            userhead.setImageResource(R.mipmap.timg);
        }

        String vipendtime = new UserInfoDao(context).getUserInfo().getVipEndTime();
        if (Utils.isNull(vipendtime)) {
            viptext.setText("未开通会员");
        } else {
            // A true result shows the end date as still valid; anything else shows the membership
            // as expired.
            boolean vip = Utils.comparedate(Utils.getDay(), vipendtime);
            if (vip) {
                viptext.setText("有效期至 " + vipendtime);
            } else {
                viptext.setText("已过期");
            }
        }
    }

    void initbuyitem() {
        // Cards are fully rebuilt on every selection change, so the highlight always follows
        // select and no old card state is kept.
        ScrollLL.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < vipModes.size(); i++) {
            View item_vip = inflater.inflate(R.layout.item_vip, null);
            // The index stored here is read back by the final branch of onClick to learn which
            // plan was tapped.
            item_vip.setTag(i);
            TextView money = item_vip.findViewById(R.id.money);
            money.setText(vipModes.get(i).getMoney());
            TextView vipname = item_vip.findViewById(R.id.vipname);
            vipname.setText(vipModes.get(i).getTitle());
            TextView vipdesc = item_vip.findViewById(R.id.vipdesc);
            vipdesc.setText(vipModes.get(i).getDesc());
            if (select == i) {
                item_vip.findViewById(R.id.select).setBackgroundResource(R.drawable.button_hollow_yellow_15);
                item_vip.findViewById(R.id.selectFL).setVisibility(View.VISIBLE);
            } else {
                item_vip.findViewById(R.id.select).setBackgroundResource(R.drawable.button_hollow_gray_15);
            }
            item_vip.setOnClickListener(this);
            ScrollLL.addView(item_vip);
        }
        // Trailing spacer of at least 20 px after the last card.
        View view = new View(context);
        view.setMinimumWidth(20);
        ScrollLL.addView(view);

    }

    @Override
    public void onClick(View v) {
        // Only shows the payment-option overlay; the order itself is started from share_1 or
        // share_2.
        if (v.getId() == R.id.pay) {
            shareRL.setVisibility(View.VISIBLE);

        } else if (v.getId() == R.id.backImage) {
            finish();
            overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);

        } else if (v.getId() == R.id.tiaokuan) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", "https://api.bookvendor.example/innerhtml/vipprovisions.html");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);

        } else if (v.getId() == R.id.share_1 || v.getId() == R.id.share_2) {
            // Plans may not have loaded yet, and select indexes into vipModes.
            if (vipModes == null) {
                return;
            }
            shareRL.setVisibility(View.GONE);
            Intent intent = new Intent(context, CreateOrderAty.class);
            intent.putExtra("attach", vipModes.get(select).getTitle());
            intent.putExtra("VIPTypeId", vipModes.get(select).getVIPTypeId());
            if (v.getId() == R.id.share_1) {
                intent.putExtra("paytype", "ali");
                intent.putExtra("money", vipModes.get(select).getMoney());
            } else {
                // This option sends the price as an integer count of hundredths, e.g. "12.5"
                // becomes 1250, with any remainder cut off by the int cast. The share_1 option
                // sends the price string unchanged.
                int money = (int) (Utils.strtoflo(vipModes.get(select).getMoney()) * 100);
                intent.putExtra("money", money + "");
            }
            // Request code 10001 is what onActivityResult matches to handle the order outcome.
            startActivityForResult(intent, 10001);
            overridePendingTransition(R.anim.alf_in, R.anim.nochange);

        } else if (v.getId() == R.id.shareRL) {
            shareRL.setVisibility(View.GONE);

        } else if (v.getId() == R.id.order_res_close) {
            orderResRl.setVisibility(View.GONE);
        } else if (v.getId() == R.id.order_res_rl) {

        } else if (v.getId() == R.id.order_msg) {
            String msg = orderMsg.getText().toString();
            // Acts only once the countdown has written the failure text, which ends in an offer to
            // contact an administrator.
            if (msg.contains("查询失败")) {
                getWxCustomUri(true);
            }
        } else {
            // Any view that reaches here is assumed to be a plan card carrying an Integer tag from
            // initbuyitem.
            int position = (int) v.getTag();
            if (position != select) {
                select = position;
                pay.setText("立即支付 ¥ " + vipModes.get(select).getMoney());
                initbuyitem();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            int code = data.getIntExtra("code", 0);
            // Any code other than 1 is a failed order: the result is marked cancelled and the
            // returned message is shown.
            if (code != 1) {
                String msg = Utils.noNULL(data.getStringExtra("msg"));
                setResult(Activity.RESULT_CANCELED);
                ToastManager.showToastShort(toastroot, msg, false);
            } else {
                String orderNum = data.getStringExtra("orderNum");
                // The panel and countdown start first; polling then sets queryOrderOk, which each
                // countdown tick checks.
                openOrderResRL();
                queryOrder(orderNum);
            }
        }
    }

    void networkvipList() {
        OkGo.<String>get("https://api.bookvendor.example/api/getvipstaticList").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                vipModes = JsonAnalysis.anisVIPList(response.body());
                list = JsonAnalysis.anisVIPPower(response.body());
                if (vipModes.size() > 0) {
                    // An empty plan list sends no 1001, so the cards and privileges are never
                    // built.
                    handler.obtainMessage(1001).sendToTarget();
                } else {
                    handler.obtainMessage(1002).sendToTarget();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                handler.obtainMessage(1003).sendToTarget();
            }
        });
    }

    void initVIPPower() {
        // With an empty list, powLL keeps whatever the layout already holds.
        if (list.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            powLL.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View view = inflater.inflate(R.layout.item_vippower, null);
                TextView desc = view.findViewById(R.id.desc);
                desc.setText(list.get(i));
                powLL.addView(view);
            }
        }
    }


    void openOrderResRL() {
        orderResRl.setVisibility(View.VISIBLE);
        startCountDown();
    }

    void startCountDown() {
        // Each call lowers the count and schedules one more tick a second later. The seventh call
        // brings the count to -1, which stops the chain and shows the failure text unless the
        // order was confirmed.
        countDown--;
        if (countDown == -1) {
            if (!queryOrderOk) {
                orderMsg.setText("查询失败，点击联系管理员");
            }
            return;
        }
        handler.postDelayed(() -> {
            if (!queryOrderOk) {
                orderCountDown.setText(String.valueOf(countDown));
                startCountDown();
            } else {
                orderCountDown.setText("ok");
                orderMsg.setText(vipTitle + ",充值成功!");
                // Leaves the success message up for one more second before returning RESULT_OK to
                // the caller.
                handler.postDelayed(() -> {
                    setResult(RESULT_OK);
                    finish();
                    overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);

                }, 1000);
            }
        }, 1000);
    }

    void queryOrder(String orderNum) {

        // Allows at most four requests per order, for counts 0 through 3.
        if (queryOrderTime > 3) {
            return;
        }
        queryOrderTime++;
        UserInfo userInfo = new UserInfoDao(context).getUserInfo();
        URLManager.queryOrder(userInfo.getAid(), userInfo.getUid(), orderNum);
        OkGo.<String>get(URLManager.queryOrder(userInfo.getAid(), userInfo.getUid(), orderNum))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.has("code") && object.getInt("code") == 1) {
                                vipTitle = object.getString("vipTitle");
                                queryOrderTime = 0;
                                queryOrderOk = true;
                            } else {
                                // A non-success reply retries after 500 ms. A body that fails to
                                // parse, or a failed request, ends polling because neither
                                // schedules a retry.
                                handler.postDelayed(() -> queryOrder(orderNum), 500);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void getWxCustomUri(boolean OpenWx) {
        UserInfo userInfo = new UserInfoDao(context).getUserInfo();
        OkGo.<String>get(URLManager.getWxCoCustomer(userInfo.getAid(), userInfo.getUid())).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 1) {
                        if (jsonObject.has("uri")) {
                            // The service returns the link URL-encoded, so it is decoded before
                            // use.
                            String uri = URLDecoder.decode(jsonObject.getString("uri"));
                            if (OpenWx) {
                                // Opens the link only if the messaging app checked by
                                // Utils.isWeixinAvilible is installed; otherwise a toast asks the
                                // user to install it.
                                if (Utils.isWeixinAvilible(context)) {
                                    Utils.wxCustom(context, uri);
                                } else {
                                    ToastManager.showToastShort(toastroot, "请先安装微信", false);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply here is rethrown as an unchecked exception, unlike the
                    // order query, which only logs it.
                    throw new RuntimeException(e);
                }
            }
        });

    }
}
