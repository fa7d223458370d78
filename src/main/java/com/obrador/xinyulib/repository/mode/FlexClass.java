/*
 * Mutable node in a tree of classes. Each FlexClass can hold child FlexClass nodes in classList
 * and its own FlexibleBookBean entries in dataList, alongside several String flags and an int sort
 * key. The list accessors store and return the lists by reference with no copying, and both lists
 * stay null until they are set.
 */
package com.obrador.xinyulib.repository.mode;

import java.util.ArrayList;

public class FlexClass {
    private String classId;  // 主题ID(自定义)
    private String datatype;  //具体主题下的数据类型(无序=0、类别包含=1，主题包含=2)
    private String hasChild;  //是否有子级(0=没有，1=有)
    private String siteId;  //网站code(接口统一)
    private String className;
    private int sort;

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

    /**
     * classList is the recursive link that forms the tree. hasChild is a separate String, and
     * nothing here keeps it in step with whether this list is null or empty.
     */
    private ArrayList<FlexClass> classList ;

    private ArrayList<FlexibleBookBean> dataList;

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
