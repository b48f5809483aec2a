/*
 * Reports errors as map_errorlog_report events through one shared instance. recordError formats
 * the error's throwable into a stack string with StackTraceFormatter and logs the error at error
 * level. It then adds a service-url trace extra and pushes scenario, message, the current time,
 * the caller type and the stack on top of the inherited base parameters.
 */
package com.huawei.hms.maps.foundation.logpush;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.cache.ContextDataCache;
import com.huawei.hms.maps.foundation.logpush.dto.ErrorLogInfo;
import com.huawei.hms.maps.foundation.utils.LogPushPolicy;
import com.huawei.hms.maps.utils.LogM;

import java.util.LinkedHashMap;

public class LogPusher extends AbstractLogPusher {
    private LogPusher() {
    }

    private static LogPusher getInstance() {
        return InstanceHolder.instance;
    }

    public static void recordError(ErrorLogInfo errorLogInfo) {
        LogPusher.getInstance().cacheErrorWithStack(errorLogInfo);
    }

    private void cacheErrorTraceLog(ErrorLogInfo errorLogInfo, String errorStack) {
        LogM.e("ErrorTraceLogPusher", "cache error trace log : " + errorLogInfo.toString(), errorLogInfo.getThrowable(), false);
        // Trace goes into extra08 here, where BusinessRecordLogPusher uses extra04. It is set only
        // when a service url is known.
        if (!TextUtils.isEmpty(ContextDataCache.getServiceUrl())) {
            errorLogInfo.setExtra08("Trace", ContextDataCache.getServiceUrl());
        }
        LinkedHashMap<String, String> buildBaseParams = buildBaseParams(errorLogInfo);
        buildBaseParams.put("scenario", errorLogInfo.getScenario());
        buildBaseParams.put("message", errorLogInfo.getMessage());
        // logTime is read from the clock at reporting time; it is not a time carried by
        // ErrorLogInfo.
        buildBaseParams.put("logTime", String.valueOf(System.currentTimeMillis()));
        // Same mapping as the other pushers, written as a negation: 0 on a Huawei phone, 1
        // elsewhere.
        buildBaseParams.put("callFrom", String.valueOf(!LogPushPolicy.isHuaweiPhone() ? 1 : 0));
        buildBaseParams.put("errorStack", errorStack);
        pushOpsEvent("map_errorlog_report", buildBaseParams);
    }

    private void cacheErrorWithStack(ErrorLogInfo errorLogInfo) {
        cacheErrorTraceLog(errorLogInfo, StackTraceFormatter.format(errorLogInfo.getThrowable()));
    }

    @Override
    protected String getTag() {
        return "ErrorTraceLogPusher";
    }

    static class InstanceHolder {
        private static final LogPusher instance = new LogPusher();
    }
}
