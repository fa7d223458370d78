/* Stand-in for com.umeng.message.api.UPushRegisterCallback (push SDK), not served by any
   registry. */
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String desc);
}
