/*
 * Holds status codes as ErrorInfo constants, each pairing a code string with a name string;
 * nothing in this class registers them anywhere, so they are used only by direct reference.
 * Several names repeat under different codes: REQUEST_DENIED appears for "6", "010005", "010019"
 * and "010020", OVER_QUERY_LIMIT for four codes, and INVALID_REQUEST for both "010007" and
 * "010009", so compare by code rather than by name.
 */
package com.huawei.hms.maps.foundation.consts;

import com.huawei.hms.maps.foundation.dto.ErrorInfo;

/**
 * Service status codes.
 */
public class ServiceStatusCodes {
    /**
     * Request succeeded
     */
    public static final ErrorInfo ok = new ErrorInfo("0", "OK");

    /**
     * Shares its name with three other constants below; only the code string "6" tells them apart.
     */
    public static final ErrorInfo requestDenied = new ErrorInfo("6", "REQUEST_DENIED");

    /**
     * Network error
     */
    public static final ErrorInfo networkErrorWithScopeServer = new ErrorInfo("010001", "NETWORK_ERROR_WITH_SCOPE_SERVER");

    /**
     * Key validation failure, app fingerprint error
     */
    public static final ErrorInfo illegalFingerprint = new ErrorInfo("010002", "ILLEGAL_FINGERPRINT");

    /**
     * Maps not enabled
     */
    public static final ErrorInfo missingMapPermissions = new ErrorInfo("010003", "MISSING_MAP_PERMISSIONS");

    public static final ErrorInfo zeroResults = new ErrorInfo("010004", "ZERO_RESULTS");

    /**
     * The numeric suffix in this and the following field names repeats the code, since the
     * REQUEST_DENIED name alone would not distinguish them.
     */
    public static final ErrorInfo requestDenied010005 = new ErrorInfo("010005", "REQUEST_DENIED");

    /**
     * The unsuffixed OVER_QUERY_LIMIT holds code 010006; the suffixed fields 010024, 010027 and
     * 010037 carry the same name.
     */
    public static final ErrorInfo overQueryLimit = new ErrorInfo("010006", "OVER_QUERY_LIMIT");

    /**
     * Same name as invalidRequestParams (010009), so matching on the name string treats both
     * alike.
     */
    public static final ErrorInfo invalidRequest = new ErrorInfo("010007", "INVALID_REQUEST");

    /**
     * The path does not exist.
     */
    public static final ErrorInfo pathDataNotExist = new ErrorInfo("010008", "PATH_DATA_NOT_EXIST");

    /**
     * Invalid Request Parameter
     */
    public static final ErrorInfo invalidRequestParams = new ErrorInfo("010009", "INVALID_REQUEST");

    /**
     * Service authentication failed.
     */
    public static final ErrorInfo businessVerificationFailed = new ErrorInfo("010010", "BUSINESS_VERIFICATION_FAILED");

    /**
     * The URL is not found.
     */
    public static final ErrorInfo resourceNotFound = new ErrorInfo("010011", "RESOURCE_NOT_FOUND");

    /**
     * Server Internal Error
     */
    public static final ErrorInfo internalServerError = new ErrorInfo("010012", "INTERNAL_SERVER_ERROR");

    /**
     * Forwarding to Other Server
     */
    public static final ErrorInfo resourceForward = new ErrorInfo("010013", "RESOURCE_FORWARD");

    /**
     * Signature validation failed.
     */
    public static final ErrorInfo signatureInvalid = new ErrorInfo("010017", "SIGNATURE_INVALID");

    /**
     * Server busy
     */
    public static final ErrorInfo serverBusy = new ErrorInfo("010018", "SEVER_BUSY");

    public static final ErrorInfo requestDenied010019 = new ErrorInfo("010019", "REQUEST_DENIED");

    public static final ErrorInfo requestDenied010020 = new ErrorInfo("010020", "REQUEST_DENIED");

    public static final ErrorInfo overQueryLimit010024 = new ErrorInfo("010024", "OVER_QUERY_LIMIT");

    public static final ErrorInfo overQueryLimit010027 = new ErrorInfo("010027", "OVER_QUERY_LIMIT");

    /**
     * The four AR_ constants take consecutive codes 010028 through 010031, each with its own name.
     */
    public static final ErrorInfo arNaviStartPointError = new ErrorInfo("010028", "AR_NAVI_START_POINT_ERROR");

    public static final ErrorInfo arNaviEndPointError = new ErrorInfo("010029", "AR_NAVI_END_POINT_ERROR");

    public static final ErrorInfo arNaviDestinationUnreachable = new ErrorInfo("010030", "AR_NAVI_DESTINATION_UNREACHABLE");

    public static final ErrorInfo arStartEndTooClose = new ErrorInfo("010031", "AR_START_END_TOO_CLOSE");

    public static final ErrorInfo overQueryLimit010037 = new ErrorInfo("010037", "OVER_QUERY_LIMIT");

    /**
     * The label source already exists.
     */
    public static final ErrorInfo tagLayerSourceExist = new ErrorInfo("304", "TAG_LAYER_SOURCE_EXIST");

    /**
     * The permission is not granted.
     */
    public static final ErrorInfo permissionNotGranted = new ErrorInfo("010043", "PERMISSION_NOT_GRANTED");
}
