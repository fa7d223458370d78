/*
 * Describes one label attached to a book, with its id, its name and its position among that book's
 * labels.
 */
package com.obrador.xinyulib.repository.mode;

import java.io.Serializable;

/**
 * 图书标签。BookGL 可作为 Serializable 传递并带着标签列表，所以这里也是 Serializable。
 */
public class BookLabel implements Serializable {
    //标签id
    private int labelId;
    //标签名称
    private String labelName;
    //标签在该书标签中的排序
    private int relationSort;

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getRelationSort() {
        return relationSort;
    }

    /**
     * Only stores the position; no list is sorted here, so labels come out in order only where a
     * caller sorts by this value.
     */
    public void setRelationSort(int relationSort) {
        this.relationSort = relationSort;
    }
}
