/*
 * Receives the accumulated rotation angle and its angle-per-time rate around the gesture focus.
 */
package com.huawei.hms.maps;

public interface RotateListener {

    void onRotate(float focalX, float focalY, float rotationDeltaRad, float rotationRate);
}
