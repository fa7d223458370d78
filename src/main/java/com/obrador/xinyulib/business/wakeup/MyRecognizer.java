/*
 * Keeps two flags only; release calls stop first, so a released recognizer is never marked as
 * recognizing.
 */
package com.obrador.xinyulib.business.wakeup;

/**
 * 语音识别。识别引擎是设备上的语音服务，这个构建里没有；这里只记着是否在识别、是否已释放。
 */
public class MyRecognizer {
    private boolean recognizing;
    private boolean released;

    public void stop() {
        recognizing = false;
    }

    public void release() {
        stop();
        released = true;
    }
}
