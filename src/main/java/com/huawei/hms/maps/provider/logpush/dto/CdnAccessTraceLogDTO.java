/*
 * Extends the base access log record with four CDN fields: cdnFacilitator, cdnDomain, cdnIp and
 * cdnHitCache. CdnLogPusher builds a per-record key from these four fields and groups records by
 * error code before aggregating them. The JSON output written here covers only these four fields,
 * while fromJsonObject first lets the base record read its own fields.
 */
package com.huawei.hms.maps.provider.logpush.dto;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.logpush.dto.AccessLogRecord;
import com.huawei.hms.maps.utils.LogM;

import org.json.JSONException;
import org.json.JSONObject;

public class CdnAccessTraceLogDTO extends AccessLogRecord {

    private String cdnFacilitator;
    private String cdnDomain;
    private String cdnIp;
    private String cdnHitCache;

    public String getCdnFacilitator() {
        return cdnFacilitator;
    }

    public void setCdnFacilitator(String cdnFacilitator) {
        this.cdnFacilitator = cdnFacilitator;
    }

    public String getCdnDomain() {
        return cdnDomain;
    }

    public void setCdnDomain(String cdnDomain) {
        this.cdnDomain = cdnDomain;
    }

    public String getCdnIp() {
        return cdnIp;
    }

    public void setCdnIp(String cdnIp) {
        this.cdnIp = cdnIp;
    }

    public String getCdnHitCache() {
        return cdnHitCache;
    }

    public void setCdnHitCache(String cdnHitCache) {
        this.cdnHitCache = cdnHitCache;
    }

    @Override
    public JSONObject toJsonObject() {
        // Builds a new object that holds only the non-empty CDN fields. The base record's fields
        // are not added here, so JSON from this method alone carries nothing but CDN data.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(cdnFacilitator)) {
                jsonObject.put("cdnFacilitator", cdnFacilitator);
            }
            if (!TextUtils.isEmpty(cdnDomain)) {
                jsonObject.put("cdnDomain", cdnDomain);
            }
            if (!TextUtils.isEmpty(cdnIp)) {
                jsonObject.put("cdnIp", cdnIp);
            }
            if (!TextUtils.isEmpty(cdnHitCache)) {
                jsonObject.put("cdnHitCache", cdnHitCache);
            }
        } catch (JSONException e) {
            LogM.d("CdnAccessTraceLogDTO", "toJSonObject() json error");
        }
        return jsonObject;
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) {
        // The base fields are read first by super. Then each CDN key that is present and non-null
        // is applied. getString converts a non-string value such as a number to text instead of
        // rejecting it. An error stops the reading, but fields already set keep their values.
        super.fromJsonObject(jsonObject);
        try {
            if (!jsonObject.isNull("cdnFacilitator")) {
                setCdnFacilitator(jsonObject.getString("cdnFacilitator"));
            }
            if (!jsonObject.isNull("cdnDomain")) {
                setCdnDomain(jsonObject.getString("cdnDomain"));
            }
            if (!jsonObject.isNull("cdnIp")) {
                setCdnIp(jsonObject.getString("cdnIp"));
            }
            if (!jsonObject.isNull("cdnHitCache")) {
                setCdnHitCache(jsonObject.getString("cdnHitCache"));
            }
        } catch (JSONException e) {
            LogM.d("CdnAccessTraceLogDTO", "fromJsonObject() json error");
        }
    }

    @Override
    public String toString() {
        // Puts the base record's text first, so logs such as the one in
        // CdnLogPusher.cacheAccessTrace show both the access fields and the CDN fields.
        return super.toString() + " CdnAccessTraceLogDTO{" + " cdnDomain='" + cdnDomain + '\''
                + " cdnFacilitator='" + cdnFacilitator + '\'' + " cdnIp='" + cdnIp + '\''
                + " cdnHitCache='" + cdnHitCache + '\'' + '}';
    }

}
