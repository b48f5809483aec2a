/*
 * Receives a long press's view position when GestureController's TouchInterceptor does not claim
 * it.
 */
package com.huawei.hms.maps;

public interface LongPressListener {
    void onLongPressAt(float x, float y);
}
