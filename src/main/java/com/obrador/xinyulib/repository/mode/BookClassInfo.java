/*
 * Bean keeping category ids and names as two separate lists with independent setters.
 */
package com.obrador.xinyulib.repository.mode;

import java.util.ArrayList;

/**
 * 图书所属分类：ids 与 names 两个平行列表，第 i 项属于同一个分类。
 */
public class BookClassInfo {
    //分类id
    private ArrayList<String> ids;
    //分类名称
    private ArrayList<String> names;

    public ArrayList<String> getIds() {
        return ids;
    }

    /**
     * Replaces only the id list and leaves the name list as it was, so callers must set both to
     * keep entries paired by position.
     */
    public void setIds(ArrayList<String> ids) {
        this.ids = ids;
    }

    public ArrayList<String> getNames() {
        return names;
    }

    public void setNames(ArrayList<String> names) {
        this.names = names;
    }
}
