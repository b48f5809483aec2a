/*
 * Receives pans and flings from GestureController: onPan gets a target and a previous point, and
 * onFling gets the end point and velocity.
 */
package com.huawei.hms.maps;

public interface FlingPanListener {
    boolean onPan(float targetX, float targetY, float prevX, float prevY);

    boolean onFling(float targetX, float targetY, float vx, float vy);
}
