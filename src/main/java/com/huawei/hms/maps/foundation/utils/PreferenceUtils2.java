/*
 * Opens a named private SharedPreferences file through the cached application context. It returns
 * null when no context is cached, or when the device-protected context cannot be created.
 */
package com.huawei.hms.maps.foundation.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.huawei.hms.maps.foundation.cache.ContextDataCache;

public class PreferenceUtils2 {

    public static SharedPreferences getPreferences(String name) {
        Context appContext = ContextDataCache.getAppContext();
        SharedPreferences sharedPreferences = null;
        if (appContext != null) {
            Context context = ContextDataCache.getAppContext();
            // API 24 added device-protected storage; files there can be read before the user first
            // unlocks the device.
            if (Build.VERSION.SDK_INT >= 24) {
                Context deviceContext = context.createDeviceProtectedStorageContext();
                if (deviceContext != null) {
                    sharedPreferences = deviceContext.getSharedPreferences(name, Context.MODE_PRIVATE);
                }
            } else {
                sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            }
        }
        return sharedPreferences;
    }
}
