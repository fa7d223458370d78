/* Stand-in for com.lzy.okgo (OkGo HTTP client), not served by any registry: only the members this app calls,
   doing the work through okhttp. */
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** A POST of the params, url-encoded by default or as multipart/form-data when asked. */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private final HttpParams params = new HttpParams();
    private boolean multipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(HttpParams more) {
        for (Map.Entry<String, String> e : more.getValues().entrySet()) {
            params.put(e.getKey(), e.getValue());
        }
        return this;
    }

    public PostRequest<T> isMultipart(boolean multipart) {
        this.multipart = multipart;
        return this;
    }

    @Override
    protected RequestBody requestBody() {
        Map<String, String> values = params.getValues();
        // okhttp refuses a multipart body without parts, so an empty one goes as an empty form
        if (multipart && !values.isEmpty()) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : values.entrySet()) {
                mb.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            return mb.build();
        }
        FormBody.Builder fb = new FormBody.Builder();
        for (Map.Entry<String, String> e : values.entrySet()) {
            fb.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return fb.build();
    }
}
