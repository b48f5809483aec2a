/*
 * Batches logs in memory under a subclass-defined key and periodically hands each batch to the
 * subclass's flushQueues, with helpers to persist logs to SharedPreferences as JSON and read them
 * back. A main-looper Handler runs aggregation every flushIntervalMillis, and addLog triggers it
 * early once the batch threshold is reached.
 */
package com.huawei.hms.maps.foundation.logpush;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.hms.maps.foundation.cache.SysParamCache;
import com.huawei.hms.maps.foundation.logpush.dto.PushLogExtDto;
import com.huawei.hms.maps.foundation.utils.PreferenceUtils2;
import com.huawei.hms.maps.utils.LogM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缓存日志上报器
 */
public abstract class CachedLogPusher<L extends PushLogExtDto, AL extends PushLogExtDto> extends AbstractLogPusher {
    /**
     * Read once at class load; a wait duration of 30000 gives 60000 ms between aggregations.
     */
    private static final int flushIntervalMillis = SysParamCache.getMapReportWaitDuration() * 2;

    private Handler handler = null;
    private Runnable flushTask = null;
    private Map<String, Queue<L>> pendingLogs = new ConcurrentHashMap<>();
    private AtomicInteger cachedLogCount = new AtomicInteger(0);
    private SharedPreferences prefs;

    public CachedLogPusher() {
        prefs = PreferenceUtils2.getPreferences(getPreferenceName());
        handler = new Handler(Looper.getMainLooper());
        flushTask = this::aggregateLogToSharePref;
        handler.postDelayed(flushTask, flushIntervalMillis);
    }

    protected abstract String getPreferenceName();

    protected abstract String getLogKey(L log);

    /**
     * Reads every entry and clears the file before parsing, so a call consumes the stored logs;
     * non-string values and entries that fail to parse are lost. The class needs an accessible
     * no-argument constructor for newInstance.
     */
    protected List<AL> loadLogsFromPrefs(Class<AL> clazz) {
        if (prefs == null) {
            return Collections.emptyList();
        }

        Map<String, ?> logMap = prefs.getAll();
        prefs.edit().clear().apply();
        if (logMap == null || logMap.isEmpty()) {
            return Collections.emptyList();
        }

        List<AL> logs = new ArrayList<>(logMap.size());
        for (Object val : logMap.values()) {
            if (val instanceof String) {
                try {
                    AL log = clazz.newInstance();
                    log.fromJsonObject2(new JSONObject((String) val));
                    logs.add(log);
                } catch (IllegalAccessException | InstantiationException | JSONException e) {
                    LogM.d(getTag(), "getLogsFromSharedPref() error: " + e.getMessage());
                }
            }
        }
        return logs;
    }

    protected abstract void flushQueues(Map<String, Queue<L>> queues);

    /**
     * Removing any pending post and reposting in finally keeps one scheduled run, even when the
     * queues are empty or flushQueues throws. Reached from addLog, it runs on the caller's thread.
     */
    protected void aggregateLogToSharePref() {
        LogM.d(getTag(), "aggregateLogToSharePref()");
        handler.removeCallbacks(flushTask);
        try {
            if (pendingLogs.isEmpty()) {
                LogM.d(getTag(), "logQueueMap is empty.");
                return;
            }

            // Snapshot then clear, so logs added during flushQueues go into the next batch.
            final Map<String, Queue<L>> pendingLogsCopy = new ConcurrentHashMap<>(pendingLogs);
            pendingLogs.clear();
            cachedLogCount.set(0);
            flushQueues(pendingLogsCopy);
        } finally {
            handler.postDelayed(flushTask, flushIntervalMillis);
        }
    }

    public void addLog(L log) {
        // Counts before queuing: with a threshold of 3, the third call aggregates the first two,
        // resets the counter to 0, then queues itself into the fresh map.
        if (cachedLogCount.addAndGet(1) >= SysParamCache.getMapReportBatchNum()) {
            LogM.d(getTag(), "The number of cached logs reaches the threshold("
                + SysParamCache.getMapReportBatchNum() + "), make aggregation.");
            aggregateLogToSharePref();
        }
        LogM.v(getTag(), "logCounter is " + cachedLogCount.get());
        String key = getLogKey(log);
        Queue<L> logQueue = pendingLogs.get(key);
        if (logQueue == null) {
            logQueue = new ConcurrentLinkedQueue<>();
            pendingLogs.put(key, logQueue);
        }
        logQueue.add(log);
    }

    /**
     * Cancels only the scheduled run; a later aggregation from addLog posts it again.
     */
    public void stopAggregation() {
        handler.removeCallbacks(flushTask);
    }

    protected void saveLogToPrefs(AL log) {
        // A random key per call keeps saved logs from overwriting each other.
        String logKey = UUID.randomUUID().toString();
        String logValue = log.toJsonObject().toString();
        if (TextUtils.isEmpty(logValue) || prefs == null) {
            return;
        }
        prefs.edit().putString(logKey, logValue).apply();
    }
}
