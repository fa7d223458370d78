/*
 * Turns an OkGo HTTP response into a typed ListResult. convertResponse parses the body with
 * fastjson into a ListResult whose items are raw JSONObjects; onSuccess then parses each item
 * again into clazz and passes the result to onResult. Errors and empty bodies also reach onResult,
 * with code -1, so subclasses handle every outcome in that one method.
 */
package com.obrador.xinyulib.repository;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public abstract class ListCallBack<T> extends AbsCallback<ListResult<JSONObject>> {
    /**
     * T is erased at run time, so the element class is passed in for fastjson to build each item.
     */
    Class<T> clazz;

    public ListCallBack(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onSuccess(Response<ListResult<JSONObject>> response) {
        ListResult<T> l = new ListResult<>();
        if (response.body() == null) {
            l.setCode(-1);
        } else {
            ListResult<JSONObject> res = response.body();
            l.setCode(res.getCode());
            ArrayList<T> arr = new ArrayList<>();
            // Items are converted only when code is 1. For any other code, data is still set, to
            // an empty list.
            if (l.getCode() == 1 && res.getData() != null) {
                // 逐个把JSONObject转换成目标类型
                for (JSONObject obj : res.getData()) {
                    T o = JSON.parseObject(obj.toJSONString(), clazz);
                    arr.add(o);
                }

            }
            l.setData(arr);
        }

        onResult(l);
    }

    @Override
    public void onError(Response<ListResult<JSONObject>> response) {
        super.onError(response);
        ListResult<T> s = new ListResult<>();
        s.setCode(-1);
        onResult(s);
    }

    // 先解析成以JSONObject为元素的包装类
    @Override
    public ListResult<JSONObject> convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;

        ListResult<JSONObject> data = JSON.parseObject(body.string(), new TypeReference<ListResult<JSONObject>>() {
        });
        return data;
    }

    public abstract void onResult(ListResult<T> v);
}
