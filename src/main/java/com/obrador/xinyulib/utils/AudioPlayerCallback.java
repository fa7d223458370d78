/*
 * Callback pair an AudioPlayer calls when playback starts and finishes.
 */
package com.obrador.xinyulib.utils;

public interface  AudioPlayerCallback {
    // 用户可以实现自己的逻辑

    /**
     * 开始
     */
    void playStart();

    /**
     * 结束
     */
    void playOver();
}
