/*
 * Bean for one page of a book's comments: the comment list, paging counters, and the book's like
 * count and like flag. All of these are independent fields with getters and setters, and nothing
 * checks them against each other.
 */
package com.obrador.xinyulib.repository.mode;

import java.util.ArrayList;

/**
 * 一本书的留言页：本页留言、分页信息和图书本身的点赞情况。
 */
public class BookCommentInfo {
    //本页留言，返回里没有 data 时为 null
    private ArrayList<BookCommentMode> commetList;
    //当前页
    private int currentPage;
    //总页数
    private int totalPage;
    //留言总数
    private int totalCount;
    //图书点赞数
    private int bookUpCount;
    //当前用户是否已给图书点赞：1 是，0 否
    private int bookUpUserHasUp;

    /**
     * Returns the stored list itself, which may be null, so callers must check before iterating.
     */
    public ArrayList<BookCommentMode> getCommetList() {
        return commetList;
    }

    public void setCommetList(ArrayList<BookCommentMode> commetList) {
        this.commetList = commetList;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Returns the page count as set, or 0 if no setter ran; no check ties it to currentPage.
     */
    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Count and flag are set separately, so changing one never updates the other.
     */
    public int getBookUpCount() {
        return bookUpCount;
    }

    public void setBookUpCount(int bookUpCount) {
        this.bookUpCount = bookUpCount;
    }

    public int getBookUpUserHasUp() {
        return bookUpUserHasUp;
    }

    /**
     * Stores any int as given; only 1 and 0 carry the meaning noted on the field.
     */
    public void setBookUpUserHasUp(int bookUpUserHasUp) {
        this.bookUpUserHasUp = bookUpUserHasUp;
    }
}
