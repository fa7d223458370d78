/*
 * Summary data for one book that can be passed between Android components as a Parcelable and is
 * also marked Serializable. The Parcel constructor and writeToParcel must handle the same fields
 * in the same order: eight strings from imageUrl through score, then the ints commentCount,
 * bookUpCount, hasUp and playCount. labels is not in that sequence, so a copy rebuilt from a
 * Parcel has null labels. ClassDetail reads lists of these through CREATOR.
 */
package com.obrador.xinyulib.repository.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class BookGL implements Parcelable, Serializable {
    private String aothor;
    private String bookname;
    private String bookid;
    private String summary;
    private String imageUrl;
    private String isfine;
    private String score;
    private String author;
    private int commentCount;
    private int bookUpCount;
    private int hasUp;
    private int playCount;
    /**
     * Not written to or read from the Parcel.
     */
    private ArrayList<BookLabel> labels;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAothor() {
        return aothor;
    }

    public void setAothor(String aothor) {
        this.aothor = aothor;
    }

    /**
     * No-argument constructor for building an instance field by field through the setters.
     */
    public BookGL() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. If a field is added or reordered in only
     * one of the two methods, every later value shifts; for example, swapping just the isfine and
     * summary writes would load each value into the other field.
     */
    protected BookGL(Parcel in) {
        imageUrl = in.readString();
        bookname = in.readString();
        bookid = in.readString();
        isfine = in.readString();
        summary = in.readString();
        author = in.readString();
        aothor = in.readString();
        score = in.readString();
        commentCount = in.readInt();
        bookUpCount = in.readInt();
        hasUp = in.readInt();
        playCount = in.readInt();

    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIsfine() {
        return isfine;
    }

    public void setIsfine(String isfine) {
        this.isfine = isfine;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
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
     * Parcel uses this to rebuild instances, and ClassDetail uses it in createTypedArrayList.
     * newArray only allocates, so every slot starts null.
     */
    public static final Creator<BookGL> CREATOR = new Creator<BookGL>() {
        @Override
        public BookGL createFromParcel(Parcel in) {
            return new BookGL(in);
        }

        @Override
        public BookGL[] newArray(int size) {
            return new BookGL[size];
        }
    };

    /**
     * Returns the same CREATOR instance held in the static field.
     */
    public static Creator<BookGL> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    /**
     * flags are not used. This write sequence is the contract that the Parcel constructor reads
     * back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(bookname);
        dest.writeString(bookid);
        dest.writeString(isfine);
        dest.writeString(summary);
        dest.writeString(author);
        dest.writeString(aothor);
        dest.writeString(score);
        dest.writeInt(commentCount);
        dest.writeInt(bookUpCount);
        dest.writeInt(hasUp);
        dest.writeInt(playCount);
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }
}
