/*
 * Describes one clip for random listening: which book and chapter it comes from, how to show it,
 * and where it starts and ends inside that chapter.
 */
package com.obrador.xinyulib.repository.mode;

/**
 * 随心听的一段：某本书某一章里从 startTime 到 endTime（秒）的片段。由 fastjson 经 ListResult 解析。
 */
public class RandomBookModel {
    private String bookid;
    //章节id
    private String cid;
    private String bookname;
    //封面地址
    private String imageurl;
    //简介
    private String summary;
    //播放次数
    private int playCount;
    //片段开始，秒
    private int startTime;
    //片段结束，秒
    private int endTime;

    /**
     * Kept so the parser can build an empty object before filling it.
     */
    public RandomBookModel() {
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getStartTime() {
        return startTime;
    }

    /**
     * No check ties start to end: a clip with startTime 30 and endTime 90 lasts 60 seconds, but an
     * end before the start is stored just the same.
     */
    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}
