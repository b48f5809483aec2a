/*
 * Keeps a single pusher that collects CDN access traces, aggregates them, stores them in shared
 * preferences and reports them. cacheAccessTrace tags each trace and hands it to the base class.
 * getLogKey keys a trace by facilitator, domain, IP and hit-cache values. flushQueues splits each
 * keyed queue by error code and saves one aggregate record per split to preferences.
 * pushImmediately later loads those records, reports each one as a map_access_trace event, and
 * then runs the base push.
 */
package com.huawei.hms.maps.provider.logpush;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.cache.ContextDataCache;
import com.huawei.hms.maps.foundation.logpush.CachedLogPusher;
import com.huawei.hms.maps.foundation.logpush.dto.PushLogExtDto;
import com.huawei.hms.maps.provider.logpush.dto.AggregateAccessTraceLogDTO;
import com.huawei.hms.maps.provider.logpush.dto.CdnAccessTraceLogDTO;
import com.huawei.hms.maps.utils.DynamicUtil;
import com.huawei.hms.maps.utils.LogM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class CdnLogPusher extends CachedLogPusher {


    /**
     * The private constructor means the only instance is the one created in InstanceHolder, which
     * the JVM initializes on the first getInstance call.
     */
    private CdnLogPusher() {

    }

    private static CdnLogPusher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public String getPreferenceName() {
        return "com.huawei.hmsmap.cdn_access_trace_logs";
    }

    public static void cacheAccessTrace(CdnAccessTraceLogDTO cdnAccessTraceLog) {
        // This overwrites any apiName the caller set, so every queued trace carries Access.CDN.
        cdnAccessTraceLog.setApiName("Access.CDN");
        LogM.d("CdnLogPusher", "cache cdn access trace log: " + cdnAccessTraceLog.toString());
        getInstance().addLog(cdnAccessTraceLog);
    }

    @Override
    public String getLogKey(PushLogExtDto value) {
        // Any PushLogExtDto that is not a CdnAccessTraceLogDTO fails this cast with a
        // ClassCastException.
        CdnAccessTraceLogDTO cdnAccessTraceLogDTO = (CdnAccessTraceLogDTO) value;
        return cacheKey(cdnAccessTraceLogDTO);
    }

    @Override
    public void flushQueues(Map queues) {
        for (Map.Entry entry : (Set<Map.Entry>) queues.entrySet()) {
            // The grouping map is recreated for each queue, so traces from different queues never
            // merge into one aggregate.
            Map<String, List<CdnAccessTraceLogDTO>> groupTraceLogDTOList = new HashMap<>();
            Queue<CdnAccessTraceLogDTO> cdnAccessTraceLogs = (Queue<CdnAccessTraceLogDTO>) entry.getValue();
            for (CdnAccessTraceLogDTO cdnAccessTraceLogdto : cdnAccessTraceLogs) {
                String commonCode = cdnAccessTraceLogdto.getErrorCode();
                // HashMap accepts a null key, so traces with a null error code are grouped
                // together rather than dropped.
                List<CdnAccessTraceLogDTO> groupedCdnAccessTraceLogs = groupTraceLogDTOList.get(commonCode);
                if (groupedCdnAccessTraceLogs == null) {
                    groupedCdnAccessTraceLogs = new ArrayList<>();
                    groupTraceLogDTOList.put(commonCode, groupedCdnAccessTraceLogs);
                }
                groupedCdnAccessTraceLogs.add(cdnAccessTraceLogdto);
            }
            for (Map.Entry<String, List<CdnAccessTraceLogDTO>> groupedEntry : groupTraceLogDTOList.entrySet()) {
                String commonCode = groupedEntry.getKey();
                AggregateAccessTraceLogDTO aggregateLog = aggregateTraceLogs(commonCode, groupedEntry.getValue());
                saveLogToPrefs(aggregateLog);
            }
        }
    }

    @Override
    public void pushImmediately() {
        // Report the aggregated logs saved in shared preferences before the base push.
        List<AggregateAccessTraceLogDTO> aggregateLogs =
                loadLogsFromPrefs(AggregateAccessTraceLogDTO.class);

        // If preferences hold no records, this returns before super.pushImmediately, so the base
        // push is skipped as well.
        if (aggregateLogs.isEmpty()) {
            LogM.d("CdnLogPusher", "log list in sharePref is empty, do not need push.");
            return;
        }

        for (AggregateAccessTraceLogDTO aggregateLog : aggregateLogs) {
            // The base event map is extended with the aggregate's fields; numeric fields are
            // converted with String.valueOf.
            LinkedHashMap<String, String> eventMapping = buildEventMap(aggregateLog);
            eventMapping.put("apiName", "Access.CDN");
            eventMapping.put("requestId", aggregateLog.getRequestId());
            eventMapping.put("errorCode", aggregateLog.getErrorCode());
            eventMapping.put("callFrom", String.valueOf(aggregateLog.getCallFrom()));
            eventMapping.put("startTime", String.valueOf(aggregateLog.getStartTime()));
            eventMapping.put("endTime", String.valueOf(aggregateLog.getEndTime()));
            eventMapping.put("costTime", String.valueOf(aggregateLog.getCostTime()));
            eventMapping.put("count", String.valueOf(aggregateLog.getCount()));
            reportEvent("map_access_trace", eventMapping);
        }
        super.pushImmediately();
    }

    public static void pushNow() {
        LogM.d("CdnLogPusher", "pushImmediately()");
        CdnLogPusher.getInstance().pushImmediately();
    }

    public static void flush() {
        CdnLogPusher.getInstance().sendReport();
    }

    /**
     * Merges one error-code group into a single record. For example, traces 100–150 and 120–200
     * give costs 50 and 80, so costTime is 130/2 = 65. The record's startTime becomes 100 and its
     * endTime 200.
     */
    private AggregateAccessTraceLogDTO aggregateTraceLogs(String res,
        List<CdnAccessTraceLogDTO> cdnAccessTraceLogs) {
        int aggregateCount = cdnAccessTraceLogs.size();
        List<String> requestIds = new ArrayList<>(aggregateCount);
        List<Long> timestamps = new ArrayList<>(aggregateCount);
        // The sum is an int, so += narrows each long difference; integer division below also
        // truncates, so 131/2 gives 65.
        int costTimeSum = 0;
        for (CdnAccessTraceLogDTO cdnAccessLog : cdnAccessTraceLogs) {
            requestIds.add(cdnAccessLog.getRequestId());
            costTimeSum += cdnAccessLog.getEndTime() - cdnAccessLog.getStartTime();
            timestamps.add(cdnAccessLog.getStartTime());
            timestamps.add(cdnAccessLog.getEndTime());
        }
        // After sorting, index 0 holds the earliest start and the last index holds the latest end
        // across the whole group.
        Collections.sort(timestamps);
        // A group list is only created when a trace is added to it, so get(0) always finds an
        // element. The CDN fields are copied from this first trace only.
        CdnAccessTraceLogDTO cdnAccessTraceLog = cdnAccessTraceLogs.get(0);
        AggregateAccessTraceLogDTO aggregateLog = new AggregateAccessTraceLogDTO();
        aggregateLog.setRequestId(TextUtils.join(",", requestIds));
        aggregateLog.setCdnFacilitator(cdnAccessTraceLog.getCdnFacilitator());
        aggregateLog.setCdnDomain(cdnAccessTraceLog.getCdnDomain());
        aggregateLog.setCdnIp(cdnAccessTraceLog.getCdnIp());
        aggregateLog.setCdnHitCache(cdnAccessTraceLog.getCdnHitCache());
        aggregateLog.setErrorCode(res);
        // callFrom is 0 on a device that DynamicUtil.isHuaweiPhone recognizes and 1 on any other.
        aggregateLog.setCallFrom(!DynamicUtil.isHuaweiPhone(ContextDataCache.getAppContext()) ? 1 : 0);
        aggregateLog.setCount(aggregateCount);
        aggregateLog.setCostTime(costTimeSum / aggregateCount);
        aggregateLog.setStartTime(timestamps.get(0));
        aggregateLog.setEndTime(timestamps.get(timestamps.size() - 1));
        return aggregateLog;
    }

    protected String cacheKey(CdnAccessTraceLogDTO cdnAccessTraceLog) {
        // This produces keys like facilitator_domain_ip_hitCache; a null part is appended as the
        // text null.
        return new StringBuilder().append(cdnAccessTraceLog.getCdnFacilitator()).append("_")
                .append(cdnAccessTraceLog.getCdnDomain()).append("_")
                .append(cdnAccessTraceLog.getCdnIp()).append("_")
                .append(cdnAccessTraceLog.getCdnHitCache()).toString();
    }

    @Override
    public String getTag() {
        return "CdnLogPusher";
    }

    static class InstanceHolder {
        private static final CdnLogPusher INSTANCE = new CdnLogPusher();
    }

}
