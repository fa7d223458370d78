/*
 * Starts the Umeng push and analytics SDK, registers vendor push channels, and links the device to
 * the signed-in user. initUmengandAuthSDK is the entry point: it always pre-initialises, then
 * stops unless the "hasright" flag in the "xinyufirstlogin" preferences is true. Otherwise, in the
 * main process only, it runs full init on a new thread. Full init configures and registers the
 * PushAgent, sets the click handler, and, again only in the main process, registers the vendor
 * channels. Users who are not signed in also trigger a phone-info request to the auth SDK.
 */
package com.obrador.xinyulib.utils.push;

import android.content.Context;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.Utils;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushHelper {
    public static final String TAG = "PushHelper";


    /**
     * Pre-initialisation needs only the app key and channel, and it runs even before the hasright
     * flag is set.
     */
    public static void preInit(Context context) {
        UMConfigure.preInit(context, PushConstants.APP_KEY, PushConstants.CHANNEL);

    }

    /**
     * 初始化工作
     */
    public static void init(Context context) {
        // Must come before pushSetting, which relies on PushAgent.
        UMConfigure.init(context, PushConstants.APP_KEY, PushConstants.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, PushConstants.MESSAGE_SECRET);
        pushSetting(context);
        // Vendor channels are registered only from the main process, so the app's other processes
        // skip them.
        if (UMUtils.isMainProgress(context)) {
            registerDevicePush(context);
        }
    }

    private static void registerDevicePush(Context context) {
        // Each vendor registrar here receives the application context rather than the caller's
        // context.
        MiPushRegistar.register(context.getApplicationContext(), PushConstants.MI_ID, PushConstants.MI_KEY, false);
        HuaWeiRegister.register(context.getApplicationContext());
        //接入魅族推送
        MeizuRegister.register(context.getApplicationContext(), PushConstants.MEI_ZU_ID, PushConstants.MEI_ZU_KEY);
        OppoRegister.register(context.getApplicationContext(), PushConstants.OPPO_KEY, PushConstants.OPPO_SECRET);
        VivoRegister.register(context.getApplicationContext());
        //接入vivo推送
        VivoRegister.getToken(context);
    }

    public static void pushSetting(final Context context) {
        UserInfoDao userInfoDao = new UserInfoDao(context);
        // The user is read once here, and the register callback uses this snapshot. A login after
        // pushSetting is not reflected until pushSetting is called again.
        final UserInfo userInfo = userInfoDao.getUserInfo();
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setDisplayNotificationNumber(0);
        mPushAgent.setResourcePackageName("com.obrador.xinyulib");
        mPushAgent.setPackageListenerEnable(false);
        //注册推送服务 每次调用register都会回调该接口
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // Stores the latest token under "device_token" in the "push" preferences,
                // replacing any earlier one.
                context.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putString("device_token", deviceToken).apply();
                // An alias of type "userId" is set only when Utils.strtoint turns the uid into a
                // positive number; users who are not signed in get none.
                if (Utils.strtoint(userInfo.getUid()) > 0) {
                    PushAgent.getInstance(context).setAlias(userInfo.getUid(), "userId", (isSuccess, message) -> {
                    });
                }
                // The aid is added as a tag unless it is null or "0".
                if (userInfo.getAid() != null && !userInfo.getAid().equals("0")) {
                    PushAgent.getInstance(context).getTagManager().addTags((isSuccess, result1) -> {
                    }, userInfo.getAid());
                }

            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
        // Taps on custom-action notifications are routed to MyUmengNotificationClickHandler.
        mPushAgent.setNotificationClickHandler(new MyUmengNotificationClickHandler());

        mPushAgent.onAppStart();
    }

    public static void initUmengandAuthSDK(Context context) {
        UMConfigure.setLogEnabled(false);
        PushHelper.preInit(context);
        // Defaults to false, so on a fresh install nothing beyond preInit runs until the flag is
        // stored as true.
        boolean hasright = context.getSharedPreferences("xinyufirstlogin", Context.MODE_PRIVATE).getBoolean("hasright", false);
        if (!hasright) {
            return;
        }
        if (UMUtils.isMainProgress(context)) {
            // Init runs off the calling thread, so callers must not assume push is ready when this
            // method returns.
            new Thread(() -> {
                PushHelper.init(context.getApplicationContext());
                //初始化认证SDK
                UserInfoDao userInfoDao = new UserInfoDao(context);
                UserInfo userInfo = userInfoDao.getUserInfo();
                // A signed-in user returns here and skips the auth SDK call; only a uid that
                // converts to 0 or less reaches it.
                if (Utils.strtoint(userInfo.getUid()) > 0) {
                    return;
                }
                AuthnHelper authPageHelper = AuthnHelper.getInstance(context);
                authPageHelper.getPhoneInfo("YOUR_AUTH_APP_ID", "YOUR_AUTH_APP_KEY", (i, jsonObject) -> {
                }, 1000);

            }).start();
        }
    }
}
