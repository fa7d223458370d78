/*
 * Ranking list record that can be passed as a Parcelable or as a Serializable. It holds a name, a
 * sort key, two site ids and a list of BookGL entries. The Parcel constructor reads the four
 * strings and then the list, in the order writeToParcel writes them. Each list item is rebuilt
 * with BookGL.CREATOR.
 */
package com.obrador.xinyulib.repository.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class RankMode implements Parcelable,Serializable{


    private String rankName;    //排行榜名称(排行、推荐、新书)
    /**
     * rankSort is a String. If it is compared as text, "10" sorts before "2", so numeric ordering
     * needs a conversion first.
     */
    private String rankSort;    //排序 (1,2,...)
    private String siteId;
    private String siteRankId;
    private ArrayList<BookGL> bookList;


    public RankMode() {
    }

    protected RankMode(Parcel in) {
        rankName = in.readString();
        rankSort = in.readString();
        siteId = in.readString();
        siteRankId = in.readString();
        bookList = in.createTypedArrayList(BookGL.CREATOR);
    }

    public static final Creator<RankMode> CREATOR = new Creator<RankMode>() {
        @Override
        public RankMode createFromParcel(Parcel in) {
            return new RankMode(in);
        }

        @Override
        public RankMode[] newArray(int size) {
            return new RankMode[size];
        }
    };

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public String getRankSort() {
        return rankSort;
    }

    public void setRankSort(String rankSort) {
        this.rankSort = rankSort;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteRankId() {
        return siteRankId;
    }

    public void setSiteRankId(String siteRankId) {
        this.siteRankId = siteRankId;
    }

    public ArrayList<BookGL> getBookList() {
        return bookList;
    }

    public void setBookList(ArrayList<BookGL> bookList) {
        this.bookList = bookList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rankName);
        dest.writeString(rankSort);
        dest.writeString(siteId);
        dest.writeString(siteRankId);
        // writeTypedList writes the list length before the items and writes a null list as a
        // marker. createTypedArrayList therefore gives back null for a null list and an empty list
        // for an empty one.
        dest.writeTypedList(bookList);
    }
}
