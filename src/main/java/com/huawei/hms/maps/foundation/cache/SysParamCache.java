/*
 * Caches system parameters fetched once from SysParamClient, starting from built-in defaults.
 * Every getter first calls ensureInitialized(), which schedules the fetch on the io scheduler and
 * sets the flag at once. Until the result arrives on the main thread, getters return the defaults.
 * A successful response overwrites the fields parameter by parameter through applySystemParams. An
 * error resets the flag so the next getter schedules the fetch again.
 */
package com.huawei.hms.maps.foundation.cache;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.client.sysparam.SysParamClient;
import com.huawei.hms.maps.foundation.client.sysparam.dto.QuerySysParamResponseDTO;
import com.huawei.hms.maps.foundation.client.sysparam.dto.SystemParamDTO;
import com.huawei.hms.maps.foundation.consts.ServiceStatusCodes;
import com.huawei.hms.maps.utils.LogM;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class SysParamCache {

    // Cache value, default value
    private static int mapReportBatchNum = 10;

    // Cache value, default value, in ms; the system parameter is given in seconds
    private static int mapReportWaitDuration = 60 * 1000;

    /**
     * Stays true unless the vectorCdnEnable parameter is a non-empty value.
     */
    private static Boolean vectorCdnEnable = true;

    /**
     * null until a response supplies a non-empty petalMapsWebsiteUrl.
     */
    private static String petalMapsWebsiteUrl;

    /**
     * volatile so the unsynchronized first check in ensureInitialized sees writes from the error
     * handler and from other threads.
     */
    private static volatile boolean initialized = false;

    private static final byte[] lock = {};

    /**
     * Subscription of the query in flight. Disposed after a successful response or an error.
     */
    private static Disposable queryDisposable;

    /**
     * Any getter can trigger the fetch but does not wait for it, so the first reads usually return
     * defaults.
     */
    public static int getMapReportBatchNum() {
        ensureInitialized();
        return mapReportBatchNum;
    }

    public static int getMapReportWaitDuration() {
        ensureInitialized();
        return mapReportWaitDuration;
    }

    public static Boolean getVectorCdnEnable() {
        ensureInitialized();
        return vectorCdnEnable;
    }

    public static String getPetalMapsWebsiteUrl() {
        ensureInitialized();
        return petalMapsWebsiteUrl;
    }

    public static void ensureInitialized() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    LogM.d("SysParamCache", "sysParamClient is not init, start init.");
                    disposeQuery();
                    // The query runs on the io scheduler, and both handlers run on the Android
                    // main thread.
                    queryDisposable = Observable
                            .fromCallable(SysParamClient::querySysParam)
                            .subscribeOn(Schedulers.io())
                            .unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new QueryResultHandler(), new InitErrorHandler());
                    // Set before the result arrives so concurrent callers do not start a second
                    // query. A response whose return code is not ok leaves it true, so no new
                    // query is made after that.
                    initialized = true;
                }
            }
        }
    }

    private static void disposeQuery() {
        Disposable disposable = queryDisposable;
        // Reads the field once into a local, then checks that the subscription is still live
        // before disposing it.
        if (disposable != null && !disposable.isDisposed()) {
            queryDisposable.dispose();
            queryDisposable = null;
            LogM.d("SysParamCache", "disposable SysParamQuery");
        }
    }

    private static void applySystemParams(List<SystemParamDTO> systemParams) {
        for (SystemParamDTO systemParam : systemParams) {
            final String key = systemParam.getKey();
            final String val = systemParam.getValue();
            try {
                switch (key) {
                    case "MapApiUsageBatchNum":
                        int batchNum = Integer.parseInt(val);
                        // Zero or negative values keep the previous value. For example, "0" leaves
                        // the default of 10.
                        mapReportBatchNum = batchNum > 0 ? batchNum : mapReportBatchNum;
                        break;
                    case "MapApiUsageWaitDuration":
                        int wait = Integer.parseInt(val);
                        // The parameter is in seconds. For example, "30" becomes 30000 ms, while
                        // "-5" keeps the current value.
                        mapReportWaitDuration = wait > 0 ? wait * 1000 : mapReportWaitDuration;
                        break;
                    case "petalMapsWebsiteUrl":
                        petalMapsWebsiteUrl = TextUtils.isEmpty(val) ? petalMapsWebsiteUrl : val;
                        break;
                    case "vectorCdnEnable":
                        // Only the exact string "1" enables the feature. Any other non-empty
                        // value, such as "true", disables it.
                        vectorCdnEnable = TextUtils.isEmpty(val) ? vectorCdnEnable : val.equals("1");
                        break;
                    default:
                        LogM.w("SysParamCache", "unknown params " + key);
                        break;
                }
            } catch (NumberFormatException e) {
                LogM.e("SysParamCache", "query system param failed. parse failed. NumberFormatException : " + e.getMessage());
            }
        }
    }

    static class QueryResultHandler implements Consumer<QuerySysParamResponseDTO> {
        private QueryResultHandler() {}

        @Override
        public void accept(QuerySysParamResponseDTO responseDTO) {
            String returnCode = responseDTO.getReturnCode();
            // On a non-ok code nothing is applied and the subscription is not disposed here.
            if (!ServiceStatusCodes.ok.isSameCode(returnCode)) {
                LogM.e("SysParamCache", "query system param failed. returnCode : " + returnCode
                        + " , returnDesc : " + responseDTO.getReturnDesc());
            } else {
                applySystemParams(responseDTO.getSystemParams());
                LogM.d("SysParamCache", "param cache ,mapReportBatchNum: " + mapReportBatchNum + " , mapReportWaitDuration: " + mapReportWaitDuration +
                        " , VectorCdnEnable: " + vectorCdnEnable + " , petalMapsWebsiteUrl : " + petalMapsWebsiteUrl);
                disposeQuery();
            }
        }
    }

    static class InitErrorHandler implements Consumer<Throwable> {
        private InitErrorHandler() {}

        @Override
        public void accept(Throwable throwable) {
            LogM.e("SysParamCache", "errorMessage is " + throwable.getMessage());
            // Clearing the flag lets the next getter call schedule the query again.
            initialized = false;
            disposeQuery();
        }
    }
}
