/*
 * Receives pinch focus, scale factor and scale-change rate; GestureController ignores the returned
 * boolean.
 */
package com.huawei.hms.maps;

public interface ScaleListener {

    boolean onScale(float centerX, float centerY, float pinchRatio, float pinchDistRate);
}
