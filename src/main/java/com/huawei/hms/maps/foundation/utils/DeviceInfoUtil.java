/*
 * Collects device facts for logs and requests: screen density, model, brand, manufacturer, Android
 * version, total RAM in whole gigabytes and a ROM version label. RAM and the ROM label are kept in
 * static fields after the first non-empty result, so later calls return the stored string, and an
 * empty result is computed again on the next call. The ROM label comes from system properties read
 * through MapClientUtil. The property keys are chosen by LogPushPolicy.isHuaweiPhone() or by
 * Build.BRAND, falling back to the Android version string.
 */
package com.huawei.hms.maps.foundation.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.huawei.hms.maps.foundation.cache.ContextDataCache;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.hms.maps.utils.MapClientUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfoUtil {
    private static String romVersion;
    private static String memorySize = "";

    /**
     * Get the screen density of the current device
     *
     * @param context context
     * @return density
     */
    public static float getDensity(Context context) {
        // Falls back to a density of 1 when the context has no Resources.
        float density = 1;
        if (context.getResources() != null) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return density;
    }

    /**
     * Get the current device model
     *
     * @return device model
     */
    public static String getDeviceModel() {
        String modelName = Build.MODEL;
        // A null or blank model is replaced by a fixed placeholder name.
        if (modelName == null || modelName.trim().isEmpty()) {
            modelName = "unknownModel";
        }
        // Longer model names are cut to their first 20 characters.
        if (modelName.length() > 20) {
            modelName = modelName.substring(0, 20);
        }
        return modelName;
    }

    /**
     * The prefix is added only to a non-empty property, so a missing property still comes back as
     * the empty string and callers can test it with isEmpty.
     */
    private static String getPropertyWithPrefix(String key, String prefix) {
        String version = MapClientUtil.getSystemProperties(key, "");
        if (!TextUtils.isEmpty(version)) {
            version = prefix + version;
        }
        return version;
    }

    /**
     * Get brand
     *
     * @return brand
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Get the RAM of the current device
     *
     * @return GB
     */
    public static String getMemorySize() {
        // A non-empty stored value is returned without querying the system again.
        if (!TextUtils.isEmpty(memorySize)) {
            return memorySize;
        }
        try {
            Object service = ContextDataCache.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            android.app.ActivityManager am = service instanceof android.app.ActivityManager
                    ? (android.app.ActivityManager) service : null;
            android.app.ActivityManager.MemoryInfo mi = new android.app.ActivityManager.MemoryInfo();
            // Without an ActivityManager, mi keeps its default totalMem of 0, so the result
            // becomes "0".
            if (am != null) {
                am.getMemoryInfo(mi);
            }
            String defaultUnit = Formatter.formatFileSize(ContextDataCache.getAppContext(), mi.totalMem);
            if (TextUtils.isEmpty(defaultUnit)) {
                LogM.e("DeviceInfoUtil", "memory is empty!");
                return memorySize;
            }
            // Turns a decimal comma into a dot, then strips every character that is not a digit or
            // a dot. For example, "7,66 GB" becomes "7.66", which rounds to 8.
            Pattern p = Pattern.compile("[^0-9.]");
            Matcher matcher = p.matcher(defaultUnit.replace(',', '.'));
            defaultUnit = matcher.replaceAll("");
            long defaultValue = 1;
            long allMemorySize = Math.round(Double.parseDouble(defaultUnit));
            // Only values below 100 are kept. A larger number, such as 512 from a "512 MB" string,
            // is reported as 1.
            if (allMemorySize < 100) {
                defaultValue = allMemorySize;
            }
            memorySize = String.valueOf(defaultValue);
            LogM.d("DeviceInfoUtil", "memory size is " + memorySize + "GB");
        } catch (Exception e) {
            LogM.e("DeviceInfoUtil", "could not get the memory size");
        }

        return memorySize;
    }

    /**
     * getAndroidVersion
     *
     * @return Android version
     */
    public static String getAndroidVersion() {
        String systemVersion = "Android" + Build.VERSION.RELEASE;
        return systemVersion;
    }

    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer;
    }

    /**
     * Get the ROM version
     *
     * @return ROM version
     */
    public static String getRomVersion() {
        // Returns the stored label once one has been computed.
        if (!TextUtils.isEmpty(romVersion)) {
            return romVersion;
        }
        // Prefers the two platform version properties. If both are empty, it falls back to the two
        // older version properties, which take a different prefix.
        if (LogPushPolicy.isHuaweiPhone()) {
            String version = MapClientUtil.getSystemProperties("hw_sc.build.platform.version", "");
            String version1 = MapClientUtil.getSystemProperties("msc.build.platform.version", "");
            if (!TextUtils.isEmpty(version)) {
                romVersion = version;
            } else {
                romVersion = version1;
            }

            if (TextUtils.isEmpty(romVersion)) {
                String emuiVersion = MapClientUtil.getSystemProperties("ro.build.version.emui", "");
                String emuiVersionMagic = MapClientUtil.getSystemProperties("ro.build.version.magic", "");
                if (!TextUtils.isEmpty(emuiVersion)) {
                    romVersion = emuiVersion;
                } else {
                    romVersion = emuiVersionMagic;
                }
                // The prefix is added even when both fallback properties are empty, so this branch
                // always yields a non-empty label.
                romVersion = "EMUI" + romVersion;
            } else {
                romVersion = "HarmonyOS" + romVersion;
            }
        } else {
            // Only these brand strings are matched, compared case-sensitively apart from the two
            // spellings of the first. Any other brand leaves romVersion unset.
            switch (DeviceInfoUtil.getBrand()) {
                case "Xiaomi":
                case "xiaomi":
                    romVersion = getPropertyWithPrefix("ro.miui.ui.version.name", "MIUI");
                    break;
                case "OPPO":
                    romVersion = getPropertyWithPrefix("ro.build.version.opporom", "ColorOS");
                    break;
                case "vivo":
                    romVersion = getPropertyWithPrefix("ro.vivo.os.build.display.id", "");
                    break;
                case "samsung":
                    romVersion = getPropertyWithPrefix("ro.build.sw_version", "");
                    break;
                default:
                    break;
            }
            // Unmatched brands and missing properties fall back to the Android version string, so
            // this branch never returns an empty label.
            if (TextUtils.isEmpty(romVersion)) {
                romVersion = getAndroidVersion();
            }
        }
        return romVersion;
    }
}
