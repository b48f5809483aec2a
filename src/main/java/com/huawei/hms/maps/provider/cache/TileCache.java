/*
 * Turns map engine tile requests into tile server requests and hands the results back through
 * engine callbacks. The first TileCache constructed subscribes once to the shared data-version
 * observable. Its response consumer stores the tile, terrain, landmark and indoor versions in
 * static fields and then disposes the subscription. An error instead clears the initialized flag,
 * so the next instance subscribes again. TileListener is the engine-facing side: it refuses tiles
 * while the service is off, a needed version is missing or the tile is shielded. Otherwise it
 * sends type "5" to a registered TileProviderManager listener and everything else through
 * getTile2, where fillTileRequest builds the DTO for TileClient.
 */
package com.huawei.hms.maps.provider.cache;

import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.maps.TileRequestInfo;
import com.huawei.hms.maps.NameTimePair;
import com.huawei.hms.maps.foundation.cache.GrsCache;
import com.huawei.hms.maps.foundation.consts.MapErrorCodes;
import com.huawei.hms.maps.foundation.consts.ServiceStatusCodes;
import com.huawei.hms.maps.foundation.logpush.LogPusher;
import com.huawei.hms.maps.foundation.logpush.dto.ErrorLogInfo;
import com.huawei.hms.maps.foundation.utils.AuthStatusUtil;
import com.huawei.hms.maps.foundation.utils.DeviceInfoUtil;
import com.huawei.hms.maps.foundation.utils.MapServiceUtil;
import com.huawei.hms.maps.provider.client.dataversion.dto.QueryDataVersionResponseDTO;
import com.huawei.hms.maps.provider.client.tile.TileClient;
import com.huawei.hms.maps.provider.client.tile.dto.GetTileRequestDTO;
import com.huawei.hms.maps.provider.client.tile.dto.GetTileResponseDTO;
import com.huawei.hms.maps.provider.client.tile.dto.LevelTile;
import com.huawei.hms.maps.provider.consts.EngineStatusCode;
import com.huawei.hms.maps.provider.util.DataKeyUtil;
import com.huawei.hms.maps.provider.util.StyleConfigManager;
import com.huawei.hms.maps.provider.util.TileProviderManager;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.map.mapapi.HWMap;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TileCache  {
    private static final String TAG = "TileCache";

    /**
     * Guards the double-checked subscription in the constructor, so that concurrent constructors
     * create at most one version subscription.
     */
    private static final Object LOCK = new Object();

    /**
     * The versions are static and volatile so that every instance and engine thread sees the
     * latest value written by the version consumer. Each stays null until a response carries a
     * valid value, and isTileTypeBlocked and requestVmpChanges test for exactly that.
     */
    private static volatile String tileRgbVersion;

    private static volatile String terrainRgbVersion;

    private static volatile String landmarkVersion;

    private static volatile String indoorVersion;

    /**
     * Set by the first constructor and cleared only by VersionErrorConsumer, so a failed version
     * query is retried by the next constructor call while a successful one is not repeated.
     */
    private static volatile boolean initialized;

    /**
     * Holds the pending version query so it can be disposed once a response or error arrives, or
     * before a new subscription replaces it.
     */
    private static Disposable versionSubscription;

    /**
     * Per instance, so an auth failure in getTile2 is logged once per TileCache rather than once
     * per tile.
     */
    private volatile boolean identityErrorLogged = false;

    public TileCache() {

        // subscribe to the data version query only once
        if (!initialized) {
            // The volatile outer check skips the lock once initialized is set; the inner check
            // stops a second thread that was waiting on the lock from subscribing again.
            synchronized (LOCK) {
                if (!initialized) {
                    // Drops any subscription still active from an earlier attempt before a new one
                    // is stored.
                    unsubscribeVersionQuery();
                    setVersionSubscription(MapDataVersionCache.getDataVersionObservable()
                            .subscribe(new VersionResponseConsumer(), new VersionErrorConsumer()));
                    setInitialized(true);
                }
            }
        }
    }

    public static void setVersionSubscription(Disposable versionSubscription) {
        TileCache.versionSubscription = versionSubscription;
    }

    public static void setTileVersion(String tileVersion) {
        TileCache.tileRgbVersion = tileVersion;
    }

    public static void setInitialized(boolean isInitialized) {
        TileCache.initialized = isInitialized;
    }

    static void finishVersionQuery() {
        unsubscribeVersionQuery();
    }

    /**
     * Picks one of two field sets by tile type. Type "9" carries zoom, width, height, an "x,y"
     * location string (e.g. 3 and 4 give "3,4"), style and preview ids from StyleConfigManager and
     * a fixed scale of 2. Every other type carries x/y/z coordinates, the start time and a data
     * version chosen from the static fields.
     */
    private static void fillTileRequest(GetTileRequestDTO tileRequestDTO, TileRequestInfo tileRequestInfo) {
        tileRequestDTO.setTileType(tileRequestInfo.getTileType());
        LogM.d(TAG, tileRequestDTO.getTileType());
        if ("9".equals(tileRequestInfo.getTileType())) {
            tileRequestDTO.setZoom(tileRequestInfo.getZoom());
            tileRequestDTO.setWidth(tileRequestInfo.getWidth());
            tileRequestDTO.setHeight(tileRequestInfo.getHeight());
            tileRequestDTO.setLocation(tileRequestInfo.getLocationX() + "," + tileRequestInfo.getLocationY());
            tileRequestDTO.setStyleId(StyleConfigManager.getInstance().getStyleId());
            tileRequestDTO.setPreviewId(StyleConfigManager.getInstance().getPreviewId());
            tileRequestDTO.setLanguage(tileRequestInfo.getLanguage());
            tileRequestDTO.setScale(2);
            // The map type is set only for terrain requests and is otherwise left at the DTO
            // default.
            if ("terrain".equals(tileRequestInfo.getMapType())) {
                tileRequestDTO.setMapType("TERRAIN");
            }
        } else {
            String tileVersion;
            // Types "10", "23" and "25" have their own versions. Any other type, including a
            // comma-joined list, uses tileRgbVersion, which is still null if no valid version has
            // arrived.
            switch (tileRequestInfo.getTileType()) {
                case "10":
                    tileVersion = indoorVersion;
                    break;
                case "23":
                    tileVersion = landmarkVersion;
                    break;
                case "25":
                    tileVersion = terrainRgbVersion;
                    break;
                default:
                    tileVersion = tileRgbVersion;
                    break;
            }
            tileRequestDTO.setX(tileRequestInfo.getX());
            tileRequestDTO.setY(tileRequestInfo.getY());
            tileRequestDTO.setZ(tileRequestInfo.getZ());
            tileRequestDTO.setLanguage(tileRequestInfo.getLanguage());
            tileRequestDTO.setP(tileRequestInfo.getP());
            tileRequestDTO.setStartTime(System.currentTimeMillis());
            tileRequestDTO.setTileVersion(tileVersion);
            tileRequestDTO.setDataKey(tileRequestInfo.getDataKey());
            // isPublic is 1 only for type "90" tiles whose data key passes the public check in
            // isPublicTile.
            tileRequestDTO.setIsPublic(isPublicTile(tileRequestInfo) ? 1 : 0);
            // Scale is copied only for type "6" with a positive value; zero or a negative scale
            // leaves the DTO default.
            if ("6".equals(tileRequestInfo.getTileType()) && tileRequestInfo.getScale() > 0) {
                tileRequestDTO.setScale(tileRequestInfo.getScale());
            }
            // Encryption is forwarded only for types "8" and "27".
            if ("8".equals(tileRequestInfo.getTileType()) || "27".equals(tileRequestInfo.getTileType())) {
                tileRequestDTO.setEncryption(tileRequestInfo.getEncryption());
            }
        }
    }

    public static void setLandmarkVersion(String landmarkVersion) {
        TileCache.landmarkVersion = landmarkVersion;
    }

    /**
     * Receives the engine's tile loads, cancellations, version-change queries and error reports,
     * and delegates the network work to the wrapped TileCache.
     */
    public static class TileListener implements HWMap.TileCancelListener, HWMap.TileLoader, HWMap.VmpChangeRequester,
            HWMap.ErrorReportListener {
        private TileCache tileCache;

        /**
         * These types get 403 while MapServiceUtil reports the service disabled; types not in the
         * list still load in that state.
         */
        private static final List<String> SHIELDED_TILE_TYPES = new ArrayList<>(Arrays.asList("25", "23", "6", "27", "9","10"));

        public TileListener(TileCache tileCache) {
            this.tileCache = tileCache;
        }

        @Override
        public void cancelTileRequest(TileRequestInfo tileRequestInfo) {
            // Only a type "5" cancel with a registered listener goes to that listener. Every other
            // cancel, including type "5" with no listener, goes through cancelTile2 and its
            // identity and CDN checks.
            if (!tileRequestInfo.getTileType().equals("5") || TileProviderManager.getTileRequestListener() == null) {
                this.tileCache.cancelTile2(tileRequestInfo);
                return;
            }
            GetTileRequestDTO getRequestDTO = new GetTileRequestDTO();
            fillTileRequest(getRequestDTO, tileRequestInfo);
            TileProviderManager.getTileRequestListener().cancelTile(getRequestDTO);
        }

        /**
         * Gates run in this order: service off for a listed type, a missing indoor or terrain
         * version, then a shielded versioned tile. Each gate answers 403 through the callback and
         * returns false. Type "5" with a registered listener returns that listener's result and
         * answers asynchronously. Other tiles are fetched synchronously by getTile2, and the
         * shield check is repeated before the callback is answered.
         */
        @Override
        public boolean loadTile(TileRequestInfo tileRequestInfo, HWMap.TileResponseCallback callback) {
            if (!MapServiceUtil.isServiceEnabled() && SHIELDED_TILE_TYPES.contains(tileRequestInfo.getTileType())) {
                LogM.d(TAG, "");
                callback.onFailure(403);
                return false;
            }
            if (isTileTypeBlocked(tileRequestInfo.getTileType())) {
                LogM.d(TAG, "");
                callback.onFailure(403);
                return false;
            }
            LogM.d(TAG, "tile to be shielded " + tileRequestInfo.getX() + "_" + tileRequestInfo.getY() + "_"
                    + (int) tileRequestInfo.getZ());
            if (TileProviderManager.isTileShielded(tileRequestInfo) && isVersionedTile(tileRequestInfo)) {
                LogM.d(TAG, "" + tileRequestInfo.getX() + "_" + tileRequestInfo.getY() + "_"
                        + (int) tileRequestInfo.getZ());
                callback.onFailure(403);
                return false;
            }
            GetTileRequestDTO getRequestDTO = new GetTileRequestDTO();
            fillTileRequest(getRequestDTO, tileRequestInfo);
            // The DTO is built before this branch, so a type "5" tile sent to the listener carries
            // the same fields as one fetched here.
            if (getRequestDTO.getTileType().equals("5")
                    && TileProviderManager.getTileRequestListener() != null) {
                return TileProviderManager.getTileRequestListener().getTile(getRequestDTO,
                        new TileProviderManager.TileRequestCallback() {
                            @Override
                            public void onResponse(byte[] tileContent, int httpCode) {
                                LogM.w(TAG, "tile got from 3rd " + tileContent.length);
                                callback.onResponse(tileContent, httpCode);
                            }

                            @Override
                            public void onFailure(int returnCode) {
                                callback.onFailure(returnCode);
                            }
                        });
            }

            // getTile2 returns a 403 DTO on auth failure, and that reaches the non-200 branch
            // below. Only a null from TileClient is reported as -1.
            GetTileResponseDTO getResponseDTO = this.tileCache.getTile2(tileRequestInfo);
            if (getResponseDTO == null) {
                callback.onFailure(-1);
                return false;
            }
            int httpCode = getResponseDTO.getHttpCode();
            // the shield state may have changed while the tile was being fetched
            if (TileProviderManager.isTileShielded(tileRequestInfo) && isVersionedTile(tileRequestInfo)) {
                LogM.w(TAG, "tile shielded at end " + tileRequestInfo.getX() + "_" + tileRequestInfo.getY() + "_"
                        + (int) tileRequestInfo.getZ());
                callback.onFailure(403);
                return false;
            } else if (200 == httpCode) {
                callback.onResponse(getResponseDTO.getTileContent(), httpCode);
                return true;
            } else {
                // When the response has no HTTP code, the callback is not invoked and false is
                // returned.
                if (!getResponseDTO.isHttpCodeEmpty()) {
                    callback.onFailure(httpCode);
                }
                return false;
            }
        }

        // indoor and terrain tiles cannot be requested before their data version is known
        private boolean isTileTypeBlocked(String tileType) {
            // TextUtils.isEmpty treats both null and "" as a missing version.
            if (tileType.equals("10") && TextUtils.isEmpty(indoorVersion)) {
                LogM.d(TAG, "");
                return true;
            }
            if (tileType.equals("25") && TextUtils.isEmpty(terrainRgbVersion)) {
                LogM.d(TAG, "");
                return true;
            }
            return false;
        }

        /**
         * Sends the level-tile timestamps to the server and returns its raw reply. It fails with
         * -1 when the service is off, no tile version is known, the list is null or empty,
         * TileClient returns null, or the reply is not 200 with content. On success the content
         * goes to the callback with 200.
         */
        @Override
        public boolean requestVmpChanges(List<NameTimePair> timePairs, HWMap.TileResponseCallback callback) {
            LogM.i(TAG, "send vmp changed request.");
            if(!MapServiceUtil.isServiceEnabled()){
                LogM.e(TAG, "");
                callback.onFailure(-1);
                return false;
            }
            if (TextUtils.isEmpty(tileRgbVersion)) {
                LogM.e(TAG, "");
                callback.onFailure(-1);
                return false;
            }
            if (timePairs == null || timePairs.size() == 0) {
                LogM.e(TAG, "");
                callback.onFailure(-1);
                return false;
            }
            GetTileResponseDTO responseDTO = TileClient.request(buildLevelTileRequest(timePairs));
            if (responseDTO == null) {
                LogM.e(TAG, "");
                callback.onFailure(-1);
                return false;
            }
            if (responseDTO.getHttpCode() != 200 || responseDTO.getTileContent() == null) {
                callback.onFailure(-1);
                return false;
            }
            LogM.i(TAG, "get vmp changed response from server success");
            callback.onResponse(responseDTO.getTileContent(), 200);
            return true;
        }

        /**
         * Each pair becomes one LevelTile whose id is the pair's name and whose last version is
         * the timestamp as a decimal string, e.g. a timestamp of 42 becomes "42".
         */
        private GetTileRequestDTO buildLevelTileRequest(List<NameTimePair> timePairs) {
            GetTileRequestDTO getRequestDTO = new GetTileRequestDTO();
            List<LevelTile> levelTileList = new ArrayList<>();
            for (NameTimePair pair : timePairs) {
                LevelTile levelTile = new LevelTile();
                levelTile.setLevelTileId(pair.getName());
                levelTile.setLastDataVersion(String.valueOf(pair.getTimestamp()));
                levelTileList.add(levelTile);
            }
            getRequestDTO.setLevelTiles(levelTileList);
            return getRequestDTO;
        }

        /**
         * EAGLEYE_PARSING_FAILED is dropped. MEMORY_ALLOCATION_FAILED and NO_DATA_TO_PARSE are
         * logged at debug and passed to AuthStatusUtil.onTileParseStatus. Every other status is
         * pushed as a RIEMANN_ENGINE_ERROR event, and auth or key statuses also reset the stored
         * auth state first.
         */
        @Override
        public void onErrorReport(int errorCode, String errorMessage) {
            String status = String.valueOf(errorCode);
            if (EngineStatusCode.EAGLEYE_PARSING_FAILED.matches(status)) {
                return;
            }
            if (!EngineStatusCode.MEMORY_ALLOCATION_FAILED.matches(status)
                    && !EngineStatusCode.NO_DATA_TO_PARSE.matches(status)) {
                LogM.i(TAG, " tile parse callback , error report. status is " + errorCode);
                boolean authError = EngineStatusCode.AUTH_FAILED.matches(status)
                        || EngineStatusCode.AUTH_EXPIRED.matches(status)
                        || EngineStatusCode.AUTH_DENIED.matches(status);
                boolean keyError = EngineStatusCode.KEY_INVALID.matches(status)
                        || EngineStatusCode.KEY_EXPIRED.matches(status);
                if (authError || keyError) {
                    AuthStatusUtil.resetAuth();
                }
                ErrorLogInfo errorLogInfo = new ErrorLogInfo();
                errorLogInfo.setEventName("RIEMANN_ENGINE_ERROR");
                // The code is stored through EngineStatusCode.fromStatus, so the event records
                // that enum's string form rather than the raw integer.
                errorLogInfo.putErrorCode("ErrorCode", EngineStatusCode.fromStatus(errorCode).toString());
                errorLogInfo.putErrorDesc("ErrorDesc", errorMessage);
                errorLogInfo.putDeviceModel("DeviceModel", DeviceInfoUtil.getDeviceModel());
                errorLogInfo.putAndroidVersion("AndroidVersion", Build.VERSION.RELEASE);
                errorLogInfo.setErrorMessage(errorMessage);
                LogPusher.push(errorLogInfo);
                return;
            }
            LogM.d(TAG, " tile parse callback , status is " + errorCode);
            AuthStatusUtil.onTileParseStatus();
        }

    }

    /**
     * On identity failure this makes no network call and returns a locally built DTO with the
     * requestDenied status and HTTP 403. Otherwise it returns TileClient's response, which may be
     * null.
     */
    public GetTileResponseDTO getTile2(TileRequestInfo tileRequestInfo) {
        GetTileResponseDTO getTileResponseDTO = new GetTileResponseDTO();
        if (!checkIdentity()) {
            if (!this.identityErrorLogged) {
                LogM.e(TAG, "startUrlRequest Identity fail, do not has permission get tile."
                        + " authResult :" + AuthStatusUtil.getAuthResult());
                this.identityErrorLogged = true;
            }
            getTileResponseDTO.updateReturnInfo(ServiceStatusCodes.requestDenied010005);
            getTileResponseDTO.setHttpCode(403);
            return getTileResponseDTO;
        }
        GetTileRequestDTO getTileRequestDTO = new GetTileRequestDTO();
        fillTileRequest(getTileRequestDTO, tileRequestInfo);
        return TileClient.request(getTileRequestDTO);
    }

    /**
     * Passes while the auth result is OK, still waiting, or an empty string, so tiles can load
     * before authentication finishes. Any other result denies.
     */
    private boolean checkIdentity() {
        String authResult = AuthStatusUtil.getAuthResult();
        return ServiceStatusCodes.ok.matches(authResult) || "".equals(authResult) ||
                MapErrorCodes.waitingAuthResult.matches(authResult);
    }

    /**
     * Only logs and returns when identity fails or GrsCache has no CDN URL. Otherwise the cancel
     * DTO is rebuilt from the request in the same way as for a load.
     */
    public void cancelTile2(TileRequestInfo tileRequestInfo) {
        if (!checkIdentity()) {
            LogM.e(TAG, "cancelUrlRequest Identity fail :" + AuthStatusUtil.getAuthResult());
            return;
        }
        if (GrsCache.getCdnUrl() == null) {
            LogM.e(TAG, "cdnaddress is null ");
            return;
        }
        GetTileRequestDTO getTileRequestDTO = new GetTileRequestDTO();
        fillTileRequest(getTileRequestDTO, tileRequestInfo);
        TileClient.cancel(getTileRequestDTO);
    }

    /**
     * Only type "90" can be public. The part of the data key before the first comma is checked,
     * e.g. "k1,k2" checks "k1".
     */
    private static boolean isPublicTile(TileRequestInfo tileRequestInfo) {
        if (!"90".equals(tileRequestInfo.getTileType())) {
            return false;
        }
        return DataKeyUtil.isPublicDataKey(tileRequestInfo.getDataKey().split(",", 2)[0]);
    }

    /**
     * The tile type may be comma-joined. The tile counts as versioned if any element is "1", "2",
     * "3", "4" or "20", so "7,2" is versioned and "7,8" is not. Only such tiles are subject to the
     * shield checks in loadTile.
     */
    private static boolean isVersionedTile(TileRequestInfo tileRequestInfo) {
        for (String tileType : tileRequestInfo.getTileType().split(",")) {
            boolean base = tileType.equals("1") || tileType.equals("2") ||
                    tileType.equals("3");
            boolean special = tileType.equals("4") || tileType.equals("20");
            if (base || special) {
                return true;
            }
        }
        return false;
    }

    /**
     * A non-OK return code is logged and ignored, leaving the versions unchanged and the
     * subscription active. An OK response applies the versions and then disposes the subscription.
     */
    class VersionResponseConsumer implements Consumer<QueryDataVersionResponseDTO> {

        private VersionResponseConsumer() {
        }

        @Override
        public void accept(QueryDataVersionResponseDTO queryDataVersionResponseDTO) {
            String returnCode = queryDataVersionResponseDTO.getReturnCode();
            if (!ServiceStatusCodes.ok.matches(returnCode)) {
                LogM.e(TAG, "query data version failed. returnCode : "
                        + returnCode + " , returnDesc : " + queryDataVersionResponseDTO.getReturnDesc());
                return;
            }
            applyVersions(queryDataVersionResponseDTO);
            LogM.i(TAG, "get data version success. tileVersion : " + TileCache.tileRgbVersion);
            finishVersionQuery();
        }

    }

    /**
     * The four versions are applied independently, and an invalid value keeps the previous one. A
     * response with only a valid tile version therefore still leaves indoor and terrain blocked if
     * those were never set.
     */
    private void applyVersions(QueryDataVersionResponseDTO queryDataVersionResponseDTO) {
        String tileVersion = queryDataVersionResponseDTO.getVmpTileVersion();
        if (isValidVersion(tileVersion)) {
            setTileVersion(tileVersion);
        } else {
            LogM.w(TAG, "tileVersion in response is invalid "
                    + ",using current tileVersion. current : " + TileCache.tileRgbVersion
                    + " , in response :" + tileVersion);
        }
        tileVersion = queryDataVersionResponseDTO.getTerrainRgbVersion();
        if (isValidVersion(tileVersion)) {
            setTerrainRgbVersion(tileVersion);
        } else {
            LogM.w(TAG, "terrainRgbVersion in response is invalid "
                    + ",using current terrainRgbVersion. current : " + TileCache.terrainRgbVersion
                    + " , in response :" + tileVersion);
        }
        tileVersion = queryDataVersionResponseDTO.getLandmarkVersion();
        if (isValidVersion(tileVersion)) {
            setLandmarkVersion(tileVersion);
        } else {
            LogM.w(TAG, "landmarkVersion in response is invalid "
                    + ",using current landmarkVersion. current : " + TileCache.landmarkVersion
                    + " , in response :" + tileVersion);
        }
        tileVersion = queryDataVersionResponseDTO.getIndoorVersion();
        if (isValidVersion(tileVersion)) {
            setIndoorVersion(tileVersion);
        } else {
            LogM.w(TAG, "indoorVersion in response is invalid "
                    + ",using current indoorVersion. current : " + TileCache.indoorVersion
                    + " , in response :" + tileVersion);
        }

    }

    /**
     * Rejects null, "" and the literal "0".
     */
    private boolean isValidVersion(String tileVersion) {
        return !TextUtils.isEmpty(tileVersion) && !tileVersion.equals("0");
    }

    public static void setTerrainRgbVersion(String terrainRgbVersion) {
        TileCache.terrainRgbVersion = terrainRgbVersion;
    }

    public static void setIndoorVersion(String indoorVersion) {
        TileCache.indoorVersion = indoorVersion;
    }

    /**
     * Clearing initialized lets the next TileCache constructor subscribe again. Versions already
     * stored are left as they were.
     */
    static class VersionErrorConsumer implements Consumer<Throwable> {

        private VersionErrorConsumer() {
        }

        @Override
        public void accept(Throwable throwable) {
            LogM.e(TAG, "query mapDataVersion failed!");
            TileCache.setInitialized(false);
            finishVersionQuery();
        }
    }

    /**
     * Disposes and clears only an active subscription. An already-disposed one stays referenced
     * until the next setVersionSubscription call replaces it.
     */
    private static void unsubscribeVersionQuery() {
        if (versionSubscription != null
                && !versionSubscription.isDisposed()) {
            versionSubscription.dispose();
            setVersionSubscription(null);
            LogM.d(TAG, "tileVersionCallable unSubscribe");
        }
    }
}
