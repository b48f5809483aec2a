// Stand-in for OkGo 3 (com.lzy.net:okgo, not served by the registry): global settings and request factory over the app's OkHttp 3 client.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import okhttp3.Call;
import okhttp3.OkHttpClient;

/** Holds the client every request runs on (set from App.initOkGo), the default retry count, and cancels by tag. No response cache is kept. */
public final class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient;
    private int retryCount = 3;

    private OkGo() {}

    public static OkGo getInstance() { return INSTANCE; }

    public static <T> GetRequest<T> get(String url) { return new GetRequest<>(url); }

    public static <T> PostRequest<T> post(String url) { return new PostRequest<>(url); }

    public OkGo init(Application app) { context = app; return this; }

    public Context getContext() { return context; }

    public OkGo setOkHttpClient(OkHttpClient client) { okHttpClient = client; return this; }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        return okHttpClient;
    }

    /**
     * The mode is ignored here, while OkGo keeps it as the default cache mode of its requests.
     */
    public OkGo setCacheMode(CacheMode mode) { return this; }

    public OkGo setCacheTime(long time) { return this; }

    /** Extra attempts after an IOException (timeouts, refused connections); 0 means one attempt. */
    public OkGo setRetryCount(int count) { retryCount = Math.max(0, count); return this; }

    public int getRetryCount() { return retryCount; }

    /** Cancels queued and running calls whose tag equals {@code tag}; their callbacks are not called. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        okhttp3.Dispatcher d = getOkHttpClient().dispatcher();
        for (Call c : d.queuedCalls()) if (tag.equals(c.request().tag())) c.cancel();
        for (Call c : d.runningCalls()) if (tag.equals(c.request().tag())) c.cancel();
    }

    /** Cancels every queued and running call; their callbacks are not called. */
    public void cancelAll() { getOkHttpClient().dispatcher().cancelAll(); }
}
