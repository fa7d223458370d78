/*
 * Mutable holder for everything shown about one book: identity and text, a list of ChapterItem
 * entries, BookLabel tags, counters, the last played chapter, and per-user and local display
 * state. Getters and setters pass values through unchanged, with two exceptions: getUserid
 * substitutes "0" for a null user ID, and toString joins several fields. Nothing here validates
 * values. Both lists are kept by reference, so a caller that changes a list it passed to a setter
 * also changes this object.
 */
package com.obrador.xinyulib.repository.mode;

import java.util.ArrayList;

public class BookDetailMode {
	/**
	 * Read through getUserid, which reports "0" while this field is null.
	 */
	private String userid;
	private String bookname;
	private String Imageurl;
	private String host;
	private String author;
	private String summary;
	/**
	 * Null until setChapterlist is called; the setter stores the caller's list itself, not a copy.
	 */
	private ArrayList<ChapterItem> chapterlist;
	private String utilid;
	private String lastCid;
	private String lastTime;
	private String times;
	private String date;
	private String isfine;
	private String bookid;
	private String relationBookId;
	private String booktype;
	private int process;
	private ArrayList<BookLabel> labels;
	private int commentCount;
	private int bookUpCount;
	private int hasUp;
	private String classlist;
	/**
	 * Kept as a separate String, so it is not updated when chapterlist changes size.
	 */
	private String chaptercount;
	private int playCount;
	private String opacUrl;
	private String lastTitle;
	private String lastSort;
	private String hassubmit;
	private int openCount;
	/**
	 * A separate field from author, with its own accessors; toString includes both, aothor first.
	 */
	private String aothor;
	private String openLevel;
	private int hasLoadCount;

	/**
	 * Uses bean-style boolean accessors named isSelect and setSelect. Like loadState and
	 * hasLoadCount, it defaults to false or 0 until set.
	 */
	private boolean isSelect;
	private int loadState;
	public String getOpenLevel() {
		return openLevel;
	}

	public void setOpenLevel(String openLevel) {
		this.openLevel = openLevel;
	}

	public int getHasLoadCount() {
		return hasLoadCount;
	}

	public void setHasLoadCount(int hasLoadCount) {
		this.hasLoadCount = hasLoadCount;
	}

	public String getClasslist() {
		return classlist;
	}

	public void setClasslist(String classlist) {
		this.classlist = classlist;
	}

	public int getOpenCount() {
		return openCount;
	}

	public void setOpenCount(int openCount) {
		this.openCount = openCount;
	}

	public String getOpacUrl() {
		return opacUrl;
	}

	public void setOpacUrl(String opacUrl) {
		this.opacUrl = opacUrl;
	}

	public String getHassubmit() {
		return hassubmit;
	}

	public void setHassubmit(String hassubmit) {
		this.hassubmit = hassubmit;
	}

	public String getLastSort() {
		return lastSort;
	}

	public void setLastSort(String lastSort) {
		this.lastSort = lastSort;
	}

	public String getLastTitle() {
		return lastTitle;
	}

	public void setLastTitle(String lastTitle) {
		this.lastTitle = lastTitle;
	}

	public String getIsfine() {
		return isfine;
	}

	public void setIsfine(String isfine) {
		this.isfine = isfine;
	}

	public int getProcess() {
		return process;
	}

	public void setProcess(int process) {
		this.process = process;
	}

	public String getBooktype() {
		return booktype;
	}

	public void setBooktype(String booktype) {
		this.booktype = booktype;
	}

	public String getRelationBookId() {
		return relationBookId;
	}

	public void setRelationBookId(String relationBookId) {
		this.relationBookId = relationBookId;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public String getLastCid() {
		return lastCid;
	}

	public void setLastCid(String lastCid) {
		this.lastCid = lastCid;
	}

	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public int getLoadState() {
		return loadState;
	}

	public void setLoadState(int loadState) {
		this.loadState = loadState;
	}

	public String getUtilid() {
		return utilid;
	}

	public void setUtilid(String utilid) {
		this.utilid = utilid;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public ArrayList<ChapterItem> getChapterlist() {
		return chapterlist;
	}

	public void setChapterlist(ArrayList<ChapterItem> chapterlist) {
		this.chapterlist = chapterlist;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getImageurl() {
		return Imageurl;
	}

	public void setImageurl(String imageurl) {
		Imageurl = imageurl;
	}

	public String getBookname() {
		return bookname;
	}

	public void setBookname(String bookname) {
		this.bookname = bookname;
	}

	/**
	 * A book built without a user ID reads as user "0" instead of null, including after
	 * setUserid(null).
	 */
	public String getUserid() {
		if (userid == null) {
			return "0";
		}
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getAothor() {
		return aothor;
	}

	public void setAothor(String aothor) {
		this.aothor = aothor;
	}

	public String getBookid() {
		return bookid;
	}

	public void setBookid(String bookid) {
		this.bookid = bookid;
	}

	public String getChaptercount() {
		return chaptercount;
	}

	public void setChaptercount(String chaptercount) {
		this.chaptercount = chaptercount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getBookUpCount() {
		return bookUpCount;
	}

	public void setBookUpCount(int bookUpCount) {
		this.bookUpCount = bookUpCount;
	}

	public int getHasUp() {
		return hasUp;
	}

	public void setHasUp(int hasUp) {
		this.hasUp = hasUp;
	}

	public ArrayList<BookLabel> getLabels() {
		return labels;
	}

	public void setLabels(ArrayList<BookLabel> labels) {
		this.labels = labels;
	}

	/**
	 * Concatenates the fields with no separators, and null fields print as "null". For example,
	 * bookname "A" and summary "B" with the other five fields null gives "ABnullnullnullnullnull".
	 */
	@Override
	public String toString() {
		return bookname + summary + aothor + author + relationBookId
				+ chaptercount + Imageurl;
	}

	public int getPlayCount() {
		return playCount;
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

}
