/*
 * Supplies the SDK version code and name as fixed constants, stored in static fields on first
 * request.
 */
package com.huawei.hms.maps.foundation.utils;

/**
 * version Info
 *
 */
public class VersionInfo {
    private static int versionCode;

    private static String versionName;

    public static int getVersionCode() {
        // Zero marks the code as not yet set, just as null does for the name below.
        if (versionCode != 0) {
            return versionCode;
        }
        versionCode = 61102301;
        return versionCode;
    }

    public static String getVersionName() {
        if (versionName != null) {
            return versionName;
        }
        versionName = "6.11.2.301";
        return versionName;
    }
}
