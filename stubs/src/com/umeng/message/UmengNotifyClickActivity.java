/* Stand-in for com.umeng.message.UmengNotifyClickActivity (push SDK), not served by any registry:
   the activity a vendor push channel opens for a tapped notification. No vendor channel exists
   here, so nothing hands it a message: both onMessage hooks (the Intent form of older SDKs and the
   UMessage form of 6.4+) are left to subclasses. */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengNotifyClickActivity extends Activity {

    public void onMessage(Intent intent) {
    }

    protected void onMessage(UMessage msg) {
    }
}
