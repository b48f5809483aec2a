package com.huawei.hms.maps.foundation.consts;

import com.huawei.hms.maps.foundation.cache.ErrorCodeCache;
import com.huawei.hms.maps.foundation.dto.ErrorInfo;

/**
 * Client-side map error codes, registered in the error code cache.
 */
public class MapErrorCodes {
    /**
     * The service is shielded.
     */
    public static final ErrorInfo shieldException = new ErrorInfo("060000", "SHIELD_EXCEPTION");

    /**
     * Network exception.
     */
    public static final ErrorInfo networkError = new ErrorInfo("060001", "NETWORK_ERROR");

    /**
     * It is waiting for the authentication to be completed.
     */
    public static final ErrorInfo waitingAuthResult = new ErrorInfo("060002", "WAITING_AUTH_RESULT");

    /**
     * Failed to obtain the GRS URL.
     * @deprecated 已废弃
     */
    @Deprecated
    public static final ErrorInfo getGrsUrlFailed = new ErrorInfo("060003", "GET_GRS_URL_FAILED");

    /**
     * Failed to update hms.
     * @deprecated 已废弃
     */
    @Deprecated
    public static final ErrorInfo updateHmsFailed = new ErrorInfo("060004", "UPDATE_HMS_FAILED");

    /**
     * Dynamic Loading ImplMapRoute Exception.
     * @deprecated 已废弃
     */
    @Deprecated
    public static final ErrorInfo dynamicLoadMapRouteFailed = new ErrorInfo("060005", "DYNAMIC_LOAD_MAP_ROUTE_FAILED");

    /**
     * Dynamic Loading ImplMapEngine Exception.
     * @deprecated 已废弃
     */
    @Deprecated
    public static final ErrorInfo dynamicLoadMapEngineFailed = new ErrorInfo("060006", "DYNAMIC_LOAD_MAP_ENGINE_FAILED");

    /**
     * Failed to obtain the tile.
     * @deprecated 已废弃
     */
    @Deprecated
    public static final ErrorInfo getTileFailed = new ErrorInfo("060007", "GET_TILE_FAILED");

    /**
     * Failed to obtain the traffic flow tile.
     * @deprecated 已废弃
     */
    @Deprecated
    public static final ErrorInfo getTrafficTileFailed = new ErrorInfo("060008", "GET_TRAFFIC_TILE_FAILED");

    /**
     * Internal error
     */
    public static final ErrorInfo internalError = new ErrorInfo("060011", "INTERNAL_ERROR");

    /**
     * Timeout
     */
    public static final ErrorInfo accessTimeout = new ErrorInfo("060012", "ACCESS_TIMEOUT");

    /**
     * client business verification failed
     */
    public static final ErrorInfo clientBusinessVerificationFailed = new ErrorInfo("060013", "CLIENT_BUSINESS_VERIFICATION_FAILED");


    /**
     * NETWORK_CANCELED_EXCEPTION
     */
    public static final ErrorInfo networkCanceledException = new ErrorInfo("060014", "NETWORK_CANCELED_EXCEPTION");

    static {
        // Registration runs once, when this class is first initialized, so these codes reach
        // ErrorCodeCache only after something touches MapErrorCodes.
        ErrorCodeCache.registerErrorCode(shieldException);
        ErrorCodeCache.registerErrorCode(networkError);
        ErrorCodeCache.registerErrorCode(waitingAuthResult);
        // The deprecated codes are still registered, so a lookup of one of these older codes still
        // finds its entry.
        ErrorCodeCache.registerErrorCode(getGrsUrlFailed);
        ErrorCodeCache.registerErrorCode(updateHmsFailed);
        ErrorCodeCache.registerErrorCode(dynamicLoadMapRouteFailed);
        ErrorCodeCache.registerErrorCode(dynamicLoadMapEngineFailed);
        ErrorCodeCache.registerErrorCode(getTileFailed);
        ErrorCodeCache.registerErrorCode(getTrafficTileFailed);
        ErrorCodeCache.registerErrorCode(internalError);
        ErrorCodeCache.registerErrorCode(accessTimeout);
        ErrorCodeCache.registerErrorCode(clientBusinessVerificationFailed);
        ErrorCodeCache.registerErrorCode(networkCanceledException);
    }
}
