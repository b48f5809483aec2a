// Stand-in for OkGo 3 (com.lzy.net:okgo, not served by the registry): cache modes (the app only disables caching).
package com.lzy.okgo.cache;

/**
 * Only NO_CACHE exists here; OkGo's CacheMode also has cache-reading modes such as DEFAULT.
 */
public enum CacheMode { NO_CACHE }
