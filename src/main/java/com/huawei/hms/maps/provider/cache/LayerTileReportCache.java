/*
 * Sends a list of layer tile records to the tile report service on an IO thread and lets at most
 * one report through while another is marked as running. The static reportStatus holds "-1" while
 * a report is running and the last return code otherwise; reportTileIdsAsync checks it under a
 * static lock and drops new requests while it is "-1". The reporter sets the status around the
 * network call, calls the listener on success from the IO thread, and returns the code. The
 * consumers then store the final code on the main thread and dispose the single static
 * subscription shared by all instances.
 */
package com.huawei.hms.maps.provider.cache;

import com.huawei.hms.maps.foundation.cache.ErrorCodeCache;
import com.huawei.hms.maps.foundation.consts.MapErrorCodes;
import com.huawei.hms.maps.foundation.consts.ServiceStatusCodes;
import com.huawei.hms.maps.foundation.dto.BaseResponseDTO;
import com.huawei.hms.maps.provider.client.tile.TileReportClient;
import com.huawei.hms.maps.provider.client.tile.dto.LayerTileInfo;
import com.huawei.hms.maps.utils.LogM;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public class LayerTileReportCache {
    /**
     * Empty at start, "-1" while a report runs, otherwise the last return code; volatile because
     * it is written on the IO thread and read from other threads.
     */
    public volatile static String reportStatus = "";

    /**
     * Guards only the status check and subscribe in reportTileIdsAsync; the consumers and
     * cancelReport do not take it.
     */
    private final static Object lock = new Object();

    private static Disposable reportSubscription;
    /**
     * Per-instance listener read by the reporter when a report succeeds; each startReport replaces
     * it.
     */
    private TileIdsReportListener listener = null;

    /**
     * 取消上报瓦片id请求
     */
    static void cancelReport() {
        disposeReport();
    }

    private void reportTileIdsAsync(List<LayerTileInfo> tileInfos) {
        synchronized (lock) {
            // A request arriving while the status is "-1" is dropped, not queued, so its tile list
            // is never sent.
            if (isReporting()) {
                return;
            }

            // Clears a finished subscription that has not yet been disposed before starting the
            // next one.
            disposeReport();

            reportSubscription = Observable.fromCallable(new TileIdsReporter(tileInfos))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TileIdsSuccessConsumer(), new TileIdsErrorConsumer());
        }
    }

    private static boolean isReporting() {
        if ("-1".equals(reportStatus)) {
            LogM.w("LayerTileReportCache", "is reporting.");
            return true;
        }

        return false;
    }

    private static void disposeReport() {
        if (reportSubscription != null && !reportSubscription.isDisposed()) {
            reportSubscription.dispose();
            reportSubscription = null;
            LogM.d("LayerTileReportCache", "disposable TileIdsReport");
        }
    }

    /**
     * 上报瓦片id
     *
     * @param tileInfos 瓦片信息
     */
    public void startReport(List<LayerTileInfo> tileInfos, TileIdsReportListener listener) {
        this.listener = listener;
        reportTileIdsAsync(tileInfos);
    }

    public interface TileIdsReportListener {
        void reportTileIds();
    }

    class TileIdsReporter implements Callable<String> {
        private final List<LayerTileInfo> tileInfos;

        public TileIdsReporter(List<LayerTileInfo> tileInfos) {
            this.tileInfos = tileInfos;
        }

        @Override
        public String call() {
            return reportTileIdsTask();
        }

        public String reportTileIdsTask() {
            // Marks the report as running before the network call so other callers see it; the
            // result code overwrites it when the call returns.
            reportStatus = "-1";
            reportStatus = sendTileIds(tileInfos);
            if (ServiceStatusCodes.ok.matches(reportStatus)) {
                LogM.d("LayerTileReportCache", "reportFlowInfo reportResult success");

                // The listener runs on the IO thread, before the success consumer sees the result
                // on the main thread.
                if (listener != null) {
                    listener.reportTileIds();
                }
            } else {
                LogM.e("LayerTileReportCache",
                        "reportFlowInfo reportResult err " + ErrorCodeCache.getErrorCode(reportStatus).getDescription());
            }
            return reportStatus;
        }

        private String sendTileIds(List<LayerTileInfo> tileInfos) {
            TileReportClient tileReportClient = new TileReportClient();

            BaseResponseDTO response = tileReportClient.reportLayerTiles(tileInfos);
            // A null response is mapped to the internal error code, so the status still leaves
            // "-1".
            if (response == null) {
                LogM.e("LayerTileReportCache", "response is null ");
                return MapErrorCodes.internalError.getCode();
            }

            String returnCode = response.getReturnCode();

            LogM.d("LayerTileReportCache", "returnCode = " + returnCode);

            return returnCode;
        }
    }

    static class TileIdsSuccessConsumer implements Consumer<String> {

        @Override
        public void accept(String response) {
            handleResult(response);
        }

        public void handleResult(String resultCode) {
            // Writes the same code the reporter already stored, then disposes the shared
            // subscription.
            reportStatus = resultCode;
            cancelReport();
        }
    }

    static class TileIdsErrorConsumer implements Consumer<Throwable> {

        @Override
        public void accept(Throwable throwable) {
            handleError(throwable);
        }

        public void handleError(final Throwable throwable) {
            LogM.e("LayerTileReportCache", "tileIds report failed, errorMessage is " + throwable.getMessage());
            // If the reporter threw, reportStatus would still be "-1" and block every later
            // report; resetting it to the internal error code lets the next report start.
            reportStatus = MapErrorCodes.internalError.getCode();
            cancelReport();
        }
    }
}
