// Stand-in for OkGo 3 (com.lzy.net:okgo, not served by the registry): logs calls through java.util.logging and, at BODY, buffers text bodies.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.logging.Logger;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs to the java.util.logging Logger named by the tag, at colorLevel. At Level.BODY a text (or untyped) response
 * body is read whole and replaced by an in-memory copy, so callers can still read it after closing the response;
 * other bodies (downloads) stream through untouched.
 */
public class HttpLoggingInterceptor implements Interceptor {
    public enum Level { NONE, HEADERS, BODY }

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private volatile java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) { logger = Logger.getLogger(tag); }

    public Level getPrintLevel() { return printLevel; }

    public void setPrintLevel(Level level) { printLevel = level == null ? Level.NONE : level; }

    public java.util.logging.Level getColorLevel() { return colorLevel; }

    public void setColorLevel(java.util.logging.Level level) { colorLevel = level; }

    @Override public Response intercept(Chain chain) throws IOException {
        Level level = printLevel;
        Request request = chain.request();
        if (level == Level.NONE) return chain.proceed(request);
        boolean headers = level == Level.HEADERS || level == Level.BODY, body = level == Level.BODY;

        StringBuilder sb = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        RequestBody rb = request.body();
        if (headers) {
            if (rb != null && rb.contentType() != null) sb.append("\n\tContent-Type: ").append(rb.contentType());
            appendHeaders(sb, request.headers());
        }
        if (body && rb != null) {
            if (isText(rb.contentType())) {
                Buffer buf = new Buffer();
                rb.writeTo(buf);
                sb.append("\n\tbody: ").append(buf.readString(charset(rb.contentType())));
            } else {
                sb.append("\n\tbody: (").append(rb.contentLength()).append("-byte ").append(rb.contentType()).append(" omitted)");
            }
        }
        log(sb.append("\n--> END ").append(request.method()).toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long ms = (System.nanoTime() - start) / 1000000L;
        sb = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(ms).append("ms)");
        if (headers) appendHeaders(sb, response.headers());
        ResponseBody resBody = response.body();
        if (body && resBody != null) {
            if (isText(resBody.contentType())) {
                byte[] bytes = resBody.bytes();
                sb.append("\n\tbody: ").append(new String(bytes, charset(resBody.contentType())));
                response = response.newBuilder().body(ResponseBody.create(resBody.contentType(), bytes)).build();
            } else {
                sb.append("\n\tbody: (").append(resBody.contentType()).append(" omitted)");
            }
        }
        log(sb.append("\n<-- END HTTP").toString());
        return response;
    }

    /** Text, JSON, XML, HTML, form, or no Content-Type at all. */
    static boolean isText(MediaType type) {
        // Unlike OkGo's own HttpLoggingInterceptor, which treats a missing Content-Type as not
        // plain text, this stub counts a null type as text. At BODY level, such a request or
        // response body is therefore logged and buffered here instead of being omitted.
        if (type == null) return true;
        if ("text".equals(type.type())) return true;
        String sub = type.subtype().toLowerCase();
        return sub.contains("json") || sub.contains("xml") || sub.contains("html") || sub.contains("plain")
                || sub.contains("x-www-form-urlencoded") || sub.contains("javascript");
    }

    private static Charset charset(MediaType type) { return type == null ? UTF8 : type.charset(UTF8); }

    private static void appendHeaders(StringBuilder sb, Headers h) {
        for (int i = 0; i < h.size(); i++) sb.append("\n\t").append(h.name(i)).append(": ").append(h.value(i));
    }

    private void log(String msg) {
        java.util.logging.Level l = colorLevel;
        if (l != null) logger.log(l, msg);
    }
}
