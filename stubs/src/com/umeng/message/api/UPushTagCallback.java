/* Stand-in for com.umeng.message.api.UPushTagCallback (push SDK), not served by any registry. */
package com.umeng.message.api;

public interface UPushTagCallback<T> {
    void onMessage(boolean isSuccess, T result);
}
