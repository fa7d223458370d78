/* Stand-in for com.lzy.okgo (OkGo HTTP client), not served by any registry: only the members this app calls,
   doing the work through okhttp. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.RequestBody;

/** A GET of the URL exactly as given. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody requestBody() {
        return null;
    }
}
