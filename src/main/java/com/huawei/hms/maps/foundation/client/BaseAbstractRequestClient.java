/*
 * Base class for map-service HTTP clients that sends a RequestContext through a fixed pipeline:
 * request id, service URL from the GRS cache, common headers, a signature or bearer token, a
 * subclass hook, a shared HttpClient lookup, request building, then execution. Every failure in
 * sendRequest becomes a MapException, and its ErrorInfo is also recorded on the context.
 * sendAndParse wraps that pipeline, decodes the body with Gson and records the error info for the
 * body's return code. RequestMonitor wraps a whole call and afterwards turns the context's timings
 * and error state into an access log record and, for non-ok outcomes, a pushed error log.
 * HttpClient instances are shared by all subclasses through one static map keyed by host and
 * timeouts.
 */
package com.huawei.hms.maps.foundation.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.maps.foundation.cache.ContextDataCache;
import com.huawei.hms.maps.foundation.cache.ErrorCodeCache;
import com.huawei.hms.maps.foundation.cache.GrsCache;
import com.huawei.hms.maps.foundation.consts.MapErrorCodes;
import com.huawei.hms.maps.foundation.consts.ServiceConstants;
import com.huawei.hms.maps.foundation.consts.ServiceStatusCodes;
import com.huawei.hms.maps.foundation.dto.BaseResponseDTO;
import com.huawei.hms.maps.foundation.dto.ErrorInfo;
import com.huawei.hms.maps.foundation.dto.RequestConfig;
import com.huawei.hms.maps.foundation.dto.RequestIdHolder;
import com.huawei.hms.maps.foundation.logpush.LogPushManager;
import com.huawei.hms.maps.foundation.logpush.LogPusher;
import com.huawei.hms.maps.foundation.logpush.dto.AccessLogRecord;
import com.huawei.hms.maps.foundation.logpush.dto.ErrorLogInfo;
import com.huawei.hms.maps.foundation.security.KeyDecryptUtil;
import com.huawei.hms.maps.foundation.utils.ApiKeyUtil;
import com.huawei.hms.maps.foundation.utils.DeviceInfoUtil;
import com.huawei.hms.maps.foundation.utils.HeaderUtil;
import com.huawei.hms.maps.foundation.utils.IdGenerator;
import com.huawei.hms.maps.foundation.utils.JsonUtil;
import com.huawei.hms.maps.foundation.utils.VersionInfo;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.hms.maps.utils.MapsAdvUtil;
import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.base.common.RequestBodyProviders;
import com.huawei.hms.network.exception.NetworkCanceledException;
import com.huawei.hms.network.exception.NetworkInternalException;
import com.huawei.hms.network.exception.NetworkTimeoutException;
import com.huawei.hms.network.exception.NetworkUnsupportedException;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.SSLException;

import lombok.SneakyThrows;

/**
 * R is the request body type carried by RequestContext; it is serialized to JSON for signing and
 * for the POST body.
 */
public abstract class BaseAbstractRequestClient<R> {

    /**
     * Shared by every subclass and instance, so all access goes through a lock on this map in
     * attachHttpClient; nothing in this class ever removes an entry, so one client lives per
     * distinct host and timeout combination.
     */
    private static final Map<String, HttpClient> clientCache = new HashMap<String, HttpClient>();

    /**
     * <p>Create a new client
     *
     * @param connectTimeout connect timeout
     * @param readTimeout read timeout
     * @param callTimeout call timeout
     * @return new HttpClient
     */
    private HttpClient createClient(int connectTimeout, int readTimeout, int callTimeout) {
        // NetworkKit is initialized each time a new client is created, and the IPv6 option is
        // applied only if the callback reports success; nothing here waits for the callback before
        // the client below is built.
        NetworkKit.init(ContextDataCache.getAppContext(), new NetworkKit.Callback() {
            /**
             * <p>Called with the result of the NetworkKit initialization.
             *
             * @param isSuccess to judge the initialization of network is successful.
             */
            @Override
            public void onResult(boolean isSuccess) {
                // 初始化成功后，才能调用 networkKit.getInstance()方法。
                if (isSuccess) {
                    JsonObject object = new JsonObject();
                    object.addProperty("enable_ipv6", true);
                    NetworkKit.getInstance().setOptions(object.toString());
                }
            }
        });
        // Timeouts come straight from the RequestConfig values passed by attachHttpClient; TLS
        // uses the socket factory and trust manager from the two provider classes instead of the
        // platform defaults.
        return new HttpClient.Builder()
                .connectTimeout(connectTimeout)
                .readTimeout(readTimeout)
                .callTimeout(callTimeout)
                .sslSocketFactory(SslSocketFactoryProvider.getSocketFactory(), TrustManagerProvider.getTrustManager())
                .build();
    }

    /**
     * A response counts as empty when it is null or when both the body and the error body are
     * absent or report a content length of 0; a length such as -1 (unknown) counts as non-empty,
     * so such a response goes on to the status check.
     */
    private boolean isEmptyResponse(Response<ResponseBody> response) {
        return response == null
                || ((response.getBody() == null || response.getBody().getContentLength() == 0)
                && (response.getErrorBody() == null || response.getErrorBody().getContentLength() == 0));
    }

    /**
     * Derives the service return code from the error body JSON's returnCode, falling back to the
     * HTTP status text when the body is empty or not valid JSON, then maps it through
     * ErrorCodeCache; for example a 503 whose error body is plain text yields returnCode "503".
     */
    private void throwResponseError(Response<ResponseBody> response) throws MapException, IOException {
        LogM.i(getLogTag(), "response code : " + response.getCode());
        String baseResponseDTO = new String(response.getErrorBody().bytes(), getCharset(response));
        String returnCode;
        try {
            returnCode = TextUtils.isEmpty(baseResponseDTO) ? String.valueOf(response.getCode()) :
                    new Gson().fromJson(baseResponseDTO, BaseResponseDTO.class).getReturnCode();
        } catch (JsonSyntaxException e) {
            returnCode = String.valueOf(response.getCode());
        }
        throw newExceptionWithCode(ErrorCodeCache.getErrorCode(returnCode)
                , null, response.getCode(), null);
    }

    /**
     * An httpCode of -1 is used throughout this class to mean that no HTTP status applies to the
     * error.
     */
    protected MapException newExceptionWithCode(ErrorInfo errorInfo, String message, int httpCode, Throwable throwable) {
        return MapException.ExceptionBuilder.newBuilder()
                .setErrorInfo(errorInfo)
                .setMessage(message)
                .setCode(httpCode)
                .setCause(throwable).build();
    }

    /**
     * Shorthand for an exception with no message and no HTTP status (-1), keeping the original
     * throwable as its cause.
     */
    protected MapException newExceptionFromError(ErrorInfo errorInfo, Throwable throwable) {
        return newExceptionWithCode(errorInfo, null, -1, throwable);
    }

    /**
     * Sends the request and parses the response body into the given response type.
     *
     * @param context the request context
     * @param responseClass the type of the parsed response
     * @return the parsed response
     * @throws MapException if sending or parsing fails
     */
    protected <T extends BaseResponseDTO> T sendAndParse(RequestContext<R> context, Class<T> responseClass)
            throws MapException {
        // Raw type because sendRequest returns a raw Response; it stays null if sendRequest
        // throws, which closeResponse tolerates in the finally block.
        Response response = null;
        try {
            response = sendRequest(context);
            // sendRequest has already rejected empty and unsuccessful responses for most services,
            // so the body is read here and decoded with the charset taken from Content-Type.
            String body = new String(((ResponseBody) response.getBody()).bytes(), getCharset(response));
            T responseDTO = new Gson().fromJson(body, responseClass);
            // The error info is recorded even on success so that RequestMonitor later logs the
            // service return code, not a stale value.
            context.setErrorInfo(ErrorCodeCache.getErrorCode(responseDTO.getReturnCode()));
            return responseDTO;
        } catch (Throwable e) {
            // MapExceptions from sendRequest pass through unchanged; only other failures, such as
            // a JSON syntax error or an unknown charset name, are wrapped here.
            if (e instanceof MapException) {
                MapException mapException = (MapException) e;
                context.setErrorInfo(mapException.getErrorInfo(), mapException);
                throw mapException;
            }
            ErrorInfo errorInfo = MapErrorCodes.internalError;
            // If an earlier step already recorded shieldException on the context, that
            // classification is kept rather than being replaced by internalError.
            if (Objects.equals(MapErrorCodes.shieldException, context.getErrorInfo())) {
                errorInfo = MapErrorCodes.shieldException;
            }

            context.setErrorInfo(errorInfo, e);
            throw newExceptionFromError(errorInfo, e);
        } finally {
            closeResponse(response);
        }
    }

    protected abstract String getLogTag();

    /**
     * Delegates to KeyDecryptUtil; subclasses can override how the Authorization value is computed
     * from the full URL, body and HTTP method.
     */
    protected String signUrl(URL url, String requestBody, String useMethod) {
        return KeyDecryptUtil.buildAuthorization(url, requestBody, useMethod);
    }

    /**
     * Gets UserAgent with product name.
     *
     * @param isBase64 if {@code true}, the EMUI version segment is included, otherwise it is left empty.
     * @return The user agent.
     */
    public String getUserAgent(boolean isBase64) {
        // Fields are joined with "+"; the else branch leaves the EMUI field empty
        // ("model+os+brand++locale"), so both forms always have five fields in the same positions.
        String userAgent = DeviceInfoUtil.getDeviceModel() + "+" + DeviceInfoUtil.getOsVersion() + "+" + DeviceInfoUtil.getDeviceBrand();
        if (isBase64) {
            userAgent += "+" + DeviceInfoUtil.getEmuiVersion() + "+" + DeviceInfoUtil.getLocaleTag();
        } else {
            userAgent += "++" + DeviceInfoUtil.getLocaleTag();
        }
        return userAgent;
    }

    /**
     * Hook for extra operations before the request is sent; does nothing by default.
     */
    protected void beforeSend(RequestContext<R> context) throws MapException {

    }

    /**
     * The response is only closed when it has a body; IOExceptions are logged, not thrown, so
     * closing in a finally block cannot replace the exception already in flight.
     */
    protected void closeResponse(Response response) {
        if (response != null && response.getBody() != null) {
            try {
                response.close();
            } catch (IOException e) {
                LogM.e(getLogTag(), "IOException " + e.toString());
            }
        }
    }

    /**
     * Check the boolean value.
     *
     * @param value           this check value
     * @param exceptionMessage the message of exception
     * @throws MapException if check value is true, throws exception
     */
    protected void checkCondition(boolean value, String exceptionMessage) throws MapException {
        if (value) {
            throw newExceptionWithCode(MapErrorCodes.clientBusinessVerificationFailed, exceptionMessage, -1, null);
        }
    }

    /**
     * Takes everything after "charset=" to the end of the header; for example "application/json;
     * charset=GBK" gives "GBK", while a missing header or one without charset falls back to
     * "UTF-8".
     */
    protected String getCharset(Response<ResponseBody> response) {
        String charset = "UTF-8";
        if (response != null) {
            String contentType = HeaderUtil.getHeader(response.getHeaders(), "Content-Type");
            if (contentType != null) {
                int charsetIndex = contentType.indexOf("charset=");
                if (charsetIndex != -1) {
                    charsetIndex += "charset=".length();
                    charset = contentType.substring(charsetIndex);
                }
            }
        }
        return charset;
    }

    /**
     * <p>Add a common header for the request, such as Content-Type and Authorization
     */
    public void addCommonHeaders(RequestContext<R> request) {
        // Must run after buildServiceUrl, since the Host header reads the URL, and before
        // addSignature, so the clientVersion query parameter is included in the signed URL.
        request.addQueryParam("clientVersion", String.valueOf(VersionInfo.getVersionCode()));
        request.addHeader("Content-Type", "text/plain; charset=UTF-8");

        request.addHeader("Host", request.getUrl().getHost());

        String userAgent = getUserAgent(true);
        if (!TextUtils.isEmpty(userAgent)) {
            request.addHeader("User-Agent", userAgent);
        }

        // Only in API-key mode; in signature mode Authorization is set later by addSignature
        // instead.
        if (useApiKey()) {
            LogM.v(getLogTag(), "build request with apiKey");
            // Uses the access token when one is present, otherwise the app name from
            // ContextDataCache, e.g. "Bearer " followed by the token.
            String authorization = "Bearer " + (TextUtils.isEmpty(MapsAdvUtil.getAccessToken())
                    ? ContextDataCache.getAppName()
                    : MapsAdvUtil.getAccessToken());
            request.addHeader("Authorization", authorization);
        }
    }

    protected boolean useApiKey() {
        return ApiKeyUtil.isApiKeyUsed();
    }

    /**
     * Lombok's SneakyThrows lets this method rethrow checked MapExceptions without declaring them,
     * so callers such as sendAndParse must still catch Throwable to see them.
     */
    @SneakyThrows
    protected Response sendRequest(RequestContext<R> context) {
        Response<ResponseBody> response = null;
        // The step order is required: the request id is written into the body before it is signed,
        // the URL must exist before the Host header and signing, the client is chosen by URL host,
        // and the HTTP request needs both the client and the final headers.
        try {
            // generate the request id
            fillRequestId(context);
            // build the service URL
            buildServiceUrl(context);
            // add common headers
            addCommonHeaders(context);
            // add signature if required
            addSignature(context);
            // before send to afford extra operation
            beforeSend(context);
            // attach http client
            attachHttpClient(context);
            // build http request
            buildHttpRequest(context);
            // execute the request
            try {
                // The receive and finish times bracket only the network call; finish is set in
                // finally so access cost can be logged even when execute throws.
                context.setReceiveTime(System.currentTimeMillis());
                response = newSubmit2(context).execute();
            } finally {
                context.setFinishTime(System.currentTimeMillis());
            }
            context.setResponse(response);
            // Empty responses are accepted for the traffic4kTile and terrainTile service configs;
            // for those, callers get the response as is and must handle a missing body themselves.
            if (isEmptyResponse(response) && !ServiceConstants.traffic4kTile.equals(context.getServiceConfig())
                    && !ServiceConstants.terrainTile.equals(context.getServiceConfig())) {
                // Classifies an empty response: null gives networkError, an OK status with no
                // content gives shieldException, 304 gives tagLayerSourceExist, and any other
                // status gives networkError.
                ErrorInfo errorInfo = MapErrorCodes.networkError;
                if (response != null && response.isOK()) {
                    errorInfo = MapErrorCodes.shieldException;
                } else if (response != null && response.getCode() == 304) {
                    errorInfo = ServiceStatusCodes.tagLayerSourceExist;
                }
                throw newExceptionWithCode(errorInfo, "response.body is null or empty.", -1, null);
            }
            // A non-empty response with a non-success status is turned into a service error by
            // throwResponseError; its HTTP status is kept on the exception.
            if (!response.isSuccessful()) {
                throwResponseError(response);
            }
            return response;
        } catch (MapException e) {
            context.setErrorInfo(e.getErrorInfo(), e);
            throw e;
        } catch (NetworkCanceledException e) {
            context.setErrorInfo(MapErrorCodes.networkCanceledException, e);
            throw newExceptionFromError(MapErrorCodes.networkCanceledException, e);
        } catch (UnknownHostException e) {
            context.setErrorInfo(MapErrorCodes.networkError, e);
            // The message notes when the device has no usable network, separating offline failures
            // from DNS failures.
            String message = isNetworkAvailable() ? "unknown host exception" : "unknown host exception; no available network";
            throw newExceptionWithCode(MapErrorCodes.networkError, message, -1, e);
        } catch (NetworkInternalException e) {
            context.setErrorInfo(MapErrorCodes.networkError, e);
            String message = "network internal exception";
            throw newExceptionWithCode(MapErrorCodes.networkError, message, -1, e);
        } catch (NetworkUnsupportedException e) {
            context.setErrorInfo(MapErrorCodes.networkError, e);
            String message = "network unsupported exception";
            throw newExceptionWithCode(MapErrorCodes.networkError, message, -1, e);
        } catch (ConnectException e) {
            context.setErrorInfo(MapErrorCodes.networkError, e);
            String message = isNetworkAvailable() ? "connect exception" : "connect exception; no available network";
            throw newExceptionWithCode(MapErrorCodes.networkError, message, -1, e);
        } catch (SocketException e) {
            context.setErrorInfo(MapErrorCodes.networkError, e);
            String message = "socket exception";
            throw newExceptionWithCode(MapErrorCodes.networkError, message, -1, e);
        } catch (SSLException e) {
            context.setErrorInfo(MapErrorCodes.networkError, e);
            String message = "SSL exception";
            throw newExceptionWithCode(MapErrorCodes.networkError, message, -1, e);
        } catch (SocketTimeoutException e) {
            context.setErrorInfo(MapErrorCodes.accessTimeout, e);
            String message = "socket timeout exception in send method";
            throw newExceptionWithCode(MapErrorCodes.accessTimeout, message, -1, e);
        } catch (NetworkTimeoutException e) {
            context.setErrorInfo(MapErrorCodes.accessTimeout, e);
            String message = "network timeout exception in send method";
            throw newExceptionWithCode(MapErrorCodes.accessTimeout, message, -1, e);
        } catch (IllegalStateException e) {
            context.setErrorInfo(MapErrorCodes.shieldException, e);
            throw newExceptionWithCode(MapErrorCodes.shieldException, "IllegalState exception, Unable to find NetworkKitProvider", -1, e);
        } catch (IOException e) {
            MapException mapException = toException(e);
            context.setErrorInfo(mapException.getErrorInfo(), e);
            throw mapException;
        } catch (Throwable e) {
            ErrorInfo errorInfo = MapErrorCodes.internalError;
            if (Objects.equals(MapErrorCodes.shieldException, context.getErrorInfo())) {
                errorInfo = MapErrorCodes.shieldException;
            }

            context.setErrorInfo(errorInfo, e);
            throw newExceptionFromError(errorInfo, e);
        }
    }

    /**
     * Matches on the lowercase message, and "timeout" is checked before "cancel": "Read Timeout"
     * gives accessTimeout, "Canceled" gives networkCanceledException, and a null or other message
     * gives internalError.
     */
    protected MapException toException(Throwable throwable) {
        String text = throwable.getMessage();
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        if (text.toLowerCase(Locale.ROOT).contains("timeout")) {
            return newExceptionWithCode(MapErrorCodes.accessTimeout, "timeout exception in assortment method", -1, throwable);
        } else if (text.toLowerCase(Locale.ROOT).contains("cancel")) {
            return newExceptionFromError(MapErrorCodes.networkCanceledException, throwable);
        }
        return newExceptionFromError(MapErrorCodes.internalError, throwable);
    }

    /**
     * Returns false both when the ConnectivityManager is unavailable and when there is no active,
     * available network; it is used only to enrich error messages.
     */
    protected boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) ContextDataCache.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            LogM.e(getLogTag(), "no available network ");
            return false;
        } else {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                return true;
            } else {
                LogM.e(getLogTag(), "no available network type");
                return false;
            }
        }
    }

    /**
     * Returns an empty array when there is no body or stream; otherwise it reads in 1024-byte
     * chunks until end of stream, and it closes both streams in finally, logging close failures
     * instead of throwing.
     */
    protected byte[] readResponseBytes(Response<ResponseBody> response) throws MapException {
        if (response.getBody() == null || response.getBody().getInputStream() == null) {
            return new byte[0];
        }
        InputStream inStream = response.getBody().getInputStream();
        ByteArrayOutputStream outStream = null;
        try {
            outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            return outStream.toByteArray();
        } catch (SSLException sslException) {
            // Read-time SSL, socket and protocol failures are classed as shieldException, unlike
            // the networkError used for the same exceptions during sendRequest.
            throw newExceptionWithCode(MapErrorCodes.shieldException, "read tile ssl exception", -1, sslException);
        } catch (SocketException socketException) {
            throw newExceptionWithCode(MapErrorCodes.shieldException, "read tile socket exception", -1, socketException);
        } catch (ProtocolException protocolException) {
            throw newExceptionWithCode(MapErrorCodes.shieldException, "read tile protocol exception", -1, protocolException);
        } catch (SocketTimeoutException timeoutException) {
            throw newExceptionWithCode(MapErrorCodes.accessTimeout, "socket timeout exception in readData method", -1, timeoutException);
        } catch (IOException ioException) {
            throw toException(ioException);
        } catch (Throwable throwable) {
            throw newExceptionFromError(MapErrorCodes.internalError, throwable);
        } finally {
            if (outStream != null) {
                try {
                    outStream.flush();
                    outStream.close();
                } catch (IOException ioException) {
                    LogM.e("BaseAbstractRequestClient", "outStream error ");
                }
            }

            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException ioException) {
                    LogM.e("BaseAbstractRequestClient", "inStream error ");
                }
            }
        }
    }

    /**
     * The id is built from the service's API name and stored as the request tag for logging; if
     * the body implements RequestIdHolder it gets the same id, so the signed and sent JSON carries
     * it.
     */
    protected void fillRequestId(RequestContext<R> context) {
        String requestId = IdGenerator.createRequestId(
                context.getServiceConfig().getApiName()
        );
        context.setRequestTag(requestId);
        R bodys = context.getRequestBody();
        if (bodys instanceof RequestIdHolder) {
            ((RequestIdHolder) bodys).setRequestId(requestId);
        }
    }

    /**
     * Signs only when API-key mode is off; the signature covers the URL with its current query
     * parameters, the JSON body and the method, so parameters added after this step would not be
     * covered.
     */
    protected void addSignature(RequestContext<R> context) throws MalformedURLException {
        if (!useApiKey()) {
            LogM.d(getLogTag(), "build request with signature");
            String requestUrl = context.buildUrlWithParams();

            String requestBody = JsonUtil.toJson(context.getRequestBody());
            //Generating signature
            context.addHeader("Authorization",
                    signUrl(new URL(requestUrl), requestBody, context.getServiceConfig().getMethod()));
        }
    }

    /**
     * The host prefix comes from the GRS cache and the path suffix depends on the auth mode and
     * service config; an empty prefix fails as networkError before any request is made.
     */
    protected void buildServiceUrl(RequestContext<R> context) throws MapException, MalformedURLException {
        String urlPrefix = GrsCache.getServerUrl();
        if (TextUtils.isEmpty(urlPrefix)) {
            throw newExceptionWithCode(MapErrorCodes.networkError, "Server Address from GRS is empty.", -1, null);
        }
        String url = urlPrefix + ApiKeyUtil.buildUrlSuffix(useApiKey(), context.getServiceConfig());
        LogM.i("BaseAbstractRequestClient", "buildServiceURL: " + url + ", clientVersion: " + VersionInfo.getVersionCode());
        context.setUrl(new URL(url));
    }

    /**
     * Headers with null values are skipped; a body is attached only for POST with a non-null
     * request body, serialized with the same JsonUtil call used for signing so the signed and sent
     * bodies match.
     */
    protected void buildHttpRequest(RequestContext<R> context) {
        Request.Builder requestBuilder = context.getHttpClient()
                .newRequest()
                .url(context.buildUrlWithParams())
                .method(context.getServiceConfig().getMethod());
        for (Map.Entry<String, String> entry : context.getHeaders().entrySet()) {
            if (entry.getValue() != null) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        if ("POST".equalsIgnoreCase(context.getServiceConfig().getMethod()) && context.getRequestBody() != null) {
            RequestBodyProviders requestBodyProviders = new RequestBodyProviders();
            requestBuilder.requestBody(requestBodyProviders.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    JsonUtil.toJson(context.getRequestBody())));
        }
        context.setRequest(requestBuilder.build());
    }

    /**
     * Separate from execution so subclasses can change how the submit object is created.
     */
    protected Submit<ResponseBody> newSubmit2(RequestContext<R> context) {
        return context.getHttpClient().newSubmit(context.getRequest());
    }

    /**
     * The method lock is per instance, while the lock on the static map serializes lookups across
     * all instances; for example host H with call 10000, connect 5000 and read 8000 ms uses the
     * key "H_10000_5000_8000".
     */
    protected synchronized void attachHttpClient(RequestContext<R> context) {
        RequestConfig requestConfig = context.getServiceConfig();
        String uniqueKey = context.getUrl().getHost()
                + "_" + requestConfig.getCallTimeout()
                + "_" + requestConfig.getConnectTimeout()
                + "_" + requestConfig.getReadTimeout();
        HttpClient client;
        synchronized (BaseAbstractRequestClient.clientCache) {
            client = BaseAbstractRequestClient.clientCache.get(uniqueKey);
            if (client == null) {
                client = createClient(
                        requestConfig.getConnectTimeout(),
                        requestConfig.getReadTimeout(),
                        requestConfig.getCallTimeout());
                BaseAbstractRequestClient.clientCache.put(uniqueKey, client);
            }
        }
        context.setHttpClient(client);
    }

    /**
     * Access cost is finish time minus receive time, i.e. only the execute call; it requires the
     * context to already hold a perf log, error info and service config.
     */
    protected void fillLogPushRecord(RequestContext<R> context) {
        AccessLogRecord record = context.getPerfLog();
        record.setApiName(context.getServiceConfig().getApiName());
        record.setErrorCode(context.getErrorInfo().getErrorCode());
        record.setRequestId(context.getRequestTag());
        record.setStartTime(context.getStartTime());
        record.setSendTime(context.getSendTime());
        record.setAccessCostTime(String.valueOf(context.getFinishTime() - context.getReceiveTime()));
    }

    /**
     * Hands the context's access log record to LogPushManager; RequestMonitor calls this right
     * after fillLogPushRecord.
     */
    public void reportLogPush(RequestContext<R> context) {
        LogPushManager.report(context.getPerfLog());
    }

    /**
     * CostTime spans from the context's start time to the send time stamped by RequestMonitor
     * after the call, while AccessCostTime covers only the network execution.
     */
    protected void fillErrorLog(RequestContext<R> context) {
        ErrorLogInfo info = new ErrorLogInfo();
        info.setErrorType("ACCESS_SERVICE_ERROR");
        info.setErrorDetail(context.getErrorInfo().toString());
        info.setThrowable(context.getThrowable());
        info.putApiName("ApiName", context.getServiceConfig().getApiName());
        info.putRequestId("RequestId", context.getRequestTag());
        info.putErrorCode("ErrorCode", context.getErrorInfo().getErrorCode());
        info.putCostTime("CostTime", String.valueOf(context.getSendTime() - context.getStartTime()));
        info.putAccessCostTime("AccessCostTime", String.valueOf(context.getFinishTime() - context.getReceiveTime()));
        info.putTimeoutSetting("TimeoutSetting", "callTimeout=" + context.getServiceConfig().getCallTimeout()
                + ", connectTimeout=" + context.getServiceConfig().getConnectTimeout()
                + ", readTimeout=" + context.getServiceConfig().getReadTimeout());
        // The error message is added only when a throwable was recorded on the context, since
        // error info alone can be set without one.
        if (context.getThrowable() != null) {
            info.putErrorMessage("ErrorMessage", context.getThrowable().getMessage());
        }
        context.setErrorLog(info);
    }

    /**
     * Subclasses create a monitor per request through this factory and run their call inside
     * runWithMonitor.
     */
    protected RequestMonitor newRequestMonitor(RequestContext<R> context) {
        return new RequestMonitor(context);
    }

    /**
     * Declares no checked exceptions, so failures reach runWithMonitor as unchecked or
     * sneaky-thrown exceptions and propagate after logging.
     */
    public interface ResultCallable<V> {
        V call();
    }

    /**
     * An inner (non-static) class so it can call the enclosing client's log-filling and reporting
     * methods for its one request.
     */
    public class RequestMonitor {
        private RequestContext<R> request;

        private RequestMonitor(RequestContext<R> request) {
            super();
            this.request = request;
        }

        /**
         * Whatever the outcome, the finally block stamps the send time and, unless the call was
         * canceled, reports the access log; a full error log is built and pushed only when the
         * error info is neither ok nor tagLayerSourceExist.
         */
        public <V extends BaseResponseDTO> V runWithMonitor(ResultCallable<V> callable) {
            try {
                return callable.call();
            } finally {
                request.setSendTime(System.currentTimeMillis());
                // This reads the context's error info unconditionally, so the callable must have
                // set it on every path, as sendAndParse and sendRequest do.
                if (!MapErrorCodes.networkCanceledException.matchesCode(request.getErrorInfo().getErrorCode())) {
                    fillLogPushRecord(request);
                    reportLogPush(request);
                    if (!Objects.equals(ServiceStatusCodes.ok, request.getErrorInfo())
                            && !Objects.equals(ServiceStatusCodes.tagLayerSourceExist, request.getErrorInfo())) {
                        fillErrorLog(request);
                        ErrorLogInfo errorLogInfo = request.getErrorLog();
                        // The stack trace is written to the local log only when a cause was
                        // recorded; the error log is pushed either way.
                        if (errorLogInfo.getThrowable() != null) {
                            LogM.e(getLogTag(), "Exception occur", errorLogInfo.getThrowable(), false);
                        }
                        LogPusher.push(errorLogInfo);
                    }
                }
            }
        }
    }
}
