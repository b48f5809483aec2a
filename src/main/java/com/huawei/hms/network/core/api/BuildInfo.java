/*
 * Compile-time constants that describe this network API library build: its package name, build
 * type, version and API level.
 */
package com.huawei.hms.network.core.api;

public final class BuildInfo {
    public static final String LIBRARY_PACKAGE = "com.huawei.hms.network.core.api";
    @Deprecated
    public static final String DEPRECATED_PACKAGE = "com.huawei.hms.network.core.api";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    /**
     * The digits follow VERSION_NAME: 7, 00, 03, 300 match 7.0.3.300.
     */
    public static final int VERSION_CODE = 70003300;
    public static final String VERSION_NAME = "7.0.3.300";
    public static final String BUILD_DATE = "2023-06-27";
    public static final Integer API_LEVEL = 11;
    public static final boolean DEBUG = false;
}
