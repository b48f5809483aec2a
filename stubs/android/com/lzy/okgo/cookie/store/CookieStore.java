// Stand-in for OkGo 3 (com.lzy.net:okgo, not served by the registry): where CookieJarImpl keeps cookies.
package com.lzy.okgo.cookie.store;

import java.util.List;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    /** Stores cookies received from url; an expired cookie removes the stored one with the same name, domain and path. */
    void saveCookie(HttpUrl url, List<Cookie> cookies);

    /** The unexpired cookies that match url (domain, path, secure). */
    List<Cookie> loadCookie(HttpUrl url);
}
