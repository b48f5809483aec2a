/*
 * Resolves service addresses through a GRS client that init builds from the device country code.
 * queryUrls asks synchronously, and queryUrlsAsync passes a callback to the client. Both reject an
 * empty service name and use the static client, so init must run first. An empty or null
 * synchronous answer goes to reportEmptyResult, which logs it and, for most service names, also
 * pushes an error record.
 */
package com.huawei.hms.maps.foundation.client;

import android.text.TextUtils;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;
import com.huawei.hms.framework.network.grs.IQueryUrlsCallBack;
import com.huawei.hms.maps.foundation.cache.ContextDataCache;
import com.huawei.hms.maps.foundation.logpush.LogPusher;
import com.huawei.hms.maps.foundation.logpush.dto.ErrorLogInfo;
import com.huawei.hms.maps.foundation.utils.CountryUtils;
import com.huawei.hms.maps.utils.LogM;

import java.util.HashMap;
import java.util.Map;

/**
 * Grs 连接服务工具类
 */
public class GrsHelper {

    private static final String GRS_LOG_TAG = "GrsClient";

    /**
     * Written by init and read by the query methods. Volatile makes a new client visible to other
     * threads at once, and calling init again replaces it.
     */
    private static volatile GrsClient grsClient;

    public static Map<String, String> queryUrls(String service) {
        if (TextUtils.isEmpty(service)) {
            throw new IllegalArgumentException("query from grs serviceName must not be null.");
        }

        Map<String, String> rtnMap = grsClient.synGetGrsUrls(service);
        if (rtnMap != null && !rtnMap.isEmpty()) {
            return rtnMap;
        }

        // grs is empty
        reportEmptyResult(service);
        // Returns a fresh empty map rather than null, so callers can iterate the result without a
        // null check.
        return new HashMap<>();
    }

    /**
     * The country code is logged at verbose level, then turned into the base info that configures
     * the new client.
     */
    public static void init() {
        String country = CountryUtils.getCountryCode();
        LogM.v(GRS_LOG_TAG, country);
        GrsBaseInfo grsBaseInfo = buildBaseInfo(country);
        grsClient = new GrsClient(ContextDataCache.getAppContext(), grsBaseInfo);
    }

    private static GrsBaseInfo buildBaseInfo(String country) {
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        String normalizeCountry = normalizeCountry(country);
        // Whitespace is stripped first, so " X Y " becomes "XY". A result of "AA" sets no service
        // country (null). A null input arrives here as "" and is set as "".
        grsBaseInfo.setSerCountry(normalizeCountry.equals("AA") ? null : normalizeCountry);
        return grsBaseInfo;
    }

    private static String normalizeCountry(String country) {
        return country != null ? country.replaceAll("\\s", "") : "";
    }

    public static void queryUrlsAsync(String service, IQueryUrlsCallBack callBack) {
        if (TextUtils.isEmpty(service)) {
            throw new IllegalArgumentException("query from grs serviceName must not be null.");
        }
        grsClient.ayncGetGrsUrls(service, callBack);
    }

    public static void reportEmptyResult(String service) {
        LogM.e(GRS_LOG_TAG, "GRS returns empty.");
        // The service "com.huawei.cloud.hianalytics" is only logged here; every other name also
        // gets an error log pushed through LogPusher.
        if (!service.equals("com.huawei.cloud.hianalytics")) {
            ErrorLogInfo grsErrorLog = new ErrorLogInfo();
            grsErrorLog.setErrorCode("GET_GRS_URL_FAILED");
            grsErrorLog.setErrorMessage("GRS returns empty, service name is " + service + ".");
            LogPusher.pushErrorLog(grsErrorLog);
        }
    }
}
