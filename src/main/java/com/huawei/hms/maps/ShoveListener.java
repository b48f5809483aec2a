/*
 * Receives the shove Y delta and previous and current points; GestureController ignores the
 * returned boolean.
 */
package com.huawei.hms.maps;

public interface ShoveListener {

    boolean onShove(float shovedY, float fromX, float fromY, float toX, float toY);
}
