// Stand-in for the app's server (not the real backend): one parsed request.
// Accepts query strings, application/x-www-form-urlencoded (PHP arrays `ids[0]=`), multipart/form-data
// (file parts kept as uploads) and JSON object bodies; all become string parameters.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {
    static final class Upload {
        final String fileName;
        final byte[] bytes;
        Upload(String fileName, byte[] bytes) { this.fileName = fileName; this.bytes = bytes; }
    }

    final String verb, host, path;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final Map<String, Upload> files = new LinkedHashMap<>();
    final Map<String, String> cookies = new HashMap<>();
    final String appToken;
    /** Session token the user was identified by (set by Api), and where it came from. */
    String token;
    boolean tokenFromCookie;

    Req(HttpExchange ex) throws IOException {
        verb = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h.replaceAll(":\\d+$", "").toLowerCase(Locale.ROOT);
        path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        if (ex.getRequestURI().getRawQuery() != null) parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        if (ct.startsWith("multipart/") && b.find()) {
            parseMultipart(body, b.group(1));
        } else {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.startsWith("{")) parseJson(s);
            else if (!s.isEmpty()) parseForm(s);
        }
        String c = ex.getRequestHeaders().getFirst("Cookie");
        if (c != null) for (String kv : c.split(";")) {
            int i = kv.indexOf('=');
            if (i > 0) cookies.put(kv.substring(0, i).trim(), kv.substring(i + 1).trim());
        }
        appToken = ex.getRequestHeaders().getFirst("appToken");
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    void add(String k, String v) { params.computeIfAbsent(k, x -> new ArrayList<>()).add(v); }

    void parseForm(String s) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            add(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    void parseJson(String s) {
        JsonObject o;
        try { o = JsonParser.parseString(s).getAsJsonObject(); } catch (RuntimeException e) { return; }
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) continue;
            if (v.isJsonArray()) for (JsonElement x : v.getAsJsonArray()) add(e.getKey(), x.isJsonPrimitive() ? x.getAsString() : x.toString());
            else add(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("(?i);\\s*name=\"([^\"]*)\""), file = Pattern.compile("(?i)filename=\"([^\"]*)\"");
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), hEnd = indexOf(body, crlf2, start);
            if (next < 0 || hEnd < 0 || hEnd > next) break;
            String headers = new String(body, start, hEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, hEnd + 4, Math.max(hEnd + 4, next - 2));
            Matcher n = name.matcher(headers), f = file.matcher(headers);
            if (n.find()) {
                if (f.find()) files.put(n.group(1), new Upload(f.group(1), content));
                else add(n.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    boolean has(String k) { return params.containsKey(k); }

    /** First non-empty value, or "". */
    String get(String k) {
        List<String> l = params.get(k);
        if (l != null) for (String v : l) if (v != null && !v.isEmpty()) return v.trim();
        return "";
    }

    int getInt(String k, int def) {
        try { return Integer.parseInt(get(k)); } catch (NumberFormatException e) {
            try { return (int) Double.parseDouble(get(k)); } catch (NumberFormatException e2) { return def; }
        }
    }

    /** Values of a PHP-style array `name[0]=..&name[1]=..` (or a JSON array `name`). */
    List<String> list(String name) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : params.entrySet())
            if (e.getKey().equals(name) || e.getKey().startsWith(name + "[")) for (String v : e.getValue()) if (!v.isEmpty()) out.add(v);
        return out;
    }
}
