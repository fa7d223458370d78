/*
 * Parcelable container for one home-screen section: an int type and stype, a keyword, a nested
 * ClassDetail, a list of BookGL items and a SpecialMode. It uses three parcel mechanisms.
 * classBooks goes through writeParcelable, books through writeTypedList rebuilt with
 * BookGL.CREATOR, and specials through Java serialization. The Parcel constructor must read all
 * six values back in exactly the order writeToParcel writes them.
 */
package com.obrador.xinyulib.repository.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HomeMode implements Parcelable {

    private int type;
    private ClassDetail classBooks;   //用于标识子网站--- 中间 gridview

    private String keyWord;
    private ArrayList<BookGL> books;
    private SpecialMode specials;
    /**
     * stype is declared after specials but is parceled before it. The constructor has to match the
     * parcel order, not the declaration order.
     */
    private int stype;

    public int getStype() {
        return stype;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public HomeMode() {
    }


    /**
     * Reads in writeToParcel order: type, classBooks, keyWord, books, stype, specials. classBooks
     * needs ClassDetail's class loader so the nested Parcelable can be rebuilt.
     */
    protected HomeMode(Parcel in) {
        type = in.readInt();
        classBooks = in.readParcelable(ClassDetail.class.getClassLoader());
        keyWord = in.readString();
        books = in.createTypedArrayList(BookGL.CREATOR);
        stype = in.readInt();
        specials = (SpecialMode) in.readSerializable();
    }

    public static final Creator<HomeMode> CREATOR = new Creator<HomeMode>() {
        @Override
        public HomeMode createFromParcel(Parcel in) {
            return new HomeMode(in);
        }

        @Override
        public HomeMode[] newArray(int size) {
            return new HomeMode[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public ClassDetail getClassBooks() {
        return classBooks;
    }

    public void setClassBooks(ClassDetail classBooks) {
        this.classBooks = classBooks;
    }

    public SpecialMode getSpecials() {
        return specials;
    }

    public void setSpecials(SpecialMode specials) {
        this.specials = specials;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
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
        dest.writeInt(type);
        // writeParcelable records the object's class name along with its data, which is why the
        // reading side supplies a class loader.
        dest.writeParcelable(classBooks, flags);
        dest.writeString(keyWord);
        dest.writeTypedList(books);
        dest.writeInt(stype);
        // specials is written last, passed as a Serializable. The constructor reads it last and
        // casts readSerializable's result back to SpecialMode.
        dest.writeSerializable(specials);
    }
}
