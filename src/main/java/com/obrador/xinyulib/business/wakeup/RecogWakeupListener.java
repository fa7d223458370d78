package com.obrador.xinyulib.business.wakeup;

import android.os.Handler;

/**
 * 唤醒回调：唤醒引擎听到唤醒词时调用 onWakeup，这里把 what=7001 的消息交给构造时给的 Handler
 * （AIService 收到后打开语音助手页）。
 */
public class RecogWakeupListener {
    /** 唤醒成功的消息 what */
    public static final int WAKEUP_OK = 7001;

    private final Handler handler;

    public RecogWakeupListener(Handler handler) {
        this.handler = handler;
    }

    /**
     * 由唤醒引擎调用：听到了唤醒词 word。
     */
    public void onWakeup(String word) {
        handler.obtainMessage(WAKEUP_OK, word).sendToTarget();
    }
}
