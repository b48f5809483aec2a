/*
 * Carries one error report (scenario, message and the Throwable behind it) for LogPusher, and
 * converts scenario and message to and from JSON on top of PushLogExtDto's fields.
 */
package com.huawei.hms.maps.foundation.logpush.dto;

import android.text.TextUtils;

import com.huawei.hms.maps.utils.LogM;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorLogInfo extends PushLogExtDto {
    private String scenario;
    private String message;
    /**
     * The throwable lives only in memory: neither JSON method reads or writes it, so an instance
     * rebuilt from JSON has none. LogPusher passes getThrowable() both to StackTraceFormatter and
     * to its log call.
     */
    private Throwable throwable;

    public String getScenario() {
        return this.scenario;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) {
        super.fromJsonObject(jsonObject);
        try {
            if (!jsonObject.isNull("scenario")) {
                setScenario(jsonObject.getString("scenario"));
            }
            if (!jsonObject.isNull("message")) {
                setMessage(jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            LogM.d("ErrorTraceLogDTO", "fromJsonObject() json error");
        }
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Throwable getThrowable() {
        return this.throwable;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();
        try {
            if (!TextUtils.isEmpty(this.scenario)) {
                jsonObject.put("scenario", this.scenario);
            }
            if (!TextUtils.isEmpty(this.message)) {
                jsonObject.put("message", this.message);
            }
        } catch (JSONException e) {
            LogM.d("ErrorTraceLogDTO", "toJSonObject() json error");
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return "ErrorTraceLogDTO{ scenario = " + this.scenario + "', message='" + this.message + "'}";
    }
}
