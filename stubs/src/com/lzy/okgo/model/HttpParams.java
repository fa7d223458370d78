/* Stand-in for com.lzy.okgo (OkGo HTTP client), not served by any registry: only the members this app calls,
   doing the work through okhttp. */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Form fields of a POST, in the order they were put. */
public class HttpParams {

    private final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    /** Callers pass no flags (or an empty array); a key put twice keeps its last value. */
    public void put(String key, String value, boolean... flags) {
        values.put(key, value);
    }

    public Map<String, String> getValues() {
        return values;
    }
}
