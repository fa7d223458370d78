package com.obrador.xinyulib;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.obrador.xinyulib.utils.AppGlobalUtils;
import com.obrador.xinyulib.utils.push.AliSLS;
import com.obrador.xinyulib.utils.push.PushHelper;

import java.util.List;

/**
 * The application: keeps itself for code without a Context, starts the push and log SDKs, and
 * tells AIService when the app comes to the foreground ("xinyu_app_found") or goes to the
 * background ("xinyu_app_bk").
 */
public class App extends Application {
    /** Set by PlayerService while it is alive. */
    public static boolean playerServiceRunning = false;
    /** The network-state prompt has been opened in this process (IntentStateAty clears it). */
    public boolean haspop = false;

    private int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobalUtils.setApplication(this);
        OkGo.getInstance().init(this);
        PushHelper.initUmengandAuthSDK(this);
        AliSLS.initProducer(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                if (startedActivities == 1) {
                    sendAppState("xinyu_app_found");
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (startedActivities > 0) {
                    startedActivities--;
                    if (startedActivities == 0) {
                        sendAppState("xinyu_app_bk");
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void sendAppState(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Whether a service of this class name is running, from the running services the system
     * reports.
     */
    public static boolean isServiceRunning(Context context, String serviceClassName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) return false;
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && serviceClassName.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
