/*
 * Fetches a custom map style for the current style and preview ids on an IO thread, and on the
 * main thread stores the returned style text. The state is 0 when idle or failed, 1 while a
 * request is in flight and 2 when a style is ready. Every completion, success or failure, notifies
 * StyleRequestTracker and disposes the subscription. loadMapStyle applies whatever text is stored
 * without checking the state, so before any successful fetch it passes null.
 */
package com.huawei.hms.maps.provider.cache;

import com.huawei.hms.maps.foundation.consts.ServiceStatusCodes;
import com.huawei.hms.maps.model.MapStyleOptions;
import com.huawei.hms.maps.provider.client.customstyle.CustomStyleClient;
import com.huawei.hms.maps.provider.client.customstyle.dto.CustomStyleResponseDTO;
import com.huawei.hms.maps.provider.util.MapInstanceHolder;
import com.huawei.hms.maps.provider.util.StyleRequestTracker;
import com.huawei.hms.maps.utils.LogM;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class CustomStyleCache {
    private Disposable disposable;

    private String styleContent;

    /**
     * 0 means idle or failed, 1 means requesting and 2 means style content is available.
     */
    private int state = 0;


    private void disposeSubscription() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
            LogM.d("GetCustomMapStyleCache", "unSubscribe");
        }
    }

    public void fetchCustomStyle() {

        LogM.d("GetCustomMapStyleCache", "getCustomStyleAsync");
        // Set before the earlier subscription is disposed. A disposed request delivers no result,
        // so the state stays 1 until the new request finishes.
        state = 1;
        disposeSubscription();

        disposable = Observable.fromCallable(new StyleFetchCallable())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new StyleResponseConsumer(), new StyleErrorConsumer());
    }

    public void loadMapStyle() {
        LogM.d("GetCustomMapStyleCache", "customMapStyle loadMapStyle");
        // Uses the text from the most recent successful response; a failed later fetch does not
        // clear it.
        MapStyleOptions options = new MapStyleOptions(styleContent);
        MapInstanceHolder.getInstance().getMapDelegate().innerSetMapStyle(options);
    }

    public int getState() {
        return state;
    }

    public void reset() {
        // Resets only the state flag; the stored style text is kept.
        this.state = 0;
    }

    static class StyleFetchCallable implements Callable {
        private StyleFetchCallable() {
        }

        /**
         * get Style from map service
         *
         * @return return response info
         */
        public CustomStyleResponseDTO fetchStyle() {

            CustomStyleClient client = new CustomStyleClient();

            // The style and preview ids are read on the IO thread when the request runs, not when
            // fetchCustomStyle was called.
            return client.fetchCustomStyle(
                MapInstanceHolder.getInstance().getStyleId(),
                MapInstanceHolder.getInstance().getPreviewId());
        }

        @Override
        public Object call() {
            return fetchStyle();
        }
    }

    class StyleErrorConsumer implements Consumer {
        private StyleErrorConsumer() {
        }

        public void onFailure(Throwable throwable) {
            LogM.e("GetCustomMapStyleCache","get Custom Style failed! " + " throwable = " + throwable.getMessage());
            // A failed request returns the state to idle so a new fetch can be told apart from one
            // in flight.
            state = 0;
            StyleRequestTracker.getInstance().onRequestFinished();
            disposeSubscription();
        }

        @Override
        public void accept(Object throwable) {
            onFailure((Throwable) throwable);
        }
    }

    class StyleResponseConsumer implements Consumer {

        private StyleResponseConsumer() {
        }

        public void onResponse(CustomStyleResponseDTO responseDTO) {
            LogM.d("GetCustomMapStyleCache","get Custom Style from map service success ");
            if (ServiceStatusCodes.ok.matches(responseDTO.getReturnCode())) {
                // State 2 is set together with the content, so a state of 2 always comes with the
                // style text of the last successful reply.
                state = 2;
                styleContent = responseDTO.getStyleContent();
            } else {
                // A non-OK code returns the state to idle but leaves any earlier style text in
                // place.
                state = 0;
                LogM.d("GetCustomMapStyleCache","get Custom Style error code = " + responseDTO.getReturnCode() + "error Desc = " + responseDTO.getReturnDesc());
            }
            // The tracker is told in both branches, so each request it counts is matched by one
            // finish.
            StyleRequestTracker.getInstance().onRequestFinished();
            disposeSubscription();
        }

        @Override
        public void accept(Object responseDto) {
            onResponse((CustomStyleResponseDTO) responseDto);
        }
    }

}
