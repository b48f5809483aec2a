/*
 * Buffers analytics events and forwards them to HmsHiAnalyticsUtils once it has been initialized.
 * Constructing a pusher while the static ready flag is false schedules initialization on a
 * single-thread executor, and that flag is set only when an application context and a non-empty
 * analytics URL are available. Until then pushEvent stores each event map in a static per-event-id
 * queue, split by report type 0 and 1. Once ready, the next pushEvent or pushImmediately2 drains
 * those queues before sending anything new. Subclasses supply the log tag and use buildEventMap to
 * assemble the shared fields plus optional extras.
 */
package com.huawei.hms.maps.foundation.logpush;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.hatool.HmsHiAnalyticsUtils;
import com.huawei.hms.maps.foundation.cache.ContextDataCache;
import com.huawei.hms.maps.foundation.cache.GrsCache;
import com.huawei.hms.maps.foundation.logpush.dto.PushLogExtDto;
import com.huawei.hms.maps.foundation.utils.LogPushPermission;
import com.huawei.hms.maps.foundation.utils.LogPushPolicy;
import com.huawei.hms.maps.foundation.utils.VersionInfo;
import com.huawei.hms.maps.utils.LogM;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AbstractLogPusher {
    /**
     * One worker with an unbounded queue, so initialization attempts run one at a time in
     * submission order.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1,
            0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());

    // Report type 0 is BI, report type 1 is OPS.
    private static Map<String, Queue<LinkedHashMap<String, String>>> biEventQueues = new ConcurrentHashMap<>();

    /**
     * Queues for report type 1, keyed by event id; each queue keeps its maps in arrival order.
     */
    private static Map<String, Queue<LinkedHashMap<String, String>>> opsEventQueues = new ConcurrentHashMap<>();

    /**
     * Set only by initHiAnalytics2 after the init call and never reset, so once true it stays true
     * for the process.
     */
    private static boolean analyticsReady;

    public AbstractLogPusher() {
        if (isHiAnalyticsInit()) {
            return;
        }
        // Each new instance submits another attempt while the flag is false, so an attempt that
        // gave up for lack of a context or URL is retried the next time a pusher is constructed.
        executor.execute(AbstractLogPusher::initHiAnalytics2);
    }

    private static void initHiAnalytics2() {
        // Re-checked here because an earlier queued attempt may have set the flag after this one
        // was submitted.
        if (isHiAnalyticsInit()) {
            return;
        }
        LogM.i("AbstractLogPusher", "initHiAnalytics()");
        if (ContextDataCache.getApplicationContext() == null) {
            // Returning without setting the flag leaves pushEvent queuing events instead of
            // sending them.
            return;
        }
        final String hiAnalyticsUrl = GrsCache.getHiAnalyticsUrl();
        if (TextUtils.isEmpty(hiAnalyticsUrl)) {
            return;
        }

        HmsHiAnalyticsUtils.init(ContextDataCache.getApplicationContext(), false,
            false, false, hiAnalyticsUrl, "com.huawei.hwid");
        analyticsReady = true;
    }

    /**
     * Copies extras 06 through 10 only when non-empty; a null dto adds nothing.
     */
    private void addExtraFields(LinkedHashMap<String, String> valueMap, PushLogExtDto pushLogExtDto) {
        if (pushLogExtDto != null && !TextUtils.isEmpty(pushLogExtDto.getExtra06())) {
            valueMap.put("extra_06", pushLogExtDto.getExtra06());
        }
        if (pushLogExtDto != null && !TextUtils.isEmpty(pushLogExtDto.getExtra07())) {
            valueMap.put("extra_07", pushLogExtDto.getExtra07());
        }
        if (pushLogExtDto != null && !TextUtils.isEmpty(pushLogExtDto.getExtra08())) {
            valueMap.put("extra_08", pushLogExtDto.getExtra08());
        }
        if (pushLogExtDto != null && !TextUtils.isEmpty(pushLogExtDto.getExtra09())) {
            valueMap.put("extra_09", pushLogExtDto.getExtra09());
        }
        if (pushLogExtDto != null && !TextUtils.isEmpty(pushLogExtDto.getExtra10())) {
            valueMap.put("extra_10", pushLogExtDto.getExtra10());
        }
    }

    /**
     * Copies each map before clearing it, so sending walks a snapshot. All BI events go out before
     * all OPS events; within one event id they follow queue order, but the order across event ids
     * follows ConcurrentHashMap iteration, not arrival.
     */
    private void flushPendingEvents() {
        if (!biEventQueues.isEmpty()) {
            final Map<String, Queue<LinkedHashMap<String, String>>> logQueueMap =
                new ConcurrentHashMap<>(biEventQueues);
            biEventQueues.clear();
            for (Map.Entry<String, Queue<LinkedHashMap<String, String>>> entry : logQueueMap.entrySet()) {
                LogM.d(getTag(), "analyticsInstance.onEvent(), reportType is REPORT_TYPE_BI, eventId is "
                    + entry.getKey() + ", valueMap.size() is " + entry.getValue().size());
                for (LinkedHashMap<String, String> valueMap : entry.getValue()) {
                    this.sendEvent(0, entry.getKey(), valueMap);
                }
            }
        }
        if (!opsEventQueues.isEmpty()) {
            final Map<String, Queue<LinkedHashMap<String, String>>> logQueueMap =
                new ConcurrentHashMap<>(opsEventQueues);
            opsEventQueues.clear();
            for (Map.Entry<String, Queue<LinkedHashMap<String, String>>> entry : logQueueMap.entrySet()) {
                LogM.d(getTag(), "analyticsInstance.onEvent(), reportType is REPORT_TYPE_OPS, eventId is "
                    + entry.getKey() + ", valueMap.size() is " + entry.getValue().size());
                for (LinkedHashMap<String, String> valueMap : entry.getValue()) {
                    this.sendEvent(1, entry.getKey(), valueMap);
                }
            }
        }
    }

    /**
     * Checks the flag again so a direct call made before initialization logs and drops the event
     * instead of reaching the library.
     */
    private void sendEvent(int eventType, String eventId, LinkedHashMap<String, String> valueMap) {
        if (!isHiAnalyticsInit()) {
            LogM.d("AbstractLogPusher", "onEvent HA init is false");
            return;
        }

        LogM.d("AbstractLogPusher", "analyticsInstance.onEvent");
        HmsHiAnalyticsUtils.onEvent(eventType, eventId, valueMap);
    }

    /**
     * Asks the library to upload what it has collected, guarded by the same flag as sendEvent.
     */
    private void sendReport() {
        if (!isHiAnalyticsInit()) {
            LogM.d("AbstractLogPusher", "onReport HA init is false");
            return;
        }

        LogM.d("AbstractLogPusher", "analyticsInstance.onReport");
        HmsHiAnalyticsUtils.onReport();
    }

    public static boolean isHiAnalyticsInit() {
        return analyticsReady;
    }

    /**
     * For example, start 1000 and end 3500 give 2500. A gap longer than Integer.MAX_VALUE
     * milliseconds, about 24.8 days, in either direction logs a warning and yields 0.
     */
    protected int getDurationMillis(long startMillis, long endMillis) {
        final long duration = endMillis - startMillis;
        if (duration > Integer.MAX_VALUE || duration < Integer.MIN_VALUE) {
            LogM.w(getTag(), "duration is out of integer range, using 0. start is "
                + startMillis + ", end is " + endMillis);
            return 0;
        }
        return (int) (duration);
    }

    /**
     * Steps run in a fixed order: drop an empty id, check permission, queue if not ready,
     * otherwise flush the queues and then send. Flushing first means earlier queued events reach
     * the library before this one.
     */
    protected void pushEvent(int reportType, final String eventId, final LinkedHashMap<String, String> valueMap) {
        if (TextUtils.isEmpty(eventId)) {
            LogM.e(getTag(), "eventId is null or empty.");
            return;
        }

        if (!isLogPushAllowed(ContextDataCache.getAppContext().getApplicationContext())) {
            LogM.w(getTag(), "log push is not allow.");
            return;
        }

        if (!AbstractLogPusher.isHiAnalyticsInit()) {
            Queue<LinkedHashMap<String, String>> logQueue;
            Map<String, Queue<LinkedHashMap<String, String>>> logQueueMap;

            // Report types other than 0 and 1 are logged and dropped while not ready; once ready
            // they are passed to sendEvent unchanged, and the log below labels them OPS.
            switch (reportType) {
                case 0:
                    logQueue = biEventQueues.get(eventId);
                    if (logQueue == null) {
                        logQueue = new ConcurrentLinkedQueue<>();
                        logQueueMap = biEventQueues;
                        logQueueMap.put(eventId, logQueue);
                    }
                    logQueue.add(valueMap);
                    break;
                case 1:
                    logQueue = opsEventQueues.get(eventId);
                    if (logQueue == null) {
                        logQueue = new ConcurrentLinkedQueue<>();
                        logQueueMap = opsEventQueues;
                        logQueueMap.put(eventId, logQueue);
                    }
                    logQueue.add(valueMap);
                    break;
                default:
                    LogM.d("AbstractLogPusher", "eventType is other");
                    break;
            }

            // The warning is logged even when the event was queued, since queuing is the normal
            // path before initialization.
            LogM.w(getTag(), "analyticsInstance is not init.");
            return;
        }

        // Drained on every call once ready, so a flush costs nothing beyond the isEmpty checks
        // when the queues are already empty.
        flushPendingEvents();
        LogM.d(getTag(), "analyticsInstance.onEvent(), reportType is "
            + (reportType == 0 ? "REPORT_TYPE_BI" : "REPORT_TYPE_OPS")
            + ", eventId is " + eventId + ", valueMap.size() is " + valueMap.size());
        sendEvent(reportType, eventId, valueMap);
    }

    protected void pushOpsEvent(final String eventId, final LinkedHashMap<String, String> valueMap) {
        pushEvent(1, eventId, valueMap);
    }

    /**
     * When the policy needs no check this returns true even for a null context; otherwise a null
     * context denies the push.
     */
    protected boolean isLogPushAllowed(Context context) {
        if (!LogPushPolicy.needsPermissionCheck()) {
            return true;
        }
        if (context == null) {
            return false;
        }
        return LogPushPermission.hasPermission(context);
    }

    protected abstract String getTag();

    /**
     * The fixed keys are inserted first: package, appId, version, service, sdkVersion, apiLevel
     * and mapProvider. Then come ext when the dto has an object, then extra_01 to extra_10 for
     * each non-empty value. The LinkedHashMap keeps that insertion order.
     */
    protected LinkedHashMap<String, String> buildEventMap(PushLogExtDto pushLogExtDto) {
        LinkedHashMap<String, String> eventMap = new LinkedHashMap<>();
        eventMap.put("package", ContextDataCache.getPackageName());
        eventMap.put("appId", ContextDataCache.getAppId());
        eventMap.put("version", VersionInfo.getVersionName());
        eventMap.put("service", "hmsmap");
        eventMap.put("sdkVersion", ContextDataCache.getSdkVersion());
        eventMap.put("apiLevel", String.valueOf(Build.VERSION.SDK_INT));
        eventMap.put("mapProvider", "0");
        // ext holds the toString of the dto's object, so its format is whatever that object
        // produces.
        if (pushLogExtDto != null && pushLogExtDto.getExtObject() != null) {
            eventMap.put("ext", pushLogExtDto.getExtObject().toString());
        }

        if (pushLogExtDto != null && !TextUtils.isEmpty(pushLogExtDto.getExtra01())) {
            eventMap.put("extra_01", pushLogExtDto.getExtra01());
        }
        if (pushLogExtDto != null && !TextUtils.isEmpty(pushLogExtDto.getExtra02())) {
            eventMap.put("extra_02", pushLogExtDto.getExtra02());
        }
        if (pushLogExtDto != null && !TextUtils.isEmpty(pushLogExtDto.getExtra03())) {
            eventMap.put("extra_03", pushLogExtDto.getExtra03());
        }
        if (pushLogExtDto != null && !TextUtils.isEmpty(pushLogExtDto.getExtra04())) {
            eventMap.put("extra_04", pushLogExtDto.getExtra04());
        }
        if (pushLogExtDto != null && !TextUtils.isEmpty(pushLogExtDto.getExtra05())) {
            eventMap.put("extra_05", pushLogExtDto.getExtra05());
        }

        // Extras 06 to 10 are added by the helper after 01 to 05, which keeps all ten keys in
        // numeric order.
        addExtraFields(eventMap, pushLogExtDto);

        return eventMap;
    }

    /**
     * While not ready this only logs, leaving queued events in place for a later call; once ready
     * it drains the queues and then triggers an upload.
     */
    public void pushImmediately2() {
        if (!AbstractLogPusher.isHiAnalyticsInit()) {
            LogM.w(getTag(), "analyticsInstance is not init.");
            return;
        }

        flushPendingEvents();
        sendReport();
        LogM.d(getTag(), "doPushImmediately() successfully.");
    }
}
