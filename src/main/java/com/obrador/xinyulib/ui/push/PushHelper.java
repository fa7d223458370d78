/*
 * Sets up Umeng push in two stages. preInit can run before consent; init, which configures the
 * push agent and vendor channels, runs only after the "hasright" flag is stored. initUmengSDK is
 * the entry point. It always pre-initialises, then starts init on a worker thread only in the main
 * process. pushSetting registers the device and, on success, stores the device token and binds the
 * current user's uid alias and aid tag.
 */
package com.obrador.xinyulib.ui.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.utils.Utils;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushHelper {

    public static final String TAG = "PushHelper";

    /**
     * 预初始化，可以放在有隐私声明的地方初始化
     */
    public static void preInit(Context context) {
        UMConfigure.preInit(context, PushConstants.APP_KEY, PushConstants.CHANNEL);
    }

    /**
     * 正式初始化，在合规后初始化
     */
    public static void init(Context context) {

        // The message secret is passed only here, never to preInit.
        UMConfigure.init(context, PushConstants.APP_KEY, PushConstants.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, PushConstants.MESSAGE_SECRET);

        // pushSetting runs in every process that calls init; only the vendor channel registration
        // below is restricted to the main process.
        pushSetting(context);
        //只在主进程注册厂商通道
        if (UMUtils.isMainProgress(context)) {
                registerDevicePush(context);
        }

    }

    /**
     * 注册各厂商推送通道
     */
    private static void registerDevicePush(Context context) {

        //小米通道
        //参数1为context,参数2为 APP ID，参数3为 APP KEY
        MiPushRegistar.register(context.getApplicationContext(), PushConstants.MI_ID, PushConstants.MI_KEY, false);
        //华为通道
        HuaWeiRegister.register(context.getApplicationContext());
        //魅族通道，传入魅族push开放平台的appId和appKey
        MeizuRegister.register(context.getApplicationContext(), PushConstants.MEI_ZU_ID, PushConstants.MEI_ZU_KEY);
        //oppo通道
        OppoRegister.register(context.getApplicationContext(), PushConstants.OPPO_KEY, PushConstants.OPPO_SECRET);
        //vivo通道
        VivoRegister.register(context.getApplicationContext());
        // Unlike the other calls, this one passes the given context rather than the application
        // context.
        VivoRegister.getToken(context);

    }

    /**
     * 推送相关的设置
     */
    public static void pushSetting(Context context) {
        // The user is read once, before registration, and the callback uses this snapshot, so a
        // login that happens after this call is not seen when the token arrives.
        final UserInfo userInfo = new UserInfoDao(context).getUserInfo();

        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setDisplayNotificationNumber(0);
        mPushAgent.setResourcePackageName("com.obrador.xinyulib");
        //开启推送并设置注册的回调处理
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(final String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                SharedPreferences sp = context.getSharedPreferences("push", Context.MODE_PRIVATE);
                Editor editor = sp.edit();
                // The token is saved in the "push" preferences under "device_token" on every
                // successful registration, replacing any earlier value.
                editor.putString("device_token", deviceToken).apply();

                // An alias of type "userId" is set only when Utils.strtoint gives a uid greater
                // than zero.
                if (Utils.strtoint(userInfo.getUid()) > 0) {
                    PushAgent.getInstance(context).setAlias(userInfo.getUid(), "userId", (isSuccess, message) -> {
                    });
                }
                // A null aid or the literal "0" means no tag is added; any other value is added as
                // a single tag.
                if (userInfo.getAid() != null && !userInfo.getAid().equals("0")) {
                    PushAgent.getInstance(context).getTagManager().addTags((isSuccess, result) -> {
                    }, userInfo.getAid());
                }

            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });

        //设置自定义的通知点击处理类
        mPushAgent.setNotificationClickHandler(new MyUmengNotificationClickHandler());

        mPushAgent.onAppStart();

    }

    public static void initUmengSDK(Context context) {
        // SDK logging is switched on unconditionally on every call.
        UMConfigure.setLogEnabled(true);
        PushHelper.preInit(context);

        //用户同意隐私政策后才正式初始化
        SharedPreferences sp = context.getSharedPreferences("xinyufirstlogin", Context.MODE_PRIVATE);
        // Until the "hasright" flag in "xinyufirstlogin" is true, only preInit has run, and
        // nothing retries init later from here.
        if (!sp.getBoolean("hasright", false)) {
            return;
        }
        //放在子线程
        if (UMUtils.isMainProgress(context)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushHelper.init(context.getApplicationContext());
                }
            }).start();
        }

    }

}
