/* Stand-in for com.umeng.message.UmengNotificationClickHandler (push SDK), not served by any
   registry: only the hooks this app overrides. No push service delivers notifications here, so
   these are reached only through a subclass's super calls and have nothing of their own to do. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }

    public void openUrl(Context context, UMessage msg) {
    }

    public void openActivity(Context context, UMessage msg) {
    }
}
