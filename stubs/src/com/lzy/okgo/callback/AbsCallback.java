/* Stand-in for com.lzy.okgo (OkGo HTTP client), not served by any registry: only the members this app calls,
   doing the work through okhttp. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Result handler of a request. convertResponse runs on the network thread and turns the raw okhttp
 * response into T; onSuccess / onError then run on the main thread.
 */
public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** Failure: network error, HTTP code >= 400 or a throwing convertResponse. The body is null. */
    public void onError(Response<T> response) {
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }
}
