/*
 * Plain holder for a plan record: a String planId, two int counts and an int time. Each field has
 * a getter and setter that store and return the value unchanged, and the int fields read as 0
 * until set.
 */
package com.obrador.xinyulib.repository.mode;

public class PlansqlMode {
    /**
     * planId : P000502001
     * CCount : 15
     * LCount : 1
     * time : 1480304056
     */

    private String planId;
    private int CCount;
    private int LCount;
    private int time;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public int getCCount() {
        return CCount;
    }

    public void setCCount(int CCount) {
        this.CCount = CCount;
    }

    public int getLCount() {
        return LCount;
    }

    public void setLCount(int LCount) {
        this.LCount = LCount;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
