// Stand-in for OkGo 3 (com.lzy.net:okgo, not served by the registry): request headers, in insertion order.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders() {}

    public void put(String key, String value) { if (key != null && value != null) headersMap.put(key, value); }

    @Override public String toString() { return "HttpHeaders" + headersMap; }
}
