/*
 * Holds app identity and configuration in static fields that any code can set and read, with no
 * synchronization. Most string fields start as empty strings, so their getters return "" until
 * set. serviceUrl has no initializer and stays null. logCacheInfo writes the current values to the
 * debug log, giving only lengths for the API key and the package fingerprint.
 */
package com.huawei.hms.maps.foundation.cache;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.maps.utils.LogM;

public class ContextDataCache {

    private static String appId = "";

    private static String appName = "";

    private static String apiKey = "";

    private static String packageName = "";

    private static String packageFingerprint = "";

    /**
     * Set through setAppContext, which always stores the application-level context or null.
     */
    private static Context appContext;

    /**
     * Filled the same way as appContext but through its own setter, so the two can hold different
     * values if callers pass different contexts.
     */
    private static Context applicationContext;

    private static String sdkVersion = "";

    private static String mapProvider = "";

    private static String packageVersion = "";

    /**
     * Boxed Boolean, so setEnabled(null) stores null and isEnabled() then returns null. A caller
     * that unboxes the result must handle that case.
     */
    private static Boolean enabled = true;

    /**
     * Only a getter is shown, so this stays null unless assigned elsewhere in this class.
     */
    private static String serviceUrl;

    private static String appTag = "";

    private static String hmsCoreVersion = "";

    public static String getAppId() {
        return appId;
    }

    public static void setAppContext(Context context) {
        // Storing getApplicationContext() rather than the passed context means a short-lived
        // context such as an Activity is not held by this static field. Passing null clears the
        // value.
        ContextDataCache.appContext = context == null ? null : context.getApplicationContext();
    }

    public static void setEnabled(Boolean enabled) {
        ContextDataCache.enabled = enabled;
    }

    public static void setAppId(String appId) {
        ContextDataCache.appId = appId;
    }

    public static void setApplicationContext(Context context) {
        ContextDataCache.applicationContext = context == null ? null : context.getApplicationContext();
    }

    public static void setAppName(String appName) {
        ContextDataCache.appName = appName;
    }

    public static String getApiKey() {
        return apiKey;
    }

    public static void setApiKey(String apiKey) {
        ContextDataCache.apiKey = apiKey;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static void setPackageName(String packageName) {
        ContextDataCache.packageName = packageName;
    }

    public static String getPackageFingerprint() {
        return packageFingerprint;
    }

    public static void setPackageFingerprint(String packageFingerprint) {
        ContextDataCache.packageFingerprint = packageFingerprint;
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setSdkVersion(String sdkVersion) {
        ContextDataCache.sdkVersion = sdkVersion;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setMapProvider(String mapProvider) {
        ContextDataCache.mapProvider = mapProvider;
    }

    public static Boolean isEnabled() {
        return enabled;
    }

    public static String getServiceUrl() {
        return serviceUrl;
    }

    /**
     * Record Cache for Logging.
     */
    public static void logCacheInfo() {
        LogM.d("ContextDataCache", "appId: " + appId);
        LogM.d("ContextDataCache", "appName: " + appName);
        // Logs only the key length, with null or empty treated as 0, so the key itself never
        // reaches the log.
        LogM.d("ContextDataCache", "apiKey.length: " + (TextUtils.isEmpty(apiKey) ? 0 : apiKey.length()));
        LogM.d("ContextDataCache", "packageName: " + packageName);
        // Same treatment as apiKey: only the fingerprint length is logged.
        LogM.d("ContextDataCache", "packageFingerprint.length: "
                + (TextUtils.isEmpty(packageFingerprint) ? 0 : packageFingerprint.length()));
        LogM.d("ContextDataCache", "sdkVersion: " + sdkVersion);
        LogM.d("ContextDataCache", "mapProvider: " + mapProvider);
        LogM.d("ContextDataCache", "packageVersion: " + packageVersion);
    }
}
