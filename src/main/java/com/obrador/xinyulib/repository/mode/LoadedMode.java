/*
 * Maps one downloaded item to where its file sits on the device, as three String fields with plain
 * accessors.
 */
package com.obrador.xinyulib.repository.mode;

/**
 * 已下载的一章（或一本电子书）：book_loaded 表里的一行，记录所属图书、章节和本地文件路径。
 */
public class LoadedMode {
    private String bookid;
    //章节id
    private String cid;
    //本地文件路径
    private String path;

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

    public String getPath() {
        return path;
    }

    /**
     * Stored as given; nothing here checks that the file exists.
     */
    public void setPath(String path) {
        this.path = path;
    }
}
