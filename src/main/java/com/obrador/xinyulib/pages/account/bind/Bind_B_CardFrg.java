/*
 * Binds a library card to the signed-in account, using a card number and password typed in, passed
 * in as arguments, or returned by the scanning screen. Each of those paths ends in fulllogin,
 * which sends the stored uid and token with the card details and the fixed aid. Network callbacks
 * post message codes to the fragment's Handler, which updates the UI. After a successful bind,
 * queryUserinfo fetches fresh user data, saves it and closes the host BBindAty with RESULT_OK. The
 * host activity must be a BBindAty, because several steps cast the context to it.
 */
package com.obrador.xinyulib.pages.account.bind;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.aty.ScanningAty;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.Utils;

public class Bind_B_CardFrg extends Fragment implements View.OnClickListener{

    private Context context;
    EditText libNum,libPassWord;
    ImageView seeChange;
    UserInfo userInfo;
    /**
     * Unit id sent with every bind request; the login check tests it before the account and
     * password.
     */
    String aid="54";
    /**
     * True while the password is shown as plain text; every prefill path sets it to true so the
     * eye icon matches the field.
     */
    boolean cansee;
    private View login,toastroot,cameraView,delete;
    private GifView loading;
    private LinearLayout transCoating;
    /**
     * Message codes for the save-and-refresh path through saveNetWork and updateUserinfo.
     */
    private final int RESULT_TOLOG=1021,RESULT_UPDATEFAIL=1022,RESULT_UPDATEFAIL_NET=1033;
    private final int C_GETINFOK=1001,C_GETINFOF_NET=1002,C_GETINFOF_OTHER=1003;
    /**
     * CAMERA_PERMISSION and S_SUCCESS are both 1004; the first is used only as a permission
     * request code and the second only as a Handler message code.
     */
    private final int CAMERA_PERMISSION=1004, S_SUCCESS=1004, S_OTHERERROR =1005,S_NETFAIL=1006;
    /**
     * Card number and password from the fragment arguments; when both are non-null the view is
     * prefilled and a bind starts without a tap.
     */
    private String intentNum,intentPwd;


    /**
     * Stores the credentials in the arguments Bundle, so onCreate can read them back when the
     * fragment is created.
     */
    public static Bind_B_CardFrg newInstance(String num,String pwd) {

        Bundle args = new Bundle();
        args.putString("num",num);
        args.putString("pwd",pwd);
        Bind_B_CardFrg fragment = new Bind_B_CardFrg();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held for DAO, toast and Intent calls and cast to BBindAty later, so it must be that
        // activity.
        context=getContext();
        Bundle bundle=this.getArguments();
        if(bundle!= null){
            intentNum=bundle.getString("num");
            intentPwd=bundle.getString("pwd");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.blogin_cardlogin, null);
        libNum = (EditText) view.findViewById(R.id.editText1);
        libPassWord = (EditText) view.findViewById(R.id.editText2);
        seeChange= (ImageView) view.findViewById(R.id.seeChange);
        login=view.findViewById(R.id.login);
        toastroot=view.findViewById(R.id.toastroot);
        delete=view.findViewById(R.id.delete);
        loading= (GifView) view.findViewById(R.id.loading);
        transCoating= (LinearLayout) view.findViewById(R.id.loading_trans);
        cameraView=view.findViewById(R.id.cameraView);
        // In care mode both input fields use a larger fixed text size of 16.
        if(Common.getIsCare(context)){
            libNum.setTextSize(16);
            libPassWord.setTextSize(16);
        }
        if(intentNum!=null&&intentPwd!=null){
            libNum.setText(intentNum);
            libPassWord.setText(intentPwd);
            cansee=true;
            seeChange.setImageResource(R.mipmap.can_see);
            // Adding the VISIBLE_PASSWORD variation shows the prefilled password, matching cansee
            // being true.
            libPassWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Changing the input type can reset the cursor, so it is moved back to the end of the
            // text.
            libPassWord.setSelection(libPassWord.length());
        }

        return view;
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        setlisenter();
        // Auto-bind needs both arguments; the overlay is shown first so the user cannot act while
        // the request runs.
        if(intentNum!=null&&intentPwd!=null){
            LoadingAnimUtil.transCoatingStartGIF(loading,transCoating);
            UserInfo userInfo=new UserInfoDao(context).getUserInfo();
            fulllogin(userInfo.getUid(),intentNum,intentPwd,aid,userInfo.getToken());
        }
    }

    void setlisenter(){
        login.setOnClickListener(this);
        seeChange.setOnClickListener(this);
        delete.setOnClickListener(this);
        // The overlay matches no case in onClick, so a listener on it only absorbs taps that would
        // otherwise reach views behind it.
        transCoating.setOnClickListener(this);
        cameraView.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());       //统计时长
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onClick(View v) {
        String num,pwd;
        switch (v.getId()){
            case R.id.cameraView:
                // Without camera permission it is requested here; onRequestPermissionsResult opens
                // the scanner once the user grants it.
                if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA},
                        CAMERA_PERMISSION);
                }else {
                    Intent intent1=new Intent(context,ScanningAty.class);
                    intent1.putExtra("index",1);
                    // onActivityResult never checks this request code 1113, only the result code.
                    startActivityForResult(intent1,1113);
                }
                break;
            case R.id.seeChange://改变可见性
                if (cansee){
                    cansee = false;
                    seeChange.setImageResource(R.mipmap.cant_see);
                    // Removing the VISIBLE_PASSWORD flag masks the password again; the selection
                    // call keeps the cursor at the end.
                    libPassWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    libPassWord.setSelection(libPassWord.length());
                }else {
                    cansee = true;
                    seeChange.setImageResource(R.mipmap.can_see);
                    libPassWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    libPassWord.setSelection(libPassWord.length());
                }
                break;
            case R.id.delete://删除
                // Clears only the account field; the password stays.
                libNum.setText("");
                break;
            case R.id.login:
                 num = libNum.getText().toString().trim();
                 pwd = libPassWord.getText().toString().trim();
                // When a field is empty, only one toast is shown, chosen in order: unit, then
                // account, then password. For example, an empty account with a filled password
                // shows the account message.
                if (Utils.isNull(num) || Utils.isNull(pwd)) {
                    if (Utils.isNull(aid)) {
                        ToastManager.showToastShort(toastroot, "请选择单位", false);
                    } else if (Utils.isNull(num)) {
                        ToastManager.showToastShort(toastroot, "账号不能为空", false);
                    } else if (Utils.isNull(pwd)) {
                        ToastManager.showToastShort(toastroot, "密码不能为空", false);
                    }
                } else {
                    LoadingAnimUtil.transCoatingStartGIF(loading,transCoating);
                    // uid and token come from the stored user record, not from the form.
                    UserInfo userInfo=new UserInfoDao(context).getUserInfo();
                    fulllogin(userInfo.getUid(),num, pwd,aid,userInfo.getToken());

                }
                break;
            case R.id.show://展示
                // Loads the stored user, then asks for confirmation; confirming saves empty card
                // details with feedback -1, and a successful save leads to updateUserinfo through
                // C_GETINFOK.
                userInfo=new UserInfoDao(context).getUserInfo();
                ToastManager.showSelectPop(context, login, new ToastManager.PopClick() {
                    @Override
                    public void confirmClick() {
                        saveNetWork(userInfo.getAid(),userInfo.getUid(),"",-1,"","");//保存
                    }

                    @Override
                    public void cancelClick() {
                    }
                },1);

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, since a single permission was requested; if it
        // is denied, nothing happens.
        if(grantResults.length>0 && grantResults[0]== PackageManager.PERMISSION_GRANTED ){
            Intent intent1=new Intent(context,ScanningAty.class);
            intent1.putExtra("index",1);
            startActivityForResult(intent1,1113);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result binds at once only when both extras are present; otherwise the fields stay
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            String p = data.getStringExtra("num");
            String d = data.getStringExtra("pwd");
            if (p != null && d != null) {
                libNum.setText(p);
                libPassWord.setText(d);
                cansee = true;
                seeChange.setImageResource(R.mipmap.can_see);
                libPassWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                libPassWord.setSelection(libPassWord.length());

                LoadingAnimUtil.transCoatingStartGIF(loading, transCoating);
                UserInfo userInfo = new UserInfoDao(context).getUserInfo();
                fulllogin(userInfo.getUid(), p, d, aid, userInfo.getToken());
            }
        }
    }

    /**
     * Sends the bind request as a GET built by URLManager.bindCard and tagged with this fragment.
     * A parsed code of 1 posts S_SUCCESS; any other code posts S_OTHERERROR with the server's
     * error text; a transport error posts S_NETFAIL.
     */
    void  fulllogin(String uid, String num, String pwd, String aid, String token){
        OkGo.<String>get(URLManager.bindCard(uid,num,pwd,aid,token))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Overwrites the userInfo field with the parsed response, so it no longer
                        // holds the record loaded by the show popup.
                        userInfo= JsonUnitListAnalysis.ansyUserinfo(response.body());
                        if(userInfo.getCode()==1){
                            Bind_B_CardFrg.this.handler.obtainMessage(S_SUCCESS).sendToTarget();//绑定成功
                        }else {
                            Bind_B_CardFrg.this.handler.obtainMessage(S_OTHERERROR,JsonUnitListAnalysis.getErrorMsg(response.body())).sendToTarget();//绑定失败
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        Bind_B_CardFrg.this.handler.obtainMessage(S_NETFAIL).sendToTarget();
                    }
                });
    }
    /**
     * Runs all UI follow-ups for the network callbacks, keyed by the message codes above.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case C_GETINFOK://修改账号信息保存成功
                    updateUserinfo();
                    break;
                case C_GETINFOF_NET://修改账号信息保存失败
                    ToastManager.showToastShort(toastroot,"切换失败，请检查网络稍后重试",false);
                    break;
                case C_GETINFOF_OTHER://修改账号信息保存失败
                    ToastManager.showToastShort(toastroot,"切换失败，请检查网络稍后重试",false);
                    break;
                // Closes the activity with a slide-back animation but without setting a result,
                // unlike loginOK.
                case RESULT_TOLOG:
                    ((BBindAty)context).finish();
                    ((BBindAty)context).overridePendingTransition(R.anim.slide_in_from_left_fast, R.anim.slide_out_to_right_fast);
                    break;
                case RESULT_UPDATEFAIL://更新用户信息失败
                // Both update failures share one toast; the server error text attached to
                // RESULT_UPDATEFAIL is not shown.
                case RESULT_UPDATEFAIL_NET:
                    ToastManager.showToastShort(toastroot,"更新用户信息失败，请重新登录",false);
                    break;
                case S_SUCCESS:
                    // The overlay is hidden before the follow-up user query, so that query runs
                    // with no loading indicator.
                    LoadingAnimUtil.transCoatingStopGIF(loading,transCoating);
                    queryUserinfo();
                    break;
                case S_OTHERERROR:
                    LoadingAnimUtil.transCoatingStopGIF(loading,transCoating);
                    // Shows the server's message when one was parsed; otherwise a generic
                    // bind-failure text.
                    if(msg.obj!=null){
                        ToastManager.showToastShort(toastroot,msg.obj.toString(),false);
                    }else {
                        ToastManager.showToastShort(toastroot,"绑定失败",false);
                    }
                    break;
                case  S_NETFAIL:
                    LoadingAnimUtil.transCoatingStopGIF(loading,transCoating);
                    ToastManager.showToastShort(toastroot,"网络失败",false);
                    break;
            }
        }
    };

    /**
     * Reloads the user from the server after a successful save. A blank uid or a code other than 1
     * counts as failure. On success it replaces the stored record and posts RESULT_TOLOG.
     */
    void updateUserinfo(){
        UserInfo userInfo=new UserInfoDao(context).getUserInfo();
        OkGo.<String>get(URLManager.getUserInfo(userInfo.getUid(), userInfo.getToken()))
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        UserInfo ui = JsonUnitListAnalysis.ansyUserinfo(response.body());
                        if (Utils.isNull(ui.getUid()) || ui.getCode() != 1) {
                            Bind_B_CardFrg.this.handler.obtainMessage(RESULT_UPDATEFAIL,JsonUnitListAnalysis.getErrorMsg(response.body())).sendToTarget();//更新用户信息失败
                        } else {
                            //更新用户信息
                            UserInfoDao userInfoDao=new UserInfoDao(context);
                            // The old record is cleared before the new response is saved, so one
                            // stored user remains.
                            userInfoDao.clear();
                            userInfoDao.saveUserInfo(response.body());
                            userInfoDao.close();

                            Bind_B_CardFrg.this.handler.obtainMessage(RESULT_TOLOG).sendToTarget();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        Bind_B_CardFrg.this.handler.obtainMessage(RESULT_UPDATEFAIL_NET).sendToTarget();//更新用户信息失败
                    }
                });
    }
    /**
     * Success exit for the bind path: RESULT_OK tells the calling screen that binding finished.
     */
    void loginOK(){
        ((BBindAty)context).setResult(Activity.RESULT_OK);
        ((BBindAty)context).finish();
        ((BBindAty)context).overridePendingTransition(R.anim.slide_in_from_left_fast, R.anim.slide_out_to_right_fast);
    }

    //保存数据到网络
    void saveNetWork(String aid, String uid, String cardid, int feedback, String libpwd, String libuid){
        // Card fields are sent as POST form parameters built by URLManager.getParams.
        HttpParams httpParams = URLManager.getParams(aid, uid, cardid, feedback, libpwd, libuid);
        OkGo.<String>post(URLManager.saveuserinfo()).tag(this)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A reply code other than 1 posts C_GETINFOF_NET and a transport error
                        // posts C_GETINFOF_OTHER; both show the same toast.
                        if (JsonAnalysis.getCode(response.body()) == 1) {
                            Bind_B_CardFrg.this.handler.obtainMessage(C_GETINFOK).sendToTarget();
                        } else {
                            Bind_B_CardFrg.this.handler.obtainMessage(C_GETINFOF_NET).sendToTarget();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        Bind_B_CardFrg.this.handler.obtainMessage(C_GETINFOF_OTHER).sendToTarget();
                    }
                });
    }

    /**
     * Refreshes the stored user after a bind and closes the screen on success. Unlike the other
     * requests, its callbacks show toasts and touch storage directly instead of posting to the
     * Handler.
     */
    void queryUserinfo(){
        UserInfo userInfo=new UserInfoDao(context).getUserInfo();
        // The query is made only for a positive numeric uid; otherwise the method does nothing and
        // the screen stays open.
        if(Utils.strtoint(userInfo.getUid())>0){
            OkGo.<String>get(URLManager.getUserInfo(userInfo.getUid(), userInfo.getToken()))
                    .tag(this)
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            UserInfo ui = JsonUnitListAnalysis.ansyUserinfo(response.body());
                            // A blank uid or a non-1 code is treated as an expired login: the
                            // stored user is cleared and the screen stays open.
                            if (Utils.isNull(ui.getUid()) || ui.getCode() != 1) {
                                ToastManager.showToastShort(toastroot,"登录已过期",false);
                                new UserInfoDao(context).clear();
                            } else {
                                new UserInfoDao(context).saveUserInfo(response.body());
                                loginOK();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            ToastManager.showToastShort(toastroot,"没有网络",false);
                        }
                    });
        }
    }

}
