/*
 * Describes one node of a category tree: the node's own fields, a list of FlexibleBookBean entries
 * and a list of child FlexClass nodes, which can nest to any depth. Getters and setters pass the
 * list references through unchanged, so the caller and the node share the same list objects.
 */
package com.obrador.xinyulib.common;

import java.util.ArrayList;

public class FlexClass {

    /**
     * hasChild is kept as text rather than a boolean and nothing here compares it with classList,
     * so the two can disagree.
     */
    private String hasChild;
    private String classId;
    private String datatype;
    private String siteId;
    private String className;
    private int sort;
    private ArrayList<FlexibleBookBean> dataList;

    /**
     * The field stays null until setClassList is called, so readers must handle both a null list
     * and an empty one.
     */
    private ArrayList<FlexClass> classList;

    public ArrayList<FlexClass> getClassList() {
        return classList;
    }

    public void setClassList(ArrayList<FlexClass> classList) {
        this.classList = classList;
    }

    public ArrayList<FlexibleBookBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<FlexibleBookBean> dataList) {
        this.dataList = dataList;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public String getHasChild() {
        return hasChild;
    }

    public void setHasChild(String hasChild) {
        this.hasChild = hasChild;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
