/*
 * Represents a failed map request and carries an ErrorInfo, an int code and a data object
 * alongside the usual message and cause. Instances come only from ExceptionBuilder, whose build
 * copies the collected values into a new exception.
 */
package com.huawei.hms.maps.foundation.client;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.dto.ErrorInfo;

/**
 * 请求时发生的异常情况
 */
public class MapException extends Exception {

    /**
     * 错误信息
     */
    private ErrorInfo errorInfo;

    /**
     * 错误码
     */
    private int errorCode;

    /**
     * 抛出异常时携带的数据
     */
    private Object data;

    /**
     * Private, so ExceptionBuilder.build is the only way to create one.
     */
    private MapException(String message, Throwable cause) {
        super(message, cause);
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public static class ExceptionBuilder<T> {
        private Throwable cause;
        private String message = "";
        /**
         * Stays -1 when setCode is never called.
         */
        private int code = -1;
        private ErrorInfo errorInfo;
        private Object data;

        public static ExceptionBuilder newBuilder() {
            return new ExceptionBuilder<>();
        }

        public ExceptionBuilder setCode(int code) {
            this.code = code;
            return this;
        }

        public ExceptionBuilder setErrorInfo(ErrorInfo errorInfo) {
            this.errorInfo = errorInfo;
            return this;
        }

        public ExceptionBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ExceptionBuilder setCause(Throwable cause) {
            this.cause = cause;
            return this;
        }

        public MapException build() {
            // An empty or null message falls back to errorInfo.toString(). With no errorInfo, the
            // message stays as set, which is "" by default.
            if (TextUtils.isEmpty(message) && this.errorInfo != null) {
                message = this.errorInfo.toString();
            }
            MapException result = new MapException(message, cause);
            // The constructor takes only message and cause, so the other fields are copied in
            // after construction.
            result.errorInfo = this.errorInfo;
            result.errorCode = this.code;
            result.data = this.data;
            return result;
        }
    }
}
