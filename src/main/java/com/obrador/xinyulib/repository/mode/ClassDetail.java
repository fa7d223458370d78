/*
 * Describes one category: its ID, name, sort value, two image strings and the BookGL books it
 * contains. It can be passed between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel handle the five strings and then the book list in one shared order, so both
 * must change together.
 */
package com.obrador.xinyulib.repository.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ClassDetail implements Parcelable {
	private String classId;
	private String className;
	private String classsort;
	private String classimg;
	private String img;
	
	private ArrayList<BookGL> classDetail;

	public ClassDetail() {
	}

	protected ClassDetail(Parcel in) {
		classId = in.readString();
		className = in.readString();
		classsort = in.readString();
		classimg=in.readString();
		img=in.readString();
		// createTypedArrayList rebuilds each book with BookGL.CREATOR, so each book carries
		// BookGL's parcel limits, and its labels come back null. A null list written by
		// writeTypedList comes back as null.
		classDetail=in.createTypedArrayList(BookGL.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(classId);
		dest.writeString(className);
		dest.writeString(classsort);
		dest.writeString(classimg);
		dest.writeString(img);
		dest.writeTypedList(classDetail);
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClasssort() {
		return classsort;
	}

	public void setClasssort(String classsort) {
		this.classsort = classsort;
	}

	public String getClassimg() {
		return classimg;
	}

	public void setClassimg(String classimg) {
		this.classimg = classimg;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public ArrayList<BookGL> getClassDetail() {
		return classDetail;
	}

	public void setClassDetail(ArrayList<BookGL> classDetail) {
		this.classDetail = classDetail;
	}

	/**
	 * Lets Parcel and typed-list readers rebuild ClassDetail instances; newArray returns an array
	 * of nulls.
	 */
	public static final Creator<ClassDetail> CREATOR = new Creator<ClassDetail>() {
		@Override
		public ClassDetail createFromParcel(Parcel in) {
			return new ClassDetail(in);
		}

		@Override
		public ClassDetail[] newArray(int size) {
			return new ClassDetail[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
	
	
}
