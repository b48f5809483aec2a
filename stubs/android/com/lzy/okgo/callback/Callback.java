// Stand-in for OkGo 3 (com.lzy.net:okgo, not served by the registry): the request callback contract.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Order: onStart (calling thread, before the body is built, so it may add params) → convertResponse (worker thread)
 * → onSuccess or onError → onFinish (main thread). downloadProgress runs on the main thread while a FileCallback saves.
 */
public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void downloadProgress(Progress progress);

    T convertResponse(okhttp3.Response response) throws Throwable;
}
