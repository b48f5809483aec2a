/*
 * Holds one access record (request id, api name, error code, caller type, start and end times) and
 * converts it to and from JSON on top of the fields PushLogExtDto handles. LogPushManager groups
 * these records by api name and error code, and reads their times and extra08 to build aggregates.
 */
package com.huawei.hms.maps.foundation.logpush.dto;

import android.text.TextUtils;

import com.huawei.hms.maps.utils.LogM;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessLogRecord extends PushLogExtDto {
    private long startTime;
    private long endTime;
    private int callFrom;
    /**
     * String fields start as empty, not null. toJsonObject omits empty ones, so a record read back
     * without those keys keeps the same empty values.
     */
    private String requestId = "";
    private String apiName = "";
    private String errorCode = "";

    public String getRequestId() {
        return this.requestId;
    }

    public void setCallFrom(int callFrom) {
        this.callFrom = callFrom;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) {
        super.fromJsonObject(jsonObject);
        try {
            if (!jsonObject.isNull("requestId")) {
                setRequestId(jsonObject.getString("requestId"));
            }
            if (!jsonObject.isNull("apiName")) {
                setApiName(jsonObject.getString("apiName"));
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
        } catch (JSONException e) {
            LogM.d("AccessTraceLogDTO", "fromJsonObject() json error");
        }
    }

    public String getApiName() {
        return this.apiName;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getCallFrom() {
        return this.callFrom;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();
        try {
            if (!TextUtils.isEmpty(this.requestId)) {
                jsonObject.put("requestId", this.requestId);
            }
            if (!TextUtils.isEmpty(this.apiName)) {
                jsonObject.put("apiName", this.apiName);
            }
            if (!TextUtils.isEmpty(this.errorCode)) {
                jsonObject.put("errorCode", this.errorCode);
            }
            // Numeric fields are always written, so a zero time or callFrom survives the round
            // trip.
            jsonObject.put("callFrom", this.callFrom);
            jsonObject.put("startTime", this.startTime);
            jsonObject.put("endTime", this.endTime);
        } catch (JSONException e) {
            LogM.d("AccessTraceLogDTO", "toJSonObject() json error");
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return "AccessTraceLogDTO{ requestId='" + this.requestId + "', apiName='" + this.apiName + "', errorCode='" + this.errorCode + "', callFrom='" + this.callFrom + "', startTime=" + this.startTime + ", endTime=" + this.endTime + '}';
    }
}
