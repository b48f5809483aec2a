/*
 * Turns user event records into "hmsmap_userevent" events and pushes them through the base
 * AbstractLogPusher as they arrive, with no local grouping or storage. A single lazily created
 * instance, kept in the nested holder, backs the static logUserEvent and pushNow entry points.
 */
package com.huawei.hms.maps.provider.logpush;

import com.huawei.hms.maps.foundation.logpush.AbstractLogPusher;
import com.huawei.hms.maps.provider.logpush.dto.UserEventLogDTO;
import com.huawei.hms.maps.utils.LogM;

import java.util.LinkedHashMap;

public class UserEventLogPusher extends AbstractLogPusher {
    private UserEventLogPusher() {
    }

    private static UserEventLogPusher getInstance() {
        return UserEventLogPusher.InstanceHolder.INSTANCE;
    }

    public static void pushNow() {
        LogM.d("UserEventLogPusher", "pushImmediately");
        getInstance().pushImmediately();
    }

    public static void logUserEvent(UserEventLogDTO userEventLog) {
        getInstance().cacheUserEvent(userEventLog);
    }

    /**
     * Builds on the base class's event map for the record, adds seven fields with callTime written
     * as a decimal string, and pushes the map with 0 as the first argument. A null record throws
     * NullPointerException at the log line, before any map is built.
     */
    private void cacheUserEvent(UserEventLogDTO userEventLog) {
        LogM.d("UserEventLogPusher", "cache user event log : " + userEventLog.toString());
        LinkedHashMap<String, String> eventMapping = this.buildEventMap(userEventLog);
        eventMapping.put("version", userEventLog.getVersion());
        eventMapping.put("service", userEventLog.getService());
        eventMapping.put("appid", userEventLog.getAppid());
        eventMapping.put("name", userEventLog.getName());
        eventMapping.put("type", userEventLog.getType());
        eventMapping.put("result", userEventLog.getResult());
        eventMapping.put("callTime", String.valueOf(userEventLog.getCallTime()));
        this.pushEvent(0, "hmsmap_userevent", eventMapping);
    }

    @Override
    public String getTag() {
        return "UserEventLogPusher";
    }

    /**
     * Holder idiom: INSTANCE is created on first use of this class, and class initialization makes
     * that creation thread-safe.
     */
    static class InstanceHolder {
        private static final UserEventLogPusher INSTANCE = new UserEventLogPusher();
    }
}
