/*
 * Carries one user event, made up of version, service, appid, name, type, result and call time,
 * which UserEventLogPusher turns into an event map. Its JSON form extends the base class's JSON
 * rather than starting from an empty object. fromJsonObject likewise restores base state before
 * reading its own keys.
 */
package com.huawei.hms.maps.provider.logpush.dto;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.logpush.dto.PushLogExtDto;
import com.huawei.hms.maps.utils.LogM;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEventLogDTO extends PushLogExtDto {
    /**
     * version and service start non-null, so the pusher's map gets a non-null value for them even
     * when they were never set. appid, name, type and result start null.
     */
    private String version = "";
    private String service = "";
    private String appid;
    private String name;
    private String type;
    private String result;
    /**
     * Defaults to 0 and, unlike the string fields, is always written to JSON.
     */
    private long callTime;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public long getCallTime() {
        return callTime;
    }

    public void setCallTime(long callTime) {
        this.callTime = callTime;
    }

    @Override
    public JSONObject toJsonObject() {
        // Adds to the base class's JSON. Empty or null strings are left out, so reading that JSON
        // back leaves those fields at their defaults.
        JSONObject jsonObject = super.toJsonObject();
        try {
            if (!TextUtils.isEmpty(version)) {
                jsonObject.put("version", version);
            }
            if (!TextUtils.isEmpty(service)) {
                jsonObject.put("service", service);
            }
            if (!TextUtils.isEmpty(appid)) {
                jsonObject.put("appid", appid);
            }
            if (!TextUtils.isEmpty(name)) {
                jsonObject.put("name", name);
            }
            if (!TextUtils.isEmpty(type)) {
                jsonObject.put("type", type);
            }
            if (!TextUtils.isEmpty(result)) {
                jsonObject.put("result", result);
            }
            jsonObject.put("callTime", callTime);
        } catch (JSONException e) {
            LogM.d("UserEventLogDTO", "toJSonObject() json error");
        }
        return jsonObject;
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) {
        // The base state is read first. A missing or JSON-null key keeps the current value. If
        // callTime cannot be read as a long, the JSONException is logged, and the string fields
        // already read stay set.
        super.fromJsonObject(jsonObject);
        try {
            if (!jsonObject.isNull("version")) {
                setVersion(jsonObject.getString("version"));
            }
            if (!jsonObject.isNull("service")) {
                setService(jsonObject.getString("service"));
            }
            if (!jsonObject.isNull("appid")) {
                setAppid(jsonObject.getString("appid"));
            }
            if (!jsonObject.isNull("name")) {
                setName(jsonObject.getString("name"));
            }
            if (!jsonObject.isNull("type")) {
                setType(jsonObject.getString("type"));
            }
            if (!jsonObject.isNull("result")) {
                setResult(jsonObject.getString("result"));
            }
            if (!jsonObject.isNull("callTime")) {
                setCallTime(jsonObject.getLong("callTime"));
            }
        } catch (JSONException e) {
            LogM.d("UserEventLogDTO", "fromJsonObject() json error");
        }
    }

    @Override
    public String toString() {
        return "UserEventLogDTO{" + "version='" + version + '\'' + ", service='"
                + service + '\'' + ", appid='" + appid + '\'' + ", name='" + name
                + '\'' + ", type='" + type + '\'' + ", result='" + result +
                '\'' + ", callTime=" + callTime + '}';
    }

}
