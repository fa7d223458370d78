/* Stand-in for com.alibaba.idst.nui.NativeNui (speech SDK's native text-to-speech engine), not
   served by any registry: only the members this app calls. A device stand-in that makes no sound:
   tts_initialize keeps the callback and answers 0, and each startTts then reports TTS_EVENT_START
   and TTS_EVENT_END for its task (no audio data) to the callback on the engine's own thread, as
   the engine does once a text is spoken; until initialised, or after tts_release, calls answer -1.
   Parameters set are kept and read back. */
package com.alibaba.idst.nui;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NativeNui {
    /** Returned by the engine calls while there is no engine (not initialised or released). */
    private static final int NOT_INITIALISED = -1;

    private final Constants.ModeType mode;
    private final Map<String, String> params = new HashMap<>();
    private INativeTtsCallback callback;
    private ExecutorService engine;

    public NativeNui(Constants.ModeType mode) {
        this.mode = mode;
    }

    public synchronized int tts_initialize(INativeTtsCallback callback, String ticket, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        if (engine == null) {
            engine = Executors.newSingleThreadExecutor(task -> {
                Thread thread = new Thread(task, "NativeNui");
                thread.setDaemon(true);
                return thread;
            });
        }
        return 0;
    }

    public synchronized int tts_release() {
        if (engine == null) return NOT_INITIALISED;
        engine.shutdown();
        engine = null;
        callback = null;
        return 0;
    }

    public synchronized int startTts(String priority, String taskId, String text) {
        if (engine == null) return NOT_INITIALISED;
        INativeTtsCallback events = callback;
        engine.execute(() -> {
            events.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_START, taskId, 0);
            events.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_END, taskId, 0);
        });
        return 0;
    }

    public synchronized int pauseTts() {
        return engine == null ? NOT_INITIALISED : 0;
    }

    public synchronized int cancelTts(String taskId) {
        return engine == null ? NOT_INITIALISED : 0;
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
