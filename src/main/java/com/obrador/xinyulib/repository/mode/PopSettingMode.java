/*
 * Mutable settings record for one popup. It holds the popup's type and id, a scheme string, a
 * background image, start and end time strings, repeat and daily count limits, an interval, and
 * three nested objects of types RemindMode, SpecialMode and AtyMode. Each accessor only stores or
 * returns its field. No limit, time range or interval is enforced here, so whatever reads this
 * record has to apply them.
 */
package com.obrador.xinyulib.repository.mode;

public class PopSettingMode {

    private int popupType;
    private String scheme;
    private String popBgImg;
    /**
     * startTime and endTime stay as Strings; nothing here parses them or checks that start comes
     * before end.
     */
    private String startTime;
    private String endTime;
    /**
     * remindMode, specialMode and atyMode are independent references, and any of them may be null.
     * Nothing here ties which one is set to popupType.
     */
    private RemindMode remindMode;
    private SpecialMode specialMode;
    private AtyMode atyMode;
    private int popId;
    private int repeat;
    private int dayMaxCount;
    /**
     * intervalTime is a long, unlike the int counters, so it can hold values beyond the int range.
     */
    private long intervalTime;  //弹出时间间隔


    public int getPopId() {
        return popId;
    }

    public void setPopId(int popId) {
        this.popId = popId;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getPopupType() {
        return popupType;
    }

    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }

    public String getPopBgImg() {
        return popBgImg;
    }

    public void setPopBgImg(String popBgImg) {
        this.popBgImg = popBgImg;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public RemindMode getRemindMode() {
        return remindMode;
    }

    public void setRemindMode(RemindMode remindMode) {
        this.remindMode = remindMode;
    }

    public SpecialMode getSpecialMode() {
        return specialMode;
    }

    public void setSpecialMode(SpecialMode specialMode) {
        this.specialMode = specialMode;
    }

    public AtyMode getAtyMode() {
        return atyMode;
    }

    public void setAtyMode(AtyMode atyMode) {
        this.atyMode = atyMode;
    }

    public int getDayMaxCount() {
        return dayMaxCount;
    }

    public void setDayMaxCount(int dayMaxCount) {
        this.dayMaxCount = dayMaxCount;
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }
}
