// Stand-in for OkGo 3 (com.lzy.net:okgo, not served by the registry): request builder and executor (async with callbacks, or sync) on OkGo's client.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;
import java.io.IOException;
import java.util.Map;
import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Builder methods return R (the concrete request). The okhttp3.Request is built only when executed, after
 * Callback.onStart, from the params/headers/tag present then. IOExceptions are retried retryCount times
 * (default OkGo.getRetryCount()); cancelled calls (OkGo.cancelTag/cancelAll) get no further callbacks.
 * A 404 or 5xx status fails with HttpException; any other status goes to convertResponse.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final String method;
    protected Object tag;
    protected int retryCount;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();

    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
        this.retryCount = OkGo.getInstance().getRetryCount();
    }

    public R tag(Object tag) { this.tag = tag; return (R) this; }

    public R headers(String key, String value) { headers.put(key, value); return (R) this; }

    public R params(HttpParams params) { this.params.put(params); return (R) this; }

    public R params(String key, String value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }

    public R params(String key, int value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }

    public R params(String key, double value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }

    public HttpParams getParams() { return params; }

    /** The okhttp3.Request for the current url, params, headers and tag. */
    public okhttp3.Request generateRequest() {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> h : headers.headersMap.entrySet()) b.header(h.getKey(), h.getValue());
        return build(b);
    }

    protected abstract okhttp3.Request build(okhttp3.Request.Builder builder);

    /** Synchronous call on the calling thread; the caller reads and closes the response. */
    public okhttp3.Response execute() throws IOException {
        Call call = client().newCall(generateRequest());
        for (int left = retryCount; ; left--) {
            try {
                return call.execute();
            } catch (IOException e) {
                if (left <= 0 || call.isCanceled()) throw e;
                call = call.clone();
            }
        }
    }

    /** Asynchronous call; see the class comment for the callback order. The callback's own T decides the result type. */
    public void execute(Callback<T> callback) { run((Callback<Object>) callback); }

    private void run(final Callback<Object> cb) {
        cb.onStart((Request) this);
        final okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (Throwable t) {
            deliver(cb, Response.error(t, null));
            return;
        }
        client().newCall(request).enqueue(new okhttp3.Callback() {
            int left = retryCount;

            @Override public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                if (left-- > 0) { call.clone().enqueue(this); return; }
                deliver(cb, Response.error(e, null));
            }

            @Override public void onResponse(Call call, okhttp3.Response raw) {
                Response<Object> result;
                int code = raw.code();
                if (code == 404 || code >= 500) {
                    raw.close();
                    result = Response.error(new HttpException("HTTP " + code + " " + raw.message() + " for " + request.url()), raw);
                } else {
                    try {
                        result = Response.success(cb.convertResponse(raw), raw);
                    } catch (Throwable t) {
                        result = Response.error(t, raw);
                    } finally {
                        raw.close();
                    }
                }
                if (!call.isCanceled()) deliver(cb, result);
            }
        });
    }

    private static void deliver(final Callback<Object> cb, final Response<Object> r) {
        HttpUtils.runOnUiThread(() -> {
            if (r.isSuccessful()) cb.onSuccess(r); else cb.onError(r);
            cb.onFinish();
        });
    }

    protected static OkHttpClient client() { return OkGo.getInstance().getOkHttpClient(); }
}
