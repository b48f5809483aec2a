/*
 * Mutable state of one authentication attempt, updated in place by the cache, its retrying
 * callable and its result handlers.
 */
package com.huawei.hms.maps.auth.cache.dto;

import com.huawei.hms.maps.foundation.dto.ErrorInfo;

public class AuthenticateInfo {
    /**
     * Starts null, which the cache treats as never authenticated; it later holds the waiting code,
     * the ok code or an error code.
     */
    private ErrorInfo status;
    /**
     * Logged on failure, while mapProvider is set only from a successful check.
     */
    private String defaultMapProvider;
    private String mapProvider;
    private String politicalView;
    private String requestId;
    /**
     * True until an asynchronous start clears it; published to MapAuthCache as isSyncAuth.
     */
    private boolean syncAuth = true;
    private long startTime;
    private long endTime;
    /**
     * Number of retries used by the current attempt, written by the retry logic.
     */
    private int retryCounter = 0;

    public ErrorInfo getStatus() {
        return status;
    }

    public void setStatus(ErrorInfo status) {
        this.status = status;
    }

    public String getDefaultMapProvider() {
        return defaultMapProvider;
    }

    public void setDefaultMapProvider(String defaultMapProvider) {
        this.defaultMapProvider = defaultMapProvider;
    }

    public String getMapProvider() {
        return mapProvider;
    }

    public void setMapProvider(String mapProvider) {
        this.mapProvider = mapProvider;
    }

    public String getPoliticalView() {
        return politicalView;
    }

    public void setPoliticalView(String politicalView) {
        this.politicalView = politicalView;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public boolean isSyncAuth() {
        return syncAuth;
    }

    public void setSyncAuth(boolean syncAuth) {
        this.syncAuth = syncAuth;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getRetryCounter() {
        return retryCounter;
    }

    public void setRetryCounter(int retryCounter) {
        this.retryCounter = retryCounter;
    }
}
