/* Stand-in for com.alibaba.idst.nui.NativeNui (speech SDK's native text-to-speech engine), not
   served by any registry: only the members this app calls. The native engine is absent:
   tts_initialize returns a non-zero code (the callers' "init failed"), and the synthesis calls do
   nothing and return that code too, so no callback ever fires. Parameters set are kept and read
   back. */
package com.alibaba.idst.nui;

import java.util.HashMap;
import java.util.Map;

public class NativeNui {
    /** Returned by every engine call: the engine is not available. */
    private static final int NOT_AVAILABLE = -1;

    private final Constants.ModeType mode;
    private final Map<String, String> params = new HashMap<>();

    public NativeNui(Constants.ModeType mode) {
        this.mode = mode;
    }

    public int tts_initialize(INativeTtsCallback callback, String ticket, Constants.LogLevel level, boolean saveLog) {
        return NOT_AVAILABLE;
    }

    public int tts_release() {
        return NOT_AVAILABLE;
    }

    public int startTts(String priority, String taskId, String text) {
        return NOT_AVAILABLE;
    }

    public int pauseTts() {
        return NOT_AVAILABLE;
    }

    public int cancelTts(String taskId) {
        return NOT_AVAILABLE;
    }

    public int setparamTts(String param, String value) {
        params.put(param, value);
        return 0;
    }

    public String getparamTts(String param) {
        return params.get(param);
    }

    /** Number of characters (code points) in text. */
    public int getUtf8CharsNum(String text) {
        return text.codePointCount(0, text.length());
    }
}
