/*
 * Carries one row of a reading leaderboard; rank and time stay as the server's text, so they are
 * shown as given and must be parsed before any arithmetic or numeric ordering.
 */
package com.obrador.xinyulib.repository.mode;

/**
 * 排行榜上的一位读者：名次、姓名、单位、收听时长和等级。
 */
public class PHBean {
    //名次，保持服务器给的文本
    private String sort;
    //用户名
    private String username;
    //所属单位
    private String unitName;
    //收听时长，保持服务器给的文本
    private String time;
    //用户等级
    private int userLevel;
    //等级称号
    private String userLeverTitle;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * The getter keeps the Lever spelling, so the property name bean tools derive from it is
     * userLeverTitle.
     */
    public String getUserLeverTitle() {
        return userLeverTitle;
    }

    public void setUserLeverTitle(String userLeverTitle) {
        this.userLeverTitle = userLeverTitle;
    }
}
