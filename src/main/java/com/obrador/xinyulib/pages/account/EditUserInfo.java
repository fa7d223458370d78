/*
 * Shows a logged-in user's profile and saves changes to it. On create it reads the stored UserInfo
 * and sends anyone without a positive uid to the login page; otherwise showData fills every row
 * from that record. Name, email and region are edited in UpdateUserinfo, and a RESULT_OK return
 * runs showData again. The sex switch posts straight to the server and reloads the stored value if
 * the save fails. A new head image needs the storage permission, then the gallery picker, then
 * saveHead. The sexByUser flag is shared state that keeps showData's own switch update from
 * triggering a save. Logout clears the userext preference, the integral data and the user record,
 * then closes the page.
 */
package com.obrador.xinyulib.pages.account;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.business.integral.IntegralStatic;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.widget.view.SwipActivity;
import com.obrador.xinyulib.compontent.widget.view.swipe.ViewDragHelper;
import com.obrador.xinyulib.databinding.ActivityEditUserInfoBinding;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.ApiCompat;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * 编辑资料: head image, name, sex, email, region/unit, and the phone, WeChat and card bindings
 * shown read-only. Name, email and region are edited one at a time in UpdateUserinfo (extra
 * "from"); the sex switch is saved at once; a new head image is picked from the gallery after the
 * storage permission is explained on the ysCard panel. Without a login the login page opens
 * instead.
 */
public class EditUserInfo extends SwipActivity implements View.OnClickListener {
    /**
     * onActivityResult uses these two request codes to tell a return from the single-field editor
     * apart from a return from the gallery picker. PERMISSION_STORAGE is matched only in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_UPDATE = 1001;
    private static final int REQUEST_PICK_HEAD = 1002;
    private static final int PERMISSION_STORAGE = 1005;

    private ActivityEditUserInfoBinding binding;
    private EditUserInfo context;
    private View toastroot;
    private UserInfo userInfo;
    /**
     * False only while showData sets the sex switch in code.
     */
    private boolean sexByUser = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.write));
        context = this;
        binding = ActivityEditUserInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSwipeBackEnable(true);
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        // isleft is set through the class name, so it is a static field and the value holds for
        // every user of ViewDragHelper until something else assigns it.
        ViewDragHelper.isleft = true;
        toastroot = findViewById(R.id.toastroot);

        userInfo = new UserInfoDao(context).getUserInfo();
        // A uid that strtoint turns into 0 or less counts as logged out. The return stops showData
        // and the listeners from running on an activity that has already been finished.
        if (Utils.strtoint(userInfo.getUid()) <= 0) {
            startActivity(new Intent(context, LoginAty.class));
            finish();
            return;
        }
        // The ysCard panel texts are set once here. The panel stays hidden until a head tap finds
        // the read permission missing.
        binding.tiaokuan.setText("为了设置头像，需要读取您相册中的图片。");
        binding.left.setText("取消");
        binding.right.setText("去授权");
        binding.ysCard.setVisibility(View.GONE);
        showData();
        setLisenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    void setLisenter() {
        binding.back.setOnClickListener(this);
        binding.rlHead.setOnClickListener(this);
        binding.name.setOnClickListener(this);
        binding.email.setOnClickListener(this);
        binding.address.setOnClickListener(this);
        binding.outlogin.setOnClickListener(this);
        binding.left.setOnClickListener(this);
        binding.right.setOnClickListener(this);
        // The checked-change listener also fires for setChecked calls made in code, so it saves
        // only while sexByUser is true.
        binding.chosesex.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (sexByUser) {
                // 本系统 0女1男; the switch is on for 男.
                saveSex(isChecked ? 1 : 0);
            }
        });
    }

    void showData() {
        // The record is read again on every call, so values written by UpdateUserinfo, saveSex or
        // saveHead appear after a refresh.
        userInfo = new UserInfoDao(context).getUserInfo();
        String headImg = userInfo.getHeadImg();
        // An empty head image in the record falls back to the one UserInfoDao stores separately.
        // If both are empty, the default timg picture is shown.
        if (Utils.isNull(headImg)) {
            headImg = UserInfoDao.getheadImg(context);
        }
        if (!Utils.isNull(headImg)) {
            GlideUTils.loadImage(context, headImg, binding.headimg);
        } else {
            binding.headimg.setImageResource(R.mipmap.timg);
        }
        binding.name.setText(Utils.isNull(userInfo.getTrueName()) ? "未设置" : userInfo.getTrueName());
        binding.email.setText(Utils.isNull(userInfo.getUserEmail()) ? "未设置" : userInfo.getUserEmail());
        binding.address.setText(Utils.isNull(userInfo.getOrganization()) ? "未设置" : userInfo.getOrganization());

        // sexByUser is cleared around setChecked so the listener does not post the value just
        // loaded back to the server. It is set true again at once so that real taps still save.
        sexByUser = false;
        // Any sex value other than the string "1", including null, leaves the switch off.
        binding.chosesex.setChecked("1".equals(userInfo.getSex()));
        sexByUser = true;

        // 手机号
        if (Utils.isNull(userInfo.getUserTelNum())) {
            binding.phones.setText("");
            binding.bindphone.setText("未绑定");
            binding.phoneHasBind.setVisibility(View.GONE);
        } else {
            binding.phones.setText(userInfo.getUserTelNum());
            binding.bindphone.setText("已绑定");
            binding.phoneHasBind.setVisibility(View.VISIBLE);
        }
        // 微信
        if (Utils.isNull(userInfo.getOpenId())) {
            binding.bindwx.setText("未绑定");
            binding.wxHasBind.setVisibility(View.GONE);
        } else {
            binding.bindwx.setText("已绑定");
            binding.wxHasBind.setVisibility(View.VISIBLE);
        }
        // 单位: only a bound card (terminal 1) belongs to a unit.
        if (Utils.strtoint(userInfo.getTerminal()) == 1) {
            binding.danweiLL.setVisibility(View.VISIBLE);
            binding.viewdanwei.setVisibility(View.VISIBLE);
            binding.dwHasBind.setVisibility(View.VISIBLE);
            binding.danweiName.setText(Utils.noNULL(userInfo.getaName()));
            // A cardType of 0 is labelled 听书卡 and every other value 借书证; the card number follows
            // the label.
            binding.danweiDec.setText((userInfo.getCardType() == 0 ? "听书卡 " : "借书证 ") + Utils.noNULL(userInfo.getCardno()));
        } else {
            binding.danweiLL.setVisibility(View.GONE);
            binding.viewdanwei.setVisibility(View.GONE);
            binding.dwHasBind.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            back();
        } else if (id == R.id.name) {
            update("name");
        } else if (id == R.id.email) {
            update("email");
        } else if (id == R.id.address) {
            update("address");
        } else if (id == R.id.rl_head) {
            // If the read permission is already granted, the picker opens directly. Otherwise only
            // the explanation panel is shown, and the system request waits for its right button.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                pickHead();
            } else {
                binding.ysCard.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.left) {
            binding.ysCard.setVisibility(View.GONE);
        } else if (id == R.id.right) {
            // The panel is hidden before the system dialog appears. The grant arrives in
            // onRequestPermissionsResult, which opens the picker.
            binding.ysCard.setVisibility(View.GONE);
            ApiCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_STORAGE);
        } else if (id == R.id.outlogin) {
            // The logout steps run only from confirmClick, after the user confirms in the pop.
            ToastManager.showPoP(context, getString(R.string.isoutlogin), "取消", "确定", binding.outlogin, new ToastManager.PopClick() {
                @Override
                public void confirmClick() {
                    // Same clearing as the logout on the settings page.
                    SharedPreferences user = getSharedPreferences("userext", MODE_PRIVATE);
                    // The userext preference is overwritten with an empty string rather than
                    // removed.
                    user.edit().putString("userext", "").apply();
                    IntegralStatic.clear(context);
                    new UserInfoDao(context).clear();
                    MobclickAgent.onProfileSignOff();
                    back();
                }
            }, true);
        }
    }

    /**
     * The from value picks which field UpdateUserinfo edits. Its RESULT_OK return is what makes
     * this page refresh.
     */
    void update(String from) {
        Intent intent = new Intent(context, UpdateUserinfo.class);
        intent.putExtra("from", from);
        startActivityForResult(intent, REQUEST_UPDATE);
        overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
    }

    void pickHead() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_HEAD);
    }

    /**
     * The picked image is copied into the app's files and that path becomes the head image, kept
     * locally and sent to the server (the same way login uploads a head image kept before login).
     */
    void saveHead(Uri uri) {
        // Every pick overwrites the same headimg.jpg in the app's external files directory, so
        // only one copy is kept.
        File file = new File(getExternalFilesDir(null), "headimg.jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null. In that case nothing is stored or uploaded and the
            // old head image stays.
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            ToastManager.showToastShort(toastroot, "图片读取失败", false);
            return;
        }
        String path = file.getAbsolutePath();
        UserInfoDao.saveheadImg(context, path);
        UserInfoDao.updateUserinfo("headImg", path, context);
        // The local path is stored and the image is shown whatever the server answers. A failed
        // upload only shows a toast.
        OkGo.<String>get(URLManager.saveHeadImg(Utils.strtoint(userInfo.getUid()), path)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (JsonAnalysis.getCode(response.body()) != 1) {
                    ToastManager.showToastShort(toastroot, Utils.noNULL(JsonAnalysis.getMSG(response.body())), false);
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastManager.showToastShort(toastroot, "网络错误", false);
            }
        });
        // The new image is loaded right after the request starts, without waiting for the reply.
        GlideUTils.loadImage(context, path, binding.headimg);
    }

    void saveSex(final int sex) {
        // A missing aid becomes an empty string. Apart from aid, uid and sex, the fields are
        // passed empty.
        final String aid = Utils.noNULL(userInfo.getAid());
        final String uid = userInfo.getUid();
        HttpParams params = URLManager.getParams(aid, uid, "", sex, "", "");
        OkGo.<String>post(URLManager.saveuserinfo()).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // When the server returns code 1, the reply is combined with the sent values into
                // userext JSON. That JSON is written to the local user record, which showData
                // reads next.
                if (JsonAnalysis.getCode(response.body()) == 1) {
                    String json = JsonAnalysis.getuserextjson(response.body(), aid, uid, "", sex, "", "", "");
                    HashMap<String, String> map = JsonAnalysis.getUserExt(json);
                    UserInfoDao userInfoDao = new UserInfoDao(context);
                    userInfoDao.open();
                    userInfoDao.updateUserInfo(map);
                    userInfoDao.close();
                } else {
                    ToastManager.showToastShort(toastroot, Utils.noNULL(JsonAnalysis.getMSG(response.body())), false);
                    // After a refused save or a network error, showData reloads the stored record.
                    // This flips the switch back to the saved sex without posting again, because
                    // sexByUser is false during that update.
                    showData();
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastManager.showToastShort(toastroot, "网络错误", false);
                showData();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied request does nothing, and so does a cancelled one, which gives an empty
        // grantResults.
        if (requestCode == PERMISSION_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickHead();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored for both requests, so backing out of an edit or the picker
        // leaves the page unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_UPDATE) {
            showData();
        } else if (requestCode == REQUEST_PICK_HEAD && data != null && data.getData() != null) {
            saveHead(data.getData());
        }
    }

    void back() {
        finish();
        // The slide runs in the opposite direction to the one update uses to open the editor.
        overridePendingTransition(R.anim.slide_in_from_left_fast, R.anim.slide_out_to_right_fast);
    }
}
