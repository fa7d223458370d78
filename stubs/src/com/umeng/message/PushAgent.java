/* Stand-in for com.umeng.message.PushAgent (push SDK 6.4+), not served by any registry: only the
   members this app calls. There is no push service here: registration and alias calls answer with
   a failure, and no message is ever delivered. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.tag.TagManager;

public class PushAgent {
    static final String NOT_AVAILABLE = "push service not available";

    private static PushAgent instance;

    private final Context context;
    private final TagManager tagManager = new TagManager();
    private UmengNotificationClickHandler notificationClickHandler;
    private int displayNotificationNumber;
    private String resourcePackageName;
    private boolean packageListenerEnable;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** No device token can be had without the push service, so this always reports a failure. */
    public void register(UPushRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", NOT_AVAILABLE);
        }
    }

    public void onAppStart() {
    }

    public void setDisplayNotificationNumber(int number) {
        this.displayNotificationNumber = number;
    }

    public void setResourcePackageName(String packageName) {
        this.resourcePackageName = packageName;
    }

    public void setPackageListenerEnable(boolean enable) {
        this.packageListenerEnable = enable;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public void setAlias(String alias, String type, UPushAliasCallback callback) {
        aliasFailed(callback);
    }

    public void addAlias(String alias, String type, UPushAliasCallback callback) {
        aliasFailed(callback);
    }

    public void deleteAlias(String alias, String type, UPushAliasCallback callback) {
        aliasFailed(callback);
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    private static void aliasFailed(UPushAliasCallback callback) {
        if (callback != null) {
            callback.onMessage(false, NOT_AVAILABLE);
        }
    }
}
