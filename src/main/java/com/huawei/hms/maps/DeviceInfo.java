/*
 * Exposes the device model name from the Android build properties.
 */
package com.huawei.hms.maps;

import android.os.Build;

public  class DeviceInfo {

    public static String getModel() {
        return Build.MODEL;
    }
}
