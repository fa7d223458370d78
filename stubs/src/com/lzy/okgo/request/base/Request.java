/* Stand-in for com.lzy.okgo (OkGo HTTP client), not served by any registry: only the members this app calls,
   doing the work through okhttp. */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;

/**
 * Common part of GET and POST: URL, tag, headers, and execute, which runs the call on okhttp's
 * threads and reports on the main thread. R is the concrete request type, so chained calls keep it.
 */
public abstract class Request<T, R extends Request<T, R>> {

    private final String url;
    private Object tag;
    private final Map<String, String> headers = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** The body to send; null for a GET. */
    protected abstract RequestBody requestBody();

    /** A new okhttp call for this request (also used by OkDownload). */
    public Call newCall() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        RequestBody body = requestBody();
        builder.method(body == null ? "GET" : "POST", body);
        return OkGo.getInstance().getOkHttpClient().newCall(builder.build());
    }

    /**
     * The callback's own type decides the body's (OkGo.get(url) without a type argument still
     * takes a StringCallback).
     */
    public <C> void execute(final AbsCallback<C> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Call call;
        try {
            call = newCall();
        } catch (IllegalArgumentException e) {
            // a malformed URL fails like a network error
            main.post(() -> callback.onError(new Response<C>(null, -1, e)));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                main.post(() -> callback.onError(new Response<C>(null, -1, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                int code = raw.code();
                try {
                    if (code >= 400) {
                        throw new IOException("HTTP " + code + " " + raw.message());
                    }
                    C body = callback.convertResponse(raw);
                    if (call.isCanceled()) return;
                    main.post(() -> callback.onSuccess(new Response<C>(body, code, null)));
                } catch (Throwable t) {
                    if (call.isCanceled()) return;
                    main.post(() -> callback.onError(new Response<C>(null, code, t)));
                } finally {
                    raw.close();
                }
            }
        });
    }
}
