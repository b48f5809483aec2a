package com.huawei.hms.maps;

/**
 * The callback interface.
 */
public interface Callback2 {
    /**
     * Signals completion only; carries no result or error value.
     */
    void onComplete();
}
