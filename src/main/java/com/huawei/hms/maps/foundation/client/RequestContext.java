/*
 * Holds the state of one HTTP request from creation to finish. That state covers its RequestConfig
 * and typed body, the query parameters and headers kept in insertion order, and the target URL. It
 * also covers the client, request and response objects, the outcome as an ErrorInfo with an
 * optional throwable, four timestamps and the access and error log records. The constructor stamps
 * the start time and the access log's push flag. The other values arrive through setters called by
 * the request code, and buildUrlWithParams joins the URL and the query parameters into the final
 * address.
 */
package com.huawei.hms.maps.foundation.client;

import com.huawei.hms.maps.foundation.dto.ErrorInfo;
import com.huawei.hms.maps.foundation.dto.RequestConfig;
import com.huawei.hms.maps.foundation.consts.ServiceStatusCodes;
import com.huawei.hms.maps.foundation.logpush.dto.AccessLogRecord;
import com.huawei.hms.maps.foundation.logpush.dto.ErrorLogInfo;
import com.huawei.hms.maps.foundation.utils.ApiKeyUtil;
import com.huawei.hms.maps.foundation.utils.LogPushPolicy;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * request environment
 *
 */
public class RequestContext<R> {

    /**
     * A group of basic information of the service configuration dto
     */
    private RequestConfig serviceConfig;

    /**
     * Request parameter list
     */
    private Map<String, String> queryParams = new LinkedHashMap<>();

    /**
     * Request header parameter list
     */
    private Map<String, String> headers = new LinkedHashMap<>();

    /**
     * Request body
     */
    private R requestBody;

    /**
     * Url of send request
     */
    private URL url;

    private Request request;

    private Response<ResponseBody> response;

    /**
     * request error information
     */
    private ErrorInfo errorInfo = ServiceStatusCodes.ok;

    /**
     * Set only together with errorInfo, through setErrorInfo.
     */
    private Throwable throwable;

    private HttpClient httpClient;

    /**
     * request to create a timestamp
     */
    private long startTime = 0;

    /**
     * the timestamp of the request being sent
     */
    private long sendTime = 0;

    /**
     * the timestamp of the request being received
     */
    private long receiveTime = 0;

    /**
     * request finished timestamp
     */
    private long finishTime = 0;

    /**
     * Access log record, whose push flag is set once in the constructor.
     */
    private AccessLogRecord perfLog = new AccessLogRecord();

    private ErrorLogInfo errorLog = new ErrorLogInfo();

    private String requestTag;

    /**
     * startTime is taken here, so it marks creation, not sending. The push flag is 0 when
     * LogPushPolicy.isPushAllowed() returns true and 1 otherwise. sendTime, receiveTime and
     * finishTime stay 0 until their setters run.
     */
    public RequestContext(RequestConfig serviceConfig, R requestBody) {
        this.serviceConfig = serviceConfig;
        this.requestBody = requestBody;
        this.startTime = System.currentTimeMillis();
        this.perfLog.setPushFlag(LogPushPolicy.isPushAllowed() ? 0 : 1);
    }

    public RequestConfig getServiceConfig() {
        return serviceConfig;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Also resets any earlier throwable to null, so an old cause never stays attached to new error
     * info.
     */
    public void setErrorInfo(ErrorInfo errorInfo) {
        setErrorInfo(errorInfo, null);
    }

    public void setErrorInfo(ErrorInfo errorInfo, Throwable throwable) {
        this.errorInfo = errorInfo;
        this.throwable = throwable;
    }

    public void setErrorLog(ErrorLogInfo errorLog) {
        this.errorLog = errorLog;
    }

    public void setHttpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public void setResponse(Response<ResponseBody> response) {
        this.response = response;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    /**
     * A repeated name replaces the value but keeps the name's first position, because
     * LinkedHashMap keeps insertion order. A null value is stored, but buildUrlWithParams later
     * skips it.
     */
    public void addQueryParam(String name, String value) {
        queryParams.put(name, value);
    }

    public void setUrl(URL url) {
        this.url = url;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void removeQueryParam(String name) {
        this.queryParams.remove(name);
    }

    public void addHeader(String key, String value) {
        this.headers.put(key, value);
    }

    public R getRequestBody() {
        return requestBody;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    /**
     * Returns the live map, so changes made by the caller show up in buildUrlWithParams.
     */
    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public URL getUrl() {
        return url;
    }

    public Request getRequest() {
        return request;
    }

    public Response<ResponseBody> getResponse() {
        return response;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getSendTime() {
        return sendTime;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public AccessLogRecord getPerfLog() {
        return perfLog;
    }

    public ErrorLogInfo getErrorLog() {
        return errorLog;
    }

    /**
     * Requires url to be set. Appends each parameter in insertion order as key=value. Only the
     * value goes through ApiKeyUtil.encode; keys are appended as they are. The plain URL is
     * returned when the map is empty or every value is null.
     */
    public String buildUrlWithParams() {
        final StringBuilder result = new StringBuilder(this.url.toString());

        int i = 0;

        for (Map.Entry<String, String> entry : this.queryParams.entrySet()) {
            final String value = entry.getValue();
            // A null value drops the whole parameter, key included.
            if (Objects.isNull(value)) {
                continue;
            }

            // i counts only appended parameters. For {a=null, b=1, c=2}, the result is url + "?b="
            // + encode("1") + "&c=" + encode("2"), so a skipped first entry never makes the string
            // start with "&".
            result.append((i++ == 0) ? "?" : "&");
            result.append(entry.getKey());
            result.append("=");
            result.append(ApiKeyUtil.encode(value));
        }
        return result.toString();
    }
}
