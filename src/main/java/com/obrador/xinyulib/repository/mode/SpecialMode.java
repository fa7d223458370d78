/*
 * Holds one topic: its label text and color, ids, description, name, sort order and its list of
 * BookGL books. It is Serializable and can also be built from a Parcel. The Parcel constructor
 * fixes the order in which values must have been written. getSpecialName is the only getter that
 * supplies a fallback value.
 */
package com.obrador.xinyulib.repository.mode;

import android.os.Parcel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 专题
 */
public class SpecialMode implements Serializable {
    //专题标签
    private String classico;
    //专题标签颜色
    private String childTittleColor;
    //专题标签
    private String childTittle;
    //专题id
    private int specialId;
    //站点id
    private int siteId;
    //专题介绍
    private String valueDec;
    //专题名称
    private String specialName;
    //专题顺序
    private int sort;
    //专题中的书籍列表
    private ArrayList<BookGL> books;

    public String getChildTittle() {
        return childTittle;
    }

    public void setChildTittle(String childTittle) {
        this.childTittle = childTittle;
    }

    public String getChildTittleColor() {
        return childTittleColor;
    }

    public void setChildTittleColor(String childTittleColor) {
        this.childTittleColor = childTittleColor;
    }

    public String getClassico() {
        return classico;
    }

    public void setClassico(String classico) {
        this.classico = classico;
    }

    public int getSpecialId() {
        return specialId;
    }

    public void setSpecialId(int specialId) {
        this.specialId = specialId;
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
        // Returns "" instead of null, so callers can concatenate or measure the name without a
        // null check; the other String getters here can return null.
        return specialName == null ? "" : specialName;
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

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller alter this object;
     * null until setBooks is called.
     */
    public ArrayList<BookGL> getBooks() {
        return books;
    }

    public void setBooks(ArrayList<BookGL> books) {
        this.books = books;
    }

    /**
     * Reads specialId, siteId, valueDec, specialName, sort, books, classico, childTittle,
     * childTittleColor in that order, so whatever wrote the Parcel must have used the same order.
     * createTypedArrayList with BookGL.CREATOR means BookGL must be Parcelable.
     */
    protected SpecialMode(Parcel in) {
        specialId = in.readInt();
        siteId = in.readInt();
        valueDec = in.readString();
        specialName = in.readString();
        sort = in.readInt();
        books = in.createTypedArrayList(BookGL.CREATOR);
        classico = in.readString();
        childTittle = in.readString();
        childTittleColor = in.readString();
    }

    public SpecialMode() {
    }


}
