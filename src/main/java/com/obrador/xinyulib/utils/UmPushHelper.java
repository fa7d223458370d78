/*
 * Sets up the push SDK in two steps: preInit registers the app key and channel, then init adds the
 * message secret and registers the device, and the registration outcome is only logged.
 */
package com.obrador.xinyulib.utils;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

public class UmPushHelper {
    private static final String TAG = "UmPushHelper";

    /**
     * 注册前设置
     */
    public static void preInit(Context context) {
        String appkey = "YOUR_UMENG_APP_KEY";
        String channel = "all";
        // Called ahead of init with the same key and channel that init passes.
        UMConfigure.preInit(context, appkey, channel);
    }

    /**
     * 注册推送
     */
    public static void init(Context context) {
        String appkey = "YOUR_UMENG_APP_KEY";
        String channel = "all";
        String Message_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
        UMConfigure.init(context, appkey, channel, UMConfigure.DEVICE_TYPE_PHONE, Message_SECRET);
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // The result arrives only through this callback; success logs the device token and failure
        // logs the code and description, and nothing is returned to the caller.
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "注册成功 deviceToken:" + deviceToken);
            }

            @Override
            public void onFailure(String code, String desc) {
                Log.e(TAG, "注册失败 code:" + code + ", desc:" + desc);
            }
        });
    }
}
