/*
 * Keeps the application context, so a passed Activity is not held, plus the listener and the
 * latest start parameters.
 */
package com.obrador.xinyulib.business.wakeup;

import android.content.Context;

import java.util.Map;
import java.util.TreeMap;

/**
 * 语音唤醒。唤醒引擎是设备上的语音服务，这个构建里没有：start 只记下参数，不启动任何监听，
 * 因而不会有唤醒；接上引擎时，由引擎在听到唤醒词时调用 listener 的 onWakeup。
 */
public class MyWakeup {
    private final Context context;
    private final RecogWakeupListener listener;
    //最近一次 start 的参数（唤醒资源、appid 等），release 后清空
    private Map<String, Object> params;

    public MyWakeup(Context context, RecogWakeupListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void start(Map<String, Object> params) {
        // A TreeMap copy: later changes to the caller's map don't reach it, keys sort by name, and
        // a null map throws.
        this.params = new TreeMap<String, Object>(params);
    }

    public void release() {
        params = null;
    }
}
