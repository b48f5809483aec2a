/*
 * Receives double-tap view coordinates from GestureController; the boolean return becomes
 * onDoubleTapEvent's result.
 */
package com.huawei.hms.maps;

public interface DoubleTapListener {
    boolean onDoubleTap(float x, float y);
}
