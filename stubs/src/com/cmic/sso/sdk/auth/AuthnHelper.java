/* Stand-in for com.cmic.sso.sdk.auth.AuthnHelper (carrier one-tap sign-in SDK), not served by any
   registry: only the members this app calls. The carrier service is absent, so getPhoneInfo answers
   at once that it is not available. */
package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONObject;

import java.util.Collections;

public class AuthnHelper {
    private static AuthnHelper instance;

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener, int requestCode) {
        listener.onGetTokenComplete(requestCode,
                new JSONObject(Collections.singletonMap("desc", "one-tap sign-in not available")));
    }
}
