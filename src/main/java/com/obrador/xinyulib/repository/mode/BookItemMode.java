/*
 * Holds the basic data for one book as plain String fields with accessor pairs; ids are kept as
 * text, so compare them with equals, not ==.
 */
package com.obrador.xinyulib.repository.mode;

/**
 * 书籍基本信息（电子书下载前取得的那一份）：id、名称、封面、所属单位和主机。
 * booktype 已换成应用自己的编号："0" 有声，"1"/"2" 电子书格式，"6" 原样保留。
 */
public class BookItemMode {
    private String bookid;
    private String bookname;
    //封面地址
    private String imageurl;
    private String utilid;
    private String userid;
    /**
     * Kept as given; nothing in this class joins it with other fields into a full address.
     */
    private String host;
    private String booktype;

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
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

    public String getUtilid() {
        return utilid;
    }

    public void setUtilid(String utilid) {
        this.utilid = utilid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getBooktype() {
        return booktype;
    }

    /**
     * No mapping or check happens here: the caller must already pass a code in the app's own
     * numbering, and any other string is stored unchanged.
     */
    public void setBooktype(String booktype) {
        this.booktype = booktype;
    }
}
