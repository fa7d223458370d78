/* Stand-in for com.aliyun.sls.android.producer.Log (log service producer's log entry), not served
   by any registry: only the members this app calls. Holds the key/value contents of one entry. */
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    private final Map<String, String> content = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        content.put(key, value);
    }
}
