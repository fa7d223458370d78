/* Stand-in for com.umeng.message.api.UPushAliasCallback (push SDK), not served by any registry. */
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
