/*
 * Generic bean pairing an int status code with a list of T; code stays 0 and data null until a
 * setter runs.
 */
package com.obrador.xinyulib.repository;

import java.util.ArrayList;

/**
 * 列表接口的返回：{code, data:[...]}，由 fastjson 解析（见 ListCallBack）。
 * code 为 1 表示成功，-1 表示请求失败或返回为空。
 */
public class ListResult<T> {
    private int code;
    private ArrayList<T> data;

    public ListResult() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, so callers can change it in place.
     */
    public ArrayList<T> getData() {
        return data;
    }

    public void setData(ArrayList<T> data) {
        this.data = data;
    }
}
