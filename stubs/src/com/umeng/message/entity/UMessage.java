/* Stand-in for com.umeng.message.entity.UMessage (push SDK), not served by any registry: only the
   members this app reads. A message is built from its raw JSON payload: body.custom and the extra
   object, as the app's handlers read them. */
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String custom;
    public Map<String, String> extra;

    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        JSONObject body = raw.optJSONObject("body");
        custom = body != null ? body.optString("custom") : "";
        extra = new HashMap<>();
        JSONObject extraJson = raw.optJSONObject("extra");
        if (extraJson != null) {
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extraJson.optString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
