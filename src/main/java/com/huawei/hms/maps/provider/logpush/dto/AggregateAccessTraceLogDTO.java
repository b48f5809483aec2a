/*
 * Holds one aggregate of CDN access records: the joined request ids, count, average cost time,
 * overall start and end times, error code, caller flag and the four CDN fields. CdnLogPusher fills
 * it from a group of CdnAccessTraceLogDTO records and later reads it back to build report events.
 * toJsonObject and fromJsonObject convert it to and from JSON. The CDN setters also copy their
 * values into the base class's ext slots, so the fields and the slots stay in step.
 */
package com.huawei.hms.maps.provider.logpush.dto;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.logpush.dto.PushLogExtDto;
import com.huawei.hms.maps.utils.LogM;

import org.json.JSONException;
import org.json.JSONObject;

public class AggregateAccessTraceLogDTO extends PushLogExtDto {

    /**
     * Average cost per record in the units of the source timestamps, truncated by integer division
     * in CdnLogPusher.
     */
    private int costTime;
    /**
     * Set by CdnLogPusher to 1 or 0, depending on DynamicUtil.isHuaweiPhone.
     */
    private int callFrom;
    /**
     * Earliest start time across the group's records.
     */
    private long startTime;
    /**
     * Latest end time across the group's records.
     */
    private long endTime;
    private int count;
    /**
     * Request ids of all grouped records, joined with commas.
     */
    private String requestId = "";
    private String errorCode;
    private String cdnFacilitator;
    private String cdnDomain;
    private String cdnIp;
    private String cdnHitCache;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public void setCallFrom(int callFrom) {
        this.callFrom = callFrom;
    }

    public int getCallFrom() {
        return this.callFrom;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }

    public void setCostTime(int costTime) {
        this.costTime = costTime;
    }

    public int getCostTime() {
        return this.costTime;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return this.requestId;
    }

    /**
     * Also writes the value into ext slot 1 under "cdnFacilitator". Assigning the field directly
     * would skip that slot, which is why fromJsonObject goes through the setters.
     */
    public void setCdnFacilitator(String cdnFacilitator) {
        this.cdnFacilitator = cdnFacilitator;
        setExt1("cdnFacilitator", cdnFacilitator);
    }

    /**
     * Mirrors the domain into ext slot 2, as the facilitator setter does for slot 1.
     */
    public void setCdnDomain(String cdnDomain) {
        this.cdnDomain = cdnDomain;
        setExt2("cdnDomain", cdnDomain);
    }

    /**
     * Mirrors the IP into ext slot 3.
     */
    public void setCdnIp(String cdnIp) {
        this.cdnIp = cdnIp;
        setExt3("cdnIp", cdnIp);
    }

    /**
     * Mirrors the hit-cache value into ext slot 4.
     */
    public void setCdnHitCache(String cdnHitCache) {
        this.cdnHitCache = cdnHitCache;
        setExt4("cdnHitCache", cdnHitCache);
    }

    @Override
    public JSONObject toJsonObject() {
        // Builds a new object and does not start from the base class's JSON. Empty or null strings
        // for the request id and CDN fields are left out, while the numeric fields are always
        // written. errorCode goes to put even when null, and JSONObject.put with a null value
        // removes the key, so a null code is simply absent.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(requestId)) {
                jsonObject.put("requestId", requestId);
            }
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
            jsonObject.put("callFrom", callFrom);
            jsonObject.put("errorCode", errorCode);
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
            jsonObject.put("costTime", costTime);
            jsonObject.put("count", count);
        } catch (JSONException e) {
            LogM.d("AggregateAccessTraceLogDTO", "toJSonObject() json error");
        }
        return jsonObject;
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) {
        // Restores base state first, then applies each key through its setter. isNull is true for
        // both a missing key and a JSON null, so such fields keep their current values. A value
        // that cannot be converted, such as a non-numeric "count", throws JSONException, which is
        // logged. Fields read before that point stay set and the rest are skipped.
        super.fromJsonObject(jsonObject);
        try {
            if (!jsonObject.isNull("requestId")) {
                setRequestId(jsonObject.getString("requestId"));
            }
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
            if (!jsonObject.isNull("errorCode")) {
                setErrorCode(jsonObject.getString("errorCode"));
            }
            if (!jsonObject.isNull("callFrom")) {
                setCallFrom(jsonObject.getInt("callFrom"));
            }
            if (!jsonObject.isNull("startTime")) {
                setStartTime(jsonObject.getLong("startTime"));
            }
            if (!jsonObject.isNull("endTime")) {
                setEndTime(jsonObject.getLong("endTime"));
            }
            if (!jsonObject.isNull("costTime")) {
                setCostTime(jsonObject.getInt("costTime"));
            }
            if (!jsonObject.isNull("count")) {
                setCount(jsonObject.getInt("count"));
            }
        } catch (JSONException e) {
            LogM.d("AggregateAccessTraceLogDTO", "fromJsonObject() json error");
        }
    }

    @Override
    public String toString() {
        return "AggregateAccessTraceLogDTO{" + " requestId='" + requestId + '\''
                + ", count='" + count + '\'' + ", errorCode='" + errorCode + '\''
                + ", callFrom='" + callFrom + '\'' + ", startTime=" + startTime +
                '\'' + ", endTime=" + endTime + '\'' + '}';
    }
}
