/*
 * Sends business-record events through one shared instance. addRecord adds a service-url trace
 * extra to the record, turns its fields into a parameter map on top of the inherited base
 * parameters, and hands that map to pushOpsEvent under the event name map_business_record.
 * pushImmediately asks the inherited pushStoredLogs to send what the base class holds. Both static
 * entry points reach the instance through flushPendingEvents, which only returns the holder's
 * instance and flushes nothing itself.
 */
package com.huawei.hms.maps.foundation.logpush;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.cache.ContextDataCache;
import com.huawei.hms.maps.foundation.logpush.dto.BusinessRecordLogDTO;
import com.huawei.hms.maps.foundation.utils.LogPushPolicy;
import com.huawei.hms.maps.utils.LogM;

import java.util.LinkedHashMap;

public class BusinessRecordLogPusher extends AbstractLogPusher {
    private BusinessRecordLogPusher() {
    }

    public static void pushImmediately() {
        LogM.d("BusinessRecordLogPusher", "pushImmediately");
        BusinessRecordLogPusher.flushPendingEvents().pushStoredLogs();
    }

    public static void addRecord(BusinessRecordLogDTO businessRecordLogDTO) {
        BusinessRecordLogPusher.flushPendingEvents().cacheBusinessRecord(businessRecordLogDTO);
    }

    private static BusinessRecordLogPusher flushPendingEvents() {
        return InstanceHolder.instance;
    }

    /**
     * This class does not keep the record; its parameters go straight to pushOpsEvent.
     */
    private void cacheBusinessRecord(BusinessRecordLogDTO businessRecordLogDTO) {
        LogM.d(getTag(), "cache business record log : " + businessRecordLogDTO.toString());
        // The Trace extra is set only when a service url is known, and before the DTO is passed to
        // buildBaseParams. Otherwise extra04 keeps whatever the caller set.
        if (!TextUtils.isEmpty(ContextDataCache.getServiceUrl())) {
            businessRecordLogDTO.setExtra04("Trace", ContextDataCache.getServiceUrl());
        }
        LinkedHashMap<String, String> buildBaseParams = buildBaseParams(businessRecordLogDTO);
        buildBaseParams.put("scenario", businessRecordLogDTO.getScenario());
        buildBaseParams.put("message", businessRecordLogDTO.getMessage());
        buildBaseParams.put("startTime", String.valueOf(businessRecordLogDTO.getStartTime()));
        buildBaseParams.put("endTime", String.valueOf(businessRecordLogDTO.getEndTime()));
        // costTime comes from the inherited getDurationMillis over the same start and end values
        // written just above, so the three fields agree.
        buildBaseParams.put("costTime", String.valueOf(getDurationMillis(businessRecordLogDTO.getStartTime(), businessRecordLogDTO.getEndTime())));
        buildBaseParams.put("requestId", businessRecordLogDTO.getRequestId());
        // callFrom is 0 on a Huawei phone and 1 elsewhere, the same values LogPushManager and
        // LogPusher send.
        buildBaseParams.put("callFrom", String.valueOf(LogPushPolicy.isHuaweiPhone() ? 0 : 1));
        pushOpsEvent("map_business_record", buildBaseParams);
    }

    @Override
    protected String getTag() {
        return "BusinessRecordLogPusher";
    }

    /**
     * Lazy holder: the instance is created when InstanceHolder is first loaded, on the first
     * static call. Java class initialisation makes that creation happen once.
     */
    static class InstanceHolder {
        private static final BusinessRecordLogPusher instance = new BusinessRecordLogPusher();
    }
}
