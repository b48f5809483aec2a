// Stand-in for OkGo 3 (com.lzy.net:okgo, not served by the registry): GET request (OkGo.get); string params go to the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;
import java.util.List;
import java.util.Map;
import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) { super(url, "GET"); }

    @Override protected okhttp3.Request build(okhttp3.Request.Builder builder) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("unexpected url: " + url);
        HttpUrl.Builder u = parsed.newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet())
            for (String v : e.getValue()) u.addQueryParameter(e.getKey(), v);
        return builder.url(u.build()).get().build();
    }
}
