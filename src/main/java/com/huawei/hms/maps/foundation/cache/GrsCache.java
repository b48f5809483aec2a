/*
 * Resolves and caches service URLs through GrsHelper, keyed by entries such as ROOT, TILE,
 * MAPSTYLE and HOMEPAGE. init() must run first: it starts a background query that pre-fills
 * serverUrl and cdnUrl. Each lazy getter returns its cached value when non-empty, otherwise runs a
 * blocking GrsHelper.queryUrls and keeps the result only when it is non-empty. Several fallbacks
 * copy serverUrl, so their result depends on whether the server URL was resolved earlier.
 * clearCache() empties every URL, so the next getter queries again.
 */
package com.huawei.hms.maps.foundation.cache;

import android.text.TextUtils;

import com.huawei.hms.framework.network.grs.IQueryUrlsCallBack;
import com.huawei.hms.maps.foundation.client.GrsHelper;
import com.huawei.hms.maps.utils.LogM;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

public class GrsCache {
    /**
     * volatile because the asynchronous GRS callbacks write this field from another thread while
     * getters read it.
     */
    private static volatile String serverUrl;

    private static volatile String cdnUrl;

    private static String mapStyleUrl;

    private static String hiAnalyticsUrl;

    private static String copyrightUrl;

    private static String layerTileUrl;

    private static String homepageUrl;

    /**
     * Set inside init() under lock. Read by the getters without holding the lock.
     */
    private static boolean initialized;

    /**
     * Empty array used only as the monitor object for init().
     */
    private static final byte[] lock = {};

    /**
     * Not cached: every call runs a blocking query for the given service. An empty string is
     * returned when the map or the key's value is empty.
     */
    public static String getUcsUrl(String serviceName, String key) {
        String ucsUrl = "";
        if (!initialized) {
            LogM.e("GrsCache", "The cache has not been initialized, call GrsCache.init() first.");
            return "";
        }
        Map<String, String> urls = GrsHelper.queryUrls(serviceName);
        if (!urls.isEmpty() && !TextUtils.isEmpty(urls.get(key))) {
            ucsUrl = urls.get(key);
        } else {
            LogM.w("GrsCache", "query ucs from grs failed, url is empty.");
        }
        LogM.i("GrsCache", "ucs Address: " + ucsUrl);
        return ucsUrl;
    }

    /**
     * Answers at once from the cache when possible, otherwise asynchronously. successCallback runs
     * only when a non-empty ROOT is found. On an empty result, a missing ROOT or a query failure
     * it is never called, so callers must not wait on it.
     */
    public static void fetchServerUrl(SuccessCallback successCallback) {
        if (!initialized) {
            LogM.e("GrsCache", "The cache has not been initialized, call GrsCache.init() first.");
            return;
        }
        if (!TextUtils.isEmpty(serverUrl)) {
            successCallback.success(serverUrl);
            return;
        }
        GrsHelper.queryUrlsAsync("com.huawei.hms.map.fullsdk", new IQueryUrlsCallBack() {
            @Override
            public void onCallBackSuccess(Map<String, String> urls) {
                if (urls == null || urls.isEmpty()) {
                    // Empty or null results are reported through GrsHelper and the callback is not
                    // invoked.
                    GrsHelper.reportEmptyResult("com.huawei.hms.map.fullsdk");
                } else {
                    if (!TextUtils.isEmpty(urls.get("ROOT"))) {
                        serverUrl = urls.get("ROOT");
                        successCallback.success(serverUrl);
                    } else {
                        LogM.w("GrsCache", "query map server url from grs failed, url is empty.");
                    }
                    LogM.i("GrsCache", "Server Address: " + serverUrl);
                }
            }

            @Override
            public void onCallBackFail(int errorCode) {
                LogM.e("GrsCache", "onCallBackFail " + errorCode);
            }
        });
    }

    /**
     * Initialize GrsCache.
     */
    public static void init() {
        // The lock and flag make init() run its body once per process. The flag is set as soon as
        // the background load is scheduled, not when it finishes. Getters called in between find
        // empty fields and run their own blocking queries.
        synchronized (lock) {
            if (!initialized) {
                GrsHelper.init();
                Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) {
                        loadCdnUrl();
                    }
                });
                // The query runs on the io scheduler so init() does not block on the network.
                observable.subscribeOn(Schedulers.io()).subscribe();
                initialized = true;
            }
        }
    }

    public static String getCachedServerUrl() {
        return serverUrl;
    }

    public static String getCachedCdnUrl() {
        return cdnUrl;
    }

    public static String getServerUrl() {
        if (!initialized) {
            LogM.e("GrsCache", "The cache has not been initialized, call GrsCache.init() first.");
            return "";
        }
        // Only a non-empty ROOT is stored. On failure serverUrl keeps its previous value, possibly
        // null, and the next call queries again.
        if (TextUtils.isEmpty(serverUrl)) {
            Map<String, String> urls = GrsHelper.queryUrls("com.huawei.hms.map.fullsdk");
            if (urls.isEmpty() || TextUtils.isEmpty(urls.get("ROOT"))) {
                LogM.w("GrsCache", "query map server url from grs failed, url is empty.");
            } else {
                serverUrl = urls.get("ROOT");
            }
            LogM.i("GrsCache", "Server Address: " + serverUrl);
        }
        return serverUrl;
    }

    public static String getCdnUrl() {
        if (!initialized) {
            LogM.e("GrsCache", "The cache has not been initialized, call GrsCache.init() first.");
            return "";
        }
        // When the TILE entry is empty, cdnUrl copies serverUrl. For example, if ROOT was resolved
        // to a host and TILE is blank, both getters return that host. If serverUrl is still null,
        // cdnUrl becomes null and the next call queries again.
        if (TextUtils.isEmpty(cdnUrl)) {
            Map<String, String> urls = GrsHelper.queryUrls("com.huawei.hms.map.fullsdk");
            if (urls.isEmpty()) {
                LogM.w("GrsCache", "query cdn url from grs failed, url is empty.");
            } else {
                if (!TextUtils.isEmpty(urls.get("TILE"))) {
                    cdnUrl = urls.get("TILE");
                } else {
                    cdnUrl = serverUrl;
                    LogM.w("GrsCache", "query cnd url from grs failed, use server address");
                }
            }
            LogM.i("GrsCache", "CDN Address: " + cdnUrl);
        }
        return cdnUrl;
    }

    /**
     * Get the domain name of the map style file.
     *
     * @return a cached MapStyle url if there is or new MapStyle url from grs.
     */
    public static String getMapStyleUrl() {
        if (!initialized) {
            LogM.e("GrsCache", "The cache has not been initialized, call GrsCache.init() first.");
            return "";
        }
        if (TextUtils.isEmpty(mapStyleUrl)) {
            Map<String, String> urls = GrsHelper.queryUrls("com.huawei.hms.map.fullsdk");
            if (urls.isEmpty()) {
                LogM.w("GrsCache", "query Map Style cdn url from grs failed, url is empty.");
            } else {
                if (!TextUtils.isEmpty(urls.get("MAPSTYLE"))) {
                    mapStyleUrl = urls.get("MAPSTYLE");
                } else {
                    // Same fallback as getCdnUrl: a missing MAPSTYLE entry reuses the server URL,
                    // which may still be null.
                    mapStyleUrl = serverUrl;
                    LogM.w("GrsCache", "query Map Style cnd url from grs failed, use server address");
                }
            }
            LogM.i("GrsCache", "Map Style CDN Address: " + mapStyleUrl);
        }
        return mapStyleUrl;
    }

    /**
     * Get the domain name of the HA.
     *
     * @return return HiAnalytics domain name.
     */
    public static String getHiAnalyticsUrl() {
        if (!initialized) {
            LogM.e("GrsCache", "The cache has not been initialized, call GrsCache.init() first.");
            return "";
        }
        if (TextUtils.isEmpty(hiAnalyticsUrl)) {
            Map<String, String> urls = GrsHelper.queryUrls("com.huawei.hms.map.fullsdk");
            if (urls.isEmpty()) {
                LogM.w("GrsCache", "query hianalytics from grs failed, url is empty.");
                // Returns early with the current value, which is still empty here, so the address
                // is not logged in this case.
                return hiAnalyticsUrl;
            }
            if (!TextUtils.isEmpty(urls.get("HIANALYTICS"))) {
                hiAnalyticsUrl = urls.get("HIANALYTICS");
            } else {
                LogM.w("GrsCache", "query hianalytics from grs failed, url is empty.");
            }
            LogM.i("GrsCache", "HiAnalytics Address: " + hiAnalyticsUrl);
        }
        return hiAnalyticsUrl;
    }

    /**
     * Get the copyright address from GRS Configuration.
     *
     * @return copyright address from grs.
     */
    public static String getCopyrightUrl() {
        // Unlike the getters above, this one logs the missing init() but still goes on to query.
        if (!initialized) {
            LogM.e("GrsCache", "if you want use GrsCache,you should first call GrsCache.init() to init.");
        }
        if (TextUtils.isEmpty(copyrightUrl)) {
            // Queries the homepage service, not the map SDK service used by most other getters.
            Map<String, String> urls = GrsHelper.queryUrls("com.huawei.map.app.homepage");
            if (urls.isEmpty() || TextUtils.isEmpty(urls.get("COPYRIGHT"))) {
                LogM.w("GrsCache", "query copyright address from grs failed, url is empty.");
            } else {
                copyrightUrl = urls.get("COPYRIGHT");
            }
            LogM.i("GrsCache", "GRS copyright address : " + copyrightUrl);
        }
        return copyrightUrl;
    }

    /**
     * Get the layer tile address from GRS Configuration.
     *
     * @return layer tile address from grs.
     */
    public static String getLayerTileUrl() {
        if (!initialized) {
            LogM.e("GrsCache", "if you want use GrsCache,you should first call GrsCache.init() to init.");
        }
        if (TextUtils.isEmpty(layerTileUrl)) {
            // Uses the map SDK service and stores the LAYERTILE entry, which has no fallback when
            // empty.
            Map<String, String> urls = GrsHelper.queryUrls("com.huawei.hms.map.fullsdk");
            if (urls.isEmpty() || TextUtils.isEmpty(urls.get("LAYERTILE"))) {
                LogM.w("GrsCache", "query copyright address from grs failed, url is empty.");
            } else {
                layerTileUrl = urls.get("LAYERTILE");
            }
            LogM.i("GrsCache", "GRS copyright address : " + layerTileUrl);
        }
        return layerTileUrl;
    }

    /**
     * Get address of PetalMaps Website from GRS Configuration.
     *
     * @return new PetalMaps website address from grs.
     */
    public static String getHomepageUrl() {
        if (!initialized) {
            LogM.e("GrsCache", "if you want use GrsCache,you should first call GrsCache.init() to init.");
        }
        if (TextUtils.isEmpty(homepageUrl)) {
            // Same homepage service as getCopyrightUrl, reading the HOMEPAGE entry instead.
            Map<String, String> urls = GrsHelper.queryUrls("com.huawei.map.app.homepage");
            if (urls.isEmpty() || TextUtils.isEmpty(urls.get("HOMEPAGE"))) {
                LogM.w("GrsCache", "query petalmaps website address from grs failed, url is empty.");
            } else {
                homepageUrl = urls.get("HOMEPAGE");
            }
            LogM.i("GrsCache", "GRS petalmaps website address : " + homepageUrl);
        }
        return homepageUrl;
    }

    /**
     * Resets only the URLs. initialized stays true, so later getters query GRS again instead of
     * failing the init check.
     */
    public static void clearCache() {
        serverUrl = null;
        cdnUrl = null;
        mapStyleUrl = null;
        hiAnalyticsUrl = null;
        copyrightUrl = null;
        layerTileUrl = null;
        homepageUrl = null;
    }

    /**
     * One asynchronous query fills both ROOT and TILE. ROOT is stored first so the TILE fallback
     * can reuse the server URL from the same response. A failure leaves both fields unchanged.
     */
    private static void loadCdnUrl() {
        // send grs query request
        GrsHelper.queryUrlsAsync("com.huawei.hms.map.fullsdk", new IQueryUrlsCallBack() {
            @Override
            public void onCallBackSuccess(Map<String, String> urls) {
                if (urls != null && !urls.isEmpty()) {
                    if (!TextUtils.isEmpty(urls.get("ROOT"))) {
                        serverUrl = urls.get("ROOT");
                    }
                    if (!TextUtils.isEmpty(urls.get("TILE"))) {
                        cdnUrl = urls.get("TILE");
                    } else {
                        cdnUrl = serverUrl;
                        LogM.w("GrsCache", "query cnd url from grs failed, use server address");
                    }
                }
            }

            @Override
            public void onCallBackFail(int errorCode) {
                LogM.e("GrsCache", "onCallBackFai end");
            }
        });
    }

    /**
     * Receives the non-empty server URL from fetchServerUrl.
     */
    public interface SuccessCallback {
        void success(String urlResult);
    }
}
