/*
 * Plain data holder for one advertisement slot, with its image, jump scheme, sort order, owning
 * site ID and source type. Each value is exposed through a getter and setter without checks.
 */
package com.obrador.xinyulib.repository.mode;

/**
 * 广告位封装类
 */
public class AdBean {

	private String img;//广告图片
	private String scheme;//广告跳转的类型
	private int adSort;//广告排序
	private int siteId;//广告所属图书馆ID
	private int sourceType;//广告跳转后调取的图书馆系统

	public int getSiteId() {
		return siteId;
	}
	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public int getAdSort() {
		return adSort;
	}
	public void setAdSort(int adSort) {
		this.adSort = adSort;
	}
	public String getScheme() {
		return scheme;
	}
	public void setScheme(String scheme) {
		this.scheme = scheme;
	}
	public int getSourceType() {
		return sourceType;
	}
	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	

}
