/*
 * Builds an observable that queries the map data version on an IO thread, delivers it on the main
 * thread and retries failures. A non-success return code is turned into an exception inside the
 * fetcher so that retryWhen handles it like any other error. The retry handler waits 5 seconds
 * before each of up to three retries, then passes the next error downstream. The counter lives in
 * the handler instance, so repeat subscriptions to one returned observable share it.
 */
package com.huawei.hms.maps.provider.cache;

import com.huawei.hms.maps.foundation.consts.ServiceStatusCodes;
import com.huawei.hms.maps.provider.client.dataversion.DataVersionClient;
import com.huawei.hms.maps.provider.client.dataversion.dto.QueryDataVersionResponseDTO;
import com.huawei.hms.maps.utils.LogM;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class MapDataVersionCache {

    /**
     * The observable is cold: no request is made until it is subscribed, and each call creates a
     * fresh retry counter.
     */
    public static Observable<QueryDataVersionResponseDTO> getDataVersionObservable() {
        return Observable.fromCallable(new DataVersionFetcher())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new DataVersionRetryHandler());
    }

    public static class DataVersionFetcher implements Callable<QueryDataVersionResponseDTO> {

        @Override
        public QueryDataVersionResponseDTO call() {
            return queryDataVersion();
        }

        public QueryDataVersionResponseDTO queryDataVersion() {
            QueryDataVersionResponseDTO response = DataVersionClient.fetchDataVersion();
            if (!ServiceStatusCodes.ok.matches(response.getReturnCode())) {
                LogM.e("MapDataVersionCache", "mapStyleVersion is invalid, start retry...");
                // Throwing here is what makes retryWhen resubscribe and repeat the query.
                throw new IllegalArgumentException("get map style version invalid.");
            }

            return response;
        }
    }

    static class DataVersionRetryHandler implements Function<Observable<? extends Throwable>, Observable<?>> {
        /**
         * Counts failures seen by this handler and is never reset.
         */
        private int retryCount = 0;

        @Override
        public Observable<?> apply(Observable<? extends Throwable> observable) {
            return retryDataVersion(observable);
        }

        public Observable<?> retryDataVersion(Observable<? extends Throwable> observable) {
            // Each upstream error becomes either a timer, whose emission resubscribes the source,
            // or an error that ends the stream; failures 1, 2 and 3 wait 5000 ms each, and the 4th
            // sees retryCount 4 and ends it, so at most four fetches are made.
            return observable.flatMap(throwable -> {
                long delayTime = 5000L;

                if (++retryCount <= 3) {
                    LogM.d("MapDataVersionCache", "Get map data version failed, retry counter :" + retryCount);
                    return Observable.timer(delayTime, TimeUnit.MILLISECONDS);
                }

                return Observable.error(throwable);
            });
        }
    }
}
