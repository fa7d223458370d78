/*
 * Flat Parcelable record of one book entry or content block, made of eleven String fields with
 * plain getters and setters. Android rebuilds instances through CREATOR, which calls the Parcel
 * constructor. writeToParcel writes the same eleven strings in the same order the constructor
 * reads them. Keeping those two orders identical is what puts each value back into its own field
 * after a parcel round trip.
 */
package com.obrador.xinyulib.repository.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class FlexibleBookBean implements Parcelable {

    /**
     * contenttitle : 新书热评
     * keywordType : 1
     * contentdesc : 满足你对好书无尽的期待
     * showStyle : 3
     */
    public static final Creator<FlexibleBookBean> CREATOR = new Creator<FlexibleBookBean>() {
        @Override
        public FlexibleBookBean createFromParcel(Parcel in) {
            return new FlexibleBookBean(in);
        }

        @Override
        public FlexibleBookBean[] newArray(int size) {
            return new FlexibleBookBean[size];
        }
    };
    private String bookImg;
    private String scheme;
    private String author;
    /**
     * author and aothor are two distinct fields, each with its own accessors and parcel slot.
     * author is written third and aothor fourth, so moving either one means changing both the
     * writer and the reader.
     */
    private String aothor;
    private String dec;
    private String bookName;
    private String contenttitle ;
    private String keywordType ;
    private String contentdesc ;
    private String showStyle ;
    private String preReDate;

    /**
     * The no-argument constructor leaves every field null, so instances can be built up with
     * setters.
     */
    public FlexibleBookBean() {
    }

    public String getPreReDate() {
        return preReDate;
    }

    public void setPreReDate(String preReDate) {
        this.preReDate = preReDate;
    }

    /**
     * Reads the strings in writeToParcel order. Adding a field needs a read here and a write there
     * at the same position; otherwise every later field shifts by one. writeString and readString
     * carry null through, so a null field stays null after the round trip.
     */
    protected FlexibleBookBean(Parcel in) {
        bookImg = in.readString();
        scheme = in.readString();
        author = in.readString();
        aothor = in.readString();
        dec = in.readString();
        bookName = in.readString();
        contenttitle = in.readString();
        keywordType = in.readString();
        contentdesc = in.readString();
        showStyle = in.readString();
        preReDate = in.readString();
    }

    public String getShowStyle() {
        return showStyle;
    }

    public void setShowStyle(String showStyle) {
        this.showStyle = showStyle;
    }

    public String getContentdesc() {
        return contentdesc;
    }

    public void setContentdesc(String contentdesc) {
        this.contentdesc = contentdesc;
    }

    public String getContenttitle() {
        return contenttitle;
    }

    public void setContenttitle(String contenttitle) {
        this.contenttitle = contenttitle;
    }

    public String getKeywordType() {
        return keywordType;
    }

    public void setKeywordType(String keywordType) {
        this.keywordType = keywordType;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }


    public String getBookImg() {
        return bookImg;
    }

    public void setBookImg(String bookImg) {
        this.bookImg = bookImg;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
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

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookImg);
        dest.writeString(scheme);
        dest.writeString(author);
        dest.writeString(aothor);
        dest.writeString(dec);
        dest.writeString(bookName);
        dest.writeString(contenttitle);
        dest.writeString(keywordType);
        dest.writeString(contentdesc);
        dest.writeString(showStyle);
        dest.writeString(preReDate);
    }
}
