/*
 * Lets a logged-in user pick one of three options (the left1, left2 and right cards) and commits
 * that choice as the account's terminal on the server. onCreate reads the "action" and "from"
 * extras, loads the stored UserInfo, binds views and listeners, sends users without a positive uid
 * to LoginAty, and then init preselects a card from the stored terminal and card type. Clicking
 * outlogin dispatches on selectIndex. Options 1 and 2 either open BBindAty directly or first try
 * queryUserinfo, which falls back to BBindAty. Option 3 posts through saveNetWork, which chains
 * into updateUserinfo to refresh the cached user record. Successful paths end with
 * setResult(RESULT_OK) and finish.
 */
package com.obrador.xinyulib.pages.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.account.bind.BBindAty;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.Utils;

/*
 * 功能描述：用户选择页面
 */
public class Select_UserBC extends Activity {
    /**
     * Holds this activity; it is used as the Context for intents, DAOs and the popup inside
     * anonymous callbacks.
     */
    private Select_UserBC context;
    private View left1;
    private View left2;
    private View right;
    private CircleImageView left1_img;
    private TextView left1_desc;
    private CircleImageView left2_img;
    private TextView left2_desc;
    private CircleImageView right_img;
    private TextView right_desc;
    private View outlogin;
    private View toastroot;
    private View manselectFL1;
    private View manselectFL2;
    private View manselectFL3;
    private View cancle;
    /**
     * 0 means nothing is chosen, and 1, 2 and 3 map to left1, left2 and right. It is written by
     * init and the card listeners and read by the outlogin dispatch.
     */
    int selectIndex = 0;
    /**
     * Snapshot of the stored user taken in onCreate. The save and update methods write the DAO but
     * never reassign this field.
     */
    UserInfo userInfo;
    /**
     * Text for the popup shown for option 3 when the user has the VIP gift flag; button1 and
     * button2 are its two button labels.
     */
    private String msg = "赠送您的3天VIP会员已到账";
    private String button1 = "去听书";
    private String button2 = "隐藏";
    /**
     * When this is "buy", a successful updateUserinfo opens VipBuyAty before this screen finishes.
     */
    private String action;

    /**
     * When this is "button", options 1 and 2 skip the terminal-switch request and go straight to
     * BBindAty.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_select_user_bc);
        action = getIntent().getStringExtra("action");
        from = getIntent().getStringExtra("from");
        // Loaded before the uid check because both the check and init read it.
        userInfo = new UserInfoDao(context).getUserInfo();
        findViews();
        setLisenter();
        // A uid that does not parse to a positive number means no login. finish() does not return
        // from onCreate, so init() below still runs on this same userInfo.
        if (Utils.strtoint(userInfo.getUid()) <= 0) {
            startActivity(new Intent(context, LoginAty.class));
            finish();
        }
        init();
    }

    /**
     * Terminal 1 selects option 2 when cardType is 0 and option 1 otherwise. Terminal 2 selects
     * option 3. Any other value leaves selectIndex at 0, so confirming shows the "请先选择" toast. For
     * example, terminal "1" with cardType 0 gives selectIndex 2.
     */
    void init() {
        int current_terminal = Utils.strtoint(userInfo.getTerminal());
        if (current_terminal==1){
             if (userInfo.getCardType()==0){
                 // Each selection block highlights the chosen card, swaps in its full image and
                 // shows its description. It also clears the other two cards and shows only the
                 // matching manselectFL panel. The listeners repeat the same pattern, so a change
                 // to one block must be matched in the others.
                 left2.setBackground(getResources().getDrawable(R.drawable.button_hollow_red_15));
                 left2_img.setImageResource(R.mipmap.select_2);
                 left2_desc.setVisibility(View.VISIBLE);

                 left1.setBackground(null);
                 left1_img.setImageResource(R.mipmap.select_1n);
                 left1_desc.setVisibility(View.GONE);
                 right.setBackground(null);
                 right_img.setImageResource(R.mipmap.select_3n);
                 right_desc.setVisibility(View.GONE);

                 selectIndex = 2;
                 manselectFL2.setVisibility(View.VISIBLE);
                 manselectFL1.setVisibility(View.GONE);
                 manselectFL3.setVisibility(View.GONE);
             }else {
                 left1.setBackground(getResources().getDrawable(R.drawable.button_hollow_red_15));
                 left1_img.setImageResource(R.mipmap.select_1);
                 left1_desc.setVisibility(View.VISIBLE);
                 left2.setBackground(null);
                 left2_img.setImageResource(R.mipmap.select_2n);
                 left2_desc.setVisibility(View.GONE);
                 right.setBackground(null);
                 right_img.setImageResource(R.mipmap.select_3n);
                 right_desc.setVisibility(View.GONE);

                 selectIndex = 1;
                 manselectFL1.setVisibility(View.VISIBLE);
                 manselectFL2.setVisibility(View.GONE);
                 manselectFL3.setVisibility(View.GONE);
             }

        }else if (current_terminal==2){
            right.setBackground(getResources().getDrawable(R.drawable.button_hollow_red_15));
            right_img.setImageResource(R.mipmap.select_3);
            right_desc.setVisibility(View.VISIBLE);
            left1.setBackground(null);
            left1_img.setImageResource(R.mipmap.select_1n);
            left1_desc.setVisibility(View.GONE);
            left2.setBackground(null);
            left2_img.setImageResource(R.mipmap.select_2n);
            left2_desc.setVisibility(View.GONE);

            selectIndex = 3;
            manselectFL3.setVisibility(View.VISIBLE);
            manselectFL2.setVisibility(View.GONE);
            manselectFL1.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before setLisenter and init, because both dereference these fields.
     */
    void findViews() {
        left1 = findViewById(R.id.left1);
        left2 = findViewById(R.id.left2);
        right = findViewById(R.id.right);
        left1_img = (CircleImageView) findViewById(R.id.left1_img);
        left1_desc = (TextView) findViewById(R.id.left1_desc);
        left2_img = (CircleImageView) findViewById(R.id.left2_img);
        left2_desc = (TextView) findViewById(R.id.left2_desc);
        right_img = (CircleImageView) findViewById(R.id.right_img);
        right_desc = (TextView) findViewById(R.id.right_desc);
        outlogin = findViewById(R.id.outlogin);
        toastroot = findViewById(R.id.toastroot);

        manselectFL1 = findViewById(R.id.manselectFL1);
        manselectFL2 = findViewById(R.id.manselectFL2);
        manselectFL3 = findViewById(R.id.manselectFL3);
        cancle = findViewById(R.id.cancle);
    }

    void setLisenter() {
        // Finishes without setting a result, so the caller gets the default RESULT_CANCELED.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        left1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips redrawing when this card is already selected.
                if (selectIndex == 1) {
                    return;
                }
                left1.setBackground(getResources().getDrawable(R.drawable.button_hollow_red_15));
                left1_img.setImageResource(R.mipmap.select_1);
                left1_desc.setVisibility(View.VISIBLE);
                left2.setBackground(null);
                left2_img.setImageResource(R.mipmap.select_2n);
                left2_desc.setVisibility(View.GONE);
                right.setBackground(null);
                right_img.setImageResource(R.mipmap.select_3n);
                right_desc.setVisibility(View.GONE);

                selectIndex = 1;
                manselectFL1.setVisibility(View.VISIBLE);
                manselectFL2.setVisibility(View.GONE);
                manselectFL3.setVisibility(View.GONE);
            }
        });
        left2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectIndex == 2) {
                    return;
                }
                left2.setBackground(getResources().getDrawable(R.drawable.button_hollow_red_15));
                left2_img.setImageResource(R.mipmap.select_2);
                left2_desc.setVisibility(View.VISIBLE);
                left1.setBackground(null);
                left1_img.setImageResource(R.mipmap.select_1n);
                left1_desc.setVisibility(View.GONE);
                right.setBackground(null);
                right_img.setImageResource(R.mipmap.select_3n);
                right_desc.setVisibility(View.GONE);

                selectIndex = 2;
                manselectFL2.setVisibility(View.VISIBLE);
                manselectFL1.setVisibility(View.GONE);
                manselectFL3.setVisibility(View.GONE);
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectIndex == 3) {
                    return;
                }
                right.setBackground(getResources().getDrawable(R.drawable.button_hollow_red_15));
                right_img.setImageResource(R.mipmap.select_3);
                right_desc.setVisibility(View.VISIBLE);
                left1.setBackground(null);
                left1_img.setImageResource(R.mipmap.select_1n);
                left1_desc.setVisibility(View.GONE);
                left2.setBackground(null);
                left2_img.setImageResource(R.mipmap.select_2n);
                left2_desc.setVisibility(View.GONE);

                selectIndex = 3;
                manselectFL3.setVisibility(View.VISIBLE);
                manselectFL2.setVisibility(View.GONE);
                manselectFL1.setVisibility(View.GONE);
            }
        });
        outlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Options 1 and 2 pass swapped codes: option 1 uses queryUserinfo(1) or BBindAty
                // index 1, while option 2 uses queryUserinfo(0) or BBindAty index 2.
                if (selectIndex == 0) {
                    ToastManager.showToastShort(toastroot, "请先选择", false);
                } else if (selectIndex == 1) {
                    if ("button".equals(from)){
                        Intent intent = new Intent(context, BBindAty.class);
                        intent.putExtra("index", 1);
                        // The result comes back through onActivityResult, which finishes this
                        // screen on RESULT_OK.
                        startActivityForResult(intent, requestCode_bbind);
                    }else {
                       queryUserinfo(1);
                    }

                } else if (selectIndex == 2) {
                    if ("button".equals(from)){
                        Intent intent = new Intent(context, BBindAty.class);
                        intent.putExtra("index", 2);
                        startActivityForResult(intent, requestCode_bbind);
                    }else {
                        queryUserinfo(0);
                    }

                } else if (selectIndex == 3) {
                    // With the VIP gift flag set, the save is triggered from the popup's
                    // cancelClick. Without the flag, the save runs immediately.
                    if (userInfo.getIsSendVip() == 1) {
                        ToastManager.showPoP(context, msg, button1, button2, outlogin, new ToastManager.PopClick() {
                            @Override
                            public void confirmClick() {

                            }

                            @Override
                            public void cancelClick() {
                                // Saves terminal "2" with empty number, name and qq fields and an
                                // identification_card value of -1.
                                saveNetWork(userInfo.getAid(), userInfo.getUid(), "", -1, "", "", "2");
                            }
                        }, true);
                    } else {
                        saveNetWork(userInfo.getAid(), userInfo.getUid(), "", -1, "", "", "2");
                    }

                }
            }
        });
    }

    /**
     * Builds the shared user parameters and adds "terminal" on top of them. A response code of 1
     * chains into updateUserinfo so the local record reflects the change. Any other code shows the
     * server's error message, and a transport error shows "没有网络". In both failure cases the user
     * stays on this screen.
     */
    void saveNetWork(String aid, String uid, String numbers, int identification_card, String name, String qq, String client_Id) {
        String url = URLManager.saveuserinfo();
        HttpParams params = URLManager.getParams(aid, uid, numbers, identification_card, name, qq);
        params.put("terminal", client_Id);
        // The request is tagged with this activity.
        OkGo.<String>post(url).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                int code = JsonAnalysis.getCode(response.body());
                if (code == 1) {
                    updateUserinfo();
                } else {
                    String msg = JsonUnitListAnalysis.getErrorMsg(response.body());
                    ToastManager.showToastShort(toastroot, msg, false);
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastManager.showToastShort(toastroot, "没有网络", false);
            }
        });
    }

    /**
     * Fetches the current user with the stored uid and token. A response counts as valid only when
     * it has a non-empty uid and code 1. In that case the stored record is cleared, the raw
     * response body is saved and the DAO is closed, before the result is set.
     */
    void updateUserinfo() {
        String url = URLManager.getUserInfo(userInfo.getUid(), userInfo.getToken());
        OkGo.<String>get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UserInfo info = JsonUnitListAnalysis.ansyUserinfo(response.body());
                if (!Utils.isNull(info.getUid()) && info.getCode() == 1) {
                    UserInfoDao userInfoDao = new UserInfoDao(context);
                    userInfoDao.clear();
                    userInfoDao.saveUserInfo(response.body());
                    userInfoDao.close();
                    // Opens the purchase screen first, so it follows once this activity finishes.
                    if ("buy".equals(action)){
                        startActivity(new Intent(context,VipBuyAty.class));
                    }
                    // Reports success to the caller; any other response keeps the screen open with
                    // a toast.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    String msg = JsonUnitListAnalysis.getErrorMsg(response.body());
                    ToastManager.showToastShort(toastroot, msg, false);
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastManager.showToastShort(toastroot, "没有网络", false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Request code used for every BBindAty launch from this screen.
     */
    private  static final  int requestCode_bbind=10002;
    /**
     * 查询用户信息
     */
    void queryUserinfo(final int type) {
        // Re-reads the user from the DAO into a local variable that shadows the field. If the uid
        // is not positive, the method does nothing and shows no toast.
        final UserInfo userInfo = new UserInfoDao(context).getUserInfo();
        if (Utils.strtoint(userInfo.getUid()) > 0) {
            // Asks the server to switch the terminal using type (1 for option 1, 0 for option 2).
            String netstr = URLManager.changeTerminalB(userInfo.getUid(), userInfo.getToken(), type);
            OkGo.<String>get(netstr).tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    UserInfo ui = JsonUnitListAnalysis.ansyUserinfo(response.body());
                    if (!Utils.isNull(ui.getUid()) && ui.getCode() == 1) {
                        // Unlike updateUserinfo, this path saves the response without clearing the
                        // stored record first.
                        new UserInfoDao(context).saveUserInfo(response.body());
                       setResult(RESULT_OK);
                       finish();
                    } else {
                        // A failed switch sends the user to binding instead of showing an error:
                        // type 0 maps to BBindAty index 2 and type 1 maps to index 1, the same
                        // mapping outlogin uses when from is "button".
                        if (type == 0) {
                            Intent intent = new Intent(context, BBindAty.class);
                            intent.putExtra("index", 2);
                            startActivityForResult(intent, requestCode_bbind);
                        } else {// type == 1
                            Intent intent = new Intent(context, BBindAty.class);
                            intent.putExtra("index", 1);
                            startActivityForResult(intent, requestCode_bbind);
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // A transport failure only shows a toast; no binding screen is opened.
                    ToastManager.showToastShort(toastroot, "没有网络", false);
                }
            });
        }
    }
}
