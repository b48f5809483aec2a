// Stand-in for OkGo 3 (com.lzy.net:okgo, not served by the registry): a download target that cannot be created or written.
package com.lzy.okgo.exception;

public class StorageException extends Exception {
    public StorageException(String message) { super(message); }
}
