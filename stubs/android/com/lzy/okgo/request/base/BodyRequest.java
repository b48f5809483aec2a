// Stand-in for OkGo 3 (com.lzy.net:okgo, not served by the registry): a request with a body (form, multipart, or a custom RequestBody).
package com.lzy.okgo.request.base;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.utils.HttpUtils;
import java.util.List;
import java.util.Map;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Body: the upRequestBody body if set (params are then not sent); else multipart/form-data when any file param
 * is present (string params first, then one part per file under its key); else application/x-www-form-urlencoded.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    protected RequestBody requestBody;

    protected BodyRequest(String url, String method) { super(url, method); }

    public R upRequestBody(RequestBody body) { requestBody = body; return (R) this; }

    public RequestBody generateRequestBody() {
        if (requestBody != null) return requestBody;
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet())
                for (String v : e.getValue()) form.add(e.getKey(), v);
            return form.build();
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet())
            for (String v : e.getValue()) multi.addFormDataPart(e.getKey(), v);
        for (Map.Entry<String, List<HttpParams.FileWrapper>> e : params.fileParamsMap.entrySet())
            for (HttpParams.FileWrapper f : e.getValue())
                multi.addFormDataPart(e.getKey(), f.fileName, RequestBody.create(HttpUtils.guessMimeType(f.fileName), f.file));
        return multi.build();
    }

    @Override protected okhttp3.Request build(okhttp3.Request.Builder builder) {
        return builder.url(url).method(method, generateRequestBody()).build();
    }
}
