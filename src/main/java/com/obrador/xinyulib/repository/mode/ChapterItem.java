/*
 * Holds one chapter of a book: its title, cid, duration and size, download and play flags, owning
 * book ID, resume record, episode number and plan order, plus loading progress and a selection
 * value. Several flags and numbers are kept as strings exactly as given, and each accessor passes
 * values through unchanged.
 */
package com.obrador.xinyulib.repository.mode;

public class ChapterItem {
    private String title;
    private String times;//总时长
    private String hasDowmLoad;//是否已下载
    private String hasPlay;//是否播放
    private String bookId;//所属书籍ID
    private String lastRecord;//断点记录
    private int sort;//集数

   /**
    * Kept separately from sort, so setting one never changes the other.
    */
   private int planSort;//计划排序
    /**
     * Exposed as isLoading() and setLoading(boolean); it defaults to false until set.
     */
    private boolean isLoading;
    private int process;

    private int select;

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public int getPlanSort() {
        return planSort;
    }

    public void setPlanSort(int planSort) {
        this.planSort = planSort;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public String getLastRecord() {
        return lastRecord;
    }

    public void setLastRecord(String lastRecord) {
        this.lastRecord = lastRecord;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getHasDowmLoad() {
        return hasDowmLoad;
    }

    public void setHasDowmLoad(String hasDowmLoad) {
        this.hasDowmLoad = hasDowmLoad;
    }

    public String getHasPlay() {
        return hasPlay;
    }

    public void setHasPlay(String hasPlay) {
        this.hasPlay = hasPlay;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Declared after its accessors, as cid is below. Java allows fields anywhere in the class
     * body, so position does not matter.
     */
    private String size;//总长度

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    private String cid;

}
