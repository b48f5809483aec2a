/*
 * Downloads a custom map layer package on an IO thread and handles the reply on the main thread.
 * When the server reports a version newer than the one stored in preferences, it decodes the
 * Base64 zip and writes it to the cache directory. It then unzips the file into a temporary
 * directory, replaces the target directory under files with it, and saves the version. The
 * listener gets the target directory when the reply is OK or says the layer already exists, and
 * the return code otherwise. Starting a fetch disposes any earlier subscription, and each handler
 * disposes its own when done.
 */
package com.huawei.hms.maps.provider.cache;

import android.content.SharedPreferences;
import android.util.Base64;

import com.huawei.hms.maps.MapClientIdentify;
import com.huawei.hms.maps.foundation.utils.PreferenceUtils2;
import com.huawei.hms.maps.foundation.consts.ServiceStatusCodes;
import com.huawei.hms.maps.provider.client.customlayer.CustomLayerClient;
import com.huawei.hms.maps.provider.client.customlayer.dto.CustomLayerRequestDTO;
import com.huawei.hms.maps.provider.client.customlayer.dto.CustomLayerResponseDTO;
import com.huawei.hms.maps.provider.util.FileUtil;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.secure.android.common.util.SafeBase64;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

public class CustomLayerCache {
    private Disposable disposable;
    /**
     * These paths stay empty until initPaths runs, which happens only in the response handler
     * before they are used.
     */
    private String zipPath = "";
    private String targetDir = "";
    private String tempDir = "";
    /**
     * Resolved once at construction, so it is null for the whole life of the instance if no
     * context was cached then; every use checks for null.
     */
    private  final SharedPreferences preferences = PreferenceUtils2.getPreferences("com.huawei.hmsmap.updateFlag");

    /**
     * Replaced on each fetchHagLayer call; the response handler reads whatever listener is
     * current.
     */
    CustomLayerListener callback;

    public interface CustomLayerListener {
        void addHAGCustomLayer(String text);
        void addHAGCustomLayerErr(String text);
    }


    /**
     * Each path is resolved on its own; an IOException leaves that path at its previous value,
     * which is empty on the first call.
     */
    private void initPaths() {
        try {
            zipPath = MapClientIdentify.getAppContext().getCacheDir().getCanonicalPath() + File.separator + "card-map-style.zip";
        } catch (IOException e) {
            LogM.e("CustomLayerCache", "init zip dir IOException");
        }

        try {

            targetDir = MapClientIdentify.getAppContext().getFilesDir().getCanonicalPath() + File.separator + "card-map-style";

        } catch (IOException e) {
            LogM.e("CustomLayerCache", "init target dir IOException");
        }

        try {
            tempDir = MapClientIdentify.getAppContext().getCacheDir().getCanonicalPath() + File.separator + "card-map-style-temp";
        } catch (IOException e) {
            LogM.e("CustomLayerCache", "init temp dir IOException");
        }
    }



    private void applyLayerVersion(long version) {
        // Unzipping into a temporary directory first means a failed unzip leaves the current
        // target directory untouched.
        if (FileUtil.unzip(zipPath, tempDir, true, true)) {
            LogM.d("CustomLayerCache","unzip map style files success");
            File tempFileDir = new File(tempDir);
            File targetFileDir = new File(targetDir);
            FileUtil.deleteFile(targetFileDir);
            boolean updateSuccess =false;
            // The move happens only if deleting the old target actually removed it.
            if (!targetFileDir.exists()) {
                updateSuccess = FileUtil.moveFile(tempFileDir, targetFileDir, true);
            }
            // The version is saved only after a successful move, so a failed update still compares
            // as older and is applied again on a later reply.
            if (updateSuccess) {
                if (preferences != null) {
                    preferences.edit().putLong("lastTagVersion", version).apply();
                }
            }
            LogM.d("CustomLayerCache","update local tag style files " + (updateSuccess?"success":"failed"));
        } else {
            LogM.e("CustomLayerCache","unzip map style failed");
        }
    }


    private synchronized void processLayerData(CustomLayerResponseDTO responseDTO) {
        // The stored version defaults to 0, so any positive server version counts as newer. With 5
        // stored, "7" is applied and "5" is skipped. A non-numeric version makes parseLong throw.
        if(Long.parseLong(responseDTO.getVersion()) > (preferences != null ? preferences.getLong("lastTagVersion", 0) : 0)) {
             byte[] zipByteArr = SafeBase64.decode(responseDTO.getLayerData(), Base64.DEFAULT);
            boolean createSuccess = FileUtil.writeToFile(zipByteArr, zipPath);
            // If writing the zip fails, nothing is unzipped and the stored version is unchanged.
            if (createSuccess) {
                applyLayerVersion(Long.parseLong(responseDTO.getVersion()));
            } else {
                LogM.e("CustomLayerCache","unzip map style failed");
            }
        }
    }

    private void disposeSubscription() {
        // The field is cleared only when this call does the disposing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
            LogM.d("CustomLayerCache", "unSubscribe");
        }
    }


    public void fetchHagLayer(CustomLayerListener callback) {
        LogM.d("CustomLayerCache", "getHAGLayerAsync");
        // The listener is replaced before the old subscription is disposed, so a reply still in
        // flight for that subscription is dropped.
        this.callback = callback;
        disposeSubscription();
        // The fetch runs on the IO scheduler and both consumers run on the Android main thread.
        disposable = Observable.fromCallable(new LayerFetchCallable())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new LayerResponseConsumer(), new LayerErrorConsumer());
    }


    /**
     * Static, so it reads no instance state; it looks up preferences again to send the stored
     * version.
     */
    static class LayerFetchCallable implements Callable {
        public LayerFetchCallable() {
        }

        public CustomLayerResponseDTO fetchLayer() {

            CustomLayerRequestDTO requestDTO = new CustomLayerRequestDTO();

            // The request always asks for the "weather_layer" layer.
            requestDTO.setLayerId("weather_layer");
            SharedPreferences sharedPreferences = PreferenceUtils2.getPreferences("com.huawei.hmsmap.updateFlag");
            // With no preferences available, the request carries no version.
            if (sharedPreferences != null) {
                requestDTO.setVersion(String.valueOf(sharedPreferences.getLong("lastTagVersion", 0)));
            }
            CustomLayerClient client = new CustomLayerClient();

            return client.fetchCustomLayer(requestDTO);
        }

        @Override
        public Object call() {
            return fetchLayer();
        }
    }

    class LayerErrorConsumer implements Consumer {
        private LayerErrorConsumer() {
        }

        /**
         * Logs the throwable's message and releases the subscription; the listener is not told of
         * the failure.
         */
        public void onFailure(Throwable throwable) {
            LogM.e("CustomLayerCache","get Tag Layer failed! " + " throwable = " + throwable.getMessage());
            disposeSubscription();
        }

        @Override
        public void accept(Object throwable) {
            onFailure((Throwable) throwable);
        }
    }

    class LayerResponseConsumer implements Consumer {

        private LayerResponseConsumer() {
        }

        public void onResponse(CustomLayerResponseDTO responseDTO) {
            LogM.d("CustomLayerCache","get Custom Layer from map service success ");
            // The listener receives targetDir even when processLayerData skipped the reply because
            // its version was not newer.
            if (ServiceStatusCodes.ok.matches(responseDTO.getReturnCode())) {
                initPaths();
                processLayerData(responseDTO);
                if (callback != null) {
                    callback.addHAGCustomLayer(targetDir);
                }

            } else if(ServiceStatusCodes.tagLayerSourceExist.matches(responseDTO.getReturnCode())) {
                // Nothing is downloaded; the listener is pointed at the directory a previous
                // update filled.
                LogM.d("CustomLayerCache","get Custom Layer already exist");
                initPaths();
                if (callback != null) {
                    callback.addHAGCustomLayer(targetDir);
                }

            } else {
                LogM.d("CustomLayerCache","get Custom Layer error code = " + responseDTO.getReturnCode() + "error Desc = " + responseDTO.getReturnDesc());
                // Any other code is passed to the listener as text, together with a log of the
                // description.
                callback.addHAGCustomLayerErr(responseDTO.getReturnCode());
            }
            // Runs after every branch so the finished request holds no subscription.
            disposeSubscription();
        }

        @Override
        public void accept(Object responseDto) {
            // RxJava hands over the raw emitted value, which is cast back to the response type.
            onResponse((CustomLayerResponseDTO) responseDto);
        }
    }

}
