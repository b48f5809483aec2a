/*
 * Holds one aggregate of access records for a single api name and error code, as built by
 * LogPushManager.buildAggregateLog, and converts it to and from JSON on top of PushLogExtDto's
 * fields so it can be stored and pushed later. requestId holds the group's request ids joined by
 * commas and count the number of records. startTime and endTime hold the earliest and latest of
 * the records' times, and costTime the mean duration per record.
 */
package com.huawei.hms.maps.foundation.logpush.dto;

import android.text.TextUtils;

import com.huawei.hms.maps.utils.LogM;

import org.json.JSONException;
import org.json.JSONObject;

public class AggregateAccessTraceLogDTO extends PushLogExtDto {
    private int count;
    private int callFrom;
    private long startTime;
    private long endTime;
    private int costTime;
    /**
     * These string fields have no initial value and stay null until set.
     */
    private String apiName;
    private String requestId;
    private String errorCode;

    public String getRequestId() {
        return this.requestId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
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
            if (!jsonObject.isNull("callFrom")) {
                setCallFrom(jsonObject.getInt("callFrom"));
            }
            if (!jsonObject.isNull("errorCode")) {
                setErrorCode(jsonObject.getString("errorCode"));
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

    public String getApiName() {
        return this.apiName;
    }

    public void setCostTime(int costTime) {
        this.costTime = costTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public int getCount() {
        return this.count;
    }

    public void setCallFrom(int callFrom) {
        this.callFrom = callFrom;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getCostTime() {
        return this.costTime;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public int getCallFrom() {
        return this.callFrom;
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
            // Unlike requestId and apiName, errorCode is written even when empty. An aggregate for
            // the empty error code therefore reads back with "" rather than staying null.
            jsonObject.put("errorCode", this.errorCode);
            jsonObject.put("callFrom", this.callFrom);
            jsonObject.put("startTime", this.startTime);
            jsonObject.put("endTime", this.endTime);
            jsonObject.put("costTime", this.costTime);
            jsonObject.put("count", this.count);
        } catch (JSONException e) {
            LogM.d("AggregateAccessTraceLogDTO", "toJSonObject() json error");
        }
        return jsonObject;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    @Override
    public String toString() {
        // costTime is not included in this text.
        return "AggregateAccessTraceLogDTO{ requestId='" + this.requestId + "', apiName='" + this.apiName + "', callFrom='" + this.callFrom + "', count='" + this.count + "', errorCode='" + this.errorCode + "', startTime=" + this.startTime + ", endTime=" + this.endTime + '}';
    }
}
