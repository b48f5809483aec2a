/*
 * Chooses between the two request URLs held in a RequestConfig, and URL-encodes strings for
 * requests. The choice is made once per app id from ContextDataCache. getApiVersion picks V2 when
 * an app name or an access token is present, and V1 only when both are empty. It stores that
 * answer in a static map, so later changes to those values do not change it for the same app id.
 */
package com.huawei.hms.maps.foundation.utils;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.cache.ContextDataCache;
import com.huawei.hms.maps.foundation.dto.RequestConfig;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.hms.maps.utils.MapsAdvUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ApiKeyUtil {
    /**
     * Keyed by app id. Entries are only added here, never removed, so the first decision for an
     * app id sticks.
     */
    private static final Map<String, ApiVersion> apiVersionCache = new HashMap<>();

    enum ApiVersion{
        USING_V1,
        USING_V2
    }

    /**
     * On an unsupported-encoding failure the error is logged and the empty string is returned
     * instead of an encoded value.
     */
    public static String urlEncode(String str) {
        String encodeStr = "";
        try {
            encodeStr = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogM.e("ApiInfoUtil", "urlEncode error.");
        }
        return encodeStr;
    }



    public static String selectApiUrl(boolean isUsing2, RequestConfig requestConfig) {
        if (isUsing2) {
            return requestConfig.getV2Url();
        } else {
            return requestConfig.getV1Url();
        }
    }

    public static boolean isUsingV2Api() {
        ApiVersion apiVersion = getApiVersion();
        switch (apiVersion) {
            case USING_V2:
                return true;
            case USING_V1:
                return false;
            default:
                LogM.e("ApiInfoUtil", "error status.");
                return false;
        }
    }

    public static ApiVersion getApiVersion() {
        String appId = ContextDataCache.getAppId();
        ApiVersion result = apiVersionCache.get(appId);
        if (result != null) {
            return result;
        } else {
            if (TextUtils.isEmpty(ContextDataCache.getAppName()) && TextUtils.isEmpty(MapsAdvUtil.getAccessToken())) {
                result = ApiVersion.USING_V1;
            } else {
                result = ApiVersion.USING_V2;
            }
            apiVersionCache.put(appId, result);
        }
        return result;
    }
}
