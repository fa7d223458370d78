/*
 * Holds one listening plan, used both for list rows and for the detail page. Fields not sent for a
 * list row keep their defaults (0 or null), so code reading bookNames or books must handle null.
 * Progress is kept as two separate counts, and nothing here derives a percentage or checks that
 * currentCount stays within totalCount.
 */
package com.obrador.xinyulib.repository.mode;

import java.util.ArrayList;

/**
 * 听书计划：列表项与详情共用，列表只填其中一部分字段。
 */
public class PlanInfoBean {
    //计划id
    private int planId;
    //计划名称
    private String planName;
    //计划说明
    private String planDesc;
    //排序
    private int pSort;
    //计划周期
    private int planCycle;
    //最后操作
    private String lastOper;
    //封面（第一本书的封面）
    private String planCover;
    //计划总时长
    private long times;
    //计划文件总大小
    private long fileSize;
    //计划内的书名
    private ArrayList<String> bookNames;
    //计划详情里的图书（含章节）
    private ArrayList<BookDetailMode> books;
    //当前进度（已听章节数）
    private int currentCount;
    //总章节数
    private int totalCount;
    //参与时间
    private String joinTime;
    //创建时间
    private String createTime;
    //是否有试卷
    private int hasPager;

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanDesc() {
        return planDesc;
    }

    public void setPlanDesc(String planDesc) {
        this.planDesc = planDesc;
    }

    /**
     * The accessor is named getpSort with a lower-case p, matching the field as written.
     */
    public int getpSort() {
        return pSort;
    }

    public void setpSort(int pSort) {
        this.pSort = pSort;
    }

    public int getPlanCycle() {
        return planCycle;
    }

    public void setPlanCycle(int planCycle) {
        this.planCycle = planCycle;
    }

    public String getLastOper() {
        return lastOper;
    }

    public void setLastOper(String lastOper) {
        this.lastOper = lastOper;
    }

    public String getPlanCover() {
        return planCover;
    }

    public void setPlanCover(String planCover) {
        this.planCover = planCover;
    }

    /**
     * Both totals are long, so large sums over many books do not overflow an int; their units are
     * not fixed by this class.
     */
    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Returns the stored list itself, so adding to it changes this plan.
     */
    public ArrayList<String> getBookNames() {
        return bookNames;
    }

    public void setBookNames(ArrayList<String> bookNames) {
        this.bookNames = bookNames;
    }

    public ArrayList<BookDetailMode> getBooks() {
        return books;
    }

    public void setBooks(ArrayList<BookDetailMode> books) {
        this.books = books;
    }

    /**
     * Nothing here divides these counts; a caller showing 3 of 12 chapters gets 25%, and must
     * guard a total of 0 before any integer division.
     */
    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * An int flag rather than a boolean; any value is stored as given.
     */
    public int getHasPager() {
        return hasPager;
    }

    public void setHasPager(int hasPager) {
        this.hasPager = hasPager;
    }
}
