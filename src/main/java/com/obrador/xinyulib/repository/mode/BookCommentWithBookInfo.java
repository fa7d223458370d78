/*
 * Pairs a comment record with the book data needed to show it in a user's own comment list,
 * through plain accessor pairs that do no checking.
 */
package com.obrador.xinyulib.repository.mode;

/**
 * 用户发出的一条留言，连同所留言图书的名称、作者和封面。
 */
public class BookCommentWithBookInfo {
    //留言本身
    private BookCommentMode bookCommentMode;
    //图书名称
    private String bookName;
    //作者
    private String author;
    //服务器返回的 aothor 字段，与 author 分开保存
    private String aothor;
    //封面地址
    private String imageurl;

    /**
     * Returns the nested object itself, not a copy, so changes made through it show here; it is
     * null until set.
     */
    public BookCommentMode getBookCommentMode() {
        return bookCommentMode;
    }

    public void setBookCommentMode(BookCommentMode bookCommentMode) {
        this.bookCommentMode = bookCommentMode;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Read independently of getAuthor; a value set on either one leaves the other unchanged.
     */
    public String getAothor() {
        return aothor;
    }

    public void setAothor(String aothor) {
        this.aothor = aothor;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
