/*
 * Holds the description, title and time of one activity entry as plain strings, read and set
 * through unchecked accessors.
 */
package com.obrador.xinyulib.repository.mode;

public class AtyMode {
	private String atyDesc;
	private String atyTitle;
	private String atyTime;
	public String getAtyDesc() {
		return atyDesc;
	}
	public String getAtyTitle() {
		return atyTitle;
	}
	public String getAtyTime() {
		return atyTime;
	}
	public void setAtyDesc(String atyDesc) {
		this.atyDesc = atyDesc;
	}
	public void setAtyTitle(String atyTitle) {
		this.atyTitle = atyTitle;
	}
	public void setAtyTime(String atyTime) {
		this.atyTime = atyTime;
	}
	
	
	
}
