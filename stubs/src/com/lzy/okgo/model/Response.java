/* Stand-in for com.lzy.okgo (OkGo HTTP client), not served by any registry: only the members this app calls,
   doing the work through okhttp. */
package com.lzy.okgo.model;

/**
 * What a callback receives: the converted body (null on error), the HTTP code (-1 when no response
 * came back) and, on error, the cause.
 */
public class Response<T> {

    private final T body;
    private final int code;
    private final Throwable exception;

    public Response(T body, int code, Throwable exception) {
        this.body = body;
        this.code = code;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }
}
