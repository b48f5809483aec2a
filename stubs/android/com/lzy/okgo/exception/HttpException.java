// Stand-in for OkGo 3 (com.lzy.net:okgo, not served by the registry): a server-side HTTP failure (404 or 5xx) passed to onError.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    private final int code;

    public HttpException(int code, String message) { super(message); this.code = code; }

    public int code() { return code; }
}
