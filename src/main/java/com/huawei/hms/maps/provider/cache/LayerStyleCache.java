/*
 * Fetches a custom map layer's style from the map service on an IO thread and, for non-public
 * layer types, keeps an unpacked copy under the app's files directory. getCustomLayerAsync sets
 * the shared fields layerId, layerType, listener and layerDir, cancels any earlier request, and
 * subscribes a fetcher whose result is delivered on the main thread. On a success code the
 * consumer decodes the Base64 zip, writes it to the cache directory, unpacks it into a temporary
 * directory and copies that over layerDir, unless the local info.txt version is already at least
 * the response version. It then hands layerDir to the listener. The inner classes read the outer
 * fields directly, so a new call changes what a pending request uses.
 */
package com.huawei.hms.maps.provider.cache;

import android.text.TextUtils;

import com.huawei.hms.maps.MapClientIdentify;
import com.huawei.hms.maps.foundation.consts.ServiceStatusCodes;
import com.huawei.hms.maps.provider.client.layerstyle.LayerStyleClient;
import com.huawei.hms.maps.provider.client.layerstyle.dto.LayerStyleRequestDTO;
import com.huawei.hms.maps.provider.client.layerstyle.dto.LayerStyleResponseDTO;
import com.huawei.hms.maps.provider.util.CustomLayerHelper;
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

public class LayerStyleCache {
    /**
     * Handle of the running fetch; it is replaced on each getCustomLayerAsync call and cleared by
     * unSubscribe.
     */
    private Disposable subscription;

    private String layerId;

    /**
     * Directory holding the unpacked style of a non-public layer, and the value passed to the
     * listener; it is null for layer types 1 and 2 and is reset to null when the response has no
     * layer data.
     */
    private String layerDir = null;

    private CustomLayerHelper.CustomLayerListener listener;

    private int layerType;

    /**
     * Only a subscription that is still active is disposed and cleared; an already-disposed handle
     * stays in the field.
     */
    private void unSubscribe() {
        if (this.subscription != null) {
            if (!this.subscription.isDisposed()) {
                this.subscription.dispose();
                this.subscription = null;
                LogM.d("LayerStyleCache", "unSubscribe");
            }
        }
    }

    private void saveLayerStyle(LayerStyleResponseDTO response) {
        String localPath;

        // Skips the save when the unpacked directory exists and its recorded version is at least
        // the response version, e.g. response "7" against a local 9 returns here, while response
        // "10" is saved; with no directory the data is always saved.
        if (layerExists() && Long.parseLong(response.getVersion())
                <= readLocalVersion()) {
            return;
        }

        try {
            // The zip file and the temporary unpack directory both carry layerId in their names,
            // so different layers use different files in the cache directory.
            localPath = MapClientIdentify.getAppContext().getCacheDir().getCanonicalPath()
                    + File.separator
                    + "custom-layer-"
                    + layerId + ".zip";
            String layerUnzipPath = layerDir;
            String tempDir = MapClientIdentify.getAppContext().getCacheDir().getCanonicalPath()
                    + File.separator
                    + "custom-layer-"
                    + layerId + "-temp";
            byte[] imgData = SafeBase64.decode(response.getLayerData(), 0);

            if (FileUtil.writeBytes(imgData, localPath)) {
                unzipAndUpdate(localPath, layerUnzipPath, tempDir);
            } else {
                LogM.e("LayerStyleCache", "unzip map style failed");
            }
        } catch (Exception e) {
            LogM.e("LayerStyleCache", "init zip dir IOException");
        }
    }

    private void unzipAndUpdate(String srcPath, String localPath, String tempDir) {

        // Unpacking into tempDir first means a failed unzip returns before the existing layer
        // directory is deleted, so the previous style stays in place.
        if (FileUtil.unzip(srcPath, tempDir, true, true)) {
            LogM.d("LayerStyleCache", "unzip layer style files success");

            File unzipPath = new File(tempDir);

            File targetPath = new File(localPath);

            // The old directory is removed before copying so files absent from the new archive do
            // not remain.
            FileUtil.deleteFile(targetPath);

            if (!targetPath.exists()) {
                LogM.d("LayerStyleCache", targetPath.mkdirs() + "");
            }

            boolean updated = FileUtil.copyDirectory(unzipPath, targetPath, true);

            LogM.d("LayerStyleCache", "update local layer style files " + layerId + " "
                    + (updated ? "success" : "failed"));
        } else {
            LogM.e("LayerStyleCache", "unzip layer style failed: " + layerId);
        }
    }

    /**
     * Types 1 and 2 are public; every other value, including 0 and negatives, is treated as
     * non-public and gets a local directory.
     */
    private boolean isNonPublicLayer(int layerType) {
        return layerType != 1 && layerType != 2;
    }

    private boolean layerExists() {
        return new File(layerDir).exists();
    }

    private long readLocalVersion() {
        String dirPath = layerDir + File.separator + "info.txt";

        String content = FileUtil.readFile(dirPath);

        // String.matches needs the whole text to match, and "." does not match a newline, so
        // info.txt must be exactly a "version=<digits>" line plus at most one more line without a
        // trailing newline, e.g. "version=12\nname=a".
        String versionRegex = "version=\\d+\\n.*";

        // 使用正则表达式检查版本号格式
        if (content.matches(versionRegex)) {

            // 8 is the length of "version=", and the first newline ends that line, so
            // "version=12\nname=a" yields "12".
            String version = content.substring(content.indexOf("version=") + 8, content.indexOf("\n"));

            return version.matches("\\d+") ? Long.parseLong(version) : 0L;
        }

        // Any other content yields 0, so a response with a positive version replaces the local
        // copy.
        return 0L;
    }

    /**
     * 地图样式数据缓存。
     *
     * @param layerType 样式lyaer类型
     * @param layerId   查询的唯一标识
     */
    public void getCustomLayerAsync(int layerType, String layerId, CustomLayerHelper.CustomLayerListener listener) {
        LogM.d("LayerStyleCache", "getCustomLayerAsync");
        this.layerId = layerId;
        this.layerType = layerType;
        this.listener = listener;

        if (isNonPublicLayer(layerType)) {
            // If the canonical path cannot be resolved, layerDir keeps whatever the previous call
            // left.
            try {
                layerDir = MapClientIdentify.getAppContext().getFilesDir().getCanonicalPath()
                        + File.separator
                        + "custom-layer"
                        + File.separator + layerId;
            } catch (IOException e) {
                LogM.e("LayerStyleCache", "init filePath dir IOException");
            }
        } else {
            layerDir = null;
        }

        // The previous request is cancelled before the new one starts, so only the latest
        // request's result reaches the listener.
        this.unSubscribe();

        // The fetch runs on the IO scheduler, but both consumers, including the file writing and
        // unzipping in saveLayerStyle, run on the main thread.
        subscription = Observable.fromCallable(new LayerStyleFetcher()).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LayerStyleSuccessConsumer(), new LayerStyleErrorConsumer());
    }

    class LayerStyleFetcher implements Callable<LayerStyleResponseDTO> {

        @Override
        public LayerStyleResponseDTO call() {
            return fetchLayerStyle();
        }

        public LayerStyleResponseDTO fetchLayerStyle() {
            LayerStyleClient client = new LayerStyleClient();
            LayerStyleRequestDTO requestDTO = new LayerStyleRequestDTO();
            requestDTO.setLayerId(layerId);

            int isPublic;
            // The isPublic flag sent to the service is the inverse of isNonPublicLayer for the
            // same layerType.
            if (layerType == 1 || layerType == 2) {
                isPublic = 1;
            } else {
                isPublic = 0;
            }

            requestDTO.setIsPublic(isPublic);

            return client.fetchLayerStyle(requestDTO);
        }
    }

    class LayerStyleSuccessConsumer implements Consumer<LayerStyleResponseDTO> {

        @Override
        public void accept(LayerStyleResponseDTO response) {
            handleResponse(response);
        }

        public void handleResponse(LayerStyleResponseDTO response) {
            LogM.d("LayerStyleCache", "get Custom Layer from map service success ");
            if (ServiceStatusCodes.ok.matches(response.getReturnCode())) {
                // Public layers store nothing locally, so the listener receives the null layerDir
                // set in getCustomLayerAsync.
                if (isNonPublicLayer(layerType)) {
                    if (TextUtils.isEmpty(response.getLayerData())) {
                        layerDir = null;
                    } else {
                        saveLayerStyle(response);
                    }
                }

                if (listener != null) {
                    listener.addCustomLayer(layerDir, response.getCdnEnable());
                }
            } else {
                listener.addCustomLayerErr(response.getReturnCode());
            }
            // The subscription is disposed after every response, whether or not its code is a
            // success.
            unSubscribe();
        }
    }

    class LayerStyleErrorConsumer implements Consumer<Throwable> {

        @Override
        public void accept(Throwable throwable) {
            handleError(throwable);
        }

        public void handleError(Throwable throwable) {
            // A failed fetch is only logged; the listener is not notified.
            LogM.e("LayerStyleCache", "get Custom Layer failed!  throwable = " + throwable.getMessage());
            unSubscribe();
        }
    }
}
