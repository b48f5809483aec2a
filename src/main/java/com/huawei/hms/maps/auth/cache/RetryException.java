/*
 * Unchecked exception that asks the retry logic to attempt authentication again.
 */
package com.huawei.hms.maps.auth.cache;

public class RetryException extends RuntimeException {
    public RetryException(){
        this(new Throwable());
    }
    public RetryException(Throwable cause) {
        super(cause);
    }
}
