/*
 * Holds a user's level data: level number and title, experience within the current level and the
 * total needed to level up, today's and total experience, and level points. Daily and total
 * experience and points are long, while the level values are int. Nothing is derived or checked
 * here.
 */
package com.obrador.xinyulib.repository.mode;

public class UserLevelBean {
    //用户id
    private String uid;
    //用户等级
    private int userLevel;
    //用户当前等级经验
    private int currentLevelExp;
    //用户当前等级升级所需总经验
    private int upExp;
    //等级名称
    private String title;
    //用户当天所得经验数
    private long currentDayExp;
    //用户总经验
    private long totalExp;
    //用户等级积分
    private long levelIntegral;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getCurrentDayExp() {
        return currentDayExp;
    }

    public void setCurrentDayExp(long currentDayExp) {
        this.currentDayExp = currentDayExp;
    }

    public long getLevelIntegral() {
        return levelIntegral;
    }

    public void setLevelIntegral(long levelIntegral) {
        this.levelIntegral = levelIntegral;
    }

    public long getTotalExp() {
        return totalExp;
    }

    public void setTotalExp(long totalExp) {
        this.totalExp = totalExp;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getCurrentLevelExp() {
        return currentLevelExp;
    }

    public void setCurrentLevelExp(int currentLevelExp) {
        this.currentLevelExp = currentLevelExp;
    }

    /**
     * upExp is 0 when unset, so a caller dividing currentLevelExp by it must guard against zero;
     * integer division also truncates, for example 30 / 100 gives 0.
     */
    public int getUpExp() {
        return upExp;
    }

    public void setUpExp(int upExp) {
        this.upExp = upExp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
