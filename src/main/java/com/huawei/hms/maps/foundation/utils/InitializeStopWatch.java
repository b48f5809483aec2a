/*
 * Times map initialization and reports it once as a business record log. Callers feed it a request
 * id, a sync flag, start times, background pause and resume times, and onMapReady callback times
 * through static setters. pushLog then builds a JSON breakdown of the timers, saves it to shared
 * preferences and hands the record to BusinessRecordLogPusher. Once stop() or pushLog() sets the
 * stopped flag, every setter that checks it ignores input and pushLog returns early. Nothing in
 * this class clears the flag, so only the first push is reported.
 */
package com.huawei.hms.maps.foundation.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hms.maps.foundation.logpush.BusinessRecordLogPusher;
import com.huawei.hms.maps.foundation.logpush.dto.BusinessRecordLogDTO;
import com.huawei.hms.maps.utils.LogM;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InitializeStopWatch {

    private static String requestId = "";

    private static String sdkVersion = "";

    private static AtomicBoolean syncAuthFlag = new AtomicBoolean(false);

    private static long startTimeFromMapSdk = 0L;

    private static long startTimeFromMapRoute = 0L;

    private static StopWatchList mapRouteTimers = new StopWatchList();

    private static StopWatchList mapSdkTimers = new StopWatchList();

    private static long pauseTime = 0L;

    private static long resumeTime = 0L;

    private static long onMapReadyStartTime = 0L;

    private static long onMapReadyEndTime = 0L;

    /**
     * Set by stop() or by the first pushLog() call, and never cleared in this class.
     */
    private static AtomicBoolean stopped = new AtomicBoolean(false);

    /**
     * Adds the route timers, then the SDK timers, then two built records for the background
     * interval and the onMapReady callback, each with its share of the total. Before returning the
     * JSON string, it also saves the total and the detail to preferences.
     */
    private static String buildTimerDetail(BusinessRecordLogDTO logDTO) {
        long totalTime = logDTO.getEndTime() - logDTO.getStartTime();
        JSONArray timers = new JSONArray();
        if (InitializeStopWatch.mapRouteTimers != null) {
            for (StopWatchList.StopWatchRecord stopWatchRecord : InitializeStopWatch.mapRouteTimers.getStopWatches()) {
                timers.put(timerToJson(stopWatchRecord, totalTime));
            }
        }
        if (InitializeStopWatch.mapSdkTimers != null) {
            for (StopWatchList.StopWatchRecord stopWatchRecord : InitializeStopWatch.mapSdkTimers.getStopWatches()) {
                timers.put(timerToJson(stopWatchRecord, totalTime));
            }
        }
        StopWatchList.StopWatchRecord switchBackground = new StopWatchList.StopWatchRecord();
        switchBackground.scenario = "Switch2Background";
        switchBackground.startTime = pauseTime;
        switchBackground.endTime = resumeTime;
        timers.put(timerToJson(switchBackground, totalTime));

        StopWatchList.StopWatchRecord cpOnMapCallbackTime = new StopWatchList.StopWatchRecord();
        cpOnMapCallbackTime.scenario = "cpOnMapReadyRunningTime";
        cpOnMapCallbackTime.startTime = onMapReadyStartTime;
        cpOnMapCallbackTime.endTime = onMapReadyEndTime;
        timers.put(timerToJson(cpOnMapCallbackTime, totalTime));

        JSONObject timerDetail = new JSONObject();

        try {
            timerDetail.put("startTime", logDTO.getStartTime());
            timerDetail.put("endTime", logDTO.getEndTime());
            timerDetail.put("timers", timers);
        } catch (JSONException e) {
            LogM.e("InitializeStopWatch", "jsonError", e, false);
        }
        saveTimerDetail(totalTime, timerDetail.toString());
        return timerDetail.toString();
    }

    private static JSONObject timerToJson(StopWatchList.StopWatchRecord record, long totalTime) {
        long costTime = record.getDuration();
        // Share of the whole initialization, rounded to a whole percent. For example, 150 ms of a
        // 600 ms total gives 25%.
        long percentage = Math.round((costTime * 100.0) / totalTime);
        JSONObject result = record.toJson();
        try {
            result.put("costTime", costTime);
            result.put("percent", percentage + "%");
        } catch (JSONException e) {
            LogM.e("InitializeStopWatch", "jsonError", e, false);
        }
        return result;
    }

    /**
     * Makes all later setters and pushLog() ignore their calls.
     */
    public static void stop() {
        stopped.set(true);
    }

    public static void setStartTimeFromMapRoute(long startTime) {
        if (stopped.get()) {
            LogM.d("InitializeStopWatch", "InitializeStopWatch has stopped, ignore startTimeFromMapRoute.");
            return;
        }
        // The first positive start time wins. A zero value does not count as assigned, so a later
        // call can still set it.
        if (InitializeStopWatch.startTimeFromMapRoute > 0L) {
            LogM.d("InitializeStopWatch", "The startTimeFromMapRoute can be assigned only once.");
            return;
        }
        InitializeStopWatch.startTimeFromMapRoute = startTime;
    }

    /**
     * If PreferenceUtils2 returns no preferences for this name, nothing is saved.
     */
    private static void saveTimerDetail(long totalTime, String timerDetail) {
        SharedPreferences pref = PreferenceUtils2.getPreferences("com.huawei.hmsmap.lastProvider");
        if (pref == null) {
            return;
        }
        pref.edit().putLong("initialTime", totalTime).apply();
        pref.edit().putString("timerDetail", timerDetail).apply();
    }

    public static void setRequestId(String requestId) {
        if (stopped.get()) {
            LogM.d("InitializeStopWatch", "InitializeStopWatch has stopped, ignore requestId.");
            return;
        }
        // The first non-empty request id wins, and later ones are ignored.
        if (!TextUtils.isEmpty(InitializeStopWatch.requestId)) {
            LogM.d("InitializeStopWatch", "The requestId can be assigned only once.");
            return;
        }
        InitializeStopWatch.requestId = requestId;
    }

    public static void setSyncAuthFlag(boolean syncAuthFlag) {
        if (stopped.get()) {
            LogM.d("InitializeStopWatch", "InitializeStopWatch has stopped, ignore syncAuthFlag.");
            return;
        }
        InitializeStopWatch.syncAuthFlag.set(syncAuthFlag);
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static void setSdkVersion(String sdkVersion) {
        // Unlike the other setters, this one does not check the stopped flag.
        InitializeStopWatch.sdkVersion = sdkVersion;
    }

    public static void onPause() {
        if (stopped.get()) {
            LogM.d("InitializeStopWatch", "InitializeStopWatch has stopped, ignore onPause().");
            return;
        }
        pauseTime = System.currentTimeMillis();
    }

    public static void onResume() {
        if (stopped.get()) {
            LogM.d("InitializeStopWatch", "InitializeStopWatch has stopped, ignore onResume().");
            return;
        }

        // A resume time is only taken after a pause was recorded, so a resume without a pause
        // leaves the background interval at 0 to 0.
        if (pauseTime > 0L) {
            resumeTime = System.currentTimeMillis();
        }
    }

    public static void setOnMapReadyStartTime() {
        if (stopped.get()) {
            LogM.d("InitializeStopWatch", "InitializeStopWatch has stopped, ignore setOnMapReadyStartTime().");
            return;
        }
        onMapReadyStartTime = System.currentTimeMillis();
    }

    public static void setOnMapReadyEndTime() {
        if (stopped.get()) {
            LogM.d("InitializeStopWatch", "InitializeStopWatch has stopped, ignore setOnMapReadyEndTime().");
            return;
        }
        // The end time is only taken after a start time was recorded.
        if (onMapReadyStartTime > 0L) {
            onMapReadyEndTime = System.currentTimeMillis();
        }
    }

    public static void pushLog() {
        if (stopped.get()) {
            LogM.d("InitializeStopWatch", "Log already pushed.");
            return;
        }
        // Set before any work, so later pushLog calls and all checked setters are ignored from
        // here on.
        stopped.set(true);

        boolean syncAuthFlag = InitializeStopWatch.syncAuthFlag.get();
        BusinessRecordLogDTO logDTO = new BusinessRecordLogDTO();
        logDTO.setScenario(syncAuthFlag ? "initialize_map_sync" : "initialize_map_async");

        logDTO.setMessage(sdkVersion);

        long startTime;
        LogM.d("InitializeStopWatch", "using startTimeFromMapRoute");
        // A non-zero SDK start time takes precedence over the route start time, and the chosen
        // source is recorded as a property.
        if (0L != startTimeFromMapSdk) {
            startTime = InitializeStopWatch.startTimeFromMapSdk;
            logDTO.setStartTime(startTime);
            logDTO.addProperty("startTimeProvider", "MapSDK");
        } else {
            startTime = InitializeStopWatch.startTimeFromMapRoute;
            logDTO.setStartTime(startTime);
            logDTO.addProperty("startTimeProvider", "MapRoute");
        }

        long endTime = System.currentTimeMillis();
        logDTO.setEndTime(endTime);
        logDTO.setRequestId(requestId);
        // Must run after the start and end times are set, because it derives the total duration
        // from them.
        String timerDetail = buildTimerDetail(logDTO);
        LogM.d("InitializeStopWatch", "Initialize Timer Detail : " + timerDetail);
        logDTO.addExtraProperty("TimerDetail", timerDetail);
        BusinessRecordLogPusher.addRecord(logDTO);
        BusinessRecordLogPusher.initHiAnalytics();
    }

}
