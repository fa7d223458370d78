/*
 * Parcelable record for one audio book entry: identifiers, names, a summary, an image string and
 * two int counters. The Parcel constructor and writeToParcel handle the nine fields in one fixed
 * order that mixes strings and ints. Android uses CREATOR to rebuild instances from that stream.
 */
package com.obrador.xinyulib.repository.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicMode implements Parcelable{


    private String bookId;
    private String bookName;
    private String anchorName;
    private String authorName;
    private String summary;
    private String img;
    /**
     * times and playCount are primitive ints. They default to 0 when unset and are parceled with
     * writeInt, which has no way to carry null.
     */
    private int times;
    private String cid;
    private int playCount;

    public MusicMode() {
    }

    /**
     * Order matters: times is read between img and cid, and playCount is read last. Reading an int
     * where a string was written would misalign every field after it.
     */
    protected MusicMode(Parcel in) {
        bookId = in.readString();
        bookName = in.readString();
        anchorName = in.readString();
        authorName = in.readString();
        summary = in.readString();
        img = in.readString();
        times = in.readInt();
        cid = in.readString();
        playCount = in.readInt();
    }





    /**
     * createFromParcel delegates to the protected constructor, so the read order is defined in one
     * place.
     */
    public static final Creator<MusicMode> CREATOR = new Creator<MusicMode>() {
        @Override
        public MusicMode createFromParcel(Parcel in) {
            return new MusicMode(in);
        }

        @Override
        public MusicMode[] newArray(int size) {
            return new MusicMode[size];
        }
    };

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bookId);
        parcel.writeString(bookName);
        parcel.writeString(anchorName);
        parcel.writeString(authorName);
        parcel.writeString(summary);
        parcel.writeString(img);
        parcel.writeInt(times);
        parcel.writeString(cid);
        parcel.writeInt(playCount);

    }
}
