// Stand-in for OkGo 3 (com.lzy.net:okgo, not served by the registry): main-thread delivery and small header helpers.
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;
import java.net.URLConnection;
import okhttp3.MediaType;
import okhttp3.Response;

public final class HttpUtils {
    private HttpUtils() {}

    /** Posts to the main Looper (Robolectric: runs when the main looper is idled); with no main Looper (plain JVM) runs on the calling thread. */
    public static void runOnUiThread(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) r.run();
        else new Handler(main).post(r);
    }

    /** Content-Type for an uploaded file, from its name. */
    public static MediaType guessMimeType(String fileName) {
        String type = fileName == null ? null : URLConnection.guessContentTypeFromName(fileName.replace("#", ""));
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }

    /** Download file name: Content-Disposition filename, else the last URL path segment, else a generated one. */
    public static String fileName(Response response) {
        String cd = response.header("Content-Disposition");
        if (cd != null) {
            for (String part : cd.split(";")) {
                String p = part.trim();
                int eq = p.indexOf('=');
                if (eq > 0 && p.substring(0, eq).trim().toLowerCase().startsWith("filename")) {
                    String v = p.substring(eq + 1).trim().replace("\"", "");
                    if (v.toLowerCase().startsWith("utf-8''")) v = v.substring(7);
                    try { v = java.net.URLDecoder.decode(v, "UTF-8"); } catch (Exception ignored) {}
                    if (!v.isEmpty()) return new java.io.File(v).getName();
                }
            }
        }
        java.util.List<String> segs = response.request().url().pathSegments();
        for (int i = segs.size() - 1; i >= 0; i--) if (!segs.get(i).isEmpty()) return segs.get(i);
        return "download_" + System.currentTimeMillis();
    }
}
