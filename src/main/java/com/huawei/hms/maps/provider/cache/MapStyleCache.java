/*
 * Keeps the downloaded map style and brand style files up to date for every registered map through
 * one shared instance. addMap registers a map and, on the first call or after a failed query,
 * subscribes to the data-version observable. The version consumer compares the service versions
 * with version.txt in the target directory and the brand version stored in preferences, then
 * downloads only what differs on an I/O thread, retrying a failed default-style download up to
 * three times 5 s apart. The response consumer, on the main thread, takes every map's file lock,
 * writes each archive, unpacks it into a temp directory and copies it into place, releases the
 * locks, then publishes a state code and notifies the MapStyleLoader listeners. loadMapStyle, this
 * object's listener callback, tells the maps to reload when either style changed. All paths and
 * the state are static and shared, and once the state is success or no-update, addMap and
 * removeMap do nothing.
 */
package com.huawei.hms.maps.provider.cache;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hms.maps.foundation.cache.ContextDataCache;
import com.huawei.hms.maps.foundation.consts.ServiceStatusCodes;
import com.huawei.hms.maps.foundation.utils.PreferenceUtils2;
import com.huawei.hms.maps.provider.client.brandstyle.BrandStyleClient;
import com.huawei.hms.maps.provider.client.dataversion.dto.QueryDataVersionResponseDTO;
import com.huawei.hms.maps.provider.client.mapstyle.MapStyleClient;
import com.huawei.hms.maps.provider.client.mapstyle.dto.GetMapStyleResponseDTO;
import com.huawei.hms.maps.provider.util.FileUtil;
import com.huawei.hms.maps.provider.util.MapStyleLoader;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.map.mapapi.HWMap;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class MapStyleCache implements MapStyleLoader.Listener {
    private static final String TAG = "GetMapStyleCache";

    private static final String BRAND_STYLE_VERSION_KEY = "last_brand_style_version";

    private static final String STYLE_ZIP = "map-style.zip";

    private static final String STYLE_TEMP = "map-style-temp";

    private static final String STYLE_PATH = "map-style";

    private static final String BRAND_STYLE_ZIP = "brand-style.zip";

    private static final String BRAND_STYLE_TEMP = "brand-style-temp";

    private static final String BRAND_STYLE_PATH = "brand";

    private static final String PUBLIC_STYLE_TEMP = "public-temp";

    private static final String VERSION_FILE = "version.txt";

    private static final int STATE_LOADING = 1;

    private static final int STATE_UPDATE_MAP_STYLE_SUCCESS = 2;

    private static final int STATE_UPDATE_MAP_STYLE_FAIL = 0;

    private static final int STATE_GET_MAP_VERSION_FAIL = 3;

    private static final int STATE_NO_NEED_TO_UPDATE = 4;

    /**
     * Read by getState from any thread, hence volatile; it starts as loading and ends as one of
     * the fail, success or no-update codes.
     */
    private static volatile int state = STATE_LOADING;

    /**
     * True until the first version query starts; together with a fail state it decides whether
     * queryVersion may start another query.
     */
    private static boolean updating = true;

    /**
     * The seven paths stay empty until initDirs fills them; any that failed stay empty and are
     * retried on the next addMap.
     */
    private static String zipPath = "";

    private static String targetDir = "";

    private static String tempDir = "";

    private static String brandZipPath = "";

    private static String brandTargetDir = "";

    private static String brandTempDir = "";

    private static String publicTempDir = "";

    /**
     * Set from the version response and written to preferences by updateBrandStyle only after the
     * brand files are copied into place.
     */
    private static String brandStyleVersion = "";

    /**
     * Maps that are locked, released and told to reload; changed under the MapStyleClient class
     * lock and cleared once a result no longer needs them.
     */
    private volatile List<HWMap> maps = new ArrayList<>();

    private SharedPreferences prefs;

    private Disposable disposable;

    /**
     * Set by the two update methods and read both to choose the final state and by loadMapStyle to
     * decide whether maps must reload.
     */
    private boolean defaultStyleUpdated;

    private boolean brandStyleUpdated;

    private MapStyleCache() {
        // These preferences hold the last brand style version that was applied.
        this.prefs = PreferenceUtils2.getPreferences("com.huawei.hmsmap.updateFlag");
        this.defaultStyleUpdated = false;
        this.brandStyleUpdated = false;
    }

    /**
     * get map style instance
     *
     * @return {@link MapStyleCache}
     */
    private static MapStyleCache getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * add map to list
     *
     * @param map {@link HWMap}
     */
    public static void addMap(HWMap map) {
        getInstance().addMapInternal(map);
    }

    /**
     * remove map from list
     *
     * @param map {@link HWMap}
     */
    public static void removeMap(HWMap map) {
        getInstance().removeMapInternal(map);
    }

    /**
     * Obtain the loading status of the map download service
     *
     * @return int
     */
    public static int getState() {
        return state;
    }

    /**
     * set the map download service cache state
     *
     * @param state load state
     */
    private static void setState(int state) {
        MapStyleCache.state = state;
    }

    /**
     * add map instance to list
     *
     * @param map {@link HWMap}
     */
    private void addMapInternal(HWMap map) {
        // After a terminal success or no-update state a map is no longer tracked, so it gets no
        // lock or reload calls.
        if (state == STATE_UPDATE_MAP_STYLE_SUCCESS || state == STATE_NO_NEED_TO_UPDATE) {
            return;
        }

        // The MapStyleClient class object serves as the lock for list changes, and a map added
        // twice is kept once.
        synchronized (MapStyleClient.class) {
            if (!maps.contains(map)) {
                maps.add(map);
            }
        }
        initDirs();
        queryVersion();
    }

    /**
     * remove map instance from list
     *
     * @param map {@link HWMap}
     */
    private void removeMapInternal(HWMap map) {
        if (state == STATE_UPDATE_MAP_STYLE_SUCCESS || state == STATE_NO_NEED_TO_UPDATE) {
            return;
        }

        synchronized (MapStyleClient.class) {
            maps.remove(map);
        }
    }

    private void queryVersion() {
        // Query only once, unless the previous attempt failed.
        if (!updating && state != STATE_UPDATE_MAP_STYLE_FAIL) {
            return;
        }
        MapStyleCache.setUpdating(false);
        setState(STATE_LOADING);
        MapStyleLoader.getInstance().addListener(this);

        // Any earlier subscription is disposed, so the disposable field tracks one live
        // subscription at a time.
        cancelSubscription();
        disposable = MapDataVersionCache.getDataVersionObservable().subscribe(new MapStyleVersionConsumer(), new MapStyleVersionErrorConsumer());
    }

    private void cancelSubscription() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
            LogM.d(TAG, "unSubscribe");
        }
    }


    /**
     * A null version skips that download inside MapStyleFetcher. retryWhen resubscribes to
     * fromCallable, which repeats both downloads, and results are delivered on the main thread.
     */
    private void fetchMapStyle(final String styleVersion, final String brandStyleVersion) {
        cancelSubscription();
        disposable = Observable.fromCallable(new MapStyleFetcher(styleVersion, brandStyleVersion)).subscribeOn(Schedulers.io()).unsubscribeOn(
            Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).retryWhen(
            new MapStyleRetryFunction()).subscribe(new MapStyleResponseConsumer(), new MapStyleErrorConsumer());
    }

    /**
     * Each path is computed once; zips and temp directories sit in the cache directory and targets
     * in the files directory. The brand target is nested inside the map style target, which is why
     * updateDefaultStyle must preserve it.
     */
    private void initDirs() {
        if (TextUtils.isEmpty(zipPath)) {
            try {
                setZipPath(
                    ContextDataCache.getApplicationContext().getCacheDir().getCanonicalPath() + File.separator + STYLE_ZIP);
            } catch (IOException ioException) {
                LogM.e(TAG, "init zip(s) dir IOException");
            }
        }

        if (TextUtils.isEmpty(targetDir)) {
            try {
                setTargetDir(
                    ContextDataCache.getApplicationContext().getFilesDir().getCanonicalPath() + File.separator + STYLE_PATH);
            } catch (IOException ioException) {
                LogM.e(TAG, "init target dir IOException");
            }
        }

        if (TextUtils.isEmpty(tempDir)) {
            try {
                setTempDir(
                    ContextDataCache.getApplicationContext().getCacheDir().getCanonicalPath() + File.separator + STYLE_TEMP);
            } catch (IOException ioException) {
                LogM.e(TAG, "init temp dir IOException");
            }
        }

        if (TextUtils.isEmpty(brandZipPath)) {
            try {
                setBrandZipPath(
                    ContextDataCache.getApplicationContext().getCacheDir().getCanonicalPath() + File.separator + BRAND_STYLE_ZIP);
            } catch (IOException ioException) {
                LogM.e(TAG, "init zip(b) dir IOException");
            }
        }

        if (TextUtils.isEmpty(brandTargetDir)) {
            try {
                setBrandTargetDir(
                    ContextDataCache.getApplicationContext().getFilesDir().getCanonicalPath() + File.separator + STYLE_PATH
                        + File.separator + BRAND_STYLE_PATH);
            } catch (IOException ioException) {
                LogM.e(TAG, "init target(b) dir IOException");
            }
        }

        if (TextUtils.isEmpty(brandTempDir)) {
            try {
                setBrandTempDir(
                    ContextDataCache.getApplicationContext().getCacheDir().getCanonicalPath() + File.separator + BRAND_STYLE_TEMP);
            } catch (IOException ioException) {
                LogM.e(TAG, "init temp(b) dir IOException");
            }
        }

        if (TextUtils.isEmpty(publicTempDir)) {
            try {
                setPublicTempDir(
                    ContextDataCache.getApplicationContext().getFilesDir().getCanonicalPath() + File.separator
                        + PUBLIC_STYLE_TEMP);
            } catch (IOException ioException) {
                LogM.e(TAG, "init public-temp dir IOException");
            }
        }
    }

    /**
     * set updating status
     *
     * @param updating whether a version query may still be started
     */
    private static void setUpdating(boolean updating) {
        MapStyleCache.updating = updating;
    }

    /**
     * set zip file path
     *
     * @param zipPath zip path
     */
    public static void setZipPath(String zipPath) {
        MapStyleCache.zipPath = zipPath;
    }

    /**
     * set zip temp file path
     *
     * @param tempDir temp dir
     */
    private static void setTempDir(String tempDir) {
        MapStyleCache.tempDir = tempDir;
    }

    /**
     * set target dir
     *
     * @param targetDir target dir
     */
    public static void setTargetDir(String targetDir) {
        MapStyleCache.targetDir = targetDir;
    }

    /**
     * set brand style zip file path
     *
     * @param brandZipPath zip path(b)
     */
    public static void setBrandZipPath(String brandZipPath) {
        MapStyleCache.brandZipPath = brandZipPath;
    }

    /**
     * set zip temp file path
     *
     * @param brandTempDir temp dir(b)
     */
    private static void setBrandTempDir(String brandTempDir) {
        MapStyleCache.brandTempDir = brandTempDir;
    }

    /**
     * set brand target dir
     *
     * @param brandTargetDir target dir(b)
     */
    public static void setBrandTargetDir(String brandTargetDir) {
        MapStyleCache.brandTargetDir = brandTargetDir;
    }

    private static void setPublicTempDir(String publicTempDir) {
        MapStyleCache.publicTempDir = publicTempDir;
    }

    private void updateDefaultStyle() {
        boolean success;
        // If unzipping fails, defaultStyleUpdated keeps its previous value and the target
        // directory is untouched.
        if (FileUtil.unzip(zipPath, tempDir, true, true)) {
            LogM.d(TAG, "unzip map style files success");
            File fromDir = new File(tempDir);
            File toDir = new File(targetDir);
            File brandTo = new File(brandTargetDir);
            // Keep the brand styles aside while the map style directory is replaced.
            if (brandTo.exists()) {
                File middleDir = new File(publicTempDir);
                FileUtil.copyDirectory(brandTo, middleDir, false);
            }
            FileUtil.deleteFile(toDir);
            // Success needs both the old directory actually gone and the new copy to succeed.
            success = !toDir.exists() && FileUtil.copyDirectory(fromDir, toDir, true);
            defaultStyleUpdated = success;
            File middleDir = new File(publicTempDir);
            if (middleDir.exists()) {
                FileUtil.copyDirectory(middleDir, brandTo, false);
            }

            LogM.d(TAG, "update local map style files " + (defaultStyleUpdated ? "success" : "failed"));
        } else {
            LogM.e(TAG, "unzip map style failed");
        }
    }

    /**
     * The version is saved only after a successful copy; together with the version cleared in the
     * version consumer, a failed or interrupted update leaves an empty stored version, so the next
     * check downloads again.
     */
    private void updateBrandStyle() {
        if (FileUtil.unzip(brandZipPath, brandTempDir, true, true)) {
            LogM.d(TAG, "unzip brand style files success");
            File fromDir = new File(brandTempDir);
            File toDir = new File(brandTargetDir);
            FileUtil.deleteFile(toDir);
            if (!toDir.exists()) {
                boolean makeDirRet = toDir.mkdirs();
                LogM.d(TAG, "mkdirs result " + makeDirRet);
            }
            brandStyleUpdated = FileUtil.copyDirectory(fromDir, toDir, true);
            LogM.d(TAG, "update local brand style files " + (brandStyleUpdated ? "success" : "failed"));
            if (brandStyleUpdated) {
                if (prefs != null) {
                    prefs.edit().putString(BRAND_STYLE_VERSION_KEY, brandStyleVersion).apply();
                }
            }
        } else {
            LogM.e(TAG, "unzip brand style failed");
        }
    }

    /**
     * getFileLock
     */
    private void lockMapFiles() {
        // Each map's file lock is taken before any style file is written; releaseMapFiles in the
        // response consumer's finally block undoes it.
        for (int i = maps.size() - 1; i >= 0; i--) {
            HWMap map = maps.get(i);
            if (map != null) {
                map.getFileLock();
            }
        }
        LogM.d(TAG, "getFileLock finish");
    }

    /**
     * releaseFileLock
     */
    private void releaseMapFiles() {
        for (HWMap map : maps) {
            if (map != null) {
                map.releaseFileLock();
            }
        }
        LogM.d(TAG, "releaseFileLock finish");
    }

    /**
     * notify map style has been updated
     */
    private void notifyMapStyleUpdated() {
        // Each registered map is told to reload its style; the list is walked from the end, as in
        // lockMapFiles.
        for (int i = maps.size() - 1; i >= 0; i--) {
            HWMap map = maps.get(i);
            if (map != null) {
                map.onUpdateMapStyle();
            }
        }
        LogM.d(TAG, "onUpdateMapStyle finish");
    }


    /**
     * set state and notify
     *
     * @param updateState update state
     */
    private void setStateAndNotify(int updateState) {
        // State is set before notifying, so a listener reading getState sees the new value.
        setState(updateState);
        MapStyleLoader.getInstance().notifyListeners();
    }

    /**
     * MapStyleLoader callback; it notifies maps only when a style changed and then clears the list
     * so each map is notified once.
     */
    @Override
    public void loadMapStyle() {
        LogM.d(TAG, "default MapStyle loadMapStyle");
        if (defaultStyleUpdated || brandStyleUpdated) {
            notifyMapStyleUpdated();
            maps.clear();
        }
    }

    /**
     * The two strings are the versions passed by fetchMapStyle; an empty one skips that request.
     * The result always has two entries, default style then brand style, each null when skipped or
     * not returned.
     */
    static class MapStyleFetcher implements Callable {
        private final String styleUrl;

        private final String brandStyleUrl;

        public MapStyleFetcher(String styleUrl, String brandStyleUrl) {
            this.styleUrl = styleUrl;
            this.brandStyleUrl = brandStyleUrl;
        }

        /**
         * fetch map style
         *
         * @return ArrayList&lt;byte[]&gt; {@link List}
         */
        public ArrayList<byte[]> fetchStyles() {
            GetMapStyleResponseDTO getMapStyleResponseDTO =
                TextUtils.isEmpty(styleUrl) ? null : MapStyleClient.getMapStyle(styleUrl);
            // Only a non-ok default style response throws, which drives the retry; a brand style
            // failure just yields a null entry.
            if (getMapStyleResponseDTO != null && !ServiceStatusCodes.ok.matches(getMapStyleResponseDTO.getReturnCode())) {
                LogM.e(TAG, "map style response from map service is error, start retry...");
                throw new IllegalArgumentException("get map style failed.");
            }

            GetMapStyleResponseDTO brandStyleResponseDTO =
                TextUtils.isEmpty(brandStyleUrl) ? null : BrandStyleClient.fetchStyle(brandStyleUrl);
            ArrayList<byte[]> ret = new ArrayList<>(2);
            ret.add(getMapStyleResponseDTO == null ? null : getMapStyleResponseDTO.getStyleContent());
            ret.add(brandStyleResponseDTO == null ? null : brandStyleResponseDTO.getStyleContent());
            return ret;
        }

        @Override
        public Object call() {
            return fetchStyles();
        }
    }

    /**
     * A new instance is created for each fetch, so the count starts at 0 each time: failures 1 to
     * 3 each wait 5 s and resubscribe, and the fourth error reaches MapStyleErrorConsumer.
     */
    static class MapStyleRetryFunction implements Function {
        private int retryCount = 0;

        private final int maxRetries = 3;

        private MapStyleRetryFunction() {}

        public Observable<?> retryWithDelay(Observable<? extends Throwable> attempts) {
            return attempts.flatMap((Function<Throwable, ObservableSource<?>>)e -> {
                retryCount += 1;
                if (retryCount <= maxRetries) {
                    LogM.d(TAG, "Get map style failed, retry counter :" + retryCount);
                    return Observable.timer(5000, TimeUnit.MILLISECONDS);
                }
                return Observable.error(e);
            });
        }

        @Override
        public Object apply(Object attempts) {
            return retryWithDelay((Observable<? extends Throwable>)attempts);
        }
    }

    /**
     * Example: version.txt holds "a", the service reports "b" and the brand version equals the
     * stored one, so only the map style is fetched, as fetchMapStyle("b", null).
     */
    class MapStyleVersionConsumer implements Consumer<QueryDataVersionResponseDTO> {
        private MapStyleVersionConsumer() {}

        @Override
        public void accept(QueryDataVersionResponseDTO queryDataVersionResponseDTO) {
            if (!ServiceStatusCodes.ok.matches(queryDataVersionResponseDTO.getReturnCode())
                || TextUtils.isEmpty(queryDataVersionResponseDTO.getAndroidMapStyleVersion())) {
                LogM.e(TAG, "map style version from service is not exist!");
                setStateAndNotify(STATE_GET_MAP_VERSION_FAIL);
                return;
            }

            String styleVersion = queryDataVersionResponseDTO.getAndroidMapStyleVersion();
            // Kept in a static field so that updateBrandStyle can persist it after a successful
            // update.
            MapStyleCache.brandStyleVersion = queryDataVersionResponseDTO.getBrandStyleVersion();
            LogM.i(TAG, "get map data version from map service success and style version is " + styleVersion + ", brand version is " + MapStyleCache.brandStyleVersion);

            cancelSubscription();

            // Compare the service versions with the locally stored ones.
            String localVersion = FileUtil.readFile(targetDir + File.separator + VERSION_FILE);
            String lastBrandVersion = prefs != null ? prefs.getString(BRAND_STYLE_VERSION_KEY, "") : "";

            boolean mapStyleNeedUpdate = false;
            if (!TextUtils.isEmpty(styleVersion) && !styleVersion.equals(localVersion)) {
                mapStyleNeedUpdate = true;
            }

            boolean brandStyleNeedUpdate = false;
            if (!TextUtils.isEmpty(MapStyleCache.brandStyleVersion)
                && !MapStyleCache.brandStyleVersion.equals(lastBrandVersion)) {
                brandStyleNeedUpdate = true;
            }

            LogM.i(TAG, "mapStyleNeedUpdate " + mapStyleNeedUpdate + " brandStyleNeedUpdate " + brandStyleNeedUpdate);
            // Nothing to download: the no-update state makes later addMap and removeMap calls
            // return at once, so the map list is no longer needed.
            if (!mapStyleNeedUpdate && !brandStyleNeedUpdate) {
                setStateAndNotify(STATE_NO_NEED_TO_UPDATE);
                maps.clear();
            } else {
                if (brandStyleNeedUpdate && prefs != null) {
                    // The stored brand version is cleared before downloading, so if the brand
                    // update does not complete, the next check sees a difference and fetches
                    // again.
                    prefs.edit().putString(BRAND_STYLE_VERSION_KEY, "").apply();
                }
                String styleVer = mapStyleNeedUpdate ? styleVersion : null;
                String brandVer = brandStyleNeedUpdate ? MapStyleCache.brandStyleVersion : null;
                fetchMapStyle(styleVer, brandVer);
            }
        }
    }

    /**
     * Sets the fail state directly without notifying listeners; with updating already false, that
     * fail state is what lets the next addMap query again.
     */
    class MapStyleVersionErrorConsumer implements Consumer<Throwable> {
        private MapStyleVersionErrorConsumer() {}

        @Override
        public void accept(Throwable throwable) {
            cancelSubscription();
            MapStyleCache.state = STATE_UPDATE_MAP_STYLE_FAIL;
            LogM.e(TAG, "get map style version failed and reached the maximum number of retries");
        }
    }

    /**
     * Runs on the main thread because of observeOn. Entry 0 is the default style and entry 1 the
     * brand style, and an empty array counts as absent.
     */
    class MapStyleResponseConsumer implements Consumer<ArrayList<byte[]>> {
        private MapStyleResponseConsumer() {}

        @Override
        public void accept(ArrayList<byte[]> strings) {
            LogM.d(TAG, "get map style from map service success.");
            cancelSubscription();

            byte[] defaultStyleByteArray = strings.get(0);
            byte[] brandStyleByteArray = strings.get(1);
            boolean defaultStyleExists = defaultStyleByteArray != null && defaultStyleByteArray.length > 0;
            boolean brandStyleExists = brandStyleByteArray != null && brandStyleByteArray.length > 0;
            if (!defaultStyleExists && !brandStyleExists) {
                LogM.e(TAG, "get map style from service is not exist!");
                setStateAndNotify(STATE_UPDATE_MAP_STYLE_FAIL);
                return;
            }

            // The file locks are held across all writes and unpacking, and the finally block
            // releases them even if an update throws.
            try {
                lockMapFiles();
                // Write the downloaded archives, then unpack them into the style directories.
                if (defaultStyleExists) {
                    boolean styleWriteRet = FileUtil.writeFile(defaultStyleByteArray, zipPath);
                    if (styleWriteRet) {
                        updateDefaultStyle();
                    }
                }

                if (brandStyleExists) {
                    boolean brandStyleWriteRet = FileUtil.writeFile(brandStyleByteArray, brandZipPath);
                    if (brandStyleWriteRet) {
                        updateBrandStyle();
                    }
                }
                LogM.i(TAG, "update default style flag " + defaultStyleUpdated + " and update brand style flag " + brandStyleUpdated);
            } finally {
                releaseMapFiles();
            }
            // Success if either style was updated; a write failure simply skips that style's
            // unpacking.
            if (defaultStyleUpdated || brandStyleUpdated) {
                setStateAndNotify(STATE_UPDATE_MAP_STYLE_SUCCESS);
            } else {
                setStateAndNotify(STATE_UPDATE_MAP_STYLE_FAIL);
            }
        }
    }

    /**
     * Reached after the retries are used up; it publishes the fail state to listeners, which lets
     * a later addMap start a new query.
     */
    class MapStyleErrorConsumer implements Consumer<Throwable> {
        private MapStyleErrorConsumer() {}

        @Override
        public void accept(Throwable throwable) {
            cancelSubscription();
            setStateAndNotify(STATE_UPDATE_MAP_STYLE_FAIL);
            LogM.e(TAG, "get map style failed and reached the maximum number of retries");
        }
    }

    /**
     * The instance is created on first use of getInstance, through the holder-class idiom.
     */
    static class InstanceHolder {
        private static final MapStyleCache instance = new MapStyleCache();
    }
}
