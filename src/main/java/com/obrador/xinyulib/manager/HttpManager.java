/*
 * Gives callers an OkGo GET request for a URL, typed so results parse into a ListResult of
 * JSONObject.
 */
package com.obrador.xinyulib.manager;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.obrador.xinyulib.repository.ListResult;

public class HttpManager {

    public static GetRequest<ListResult<JSONObject>> getList(String url) {
        return OkGo.get(url);
    }

}
