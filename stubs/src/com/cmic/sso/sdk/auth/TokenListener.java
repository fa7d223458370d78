/* Stand-in for com.cmic.sso.sdk.auth.TokenListener (carrier one-tap sign-in SDK), not served by any
   registry. */
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
