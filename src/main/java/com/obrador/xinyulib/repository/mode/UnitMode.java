/*
 * Groups selectable units under one first letter for the unit picker; each group owns a list of
 * Unit entries that starts empty, so reading it before any entries are added gives an empty list,
 * not null.
 */
package com.obrador.xinyulib.repository.mode;

import java.util.ArrayList;

/**
 * 选择单位页的一组：同一首字母下的单位。
 * 返回里没有 unitList 的组也会加入列表，这时 list 保持为空列表。
 */
public class UnitMode {
    //首字母
    private String firstletter;
    //该字母下的单位
    private ArrayList<Unit> list = new ArrayList<>();

    public String getFirstletter() {
        return firstletter;
    }

    public void setFirstletter(String firstletter) {
        this.firstletter = firstletter;
    }

    /**
     * Returns the live list, so adding units through it changes this group.
     */
    public ArrayList<Unit> getList() {
        return list;
    }

    /**
     * Replaces the list outright; passing null undoes the empty default, and getList will then
     * return null.
     */
    public void setList(ArrayList<Unit> list) {
        this.list = list;
    }

    /**
     * 一个单位（图书馆）：id、名称、OPAC 地址和认证方式。
     */
    public static class Unit {
        //排序
        private int sort;
        //单位名称
        private String unitName;
        //单位id（aid）
        private String unitId;
        //OPAC 地址
        private String opacUrl;
        //认证方式
        private int authType;

        /**
         * sort is only stored; the units in a group are not ordered by it here.
         */
        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getOpacUrl() {
            return opacUrl;
        }

        public void setOpacUrl(String opacUrl) {
            this.opacUrl = opacUrl;
        }

        public int getAuthType() {
            return authType;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }
    }
}
