/*
 * Ranking entry without a book list, passable as a Parcelable or a Serializable. It holds a name,
 * an int sort key and two site ids of different types. The Parcel constructor reads string, int,
 * string, int in the same order writeToParcel writes them.
 */
package com.obrador.xinyulib.repository.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RankSortMode implements Parcelable,Serializable {


    private String rankName;    //排行榜名称(排行、推荐、新书)
    /**
     * Unlike RankMode, rankSort and siteRankId are ints here. They compare numerically, so 2 comes
     * before 10, and they default to 0 when unset.
     */
    private int rankSort;    //排序 (1,2,...)
    private String siteId;
    private int siteRankId;


    public RankSortMode() {
    }

    protected RankSortMode(Parcel in) {
        rankName = in.readString();
        rankSort = in.readInt();
        siteId = in.readString();
        siteRankId = in.readInt();
    }

    public static final Creator<RankSortMode> CREATOR = new Creator<RankSortMode>() {
        @Override
        public RankSortMode createFromParcel(Parcel in) {
            return new RankSortMode(in);
        }

        @Override
        public RankSortMode[] newArray(int size) {
            return new RankSortMode[size];
        }
    };

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public int getRankSort() {
        return rankSort;
    }

    public void setRankSort(int rankSort) {
        this.rankSort = rankSort;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public int getSiteRankId() {
        return siteRankId;
    }

    public void setSiteRankId(int siteRankId) {
        this.siteRankId = siteRankId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rankName);
        dest.writeInt(rankSort);
        dest.writeString(siteId);
        dest.writeInt(siteRankId);
    }
}
