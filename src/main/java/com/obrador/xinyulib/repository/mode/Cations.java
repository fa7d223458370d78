/*
 * Plain holder for one subtitle cue, filled by a JSON parser and read by LrcEntry to build a
 * display line.
 */
package com.obrador.xinyulib.repository.mode;

/**
 * 一条字幕：文字和它在音频里的起止时间（毫秒）。由 fastjson 从 captions 数组解析。
 */
public class Cations {
    //字幕文字
    private String content;
    //开始时间，毫秒
    private long sTime;
    //结束时间，毫秒；返回里没有时为 0
    private long eTime;

    /**
     * Kept explicit so the parser can create an empty cue before setting its fields.
     */
    public Cations() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getsTime() {
        return sTime;
    }

    public void setsTime(long sTime) {
        this.sTime = sTime;
    }

    public long geteTime() {
        return eTime;
    }

    public void seteTime(long eTime) {
        this.eTime = eTime;
    }
}
