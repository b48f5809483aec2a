// Stand-in for HMS Map Kit (com.huawei.hms:maps, not served by the registry): SDK set-up; plain stand-in, it only records that it was called (maps work without it).
package com.huawei.hms.maps;

import android.content.Context;

public final class MapsInitializer {
    private static volatile boolean initialized;
    private static volatile String apiKey;

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static boolean isInitialized() { return initialized; }

    public static String getApiKey() { return apiKey; }
}
