/*
 * Holds one tracking event: page, unit, site, user and device ids, stay and creation times,
 * exposed positions and item ids, click details and a JSON ext object. The constructor sets the
 * core fields and gives the click fields defaults of "0" or "". Getters for sId, ssId and unitId
 * go through getNotNUllId, and those for sName and ssName go through getNotNUllName, so these five
 * never return null. toString prints the raw fields and leaves out listExposure, itemExposure,
 * sType and ext.
 */
package com.obrador.xinyulib.repository.mode;

import java.util.ArrayList;

import org.json.JSONObject;

public class UPushMode {
    String page;//页面
    String unitId;//单位id
    String siteId;//站点id
    String uId;//用户id
    String tId;//设备id
    String pTime;//停留时间
    String cTime;//创建时间
    ArrayList<Integer> listExposure;//曝光显示的item位置
    String type;
    String location;
    String sId;//专题id
    String sName;//专题名称
    String ssId;//子专题id
    String ssName;//子专题名称
    String sIndex;//用户点击item位置
    String sType;//点击显示类型
    JSONObject ext;//扩展字段，以json格式记录事件

    ArrayList<String> itemExposure;//复数item子列表的id集合


    /**
     * cTime, type, location and ext stay null until their setters are called. The sId to sType
     * defaults let an event with no click still return "0" ids and "" names.
     */
    public UPushMode(String page, String uId, String tId, String pTime, String unitId, String siteId, ArrayList<Integer> listExposure,ArrayList<String> itemExposure) {
        this.page = page;
        this.uId = uId;
        this.tId = tId;
        this.pTime = pTime;
        this.unitId = unitId;
        this.siteId = siteId;
        this.listExposure = listExposure;
        this.itemExposure = itemExposure;
        sId="0";
        sName="";
        ssId="0";
        ssName="";
        sIndex="0";
        sType="0";
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getTId() {
        return tId;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    public String getPTime() {
        return pTime;
    }

    public void setPTime(String pTime) {
        this.pTime = pTime;
    }

    /**
     * Returns the list reference itself, so callers share and can modify it.
     */
    public ArrayList<Integer> getListExposure() {
        return listExposure;
    }

    public void setListExposure(ArrayList<Integer> listExposure) {
        this.listExposure = listExposure;
    }

    public String getCTime() {
        return cTime;
    }

    public void setCTime(String cTime) {
        this.cTime = cTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public JSONObject getExt() {
        return ext;
    }

    public void setExt(JSONObject ext) {
        this.ext = ext;
    }

    public ArrayList<String> getItemExposure() {
        return itemExposure;
    }

    public void setItemExposure(ArrayList<String> itemExposure) {
        this.itemExposure = itemExposure;
    }

    /**
     * Normalized through getNotNUllId; for example, after setsId("null") this returns "0".
     */
    public String getsId() {
        return getNotNUllId(sId);
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    /**
     * Null or the text "null" becomes "", while an empty name passes through unchanged.
     */
    public String getsName() {

        return getNotNUllName(sName);
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getSsId() {
        return getNotNUllId(ssId);
    }

    public void setSsId(String ssId) {
        this.ssId = ssId;
    }

    public String getSsName() {

        return getNotNUllName(ssName);
    }

    public void setSsName(String ssName) {
        this.ssName = ssName;
    }

    /**
     * sIndex and sType are not normalized, so after setsIndex(null) this returns null even though
     * the constructor default was "0".
     */
    public String getsIndex() {
        return sIndex;
    }

    public void setsIndex(String sIndex) {
        this.sIndex = sIndex;
    }

    public String getsType() {
        return sType;
    }

    public void setsType(String sType) {
        this.sType = sType;
    }

    /**
     * Treats three missing forms as "0": null, "" and the literal text "null", which is what
     * String.valueOf gives for a null object. The null test comes first so equals is never called
     * on null.
     */
    String getNotNUllId(String id){
        if (id==null||id.equals("")||id.equals("null")){
            return "0";
        }
        return id;
    }
    /**
     * Unlike getNotNUllId, an empty string is kept; only null and "null" become "".
     */
    String getNotNUllName(String name){
        if (name==null||name.equals("null")){
            return "";
        }
        return name;
    }

    /**
     * unitId is normalized to "0" when missing, but getSiteId below returns siteId raw, so it can
     * be null.
     */
    public String getUnitId() {
        return getNotNUllId(unitId);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * Prints raw field values, not the normalized ones; a null sId shows as 'null' here while
     * getsId returns "0".
     */
    @Override
    public String toString() {
        return "UPushMode{" +
                "page='" + page + '\'' +
                ", unitId='" + unitId + '\'' +
                ", siteId='" + siteId + '\'' +
                ", uId='" + uId + '\'' +
                ", tId='" + tId + '\'' +
                ", pTime='" + pTime + '\'' +
                ", cTime='" + cTime + '\'' +
                ", type='" + type + '\'' +
                ", location='" + location + '\'' +
                ", sId='" + sId + '\'' +
                ", sName='" + sName + '\'' +
                ", ssId='" + ssId + '\'' +
                ", ssName='" + ssName + '\'' +
                ", sIndex='" + sIndex + '\'' +
                '}';
    }
}
