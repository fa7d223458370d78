/*
 * Collects a phone number, optional email and message text from a form and posts them as feedback
 * to a remote endpoint, closing the screen when the server answers with code "1". onCreate tints
 * the status bar, enables swipe-back and inflates the layout, then init wires the back image to
 * this activity's onClick and findViews wires the submit view to netWork. netWork reads the stored
 * user record, validates the inputs, signs the request and sends it with OkGo. Failed checks and
 * network errors leave the screen open without telling the user.
 */
package com.obrador.xinyulib.ui;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.view.SwipActivity;
import com.obrador.xinyulib.common.view.swipe.ViewDragHelper;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackAty extends SwipActivity implements View.OnClickListener {

    private FeedBackAty context;
    private EditText phonemun,email,contextString;
    private View start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        setSwipeBackEnable(true);
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        ViewDragHelper.isleft= true;
        // The layout must be set before init and findViews, because both look up views in it.
        setContentView(R.layout.activity_feed_back_aty);
        init();
        PushAgent.getInstance(context).onAppStart();
        findViews();
    }

    private void findViews() {
        phonemun = findViewById(R.id.phonenum);
        email = findViewById(R.id.email);
        contextString = findViewById(R.id.contextString);
        start = findViewById(R.id.start);
        start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    netWork();
                }
            });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);

    }

    /**
     * Every check below returns silently: the stored user must have a card number, the trimmed
     * phone must be 11 characters and match the pattern, and the trimmed message must be
     * non-empty.
     */
    void netWork(){
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfoDao.open();
        UserInfo userInfo = userInfoDao.getUserInfo();
        userInfoDao.close();
        if(Utils.isNull(userInfo.getCardno())){
            return;
        }
        Editable editable=phonemun.getText();
        if(editable==null||editable.toString().trim().length()!=11){
            return;
        }
        // Example: "13812345678" passes (first digit 1, second digit 3 is in [345789], then nine
        // digits), while "12812345678" fails on the second digit.
        if(!editable.toString().trim().matches("^[1][345789][0-9]{9}$")){
            return;
        }
        Editable Editable2=contextString.getText();
        if (Editable2==null||Editable2.toString().trim().length()<1){
            return;
        }
        // request signature: md5 of aid, uid, current hour and a salt
        String time = new SimpleDateFormat("yyyy-MM-dd HH", Locale.US).format(new Date(System.currentTimeMillis()));
        String enc = Utils.md5(userInfo.getAid() + userInfo.getUid() + time + "ENC_SALT_PLACEHOLDER");
        // Because the time is cut to the hour, every request in the same clock hour carries the
        // same enc for a given aid and uid.
        String url="https://i.appservice.example/api/addFeedBack?aid="+userInfo.getAid()+"&uid="+userInfo.getUid()+
                "&enc="+enc+"&v=android";
        HttpParams params = new HttpParams();
            // telnum is sent as typed, without the trim used in the checks. email is sent whenever
            // the field returns text, including an empty string.
            params.put("telnum",editable.toString());
            Editable Editable3=email.getText();
            if(Editable3!=null){
                params.put("email",Editable3.toString());
            }
        try {
            // The trimmed content is URL-encoded here before OkGo adds it to the form body. If the
            // encoding throws, the content parameter is simply left out.
            params.put("content",URLEncoder.encode(Editable2.toString().trim(),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }
        // isMultipart(false) sends the params as a url-encoded form rather than multipart.
        OkGo.<String>post(url).params(params).isMultipart(false).execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                try {
                    JSONObject jsonObject=new JSONObject(response.body());
                    // Only a JSON body whose "code" is the string "1" closes the screen. Any other
                    // code leaves the form as it is, and a non-JSON body is only logged.
                    if(jsonObject.has("code")&&"1".equals(jsonObject.getString("code"))){
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    private void init() {
        findViewById(R.id.backImage).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
        overridePendingTransition(R.anim.slide_in_from_left_fast, R.anim.slide_out_to_right_fast);
    }
}
