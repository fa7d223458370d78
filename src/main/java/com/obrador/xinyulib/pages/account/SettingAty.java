/*
 * Settings screen that loads stored preferences and the current user record into switches and
 * labels, and writes each switch back when the user changes it. onCreate starts binding the voice
 * service, applies text sizes, fills the views in init() and only then attaches listeners, so the
 * setChecked calls of the first init() fire no listener. A later init() from onActivityResult runs
 * with listeners attached, so any switch whose value changes there fires its listener. The wake-up
 * switch depends on both the bound service and the microphone permission, and
 * onRequestPermissionsResult completes a switch-on that had to wait for a grant.
 */
package com.obrador.xinyulib.pages.account;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.business.integral.IntegralStatic;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.SPHelper;
import com.obrador.xinyulib.compontent.aty.OPPOVIVOSetting;
import com.obrador.xinyulib.compontent.aty.WebActivity;
import com.obrador.xinyulib.databinding.ActivitySettingAtyBinding;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.account.login.LogoutAty;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UPushMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.sevice.AIService;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

/**
 * 设置页面
 */
public class SettingAty extends Activity {
    private ActivitySettingAtyBinding binding;
    private SettingAty context;
    /**
     * Rebuilt in onResume for the page "setting" and passed to every pushClick analytics call made
     * by the listeners.
     */
    public UPushMode pushInitMap;
    /**
     * Null until the binding in bind() reports connected; the wake-up listener picks its branch on
     * whether this is set.
     */
    AIService aiService;
    /**
     * Assigned in showDeleteAlert before the popup is shown; its two buttons dismiss it through
     * this field.
     */
    PopupWindow deleteWindow;
    private View toastRoot;
    /**
     * The "setting" preferences file, assigned in init(); onResume reads it, so init() has to run
     * first, as onCreate ensures.
     */
    private SharedPreferences sharedPreferences;
    ServiceConnection serviceConnection;
    UserInfo userInfo;
    boolean isWifi_User_Checked = true;
    /**
     * False only while onRequestPermissionsResult() sets the wake-up switch in code.
     */
    private boolean isWakeup_User_Checked = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor only takes effect when the window draws the system bar backgrounds, so
        // the flag is added first.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.write));


        context = this;
        binding = ActivitySettingAtyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        toastRoot = findViewById(R.id.toastroot);
        // Binding is asynchronous, so it starts early to give aiService time to arrive before the
        // wake-up switch is touched.
        bind();

        careUI();




        init();
        // Listeners are attached after init() so that the values init() loads into the switches do
        // not trigger stores, broadcasts or analytics.
        setClickEvent();
    }


    /**
     * Chooses between two sets of sp sizes: headings 18 and descriptions 16 in care mode,
     * otherwise 14 and 12, with switch text styles to match. The care switch listener calls it
     * again so a toggle resizes the page at once.
     */
    void careUI(){


        if (Common.getIsCare(context)) {
            binding.dv1.setTextSize(18);
            binding.dv11.setTextSize(16);
            binding.choseCare.setSwitchTextAppearance(context, R.style.SwitchViewCare);

            binding.bctypeName.setTextSize(18);
            binding.BCdesc.setTextSize(16);

            binding.dv2.setTextSize(18);
            binding.dv22.setTextSize(16);


            binding.chosewifi.setTextSize(18);
            binding.chosewifi.setSwitchTextAppearance(context, R.style.SwitchViewCare);
            binding.dv3.setTextSize(18);
            binding.chosewakeup.setSwitchTextAppearance(context,R.style.SwitchViewCare);
            binding.dv33.setTextSize(16);
            binding.dv333.setTextSize(16);


            binding.dv4.setTextSize(18);
            binding.clearmemory.setTextSize(18);
            binding.dv44.setTextSize(16);

            binding.dv5.setTextSize(18);
            binding.dv55.setTextSize(16);
            binding.changebc.setTextSize(18);
            binding.logout.setTextSize(18);

            binding.teenagerText.setTextSize(18);
            binding.teenagerMsg.setTextSize(16);

            binding.tBigAudio.setTextSize(18);
            binding.tBigAudioTips.setTextSize(16);


        } else {


            binding.dv1.setTextSize(14);
            binding.dv11.setTextSize(12);
            binding.choseCare.setSwitchTextAppearance(context, R.style.SwitchView);

            binding.bctypeName.setTextSize(14);
            binding.changebc.setTextSize(14);
            binding.BCdesc.setTextSize(12);

            binding.chosewifi.setTextSize(14);
            binding.chosewifi.setSwitchTextAppearance(context, R.style.SwitchView);
            binding.dv2.setTextSize(14);
            binding.dv22.setTextSize(12);
            binding.dv3.setTextSize(14);
            binding.chosewakeup.setSwitchTextAppearance(context,R.style.SwitchView);
            binding.dv33.setTextSize(12);
            binding.dv333.setTextSize(12);


            binding.dv4.setTextSize(14);
            binding.clearmemory.setTextSize(14);
            binding.dv44.setTextSize(12);
            binding.dv5.setTextSize(14);
            binding.dv55.setTextSize(12);

            binding.logout.setTextSize(14);

            binding.teenagerText.setTextSize(14);
            binding.teenagerMsg.setTextSize(12);

            binding.tBigAudio.setTextSize(14);
            binding.tBigAudioTips.setTextSize(12);


        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
        // Recreated on every resume, so analytics calls use the map of the latest visit.
        pushInitMap = UmentUtil.pushInit(context, "setting");

        // Re-read on each resume because the teenager switch cannot be clicked and only changes
        // through the TeenagerSetting screen.
        boolean teenager = sharedPreferences.getBoolean("teenager",false);
        binding.choseTeenager.setChecked(teenager);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }


    /**
     * Fills the views from stored state; onActivityResult calls it again after the user selection
     * may have changed.
     */
    void init() {

        sharedPreferences = getSharedPreferences("setting", MODE_PRIVATE);
        boolean wakeup = sharedPreferences.getBoolean("wakeup", false);
        binding.chosewakeup.setChecked(wakeup);

        // The stored value is the inverse of the switch: the default false leaves the wifi switch
        // checked.
        boolean wifyselect = getSharedPreferences("isGuHua", MODE_PRIVATE).getBoolean("wifyselect", false);
        wifiChange(wifyselect);

        UserInfoDao dao = new UserInfoDao(context);
        userInfo = dao.getUserInfo();


        // Both ids are stored as strings; a uid above 0 shows the logout and delete-account rows,
        // anything else hides them.
        int terminal = Utils.strtoint(userInfo.getTerminal());
        int uid = Utils.strtoint(userInfo.getUid());
        if (uid > 0) {
            binding.outlogin.setVisibility(View.VISIBLE);
            binding.logoutLin.setVisibility(View.VISIBLE);
        } else {
            binding.outlogin.setVisibility(View.GONE);
            binding.logoutLin.setVisibility(View.GONE);
        }


        // "切换" is the default button text; terminal 0 changes it to "选择". Terminal 1 picks a card
        // label by card type (0 or other), 2 shows the member label, and any other value leaves
        // the name text as it was.
        binding.changebc.setText("切换");
        if (terminal == 0) {
            binding.bctypeName.setText("未选择");
            binding.changebc.setText("选择");
        } else if (terminal == 1) {
            if (userInfo.getCardType() == 0) {
                binding.bctypeName.setText("已绑定听书卡");
            } else {
                binding.bctypeName.setText("已绑定借书证");
            }
        } else if (terminal == 2) {
            binding.bctypeName.setText("新语会员");
        }

        String manufacturer = Build.MANUFACTURER;
        // The manufacturer passes through Utils.noNULL before lower-casing; the notify row is only
        // ever made visible here, never hidden.
        String formatStr = Utils.noNULL(manufacturer).toLowerCase();

        if (formatStr.equals("vivo") || formatStr.equals("oppo")) {
            binding.notify.setVisibility(View.VISIBLE);
        }

        binding.choseCare.setChecked( BCUserManager.getUI(context));


        // Only checks the switch; a stored value other than 1 leaves it as it is.
        if (SPHelper.getInt("TOAST_CHANGE_BIG_AUDIO") ==1){
            binding.btsChangeAudio.setChecked(true);
        }


        Intent intent = getIntent();
        // A launch extra of 1 turns big audio on, stores both flags, tells receivers through the
        // broadcast and then removes the extra. getIntent returns the same Intent each time, so a
        // later init() will not repeat the toast.
        int iAudio = intent.getIntExtra("TOAST_CHANGE_BIG_AUDIO",0);
         if (iAudio ==1) {
             ToastManager.showTopToast(SettingAty.this,toastRoot,"已帮您开启增大音频，后续如需关闭，可到设置页面手动进行关闭。");
        SPHelper.setInt("HAVA_TOAST_CHANGE_BIG_AUDIO",1);
             SPHelper.setInt("TOAST_CHANGE_BIG_AUDIO",1);
             binding.btsChangeAudio.setChecked(true);
             sendBroadcast(new Intent("CHANGE_AUDIO_VOLUME"));
             intent.removeExtra("TOAST_CHANGE_BIG_AUDIO");



        }


    }


    /**
     * The switch shows the inverse of select; the flag is lowered only for the duration of
     * setChecked.
     */
    public void wifiChange(boolean select) {

        isWifi_User_Checked = false;
        binding.chosewifi.setChecked(!select);
        isWifi_User_Checked = true;
    }

    void setClickEvent() {
        binding.notify.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), OPPOVIVOSetting.class);
            startActivity(intent);
        });


        binding.yuyin.setOnClickListener(view -> {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", "https://api.company.example/innerhtml/aihelp.html");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
        });
        binding.changebc.setOnClickListener(view -> {
            Intent intent = new Intent(context, Select_UserBC.class);
            // Request code 10001 is not checked on return; onActivityResult reacts to any
            // RESULT_OK.
            startActivityForResult(intent, 10001);
            UmentUtil.pushClick(pushInitMap, "xyMember", "0", "", "0", "0", "");

        });

        binding.back.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.slide_in_from_left_fast, R.anim.slide_out_to_right_fast);
        });

        binding.clearmemory.setOnClickListener(view -> {
            // Glide requires clearDiskCache off the main thread and clearMemory on it, so the disk
            // part runs on a new thread while the memory part runs here.
            new Thread() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }.start();
            Glide.get(context).clearMemory();
            // The completion toast appears right away, without waiting for the disk-cache thread.
            ToastManager.showToastShort(toastRoot,"清除完成",true);
            UmentUtil.pushClick(pushInitMap, "clearCache", "0", "", "0", "0", "");
        });
        binding.outlogin.setOnClickListener(view -> {
            showDeleteAlert();
            UmentUtil.pushClick(pushInitMap, "logout", "0", "", "0", "0", "");
        });
        binding.logout.setOnClickListener(view -> {
            Intent intent = new Intent(context, LogoutAty.class);
            startActivity(intent);
            UmentUtil.pushClick(pushInitMap, "deleteAccount", "0", "", "0", "0", "");
        });

        // The switch only mirrors state; the row opens TeenagerSetting and onResume sets the
        // switch from "teenager".
        binding.choseTeenager.setClickable(false);

        binding.teenagerMode.setOnClickListener(v -> {

            startActivity(new Intent(this, TeenagerSetting.class));
        });


        // With no bound service, the switch is forced off when the microphone is not granted. When
        // it is granted, turning on starts the service without storing "wakeup", turning off
        // stores false, and the method returns without analytics.
        binding.chosewakeup.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isWakeup_User_Checked) return;

            if (aiService == null) {
                if (ContextCompat.checkSelfPermission(SettingAty.this,
                        Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                    // Keeps the switch off until a permission result arrives; this setChecked
                    // re-enters the listener with isChecked false.
                    binding.chosewakeup.setChecked(false);



                    String[]   mPermissionList = new String[]{
                            Manifest.permission.RECORD_AUDIO,
                    };
                    ActivityCompat.requestPermissions(SettingAty.this, mPermissionList, 1003);
                    ToastManager.showPrivacyToast(toastRoot,1003);
                } else if (!isChecked) {
                    sharedPreferences.edit().putBoolean("wakeup", false).apply();
                } else {
                    // From API 26 (O) a service started in this way must use
                    // startForegroundService.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        SettingAty.this.startForegroundService(new Intent(getApplicationContext(), AIService.class));
                    } else {
                        SettingAty.this.startService(new Intent(getApplicationContext(), AIService.class));
                    }
                }
                return;
            } else {
                if (isChecked) {
                    // With the service bound, turning on goes through requestContactPermission,
                    // which stores true and starts the wake-up only if the microphone is already
                    // granted.
                    this.requestContactPermission();
                } else {
                    aiService.stop();

                    sharedPreferences.edit().putBoolean("wakeup", false).apply();
                }
            }

            // Analytics are sent only on the bound-service path; the unbound branch returned
            // above.
            if (isChecked) {
                UmentUtil.pushClick(pushInitMap, "voiceControl", "1", "ifOpen", "0", "0", "");
            } else {
                UmentUtil.pushClick(pushInitMap, "voiceControl", "0", "ifOpen", "0", "0", "");
            }
        });
        binding.chosewifi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Stores the inverse of the switch and mirrors it in Common.isTuHao: switching on
            // stores false and sets isTuHao to false.
            getSharedPreferences("isGuHua", MODE_PRIVATE).edit().putBoolean("wifyselect", !isChecked).apply();
            Common.isTuHao = !isChecked;

            if (isChecked) {
                UmentUtil.pushClick(pushInitMap, "wifiNotice", "1", "ifOpen", "0", "0", "");
            } else {
                UmentUtil.pushClick(pushInitMap, "wifiNotice", "0", "ifOpen", "0", "0", "");
            }
        });
        binding.choseCare.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // Persists the mode, updates the shared Common flags so other screens see it, then
            // resizes this page.
            BCUserManager.setUI(context,isChecked);
            Common.isCare = isChecked;
            Common.isCareHasInit = true;

            careUI();


            if (isChecked) {
                UmentUtil.pushClick(pushInitMap, "careUi", "1", "ifOpen", "0", "0", "");
            } else {
                UmentUtil.pushClick(pushInitMap, "careUi", "0", "ifOpen", "0", "0", "");
            }
        });

        binding.btsChangeAudio.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked){
                SPHelper.setInt("TOAST_CHANGE_BIG_AUDIO", 1);
            }else{
                SPHelper.setInt("TOAST_CHANGE_BIG_AUDIO", 0);

            }
            // The broadcast goes out for both states so that receivers can read the new flag.
            sendBroadcast(new Intent("CHANGE_AUDIO_VOLUME"));
        });

    }


    /**
     * BIND_AUTO_CREATE creates the service if it is not running; the connected callback casts the
     * binder to AIService's binder type to get the instance.
     */
    public void bind() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                AIService.AIIBinder aiiBinder = (AIService.AIIBinder) service;
                aiService = aiiBinder.getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onBindingDied(ComponentName name) {

            }
        };
        Intent bindIntent = new Intent(context, AIService.class);
        bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);


    }

    /**
     * Builds a full-window popup from the alert layout. Confirming empties the "userext" string,
     * clears IntegralStatic and the user table, signs off the analytics profile and closes this
     * screen with the back animation.
     */
    void showDeleteAlert() {


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View deleteView = LayoutInflater.from(context).inflate(R.layout.alert, null);

        deleteView.findViewById(R.id.alert).setVisibility(View.VISIBLE);

        View cancle = deleteView.findViewById(R.id.cancle);
        View queding = deleteView.findViewById(R.id.queding);
        TextView message = deleteView.findViewById(R.id.message);
        message.setText(context.getString(R.string.isoutlogin));
        builder.setView(deleteView);

        cancle.setOnClickListener(v -> deleteWindow.dismiss());
        queding.setOnClickListener(v -> {
            deleteWindow.dismiss();
            SharedPreferences user = getSharedPreferences("userext", MODE_PRIVATE);
            user.edit().putString("userext", "").apply();
            IntegralStatic.clear(context);
            UserInfoDao dao0 = new UserInfoDao(context);
            dao0.clear();
            MobclickAgent.onProfileSignOff();
            finish();
            overridePendingTransition(R.anim.slide_in_from_left_fast, R.anim.slide_out_to_right_fast);
        });


        // Sized to the whole window so that it covers the page behind the dialog content.
        deleteWindow = new PopupWindow(deleteView, Utils.getWindowWidth(context), Utils.getWindowHeight(context));
        // 这里要设置背景（随便一个都行）
        deleteWindow.setBackgroundDrawable(new ColorDrawable());
        // 这里设置为false，点击外面不会消失

        deleteWindow.setOutsideTouchable(false);

        // Focusable so that the popup receives touches and the back key instead of the page below.
        deleteWindow.setFocusable(true);

        // The back button only serves as the anchor view; the popup is centred in the window.
        deleteWindow.showAtLocation(binding.back, Gravity.CENTER, 0, 0);
    }


    /**
     * Called only when aiService is set. Without the microphone it unchecks the switch and asks
     * for permission; otherwise it stores "wakeup" as true and starts the wake-up.
     */
    private void requestContactPermission() {
        if (ContextCompat.checkSelfPermission(SettingAty.this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // This re-enters the listener with isChecked false while the service is bound, which
            // calls aiService.stop() and stores false.
            binding.chosewakeup.setChecked(false);
            String[]    mPermissionList = new String[]{
                    Manifest.permission.RECORD_AUDIO,
            };


            ActivityCompat.requestPermissions(this, mPermissionList, 1003);
            ToastManager.showPrivacyToast(toastRoot,1003);
        } else {
            sharedPreferences.edit().putBoolean("wakeup", true).apply();

            aiService.initWekeup();
        }
    }


    /**
     * The privacy toast is closed for every result. 1003 is the code used by both permission
     * requests. Only if the service is bound, a grant stores "wakeup", starts the wake-up and
     * re-checks the switch without running its listener.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        ToastManager.closeToast(toastRoot);
        if (requestCode == 1003) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (this.aiService != null) {
                    if (sharedPreferences != null) {
                        sharedPreferences.edit().putBoolean("wakeup", true).apply();
                        this.aiService.initWekeup();
                        // Lowering the flag makes the listener return at once, so the setChecked
                        // below does not repeat the request or send analytics.
                        isWakeup_User_Checked = false;
                        binding.chosewakeup.setChecked(true);
                        isWakeup_User_Checked = true;
                    }
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any successful result reloads the screen, whatever the request code.
        if (resultCode == RESULT_OK) {
            //切换了用户发生变化，重新获取用户信息。
            init();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with bindService in bind(), which onCreate always calls.
        unbindService(serviceConnection);
    }

    /**
     * Pins fontScale to 1 so the system font size does not scale the sp values; the care switch
     * controls text size instead. For example, a fontScale of 1.3 becomes 1.0. On API 26 and above
     * a configuration context supplies the resources and scaledDensity is reset to density; older
     * versions update the existing resources in place.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources == null) {
            return null;
        }
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            if (Build.VERSION.SDK_INT >= 26) {
                Context configurationContext = this.createConfigurationContext(configuration);
                resources = configurationContext.getResources();
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            } else {
                resources.updateConfiguration(configuration, displayMetrics);
            }
            return resources;
        }
        return resources;
    }

}
