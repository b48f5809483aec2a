/*
 * Logs a warning naming the object and returns true when it is null, and returns false otherwise.
 */
package com.huawei.hms.maps.foundation.utils;

import com.huawei.hms.maps.utils.LogM;

public class NullCheckUtil {
    public static boolean logIfNull(String tag, Object object, String objectName) {
        if (object == null) {
            LogM.w(tag, objectName + " is null.");
            return true;
        }
        return false;
    }
}
