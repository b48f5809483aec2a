// Stand-in for OkGo 3 (com.lzy.net:okgo, not served by the registry): cookie store kept in memory and persisted to SharedPreferences.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Prefs file "okgo_cookie": one string set per cookie domain, each entry a Set-Cookie line (session cookies included). */
public class SPCookieStore implements CookieStore {
    /**
     * OkGo's SPCookieStore files each cookie in serialized form under the request host, and its
     * loadCookie returns only that host's cookies. This stub stores plain Set-Cookie text under
     * the cookie's domain, and loadCookie checks every stored cookie with Cookie.matches.
     */
    private static final String PREFS = "okgo_cookie";

    private final SharedPreferences prefs;
    private final Map<String, Map<String, Cookie>> byDomain = new LinkedHashMap<>();

    public SPCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (!(e.getValue() instanceof Set)) continue;
            HttpUrl url = new HttpUrl.Builder().scheme("http").host(e.getKey()).build();
            for (Object line : (Set<?>) e.getValue()) {
                Cookie c = Cookie.parse(url, String.valueOf(line));
                if (c != null && c.expiresAt() > now) domain(c.domain()).put(key(c), c);
            }
        }
    }

    @Override public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        long now = System.currentTimeMillis();
        Set<String> touched = new HashSet<>();
        for (Cookie c : cookies) {
            if (c.expiresAt() <= now) domain(c.domain()).remove(key(c));
            else domain(c.domain()).put(key(c), c);
            touched.add(c.domain());
        }
        SharedPreferences.Editor ed = prefs.edit();
        for (String d : touched) {
            Set<String> lines = new HashSet<>();
            for (Cookie c : domain(d).values()) lines.add(c.toString());
            if (lines.isEmpty()) ed.remove(d); else ed.putStringSet(d, lines);
        }
        ed.apply();
    }

    @Override public synchronized List<Cookie> loadCookie(HttpUrl url) {
        long now = System.currentTimeMillis();
        List<Cookie> out = new ArrayList<>();
        for (Map<String, Cookie> m : byDomain.values())
            for (Cookie c : m.values()) if (c.expiresAt() > now && c.matches(url)) out.add(c);
        return out;
    }

    private Map<String, Cookie> domain(String d) {
        Map<String, Cookie> m = byDomain.get(d);
        if (m == null) byDomain.put(d, m = new LinkedHashMap<>());
        return m;
    }

    private static String key(Cookie c) { return c.name() + "@" + c.domain() + c.path(); }
}
