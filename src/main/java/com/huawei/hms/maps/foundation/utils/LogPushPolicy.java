/*
 * Answers two device checks. The first tests whether the locale region system property equals CN,
 * ignoring case. The second runs the DynamicUtil phone check on the cached application context,
 * which DeviceInfoUtil uses to choose ROM properties.
 */
package com.huawei.hms.maps.foundation.utils;

import com.huawei.hms.maps.foundation.cache.ContextDataCache;
import com.huawei.hms.maps.utils.DynamicUtil;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.hms.maps.utils.MapClientUtil;

/**
 * ROM.
 */
public class LogPushPolicy {

    static final String TAG = "ROMUtil";

    /**
     * is Chinese Rom
     *
     * @return boolean
     */
    public static boolean isChineseRom() {
        // A missing property reads as empty, which gives false.
        boolean isChineseRom = "CN".equalsIgnoreCase(MapClientUtil.getSystemProperties("ro.product.locale.region", ""));

        LogM.d(TAG, "isChineseRom is " + isChineseRom );
        return isChineseRom;

    }

    public static boolean isHuaweiPhone() {
        return DynamicUtil.isHuaweiPhone(ContextDataCache.getAppContext());
    }
}
