/*
 * Copies the fields of a MapAuthInfo into shared static holders: AuthInfoUtils, ContextDataCache
 * and this class's political view. Most string fields are skipped when empty, so earlier values
 * survive. The start time, the sync flag and the provider type are always written. The result is
 * then logged.
 */
package com.huawei.hms.maps.provider.authdata;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.cache.ContextDataCache;
import com.huawei.hms.maps.foundation.utils.AuthInfoUtils;
import com.huawei.hms.maps.foundation.utils.CountryUtils;
import com.huawei.hms.maps.model.MapAuthInfo;
import com.huawei.hms.maps.utils.LogM;

public class MapAuthCache {
    /**
     * Stays null until an applyAuthInfo call carries a non-empty political view; later empty
     * values do not clear it.
     */
    private static String politicalView;

    public static String getPoliticalView() {
        return politicalView;
    }

    public static void applyAuthInfo(MapAuthInfo mapAuthInfo) {
        if (!TextUtils.isEmpty(mapAuthInfo.getIidentifyResult())) {
            AuthInfoUtils.setIdentifyResult(mapAuthInfo.getIidentifyResult());
        }

        long temp;
        // A start time of zero means none was supplied, so the current wall-clock time is used
        // instead.
        if(mapAuthInfo.getStartAuthTime() == 0) {
            temp = System.currentTimeMillis();
        } else {
            temp = mapAuthInfo.getStartAuthTime();
        }
        AuthInfoUtils.setAuthStartTime(temp);
        if (!TextUtils.isEmpty(mapAuthInfo.getPoliticalView())) {
            setPoliticalView(mapAuthInfo.getPoliticalView());
        }
        if (!TextUtils.isEmpty(mapAuthInfo.getRequestId())) {
            AuthInfoUtils.setRequestId(mapAuthInfo.getRequestId());
        }
        if (!TextUtils.isEmpty(mapAuthInfo.getSdkVersion())) {
            ContextDataCache.setSdkVersion(mapAuthInfo.getSdkVersion());
        }
        // These two values are applied without an emptiness check.
        AuthInfoUtils.setSyncAuth(mapAuthInfo.getIsSyncAuth());
        ContextDataCache.setMapProvider(mapAuthInfo.getProviderType());

        // The log reads the static field, so it may show a view set by an earlier call; a default
        // view prints as "Standard".
        LogM.i("MapAuthToProvider","provider get identityResult :" + mapAuthInfo.getIidentifyResult() + "; authStartTime: " + temp + "; political: " + (CountryUtils.isDefaultPoliticalView(politicalView) ? "Standard" : politicalView));

    }

    private static void setPoliticalView(String political) {
        politicalView = political;
    }
}
