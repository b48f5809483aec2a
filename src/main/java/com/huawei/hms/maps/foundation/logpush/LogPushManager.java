/*
 * Caches access trace records per API through the inherited CachedLogPusher. When queues are
 * flushed, it groups each API's records by error code and condenses each group into one aggregate
 * record, which it saves to preferences. The static entry points all route to a single instance
 * held by a nested holder class. Pushing loads the stored aggregates and sends each one as a
 * "map_access_trace" ops event, built from the base parameters plus the aggregate's fields. It
 * then hands over to the parent's push.
 */
package com.huawei.hms.maps.foundation.logpush;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.logpush.dto.AccessLogRecord;
import com.huawei.hms.maps.foundation.logpush.dto.AggregateAccessTraceLogDTO;
import com.huawei.hms.maps.foundation.logpush.dto.PushLogExtDto;
import com.huawei.hms.maps.foundation.utils.LogPushPolicy;
import com.huawei.hms.maps.utils.LogM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class LogPushManager extends CachedLogPusher {
    private LogPushManager() {
    }

    /**
     * Needs a non-empty list, because times.get(0) and the division by size both depend on at
     * least one record; flushQueues only creates a list when it adds a record to it.
     */
    private AggregateAccessTraceLogDTO buildAggregateLog(String apiName, String errorCode, List<AccessLogRecord> list) {
        int size = list.size();
        List<String> requestIds = new ArrayList<>(size);
        List<String> costTimes = new ArrayList<>(size);
        List<String> accessCostTimes = new ArrayList<>(size);
        List<Long> times = new ArrayList<>(size);
        int costTime = 0;
        for (AccessLogRecord accessLogRecord : list) {
            requestIds.add(accessLogRecord.getRequestId());
            // Only non-empty extra08 values are collected, so accessCostTimes can be shorter than
            // requestIds and its positions need not match the request order.
            if (!TextUtils.isEmpty(accessLogRecord.getExtra08())) {
                accessCostTimes.add(accessLogRecord.getExtra08());
            }
            long duration = accessLogRecord.getEndTime() - accessLogRecord.getStartTime();
            costTimes.add(String.valueOf(duration));
            // The running total is cast to int on each step, e.g. durations 30 and 50 give 80.
            costTime = (int) (costTime + duration);
            times.add(accessLogRecord.getStartTime());
            times.add(accessLogRecord.getEndTime());
        }
        // Starts and ends are sorted together, so records spanning 100–130 and 90–140 yield
        // 90,100,130,140, giving an aggregate start of 90 and end of 140.
        Collections.sort(times);
        AggregateAccessTraceLogDTO aggregateAccessTraceLogDTO = new AggregateAccessTraceLogDTO();
        aggregateAccessTraceLogDTO.setRequestId(TextUtils.join(",", requestIds));
        aggregateAccessTraceLogDTO.setApiName(apiName);
        // callFrom is 0 on a Huawei phone and 1 otherwise.
        aggregateAccessTraceLogDTO.setCallFrom(LogPushPolicy.isHuaweiPhone() ? 0 : 1);
        LogM.d(getTag(), "isHuaweiPhone : " + LogPushPolicy.isHuaweiPhone());
        aggregateAccessTraceLogDTO.setErrorCode(errorCode);
        aggregateAccessTraceLogDTO.setCount(size);
        aggregateAccessTraceLogDTO.setStartTime(times.get(0));
        aggregateAccessTraceLogDTO.setEndTime(times.get(times.size() - 1));
        // Average duration in whole units, e.g. 80 / 2 = 40; eachCostTimeList keeps the raw
        // "30,50".
        aggregateAccessTraceLogDTO.setCostTime(costTime / size);
        aggregateAccessTraceLogDTO.setExtra09("eachCostTimeList", TextUtils.join(",", costTimes));
        if (accessCostTimes.size() > 0) {
            aggregateAccessTraceLogDTO.setExtra08("accessCostTime", TextUtils.join(",", accessCostTimes));
        }
        return aggregateAccessTraceLogDTO;
    }

    public static void cacheAccessTraceLog(AccessLogRecord accessLogRecord) {
        LogM.d("AccessTraceLogPusher", "cache access trace log: " + accessLogRecord.toString());
        // Hands the single record to the inherited queueing; aggregation happens later in
        // flushQueues.
        getInstance().addLog(accessLogRecord);
    }

    public static void cacheAggregateAccessTraceLog(AggregateAccessTraceLogDTO aggregateAccessTraceLogDTO) {
        LogM.d("AccessTraceLogPusher", "cache aggregate access trace log: " + aggregateAccessTraceLogDTO.toString());
        // Stores an already aggregated record directly, skipping grouping by error code.
        getInstance().saveLogToPrefs(aggregateAccessTraceLogDTO);
    }

    public static void pushImmediately() {
        LogM.d("AccessTraceLogPusher", "pushImmediately()");
        getInstance().pushStoredLogs();
    }

    public static void flush() {
        getInstance().sendReport();
    }

    private static LogPushManager getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    protected String getPreferenceName() {
        return "com.huawei.hmsmap.access_trace_logs";
    }

    @Override
    protected String getLogKey(PushLogExtDto pushLogExtDto) {
        // Casts unconditionally, so every record routed here must be an AccessLogRecord; the API
        // name is the key.
        return getApiName((AccessLogRecord) pushLogExtDto);
    }

    @Override
    protected void flushQueues(Map map) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String apiName = (String) entry.getKey();
            Map hashMap = new HashMap();
            // group the queued records of one api by error code
            for (AccessLogRecord accessLogRecord : (Queue<AccessLogRecord>) entry.getValue()) {
                String errorCode = accessLogRecord.getErrorCode();
                // HashMap accepts a null key, so records without an error code form their own
                // group.
                List list = (List) hashMap.get(errorCode);
                if (list == null) {
                    list = new ArrayList();
                    hashMap.put(errorCode, list);
                }
                list.add(accessLogRecord);
            }
            // Emits one aggregate per API and error code, e.g. codes "0","0","500" give two
            // aggregates with counts 2 and 1.
            for (Map.Entry entry2 : (Set<Map.Entry>) hashMap.entrySet()) {
                saveLogToPrefs(buildAggregateLog(apiName, (String) entry2.getKey(), (List) entry2.getValue()));
            }
        }
    }

    protected String getApiName(AccessLogRecord accessLogRecord) {
        return accessLogRecord.getApiName();
    }

    @Override
    protected String getTag() {
        return "AccessTraceLogPusher";
    }

    @Override
    protected void pushStoredLogs() {
        List<AggregateAccessTraceLogDTO> loadLogsFromPrefs = loadLogsFromPrefs(AggregateAccessTraceLogDTO.class);
        // Returns before super.pushStoredLogs, so the parent step runs only when something was
        // loaded.
        if (loadLogsFromPrefs.isEmpty()) {
            LogM.d(getTag(), "log list in sharePref is empty, do not need push.");
            return;
        }
        for (AggregateAccessTraceLogDTO aggregateAccessTraceLogDTO : loadLogsFromPrefs) {
            // LinkedHashMap keeps insertion order, so the aggregate fields follow the base
            // parameters in this order.
            LinkedHashMap<String, String> buildBaseParams = buildBaseParams(aggregateAccessTraceLogDTO);
            buildBaseParams.put("apiName", aggregateAccessTraceLogDTO.getApiName());
            buildBaseParams.put("requestId", aggregateAccessTraceLogDTO.getRequestId());
            buildBaseParams.put("errorCode", aggregateAccessTraceLogDTO.getErrorCode());
            buildBaseParams.put("callFrom", String.valueOf(aggregateAccessTraceLogDTO.getCallFrom()));
            buildBaseParams.put("startTime", String.valueOf(aggregateAccessTraceLogDTO.getStartTime()));
            buildBaseParams.put("endTime", String.valueOf(aggregateAccessTraceLogDTO.getEndTime()));
            buildBaseParams.put("costTime", String.valueOf(aggregateAccessTraceLogDTO.getCostTime()));
            buildBaseParams.put("count", String.valueOf(aggregateAccessTraceLogDTO.getCount()));
            pushOpsEvent("map_access_trace", buildBaseParams);
        }
        // Runs after every stored aggregate has been sent as an event.
        super.pushStoredLogs();
    }

    /**
     * The JVM initializes this holder on the first getInstance call, which creates exactly one
     * instance even when the first calls arrive concurrently.
     */
    static class InstanceHolder {
        private static final LogPushManager instance = new LogPushManager();
    }
}
