/*
 * Holds one business record (request id, scenario, message, start and end times) and converts it
 * to and from JSON on top of PushLogExtDto's fields. BusinessRecordLogPusher copies these values
 * into its event parameters and derives costTime from the two times, so the duration itself is
 * never stored here.
 */
package com.huawei.hms.maps.foundation.logpush.dto;

import android.text.TextUtils;

import com.huawei.hms.maps.utils.LogM;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessRecordLogDTO extends PushLogExtDto {
    private long startTime;
    private long endTime;
    /**
     * requestId and scenario start empty, while message starts null. toJsonObject omits any of
     * them that is empty or null, and fromJsonObject leaves a field unchanged when its key is
     * absent, so these defaults come back after a round trip.
     */
    private String requestId = "";
    private String scenario = "";
    private String message;

    public String getRequestId() {
        return this.requestId;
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
            if (!jsonObject.isNull("scenario")) {
                setScenario(jsonObject.getString("scenario"));
            }
            if (!jsonObject.isNull("message")) {
                setMessage(jsonObject.getString("message"));
            }
            if (!jsonObject.isNull("startTime")) {
                setStartTime(jsonObject.getLong("startTime"));
            }
            if (!jsonObject.isNull("endTime")) {
                setEndTime(jsonObject.getLong("endTime"));
            }
        } catch (JSONException e) {
            LogM.d("BusinessRecordLogDTO", "fromJsonObject() json error");
        }
    }

    public String getScenario() {
        return this.scenario;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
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
            if (!TextUtils.isEmpty(this.scenario)) {
                jsonObject.put("scenario", this.scenario);
            }
            if (!TextUtils.isEmpty(this.message)) {
                jsonObject.put("message", this.message);
            }
            // Times are written unconditionally, so a record whose times were never set stores 0
            // for both.
            jsonObject.put("startTime", this.startTime);
            jsonObject.put("endTime", this.endTime);
        } catch (JSONException e) {
            LogM.d("BusinessRecordLogDTO", "toJSonObject() json error");
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return "BusinessRecordLogDTO{" + "requestId='" + this.requestId + "', scenario='" + this.scenario + "', message=" + this.message + "', startTime=" + this.startTime + ", endTime=" + this.endTime + '}';
    }
}
