/*
 * Posts lists of tile ids to the server on an RxJava io thread, using a static status string as a
 * busy flag shared across instances. startReport refuses to start while the status is "-1", which
 * ReportTask writes just before posting. ReportTask then stores the server return code and calls
 * the optional ReportCallback on success. The result or error consumer on the main thread writes
 * the final status and disposes the shared subscription.
 */
package com.huawei.hms.maps.provider.cache;

import com.huawei.hms.maps.foundation.cache.ErrorCodeCache;
import com.huawei.hms.maps.foundation.consts.MapErrorCodes;
import com.huawei.hms.maps.foundation.consts.ServiceStatusCodes;
import com.huawei.hms.maps.foundation.dto.BaseResponseDTO;
import com.huawei.hms.maps.provider.client.tile.TileIdsReportClient;
import com.huawei.hms.maps.utils.LogM;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public class TileIdsReportCache {
    private static final String TAG = "TileIdsReportCache";

    private static final Object REPORT_LOCK = new Object();

    /**
     * "" before any report, "-1" while a post is running, and afterwards the server return code or
     * the internal-error code.
     */
    public static volatile String reportStatus = "";

    private static Disposable reportSubscription;

    private ReportCallback reportCallback = null;

    private String reportSource;

    public TileIdsReportCache() {
    }


    /**
     * The source is kept in an instance field and read later by ReportTask on the io thread, so a
     * second call on the same instance can replace it before the post happens.
     */
    public void reportTileIds2(List<String> tileIds, String reportSource) {
        this.reportSource = reportSource;
        startReport(tileIds);
    }

    /**
     * The lock makes the busy check and the subscription swap atomic against other callers. A
     * previous subscription is disposed before the new one is stored.
     */
    private void startReport(List<String> tileIds) {
        synchronized (REPORT_LOCK) {
            if (isReporting()) {
                return;
            }
            disposeReport();
            // The post runs on the io scheduler and is disposed there; results and errors are
            // delivered on the Android main thread.
            reportSubscription = Observable.fromCallable(new ReportTask(tileIds))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ReportResultConsumer(), new ReportErrorConsumer());
        }
    }

    private static boolean isReporting() {
        if ("-1".equals(reportStatus)) {
            LogM.w(TAG, "is reporting.");
            return true;
        }

        return false;
    }

    static void resetReport() {
        disposeReport();
    }

    private static void disposeReport() {
        if (reportSubscription != null
                && !reportSubscription.isDisposed()) {
            reportSubscription.dispose();
            reportSubscription = null;
            LogM.d(TAG, "disposable TileIdsReport");
        }

    }

    class ReportTask implements Callable {

        private final List<String> tileIds;

        public ReportTask(List<String> tileIds) {
            this.tileIds = tileIds;
        }

        @Override
        public Object call() {
            return runReport();
        }

        /**
         * Runs on the io thread. Writing "-1" first makes startReport calls that arrive during the
         * post see a report in progress, and the return code then replaces it. The callback fires
         * here on the io thread, only when the code matches OK.
         */
        public String runReport() {
            reportStatus = "-1";
            reportStatus = postTileIds(tileIds);
            if (ServiceStatusCodes.ok.matches(reportStatus)) {
                LogM.d(TAG, "reportFlowInfo reportResult success");
                if (reportCallback != null) {
                    reportCallback.reportTileIds();
                }
            } else {
                LogM.e(TAG, "reportFlowInfo reportResult err "
                        + ErrorCodeCache.getErrorCode(reportStatus).getDescription());
            }

            return reportStatus;
        }

        /**
         * A null response is turned into the internal-error code, so this failure shows up as a
         * status rather than an exception.
         */
        private String postTileIds(List<String> tileIds) {
            TileIdsReportClient reportClient = new TileIdsReportClient();
            BaseResponseDTO baseResponseDTO = reportClient.report(tileIds, reportSource);
            if (baseResponseDTO == null) {
                LogM.e(TAG, "response is null ");
                return MapErrorCodes.internalError.getCode();
            }

            String returnCode = baseResponseDTO.getReturnCode();

            LogM.d(TAG, "returnCode = " + returnCode);
            return returnCode;
        }
    }

    public void setReportCallback(ReportCallback reportCallback) {
        this.reportCallback = reportCallback;
    }

    static class ReportResultConsumer implements Consumer<String> {

        private ReportResultConsumer() {
        }

        @Override
        public void accept(String response) {

            // Writes the same code again on the main thread, then releases the shared subscription
            // so a later startReport starts fresh.
            reportStatus = response;
            resetReport();
        }

    }

    static class ReportErrorConsumer implements Consumer<Throwable> {

        private ReportErrorConsumer() {
        }

        @Override
        public void accept(Throwable throwable) {
            LogM.e(TAG, "tileIds report failed, errorMessage is " + throwable.getMessage());

            // The internal-error code replaces a "-1" left by a thrown post, so isReporting stops
            // refusing new reports.
            reportStatus = MapErrorCodes.internalError.getCode();
            resetReport();
        }
    }


    public interface ReportCallback {
        void reportTileIds();
    }
}
