/*
 * Parcelable record for one ranking group: int ids and a sort key, text fields, a list of BookGL
 * entries and two title strings. CREATOR rebuilds it through the Parcel constructor, which reads
 * ten values in exactly the order writeToParcel writes them. The nested list goes through
 * writeTypedList on the way out and createTypedArrayList with BookGL.CREATOR on the way back.
 */
package com.obrador.xinyulib.repository.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RankingMode implements Parcelable {

    private int specialId;
    private int parentId;
    private int siteId;
    private String valueDec;
    private String specialName;
    /**
     * sort only carries a value; nothing in this class orders anything by it.
     */
    private int sort;
    private String classico;
    private ArrayList<BookGL> books;


    /**
     * childTittle is declared before childTittleColor, but both parcel methods handle the color
     * first and the title second. Changing the order on only one side would swap the two strings.
     */
    private String childTittle;
    private String childTittleColor;


    public String getChildTittleColor() {
        return childTittleColor;
    }

    public void setChildTittleColor(String childTittleColor) {
        this.childTittleColor = childTittleColor;
    }

    public String getChildTittle() {
        return childTittle;
    }

    public void setChildTittle(String childTittle) {
        this.childTittle = childTittle;
    }

    public RankingMode() {
    }


    /**
     * The first three reads are ints and must stay ints. Reading specialId with readString, for
     * example, would shift every later field out of place.
     */
    protected RankingMode(Parcel in) {
        specialId = in.readInt();
        parentId = in.readInt();
        siteId = in.readInt();
        valueDec = in.readString();
        specialName = in.readString();
        sort = in.readInt();
        classico = in.readString();
        books = in.createTypedArrayList(BookGL.CREATOR);
        childTittleColor = in.readString();
        childTittle = in.readString();
    }

    public static final Creator<RankingMode> CREATOR = new Creator<RankingMode>() {
        @Override
        public RankingMode createFromParcel(Parcel in) {
            return new RankingMode(in);
        }

        @Override
        public RankingMode[] newArray(int size) {
            return new RankingMode[size];
        }
    };

    public int getSpecialId() {
        return specialId;
    }

    public void setSpecialId(int specialId) {
        this.specialId = specialId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getValueDec() {
        return valueDec;
    }

    public void setValueDec(String valueDec) {
        this.valueDec = valueDec;
    }

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getClassico() {
        return classico;
    }

    public void setClassico(String classico) {
        this.classico = classico;
    }

    public ArrayList<BookGL> getBooks() {
        return books;
    }

    public void setBooks(ArrayList<BookGL> books) {
        this.books = books;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(specialId);
        dest.writeInt(parentId);
        dest.writeInt(siteId);
        dest.writeString(valueDec);
        dest.writeString(specialName);
        dest.writeInt(sort);
        dest.writeString(classico);
        // The list is written between classico and the two title strings. An empty list comes back
        // empty and a null list comes back null.
        dest.writeTypedList(books);
        dest.writeString(childTittleColor);
        dest.writeString(childTittle);
    }
}
