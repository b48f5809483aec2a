// Stand-in for OkGo 3 (com.lzy.net:okgo, not served by the registry): a server-side HTTP failure (404 or 5xx) passed to onError.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    public HttpException(String message) { super(message); }
}
