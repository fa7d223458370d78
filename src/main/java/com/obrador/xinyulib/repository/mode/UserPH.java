/*
 * Holds a list of PHBean entries together with paging numbers (total, page), two user index values
 * and the text fields average, bookpage and userTime. All members are plain accessors with no
 * defaults, so ints read 0 and objects read null until set.
 */
package com.obrador.xinyulib.repository.mode;

import java.util.ArrayList;

public class UserPH {

    /**
     * cuserIndex and userIndex are independent fields; nothing keeps them consistent with each
     * other.
     */
    private int cuserIndex;
    /**
     * average and bookpage are held as text, so arithmetic on them needs parsing first.
     */
    private String average;
    private String bookpage;
    private int total;
    private int page;
    private int userIndex;
    private String userTime;
    private ArrayList<PHBean> list;

    public int getCuserIndex() {
        return cuserIndex;
    }

    public void setCuserIndex(int cuserIndex) {
        this.cuserIndex = cuserIndex;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getBookpage() {
        return bookpage;
    }

    public void setBookpage(String bookpage) {
        this.bookpage = bookpage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    public String getUserTime() {
        return userTime;
    }

    public void setUserTime(String userTime) {
        this.userTime = userTime;
    }

    /**
     * Returns the stored list itself, not a copy, and null until setList is called.
     */
    public ArrayList<PHBean> getList() {
        return list;
    }

    public void setList(ArrayList<PHBean> list) {
        this.list = list;
    }

}
