/*
 * Turns a run of Cations into one timed line; the list constructor does all the derivation, while
 * the setters let a cached line be rebuilt field by field.
 */
package com.obrador.xinyulib.repository.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * 字幕视图里的一行：由若干条字幕拼成的一句话。
 * showText 为各条字幕文字依次相连；sTime 取第一条的开始时间（字幕视图随后按上一行的结束时间重排），
 * eTime 取最后一条的结束时间，最后一条没有结束时间时用它的开始时间。cations 保留这些字幕，选中文字时据此找开始时间。
 * 以 fastjson 缓存和读回（DataChatchManager），所以保留默认构造和成对的 get/set。
 */
public class LrcEntry {
    //显示的文字
    private String showText;
    //开始时间，毫秒
    private long sTime;
    //结束时间，毫秒
    private long eTime;
    //组成这一行的字幕
    private List<Cations> cations = new ArrayList<>();

    public LrcEntry() {
    }

    /**
     * Example: cues ("Hi ", 1000, 0) and ("there", 1500, 2200) give showText "Hi there", sTime
     * 1000 and eTime 2200; if the last cue's end were 0, eTime would be 1500.
     */
    public LrcEntry(List<Cations> cations) {
        StringBuilder text = new StringBuilder();
        for (Cations c : cations) {
            // A cue with null text adds nothing, instead of the word null.
            if (c.getContent() != null) {
                text.append(c.getContent());
            }
        }
        showText = text.toString();
        // The list is kept by reference, not copied, so later changes to the caller's list show up
        // here.
        this.cations = cations;
        // With an empty list showText is empty and both times stay 0.
        if (!cations.isEmpty()) {
            sTime = cations.get(0).getsTime();
            Cations last = cations.get(cations.size() - 1);
            eTime = last.geteTime() > 0 ? last.geteTime() : last.getsTime();
        }
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public long getsTime() {
        return sTime;
    }

    public void setsTime(long sTime) {
        this.sTime = sTime;
    }

    public long getETime() {
        return eTime;
    }

    public void setETime(long eTime) {
        this.eTime = eTime;
    }

    public List<Cations> getCations() {
        return cations;
    }

    public void setCations(List<Cations> cations) {
        this.cations = cations;
    }
}
